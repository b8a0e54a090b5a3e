/* Stand-in server: library catalogue REST and SOAP. */
package stubserver;

final class CatalogueRoutes {

    private CatalogueRoutes() {
    }

    static void install(StubServer s) {
    }
}
