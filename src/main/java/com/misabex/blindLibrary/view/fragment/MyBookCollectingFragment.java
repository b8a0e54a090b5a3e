/*
 * Lists the books the reader has on loan now and opens a detail screen when one is tapped.
 * initData runs on view creation and on every visibility change: it shows a loading dialog and
 * calls GetCurrentLoanBooksApi with the reader id, and the success or error callback closes the
 * dialog. On success, each book first gets a status from its return date, where 0 is normal, 1 is
 * due within two days and 2 is overdue, and then the list is shown. Once rows exist, later
 * responses are ignored.
 */
package com.misabex.blindLibrary.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misabex.blindLibrary.BookCollection.httpApi.GetCurrentLoanBooksApi;
import com.misabex.blindLibrary.BookCollection.request.CurrentLoanBookBean;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.adapter.MyBookCollectingAdapter;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.BookCollectionActivity.BookCollectingDetailActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 我馆收藏详情（目前借阅）
 */
public class MyBookCollectingFragment extends BaseFragment implements GetCurrentLoanBooksApi.GetCurrentLoanBooksView {

    @BindView(R.id.rv_collectionlist)
    RecyclerView rvCollectionList;

    private View noDataView,networkErrorView;

    private MyBookCollectingAdapter adapter;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_book_collecting, container, false);
        unbinder = ButterKnife.bind(this, root);
        initView();
        initData();
        return root;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollectionList.setLayoutManager(linearLayoutManager);

        adapter = new MyBookCollectingAdapter(null);
        rvCollectionList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped bean goes to the detail screen as an extra under the key "bookBean",
                // which is where that screen must look for it.
                CurrentLoanBookBean bookBean = (CurrentLoanBookBean)adapter.getItem(position);
                Intent intent = new Intent(getActivity(), BookCollectingDetailActivity.class);
                intent.putExtra("bookBean",bookBean);
                startActivity(intent);
            }
        });

        networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_networkerror_view_list, null);  //网络错误布局
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view_list, null);
    }

    private void initData() {
        showLoadingDialog();
        // Only the reader id identifies the user here; no password is passed.
        new GetCurrentLoanBooksApi(MyBookCollectingFragment.this).getCurrentLoanBooks(UserLocalManager.getReadId(getContext()),false, 100,1);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        initData();
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public static MyBookCollectingFragment newInstance(){
        Bundle args = new Bundle();
        MyBookCollectingFragment fragment = new MyBookCollectingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onGetCurrentLoanBooksError(String error) {
        dimissDialog();
        // A failure keeps any rows already on screen; a placeholder is set only while the list is
        // empty.
        if(adapter.getItemCount()>0) return;
        // One particular error text counts as "no data" and gets the empty view without a toast;
        // any other text is toasted and the tappable retry view is set.
        if("\u63a5\u53e3\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a".equals(error)){
            adapter.setEmptyView(noDataView);
        }else{
            ToastUtilsShow.show(error);
            adapter.setEmptyView(networkErrorView);
        }
    }

    @Override
    public void onGetCurrentLoanBooksSuccess(List<CurrentLoanBookBean> listBean) {
        dimissDialog();
        // When rows are already shown the response is dropped, so the statuses of the shown books
        // are not recomputed on a reload.
        if(adapter.getData().size()>0) return;
        if(null==listBean||listBean.size()<=0){
            adapter.setEmptyView(noDataView);
        }else{
            //给当前正在借阅的书籍标注是否到期提示
            beOverdueOfBookList(listBean);
            adapter.setNewData(listBean);
        }
    }

    /**
     * 为每本书设置到期提示状态
     */
    private void beOverdueOfBookList(List<CurrentLoanBookBean> listBean) {
        // Each status is written into its bean in place before setNewData, so the adapter receives
        // beans that already carry their status.
        for(CurrentLoanBookBean bookItem:listBean){
            bookItem.setStatus(getBookStatue(bookItem.getReturnDateInStr()));
        }
    }

    /**
     * 计算日期是否显示到期提示
     * @param returnDate 应还日期
     * @return 0：正常；  1：即将到期； 2：已经逾期；
     */
    private int getBookStatue(String returnDate) {
        try {
            // A negative result maps to 2. Otherwise isAboutToTimeOut chooses between 1 and 0: a
            // result of 100,000,000 gives 1, and 300,000,000 gives 0.
            long ret = TimeUtils.compareDateOfNow(returnDate);
            if (ret < 0) {
                return 2;
            } else {
                boolean aboutToTimeOut = isAboutToTimeOut(ret);
                if(aboutToTimeOut){
                    return 1;
                }
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 返回距离归还日期的时间差是否小于等于2天
     */
    private boolean isAboutToTimeOut(long ret) {
        // One day is 86,400,000 ms, which fits in an int. The limit is 172,800,000, and a value
        // exactly at the limit or at 0 still counts as about to time out.
        final long MSEC_ONE_DAY = 1000 * 24 * 60 * 60;
        long gapTime = MSEC_ONE_DAY * 2;
        return ret <= gapTime;
    }
}
