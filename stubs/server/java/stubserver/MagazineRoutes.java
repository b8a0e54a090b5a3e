/* Stand-in server: magazines and news. */
package stubserver;

final class MagazineRoutes {

    private MagazineRoutes() {
    }

    static void install(StubServer s) {
    }
}
