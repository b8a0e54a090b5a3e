/* Stand-in server: audiobooks and the shared content actions (collect, history, comment, share, credits, related records). */
package stubserver;

final class AudioRoutes {

    private AudioRoutes() {
    }

    static void install(StubServer s) {
    }
}
