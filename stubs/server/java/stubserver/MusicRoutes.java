/* Stand-in server: YunTing, ZXSY, Kuke, TingTing FM and XinYu. */
package stubserver;

final class MusicRoutes {

    private MusicRoutes() {
    }

    static void install(StubServer s) {
    }
}
