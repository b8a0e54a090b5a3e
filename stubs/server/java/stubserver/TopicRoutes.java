/* Stand-in server: special topics, brand activities, academic theses, download centre. */
package stubserver;

final class TopicRoutes {

    private TopicRoutes() {
    }

    static void install(StubServer s) {
    }
}
