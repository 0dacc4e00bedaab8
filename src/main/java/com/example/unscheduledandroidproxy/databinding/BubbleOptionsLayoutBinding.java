/*
 * Wraps the bubble options layout and exposes its close button, text field and three switches as
 * typed, non-null fields. Callers either call inflate, which builds the view tree from
 * R.layout.bubble_options_layout and passes it to bind, or call bind on a view tree they already
 * hold. bind looks up every child by id and throws a NullPointerException naming the first id it
 * cannot find. The private constructor runs only after every lookup succeeds, so any returned
 * binding holds all six views.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.unscheduledandroidproxy.R;

public final class BubbleOptionsLayoutBinding {
    /**
     * Holds the same object as bubbleOptionsRoot, because both come from casting the view passed
     * to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClosePopup;

    @NonNull
    public final LinearLayout bubbleOptionsRoot;

    @NonNull
    public final EditText editSpamText;

    @NonNull
    public final Switch switchAutoFarm;

    @NonNull
    public final Switch switchFindPathing;

    @NonNull
    public final Switch switchVisualMod;

    @NonNull
    public static BubbleOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach request, so the returned root has no parent and no layout
        // params from a container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static BubbleOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches by hand below, so parent only supplies layout
        // params here; attachToParent true with a null parent makes the addView call throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.bubble_options_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private BubbleOptionsLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnClosePopup,
            @NonNull LinearLayout bubbleOptionsRoot,
            @NonNull EditText editSpamText,
            @NonNull Switch switchAutoFarm,
            @NonNull Switch switchFindPathing,
            @NonNull Switch switchVisualMod
    ) {
        this.rootView = rootView;
        this.btnClosePopup = btnClosePopup;
        this.bubbleOptionsRoot = bubbleOptionsRoot;
        this.editSpamText = editSpamText;
        this.switchAutoFarm = switchAutoFarm;
        this.switchFindPathing = switchFindPathing;
        this.switchVisualMod = switchVisualMod;
    }

    @NonNull
    public static BubbleOptionsLayoutBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and stop at the first absent id: if both editSpamText and
        // switch_autoFarm are absent, the exception names only editSpamText.
        int id = R.id.btnClosePopup;
        // The generic result is cast to Button at this assignment, so this id placed on a widget
        // that is not a Button fails with ClassCastException instead of reaching the null check.
        Button btnClosePopup = ViewBindings.findChildViewById(view, id);
        if (btnClosePopup == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root is cast only after the close button check, so a root that is not a LinearLayout
        // and also lacks the close button reports the missing button first.
        LinearLayout bubbleOptionsRoot = (LinearLayout) view;

        id = R.id.editSpamText;
        EditText editSpamText = ViewBindings.findChildViewById(view, id);
        if (editSpamText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switch_autoFarm;
        Switch switchAutoFarm = ViewBindings.findChildViewById(view, id);
        if (switchAutoFarm == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switch_findPathing;
        Switch switchFindPathing = ViewBindings.findChildViewById(view, id);
        if (switchFindPathing == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.switch_visualMod;
        Switch switchVisualMod = ViewBindings.findChildViewById(view, id);
        if (switchVisualMod == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // rootView and bubbleOptionsRoot receive the same cast view.
        return new BubbleOptionsLayoutBinding(
                (LinearLayout) view,
                btnClosePopup,
                bubbleOptionsRoot,
                editSpamText,
                switchAutoFarm,
                switchFindPathing,
                switchVisualMod
        );
    }
}
