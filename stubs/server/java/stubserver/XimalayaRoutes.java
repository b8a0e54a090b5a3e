/* Stand-in server: Ximalaya albums (the SDK's own API host). */
package stubserver;

final class XimalayaRoutes {

    private XimalayaRoutes() {
    }

    static void install(StubServer s) {
    }
}
