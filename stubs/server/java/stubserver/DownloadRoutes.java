/* Stand-in server: offline downloads. */
package stubserver;

final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void install(StubServer s) {
    }
}
