package backend;

/**
 * One backend stand-in for the whole test run: the app's Retrofit is built once (ServiceFactory) on
 * the base URL it first reads, so every test class must talk to that same server.
 */
public final class SharedBackend {
    private static BackendServer server;

    private SharedBackend() {
    }

    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = new BackendServer(0).start();
            System.setProperty("butter.backend.url", server.baseUrl());
        }
        return server;
    }
}
