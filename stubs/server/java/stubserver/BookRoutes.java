/* Stand-in server: e-books and the reader. */
package stubserver;

final class BookRoutes {

    private BookRoutes() {
    }

    static void install(StubServer s) {
    }
}
