/*
 * Binds the misc fragment layout and exposes its root, five switches and a title view as non-null
 * fields. inflate creates the tree from R.layout.fragment_misc and calls bind. bind casts the root
 * first and then resolves six children by id in a fixed order, stopping with a
 * NullPointerException that names the first id it cannot find. The private constructor runs only
 * once all six are found, so no field of a returned binding is null.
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

public final class FragmentMiscBinding {
    /**
     * Shares its object with miscFragmentRoot; both hold the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout miscFragmentRoot;

    @NonNull
    public final Switch switchAntiGravity;

    @NonNull
    public final Switch switchAntiPunch;

    @NonNull
    public final Switch switchAntiZombie;

    @NonNull
    public final Switch switchCollect;

    @NonNull
    public final Switch switchCrime;

    @NonNull
    public final TextView tvMiscTitle;

    @NonNull
    public static FragmentMiscBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static FragmentMiscBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens through
        // addView, which throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_misc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private FragmentMiscBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout miscFragmentRoot,
            @NonNull Switch switchAntiGravity,
            @NonNull Switch switchAntiPunch,
            @NonNull Switch switchAntiZombie,
            @NonNull Switch switchCollect,
            @NonNull Switch switchCrime,
            @NonNull TextView tvMiscTitle
    ) {
        this.rootView = rootView;
        this.miscFragmentRoot = miscFragmentRoot;
        this.switchAntiGravity = switchAntiGravity;
        this.switchAntiPunch = switchAntiPunch;
        this.switchAntiZombie = switchAntiZombie;
        this.switchCollect = switchCollect;
        this.switchCrime = switchCrime;
        this.tvMiscTitle = tvMiscTitle;
    }

    @NonNull
    public static FragmentMiscBinding bind(@NonNull View view) {
        // The root is cast before any child lookup, so a root that is not a LinearLayout fails at
        // once with ClassCastException regardless of which children exist.
        LinearLayout miscFragmentRoot = (LinearLayout) view;

        // Six lookups follow in this order; with switchAntiZombie and tvMiscTitle both absent,
        // bind stops at switchAntiZombie and never checks the title.
        int id = R.id.switchAntiGravity;
        // Assigning to a Switch casts the found view, so this id on a different widget class fails
        // with ClassCastException rather than the null check.
        Switch switchAntiGravity = ViewBindings.findChildViewById(view, id);
        if (switchAntiGravity == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switchAntiPunch;
        Switch switchAntiPunch = ViewBindings.findChildViewById(view, id);
        if (switchAntiPunch == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switchAntiZombie;
        Switch switchAntiZombie = ViewBindings.findChildViewById(view, id);
        if (switchAntiZombie == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switchCollect;
        Switch switchCollect = ViewBindings.findChildViewById(view, id);
        if (switchCollect == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switchCrime;
        Switch switchCrime = ViewBindings.findChildViewById(view, id);
        if (switchCrime == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvMiscTitle;
        // The title is checked last, so its absence is reported only when all five switches were
        // found.
        TextView tvMiscTitle = ViewBindings.findChildViewById(view, id);
        if (tvMiscTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // rootView and miscFragmentRoot are given the same view.
        return new FragmentMiscBinding(
                (LinearLayout) view,
                miscFragmentRoot,
                switchAntiGravity,
                switchAntiPunch,
                switchAntiZombie,
                switchCollect,
                switchCrime,
                tvMiscTitle
        );
    }
}
