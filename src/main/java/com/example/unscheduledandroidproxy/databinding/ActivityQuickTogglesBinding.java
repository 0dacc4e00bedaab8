/*
 * Binds the activity_quick_toggles layout: a LinearLayout root with one text field and three
 * Switch widgets. inflate turns the layout into views and passes the root to bind, which fetches
 * the four children in order and wraps them; instances exist only through bind, because the
 * constructor is private.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.example.unscheduledandroidproxy.AppResourceIds;

public final class ActivityQuickTogglesBinding {
  private final LinearLayout rootView;

  public final EditText editSpamText;

  public final Switch switchAutoFarm;

  public final Switch switchFindPathing;

  public final Switch switchVisualMod;

  private ActivityQuickTogglesBinding(LinearLayout rootView,
      EditText editSpamText, Switch switchAutoFarm,
      Switch switchFindPathing, Switch switchVisualMod) {
    this.rootView = rootView;
    this.editSpamText = editSpamText;
    this.switchAutoFarm = switchAutoFarm;
    this.switchFindPathing = switchFindPathing;
    this.switchVisualMod = switchVisualMod;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityQuickTogglesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQuickTogglesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument stays false because inflate with attach set to true would return the
    // parent, not the new root, and bind needs the root.
    View root = inflater.inflate(AppResourceIds.layout.activity_quick_toggles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQuickTogglesBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if switch_findPathing alone is missing, editSpamText and switch_autoFarm are found,
    // id then holds switch_findPathing's id, and the exception message ends with that id's full
    // resource name.
    missingId: {
      id = AppResourceIds.id.editSpamText;
      EditText editSpamText = ViewBindings.findChildViewById(rootView, id);
      if (editSpamText == null) {
        break missingId;
      }

      id = AppResourceIds.id.switch_autoFarm;
      Switch switchAutoFarm = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoFarm == null) {
        break missingId;
      }

      id = AppResourceIds.id.switch_findPathing;
      Switch switchFindPathing = ViewBindings.findChildViewById(rootView, id);
      if (switchFindPathing == null) {
        break missingId;
      }

      id = AppResourceIds.id.switch_visualMod;
      Switch switchVisualMod = ViewBindings.findChildViewById(rootView, id);
      if (switchVisualMod == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails only here, after all four children have been
      // found.
      return new ActivityQuickTogglesBinding((LinearLayout) rootView, editSpamText, switchAutoFarm,
          switchFindPathing, switchVisualMod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
