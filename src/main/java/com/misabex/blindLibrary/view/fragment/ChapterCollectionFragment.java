/*
 * Shows the signed-in user's bookmarked chapters in a paged, pull-to-refresh list, and opens the
 * matching reader or player when a row is tapped. initData fetches one page of 21 items for the
 * user name held by UserLocalManager. The shared fields pageIndex, isLoadMore and isLastPage
 * decide whether a result replaces the adapter's rows or is appended to them. Pull-to-refresh and
 * refreshData reset to page 1, and the load-more listener advances the page. A tap dispatches on
 * the item's resource type, and a long press confirms and then sends a delete request.
 * onCreateView must run before any load, because it binds the views and creates the adapter that
 * initData writes to.
 */
package com.misabex.blindLibrary.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.AudioApiService;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.api.KukeApiService;
import com.misabex.blindLibrary.api.TingFmApiService;
import com.misabex.blindLibrary.api.ZxsyApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.model.KukeCatalogueDetailsBean;
import com.misabex.blindLibrary.model.SendCollectionBean;
import com.misabex.blindLibrary.model.SendSreachCollectBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.TingFmDetailBean;
import com.misabex.blindLibrary.model.adapter.ChapterCollectionAdapter;
import com.misabex.blindLibrary.service.KukeMusicService;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.service.TingFmService;
import com.misabex.blindLibrary.service.YunTingMusicService;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.AudioPlayingActivity;
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.activity.KukeMusicPlayingActivity;
import com.misabex.blindLibrary.view.activity.ReadActivity;
import com.misabex.blindLibrary.view.activity.TingAlbumPlayingActivity;
import com.misabex.blindLibrary.view.activity.TingFmPlayingActivity;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.misabex.blindLibrary.view.activity.YunTingAlbumPlayingActivity;
import com.misabex.blindLibrary.view.activity.ZxsyAudioPlayingActivity;
import com.misabex.blindLibrary.view.activity.ZxsyBookDetailActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书签
 */
public class ChapterCollectionFragment extends BaseFragment {
    /**
     * Holds the ButterKnife binding made in onCreateView, which onDestroyView releases.
     */
    Unbinder unbinder;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.rv_collectionlist)
    RecyclerView rvCollectionList;
    /**
     * Created with no data in initView; initData fills it with setNewData or addData, and
     * deleteData removes rows from it.
     */
    private ChapterCollectionAdapter chapterCollectionAdapter;
    /**
     * One-based page number sent to the server; refreshes reset it to 1, load-more raises it, and
     * a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * isLastPage is copied from each successful response and makes the load-more listener end
     * loading instead of asking for another page.
     */
    private boolean isLoadMore, isLastPage;//判断是不是加载更多/。是加载更多
    /**
     * Both views are swapped in as the adapter's empty view: noDataView when the first page has no
     * items, networkErrorView when a list request fails.
     */
    private View noDataView;
    private View networkErrorView;


    /**
     * Creates the fragment with an empty argument Bundle; the fragment reads no arguments itself.
     */
    public static ChapterCollectionFragment newInstance() {
        Bundle bundle = new Bundle();
        ChapterCollectionFragment testFragment = new ChapterCollectionFragment();
        testFragment.setArguments(bundle);
        return testFragment;
    }

    /**
     * The initial load is triggered from the base class's first-visible callback; the
     * visibility-change override below is empty, so later visibility changes do not reload.
     */
    @Override
    protected void onFragmentFirstVisible() {
        this.initData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chapter_collection_list, container, false);
        // Binding has to happen before initView, which uses the bound RecyclerView and refresh
        // layout.
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollectionList.setLayoutManager(manager);
        // Starts with null data, so the list stays empty until initData succeeds.
        chapterCollectionAdapter = new ChapterCollectionAdapter(null);
        rvCollectionList.setAdapter(chapterCollectionAdapter);
        chapterCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectDataListBean.ItemsBean item = (CollectDataListBean.ItemsBean) adapter.getItem(position);
                // Only the direct-launch cases 3, 6 and 8 fill this Bundle; the other cases build
                // their own.
                Bundle bundle = new Bundle();
                // Types 3, 6 and 8 open an activity straight from the row data; types 2 and 10
                // check the local book store first; types 1, 9, 11 and 12 fetch details over the
                // network before opening a player. Any other type does nothing.
                switch (item.getResType()) {
                    case 1://音频
                        getAudioBean(item);
                        break;
                    case 2://ebook
                        goEbook(item);
                        break;
                    case 3://视频
                        // The video case passes the chapter on as a string, whereas cases 8, 2 and
                        // 10 parse it into an int.
                        bundle.putString("IMGURL", item.getCoverUrl());
                        bundle.putString("entranceType", "entranceTypeCollectChapter");//从哪个界面返回
                        bundle.putString("CategoryCode", item.getCategoryCode());
                        bundle.putString("CategoryFullName", item.getCategoryFullName());
                        bundle.putString("dbCode", item.getDbCode());
                        bundle.putString("sysId", item.getSysId());
                        bundle.putString("chapterIndex", item.getChapter());
                        startIntnetActivity(VideoDetailActivity.class, bundle);
                        break;
                    case 6:
                        // Type 6 passes the chapter as the track id and sends no entranceType.
                        bundle.putString("albumId", item.getSysId());
                        bundle.putString("trackId", item.getChapter());
                        startIntnetActivity(TingAlbumPlayingActivity.class, bundle);
                        break;
                    case 8:
                        bundle.putString("albumId", item.getSysId());
                        // getChapter must hold a decimal integer here; otherwise Integer.parseInt
                        // throws NumberFormatException.
                        bundle.putInt("chapterIndex", Integer.parseInt(item.getChapter()));
                        bundle.putString("entranceType", "entranceTypeCollectChapter");
                        // The playback service is started before the player activity opens; the
                        // network-backed audio paths follow the same order.
                        getActivity().startService(new Intent(mContext, YunTingMusicService.class));
                        startIntnetActivity(YunTingAlbumPlayingActivity.class, bundle);
                        break;
                    case 9:
                        getZxsyAudioBean(item);
                        break;
                    case 10:
                        goZxsyEbook(item);
                        break;
                    case 11:
                        getKukeMusicBean(item);
                        break;
                    case 12:
                        getTingFMBean(item);
                        break;

                }

            }
        });
        chapterCollectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a 1000 ms delay, either requests the next page in append mode or tells the
                // adapter there is nothing more. Example: with pages 1 and 2 loaded and isLastPage
                // false, pageIndex becomes 3 and initData appends that page's items.
                rvCollectionList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLastPage) {
                            pageIndex++;
                            isLoadMore = true;
                            initData();
                        } else {
                            chapterCollectionAdapter.loadMoreEnd();
                        }
                    }
                }, 1000);

            }
        }, rvCollectionList);
        //长按删除信息
        chapterCollectionAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The item object is captured here so that deleteData can look up its current
                // position when the server replies, even if rows above it have moved in the
                // meantime.
                CollectDataListBean.ItemsBean bean = (CollectDataListBean.ItemsBean) adapter.getItem(position);
                // Both buttons dismiss the dialog; only doDelete sends a request.
                DeleteDialog deleteDialog=new DeleteDialog(getActivity(),"确定要删除该信息吗?");
                deleteDialog.show();
                deleteDialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
                    @Override
                    public void doDelete() {
                       // On success, deleteData removes the row where it is then and does not
                       // reload the list.
                       deleteData(bean.getDbCode(),bean.getChapter(),bean.getSysId(),bean);
                       deleteDialog.dismiss();
                    }
                    @Override
                    public void doCancel() {
                        deleteDialog.dismiss();
                    }
                });
                // Returning true consumes the long press, so it is not also handled as a click.
                return true;
            }
        });

        mPullRefreshLayout.setRefreshOffsetCalculator(new QMUICenterGravityRefreshOffsetCalculator());
        mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                // After a 2000 ms delay, reloads from page 1 in replace mode; finishRefresh,
                // called in initData's callbacks, ends the pull indicator.
                mPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        isLoadMore = false;
                        initData();
                    }
                }, 2000);
            }
        });

        // Inflated without a parent because the adapter hosts it as its empty view. Tapping it
        // retries initData with whatever pageIndex and isLoadMore currently hold.
        networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_networkerror_view_list, null);
        networkErrorView.setOnClickListener(new View.OnClickListener() {//点击重新加载
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view_list, null);
    }

    /**
     * Opens the reader at the bookmarked chapter when CollBookHelper finds the book locally by its
     * sys id, and otherwise opens the book's detail page. The reader branch needs a numeric
     * chapter string for parseInt; the detail branch passes the sys id under the key Identifier
     * with an empty cover URL.
     */
    private void goEbook(CollectDataListBean.ItemsBean ebook) {
        Bundle bundle = new Bundle();
        CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(ebook.getSysId());
        if (collBookBean != null) {
            bundle.putSerializable("extra_coll_book", collBookBean);
            bundle.putString("entranceType", "entranceTypeCollectChapter");  //从哪个界面进入
            bundle.putInt("detailType", 1);
            bundle.putString("dbCode", ebook.getDbCode());
            bundle.putString("sysId", ebook.getSysId());
            bundle.putString("CategoryFullName", ebook.getCategoryFullName());
            bundle.putStringArrayList("chapterCollect", null);
            bundle.putInt("chapterIndex", Integer.parseInt(ebook.getChapter()));
            startIntnetActivity(ReadActivity.class, bundle);
        } else {
            bundle.putString("dbCode", ebook.getDbCode());
            bundle.putString("Identifier", ebook.getSysId());
            bundle.putString("IMGURL", "");
            bundle.putString("CategoryFullName", ebook.getCategoryFullName());
            startIntnetActivity(BookDetailActivity.class, bundle);
        }


    }

    /**
     * Fetches the audio detail for the bookmarked item, then starts MusicService and opens
     * AudioPlayingActivity at the saved chapter index. On error this code only logs the message
     * and closes the loading dialog.
     */
    private void getAudioBean(final CollectDataListBean.ItemsBean audio) {//音频详情
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("RequestType", "GetAudioDetail");
        map.put("DbCode", audio.getDbCode());
        map.put("SysId", audio.getSysId());
        RxHttpUtils
                .createApi(AudioApiService.class)
                .GetAudioDetail(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetAudioDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        Log.d("yinpin", errorMsg);
                        dimissDialog();
                    }

                    @Override
                    protected void onSuccess(GetAudioDetailBean bean) {
                        dimissDialog();
                        //如果只是单个音频，将其装进List
                        if (bean.getSubItemList() == null && bean.getAudioUrl() != null && !"".equals(bean.getAudioUrl())) {
                            GetAudioDetailBean.SubItemListBean bean1 = new GetAudioDetailBean.SubItemListBean();
                            bean1.setTitle(bean.getTitle());
                            bean1.setAudioUrl(bean.getAudioUrl() + "");
                            bean1.setChapterIndex(1);
                            bean1.setKeyWords(bean.getKeyWords());
                            List<GetAudioDetailBean.SubItemListBean> list = new ArrayList<>();
                            list.add(bean1);
                            bean.setSubItemList(list);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("audioBean", bean);
                        bundle.putString("dbCode", audio.getDbCode());
                        bundle.putString("sysId", audio.getSysId());
                        bundle.putString("entranceType", "entranceTypeCollectChapter");
                        bundle.putInt("chapterIndex", Integer.parseInt(audio.getChapter()));
                        // The reply arrives asynchronously, so by now the fragment may no longer
                        // be attached to an activity; in that case the Bundle is built but nothing
                        // is started.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().startService(new Intent(mContext, MusicService.class));
                        startIntnetActivity(AudioPlayingActivity.class, bundle);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
    /**
     * Requests the TingFm audio listing for the item's sys id with the fixed arguments 3 and 1,
     * then starts TingFmService and opens TingFmPlayingActivity at the bookmarked chapter. This
     * path sends the dbCode "TingFm" and the entranceType "entranceTypeListen". On error, a
     * failure dialog shows the message.
     */
    public void getTingFMBean(final CollectDataListBean.ItemsBean itemsBean) {
        RxHttpUtils.createApi(TingFmApiService.class)
                .GetTTFMAudios("GetTTFMAudios",itemsBean.getSysId(),3, 1)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<TingFmDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(TingFmDetailBean tingFmDetailBean) {
                        // A null body only closes the loading dialog, and no player is opened.
                        if (tingFmDetailBean!=null){
                            dimissDialog();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TingFmBean", tingFmDetailBean);
                            bundle.putString("dbCode", "TingFm");
                            bundle.putString("sysId", itemsBean.getSysId());
                            bundle.putString("entranceType", "entranceTypeListen");
                            bundle.putInt("chapterIndex", Integer.parseInt(itemsBean.getChapter()));
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().startService(new Intent(mContext, TingFmService.class));
                            startIntnetActivity(TingFmPlayingActivity.class, bundle);
                        }else {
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
     * Requests catalogue details for the item's sys id with the fixed third argument "1", then
     * starts KukeMusicService and opens KukeMusicPlayingActivity at the bookmarked chapter with
     * the dbCode "KukeMusic". A null body just closes the dialog; an error also shows a failure
     * dialog.
     */
    public void getKukeMusicBean(final CollectDataListBean.ItemsBean itemsBean) {
        RxHttpUtils.createApi(KukeApiService.class)
                .GetCatalogueDetails("GetCatalogueDetails",itemsBean.getSysId(),"1")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<KukeCatalogueDetailsBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(KukeCatalogueDetailsBean kukeCatalogueDetailsBean) {
                        if (kukeCatalogueDetailsBean!=null){
                            dimissDialog();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("kukeBean", kukeCatalogueDetailsBean);
                            bundle.putString("sysId", itemsBean.getSysId());
                            bundle.putString("dbCode", "KukeMusic");
                            bundle.putString("entranceType", "entranceTypeCollectChapter");  //从哪个界面进入
                            bundle.putInt("chapterIndex", Integer.parseInt(itemsBean.getChapter()));
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().startService(new Intent(mContext, KukeMusicService.class));
                            startIntnetActivity(KukeMusicPlayingActivity.class, bundle);
                        }
                        else {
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
     * Takes the same path as getAudioBean, but asks ZxsyApiService for goods info by sys id alone
     * and opens ZxsyAudioPlayingActivity. Errors only close the dialog.
     */
    public void getZxsyAudioBean(final CollectDataListBean.ItemsBean audio) {
        RxHttpUtils
                .createApi(ZxsyApiService.class)
                .GetGoodsInfo("GetGoodsInfo", audio.getSysId())
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GetAudioDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                    }

                    @Override
                    protected void onSuccess(GetAudioDetailBean bean) {
                        dimissDialog();
                        //如果只是单个音频，将其装进List
                        if (bean.getSubItemList() == null && bean.getAudioUrl() != null && !"".equals(bean.getAudioUrl())) {
                            GetAudioDetailBean.SubItemListBean bean1 = new GetAudioDetailBean.SubItemListBean();
                            bean1.setTitle(bean.getTitle());
                            bean1.setAudioUrl(bean.getAudioUrl() + "");
                            bean1.setChapterIndex(1);
                            bean1.setKeyWords(bean.getKeyWords());
                            List<GetAudioDetailBean.SubItemListBean> list = new ArrayList<>();
                            list.add(bean1);
                            bean.setSubItemList(list);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("audioBean", bean);
                        bundle.putString("dbCode", audio.getDbCode());
                        bundle.putString("sysId", audio.getSysId());
                        bundle.putString("entranceType", "entranceTypeCollectChapter");

                        bundle.putInt("chapterIndex", Integer.parseInt(audio.getChapter()));
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().startService(new Intent(mContext, MusicService.class));
                        startIntnetActivity(ZxsyAudioPlayingActivity.class, bundle);

                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Makes the same local-store decision as goEbook, but falls back to ZxsyBookDetailActivity
     * when the book is not stored locally.
     */
    private void goZxsyEbook(CollectDataListBean.ItemsBean ebook) {
        Bundle bundle = new Bundle();
        CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(ebook.getSysId());
        if (collBookBean != null) {
            bundle.putSerializable("extra_coll_book", collBookBean);
            bundle.putString("entranceType", "entranceTypeCollectChapter");  //从哪个界面进入
            bundle.putInt("detailType", 1);
            bundle.putString("dbCode", ebook.getDbCode());
            bundle.putString("sysId", ebook.getSysId());
            bundle.putString("CategoryFullName", ebook.getCategoryFullName());
            bundle.putStringArrayList("chapterCollect", null);
            bundle.putInt("chapterIndex", Integer.parseInt(ebook.getChapter()));
            startIntnetActivity(ReadActivity.class, bundle);
        } else {
            bundle.putString("dbCode", ebook.getDbCode());
            bundle.putString("Identifier", ebook.getSysId());
            bundle.putString("IMGURL", "");
            bundle.putString("CategoryFullName", ebook.getCategoryFullName());
            startIntnetActivity(ZxsyBookDetailActivity.class, bundle);
        }


    }
    /**
     * Sends the user name as JSON, with page size 21 and the current pageIndex, both as strings.
     * Callers set pageIndex and isLoadMore beforehand and this method only reads them. Example: a
     * first load sends page "1", and after two successful load-mores it sends "3".
     */
    private void initData() {
        showLoadingDialog();
        String phoneNumber = UserLocalManager.getUserName(mContext);
        SendSreachCollectBean collectionBean = new SendSreachCollectBean();
        collectionBean.setUserName(phoneNumber);
        String s = GsonUtils.toJson(collectionBean);
        RxHttpUtils
                .createApi(CollectApiService.class)
                .SearchChapter("SearchCollectChapter", s, 21 + "",
                        pageIndex + "")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CollectDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                        // The network-error view becomes the empty view on every failure, so it is
                        // what the user sees whenever the adapter holds no rows.
                        chapterCollectionAdapter.setEmptyView(networkErrorView);
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        // A failed load-more undoes its pageIndex++ so that the retry asks for the
                        // same page. Example: a failed request for page 3 leaves pageIndex at 2,
                        // and the next load-more asks for 3 again.
                        if (chapterCollectionAdapter.isLoading()) {
                            pageIndex--;
                            chapterCollectionAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(CollectDataListBean bean) {
                        dimissDialog();
                        // A null body only closes the dialog; the refresh indicator and the
                        // load-more state are left unchanged.
                        if (bean != null) {
                            // Stored before the list changes, so the next load-more request sees
                            // the latest value.
                            isLastPage = bean.isIsLastPage();
                            if (mPullRefreshLayout != null) {
                                mPullRefreshLayout.finishRefresh();
                            }
                            if (bean.isHasSubItem()) {
                                if (!isLoadMore) {//第一次或下拉刷新
                                    chapterCollectionAdapter.setNewData(bean.getItems());
                                    chapterCollectionAdapter.disableLoadMoreIfNotFullPage();//如果不满一页，则禁用
                                } else {
                                    chapterCollectionAdapter.addData(bean.getItems());
                                    chapterCollectionAdapter.loadMoreComplete();
                                }
                            } else {
                                // An empty first page or refresh clears the list and shows
                                // noDataView; an empty later page only ends load-more and keeps
                                // the rows already shown.
                                if (!isLoadMore) {
                                    chapterCollectionAdapter.setNewData(null);
                                    chapterCollectionAdapter.setEmptyView(noDataView);
                                } else {
                                    chapterCollectionAdapter.loadMoreEnd();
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
     * Sends the user name, dbCode, chapter and sysId as JSON. The item itself is kept only so that
     * its row can be found when the reply arrives.
     */
    private void deleteData(String dbCode,String chapter,String sysId, final CollectDataListBean.ItemsBean item) {
        showLoadingDialog();
        String phoneNumber = UserLocalManager.getUserName(mContext);
        SendCollectionBean bean = new SendCollectionBean();
        bean.setUserName(phoneNumber);
        bean.setChapter(chapter);
        bean.setDbCode(dbCode);
        bean.setSysId(sysId);
        String s = GsonUtils.toJson(bean);
        RxHttpUtils
                .createApi(CollectApiService.class)
                .DeleteChapter("DeleteCollectChapter", s)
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
                            ToastUtilsShow.show(bean.getMessage());
                            // On success the row is removed where it is now, without reloading
                            // the list.
                            int position = chapterCollectionAdapter.getData().indexOf(item);
                            // indexOf returns -1 when the adapter no longer holds an equal item,
                            // and then nothing is removed.
                            if (position >= 0) {
                                chapterCollectionAdapter.remove(position);
                            }
                        }else {
                            // A reply not marked as successful shows the server's message and
                            // leaves the list unchanged.
                            ToastUtilsShow.show(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Public entry point that reloads the list from page 1 in replace mode.
     */
    public void refreshData() {
        pageIndex = 1;
        isLoadMore = false;
        // Unlike pull-to-refresh, this reload starts at once, with no delay.
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView, after the superclass has torn down the
        // view.
        unbinder.unbind();
    }


}
