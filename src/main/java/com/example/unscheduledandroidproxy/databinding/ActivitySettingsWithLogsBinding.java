/*
 * Wraps a layout that holds a features button, a log area, a main log layout, a settings
 * container, a toolbar and a status label, and gives callers typed, non-null references to them.
 * inflate builds the tree from its layout resource and passes it to bind. bind looks up each of
 * the seven children by ID in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first child it could not find. The IDs logScrollView,
 * logTextView, settings_toolbar and statusLabel are also looked up by
 * ActivitySettingsCustomBinding, for fields with the same names and types.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.example.unscheduledandroidproxy.AppResourceIds;

@SuppressWarnings("NullableProblems")
public final class ActivitySettingsWithLogsBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnFeatures;
    @NonNull
    public final ScrollView logScrollView;
    @NonNull
    public final TextView logTextView;
    /**
     * A LinearLayout inside the tree, separate from rootView, which is also a LinearLayout.
     */
    @NonNull
    public final LinearLayout mainLogLayout;
    /**
     * Typed as FrameLayout, so the view with the settings_container ID must be a FrameLayout, or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout settingsContainer;
    @NonNull
    public final Toolbar settingsToolbar;
    @NonNull
    public final TextView statusLabel;

    @NonNull
    public static ActivitySettingsWithLogsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static ActivitySettingsWithLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is done below so that view stays the
        // inflated root, and attachToParent set to true needs a non-null parent.
        View view = inflater.inflate(AppResourceIds.layout.activity_settings_with_logs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ActivitySettingsWithLogsBinding(@NonNull final LinearLayout rootView, @NonNull final Button btnFeatures, @NonNull final ScrollView logScrollView, @NonNull final TextView logTextView, @NonNull final LinearLayout mainLogLayout, @NonNull final FrameLayout settingsContainer, @NonNull final Toolbar settingsToolbar, @NonNull final TextView statusLabel) {
        this.rootView = rootView;
        this.btnFeatures = btnFeatures;
        this.logScrollView = logScrollView;
        this.logTextView = logTextView;
        this.mainLogLayout = mainLogLayout;
        this.settingsContainer = settingsContainer;
        this.settingsToolbar = settingsToolbar;
        this.statusLabel = statusLabel;
    }

    @SuppressWarnings("ResourceType")
    @NonNull
    public static ActivitySettingsWithLogsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. With
        // btnFeatures present and logScrollView absent, the message names logScrollView.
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
            id = AppResourceIds.id.statusLabel;
            TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            // rootView is cast only after all seven lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException here.
            return new ActivitySettingsWithLogsBinding((LinearLayout)rootView, btnFeatures,
                    logScrollView, logTextView, mainLogLayout, settingsContainer, settingsToolbar,
                    statusLabel);
        }
        // getResourceName gives the full resource name of the failed ID for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
