/* Stand-in server: bookshelf, collections, history, sign-in and credits, credits mall. */
package stubserver;

final class ShelfRoutes {

    private ShelfRoutes() {
    }

    static void install(StubServer s) {
    }
}
