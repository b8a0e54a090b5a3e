/* Stand-in server: video courses and accessible films. */
package stubserver;

final class VideoRoutes {

    private VideoRoutes() {
    }

    static void install(StubServer s) {
    }
}
