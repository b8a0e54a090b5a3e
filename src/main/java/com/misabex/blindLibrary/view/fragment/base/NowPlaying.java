/*
 * Drives the shared "now playing" button. setIsPlaying draws the button from the playing type kept
 * in the App singleton, and a click reopens the matching player page from the ids the App holds.
 * When the type is 0 the click instead asks the history service for the latest record and, by its
 * resource type, either opens a page at once or first fetches that resource's details from its own
 * service, then starts the player service and opens the page. The loading dialog opened by
 * getHistory stays up across such a follow-up request and is closed in that request's callbacks. A
 * user with no stored name is sent to the login page instead.
 */
package com.misabex.blindLibrary.view.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.AudioApiService;
import com.misabex.blindLibrary.api.BookApiService;
import com.misabex.blindLibrary.api.KukeApiService;
import com.misabex.blindLibrary.api.MagazineApiService;
import com.misabex.blindLibrary.api.ReadHistoryApiService;
import com.misabex.blindLibrary.api.TingFmApiService;
import com.misabex.blindLibrary.api.ZxsyApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.model.GetEbookDetailBean;
import com.misabex.blindLibrary.model.GetMagazineListBean;
import com.misabex.blindLibrary.model.GetZxsyEbookDetailBean;
import com.misabex.blindLibrary.model.KukeCatalogueDetailsBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.TingFmDetailBean;
import com.misabex.blindLibrary.service.KukeMusicService;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.service.TingFmService;
import com.misabex.blindLibrary.service.YunTingMusicService;
import com.misabex.blindLibrary.utils.BaseUtils;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.SignUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.AudioPlayingActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.activity.KukeMusicPlayingActivity;
import com.misabex.blindLibrary.view.activity.MagazineDetailActivity;
import com.misabex.blindLibrary.view.activity.ReadActivity;
import com.misabex.blindLibrary.view.activity.TingAlbumPlayingActivity;
import com.misabex.blindLibrary.view.activity.TingFmPlayingActivity;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.misabex.blindLibrary.view.activity.YunTingAlbumPlayingActivity;
import com.misabex.blindLibrary.view.activity.ZxsyAudioPlayingActivity;
import com.misabex.blindLibrary.view.activity.ZxsyBookDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The "now playing" button shared by BaseFragment and BaseActivity: it shows whether something is
 * playing and reopens the current player, or the most recent history item. Dialogs, toasts and
 * page jumps go through the host, so each base keeps its own rules for them.
 */
public class NowPlaying {

    /**
     * What the button needs from the screen it sits on. BaseFragment and BaseActivity already have
     * these methods.
     */
    public interface Host {
        /**
         * Context of the host at the moment of the call; here it is used only to start the player
         * services, while intents and the user-name lookup use the context given at construction.
         */
        Context getContext();

        /**
         * Used only for the login page, which is opened without extras.
         */
        void startActivity(Intent intent);

        /**
         * Every page jump in this class except the login one goes through this, with the target
         * activity class and the extras bundle.
         */
        void startIntnetActivity(Class<?> className, Bundle bundle);

        /**
         * Called only by getHistory; the dialog stays up while a follow-up detail request runs.
         */
        void showLoadingDialog();

        /**
         * Called by the detail callbacks before a failure dialog or a page jump, so the loading
         * dialog is gone before the next screen or dialog appears.
         */
        void dimissDialog();

        /**
         * Shows a failure message: a server error text, "暂无资源" for a reply without content, or the
         * notice that the book files are still downloading.
         */
        void showFallDialog(String reply);

        /**
         * Used only for the notice that the history holds no record.
         */
        void showTextToast(String toastMessage);
    }

    private final Host host;
    /**
     * Kept from construction for building intents and reading the stored user name, unlike
     * Host.getContext(), which is asked again at each use.
     */
    private final Context mContext; // 上下文->Activity

    /**
     * Only stores both references; nothing is requested until the button is clicked.
     */
    public NowPlaying(Host host, Context mContext) {
        this.host = host;
        this.mContext = mContext;
    }

    /**
     * 设置播放按钮状态，点击前往播放页
     *
     * @param ivPlay
     */
    public void setIsPlaying(ImageView ivPlay) {
        // A non-zero playing type in the App singleton means a player session exists; 0 means
        // none, and a click then falls back to the reading history.
        if (App.getInstance().getPalyingType() != 0) {
            ivPlay.setImageResource(R.drawable.playimage_anmi);
            ivPlay.setContentDescription(App.getAppResources().getText(R.string.Hint_play_acitviy));

            // The cast holds only while playimage_anmi is an animation drawable; the frames are
            // started only when they are not running yet.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivPlay.getDrawable();
            if (animationDrawable != null) {
                boolean isRunning = animationDrawable.isRunning();
                if (!isRunning) {
                    // Looping is forced so the animation repeats instead of stopping after its
                    // last frame.
                    animationDrawable.setOneShot(false);
                    animationDrawable.start();
                }
            }

        } else {
            // Idle state: a static icon with the same spoken description, so the screen reader
            // announces the button the same way in both states.
            ivPlay.setImageResource(R.mipmap.icon_playing);
            ivPlay.setContentDescription(App.getAppResources().getText(R.string.Hint_play_acitviy));
        }

        // The listener is set again on each call and reads the playing type when clicked, so the
        // click follows the current state, not the one at drawing time.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null stored user name counts as logged out; the history query is keyed by that
                // name, so the click stops at the login page.
                if (UserLocalManager.getUserName(mContext) == null) {
                    host.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (App.getInstance().getPalyingType() == 0) {
                    getHistory();
                } else {
                    // One bundle is filled per case, with ids taken from the App singleton rather
                    // than from a server reply.
                    Bundle bundle = new Bundle();
                    App app = App.getInstance();

                    // Each playing type maps to its player page; "entranceTypeNavBar" marks the
                    // jump as coming from this button.
                    switch (App.getInstance().getPalyingType()) {
                        case 1:
                            bundle.putString("dbCode", App.getInstance().getDbCode());
                            bundle.putString("sysId", App.getInstance().getSysId());
                            bundle.putString("entranceType", "entranceTypeNavBar"); //底部按钮
                            host.startIntnetActivity(AudioPlayingActivity.class, bundle);
                            break;
                        case 2:
                        case 10:
                            // Types 2 and 10 both reopen ReadActivity, with the book record looked
                            // up in the local collection by the stored sysId.
                            bundle.putSerializable("extra_coll_book", CollBookHelper.getsInstance().findBookById(app.getSysId())); //电子书
                            bundle.putString("entranceType", "entranceTypeNavBar"); //底部按钮
                            bundle.putString("dbCode", app.getDbCode());
                            bundle.putString("sysId", app.getSysId());
                            bundle.putString("CategoryCode", app.getCategoryCode());
                            bundle.putString("CategoryFullName", app.getCategoryFullName());
                            host.startIntnetActivity(ReadActivity.class, bundle);
                            break;
                        case 3:
                            // The video page gets the stored cover URL besides the ids and
                            // category.
                            bundle.putString("IMGURL", app.getImgUrl());
                            bundle.putString("entranceType", "entranceTypeNavBar"); //底部按钮
                            bundle.putString("CategoryCode", app.getCategoryCode());
                            bundle.putString("CategoryFullName", app.getCategoryFullName());
                            bundle.putString("dbCode", app.getDbCode());
                            bundle.putString("sysId", app.getSysId());
                            host.startIntnetActivity(VideoDetailActivity.class, bundle);
                            break;
                        case 4:
                            break;
                        case 6:
                            // Album playback is addressed by album and track ids instead of dbCode
                            // and sysId.
                            bundle.putString("albumId", app.getAlbumId());
                            bundle.putString("trackId", app.getTrackId());
                            host.startIntnetActivity(TingAlbumPlayingActivity.class, bundle);
                            break;
                        case 8:
                            bundle.putString("albumId", app.getAlbumId());
                            // chapterIndex tells the YunTing page which item of the album to
                            // resume.
                            bundle.putInt("chapterIndex", app.getChapterIndex());
                            bundle.putString("entranceType", "entranceTypeNavBar"); //底部按钮
                            host.startIntnetActivity(YunTingAlbumPlayingActivity.class, bundle);

                            break;
                        case 9:
                            bundle.putString("dbCode", App.getInstance().getDbCode());
                            bundle.putString("sysId", App.getInstance().getSysId());
                            bundle.putString("entranceType", "entranceTypeNavBar"); //底部按钮
                            host.startIntnetActivity(ZxsyAudioPlayingActivity.class, bundle);

                            break;
                        case 11:
                            bundle.putString("dbCode", app.getDbCode());
                            bundle.putString("sysId", app.getSysId());
                            bundle.putString("entranceType", "entranceTypeNavBar"); //底部按钮
                            host.startIntnetActivity(KukeMusicPlayingActivity.class, bundle);
                            break;
                        case 12:
                            bundle.putString("dbCode", app.getDbCode());
                            bundle.putString("sysId", app.getSysId());
                            bundle.putString("entranceType", "entranceTypeNavBar"); //底部按钮
                            host.startIntnetActivity(TingFmPlayingActivity.class, bundle);
                            break;
                    }

                }
            }
        });
    }

    /**
     * 获取最近一条阅读/播放记录并跳转
     */

    private void getHistory() {
        // Shown here and closed by whichever callback ends the chain, which may be in a detail
        // request started from the switch below.
        host.showLoadingDialog();
        // The query text is built by hand in single-quoted JSON form with the stored user name
        // inserted as is, e.g. {'UserName':'reader01'}.
        String params = "{'UserName':'" + UserLocalManager.getUserName(mContext) + "'}";
        // Transformer.switchSchedulers runs the request off the main thread and delivers the
        // callbacks on it, so they may touch the host's dialogs and start pages.
        RxHttpUtils.createApi(ReadHistoryApiService.class)
                .SearchHistory("SearchHistory", params, "21", "1").compose(Transformer.<ReadingHistoryDataListBean>switchSchedulers())
                .subscribe(new CommonObserver<ReadingHistoryDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure the loading dialog is closed and the error shown as a plain
                        // toast, not through the host.
                        host.dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ReadingHistoryDataListBean bean) {
                        if (bean == null) {
                            return;
                        }
                        // Only the first item is used, as the latest record; isHasSubItem is taken
                        // to mean the item list is not empty.
                        if (bean.isHasSubItem()) { // 有值
                            ReadingHistoryDataListBean.ItemsBean itemsBean = bean.getItems().get(0);
                            switch (itemsBean.getResType()) { //1 音频；2 电子书；3 视频；4 杂志；6 听云音频; 8 听云电台；9 中信听云；10中信电子书；11 库客听；12 听FM
                                case 1: //音频
                                    // Audio records resume from the stored chapter and enter
                                    // point; the dialog stays open until getAudioDetailData
                                    // answers.
                                    getAudioDetailData(itemsBean.getDbCode(), itemsBean.getSysId(), itemsBean.getLastChapterIndex(), itemsBean.getEnterPoint());
                                    break;
                                case 2: //电子书
                                    getEbookDetailData(itemsBean);
                                    break;
                                case 3: //视频
                                    // Video needs no extra fetch: the page opens at once from the
                                    // record's own fields, with "entranceTypeChapter" as the
                                    // entry.
                                    host.dimissDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("dbCode", itemsBean.getDbCode());
                                    bundle.putString("sysId", itemsBean.getSysId());
                                    bundle.putString("CategoryCode", itemsBean.getCategoryCode());
                                    bundle.putString("IMGURL", itemsBean.getCoverUrl());
                                    bundle.putString("entranceType", "entranceTypeChapter"); //chapter
                                    host.startIntnetActivity(VideoDetailActivity.class, bundle);
                                    break;

                                case 4: // 杂志
                                    // 进本地查询有没有，如果有直接跳转有就不需要了
                                    CollBookBean bean_mazine = CollBookHelper.getsInstance().findBookById(itemsBean.getSysId());
                                    // Not in the local collection: the magazine details are
                                    // fetched first and toMagazineDetail's callbacks close the
                                    // dialog.
                                    if (bean_mazine == null) {
                                        toMagazineDetail(itemsBean);
                                        break;
                                    } else {
                                        // Kept locally: the reader opens directly with detailType
                                        // 2, the saved chapter and the saved percent.
                                        host.dimissDialog();
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putSerializable("extra_coll_book", bean_mazine); //电子书
                                        bundle2.putString("entranceType", "entranceTypeReader");//首次进入还是上次阅读入口
                                        bundle2.putInt("detailType", 2);//判断是从详情页跳到还是首页
                                        bundle2.putString("dbCode", itemsBean.getDbCode());
                                        bundle2.putString("sysId", itemsBean.getSysId());
                                        bundle2.putString("CategoryFullName", itemsBean.getCategoryFullName());
                                        bundle2.putInt("chapterIndex", itemsBean.getLastChapterIndex()); //阅读的章节
                                        bundle2.putString("Percent", itemsBean.getPercent()); //阅读的pount
                                        host.startIntnetActivity(ReadActivity.class, bundle2);
                                    }
                                    break;
                                case 6: //听云私人电台-->听云专辑
                                    host.dimissDialog();
                                    Bundle bundle2 = new Bundle();
                                    // Album records carry the album id in sysId and the track id
                                    // in enterPoint.
                                    bundle2.putString("albumId", itemsBean.getSysId());
                                    bundle2.putString("trackId", itemsBean.getEnterPoint());
                                    host.startIntnetActivity(TingAlbumPlayingActivity.class, bundle2);
                                    break;

                                case 8: //听云私人电台-->听云私人电台
                                    host.dimissDialog();
                                    Bundle bundle8 = new Bundle();
                                    bundle8.putString("albumId", itemsBean.getSysId());
                                    bundle8.putInt("chapterIndex", itemsBean.getLastChapterIndex());
                                    bundle8.putString("entranceType", "entranceTypeReader");
                                    // As on the other audio paths, the player service is started
                                    // before its page is opened.
                                    host.getContext().startService(new Intent(mContext, YunTingMusicService.class));
                                    host.startIntnetActivity(YunTingAlbumPlayingActivity.class, bundle8);
                                    break;
                                case 9: // 中信听云
                                    // Zxsy audio, Zxsy books, Kuke and TingFm records all hand
                                    // over to detail fetches that close the dialog themselves.
                                    getZxsyAudioDetailData(itemsBean.getDbCode(), itemsBean.getSysId(), itemsBean.getLastChapterIndex(), itemsBean.getEnterPoint());
                                    break;
                                case 10://中信电子书
                                    getZxsyBookDetailData(itemsBean);
                                    break;
                                case 11: //库客听
                                    getKukeMusicDetailData(itemsBean.getDbCode(), itemsBean.getSysId(), itemsBean.getLastChapterIndex(), itemsBean.getEnterPoint());
                                    break;
                                case 12://听FM
                                    getTingFmDetailData(itemsBean.getDbCode(), itemsBean.getSysId(), itemsBean.getLastChapterIndex(), itemsBean.getEnterPoint());
                                    break;
                            }
                        } else {
                            // An empty history closes the dialog and tells the user there is
                            // nothing to play.
                            host.dimissDialog();
                            host.showTextToast("当前没有播放资源");
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Returning true turns off CommonObserver's own error toast, so errors are
                        // reported only by this observer's onError; the observers below do the
                        // same.
                        return true;
                    }
                });
    }

    /**
     * Fetches the e-book record to check it still has content, then opens the detail page for a
     * book not kept locally, or the reader for one whose chapter files are all on disk.
     */
    private void getEbookDetailData(final ReadingHistoryDataListBean.ItemsBean itemsBean) {
        Map<String, String> params = new HashMap<>();
        // RequestType selects the server action; the book is addressed by DbCode plus Identifier,
        // which carries the history record's sysId.
        params.put("RequestType", "GetEbookDetail");
        params.put("DbCode", itemsBean.getDbCode());
        params.put("Identifier", itemsBean.getSysId());
        RxHttpUtils.createApi(BookApiService.class)
                .GetEbookDetail(params).compose(Transformer.<GetEbookDetailBean>switchSchedulers())
                .subscribe(new CommonObserver<GetEbookDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Errors only close the dialog; with the toast hidden, no message is shown
                        // on this path.
                        host.dimissDialog();
                    }

                    @Override
                    protected void onSuccess(final GetEbookDetailBean getEbookDetailBean) {
                        host.dimissDialog();
                        // A reply without items means the server has no content for this book.
                        if (getEbookDetailBean.getItems() == null || getEbookDetailBean.getItems().isEmpty()) {
                            host.showFallDialog("暂无资源");
                            return;
                        }

                        // 进本地查询有没有，如果有直接跳转有就不需要了
                        CollBookBean bean = CollBookHelper.getsInstance().findBookById(itemsBean.getSysId());
                        if (bean == null) {

                            // No local record: the detail page gets the id under the "Identifier"
                            // key, plus dbCode and the cover URL.
                            Bundle bundle = new Bundle();
                            bundle.putString("dbCode", itemsBean.getDbCode());
                            bundle.putString("Identifier", itemsBean.getSysId());
                            bundle.putString("IMGURL", itemsBean.getCoverUrl());
                            host.startIntnetActivity(BookDetailActivity.class, bundle);
                        } else {
                            //判断文件是否下载完成，章节和文件夹中文件个数一致就正常跳转
                            if (BaseUtils.getFilesNum(getEbookDetailBean.getItems().get(0).getTitle())
                                    < getEbookDetailBean.getItems().get(0).getChapterList().size()) {
                                // Fewer files in the book's folder than chapters in the reply
                                // means the download is not finished; e.g. 9 files for 12 chapters
                                // stops here, while 12 for 12 goes on to the reader.
                                host.showFallDialog("资源加载中，请稍候重试");
                                return;
                            }

                            // Same reader extras as the locally kept magazine path in getHistory,
                            // except detailType 1 instead of 2 and no CategoryFullName.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_coll_book", bean); //电子书
                            bundle.putString("entranceType", "entranceTypeReader");//首次进入还是上次阅读入口
                            bundle.putInt("detailType", 1);//判断是从详情页跳到还是首页
                            bundle.putString("dbCode", itemsBean.getDbCode());
                            bundle.putString("sysId", itemsBean.getSysId());
                            bundle.putInt("chapterIndex", itemsBean.getLastChapterIndex()); //阅读的章节
                            bundle.putString("Percent", itemsBean.getPercent()); //阅读的pount
                            host.startIntnetActivity(ReadActivity.class, bundle);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Fetches the audio record and, when it arrives, starts MusicService and opens
     * AudioPlayingActivity with the record and the resume point (chapterIndex, enterPoint); both
     * callbacks close the loading dialog, which the caller is expected to have opened.
     */
    public void getAudioDetailData(final String dbCode, final String sysId, final int chapterIndex, final String enterPoint) {
        Map<String, String> params = new HashMap<>();
        params.put("RequestType", "GetAudioDetail");
        params.put("DbCode", dbCode);
        params.put("SysId", sysId);
        RxHttpUtils.createApi(AudioApiService.class)
                .GetAudioDetail(params).compose(Transformer.<GetAudioDetailBean>switchSchedulers())
                .subscribe(new CommonObserver<GetAudioDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        host.dimissDialog();
                        // Errors go to the host's failure dialog, unlike getEbookDetailData, which
                        // stays silent.
                        host.showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(GetAudioDetailBean bean) {
                        host.dimissDialog();
                        // A null body closes the dialog but opens nothing.
                        if (bean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("audioBean", bean);
                            bundle.putString("dbCode", dbCode);
                            bundle.putString("sysId", sysId);
                            bundle.putString("entranceType", "entranceTypeReader");
                            bundle.putInt("chapterIndex", chapterIndex);
                            bundle.putString("enterPoint", enterPoint);
                            // The service is started on the host's context as it is at reply time,
                            // before the player page opens.
                            host.getContext().startService(new Intent(mContext, MusicService.class));
                            host.startIntnetActivity(AudioPlayingActivity.class, bundle);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Same flow as getAudioDetailData for the Zxsy source: the goods info comes back as a
     * GetAudioDetailBean, playback also runs in MusicService, and the Zxsy player page is opened.
     */
    public void getZxsyAudioDetailData(final String dbCode, final String sysId, final int chapterIndex, final String enterPoint) {
        RxHttpUtils.createApi(ZxsyApiService.class)
                .GetGoodsInfo("GetGoodsInfo", sysId).compose(Transformer.<GetAudioDetailBean>switchSchedulers())
                .subscribe(new CommonObserver<GetAudioDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                        host.dimissDialog();
                        host.showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(GetAudioDetailBean bean) {

                        host.dimissDialog();
                        if (bean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("audioBean", bean);
                            bundle.putString("dbCode", dbCode);
                            bundle.putString("sysId", sysId);
                            bundle.putString("entranceType", "entranceTypeReader");
                            bundle.putInt("chapterIndex", chapterIndex);
                            bundle.putString("enterPoint", enterPoint);
                            host.getContext().startService(new Intent(mContext, MusicService.class));
                            host.startIntnetActivity(ZxsyAudioPlayingActivity.class, bundle);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Loads the TingFm list for sysId and opens its player; the page gets the fixed source
     * "TingFm" and "entranceTypeListen" as entry, with the history's chapterIndex and enterPoint
     * as the resume point.
     */
    public void getTingFmDetailData(final String dbCode, final String sysId, final int chapterIndex, final String enterPoint) {
        RxHttpUtils.createApi(TingFmApiService.class)
                .GetTTFMAudios("GetTTFMAudios", sysId, 3, 1).compose(Transformer.<TingFmDetailBean>switchSchedulers())
                .subscribe(new CommonObserver<TingFmDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        host.dimissDialog();
                        host.showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(TingFmDetailBean bean) {

                        // The dialog is closed on both branches; a null reply simply ends the
                        // chain without a message.
                        if (bean != null) {
                            host.dimissDialog();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TingFmBean", bean);
                            bundle.putString("dbCode", "TingFm");
                            bundle.putString("sysId", sysId);
                            bundle.putString("entranceType", "entranceTypeListen");
                            bundle.putInt("chapterIndex", chapterIndex);
                            bundle.putString("enterPoint", enterPoint);
                            // The service is started on the host's current context, so this throws if a
                            // fragment host has already been detached when the response arrives.
                            host.getContext().startService(new Intent(mContext, TingFmService.class));
                            host.startIntnetActivity(TingFmPlayingActivity.class, bundle);
                        } else {
                            host.dimissDialog();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Kuke counterpart of getTingFmDetailData: the catalogue details are fetched, KukeMusicService
     * is started and the Kuke player opens with the fixed source "KukeMusic".
     */
    public void getKukeMusicDetailData(final String dbCode, final String sysId, final int chapterIndex, final String enterPoint) {
        RxHttpUtils.createApi(KukeApiService.class)
                .GetCatalogueDetails("GetCatalogueDetails", sysId, "1").compose(Transformer.<KukeCatalogueDetailsBean>switchSchedulers())
                .subscribe(new CommonObserver<KukeCatalogueDetailsBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        host.dimissDialog();
                        host.showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(KukeCatalogueDetailsBean bean) {

                        if (bean != null) {
                            host.dimissDialog();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("kukeBean", bean);
                            bundle.putString("dbCode", "KukeMusic");
                            bundle.putString("sysId", sysId);
                            bundle.putString("entranceType", "entranceTypeListen");
                            bundle.putInt("chapterIndex", chapterIndex);
                            bundle.putString("enterPoint", enterPoint);
                            host.getContext().startService(new Intent(mContext, KukeMusicService.class));
                            host.startIntnetActivity(KukeMusicPlayingActivity.class, bundle);
                        } else {
                            host.dimissDialog();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
    // 中信电子书
    public void getZxsyBookDetailData(final ReadingHistoryDataListBean.ItemsBean itemsBean) {
        // Zxsy e-book counterpart of getEbookDetailData: the same local-record and file-count
        // checks, but a book not kept locally goes to ZxsyBookDetailActivity, and the title and
        // chapters come straight from the reply.
        RxHttpUtils.createApi(ZxsyApiService.class)
                .GetBookGoodsInfo("GetGoodsInfo", itemsBean.getSysId()).compose(Transformer.<GetZxsyEbookDetailBean>switchSchedulers())
                .subscribe(new CommonObserver<GetZxsyEbookDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        host.dimissDialog();
                        host.showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(final GetZxsyEbookDetailBean getZxsyEbookDetailBean) {
                        host.dimissDialog();
                        // Only a null chapter list counts as no resource; an empty list passes on
                        // to the checks below.
                        if (getZxsyEbookDetailBean.getChapterList() == null) {
                            host.showFallDialog("暂无资源");
                            return;
                        }
                        // 进本地查询有没有，如果有直接跳转有就不需要了
                        CollBookBean bean = CollBookHelper.getsInstance().findBookById(itemsBean.getSysId());
                        if (bean == null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("dbCode", itemsBean.getDbCode());
                            bundle.putString("Identifier", itemsBean.getSysId());
                            bundle.putString("IMGURL", itemsBean.getCoverUrl());
                            host.startIntnetActivity(ZxsyBookDetailActivity.class, bundle);
                        } else {
                            //判断文件是否下载完成，章节和文件夹中文件个数一致就正常跳转
                            if (BaseUtils.getFilesNum(getZxsyEbookDetailBean.getTitle())
                                    < getZxsyEbookDetailBean.getChapterList().size()) {
                                host.showFallDialog("资源加载中，请稍候重试");
                                return;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_coll_book", bean); //电子书
                            bundle.putString("entranceType", "entranceTypeReader");//首次进入还是上次阅读入口
                            bundle.putInt("detailType", 1);//判断是从详情页跳到还是首页
                            bundle.putString("dbCode", itemsBean.getDbCode());
                            bundle.putString("sysId", itemsBean.getSysId());
                            bundle.putInt("chapterIndex", itemsBean.getLastChapterIndex()); //阅读的章节
                            bundle.putString("Percent", itemsBean.getPercent()); //阅读的pount
                            host.startIntnetActivity(ReadActivity.class, bundle);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
    // 跳转到杂志页
    private void toMagazineDetail(final ReadingHistoryDataListBean.ItemsBean bean) {
        // sysId holds the resource id and the issue id joined by "&", so a record of "r1&i7" gives
        // resource r1 and issue i7; at least one "&" is needed, since index 1 is read.
        final String[] idArray = bean.getSysId().split("&");
        Map<String, Object> mMapParams = new HashMap<>();
        // op, instanceId and resourceType are fixed request values; time is the current timestamp
        // and issueIds the issue taken from sysId.
        mMapParams.put("op", 20010);
        mMapParams.put("time", TimeUtils.getCurrTimestamp());
        mMapParams.put("instanceId", 13728);
        mMapParams.put("resourceType", 1);
        mMapParams.put("issueIds", idArray[1]);// 期刊id
        // The signature is computed over the entries present at this point, so it must stay the
        // last put; a parameter added after it would not be signed.
        mMapParams.put("sign", SignUtils.getSignStr(mMapParams));

        RxHttpUtils.createApi(MagazineApiService.class)
                .getPeriodicCategory(mMapParams).compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Errors are logged, and the user gets a fixed toast rather than the
                        // host's failure dialog.
                        LogUtils.d(errorMsg);
                        host.dimissDialog();
                        ToastUtilsShow.show("获取数据出错，无法跳转！");
                    }

                    @Override
                    protected void onSuccess(String json) {
                        host.dimissDialog();
                        GetMagazineListBean getMagazineListBean = GsonUtils.parseJsonToBean(json, GetMagazineListBean.class);
                        // Success needs a parsed reply with status 0 and at least one data entry;
                        // the first entry supplies the intro text and the issue name.
                        if (getMagazineListBean != null && getMagazineListBean.getStatus() == 0
                                && getMagazineListBean.getData() != null && getMagazineListBean.getData().size() > 0) { //获取成功
                            GetMagazineListBean.DataBean dataBean = getMagazineListBean.getData().get(0);
                            String intro = dataBean.getText();

                            Bundle bundle = new Bundle();
                            // The two ids split from sysId go out as separate extras, next to the
                            // record's cover, title and category.
                            bundle.putString("resourceId", idArray[0]); // 资源id
                            bundle.putString("issueId", idArray[1]); // 期刊id
                            bundle.putString("imgUrl", bean.getCoverUrl());
                            bundle.putString("bookName", bean.getTitle());
                            bundle.putString("CategoryFullName", bean.getCategoryFullName());
                            bundle.putString("CategoryCode", bean.getCategoryCode());
                            bundle.putString("intro", intro);
                            bundle.putString("issueName", dataBean.getIssueName());
                            host.startIntnetActivity(MagazineDetailActivity.class, bundle);
                        } else { //获取失败
                            // The error code is logged only when the reply parsed; text that fails
                            // to parse comes back null from GsonUtils, and the same fixed toast is
                            // shown either way.
                            if (getMagazineListBean != null) {
                                LogUtils.e(getMagazineListBean.getErrorCode());
                            }
                            ToastUtilsShow.show("获取数据出错，无法跳转！");
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}
