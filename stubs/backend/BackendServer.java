// Stand-in for the app's own HTTP backend, which can't be had: a small working replacement on the
// JDK's HTTP server. It answers every endpoint the app's Retrofit interfaces name (app.remote.api,
// app.events.network), the upload token and OSS upload calls, and the files the app downloads, from
// its seed (stubs/backend/seed.json) and its in-memory state. See README-backend.md.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** System property naming the seed file; default stubs/backend/seed.json under the working directory. */
    public static final String SEED_PROPERTY = "butter.backend.seed";
    /** System property with the port for main (also its first argument); 0 picks a free one. */
    public static final String PORT_PROPERTY = "butter.backend.port";

    private final HttpServer server;
    private final State state = new State();
    private ExecutorService executor;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    }

    public BackendServer start() throws IOException {
        String seedPath = System.getProperty(SEED_PROPERTY, "stubs/backend/seed.json");
        state.load(new String(Files.readAllBytes(new File(seedPath).toPath()), StandardCharsets.UTF_8), baseUrl());
        Http.Router router = new Http.Router(state);
        AccountApis.register(router);
        UserApis.register(router);
        ImageApis.register(router);
        ArtworkApis.register(router);
        ShopApis.register(router);
        MiscApis.register(router);
        server.createContext("/", router);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** "http://127.0.0.1:PORT/", the base URL for the app's Retrofit clients and the OSS endpoint. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The latest verification code sent to the phone number (no SMS leaves this server), or null. */
    public String verificationCode(String zone, String mobile) {
        synchronized (state) {
            String code = null;
            for (String[] v : state.verifications.values()) {
                if (v[0].equals(zone) && v[1].equals(mobile)) code = v[2];
            }
            return code;
        }
    }

    /** The device registered under the push client id (PUT /v4/devices/), as JSON, or null. */
    public String device(String clientId) {
        synchronized (state) {
            com.google.gson.JsonObject device = state.devices.get(clientId);
            return device == null ? null : device.toString();
        }
    }

    /** The reports that reached POST /v4/complaints, each as JSON. */
    public java.util.List<String> reports() {
        synchronized (state) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (Object o : state.reports) out.add(o.toString());
            return out;
        }
    }

    /** What reached the events endpoint and the behaviour endpoints, each as JSON. */
    public java.util.List<String> received(boolean events) {
        synchronized (state) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (Object o : events ? state.events : state.behaviors) out.add(o.toString());
            return out;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty(PORT_PROPERTY, "0"));
        BackendServer server = new BackendServer(port).start();
        System.out.println("[backend] serving on " + server.baseUrl());
    }
}
