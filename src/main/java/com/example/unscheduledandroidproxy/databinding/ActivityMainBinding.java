/*
 * Connects the login screen widgets of the activity_main layout to code. inflate creates the views
 * from the layout and passes the root to bind, which looks up ten children in a fixed order and
 * stores them in public final fields; the constructor is private, so bind is the only way to build
 * an instance. The root must be a ConstraintLayout, because bind casts it when constructing the
 * result.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.unscheduledandroidproxy.AppResourceIds;

public final class ActivityMainBinding {
  private final ConstraintLayout rootView;

  /**
   * All ten widget fields are set once in the constructor and are non-null once bind returns,
   * because any failed lookup throws before the constructor runs.
   */
  public final CheckBox checkboxSaveCreds;

  public final EditText editTextLicense;

  public final EditText editTextUsername;

  public final TextView footerText;

  public final Button logInBtn;

  public final CardView loginCard;

  public final ScrollView loginLogScrollView;

  public final TextView loginLogView;

  public final TextView loginTitle;

  public final Button registerBtn;

  private ActivityMainBinding(ConstraintLayout rootView,
      CheckBox checkboxSaveCreds, EditText editTextLicense,
      EditText editTextUsername, TextView footerText, Button logInBtn,
      CardView loginCard, ScrollView loginLogScrollView,
      TextView loginLogView, TextView loginTitle, Button registerBtn) {
    this.rootView = rootView;
    this.checkboxSaveCreds = checkboxSaveCreds;
    this.editTextLicense = editTextLicense;
    this.editTextUsername = editTextUsername;
    this.footerText = footerText;
    this.logInBtn = logInBtn;
    this.loginCard = loginCard;
    this.loginLogScrollView = loginLogScrollView;
    this.loginLogView = loginLogView;
    this.loginTitle = loginTitle;
    this.registerBtn = registerBtn;
  }

  /**
   * Returns the same view that was passed to bind, cast to ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the inflater has no parent to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by the inflater; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(AppResourceIds.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if the layout has everything but loginCard, the first five lookups pass, id is left
    // holding loginCard's id, the break skips the constructor, and the message ends with that
    // view's full resource name such as package:id/loginCard.
    missingId: {
      id = AppResourceIds.id.checkboxSaveCreds;
      CheckBox checkboxSaveCreds = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSaveCreds == null) {
        break missingId;
      }

      id = AppResourceIds.id.editTextLicense;
      EditText editTextLicense = ViewBindings.findChildViewById(rootView, id);
      if (editTextLicense == null) {
        break missingId;
      }

      id = AppResourceIds.id.editTextUsername;
      EditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = AppResourceIds.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The field names are camel case, but the ids log_in_btn and register_btn keep their
      // underscored resource names.
      id = AppResourceIds.id.log_in_btn;
      Button logInBtn = ViewBindings.findChildViewById(rootView, id);
      if (logInBtn == null) {
        break missingId;
      }

      id = AppResourceIds.id.loginCard;
      CardView loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = AppResourceIds.id.loginLogScrollView;
      ScrollView loginLogScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginLogScrollView == null) {
        break missingId;
      }

      id = AppResourceIds.id.loginLogView;
      TextView loginLogView = ViewBindings.findChildViewById(rootView, id);
      if (loginLogView == null) {
        break missingId;
      }

      id = AppResourceIds.id.loginTitle;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = AppResourceIds.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // The cast is reached only after all ten lookups, so a root of another type fails with
      // ClassCastException only when every child is present.
      return new ActivityMainBinding((ConstraintLayout) rootView, checkboxSaveCreds, editTextLicense,
          editTextUsername, footerText, logInBtn, loginCard, loginLogScrollView, loginLogView,
          loginTitle, registerBtn);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name, and that exception
    // would then replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
