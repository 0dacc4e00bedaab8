/*
 * Shows the shared LogBuffer contents in a scrolling text view, refreshing once per second while
 * the fragment is resumed. A main-looper Handler runs logUpdater, which rebuilds the text, skips
 * unchanged output and, after layout, scrolls down only if the user was already near the bottom.
 */
package com.example.unscheduledandroidproxy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class LogsFragment extends Fragment {

    private static final int REFRESH_INTERVAL_MS = 1000;
    private TextView logTextView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScrollView logScrollView;
    private String lastLogText = "";


    /**
     * Self-rescheduling refresh; onResume starts it and onPause removes it, so no refresh runs
     * while the fragment is paused.
     */
    private final Runnable logUpdater = new Runnable() {
        @Override
        public void run() {
            updateLogs();
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logs, container, false);

        logTextView = view.findViewById(R.id.logTextView);
        logScrollView = view.findViewById(R.id.logScrollView);

        return view;
    }

    private void scrollToBottomIfNear() {
        int scrollY = logScrollView.getScrollY();
        int height = logScrollView.getHeight();
        int totalHeight = logTextView.getHeight();

        // Only auto-scroll if close to the bottom
        if (scrollY + height >= totalHeight - 100) {
            logScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }


    private void updateLogs() {
        StringBuilder sb = new StringBuilder();
        for (String line : LogBuffer.getLogs()) {
            sb.append(line).append("\n");
        }

        String newText = sb.toString();
        if (!newText.equals(lastLogText)) {
            lastLogText = newText;
            logTextView.setText(newText);
            // Posted so the heights are measured after the new text is laid out.
            logScrollView.post(() -> scrollToBottomIfNear());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(logUpdater);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(logUpdater);
    }
}
