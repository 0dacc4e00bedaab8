/*
 * Binds the activity_preferences_with_logs layout: a button, a container frame, a status label and
 * a scrolling log area under a LinearLayout root. inflate creates the tree and hands it to bind,
 * which resolves six children in declaration order and builds the object through the private
 * constructor, so every public field is non-null on return.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.unscheduledandroidproxy.AppResourceIds;

public final class ActivityPreferencesWithLogsBinding {
  private final LinearLayout rootView;

  public final Button btnFeatures;

  public final ScrollView logScrollView;

  public final TextView logTextView;

  /**
   * Unlike in ActivityMainLogsBinding, mainLogLayout here is a child found by id, not the root, so
   * it is a different view from getRoot().
   */
  public final LinearLayout mainLogLayout;

  public final FrameLayout preferencesContainer;

  public final TextView statusLabel;

  private ActivityPreferencesWithLogsBinding(LinearLayout rootView,
      Button btnFeatures, ScrollView logScrollView, TextView logTextView,
      LinearLayout mainLogLayout, FrameLayout preferencesContainer,
      TextView statusLabel) {
    this.rootView = rootView;
    this.btnFeatures = btnFeatures;
    this.logScrollView = logScrollView;
    this.logTextView = logTextView;
    this.mainLogLayout = mainLogLayout;
    this.preferencesContainer = preferencesContainer;
    this.statusLabel = statusLabel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPreferencesWithLogsBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and callers must add it to a parent
    // themselves.
    return inflate(inflater, null, false);
  }

  public static ActivityPreferencesWithLogsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView so that bind receives the inflated root; an inflate call with
    // attach set to true would return the parent instead.
    View root = inflater.inflate(AppResourceIds.layout.activity_preferences_with_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPreferencesWithLogsBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides which id is reported: with btnFeatures and statusLabel both absent, the
    // message names btnFeatures, because the first break leaves id at that value.
    missingId: {
      id = AppResourceIds.id.btnFeatures;
      Button btnFeatures = ViewBindings.findChildViewById(rootView, id);
      if (btnFeatures == null) {
        break missingId;
      }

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

      id = AppResourceIds.id.mainLogLayout;
      LinearLayout mainLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLogLayout == null) {
        break missingId;
      }

      id = AppResourceIds.id.preferences_container;
      FrameLayout preferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferencesContainer == null) {
        break missingId;
      }

      id = AppResourceIds.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed.
      return new ActivityPreferencesWithLogsBinding((LinearLayout) rootView, btnFeatures, logScrollView,
          logTextView, mainLogLayout, preferencesContainer, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
