/* Stand-in server: sign-in, register, password, profile (auth server :8081). */
package stubserver;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void install(StubServer s) {
    }
}
