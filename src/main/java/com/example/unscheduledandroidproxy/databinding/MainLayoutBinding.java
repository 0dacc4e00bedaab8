/*
 * Binds the main layout and exposes a scroll container and four buttons as non-null fields, with a
 * ConstraintLayout as root. inflate creates the tree from R.layout.main_layout and passes it to
 * bind. bind resolves all five children by id before it casts the root, throwing a
 * NullPointerException naming the first absent id. Only a full set of found views reaches the
 * private constructor.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.unscheduledandroidproxy.R;

public final class MainLayoutBinding {
    /**
     * Typed as ConstraintLayout; unlike the LinearLayout bindings in this package, no second
     * public field refers to the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollView idAuthLogs;

    @NonNull
    public final Button idFarmFeatures;

    @NonNull
    public final Button idLogs;

    @NonNull
    public final Button idProfile;

    @NonNull
    public final Button idVisual;

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the optional addView below does, and throws
        // NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    private MainLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ScrollView idAuthLogs,
            @NonNull Button idFarmFeatures,
            @NonNull Button idLogs,
            @NonNull Button idProfile,
            @NonNull Button idVisual
    ) {
        this.rootView = rootView;
        this.idAuthLogs = idAuthLogs;
        this.idFarmFeatures = idFarmFeatures;
        this.idLogs = idLogs;
        this.idProfile = idProfile;
        this.idVisual = idVisual;
    }

    @NonNull
    public static MainLayoutBinding bind(@NonNull View view) {
        // Lookups run scroll view, farm features, logs, profile, visual; with id_logs and
        // id_visual both absent, only id_logs is named.
        int id = R.id.id_auth_logs;
        // Assigning to ScrollView casts the found view, so this id on another widget class fails
        // with ClassCastException.
        ScrollView idAuthLogs = ViewBindings.findChildViewById(view, id);
        if (idAuthLogs == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.id_farm_features;
        // Each button lookup casts to Button, which also accepts Button subclasses carrying the
        // id.
        Button idFarmFeatures = ViewBindings.findChildViewById(view, id);
        if (idFarmFeatures == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.id_logs;
        Button idLogs = ViewBindings.findChildViewById(view, id);
        if (idLogs == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.id_profile;
        Button idProfile = ViewBindings.findChildViewById(view, id);
        if (idProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.id_visual;
        Button idVisual = ViewBindings.findChildViewById(view, id);
        if (idVisual == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root type is checked only here, after all five lookups succeed, so a root that is
        // not a ConstraintLayout surfaces as ClassCastException last.
        return new MainLayoutBinding(
                (ConstraintLayout) view,
                idAuthLogs,
                idFarmFeatures,
                idLogs,
                idProfile,
                idVisual
        );
    }
}
