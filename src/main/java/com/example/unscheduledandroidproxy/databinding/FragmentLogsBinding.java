/*
 * Binds the logs fragment layout, exposing its root, a scroll container, a log text view and a
 * status label as non-null fields. inflate builds the tree from R.layout.fragment_logs and gives
 * it to bind, which resolves each child by id. A missing child stops bind with a
 * NullPointerException naming that id, so the private constructor only ever receives found views.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.unscheduledandroidproxy.R;

public final class FragmentLogsBinding {
    /**
     * Same LinearLayout object as logsFragmentRoot; both come from the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView logScrollView;

    @NonNull
    public final TextView logTextView;

    @NonNull
    public final LinearLayout logsFragmentRoot;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards only on request; attachToParent true requires
        // a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private FragmentLogsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ScrollView logScrollView,
            @NonNull TextView logTextView,
            @NonNull LinearLayout logsFragmentRoot,
            @NonNull TextView statusLabel
    ) {
        this.rootView = rootView;
        this.logScrollView = logScrollView;
        this.logTextView = logTextView;
        this.logsFragmentRoot = logsFragmentRoot;
        this.statusLabel = statusLabel;
    }

    @NonNull
    public static FragmentLogsBinding bind(@NonNull View view) {
        // Lookups run scroll view, text view, status label, and the first absent id is the only
        // one reported.
        int id = R.id.logScrollView;
        // The found view is cast to ScrollView on assignment, so this id on another widget class
        // fails with ClassCastException.
        ScrollView logScrollView = ViewBindings.findChildViewById(view, id);
        if (logScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.logTextView;
        TextView logTextView = ViewBindings.findChildViewById(view, id);
        if (logTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root cast follows the two log view checks, so their absence is reported before a
        // wrong root type.
        LinearLayout logsFragmentRoot = (LinearLayout) view;

        id = R.id.statusLabel;
        TextView statusLabel = ViewBindings.findChildViewById(view, id);
        if (statusLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // rootView and logsFragmentRoot receive the same cast view.
        return new FragmentLogsBinding(
                (LinearLayout) view,
                logScrollView,
                logTextView,
                logsFragmentRoot,
                statusLabel
        );
    }
}
