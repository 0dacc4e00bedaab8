/*
 * Binds the activity_settings layout, a LinearLayout root that holds a toolbar and a frame
 * container. inflate builds the views, and bind resolves both children, throwing a
 * NullPointerException that names the first one absent.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.example.unscheduledandroidproxy.AppResourceIds;

public final class ActivitySettingsBinding {
  private final LinearLayout rootView;

  /**
   * Located by the id settings_container; the binding only finds this frame and places nothing
   * inside it.
   */
  public final FrameLayout settingsContainer;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the layout must use the
   * same class, or the assignment from findChildViewById fails with ClassCastException.
   */
  public final Toolbar settingsToolbar;

  private ActivitySettingsBinding(LinearLayout rootView,
      FrameLayout settingsContainer, Toolbar settingsToolbar) {
    this.rootView = rootView;
    this.settingsContainer = settingsContainer;
    this.settingsToolbar = settingsToolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root without attaching it.
    View root = inflater.inflate(AppResourceIds.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingsBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResourceIds.id.settings_container;
      FrameLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = AppResourceIds.id.settings_toolbar;
      Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, settingsContainer,
          settingsToolbar);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
