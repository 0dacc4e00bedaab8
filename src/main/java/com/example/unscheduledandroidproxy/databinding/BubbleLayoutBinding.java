/*
 * Binds a layout whose root is itself the only bound view, an ImageView. No child lookup is done,
 * and bubbleIcon and rootView refer to the same object.
 */
package com.example.unscheduledandroidproxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.unscheduledandroidproxy.AppResourceIds;

@SuppressWarnings("NullableProblems")
public final class BubbleLayoutBinding {

    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView bubbleIcon;

    @NonNull
    public static BubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static BubbleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(AppResourceIds.layout.bubble_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ImageView getRootView() {
        return rootView;
    }

    private BubbleLayoutBinding(@NonNull final ImageView rootView, @NonNull final ImageView bubbleIcon) {
        this.rootView = rootView;
        this.bubbleIcon = bubbleIcon;
    }

    @SuppressWarnings("ResourceType")
    @NonNull
    public static BubbleLayoutBinding bind(@NonNull View rootView) {
        // The casts below would accept null and build a binding whose fields are null, so null is
        // rejected here instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view doubles as bubbleIcon. If the layout root is not an ImageView, this cast
        // throws ClassCastException.
        ImageView bubbleIcon = (ImageView)rootView;

        return new BubbleLayoutBinding((ImageView)rootView, bubbleIcon);
    }
}
