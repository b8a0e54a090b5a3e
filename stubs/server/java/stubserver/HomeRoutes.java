/* Stand-in server: home feed, discover, recommendations, global search, splash and banner. */
package stubserver;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void install(StubServer s) {
    }
}
