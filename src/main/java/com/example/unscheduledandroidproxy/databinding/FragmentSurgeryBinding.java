/*
 * Binds the surgery fragment layout and exposes its root, a delay text field and two switches as
 * non-null fields. inflate builds the tree from R.layout.fragment_surgery and passes it to bind.
 * bind checks the text field, casts the root, then checks both switches, throwing a
 * NullPointerException naming the first absent id. Only a fully resolved set of views reaches the
 * private constructor.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.unscheduledandroidproxy.R;

public final class FragmentSurgeryBinding {
    /**
     * Same object as surgeryFragmentRoot, since both are the view handed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editTextSurgDelay;

    @NonNull
    public final LinearLayout surgeryFragmentRoot;

    @NonNull
    public final Switch switchAssistiveAutoSurg;

    @NonNull
    public final Switch switchAutoSurgActive;

    @NonNull
    public static FragmentSurgeryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static FragmentSurgeryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the addView below does it on request and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_surgery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private FragmentSurgeryBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText editTextSurgDelay,
            @NonNull LinearLayout surgeryFragmentRoot,
            @NonNull Switch switchAssistiveAutoSurg,
            @NonNull Switch switchAutoSurgActive
    ) {
        this.rootView = rootView;
        this.editTextSurgDelay = editTextSurgDelay;
        this.surgeryFragmentRoot = surgeryFragmentRoot;
        this.switchAssistiveAutoSurg = switchAssistiveAutoSurg;
        this.switchAutoSurgActive = switchAutoSurgActive;
    }

    @NonNull
    public static FragmentSurgeryBinding bind(@NonNull View view) {
        // Lookups stop at the first absent id: with both switches absent, only
        // switchAssistiveAutoSurg is reported.
        int id = R.id.editTextSurgDelay;
        // The found view is cast to EditText on assignment, so this id on another widget class
        // fails with ClassCastException.
        EditText editTextSurgDelay = ViewBindings.findChildViewById(view, id);
        if (editTextSurgDelay == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Cast after the text field check, so a missing delay field is reported before a root that
        // is not a LinearLayout.
        LinearLayout surgeryFragmentRoot = (LinearLayout) view;

        id = R.id.switchAssistiveAutoSurg;
        Switch switchAssistiveAutoSurg = ViewBindings.findChildViewById(view, id);
        if (switchAssistiveAutoSurg == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switchAutoSurgActive;
        Switch switchAutoSurgActive = ViewBindings.findChildViewById(view, id);
        if (switchAutoSurgActive == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // rootView and surgeryFragmentRoot receive the same cast view.
        return new FragmentSurgeryBinding(
                (LinearLayout) view,
                editTextSurgDelay,
                surgeryFragmentRoot,
                switchAssistiveAutoSurg,
                switchAutoSurgActive
        );
    }
}
