/*
 * Shows the reader's current pre-loan books in a list. onCreateView only builds the views and
 * sends no request. Loading happens in onFragmentVisibleChange, for either visibility value, and
 * from the tappable retry view. initData shows a loading dialog and calls GetCurrentPrelendListApi
 * with the reader id and the MD5 of the stored password, and both callbacks close the dialog. Once
 * rows exist, later responses leave the list as it is.
 */
package com.misabex.blindLibrary.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misabex.blindLibrary.BookCollection.httpApi.GetCurrentPrelendListApi;
import com.misabex.blindLibrary.BookCollection.request.CurrentPrelendBookBean;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.adapter.MyCurrentPrelendBookAdapter;
import com.misabex.blindLibrary.utils.MD5Utils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;

import java.util.List;

/**
 * 我的预借书籍
 */
public class MyCurrentPrelendBookFragment extends BaseFragment implements GetCurrentPrelendListApi.GetCurrentPrelendListView {

    @BindView(R.id.rv_collectionlist)
    RecyclerView rvCollectionList;

    private View noDataView,networkErrorView;

    private MyCurrentPrelendBookAdapter adapter;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_prelend_book, container, false);
        unbinder = ButterKnife.bind(this, root);
        // initData is not called here, so the list stays empty until the first visibility change.
        initView();
        return root;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollectionList.setLayoutManager(linearLayoutManager);
        adapter = new MyCurrentPrelendBookAdapter(null);
        rvCollectionList.setAdapter(adapter);

        // Inflated without a parent for use as the adapter's empty view; tapping it repeats the
        // request.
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
        new GetCurrentPrelendListApi(MyCurrentPrelendBookFragment.this)
                .getCurrentPrelendList(UserLocalManager.getReadId(getContext()),
                        MD5Utils.encrypt(UserLocalManager.getPassword(getContext())),false, 100,1);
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

    public static MyCurrentPrelendBookFragment newInstance(){
        Bundle args = new Bundle();
        MyCurrentPrelendBookFragment fragment = new MyCurrentPrelendBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onGetCurrentPrelendListError(String error) {
        dimissDialog();
        // A failure keeps rows already on screen; a placeholder is set only while the list is
        // empty.
        if(adapter.getItemCount()>0) return;
        // One particular error text counts as "no data" and gets the empty view without a toast;
        // any other text is toasted and the retry view is set.
        if("\u63a5\u53e3\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a".equals(error)){
            adapter.setEmptyView(noDataView);
        }else{
            ToastUtilsShow.show(error);
            adapter.setEmptyView(networkErrorView);
        }
    }

    @Override
    public void onGetCurrentPrelendListSuccess(List<CurrentPrelendBookBean> listBean) {
        dimissDialog();
        // A response arriving after rows are shown is ignored; a null or empty list shows the
        // no-data view.
        if(adapter.getData().size()>0) return;
        if(null==listBean||listBean.size()<=0){
            adapter.setEmptyView(noDataView);
        }else{
            adapter.setNewData(listBean);
        }
    }
}
