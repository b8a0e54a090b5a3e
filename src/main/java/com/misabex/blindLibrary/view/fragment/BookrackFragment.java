/*
 * Shows the signed-in user's collection as a paged grid loaded from a collection service, with
 * locally imported files placed ahead of the server items on the first page. Tapping an item
 * routes on its numeric resource type to a detail screen, the in-app reader or an external viewer.
 * Local PDFs are first uploaded for text conversion, and the returned text is cached as a single
 * chapter before the reader opens. Long press deletes either the local record or the remote
 * collection entry. Paging state is shared through pageIndex, isLoadMore and isLastPage: full
 * reloads reset the page to 1 and clear isLoadMore before calling initData, and load-more raises
 * the page first.
 */
package com.misabex.blindLibrary.view.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CollectApiService;
import com.misabex.blindLibrary.api.MagazineApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.BookChapterBean;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.model.CollectDataListBean;
import com.misabex.blindLibrary.model.GetMagazineListBean;
import com.misabex.blindLibrary.model.SendReadHistoryBean;
import com.misabex.blindLibrary.model.SendSreachCollectBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.adapter.BookrackAdapter;
import com.misabex.blindLibrary.model.event.PdfChangeBean;
import com.misabex.blindLibrary.utils.BookManager;
import com.misabex.blindLibrary.utils.BookSaveUtils;
import com.misabex.blindLibrary.utils.FileUtils;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.SignUtils;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.AudioDetailActivity;
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.activity.KukeMusicDetailActivity;
import com.misabex.blindLibrary.view.activity.LocalImportActivity;
import com.misabex.blindLibrary.view.activity.MagazineDetailActivity;
import com.misabex.blindLibrary.view.activity.MyDownloadActivity;
import com.misabex.blindLibrary.view.activity.ReadActivity;
import com.misabex.blindLibrary.view.activity.ReadingHistoryActivity;
import com.misabex.blindLibrary.view.activity.SearchActivity;
import com.misabex.blindLibrary.view.activity.TingAlbumDetailActivity;
import com.misabex.blindLibrary.view.activity.TingFmDetailActivity;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.misabex.blindLibrary.view.activity.YunTingAlbumDetailActivity;
import com.misabex.blindLibrary.view.activity.ZxsyAudioDetailActivity;
import com.misabex.blindLibrary.view.activity.ZxsyBookDetailActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUICenterGravityRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 书架
 */

public class BookrackFragment extends BaseFragment {

    /**
     * ButterKnife fills these view fields in onCreateView and releases them in onDestroyView, so
     * they are only usable between those two calls.
     */
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, so it is set for the
     * whole life of the view.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rv_bookrack)
    RecyclerView rvBookrack;
    @BindView(R.id.pull_to_refresh)
    QMUIPullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.iv_readingload)
    ImageView ivReadingload;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;

    /**
     * Locally imported books mapped to resType 7 items; rebuilt by initLocalDatas on every
     * first-page load and set to null when the user has none.
     */
    private List<CollectDataListBean.ItemsBean> mLocalImportDatas;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Page number sent to SearchCollect, starting at 1; load-more raises it before requesting, and
     * a failed load-more lowers it back so the same page is requested again.
     */
    private int pageIndex = 1;
    private BookrackAdapter bookrackAdapter;
    /**
     * Copied from each successful response; the load-more listener reads it to decide between
     * requesting another page and ending load-more.
     */
    private boolean isLastPage;
    /**
     * Empty view used after a request error; tapping it calls initData again with the current
     * paging state.
     */
    private View networkErrorView;
    /**
     * Empty view used when a first-page response has no server items.
     */
    private View noDataView;
    /**
     * Tells onSuccess whether to append the page (true) or replace the adapter data (false); every
     * full reload sets it back to false.
     */
    private boolean isLoadMore;

    public BookrackFragment() {
        // Required empty public constructor
    }

    /**
     * Only tablets re-span: 6 columns in landscape and 4 in portrait, while phones keep the 3
     * columns from initView; the null check skips changes that arrive before the grid exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isTabletDevice() && mGridLayoutManager != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mGridLayoutManager.setSpanCount(6);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mGridLayoutManager.setSpanCount(4);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bookrack, container, false);
        // Binding has to happen before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Tablets get a larger title and a span picked from the current orientation, using the
        // same 6/4 rule as onConfigurationChanged.
        if (getContext() != null && isTabletDevice()) {
            tvTitle.setTextSize(24);
            mGridLayoutManager = new GridLayoutManager(getActivity(), isLandscape() ? 6 : 4);
        } else {
            mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        }
        rvBookrack.setLayoutManager(mGridLayoutManager);
        // The adapter starts empty; its rows come from initData.
        bookrackAdapter = new BookrackAdapter(null);
        rvBookrack.setAdapter(bookrackAdapter);
        // Routes on resType. Book types 2 and 10 pass the sys id under "Identifier", while 1, 3,
        // 9, 11 and 12 use "sysId"; any resType not listed here does nothing on tap.
        bookrackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectDataListBean.ItemsBean item = (CollectDataListBean.ItemsBean) adapter.getItem(position);
                int resType = item.getResType();
                if (resType == 1) {//歌曲
                    Intent intent = new Intent(getActivity(), AudioDetailActivity.class);
                    intent.putExtra("dbCode", item.getDbCode());
                    intent.putExtra("sysId", item.getSysId());
                    intent.putExtra("IMGURL", item.getCoverUrl());
                    intent.putExtra("CategoryFullName", item.getCategoryFullName());
                    intent.putExtra("CategoryCode", item.getCategoryCode());
                    getActivity().startActivity(intent);
                } else if (resType == 2) {//图书
                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                    intent.putExtra("dbCode", item.getDbCode());
                    intent.putExtra("Identifier", item.getSysId());
                    intent.putExtra("IMGURL", item.getCoverUrl());
                    intent.putExtra("CategoryFullName", item.getCategoryFullName());
                    intent.putExtra("CategoryCode", item.getCategoryCode());
                    getActivity().startActivity(intent);
                } else if (resType == 3) {//视频
                    Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                    intent.putExtra("dbCode", item.getDbCode());
                    intent.putExtra("sysId", item.getSysId());
                    intent.putExtra("IMGURL", item.getCoverUrl());
                    intent.putExtra("entranceType", "entranceTypeChapter");
                    intent.putExtra("CategoryFullName", item.getCategoryFullName());
                    intent.putExtra("CategoryCode", item.getCategoryCode());
                    getActivity().startActivity(intent);
                } else if (resType == 4) {// 期刊
                    // Magazines need a network lookup before their detail screen can open.
                    toMagazineDetail(item);
                } else if (resType == 6) {// 听书
                    Intent intent = new Intent(getActivity(), TingAlbumDetailActivity.class);
                    intent.putExtra("albumId", item.getSysId());
                    getActivity().startActivity(intent);
                } else if (resType == 7) {//本地导入
                    // For local imports the id holds the file path, copied from the stored book id
                    // in initLocalDatas; the format is matched by substring, so "docx" also takes
                    // the "doc" branch.
                    String id = item.getId();
                    if (!TextUtils.isEmpty(id)) {
                        String fileFormat = FileUtils.getFileFormat(id);
                        if (fileFormat.contains("doc")) {
                            File file = new File(id);
                            if (file.exists()) {
                                // A FileProvider content URI lets the external app read the file,
                                // and FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
                                Uri uri = FileProvider.getUriForFile(requireContext(), "com.misabex.blindLibrary.provider", file);
                                Intent intents = new Intent(Intent.ACTION_VIEW);
                                intents.addCategory(Intent.CATEGORY_DEFAULT);
                                intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intents.setDataAndType(uri, "application/msword");
                                startActivity(intents);
                            } else {
                                ToastUtilsShow.show("文件不存在");
                            }
                        } else if (fileFormat.contains("pdf")) {
                            File file = new File(id);
                            if (file.exists()) {
                                // Existing PDFs go through text conversion so they can be read in
                                // the in-app reader.
                                onLineToChangePdfFile(file);
                            } else {
                                ToastUtilsShow.show("文件不存在");
                            }
                        } else if (fileFormat.contains("txt")) {//文本格式文件跳转
                            // The reader receives only the file path as "sysId"; the CollBookBean
                            // built here is used just to carry that id into the bundle.
                            final CollBookBean collBook = new CollBookBean();
                            collBook.set_id(item.getId());
                            collBook.setTitle(item.getTitle());
                            collBook.setAuthor(item.getUserName());
                            collBook.setIsLocal(true);

                            Bundle bundle = new Bundle();
                            bundle.putString("sysId", collBook.get_id());
                            bundle.putString("entranceType", "entranceTypeReader");
                            startIntnetActivity(ReadActivity.class, bundle);
                        }
                    }
                } else if (resType == 9) {// 中小视野音频
                    Intent intent = new Intent(getActivity(), ZxsyAudioDetailActivity.class);
                    intent.putExtra("dbCode", item.getDbCode());
                    intent.putExtra("sysId", item.getSysId());
                    intent.putExtra("CategoryFullName", item.getCategoryFullName());
                    getActivity().startActivity(intent);
                } else if (resType == 8) {// 云听音频
                    Intent intent = new Intent(getActivity(), YunTingAlbumDetailActivity.class);
                    intent.putExtra("albumId", item.getSysId());
                    getActivity().startActivity(intent);
                } else if (resType == 10) {// 中小视野图书
                    Intent intent = new Intent(getActivity(), ZxsyBookDetailActivity.class);
                    intent.putExtra("dbCode", item.getDbCode());
                    intent.putExtra("Identifier", item.getSysId());
                    intent.putExtra("IMGURL", item.getCoverUrl());
                    intent.putExtra("CategoryFullName", item.getCategoryFullName());
                    intent.putExtra("CategoryCode", item.getCategoryCode());
                    getActivity().startActivity(intent);
                } else if (resType == 11) {//酷客音乐
                    // Types 11 and 12 pass the cover under "coverUrl" rather than "IMGURL".
                    Intent intent = new Intent(getActivity(), KukeMusicDetailActivity.class);
                    intent.putExtra("dbCode", item.getDbCode());
                    intent.putExtra("sysId", item.getSysId());
                    intent.putExtra("coverUrl", item.getCoverUrl());
                    intent.putExtra("CategoryFullName", item.getCategoryFullName());
                    getActivity().startActivity(intent);
                } else if (resType == 12) {//听电台
                    Intent intent = new Intent(getActivity(), TingFmDetailActivity.class);
                    intent.putExtra("dbCode", item.getDbCode());
                    intent.putExtra("sysId", item.getSysId());
                    intent.putExtra("coverUrl", item.getCoverUrl());
                    intent.putExtra("CategoryFullName", item.getCategoryFullName());
                    getActivity().startActivity(intent);
                }
            }
        });
        // Long press asks for confirmation first. If the id names an existing file, the local
        // record is removed and the list reloaded; otherwise the remote collection entry is
        // deleted and only that row is removed. Returning true consumes the press so no click
        // fires.
        bookrackAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CollectDataListBean.ItemsBean itemsBean = (CollectDataListBean.ItemsBean) adapter.getItem(position);
                DeleteDialog deleteDialog = new DeleteDialog(getActivity(), "是否删除选中的书籍?");
                deleteDialog.show();
                deleteDialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
                    @Override
                    public void doDelete() {
                        if (itemsBean != null) {
                            File localFile = new File(itemsBean.getId());
                            if (localFile.exists()) {
                                CollBookBean collBook = new CollBookBean();
                                collBook.set_id(itemsBean.getId());
                                collBook.setTitle(itemsBean.getTitle());
                                CollBookHelper.getsInstance().removeBook(collBook);
                                // Reloads through initData, which rebuilds the local entries when
                                // it runs as a first-page load.
                                initData();
                            } else {
                                deleteData(itemsBean.getDbCode(), itemsBean.getSysId(), itemsBean);
                            }
                        }
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        deleteDialog.dismiss();
                    }
                });
                return true;
            }
        });
        // Waits one second, then either requests the next page or ends load-more. Example:
        // pageIndex 1 with isLastPage false becomes pageIndex 2 with isLoadMore true, so onSuccess
        // appends the new items.
        bookrackAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rvBookrack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLastPage) {
                            pageIndex++;
                            isLoadMore = true;
                            initData();
                        } else {
                            bookrackAdapter.loadMoreEnd();
                        }
                    }
                }, 1000);
            }
        }, rvBookrack);
        // Keeps the refresh indicator centred while the list is pulled.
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
                // After a two-second delay, reloads from page 1 and replaces the adapter data.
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
        // Inflated with no parent because the adapter attaches it as its empty view.
        networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_networkerror_view_list, null);
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view_list, null);
    }

    /**
     * The file name is used both as the book key and the chapter key in the cache, so a PDF whose
     * name already has cached text (for example "a.pdf") opens the reader at once without
     * uploading. Otherwise the file is sent as the multipart field "file" with 30-second connect,
     * read and write timeouts.
     */
    private void onLineToChangePdfFile(final File file) {
        final String fileName = file.getName();
        boolean chapterCached = BookManager.isChapterCached(fileName, fileName);
        if (!chapterCached) {
            showLoadingDialog();
            OkHttpUtils.post()
                    .url("http://203.0.113.10:8500/app/pdf/change/toChange")
                    .addFile("file", fileName, file)
                    .build()
                    .connTimeOut(30000)
                    .readTimeOut(30000)
                    .writeTimeOut(30000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            changePdfFailure(file);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // An empty body, a parse exception, a status other than "success" or a
                            // missing changeInfo all fall back to opening the PDF in an external
                            // viewer.
                            if (response == null || TextUtils.isEmpty(response)) {
                                changePdfFailure(file);
                            } else {
                                try {
                                    PdfChangeBean pdfChangeBean = GsonUtils.parseJsonToBean(response, PdfChangeBean.class);
                                    if (pdfChangeBean != null && "success".equals(pdfChangeBean.getStatus()) && pdfChangeBean.getChangeInfo() != null) {
                                        String txtContent = StringUtils.convertNullObjectToString(pdfChangeBean.getChangeInfo().getTxtContent());
                                        // The cache is checked again after the upload, so text is
                                        // written only if no copy exists at save time.
                                        boolean chapterCached = BookManager.isChapterCached(fileName, fileName);
                                        if (!chapterCached) {
                                            BookSaveUtils.getInstance().saveChapterInfo(fileName, fileName, txtContent);
                                        }
                                        dimissDialog();
                                        // The reader finds the saved text through the file name
                                        // passed here, which matches the keys used by
                                        // saveChapterInfo.
                                        openChangePdfFile(fileName);
                                    } else {
                                        changePdfFailure(file);
                                    }

                                } catch (Exception e) {
                                    changePdfFailure(file);
                                }
                            }
                        }
                    });
        } else {//缓存信息存在时，直接打开阅读
            openChangePdfFile(fileName);
        }
    }

    /**
     * Builds a book with an empty id and one chapter, both titled with the file name, stores it
     * asynchronously and opens the reader with the serialized book under "extra_coll_book",
     * detailType 2 and the "entranceTypeSubTitle" entrance.
     */
    private void openChangePdfFile(String fileName) {//pdf转txt文件跳转书籍阅读
        CollBookBean collBook = new CollBookBean();
        collBook.set_id("");
        collBook.setTitle(fileName);
        List<BookChapterBean> bookChapterList = new ArrayList<>();
        BookChapterBean chapterBean = new BookChapterBean();
        chapterBean.setBookId("");
        chapterBean.setTitle(fileName);
        bookChapterList.add(chapterBean);
        collBook.setBookChapters(bookChapterList);
        CollBookHelper.getsInstance().saveBookWithAsync(collBook);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_coll_book", collBook);
        bundle.putInt("detailType", 2);
        bundle.putString("sysId", "");
        bundle.putString("dbCode", "");
        bundle.putString("entranceType", "entranceTypeSubTitle");
        startIntnetActivity(ReadActivity.class, bundle);
    }

    /**
     * Fallback used on any conversion failure: hides the loading dialog and passes the original
     * PDF to an external app through ACTION_VIEW with the PDF MIME type.
     */
    private void changePdfFailure(File file) {
        dimissDialog();
        Uri uri = FileProvider.getUriForFile(requireContext(), "com.misabex.blindLibrary.provider", file);
        Intent intents = new Intent(Intent.ACTION_VIEW);
        intents.addCategory(Intent.CATEGORY_DEFAULT);
        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intents.setDataAndType(uri, "application/pdf");
        startActivity(intents);
    }

    /**
     * Reads the current user's local imports and maps each one to an item with only id, title and
     * resType 7 set; the other item fields keep their defaults.
     */
    private void initLocalDatas() {
        List<CollBookBean> bookBeans = CollBookHelper.getsInstance().findAllLocalImportBooks(UserLocalManager.getUserName(getActivity()));
        if (bookBeans != null && bookBeans.size() > 0) {
            List<CollectDataListBean.ItemsBean> mList = new ArrayList<>();
            for (CollBookBean collBook : bookBeans) {
                CollectDataListBean.ItemsBean itemsBean = new CollectDataListBean.ItemsBean();
                itemsBean.setId(collBook.get_id());
                itemsBean.setTitle(collBook.getTitle());
                itemsBean.setResType(7);
                mList.add(itemsBean);
            }
            mLocalImportDatas = mList;
        } else {
            // Null rather than an empty list, so callers check for null before use.
            mLocalImportDatas = null;
        }
    }

    /**
     * With no user name, the only effect is stopping the refresh spinner, so no request is made.
     * Otherwise it sends the user name as JSON, the literal "21" and pageIndex as a string, and
     * the result either replaces or extends the grid depending on isLoadMore.
     */
    private void initData() {
        if (UserLocalManager.getUserName(mContext) == null) {
            if (mPullRefreshLayout != null) {
                mPullRefreshLayout.finishRefresh();
            }
            return;
        }
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendSreachCollectBean sendSreachModel = new SendSreachCollectBean();
        sendSreachModel.setUserName(userName);
        String dataToJson = GsonUtils.toJson(sendSreachModel);
        RxHttpUtils.createApi(CollectApiService.class)
                .SearchCollect("SearchCollect", dataToJson, "21", pageIndex + "")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CollectDataListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                        // Shows the network-error view; when a load-more was in progress, the page
                        // is rolled back so the next attempt asks for it again. Example: a failure
                        // on page 3 sets pageIndex back to 2, and the next load-more raises it to
                        // 3 again.
                        bookrackAdapter.setEmptyView(networkErrorView);
                        if (mPullRefreshLayout != null) {
                            mPullRefreshLayout.finishRefresh();
                        }
                        if (bookrackAdapter.isLoading()) {
                            pageIndex--;
                            bookrackAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(CollectDataListBean data) {
                        dimissDialog();
                        if (data != null) {
                            isLastPage = data.isIsLastPage();
                            if (mPullRefreshLayout != null) {
                                mPullRefreshLayout.finishRefresh();
                            }
                            // On a first-page load the local imports are inserted at index 0 so
                            // they come before the server items, and disableLoadMoreIfNotFullPage
                            // turns load-more off when the first page does not fill the screen.
                            if (data.isHasSubItem()) {
                                if (!isLoadMore) {
                                    initLocalDatas();
                                    if (mLocalImportDatas != null && mLocalImportDatas.size() > 0) {
                                        data.getItems().addAll(0, mLocalImportDatas);
                                    }
                                    bookrackAdapter.setNewData(data.getItems());
                                    bookrackAdapter.disableLoadMoreIfNotFullPage();
                                } else {
                                    // Later pages are appended, and load-more is marked complete
                                    // so it can fire again.
                                    bookrackAdapter.addData(data.getItems());
                                    bookrackAdapter.loadMoreComplete();
                                }
                            } else {
                                // With no server items, a first-page load shows only the local
                                // imports, or the no-data view when there are none; during
                                // load-more the adapter is told that no more pages exist.
                                if (!isLoadMore) {
                                    initLocalDatas();
                                    bookrackAdapter.setNewData(mLocalImportDatas);
                                    bookrackAdapter.setEmptyView(noDataView);
                                } else {
                                    bookrackAdapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    // Returning true asks CommonObserver not to show its own toast, since onError
                    // shows the message itself.
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Sends the user name, dbCode and sysId to DeleteCollect. On success the row is found with
     * indexOf on the adapter's current data, so if the list was reloaded and the item is no longer
     * present, nothing is removed.
     */
    private void deleteData(String dbCode, String sysId, CollectDataListBean.ItemsBean item) {
        showLoadingDialog();
        String userName = UserLocalManager.getUserName(mContext);
        SendReadHistoryBean sendModel = new SendReadHistoryBean();
        sendModel.setUserName(userName);
        sendModel.setDbCode(dbCode);
        sendModel.setSysId(sysId);
        String dataToJson = GsonUtils.toJson(sendModel);
        RxHttpUtils.createApi(CollectApiService.class)
                .DeleteCollect("DeleteCollect", dataToJson)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean data) {
                        dimissDialog();
                        if (data != null && data.isSuccess()) {
                            ToastUtilsShow.show(data.getMessage());
                            int position = bookrackAdapter.getData().indexOf(item);
                            if (position >= 0) {
                                bookrackAdapter.remove(position);
                            }
                        } else {
                            ToastUtilsShow.show(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Reloads from page 1 without clearing the adapter first; the new page replaces the old data
     * once it arrives.
     */
    public void refreshData(){
        pageIndex = 1;
        isLoadMore = false;
        initData();
    }

    /**
     * Each resume clears the grid and reloads page 1; ivPlay is passed to the base-class
     * setIsPlaying helper.
     */
    @Override
    public void onResume() {
        super.onResume();
        setIsPlaying(ivPlay);
        bookrackAdapter.setNewData(null);
        pageIndex = 1;
        isLoadMore = false;
        initData();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Loads with whatever paging state the fields hold at that moment.
        initData();
    }

    /**
     * Each time the fragment becomes visible, the grid is cleared and reloaded from page 1.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            bookrackAdapter.setNewData(null);
            pageIndex = 1;
            isLoadMore = false;
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Arguments are empty; the fragment reads no values from them.
     */
    public static BookrackFragment newInstance() {
        Bundle args = new Bundle();
        BookrackFragment fragment = new BookrackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; they must not be touched after this call.
        unbinder.unbind();
    }

    /**
     * Header buttons open search, reading history, local import or downloads.
     */
    @OnClick({R.id.iv_search, R.id.iv_import, R.id.iv_readingload, R.id.iv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search://搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_readingload://阅读历史
                Intent intent = new Intent(getActivity(), ReadingHistoryActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_import://书架导入
                startActivity(new Intent(getActivity(), LocalImportActivity.class));
                break;
            case R.id.iv_download://下载详情
                Intent intent1 = new Intent(getActivity(), MyDownloadActivity.class);
                getActivity().startActivity(intent1);
                break;
        }
    }

    /**
     * sysId is split on "&", with part 0 used as the resource id and part 1 as the issue id.
     * Example: "R1&I9" sends issueIds "I9" and later passes resourceId "R1". The sign is computed
     * over the entries already in the map, so it has to be added last.
     */
    private void toMagazineDetail(CollectDataListBean.ItemsBean itemsBean) {
        showLoadingDialog();
        String sysId = itemsBean.getSysId();
        String[] split = sysId.split("&");

        Map<String, Object> map = new HashMap<>();
        map.put("op", 20010);
        map.put("time", TimeUtils.getCurrTimestamp());
        map.put("instanceId", 13728);
        map.put("resourceType", 1);  //1：期刊
        map.put("issueIds", split[1]);    //issueIds 刊期id
        map.put("sign", SignUtils.getSignStr(map));
        RxHttpUtils
                .createApi(MagazineApiService.class)
                .getPeriodicCategory(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.d(errorMsg);
                        dimissDialog();
                        ToastUtilsShow.show("获取数据出错，无法跳转！");
                    }

                    @Override
                    protected void onSuccess(String data) {
                        dimissDialog();
                        // The body is parsed from a raw string. Status 0 with at least one data
                        // entry counts as success, and only the first entry's text and issue name
                        // are passed on.
                        GetMagazineListBean getAudioPeriodicListBean = GsonUtils.parseJsonToBean(data, GetMagazineListBean.class);
                        if (getAudioPeriodicListBean != null && getAudioPeriodicListBean.getStatus() == 0 && getAudioPeriodicListBean.getData() != null && getAudioPeriodicListBean.getData().size() > 0) {
                            GetMagazineListBean.DataBean dataBean = getAudioPeriodicListBean.getData().get(0);
                            String intro = dataBean.getText();
                            Bundle bundle = new Bundle();
                            bundle.putString("resourceId", split[0]);
                            bundle.putString("issueId", split[1]);
                            bundle.putString("imgUrl", itemsBean.getCoverUrl());
                            bundle.putString("bookName", itemsBean.getTitle());
                            bundle.putString("CategoryFullName", itemsBean.getCategoryFullName());
                            bundle.putString("CategoryCode", itemsBean.getCategoryCode());
                            bundle.putString("intro", intro);
                            bundle.putString("issueName", dataBean.getIssueName());
                            startIntnetActivity(MagazineDetailActivity.class, bundle);
                        } else {
                            // Any other response logs the error code when the body could be
                            // parsed, then shows a toast and stays on this screen.
                            if (getAudioPeriodicListBean != null) {
                                LogUtils.e(getAudioPeriodicListBean.getErrorCode());
                            }
                            ToastUtilsShow.show("获取数据出错，无法跳转！");
                        }
                    }
                });
    }

}
