/*
 * Binds the harvest fragment layout and exposes its root, three switches and a title view as
 * non-null fields. inflate creates the tree from R.layout.fragment_harvest and passes it to bind.
 * bind first casts the root and then resolves each child by id, throwing a NullPointerException
 * with the resource name of the first id it cannot find. Only after every child is found does bind
 * call the private constructor, so a returned binding always carries every view.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.unscheduledandroidproxy.R;

public final class FragmentHarvestBinding {
    /**
     * Holds the same object as harvestFragmentRoot; bind passes one variable for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout harvestFragmentRoot;

    @NonNull
    public final Switch switchHarvestActive;

    @NonNull
    public final Switch switchHarvestProviders;

    @NonNull
    public final Switch switchPlantActive;

    @NonNull
    public final TextView tvHarvestTitle;

    @NonNull
    public static FragmentHarvestBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static FragmentHarvestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the optional addView below decides placement;
        // attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_harvest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private FragmentHarvestBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout harvestFragmentRoot,
            @NonNull Switch switchHarvestActive,
            @NonNull Switch switchHarvestProviders,
            @NonNull Switch switchPlantActive,
            @NonNull TextView tvHarvestTitle
    ) {
        this.rootView = rootView;
        this.harvestFragmentRoot = harvestFragmentRoot;
        this.switchHarvestActive = switchHarvestActive;
        this.switchHarvestProviders = switchHarvestProviders;
        this.switchPlantActive = switchPlantActive;
        this.tvHarvestTitle = tvHarvestTitle;
    }

    @NonNull
    public static FragmentHarvestBinding bind(@NonNull View view) {
        // Unlike the other bindings here, the cast runs before any lookup, so a root that is not a
        // LinearLayout fails with ClassCastException even when children are also missing.
        LinearLayout harvestFragmentRoot = (LinearLayout) view;

        // Each lookup ends bind at the first absent id: with switchHarvestProviders and
        // tvHarvestTitle both absent, only switchHarvestProviders is named.
        int id = R.id.switchHarvestActive;
        Switch switchHarvestActive = ViewBindings.findChildViewById(view, id);
        if (switchHarvestActive == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switchHarvestProviders;
        Switch switchHarvestProviders = ViewBindings.findChildViewById(view, id);
        if (switchHarvestProviders == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switchPlantActive;
        Switch switchPlantActive = ViewBindings.findChildViewById(view, id);
        if (switchPlantActive == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvHarvestTitle;
        // The assignment checks the found view against TextView, so this id on any TextView
        // subclass passes, while other widget types fail with ClassCastException.
        TextView tvHarvestTitle = ViewBindings.findChildViewById(view, id);
        if (tvHarvestTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // harvestFragmentRoot fills both the rootView and harvestFragmentRoot parameters.
        return new FragmentHarvestBinding(harvestFragmentRoot, harvestFragmentRoot, switchHarvestActive, switchHarvestProviders, switchPlantActive, tvHarvestTitle);
    }
}
