/*
 * Wraps the activity_feature_toggles layout so code can reach its tab strip and pager as typed
 * fields. inflate builds the view tree and hands the root to bind, which resolves both children
 * and returns an object holding them; a missing child ends in an exception rather than a null
 * field.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.example.unscheduledandroidproxy.AppResourceIds;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFeatureTogglesBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by a cast rather than a lookup, so this field and getRoot()
   * always refer to one view.
   */
  public final ConstraintLayout featureTogglesRoot;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  private ActivityFeatureTogglesBinding(ConstraintLayout rootView,
      ConstraintLayout featureTogglesRoot, TabLayout tabLayout,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.featureTogglesRoot = featureTogglesRoot;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFeatureTogglesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFeatureTogglesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing parent still lets the inflater build layout params
    // for the root, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResourceIds.layout.activity_feature_toggles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeatureTogglesBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when both children exist.
      ConstraintLayout featureTogglesRoot = (ConstraintLayout) rootView;

      id = AppResourceIds.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResourceIds.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFeatureTogglesBinding((ConstraintLayout) rootView, featureTogglesRoot,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
