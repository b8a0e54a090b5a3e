/*
 * Shows the detail screen for one audio resource, identified by the "sysId" and "dbCode" intent
 * extras. The detail request fills the header, cover and a chapter list that starts folded to
 * three rows, and then chains a related-records request into a recommendation grid. Reading
 * history reported through hasSubItem sets the chapter and position that playback resumes from.
 * Bookshelf status reported through isCollect decides whether the shelf button adds or removes the
 * resource. Clicks start MusicService together with AudioPlayingActivity, open the download,
 * comment and share flows, or open related resources.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.AudioApiService;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.api.HelperApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.model.GetHelperDataListBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.AudioChapterAdapter;
import com.misabex.blindLibrary.model.adapter.BookDetailRecommendAdapter;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.impl.CommonCollect;
import com.misabex.blindLibrary.view.impl.CommonHistory;
import com.misabex.blindLibrary.view.impl.CommonIntegral;
import com.misabex.blindLibrary.view.impl.ICollect;
import com.misabex.blindLibrary.view.impl.IReadHistory;
import com.misabex.blindLibrary.view.widget.dialog.ShareDialog;
import com.misabex.blindLibrary.view.widget.palyer.PUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the callback target for CommonHistory (hasSubItem) and CommonCollect (isCollect), so
 * shared fields such as chapterIndex, enterPoint and isCollection are written both by those
 * callbacks and by this screen's own network observers.
 */
public class AudioDetailActivity extends BaseActivity implements IReadHistory, ICollect {

    @BindView(R.id.tv_bookname)
    TextView tvBookname;

    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.rv_audiodetails)
    RecyclerView rvAudiodetails;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.tv_helperlist)
    TextView tvHelperList;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_read)
    LinearLayout llRead;

    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_bookrack)
    TextView tvBookrack;
    @BindView(R.id.tv_chapter_size)
    TextView tvChapterSize;


    /**
     * Resource id from the intent, compared with App's current sysId to decide whether starting
     * playback earns read credits.
     */
    private String sysId;

    private String dbCode;
    /**
     * Null until the detail request succeeds; onViewClicked refuses every action while it or its
     * chapter list is null.
     */
    private GetAudioDetailBean audiobean;
    private AudioChapterAdapter audioChapterAdapter;
    /**
     * Fold/unfold footer for the chapter list, attached to the adapter only when there are more
     * than three chapters.
     */
    private View footView;
    private TextView tvFoot;
    private ImageView ivFoot;
    /**
     * True while the adapter shows only the first three chapters; the footer click flips it.
     */
    private boolean isPackup = true;
    /**
     * Set from the CommonCollect lookup and after add/delete succeeds; decides whether the shelf
     * button adds or removes.
     */
    private boolean isCollection;
    private CommonCollect commonCollect;
    private CommonHistory commonHistory;
    /**
     * Cover bitmap captured by Glide for the share dialog; stays null until the image loads.
     */
    private Bitmap mShareBitmap;
    private BookDetailRecommendAdapter recommendAdapter;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_autdiodetails)
    ImageView ivAutdiodetails;
    @BindView(R.id.tv_des_chapter)
    TextView tvChapter;


    CommonIntegral commonIntegral;

    /**
     * Chapter passed to the player by startAudioPlaying: 0 unless hasSubItem finds a history
     * entry.
     */
    private int chapterIndex = 0;//播放下标
    /**
     * Saved playback position from history, passed to the player as-is; stays null when there is
     * no history.
     */
    private String enterPoint=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        ButterKnife.bind(this);
        // Title starts empty and is replaced by the resource title once the detail response
        // arrives.
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");
        BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon, false);
        // initView must run before initData so the adapter, footer and CommonIntegral exist before
        // the detail response is applied.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-run on every return to this screen so the toolbar's right icon reflects whether
        // something is currently playing.
        setIsPlaying(this.ivCommonRight);
    }

    private void initView() {
        sysId = getIntent().getStringExtra("sysId");
        dbCode = getIntent().getStringExtra("dbCode");
        commonIntegral = new CommonIntegral(mContext);
        // On tablets the cover is enlarged to 141x200 dp and the chapter-related labels get larger
        // text.
        if (DeviceUtil.isTabletDevice(this)) {
            ViewGroup.LayoutParams params = ivAutdiodetails.getLayoutParams();
            params.width = PUtil.dip2px(this, 141);
            params.height = PUtil.dip2px(this, 200);
            ivAutdiodetails.setLayoutParams(params);
            tvChapter.setTextSize(20);
            tvChapterSize.setTextSize(18);
            tvHelperList.setTextSize(20);
        }
        // The status query is sent immediately; its answer arrives later in isCollect, which calls
        // displayCollection.
        commonCollect = new CommonCollect(mContext, AudioDetailActivity.this);
        // Request body is built by hand as a single-quoted JSON-like string with the stored user
        // name and this sysId.
        String jsonObj = "{'UserName':'" + UserLocalManager.getUserName(mContext) +
                "','SysId':'" + sysId +
                "'}";
        commonCollect.selectCollectForResource(jsonObj);

        // Inflated without a parent; the adapter adds it as a footer in the detail success
        // handler.
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview_personlist, null);
        tvFoot = footView.findViewById(R.id.tv_foot);
        ivFoot = footView.findViewById(R.id.iv_foot);
        if (DeviceUtil.isTabletDevice(this)) {
            tvFoot.setTextSize(20);
            ViewGroup.LayoutParams params = ivFoot.getLayoutParams();
            params.width = PUtil.dip2px(ivFoot.getContext(), 16);
            params.height = PUtil.dip2px(ivFoot.getContext(), 16);
            ivFoot.setLayoutParams(params);
        }
        // Toggles the chapter list between the first three items and the full list. Example: with
        // 10 chapters, the folded view shows items 0–2; one click shows all 10 and switches the
        // label and arrow; another click goes back to subList(0, 3).
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPackup) {
                    // The footer is attached only for lists longer than three, so this size check
                    // holds whenever the footer can be clicked.
                    if (audiobean.getSubItemList().size() >= 3) {
                        audioChapterAdapter.setNewData(audiobean.getSubItemList().subList(0, 3));
                    }
                    isPackup = true;
                    tvFoot.setText("查看更多章节");
                    ivFoot.setImageResource(R.mipmap.icon_xia);
                } else {
                    audioChapterAdapter.setNewData(audiobean.getSubItemList());
                    isPackup = false;
                    tvFoot.setText("收起更多");
                    ivFoot.setImageResource(R.mipmap.icon_shang);
                }
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAudiodetails.setLayoutManager(mLinearLayoutManager);

        // Starts empty; rows are supplied by setNewData after the detail loads.
        audioChapterAdapter = new AudioChapterAdapter(null);
        rvAudiodetails.setAdapter(audioChapterAdapter);
        // The folded list is a prefix of the full chapter list, so the clicked position is also
        // the chapter's index in audiobean.
        audioChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Credits are not requested again when this same resource is already the one App
                // reports as playing with type 1.
                if (!(sysId.equals(App.getInstance().getSysId()) && App.getInstance().getPalyingType() == 1)) {
                    SendAddReadLogBean readLogBean = new SendAddReadLogBean();
                    readLogBean.setUserName(UserLocalManager.getUserName(mContext));
                    readLogBean.setCredits("2");
                    readLogBean.setPlatform("2");
                    readLogBean.setDbCode(dbCode);
                    readLogBean.setSysId(sysId);
                    readLogBean.setResType("1");
                    // The chapter index is sent as a string; credit and platform values are fixed
                    // strings.
                    readLogBean.setChapterIndex(position+"");
                    String jsonObj1 = new Gson().toJson(readLogBean);
                    commonIntegral.addReadIntegral(jsonObj1);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("audioBean", audiobean);
                bundle.putString("dbCode", dbCode);
                bundle.putString("sysId", sysId);
                bundle.putString("entranceType", "entranceTypeChapter");
                bundle.putInt("chapterIndex", position);
                bundle.putString("enterPoint", enterPoint);
                //启动进入播放模式
                startService(new Intent(mContext, MusicService.class));
                startIntnetActivity(AudioPlayingActivity.class, bundle);
            }
        });
    }

    @Override
    public void hasSubItem(boolean hasHistory, ReadingHistoryDataListBean bean) {
        if (hasHistory) {
            tvRead.setText("继续播放");
            chapterIndex = bean.getItems().get(0).getLastChapterIndex();
            enterPoint=bean.getItems().get(0).getEnterPoint();
        } else {
            addHistory();
        }
    }

    private void initData() {
        // The loading dialog is closed on detail error, on a null detail, or by the
        // related-records observer that this request chains into.
        showLoadingDialog();
        commonHistory = new CommonHistory(mContext, this);
        Map<String, String> map = new HashMap<>();
        map.put("RequestType", "GetAudioDetail");
        map.put("DbCode", dbCode);
        map.put("SysId", sysId);
        RxHttpUtils
                .createApi(AudioApiService.class)
                .GetAudioDetail(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetAudioDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                    }

                    @Override
                    protected void onSuccess(GetAudioDetailBean bean) {
                        if (bean != null) {
                            // A resource without chapters but with a non-empty audio URL is
                            // wrapped as a one-chapter list, with chapterIndex 1, so the chapter
                            // UI and player can treat it like a multi-chapter item.
                            if (bean.getSubItemList() == null) {
                                if (bean.getAudioUrl() != null && !"".equals(bean.getAudioUrl())) {

                                    GetAudioDetailBean.SubItemListBean subItemListBean = new GetAudioDetailBean.SubItemListBean();
                                    subItemListBean.setTitle(bean.getTitle());
                                    subItemListBean.setAudioUrl(bean.getAudioUrl() + "");
                                    subItemListBean.setChapterIndex(1);
                                    subItemListBean.setKeyWords(bean.getKeyWords());
                                    List<GetAudioDetailBean.SubItemListBean> listBeans = new ArrayList<>();
                                    listBeans.add(subItemListBean);
                                    bean.setSubItemList(listBeans);
                                }
                            }
                            // audiobean must be set before selectHistory runs, because hasSubItem
                            // may call addHistory, which reads it.
                            audiobean = bean;
                            commonHistory.selectHistory(sysId);
                            setCommonBackToolBar(toolbarCommon, tvTitleCommon, bean.getTitle());
                            // The author is parsed out of the free-text detail block by getAuthor.
                            tvAuthor.setText(getAuthor(bean.getDetailInfo()));
                            tvBookname.setText(bean.getTitle());
                            tvIntro.setText(bean.getAbstract());
                            // Text sizes are fixed per device class here rather than taken from
                            // the layout.
                            tvIntro.setTextSize(DeviceUtil.isTabletDevice(tvIntro.getContext()) ? 22 : 12);
                            tvAuthor.setTextSize(DeviceUtil.isTabletDevice(tvAuthor.getContext()) ? 20 : 10);
                            tvBookname.setTextSize(DeviceUtil.isTabletDevice(tvBookname.getContext()) ? 24 : 14);
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.default_bookicon)
                                    .error(R.mipmap.default_bookicon);
                            // Loaded as a Bitmap through a SimpleTarget so the same image can be
                            // kept for sharing and also shown in the cover view.
                            Glide.with(AudioDetailActivity.this)
                                    .asBitmap()
                                    .load(bean.getImageUrl())
                                    .apply(options)
                                    .into(new SimpleTarget<Bitmap>() {

                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            mShareBitmap=resource;
                                            ivAutdiodetails.setImageBitmap(resource);
                                        }
                                    });
                            // Shows the chapter count and folds long lists. Example: 5 chapters
                            // give "共5章", attach the footer and show 3 rows; exactly 3 chapters
                            // show all rows with no footer.
                            if (bean.getSubItemList() != null) {
                                if (bean.getSubItemList().size() > 0) {
                                    tvChapterSize.setText("共" + bean.getSubItemList().size() + "章");
                                    if (audiobean.getSubItemList().size() > 3) {
                                        audioChapterAdapter.setFooterView(footView);
                                        audioChapterAdapter.setNewData(bean.getSubItemList().subList(0, 3));
                                    } else {
                                        audioChapterAdapter.setNewData(bean.getSubItemList());
                                    }
                                }
                            }
                            // The related-records request runs only after a non-null detail and
                            // closes the loading dialog when it finishes.
                            getHelperDataList(bean.getKeyWords(), bean.getTitle());
                        } else {
                            dimissDialog();
                        }

                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Writes a first-time history record for this resource at chapter 0 with a zero formatted
     * position, using the first chapter's title. It does nothing when there are no chapters.
     */
    private void addHistory() {
        if (audiobean != null) {
            if (audiobean.getSubItemList() != null) {
                if (audiobean.getSubItemList().size() > 0) {
                    ReadHistoryBean bookAddBookshelfBean = new ReadHistoryBean();
                    bookAddBookshelfBean.setUserName(UserLocalManager.getUserName(mContext));
                    bookAddBookshelfBean.setTitle(audiobean.getSubItemList().get(0).getTitle());
                    bookAddBookshelfBean.setDbCode(dbCode);
                    bookAddBookshelfBean.setSysId(sysId);
                    bookAddBookshelfBean.setResType("1");
                    bookAddBookshelfBean.setCategoryCode(audiobean.getCategoryCode());
                    bookAddBookshelfBean.setLastChapterIndex(0);
                    bookAddBookshelfBean.setEnterPoint(TimeUtils.formatDuration(0));
                    bookAddBookshelfBean.setBookTitle(audiobean.getTitle());
                    bookAddBookshelfBean.setCoverUrl(audiobean.getImageUrl());
                    bookAddBookshelfBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
                    // Called statically, so the record is sent without any result reported back to
                    // this screen.
                    CommonHistory.addHistory(GsonUtils.toJson(bookAddBookshelfBean));
                }
            }
        }
    }


    /**
     * The guard applies to every button, including share, comment and bookshelf, until a detail
     * with a chapter list has loaded.
     */
    @OnClick({R.id.ll_share, R.id.ll_comment, R.id.iv_audiodownload, R.id.ll_collection, R.id.ll_read})
    public void onViewClicked(View view) {
        if (audiobean == null || audiobean.getSubItemList() == null) {
            showFallDialog("暂无资源");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_share://分享
                ShareDialog shareDialog = new ShareDialog(mContext);
                // mShareBitmap may still be null if the cover has not finished loading.
                shareDialog.share(audiobean.getUrl(), audiobean.getTitle(), mShareBitmap, audiobean.getAbstract(), dbCode, sysId, "1");
                shareDialog.show();
                break;

            // Builds a copy of the resource that holds only chapters not yet in the download
            // database and opens the download picker with it.
            case R.id.iv_audiodownload:
                List<DownLoadChapter> allChapter = DownloadDBTools.getDownloadAllChapter(sysId);
                GetAudioDetailBean backBean = new GetAudioDetailBean();
                backBean.setTitle(audiobean.getTitle());
                backBean.setDetailInfo(audiobean.getDetailInfo());
                backBean.setImageUrl(audiobean.getImageUrl());
                List<GetAudioDetailBean.SubItemListBean> subItemListBeans = new ArrayList<>();
                for (int i = 0; i < audiobean.getSubItemList().size(); i++) {
                    boolean haveIs = false;
                    for (int n = 0; n < allChapter.size(); n++) {
                        // Downloaded chapters are matched by comparing their stored chapterId with
                        // the zero-based position as a string. Example: with 4 chapters and stored
                        // ids "0" and "2", only chapters 1 and 3 are offered.
                        if (allChapter.get(n).getChapterId().equals(i + "")) {
                            haveIs = true;
                        }
                    }
                    if (!haveIs) {
                        // The chapter objects come from audiobean's own list, so their
                        // chapterIndex is set to the zero-based position before they are added to
                        // the new list.
                        audiobean.getSubItemList().get(i).setChapterIndex(i);
                        subItemListBeans.add(audiobean.getSubItemList().get(i));
                    }
                }
                // When every chapter is already downloaded, only a toast is shown and no screen
                // opens.
                if (subItemListBeans.size() > 0) {
                    backBean.setSubItemList(subItemListBeans);
                    Bundle lastBundle = new Bundle();
                    lastBundle.putSerializable("audioBean", backBean);
                    lastBundle.putString("sysId", sysId);
                    startIntnetActivity(AudioChaptersDownloadActivity.class, lastBundle);
                } else {
                    ToastUtilsShow.show("下载管理已存在当前资源，请查看！");
                }
                break;
            case R.id.ll_collection:
                // The branch depends on isCollection, which the lookup callback or a previous
                // add/delete has set.
                if (!isCollection)
                    addCollection();
                else
                    delCollection();
                break;
            case R.id.ll_comment:
                // Comments are always opened for chapter "0" with resType "1", whichever chapter
                // the user was on.
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("dbCode", dbCode);
                intent.putExtra("sysId", sysId);
                intent.putExtra("chapterIndex", "0");
                intent.putExtra("resType", "1");
                startActivity(intent);
                break;
            case R.id.ll_read:
                startAudioPlaying();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the player at the history chapter and position, or at chapter 0 with a null position
     * when there is none. Credits are requested after the player starts, with the same
     * already-playing check as the chapter click.
     */
    public void startAudioPlaying() {

        Bundle audioBundle = new Bundle();
        audioBundle.putSerializable("audioBean", audiobean);
        audioBundle.putString("dbCode", dbCode);
        audioBundle.putString("sysId", sysId);
        audioBundle.putString("entranceType", "entranceTypeReader");
        audioBundle.putInt("chapterIndex", chapterIndex);
        audioBundle.putString("enterPoint",enterPoint);
        //启动进入播放模式
        startService(new Intent(mContext, MusicService.class));
        startIntnetActivity(AudioPlayingActivity.class, audioBundle);
        if (!(sysId.equals(App.getInstance().getSysId()) && App.getInstance().getPalyingType() == 1)) {
            SendAddReadLogBean readLogBean = new SendAddReadLogBean();
            readLogBean.setUserName(UserLocalManager.getUserName(mContext));
            readLogBean.setCredits("2");
            readLogBean.setPlatform("2");
            readLogBean.setDbCode(dbCode);
            readLogBean.setSysId(sysId);
            readLogBean.setResType("1");
            readLogBean.setChapterIndex(chapterIndex+"");
            String jsonObj = new Gson().toJson(readLogBean);
            commonIntegral.addReadIntegral(jsonObj);
        }
    }

    /**
     * The icon, the accessibility content description and the visible label all change together,
     * so screen readers and the visible text agree on the button's next action.
     */
    private void displayCollection() {
        if (isCollection) {
            ivCollection.setImageResource(R.mipmap.icon_collection_check);
            llCollection.setContentDescription("移除书架");
            tvBookrack.setText("移除书架");
        } else {
            ivCollection.setImageResource(R.mipmap.icon_collection);
            llCollection.setContentDescription("加入书架");
            tvBookrack.setText("加入书架");
        }
    }

    @Override
    public void isCollect(boolean status) {
        if (status) {
            this.isCollection = true;
        } else {
            this.isCollection = false;
        }
        displayCollection();
    }

    @Override
    public void isAddCollect(boolean status) {

    }

    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> list) {

    }

    /**
     * Sends the add request as a form map with requestType and a JSON body built from
     * SendCollectionBean. The raw string response is parsed into SubmitReturnBean.
     */
    private void addCollection() {
        showLoadingDialog();
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType("1");
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        sendCollectionBean.setTitle(audiobean.getTitle());
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);
        sendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        sendCollectionBean.setCoverUrl(audiobean.getImageUrl());
        String jsonObj = GsonUtils.toJson(sendCollectionBean);
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "AddCollect");
        map.put("jsonObj", jsonObj);
        RxHttpUtils
                .createApi(CollectApiService.class)
                .collect(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String json) {
                        dimissDialog();
                        // If parsing yields null, only the dialog is dismissed and no message is
                        // shown.
                        SubmitReturnBean submitReturnBean = GsonUtils.parseJsonToBean(json, SubmitReturnBean.class);
                        if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                            showSuccessDialog("成功加入书架");
                            isCollection = true;
                            displayCollection();
                        } else if (submitReturnBean != null) {
                            showFallDialog(submitReturnBean.getMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * The delete request identifies the shelf entry by user name, dbCode and sysId, reusing
     * SendReadHistoryBean as the body.
     */
    private void delCollection() {
        showLoadingDialog();
        String username = UserLocalManager.getUserName(mContext);
        SendReadHistoryBean historyBean = new SendReadHistoryBean();
        historyBean.setUserName(username);
        historyBean.setDbCode(dbCode);
        historyBean.setSysId(sysId);
        String jsonObj = GsonUtils.toJson(historyBean);
        RxHttpUtils
                .createApi(CollectApiService.class)
                .DeleteCollect("DeleteCollect", jsonObj)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturnBean) {
                        dimissDialog();
                        if (submitReturnBean != null && submitReturnBean.isSuccess()) {
                            showSuccessDialog("成功移除书架");
                            isCollection = false;
                            displayCollection();
                        } else if (submitReturnBean != null) {
                            // A refusal is shown as a toast here, while addCollection shows it in
                            // a failure dialog.
                            ToastUtilsShow.show(submitReturnBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Sets up the recommendation grid and loads related records that match the keywords and title.
     */
    private void getHelperDataList(String keywords, String title) {
        // Six columns on tablets and three on phones; with the nine-item cap below, that is up to
        // three rows on a phone.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, DeviceUtil.isTabletDevice(this) ? 6 : 3);
        rvRecommend.setLayoutManager(mGridLayoutManager);

        recommendAdapter = new BookDetailRecommendAdapter(null);
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes by a case-insensitive substring of the item's dbCode: "sound" opens
                // another instance of this screen, "ebook" opens the book detail, "video" opens
                // the video detail. Items matching none of these do nothing on click.
                GetHelperDataListBean.ItemsBean itemsBean = (GetHelperDataListBean.ItemsBean) adapter.getItem(position);
                String code = itemsBean.getDbCode();
                if (code != null && code.toLowerCase().contains("sound")) {
                    Intent intent = new Intent(AudioDetailActivity.this, AudioDetailActivity.class);
                    intent.putExtra("dbCode", itemsBean.getDbCode());
                    intent.putExtra("sysId", itemsBean.getSysId());
                    intent.putExtra("IMGURL", itemsBean.getImageUrl());
                    intent.putExtra("CategoryFullName", "有声读物-" + itemsBean.getTitle());
                    intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                    startActivity(intent);
                } else if (code != null && code.toLowerCase().contains("ebook")) {
                    Intent intent = new Intent(AudioDetailActivity.this, BookDetailActivity.class);
                    intent.putExtra("dbCode", itemsBean.getDbCode());
                    // The book detail screen receives the sysId under the "Identifier" key, not
                    // "sysId".
                    intent.putExtra("Identifier", itemsBean.getSysId());
                    intent.putExtra("IMGURL", itemsBean.getImageUrl());
                    intent.putExtra("CategoryFullName", "电子图书-" + itemsBean.getTitle());
                    intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                    startActivity(intent);
                } else if (code != null && code.toLowerCase().contains("video")) {
                    Intent intent = new Intent(AudioDetailActivity.this, VideoDetailActivity.class);
                    intent.putExtra("dbCode", itemsBean.getDbCode());
                    intent.putExtra("sysId", itemsBean.getSysId());
                    intent.putExtra("IMGURL", itemsBean.getImageUrl());
                    intent.putExtra("entranceType", "entranceTypeChapter");
                    intent.putExtra("CategoryFullName", "视频课程-" + itemsBean.getTitle());
                    intent.putExtra("CategoryCode", itemsBean.getCategoryCode());
                    startActivity(intent);
                }

            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("requestType", "GetRelatedRecord");
        map.put("searchField", "KeyWords");
        // Null keywords are sent as an empty string, while the title is passed through unchanged.
        map.put("searchWords", keywords == null ? "" : keywords);
        map.put("title", title);
        map.put("tableName", dbCode);
        // sourceType is the Integer 1, which is why this map is typed String to Object.
        map.put("sourceType", 1);
        RxHttpUtils
                .createApi(HelperApiService.class)
                .GetRelatedRecord(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetHelperDataListBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // This observer closes the loading dialog opened in initData, as the last
                        // request in that chain.
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(GetHelperDataListBean helperListBean) {
                        dimissDialog();
                        // The heading stays hidden unless at least one related item comes back,
                        // and at most the first nine are shown.
                        if (helperListBean != null && helperListBean.getItems() != null) {
                            if (helperListBean.getItems().size() > 0) {
                                tvHelperList.setVisibility(View.VISIBLE);
                                List<GetHelperDataListBean.ItemsBean> itemsBeans = helperListBean.getItems();
                                if (itemsBeans.size() > 9) {
                                    recommendAdapter.setNewData(itemsBeans.subList(0, 9));
                                } else {
                                    recommendAdapter.setNewData(itemsBeans);
                                }
                            }
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });

    }


    /**
     * Takes the text from the first "作者" up to the next newline and drops the first three
     * characters. Example: "X\n作者:ABC\nY" gives zjInfo "作者:ABC\nY", nextLine 6, and result "ABC".
     * With no newline after the label, or one within the first three characters, the result is "".
     */
    private String getAuthor(String bookInfoText) {
        String author = "";
        if (bookInfoText != null) {
            if (bookInfoText.contains("作者")) {
                String zjInfo = bookInfoText.substring(bookInfoText.indexOf("作者"));
                int nextLine = zjInfo.indexOf("\n");
                if (nextLine > 2) {
                    // skip the "作者" label and the separator after it
                    author = zjInfo.substring(3, nextLine);
                }
            }
        }
        return author;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
