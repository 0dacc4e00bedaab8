package com.example.unscheduledandroidproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyHttpServerTest {

    private final File gameDir = new File("game");

    @Before
    public void setUp() throws Exception {
        ProxyTestSupport.startProxy();
        gameDir.mkdirs();
    }

    @After
    public void tearDown() {
        // Only the flat files the tests write are deleted, which leaves the directory empty so
        // that delete can remove it.
        for (File f : gameDir.listFiles()) f.delete();
        gameDir.delete();
    }

    private HttpURLConnection request(String method, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ProxyTestSupport.httpPort() + path).openConnection();
        c.setRequestMethod(method);
        // Asks the server to close the connection after each response, so every request uses a
        // fresh connection.
        c.setRequestProperty("Connection", "close");
        if (method.equals("POST")) {
            c.setDoOutput(true);
            // Each POST carries the form body "version=1"; the request is only sent once a
            // response is read.
            c.getOutputStream().write("version=1".getBytes());
        }
        return c;
    }

    private static byte[] body(HttpURLConnection c) throws IOException {
        // HttpURLConnection's getInputStream throws for error codes, so for 400 and above the body
        // is read from getErrorStream instead.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void serverDataAnswersWithTheStandInsAddress() throws IOException {
        HttpURLConnection c = request("POST", "/growtopia/server_data.php");
        String text = new String(body(c));
        assertEquals(200, c.getResponseCode());
        assertTrue(text, text.contains("meta|local-stand-in\n"));
        // Answering server_data.php also sets the server IP in GlobalState to the loopback
        // address.
        assertEquals("127.0.0.1", GlobalState.getInstance().getServerIP());
        assertEquals(405, request("GET", "/growtopia/server_data.php").getResponseCode());
    }

    @Test
    public void servesFilesUnderGameAsTheirBytes() throws IOException {
        // 0xff never occurs in UTF-8 text and the array also holds a zero byte, so an exact match
        // shows the file was sent as raw bytes without any text conversion.
        byte[] binary = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff, (byte) 0xc3, 10};
        Files.write(new File(gameDir, "icon.rttex").toPath(), binary);
        Files.write(new File(gameDir, "hello.txt").toPath(), "hello".getBytes());

        assertEquals("hello", new String(body(request("GET", "/game/hello.txt"))));
        assertArrayEquals(binary, body(request("GET", "/game/icon.rttex")));
        HttpURLConnection missing = request("GET", "/game/missing.txt");
        // A name under /game/ with no matching file gets 404.
        assertEquals(404, missing.getResponseCode());
    }
}
