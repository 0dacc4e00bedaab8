package com.example.unscheduledandroidproxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** Starts the proxy as MainActivity does, and collects the lines the native stand-in prints. */
public final class ProxyTestSupport {

    private static final List<String> lines = new ArrayList<>();
    private static boolean teeInstalled = false;
    private static int httpPort = 0;
    private static GlobalState.Player previousClient;

    private ProxyTestSupport() {}

    /** MainActivity's first start: commands, item index, HTTP server, ping thread, pump. */
    public static synchronized void startProxy() throws IOException {
        captureOutput();
        if (httpPort != 0) return;
        httpPort = freePort();
        RuntimeEnvironment.getApplication().getSharedPreferences("ProxySettings", Context.MODE_PRIVATE)
                .edit().putInt("httpPort", httpPort).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper until LoginActivity's auth thread has logged its end and handed the buttons back. */
    public static void awaitAuthEnd(Activity loginActivity) throws InterruptedException {
        Button login = loginActivity.findViewById(R.id.log_in_btn);
        for (int i = 0; i < 500 && !(login.isEnabled() && LogBuffer.getLogs().size() > 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // one log refresh period, so the log pane shows the end
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The licence-server connection that a login leaves open for AuthPacketPump. */
    public static void connectAuth() {
        if (AuthConnection.isReady()) return;
        long host = NativeENet.createHost();
        AuthConnection.set(host, NativeENet.connect(host, "127.0.0.1", 30650, 2, 0));
    }

    /** The port MainActivity's HTTP server listens on. */
    public static int httpPort() {
        return httpPort;
    }

    /** startProxy, then the given player as the user client, and no native lines yet. */
    public static GlobalState.Player startWithClient(GlobalState.Player client) throws IOException {
        startProxy();
        previousClient = GlobalState.getInstance().getUserClient();
        GlobalState.getInstance().setUserClient(client);
        clearNativeLines();
        return client;
    }

    /** Puts back the user client that startWithClient replaced. */
    public static void restoreClient() {
        GlobalState.getInstance().setUserClient(previousClient);
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The "[native] ..." lines printed since the last clear. */
    public static synchronized List<String> nativeLines() {
        return new ArrayList<>(lines);
    }

    /** The native lines since the last clear, joined by newlines. */
    public static String nativeText() {
        return String.join("\n", nativeLines());
    }

    public static synchronized void clearNativeLines() {
        captureOutput();
        lines.clear();
    }

    private static void captureOutput() {
        if (teeInstalled) return;
        teeInstalled = true;
        PrintStream original = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public void write(int b) {
                original.write(b);
                if (b != '\n') {
                    line.write(b);
                    return;
                }
                String text = line.toString();
                line.reset();
                if (text.startsWith("[native]")) {
                    synchronized (ProxyTestSupport.class) {
                        lines.add(text);
                    }
                }
            }
        }, true));
    }
}
