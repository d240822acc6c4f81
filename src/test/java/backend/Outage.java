package backend;

/** Test-only outage: while it lasts every request to the backend stand-in fails with HTTP 404. */
public final class Outage {

    private static boolean down;

    private Outage() {
    }

    public static void begin(BackendServer server) {
        if (!down) {
            server.http.removeContext("/");
            down = true;
        }
    }

    public static void end(BackendServer server) {
        if (down) {
            server.http.createContext("/", server::handle);
            down = false;
        }
    }
}
