/*
 * Binds the advanced overlay layout and exposes its FrameLayout root, a close image, a card
 * container, a dimming view, a toolbar, a tab strip and a pager as non-null fields. inflate builds
 * the tree from R.layout.overlay_advanced and passes it to bind. bind resolves three children,
 * casts the root, then resolves three more, throwing a NullPointerException that names the first
 * absent id. The private constructor runs only after all six children are found, so every field of
 * a returned binding is set.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.example.unscheduledandroidproxy.R;
import com.google.android.material.tabs.TabLayout;

public final class OverlayAdvancedBinding {
    /**
     * Same object as overlayRoot; both are the view given to bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnCloseOverlay;

    @NonNull
    public final LinearLayout containerCard;

    /**
     * Typed as plain View, so any widget carrying the dim_background id is accepted without a type
     * failure.
     */
    @NonNull
    public final View dimBackground;

    @NonNull
    public final FrameLayout overlayRoot;

    @NonNull
    public final Toolbar overlayToolbar;

    @NonNull
    public final TabLayout tabLayoutAdvanced;

    @NonNull
    public final ViewPager viewPagerAdvanced;

    @NonNull
    public static OverlayAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the overlay root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static OverlayAdvancedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards only on request; attachToParent true requires
        // a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.overlay_advanced, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    private OverlayAdvancedBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView btnCloseOverlay,
            @NonNull LinearLayout containerCard,
            @NonNull View dimBackground,
            @NonNull FrameLayout overlayRoot,
            @NonNull Toolbar overlayToolbar,
            @NonNull TabLayout tabLayoutAdvanced,
            @NonNull ViewPager viewPagerAdvanced
    ) {
        this.rootView = rootView;
        this.btnCloseOverlay = btnCloseOverlay;
        this.containerCard = containerCard;
        this.dimBackground = dimBackground;
        this.overlayRoot = overlayRoot;
        this.overlayToolbar = overlayToolbar;
        this.tabLayoutAdvanced = tabLayoutAdvanced;
        this.viewPagerAdvanced = viewPagerAdvanced;
    }

    @NonNull
    public static OverlayAdvancedBinding bind(@NonNull View view) {
        // Six lookups run in this order and stop at the first absent id: with container_card and
        // viewPagerAdvanced both absent, only container_card is reported.
        int id = R.id.btnCloseOverlay;
        // The found view is cast to ImageView on assignment, so this id on a non-image widget
        // fails with ClassCastException.
        ImageView btnCloseOverlay = ViewBindings.findChildViewById(view, id);
        if (btnCloseOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.container_card;
        LinearLayout containerCard = ViewBindings.findChildViewById(view, id);
        if (containerCard == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.dim_background;
        View dimBackground = ViewBindings.findChildViewById(view, id);
        if (dimBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root cast sits between the first three and last three lookups, so a root that is not
        // a FrameLayout is reported only if the close image, card and dim view were all found.
        FrameLayout overlayRoot = (FrameLayout) view;

        id = R.id.overlay_toolbar;
        // The declared type is the androidx appcompat Toolbar, so a platform
        // android.widget.Toolbar with this id fails the cast with ClassCastException.
        Toolbar overlayToolbar = ViewBindings.findChildViewById(view, id);
        if (overlayToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tabLayoutAdvanced;
        TabLayout tabLayoutAdvanced = ViewBindings.findChildViewById(view, id);
        if (tabLayoutAdvanced == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.viewPagerAdvanced;
        // The found view must be the androidx ViewPager or a subclass of it; any other pager class
        // with this id fails with ClassCastException.
        ViewPager viewPagerAdvanced = ViewBindings.findChildViewById(view, id);
        if (viewPagerAdvanced == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // rootView and overlayRoot receive the same cast view.
        return new OverlayAdvancedBinding(
                (FrameLayout) view,
                btnCloseOverlay,
                containerCard,
                dimBackground,
                overlayRoot,
                overlayToolbar,
                tabLayoutAdvanced,
                viewPagerAdvanced
        );
    }
}
