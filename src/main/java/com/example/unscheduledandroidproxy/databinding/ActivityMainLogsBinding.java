/*
 * Binds the activity_main_logs layout, a LinearLayout root that holds a status label and a
 * scrolling log text view. inflate creates the tree, and bind resolves the three children,
 * throwing if any of them is absent.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.unscheduledandroidproxy.AppResourceIds;

public final class ActivityMainLogsBinding {
  private final LinearLayout rootView;

  public final ScrollView logScrollView;

  public final TextView logTextView;

  /**
   * Not a separate child: bind fills this field with the root itself, so it and getRoot() are the
   * same view.
   */
  public final LinearLayout mainLogLayout;

  public final TextView statusLabel;

  private ActivityMainLogsBinding(LinearLayout rootView,
      ScrollView logScrollView, TextView logTextView,
      LinearLayout mainLogLayout, TextView statusLabel) {
    this.rootView = rootView;
    this.logScrollView = logScrollView;
    this.logTextView = logTextView;
    this.mainLogLayout = mainLogLayout;
    this.statusLabel = statusLabel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainLogsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainLogsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches afterwards only when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(AppResourceIds.layout.activity_main_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainLogsBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResourceIds.id.logScrollView;
      ScrollView logScrollView = ViewBindings.findChildViewById(rootView, id);
      if (logScrollView == null) {
        break missingId;
      }

      id = AppResourceIds.id.logTextView;
      TextView logTextView = ViewBindings.findChildViewById(rootView, id);
      if (logTextView == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a LinearLayout passes the two
      // checks above and then fails here with ClassCastException; the root is taken by a cast
      // because the child lookup searches below the root and does not match the root's own id.
      LinearLayout mainLogLayout = (LinearLayout) rootView;

      // Checked last, so when both statusLabel and logTextView are missing, only logTextView is
      // reported.
      id = AppResourceIds.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      return new ActivityMainLogsBinding((LinearLayout) rootView, logScrollView, logTextView,
          mainLogLayout, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
