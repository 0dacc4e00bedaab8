/*
 * Binds the farming fragment layout and exposes its root, two text fields and one switch as
 * non-null fields. inflate builds the tree from R.layout.fragment_farming and hands it to bind.
 * bind checks each required id in turn and throws a NullPointerException carrying the resource
 * name of the first one absent, then calls the private constructor, so a returned binding never
 * holds a null view.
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

public final class FragmentFarmingBinding {
    /**
     * Refers to the same LinearLayout as farmingFragmentRoot, the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editTextFarmDelay;

    @NonNull
    public final EditText editTextFarmID;

    @NonNull
    public final LinearLayout farmingFragmentRoot;

    @NonNull
    public final Switch switchAutoFarm;

    @NonNull
    public static FragmentFarmingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params, and it stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static FragmentFarmingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this step; the addView call below attaches the
        // root and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_farming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private FragmentFarmingBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText editTextFarmDelay,
            @NonNull EditText editTextFarmID,
            @NonNull LinearLayout farmingFragmentRoot,
            @NonNull Switch switchAutoFarm
    ) {
        this.rootView = rootView;
        this.editTextFarmDelay = editTextFarmDelay;
        this.editTextFarmID = editTextFarmID;
        this.farmingFragmentRoot = farmingFragmentRoot;
        this.switchAutoFarm = switchAutoFarm;
    }

    @NonNull
    public static FragmentFarmingBinding bind(@NonNull View view) {
        // Checks run delay field, then id field, then switch; the first absent id ends bind, so
        // later absent ids go unreported.
        int id = R.id.editTextFarmDelay;
        EditText editTextFarmDelay = ViewBindings.findChildViewById(view, id);
        if (editTextFarmDelay == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.editTextFarmID;
        EditText editTextFarmID = ViewBindings.findChildViewById(view, id);
        if (editTextFarmID == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The cast comes after both text field checks, so a missing text field is reported before
        // a root that is not a LinearLayout.
        LinearLayout farmingFragmentRoot = (LinearLayout) view;

        // Reads the switchAutoFarm resource id, which differs from the switch_autoFarm id read by
        // the bubble options binding even though both fields share one name.
        id = R.id.switchAutoFarm;
        Switch switchAutoFarm = ViewBindings.findChildViewById(view, id);
        if (switchAutoFarm == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new FragmentFarmingBinding(
                (LinearLayout) view,
                editTextFarmDelay,
                editTextFarmID,
                farmingFragmentRoot,
                switchAutoFarm
        );
    }
}
