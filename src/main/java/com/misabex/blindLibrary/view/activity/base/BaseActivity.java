package com.misabex.blindLibrary.view.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.SignUtils;
import com.misabex.blindLibrary.utils.TTSUtils;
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every screen: the same helpers as BaseFragment (loading dialog, toasts, page jumps, the
 * toolbar play button) plus the common back toolbar. Subclasses call setContentView and
 * ButterKnife.bind themselves after super.onCreate, which sets mContext.
 */
public class BaseActivity extends AppCompatActivity {

    public Context myApplication; // 全局的Context
    public Context mContext; // 上下文->Activity
    private QMUITipDialog tipDialogNetwork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApplication = App.getInstance();
        mContext = this;
    }

    /**
     * 通用的返回标题栏：标题文字，左侧返回键
     */
    public void setCommonBackToolBar(Toolbar toolbar, TextView tvTitle, String title) {
        tvTitle.setText(title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationContentDescription(R.string.base_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void showTextToast(String toastMessage) {
        final QMUITipDialog tipDialogText = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(toastMessage)
                .create();
        tipDialogText.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                tipDialogText.dismiss();
            }
        }, 1500);
    }

    /**
     * 加载对话框，建一次后复用，文字以第一次为准
     */
    public void showLoadingDialog(String reply) {
        if (tipDialogNetwork == null) {
            tipDialogNetwork = new QMUITipDialog.Builder(mContext)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(reply)
                    .create();
        }
        if (!isFinishing()) {
            tipDialogNetwork.show();
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog("正在加载");
    }

    public void showSuccessDialog(String reply) {
        Toast.makeText(mContext, reply, Toast.LENGTH_LONG).show();
    }

    public void showFallDialog(String reply) {
        Toast.makeText(mContext, reply, Toast.LENGTH_LONG).show();
    }

    public void dimissDialog() {
        if (tipDialogNetwork != null && tipDialogNetwork.isShowing()) {
            tipDialogNetwork.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak the window of this activity.
        dimissDialog();
        super.onDestroy();
    }

    /**
     * 页面跳转
     */
    public void startIntnetActivity(Class<?> className, Bundle bundle) {
        Intent intent = new Intent(mContext, className);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 关闭本地TTS朗读
     */
    public void closeLocalTTS() {
        TTSUtils.getInstance().closeTTS();
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isTabletDevice() {
        return DeviceUtil.isTabletDevice(this);
    }

    /**
     * 设置播放按钮状态，点击前往播放页；没有在播放时打开最近一条播放记录
     */
    public void setIsPlaying(ImageView ivPlay) {
        if (App.getInstance().getPalyingType() != 0) {
            ivPlay.setImageResource(R.drawable.playimage_anmi);
            AnimationDrawable animationDrawable = (AnimationDrawable) ivPlay.getDrawable();
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }
        } else {
            ivPlay.setImageResource(R.mipmap.icon_playing);
        }
        ivPlay.setContentDescription(App.getAppResources().getText(R.string.Hint_play_acitviy));

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserLocalManager.getUserName(mContext) == null) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                App app = App.getInstance();
                if (app.getPalyingType() == 0) {
                    getHistory();
                    return;
                }
                Bundle bundle = new Bundle();
                switch (app.getPalyingType()) {
                    case 1:
                        bundle.putString("dbCode", app.getDbCode());
                        bundle.putString("sysId", app.getSysId());
                        bundle.putString("entranceType", "entranceTypeNavBar");
                        startIntnetActivity(AudioPlayingActivity.class, bundle);
                        break;
                    case 2:
                    case 10:
                        bundle.putSerializable("extra_coll_book", CollBookHelper.getsInstance().findBookById(app.getSysId()));
                        bundle.putString("entranceType", "entranceTypeNavBar");
                        bundle.putString("dbCode", app.getDbCode());
                        bundle.putString("sysId", app.getSysId());
                        bundle.putString("CategoryCode", app.getCategoryCode());
                        bundle.putString("CategoryFullName", app.getCategoryFullName());
                        startIntnetActivity(ReadActivity.class, bundle);
                        break;
                    case 3:
                        bundle.putString("IMGURL", app.getImgUrl());
                        bundle.putString("entranceType", "entranceTypeNavBar");
                        bundle.putString("CategoryCode", app.getCategoryCode());
                        bundle.putString("CategoryFullName", app.getCategoryFullName());
                        bundle.putString("dbCode", app.getDbCode());
                        bundle.putString("sysId", app.getSysId());
                        startIntnetActivity(VideoDetailActivity.class, bundle);
                        break;
                    case 6:
                        bundle.putString("albumId", app.getAlbumId());
                        bundle.putString("trackId", app.getTrackId());
                        startIntnetActivity(TingAlbumPlayingActivity.class, bundle);
                        break;
                    case 8:
                        bundle.putString("albumId", app.getAlbumId());
                        bundle.putInt("chapterIndex", app.getChapterIndex());
                        bundle.putString("entranceType", "entranceTypeNavBar");
                        startIntnetActivity(YunTingAlbumPlayingActivity.class, bundle);
                        break;
                    case 9:
                        bundle.putString("dbCode", app.getDbCode());
                        bundle.putString("sysId", app.getSysId());
                        bundle.putString("entranceType", "entranceTypeNavBar");
                        startIntnetActivity(ZxsyAudioPlayingActivity.class, bundle);
                        break;
                    case 11:
                        bundle.putString("dbCode", app.getDbCode());
                        bundle.putString("sysId", app.getSysId());
                        bundle.putString("entranceType", "entranceTypeNavBar");
                        startIntnetActivity(KukeMusicPlayingActivity.class, bundle);
                        break;
                    case 12:
                        bundle.putString("dbCode", app.getDbCode());
                        bundle.putString("sysId", app.getSysId());
                        bundle.putString("entranceType", "entranceTypeNavBar");
                        startIntnetActivity(TingFmPlayingActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * 获取最近一条阅读/播放记录并跳转（与 BaseFragment 相同）
     */
    private void getHistory() {
        showLoadingDialog();
        String params = "{'UserName':'" + UserLocalManager.getUserName(mContext) + "'}";
        RxHttpUtils.createApi(ReadHistoryApiService.class)
                .SearchHistory("SearchHistory", params, "21", "1").compose(Transformer.<ReadingHistoryDataListBean>switchSchedulers())
                .subscribe(new CommonObserver<ReadingHistoryDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ReadingHistoryDataListBean bean) {
                        if (bean == null) {
                            return;
                        }
                        if (!bean.isHasSubItem()) {
                            dimissDialog();
                            showTextToast("当前没有播放资源");
                            return;
                        }
                        ReadingHistoryDataListBean.ItemsBean item = bean.getItems().get(0);
                        //1 音频；2 电子书；3 视频；4 杂志；6 听云音频; 8 听云电台；9 中信听云；10中信电子书；11 库客听；12 听FM
                        switch (item.getResType()) {
                            case 1:
                                getAudioDetailData(item.getDbCode(), item.getSysId(), item.getLastChapterIndex(), item.getEnterPoint());
                                break;
                            case 2:
                                getEbookDetailData(item);
                                break;
                            case 3:
                                dimissDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("dbCode", item.getDbCode());
                                bundle.putString("sysId", item.getSysId());
                                bundle.putString("CategoryCode", item.getCategoryCode());
                                bundle.putString("IMGURL", item.getCoverUrl());
                                bundle.putString("entranceType", "entranceTypeChapter");
                                startIntnetActivity(VideoDetailActivity.class, bundle);
                                break;
                            case 4:
                                CollBookBean magazine = CollBookHelper.getsInstance().findBookById(item.getSysId());
                                if (magazine == null) {
                                    toMagazineDetail(item);
                                } else {
                                    dimissDialog();
                                    Bundle bundle4 = new Bundle();
                                    bundle4.putSerializable("extra_coll_book", magazine);
                                    bundle4.putString("entranceType", "entranceTypeReader");
                                    bundle4.putInt("detailType", 2);
                                    bundle4.putString("dbCode", item.getDbCode());
                                    bundle4.putString("sysId", item.getSysId());
                                    bundle4.putString("CategoryFullName", item.getCategoryFullName());
                                    bundle4.putInt("chapterIndex", item.getLastChapterIndex());
                                    bundle4.putString("Percent", item.getPercent());
                                    startIntnetActivity(ReadActivity.class, bundle4);
                                }
                                break;
                            case 6:
                                dimissDialog();
                                Bundle bundle6 = new Bundle();
                                bundle6.putString("albumId", item.getSysId());
                                bundle6.putString("trackId", item.getEnterPoint());
                                startIntnetActivity(TingAlbumPlayingActivity.class, bundle6);
                                break;
                            case 8:
                                dimissDialog();
                                Bundle bundle8 = new Bundle();
                                bundle8.putString("albumId", item.getSysId());
                                bundle8.putInt("chapterIndex", item.getLastChapterIndex());
                                bundle8.putString("entranceType", "entranceTypeReader");
                                startService(new Intent(mContext, YunTingMusicService.class));
                                startIntnetActivity(YunTingAlbumPlayingActivity.class, bundle8);
                                break;
                            case 9:
                                getZxsyAudioDetailData(item.getDbCode(), item.getSysId(), item.getLastChapterIndex(), item.getEnterPoint());
                                break;
                            case 10:
                                getZxsyBookDetailData(item);
                                break;
                            case 11:
                                getKukeMusicDetailData(item.getSysId(), item.getLastChapterIndex(), item.getEnterPoint());
                                break;
                            case 12:
                                getTingFmDetailData(item.getSysId(), item.getLastChapterIndex(), item.getEnterPoint());
                                break;
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    private void getEbookDetailData(final ReadingHistoryDataListBean.ItemsBean item) {
        Map<String, String> params = new HashMap<>();
        params.put("RequestType", "GetEbookDetail");
        params.put("DbCode", item.getDbCode());
        params.put("Identifier", item.getSysId());
        RxHttpUtils.createApi(BookApiService.class)
                .GetEbookDetail(params).compose(Transformer.<GetEbookDetailBean>switchSchedulers())
                .subscribe(new CommonObserver<GetEbookDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                    }

                    @Override
                    protected void onSuccess(GetEbookDetailBean detail) {
                        dimissDialog();
                        if (detail.getItems() == null) {
                            showFallDialog("暂无资源");
                            return;
                        }
                        CollBookBean book = CollBookHelper.getsInstance().findBookById(item.getSysId());
                        Bundle bundle = new Bundle();
                        if (book == null) {
                            bundle.putString("dbCode", item.getDbCode());
                            bundle.putString("Identifier", item.getSysId());
                            bundle.putString("IMGURL", item.getCoverUrl());
                            startIntnetActivity(BookDetailActivity.class, bundle);
                            return;
                        }
                        // 章节和文件夹中文件个数一致才算下载完成
                        if (BaseUtils.getFilesNum(detail.getItems().get(0).getTitle())
                                < detail.getItems().get(0).getChapterList().size()) {
                            showFallDialog("资源加载中，请稍候重试");
                            return;
                        }
                        bundle.putSerializable("extra_coll_book", book);
                        bundle.putString("entranceType", "entranceTypeReader");
                        bundle.putInt("detailType", 1);
                        bundle.putString("dbCode", item.getDbCode());
                        bundle.putString("sysId", item.getSysId());
                        bundle.putInt("chapterIndex", item.getLastChapterIndex());
                        bundle.putString("Percent", item.getPercent());
                        startIntnetActivity(ReadActivity.class, bundle);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    private void getAudioDetailData(final String dbCode, final String sysId, final int chapterIndex, final String enterPoint) {
        Map<String, String> params = new HashMap<>();
        params.put("RequestType", "GetAudioDetail");
        params.put("DbCode", dbCode);
        params.put("SysId", sysId);
        RxHttpUtils.createApi(AudioApiService.class)
                .GetAudioDetail(params).compose(Transformer.<GetAudioDetailBean>switchSchedulers())
                .subscribe(new AudioDetailObserver(dbCode, sysId, chapterIndex, enterPoint, AudioPlayingActivity.class));
    }

    private void getZxsyAudioDetailData(final String dbCode, final String sysId, final int chapterIndex, final String enterPoint) {
        RxHttpUtils.createApi(ZxsyApiService.class)
                .GetGoodsInfo("GetGoodsInfo", sysId).compose(Transformer.<GetAudioDetailBean>switchSchedulers())
                .subscribe(new AudioDetailObserver(dbCode, sysId, chapterIndex, enterPoint, ZxsyAudioPlayingActivity.class));
    }

    /**
     * 音频详情取回后启动 MusicService 和播放页
     */
    private class AudioDetailObserver extends CommonObserver<GetAudioDetailBean> {
        private final String dbCode, sysId, enterPoint;
        private final int chapterIndex;
        private final Class<?> player;

        AudioDetailObserver(String dbCode, String sysId, int chapterIndex, String enterPoint, Class<?> player) {
            this.dbCode = dbCode;
            this.sysId = sysId;
            this.chapterIndex = chapterIndex;
            this.enterPoint = enterPoint;
            this.player = player;
        }

        @Override
        protected void onError(String errorMsg) {
            dimissDialog();
            showFallDialog(errorMsg);
        }

        @Override
        protected void onSuccess(GetAudioDetailBean bean) {
            dimissDialog();
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("audioBean", bean);
                bundle.putString("dbCode", dbCode);
                bundle.putString("sysId", sysId);
                bundle.putString("entranceType", "entranceTypeReader");
                bundle.putInt("chapterIndex", chapterIndex);
                bundle.putString("enterPoint", enterPoint);
                startService(new Intent(mContext, MusicService.class));
                startIntnetActivity(player, bundle);
            }
        }

        @Override
        protected boolean isHideToast() {
            return true;
        }
    }

    private void getTingFmDetailData(final String sysId, final int chapterIndex, final String enterPoint) {
        RxHttpUtils.createApi(TingFmApiService.class)
                .GetTTFMAudios("GetTTFMAudios", sysId, 3, 1).compose(Transformer.<TingFmDetailBean>switchSchedulers())
                .subscribe(new CommonObserver<TingFmDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(TingFmDetailBean bean) {
                        dimissDialog();
                        if (bean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TingFmBean", bean);
                            bundle.putString("dbCode", "TingFm");
                            bundle.putString("sysId", sysId);
                            bundle.putString("entranceType", "entranceTypeListen");
                            bundle.putInt("chapterIndex", chapterIndex);
                            bundle.putString("enterPoint", enterPoint);
                            startService(new Intent(mContext, TingFmService.class));
                            startIntnetActivity(TingFmPlayingActivity.class, bundle);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    private void getKukeMusicDetailData(final String sysId, final int chapterIndex, final String enterPoint) {
        RxHttpUtils.createApi(KukeApiService.class)
                .GetCatalogueDetails("GetCatalogueDetails", sysId, "1").compose(Transformer.<KukeCatalogueDetailsBean>switchSchedulers())
                .subscribe(new CommonObserver<KukeCatalogueDetailsBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(KukeCatalogueDetailsBean bean) {
                        dimissDialog();
                        if (bean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("kukeBean", bean);
                            bundle.putString("dbCode", "KukeMusic");
                            bundle.putString("sysId", sysId);
                            bundle.putString("entranceType", "entranceTypeListen");
                            bundle.putInt("chapterIndex", chapterIndex);
                            bundle.putString("enterPoint", enterPoint);
                            startService(new Intent(mContext, KukeMusicService.class));
                            startIntnetActivity(KukeMusicPlayingActivity.class, bundle);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    private void getZxsyBookDetailData(final ReadingHistoryDataListBean.ItemsBean item) {
        RxHttpUtils.createApi(ZxsyApiService.class)
                .GetBookGoodsInfo("GetGoodsInfo", item.getSysId()).compose(Transformer.<GetZxsyEbookDetailBean>switchSchedulers())
                .subscribe(new CommonObserver<GetZxsyEbookDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(GetZxsyEbookDetailBean detail) {
                        dimissDialog();
                        if (detail.getChapterList() == null) {
                            showFallDialog("暂无资源");
                            return;
                        }
                        CollBookBean book = CollBookHelper.getsInstance().findBookById(item.getSysId());
                        Bundle bundle = new Bundle();
                        if (book == null) {
                            bundle.putString("dbCode", item.getDbCode());
                            bundle.putString("Identifier", item.getSysId());
                            bundle.putString("IMGURL", item.getCoverUrl());
                            startIntnetActivity(ZxsyBookDetailActivity.class, bundle);
                            return;
                        }
                        if (BaseUtils.getFilesNum(detail.getTitle()) < detail.getChapterList().size()) {
                            showFallDialog("资源加载中，请稍候重试");
                            return;
                        }
                        bundle.putSerializable("extra_coll_book", book);
                        bundle.putString("entranceType", "entranceTypeReader");
                        bundle.putInt("detailType", 1);
                        bundle.putString("dbCode", item.getDbCode());
                        bundle.putString("sysId", item.getSysId());
                        bundle.putInt("chapterIndex", item.getLastChapterIndex());
                        bundle.putString("Percent", item.getPercent());
                        startIntnetActivity(ReadActivity.class, bundle);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * 杂志：sysId 形如 "资源id&期刊id"
     */
    private void toMagazineDetail(final ReadingHistoryDataListBean.ItemsBean item) {
        final String[] idArray = item.getSysId().split("&");
        Map<String, Object> mMapParams = new HashMap<>();
        mMapParams.put("op", 20010);
        mMapParams.put("time", TimeUtils.getCurrTimestamp());
        mMapParams.put("instanceId", 13728);
        mMapParams.put("resourceType", 1);
        mMapParams.put("issueIds", idArray[1]);
        mMapParams.put("sign", SignUtils.getSignStr(mMapParams));
        RxHttpUtils.createApi(MagazineApiService.class)
                .getPeriodicCategory(mMapParams).compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show("获取数据出错，无法跳转！");
                    }

                    @Override
                    protected void onSuccess(String json) {
                        dimissDialog();
                        GetMagazineListBean magazine = GsonUtils.parseJsonToBean(json, GetMagazineListBean.class);
                        if (magazine == null || magazine.getStatus() != 0
                                || magazine.getData() == null || magazine.getData().size() == 0) {
                            ToastUtilsShow.show("获取数据出错，无法跳转！");
                            return;
                        }
                        GetMagazineListBean.DataBean dataBean = magazine.getData().get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("resourceId", idArray[0]);
                        bundle.putString("issueId", idArray[1]);
                        bundle.putString("imgUrl", item.getCoverUrl());
                        bundle.putString("bookName", item.getTitle());
                        bundle.putString("CategoryFullName", item.getCategoryFullName());
                        bundle.putString("CategoryCode", item.getCategoryCode());
                        bundle.putString("intro", dataBean.getText());
                        bundle.putString("issueName", dataBean.getIssueName());
                        startIntnetActivity(MagazineDetailActivity.class, bundle);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}
