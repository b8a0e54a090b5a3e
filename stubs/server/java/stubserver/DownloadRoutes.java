/* Stand-in server: offline downloads. */
package stubserver;

/**
 * Downloads make no operation calls: DownLoadTask fetches the chapter's media file itself (a plain GET for its size,
 * then a ranged GET), and StubServer serves those files from the data tree with byte ranges
 * (data/www.blc.org.cn/Upload/Audio/hlm/*.mp3, data/www.blc.org.cn/Upload/Video/cjfq/cjfq_01.mp4).
 */
final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void install(StubServer s) {
    }
}
