package com.example.unscheduledandroidproxy;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MyHttpServer extends NanoHTTPD {

    /**
     * Each line is key|value. The single %s is filled with the meta value by String.format, so any
     * other '%' added here would have to be written as "%%".
     */
    private static final String SERVER_DATA_TEMPLATE =
            "server|127.0.0.1\n" +
                    "port|17171\n" +
                    "loginurl|login.growtopiagame.com\n" +
                    "type|1\n" +
                    "#maint|Server is under maintenance. We will be back online shortly. Thank you for your patience!\n" +
                    "beta_server|127.0.0.1\n" +
                    "beta_port|1945\n" +
                    "beta_type|1\n" +
                    "beta2_server|beta2.growtopiagame.com\n" +
                    "beta2_port|26999\n" +
                    "beta2_type|1\n" +
                    "type2|1\n" +
                    "meta|%s\n" +
                    "RTENDMARKERBS1001";
    static {
        // Runs once, at class initialization, so requestServerDataNative is bound before the first
        // request arrives.
        System.loadLibrary("unscheduledandroidproxy");
    }
    /**
     * The socket is bound during construction, so an occupied port surfaces here as an
     * IOException.
     */
    public MyHttpServer(int port) throws IOException {
        super(port);
        start(5000, false); // timeout valor da conexão, e daemon = desliga server caso main thread terminar
        System.out.println("MyHttpServer started on port " + port);
    }

    /**
     * Drops one leading slash and resolves the rest against the working directory, so
     * "/game/x.dat" becomes "game/x.dat". Missing files, directories and anything outside that
     * directory all get the same 404. The whole file is read into memory before the reply is sent.
     */
    private Response handleFileRequest(String path) {
        String filePath = path.startsWith("/") ? path.substring(1) : path;
        File file = new File(filePath);
        // The containment test runs first and compares canonical paths, so "../" segments and
        // symlinks are resolved before the check.
        if (!isInsideWorkingDirectory(file) || !file.exists() || !file.isFile()) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND,"text/plain","file not found");
        }
        try {
            byte[] fileBytes = Files.readAllBytes(Paths.get(file.getAbsolutePath()));
            // The content type is fixed and does not depend on the file.
            Response r = NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/x-www-form-urlencoded", new ByteArrayInputStream(fileBytes), fileBytes.length);
            r.addHeader("beserver", "06");
            r.addHeader("Connection", "keep-alive");
            r.addHeader("Accept-Ranges", "bytes");
            return r;
        } catch (IOException e) {
            e.printStackTrace();
            return NanoHTTPD.newFixedLengthResponse(Response.Status.INTERNAL_ERROR,"text/plain","Error reading file.");
        }
    }

    /**
     * With a base of "/data/app" the prefix becomes "/data/app/". The trailing separator stops
     * "/data/app2/x" from matching, and it also excludes the base directory itself. A
     * canonicalization failure counts as outside, so the caller answers 404.
     */
    private static boolean isInsideWorkingDirectory(File file) {
        try {
            String base = new File("").getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private Response handleGrowtopiaServerData() {
        String body = requestServerDataNative();
        LogBuffer.log("HTTPS", " => body: " + body);
        String[] parts = body.split("\\|");
        if (parts.length < 3) {
            LogBuffer.log("HTTPS - FAIL", " => Failed to send HTTPS request! return body: " + body);
            return NanoHTTPD.newFixedLengthResponse(Response.Status.INTERNAL_ERROR,"text/html","Failed to parse IP/port/meta");
        }
        String serverIP = parts[0];
        String serverPort = parts[1];
        String meta = parts[2];
        LogBuffer.log("HTTPS", " => Received from HTTPS request:");
        LogBuffer.log("HTTPS", " - IP: " + serverIP);
        LogBuffer.log("HTTPS", " - Port: " + serverPort);
        LogBuffer.log("HTTPS", " - Meta: " + meta);
        GlobalState gs = GlobalState.getInstance();
        gs.setServerIP(serverIP);
        gs.setServerPort(serverPort);
        String responseBody = String.format(SERVER_DATA_TEMPLATE, meta);
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK,"text/html",responseBody);
    }

    private static native String requestServerDataNative();

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        String method = session.getMethod().name();
        LogBuffer.log("[HTTP] ", "Method => " + method + ", path => " + uri);
        // getUri excludes the query string, so the comparison is an exact path match. Any method
        // other than POST gets a 405.
        if ("/growtopia/server_data.php".equals(uri)) {
            if ("POST".equalsIgnoreCase(method)) {
                return handleGrowtopiaServerData();
            } else {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.METHOD_NOT_ALLOWED,"text/plain","Method Not Allowed: Must be POST");
            }
        } else if (uri.startsWith("/game/") || uri.startsWith("/social/") || uri.startsWith("/interface/") || uri.startsWith("/audio/")) {
            return handleFileRequest(uri);
        }
        // Any path that matches no route still gets a 200 with the body "unknown", not a 404.
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK,"text/plain","unknown");
    }
}
