package stubs.server;

/**
 * The stand-in server that the tests share: one per JVM (this class lives outside the Robolectric
 * sandboxes), on port 443 where the version service's fixed host points through stubs/server/hosts;
 * and test access to its data, for the cases a test sets up (e.g. a newer minimum app version).
 */
public final class ServerData {
    private static StubServer server;

    private ServerData() {
    }

    public static synchronized StubServer shared() {
        if (server == null) {
            StubServer.trustInThisJvm();
            server = StubServer.start(443);
        }
        return server;
    }

    public static synchronized String set(StubServer server, String object, String field, String value) {
        String old = server.db.getAsJsonObject(object).get(field).getAsString();
        server.db.getAsJsonObject(object).addProperty(field, value);
        return old;
    }
}
