/*
 * Shows one audiobook's detail screen for the sysId and dbCode passed in the launching intent,
 * fetching its details through GetGoodsInfo and filling cover, title, author, intro and a chapter
 * list that starts collapsed to three rows behind a toggling footer. Collection state is queried
 * in initView and flipped by add or delete requests; the read-history query is sent only after the
 * details arrive, and its callback either stores the saved chapter and position or adds a new
 * history record. Playing starts MusicService and opens ZxsyAudioPlayingActivity with the detail
 * bean, chapter index and enter point, sending read credits unless App already reports this
 * resource with playing type 9. Download removes chapters already stored locally before opening
 * the download screen.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.api.ZxsyApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.model.ReadHistoryBean;
import com.misabex.blindLibrary.model.ReadingHistoryDataListBean;
import com.misabex.blindLibrary.model.SendAddReadLogBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.AudioChapterAdapter;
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
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 有声书详情
 */

public class ZxsyAudioDetailActivity extends BaseActivity implements IReadHistory, ICollect {
    @BindView(R.id.iv_autdiodetails)
    ImageView ivAudioDetails;
    @BindView(R.id.tv_bookname)
    TextView tvBookName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.rv_audiodetails)
    RecyclerView rvAudioDetails;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_read)
    LinearLayout llRead;
    @BindView(R.id.tv_des_chapter)
    TextView tvChapter;
    @BindView(R.id.tv_chapter_size)
    TextView tvChapterSize;
    private AudioChapterAdapter mAudioChapterAdapter;
    private View footView;
    /**
     * True while the list shows only the first three chapters; the footer click flips it and swaps
     * the adapter data accordingly.
     */
    private boolean isPackup = true;
    private TextView tvFoot;
    private ImageView ivFoot;
    /**
     * Stays null until GetGoodsInfo succeeds; onViewClicked, the footer and addHistory all read
     * it, so each of them depends on the details having loaded.
     */
    private GetAudioDetailBean audiobean;
    private CommonCollect commonCollect;
    private CommonHistory commonHistory;
    CommonIntegral commonIntegral;
    /**
     * Cover bitmap delivered by Glide and handed to the share dialog; it is still null if share is
     * pressed before the cover has loaded.
     */
    private Bitmap mShareBitmap;
    @BindView(R.id.tv_helperlist)
    TextView tvHelperList;
    /**
     * Chapter and position to resume from, set by hasSubItem from the first history record; they
     * stay 0 and null when no history exists, and startAudioPlaying passes them to the player.
     */
    private int chapterIndex = 0;
    private String enterPoint = null;
    @BindView(R.id.tv_bookrack)
    TextView tvBookrack;

    /**
     * Mirrors the server's collection state; set by the isCollect callback and by successful add
     * or delete requests, and it decides which request the collection button sends.
     */
    private boolean isCollection;

    // 传来的
    private String sysId;
    private String dbCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        // Views must be bound before setCommonBackToolBar and initView touch them.
        ButterKnife.bind(this);
        // The title is left empty here and replaced with the book title once the details arrive.
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"");
        BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon,false);
        // initView must run first because it reads sysId and dbCode from the intent, and the
        // detail request in initData sends sysId.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-run on every resume, so the right toolbar icon is passed to the base-class
        // setIsPlaying each time the user returns from the player.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        sysId = getIntent().getStringExtra("sysId");
        dbCode = getIntent().getStringExtra("dbCode");
        commonIntegral = new CommonIntegral(mContext);
        // Tablets get a larger 141x200 dp cover and larger text sizes; phones keep the layout's
        // values.
        if (DeviceUtil.isTabletDevice(this)) {
            ViewGroup.LayoutParams layoutParams = ivAudioDetails.getLayoutParams();
            layoutParams.width = PUtil.dip2px(this, 141);
            layoutParams.height = PUtil.dip2px(this, 200);
            ivAudioDetails.setLayoutParams(layoutParams);
            tvIntro.setTextSize(16);
            tvAuthor.setTextSize(20);
            tvBookName.setTextSize(24);
            tvChapter.setTextSize(20);// 目录
            tvChapterSize.setTextSize(18);//几章
            tvHelperList.setTextSize(20);//助听屏列表
        }

        // 判断是否已经收藏
        commonCollect = new CommonCollect(mContext, this);
        // JSON is built by string concatenation with single-quoted keys; the server's answer comes
        // back through the isCollect callback.
        String json = "{\'UserName\':\'" + UserLocalManager.getUserName(mContext)
                + "\',\'SysId\':\'" + sysId + "\'}";
        commonCollect.selectCollectForResource(json);

        // Inflated without a parent and attached as the adapter footer only in initData, when the
        // book has more than three chapters.
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview_personlist, null);
        tvFoot = footView.findViewById(R.id.tv_foot);

        ivFoot = footView.findViewById(R.id.iv_foot);

        if (DeviceUtil.isTabletDevice(this)) {
            tvFoot.setTextSize(20);
            ViewGroup.LayoutParams layoutParams = ivFoot.getLayoutParams();
            layoutParams.width = PUtil.dip2px(ivFoot.getContext(), 16);
            layoutParams.height = PUtil.dip2px(ivFoot.getContext(), 16);
            ivFoot.setLayoutParams(layoutParams);
        }

        // Example with 10 chapters: the list shows chapters 0 to 2; a tap shows all 10 and sets
        // isPackup false, and a second tap goes back to subList(0, 3).
        footView.setOnClickListener(view -> {
            if (!isPackup) {
                // 只有点击了展开更多之后才会更改数据
                if (audiobean.getSubItemList().size() >= 3) {
                    // subList is a view backed by the bean's list, not a copy.
                    mAudioChapterAdapter.setNewData(audiobean.getSubItemList().subList(0, 3));
                }
                isPackup = true;
                tvFoot.setText("查看更多章节");
                ivFoot.setImageResource(R.mipmap.icon_xia);
            } else {
                mAudioChapterAdapter.setNewData(audiobean.getSubItemList());
                isPackup = false;
                tvFoot.setText("收起更多");
                ivFoot.setImageResource(R.mipmap.icon_shang);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAudioDetails.setLayoutManager(layoutManager);
        mAudioChapterAdapter = new AudioChapterAdapter(null);
        rvAudioDetails.setAdapter(mAudioChapterAdapter);

        // position indexes getSubItemList directly, because the collapsed list is always a prefix
        // of the full list.
        mAudioChapterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reading points are sent only when this resource is not the one App reports as
            // current, or when the playing type is other than 9 (ZXSY). Reopening what is already
            // playing earns nothing.
            if (!sysId.equals(App.getInstance().getSysId()) || App.getInstance().getPalyingType() != 9) {
                // 添加阅读积分
                SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
                sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
                sendAddReadLogBean.setCredits("2");
                sendAddReadLogBean.setPlatform("2");
                sendAddReadLogBean.setDbCode(dbCode);
                sendAddReadLogBean.setSysId(sysId);
                sendAddReadLogBean.setResType(String.valueOf(9));
                sendAddReadLogBean.setChapterIndex(position + "");
                Gson gson = new Gson();
                String entity = gson.toJson(sendAddReadLogBean);
                commonIntegral.addReadIntegral(entity);
            }

            // The player reads these keys; "entranceTypeChapter" marks a start from a tapped
            // chapter, unlike "entranceTypeReader" used by startAudioPlaying.
            Bundle bundle = new Bundle();
            bundle.putSerializable("audioBean", audiobean);
            bundle.putString("dbCode", dbCode);
            bundle.putString("sysId", sysId);
            bundle.putString("entranceType", "entranceTypeChapter");
            bundle.putInt("chapterIndex", position);
            bundle.putString("enterPoint", enterPoint);
            // 更新service
            startService(new Intent(mContext, MusicService.class));
            startIntnetActivity(ZxsyAudioPlayingActivity.class, bundle);
        });

    }

    /**
     * 获取该资源阅读记录成功
     */
    @Override
    public void hasSubItem(boolean isHas, ReadingHistoryDataListBean readingHistoryDataListBean) {
        // 是否有阅读记录
        if (isHas) {
            // Only the first history record is used; its chapter index and enter point become the
            // resume point for the read button.
            tvRead.setText("继续播放");
            chapterIndex = readingHistoryDataListBean.getItems().get(0).getLastChapterIndex();
            enterPoint = readingHistoryDataListBean.getItems().get(0).getEnterPoint();
        } else {
            // 如果没有记录，就新增一条
            addHistory();
        }
    }

    private void initData() {
        // 请求有声书详细数据
        showLoadingDialog();
        RxHttpUtils
                .createApi(ZxsyApiService.class)
                .GetGoodsInfo("GetGoodsInfo", sysId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetAudioDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Failures only close the dialog; the detail fields stay empty and
                        // audiobean stays null.
                        dimissDialog();
                    }

                    @Override
                    protected void onSuccess(GetAudioDetailBean detailBean) {

                        if (detailBean != null) {

                            // 如果没有章节列表，就把AudioUrl写入进去
                            if (detailBean.getSubItemList() == null && detailBean.getAudioUrl() != null && !"".equals(detailBean.getAudioUrl())) {
                                GetAudioDetailBean.SubItemListBean subItemListBean = new GetAudioDetailBean.SubItemListBean();
                                subItemListBean.setTitle(detailBean.getTitle());
                                subItemListBean.setAudioUrl(detailBean.getAudioUrl() + "");
                                subItemListBean.setChapterIndex(1);
                                subItemListBean.setKeyWords(detailBean.getKeyWords());
                                List<GetAudioDetailBean.SubItemListBean> subItemList = new ArrayList<>();
                                subItemList.add(subItemListBean);
                                detailBean.setSubItemList(subItemList);
                            }
                            // audiobean must be set before selectHistory, because the callback may
                            // call addHistory, which reads it.
                            audiobean = detailBean;
                            // commonHistory is assigned at the end of initData, after this request
                            // is subscribed, so this line relies on onSuccess running after
                            // initData has returned.
                            commonHistory.selectHistory(sysId);
                            setCommonBackToolBar(toolbarCommon, tvTitleCommon, detailBean.getTitle());
                            // 作者
                            tvAuthor.setText(getAuthor(detailBean.getDetailInfo()));
                            tvBookName.setText(detailBean.getTitle());
                            // The abstract contains HTML markup, so it is rendered with
                            // Html.fromHtml instead of being set as plain text.
                            tvIntro.setText(Html.fromHtml(detailBean.getAbstract()));

                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.default_bookicon)
                                    .error(R.mipmap.default_bookicon);

                            // The bitmap is loaded into a custom target so the same image serves
                            // both the cover view and sharing.
                            Glide.with(ZxsyAudioDetailActivity.this)
                                    .asBitmap()
                                    .load(detailBean.getImageUrl())
                                    .apply(options)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            mShareBitmap = resource;
                                            ivAudioDetails.setImageBitmap(resource);
                                        }
                                    });

                            // Example: 3 chapters are shown in full without a footer; 4 or more
                            // show the first three and attach the expand footer.
                            if (detailBean.getSubItemList() != null && detailBean.getSubItemList().size() > 0) {
                                tvChapterSize.setText("共" + detailBean.getSubItemList().size() + "章");
                                if (audiobean.getSubItemList().size() > 3) {
                                    mAudioChapterAdapter.setFooterView(footView);
                                    mAudioChapterAdapter.setNewData(detailBean.getSubItemList().subList(0, 3));
                                } else {
                                    mAudioChapterAdapter.setNewData(detailBean.getSubItemList());
                                }
                            }
                            dimissDialog();
                        } else {
                            dimissDialog();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Overrides the observer's isHideToast hook with true, leaving onError
                        // above to only close the dialog.
                        return true;
                    }
                });

        // 判断该资源有无章节记录（详情到达后查询）
        commonHistory = new CommonHistory(mContext, this);
    }

    /**
     * 添加阅读记录
     */
    private void addHistory() {
        // Adds nothing while audiobean is unset; the history query is sent once the details arrived.
        if (audiobean != null && audiobean.getSubItemList() != null && audiobean.getSubItemList().size() > 0) {
            // A new record starts at chapter 0 at duration zero and is titled with the first
            // chapter's title.
            ReadHistoryBean readHistoryBean = new ReadHistoryBean();
            readHistoryBean.setUserName(UserLocalManager.getUserName(mContext));
            readHistoryBean.setTitle(audiobean.getSubItemList().get(0).getTitle());
            readHistoryBean.setDbCode(dbCode);
            readHistoryBean.setSysId(sysId);
            readHistoryBean.setResType(String.valueOf(9));
            readHistoryBean.setCategoryCode(audiobean.getCategoryCode());
            readHistoryBean.setLastChapterIndex(0);
            readHistoryBean.setEnterPoint(TimeUtils.formatDuration(0));
            readHistoryBean.setBookTitle(audiobean.getTitle());
            readHistoryBean.setCoverUrl(audiobean.getImageUrl());

            // The category name comes from the launching intent rather than from the detail
            // response.
            readHistoryBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));

            String historyJson = GsonUtils.toJson(readHistoryBean);
            // Sent through a static CommonHistory call, independent of the commonHistory instance.
            CommonHistory.addHistory(historyJson);
        }
    }

    @OnClick({R.id.ll_read, R.id.ll_collection, R.id.ll_comment, R.id.ll_share, R.id.iv_audiodownload})
    public void onViewClicked(View view) {
        // All five buttons need loaded details; before the response arrives or after it fails they
        // show "暂无资源" instead.
        if (audiobean == null || audiobean.getSubItemList() == null) {
            showFallDialog("暂无资源");
            return;
        }
        switch (view.getId()) {
            // 开始阅读
            case R.id.ll_read:
                startAudioPlaying();
                break;
            // 收藏
            case R.id.ll_collection:
                // Sends the opposite of the current state: add when not collected, delete when
                // collected.
                if (!isCollection) {
                    addCollection();
                } else {
                    delCollection();
                }
                break;
            // 评论
            case R.id.ll_comment:
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("dbCode", dbCode);
                intent.putExtra("sysId", sysId);
                // Comments are opened for chapter 0 with resource type 9.
                intent.putExtra("chapterIndex", 0);
                intent.putExtra("resType", String.valueOf(9));
                startActivity(intent);
                break;
            // 分享
            case R.id.ll_share:
                ShareDialog shareDialog = new ShareDialog(mContext);
                // mShareBitmap may still be null here if the cover has not finished loading.
                shareDialog.share(audiobean.getUrl(), audiobean.getTitle(), mShareBitmap, audiobean.getAbstract(), dbCode, sysId, "1");
                shareDialog.show();
                break;
            // 有声书下载
            case R.id.iv_audiodownload:
                // 判断是否下载过
                List<DownLoadChapter> downloaded = DownloadDBTools.getDownloadAllChapter(sysId);
                // 组成要下载的章节集合
                GetAudioDetailBean audioDownloadBean = new GetAudioDetailBean();
                audioDownloadBean.setTitle(audiobean.getTitle());
                audioDownloadBean.setDetailInfo(audiobean.getDetailInfo());
                audioDownloadBean.setImageUrl(audiobean.getImageUrl());
                List<GetAudioDetailBean.SubItemListBean> sublist = new ArrayList<>();
                // 匹配已下载章节，不添加进去
                for (int i = 0; i < audiobean.getSubItemList().size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < downloaded.size(); j++) {
                        if (downloaded.get(j).getChapterId().equals(i + "")) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        // The chapter objects are shared with audiobean, so setting the 0-based
                        // index here also changes the list shown on this screen.
                        audiobean.getSubItemList().get(i).setChapterIndex(i);
                        sublist.add(audiobean.getSubItemList().get(i));
                    }
                }
                // When every chapter is already downloaded nothing opens and a toast points to
                // download management.
                if (sublist.size() > 0) {
                    audioDownloadBean.setSubItemList(sublist);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("audioBean", audioDownloadBean);
                    bundle.putString("sysId", sysId);
                    startIntnetActivity(AudioChaptersDownloadActivity.class, bundle);
                } else {
                    ToastUtilsShow.show("下载管理已存在当前资源，请查看！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resumes from the chapter and enter point loaded by hasSubItem, or chapter 0 with a null
     * enter point when no history was found.
     */
    public void startAudioPlaying() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("audioBean", audiobean);
        bundle.putString("dbCode", dbCode);
        bundle.putString("sysId", sysId);
        bundle.putString("entranceType", "entranceTypeReader");
        bundle.putInt("chapterIndex", chapterIndex);
        bundle.putString("enterPoint", enterPoint);

        // 更新service
        startService(new Intent(mContext, MusicService.class));

        startIntnetActivity(ZxsyAudioPlayingActivity.class, bundle);

        // The same credit rule as the chapter click, reporting chapterIndex as the chapter; here
        // it runs after the player has been started.
        if (!sysId.equals(App.getInstance().getSysId()) || App.getInstance().getPalyingType() != 9) {
            // 添加阅读积分
            SendAddReadLogBean sendAddReadLogBean = new SendAddReadLogBean();
            sendAddReadLogBean.setUserName(UserLocalManager.getUserName(mContext));
            sendAddReadLogBean.setCredits("2");
            sendAddReadLogBean.setPlatform("2");
            sendAddReadLogBean.setDbCode(dbCode);
            sendAddReadLogBean.setSysId(sysId);
            sendAddReadLogBean.setResType(String.valueOf(9));
            sendAddReadLogBean.setChapterIndex(chapterIndex + "");
            Gson gson = new Gson();
            String entity = gson.toJson(sendAddReadLogBean);
            commonIntegral.addReadIntegral(entity);
        }
    }

    /**
     * 是否收藏
     */
    private void displayCollection() {
        // The content description is updated along with the label so screen readers announce the
        // current action.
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

    /**
     * 查询该资源是否收藏回调
     */
    @Override
    public void isCollect(boolean isCollect) {
        // 如果有收藏，将收藏状态显示为【移除书架】
        if (isCollect) {
            // Stores the server's answer, then refreshes the icon, label and description to match.
            isCollection = true;
        } else {
            isCollection = false;
        }
        displayCollection();
    }

    /**
     * 获取收藏列表回调
     */
    @Override
    public void getCollectChapters(List<CollectDataListBean.ItemsBean> items) {
    }

    /**
     * 是否收藏成功回调
     */
    @Override
    public void isAddCollect(boolean isSuccess) {
    }

    /**
     * 加入书架
     */
    private void addCollection() {
        // 请求网络
        showLoadingDialog();
        // Built from the loaded details, so this needs audiobean, which onViewClicked checks
        // before calling.
        SendCollectionBean sendCollectionBean = new SendCollectionBean();
        sendCollectionBean.setResType(String.valueOf(9));
        sendCollectionBean.setUserName(UserLocalManager.getUserName(mContext));
        sendCollectionBean.setTitle(audiobean.getTitle());
        sendCollectionBean.setDbCode(dbCode);
        sendCollectionBean.setSysId(sysId);

        sendCollectionBean.setCategoryFullName(getIntent().getStringExtra("CategoryFullName"));
        sendCollectionBean.setCoverUrl(audiobean.getImageUrl());// 图片

        String collectionJson = GsonUtils.toJson(sendCollectionBean);
        // The collect endpoint takes the request type and the serialized bean as two separate form
        // parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("requestType", "AddCollect");
        params.put("jsonObj", collectionJson);

        RxHttpUtils.createApi(CollectApiService.class)
                .collect(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new  CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String json) {
                        dimissDialog();
                        // The response arrives as a raw string and is parsed here; if it cannot be
                        // parsed the dialog just closes without a message.
                        SubmitReturnBean bean = GsonUtils.parseJsonToBean(json, SubmitReturnBean.class);
                        if (bean != null && bean.isSuccess()) {
                            showSuccessDialog("成功加入书架");
                            // Local state changes only after the server reports success, so a
                            // failed request leaves the button as it was.
                            isCollection = true;
                            displayCollection();
                        } else if (bean != null) {
                            showFallDialog(bean.getMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });

    }

    /**
     * 删除收藏
     */
    private void delCollection() {
        // 请求网络
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        // Only user name, dbCode and sysId are filled in, which are all that identify the
        // collection entry to delete.
        SendReadHistoryBean sendHistoryBean = new SendReadHistoryBean();
        sendHistoryBean.setUserName(userName);
        sendHistoryBean.setDbCode(dbCode);
        sendHistoryBean.setSysId(sysId);
        String json = GsonUtils.toJson(sendHistoryBean);
        RxHttpUtils
                .createApi(CollectApiService.class)
                .DeleteCollect("DeleteCollect", json)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean bean) {
                        dimissDialog();
                        if (bean != null && bean.isSuccess()) {
                            showSuccessDialog("成功移除书架");
                            // Cleared only on success, so the button switches back to "加入书架" only
                            // when the server confirms.
                            isCollection = false;
                            displayCollection();
                        } else {
                            ToastUtilsShow.show(bean.getMessage());
                        }
                    }
                });

    }

    /**
     * Example: "作者：张三\n时长：2小时" is cut to "作者：张三\n时长：2小时", the newline is at index 5, and
     * substring(3, 5) gives "张三", skipping "作者" and one separator character.
     */
    private String getAuthor(String str) {
        String author = "";
        if (str != null && str.contains("作者")) {
            String auStr = str.substring(str.indexOf("作者"));
            int i = auStr.indexOf("\n");
            // With no newline after "作者" the index is -1, so an author on the last line without a
            // trailing newline yields an empty string.
            if (i > 2) {
                author = auStr.substring(3, i);
            }
        }
        return author;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every activity result to the Umeng share SDK so it can deliver the results of
        // share or auth screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
