/*
 * Shows goods in a two-column grid and picks which list to fetch from the TYPE argument given to
 * newInstance. onCreateView binds the RecyclerView and runs prepData, initView and loadData in
 * that order, because loading needs both the type and the adapter. Each request ends in bindView
 * or bindEmptyView, and both close the loading dialog. An empty or failed result shows a
 * network-error view, and tapping it calls loadData again. Tapping a grid item opens
 * GoodsDetailActivity with that item.
 */
package com.misabex.blindLibrary.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.GoodsApiService;
import com.misabex.blindLibrary.model.GoodsListBean;
import com.misabex.blindLibrary.model.GoodsListItemBean;
import com.misabex.blindLibrary.model.adapter.GoodsListAdapter;
import com.misabex.blindLibrary.view.activity.GoodsDetailActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;

public class GoodsListFragment extends BaseFragment {

    @BindView(R.id.goods_content)
    RecyclerView mContentView;
    Unbinder unbinder;

    private GoodsListAdapter adapter;
    /**
     * Read from the TYPE argument: 0 requests GetGoodsList, 1 requests GetNewGoods, and any other
     * value requests GetHotGoods.
     */
    private int mLoadType;
    private View emptyView;

    /**
     * The load type is stored in the arguments bundle, so it comes back when the fragment is
     * recreated instead of living only in a field.
     */
    public static GoodsListFragment newInstance(int loadType) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", loadType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        prepData();
        initView();
        loadData();
    }

    private void prepData() {
        Bundle bundle = getArguments();
        // Defaults to 0, the full goods list, when TYPE is absent.
        mLoadType = bundle.getInt("TYPE", 0);
    }

    private void initView() {
        mContentView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Inflated with no parent. It becomes the adapter's empty view when a load fails or
        // returns no items, and tapping it retries the same load type.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(v -> loadData());
        // The adapter starts with no data. Items arrive later through setNewData in bindView.
        adapter = new GoodsListAdapter(null);
        mContentView.setAdapter(adapter);
    }

    private void loadData() {
        // The loading dialog opened here is closed by whichever of bindView or bindEmptyView the
        // response reaches.
        showLoadingDialog();
        if (mLoadType == 0) {
            RxHttpUtils
                    .createApi(GoodsApiService.class)
                    .getGoodsList("GetGoodsList")
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<GoodsListBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            bindEmptyView();
                        }

                        @Override
                        protected void onSuccess(GoodsListBean goodsListBean) {
                            bindView(goodsListBean);
                        }
                    });
        } else if (mLoadType == 1) {
            RxHttpUtils
                    .createApi(GoodsApiService.class)
                    .getGoodsNewList("GetNewGoods", 4)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<GoodsListBean>() {

                        @Override
                        protected void onError(String errorMsg) {
                            bindEmptyView();
                        }

                        @Override
                        protected void onSuccess(GoodsListBean goodsListBean) {
                            bindView(goodsListBean);
                        }
                    });
        } else {
            RxHttpUtils
                    .createApi(GoodsApiService.class)
                    .getGoodsHotList("GetHotGoods", 4)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<GoodsListBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            bindEmptyView();
                        }

                        @Override
                        protected void onSuccess(GoodsListBean goodsListBean) {
                            // A hot-list response that arrives when the fragment is no longer
                            // added is ignored.
                            if (isAdded()) {
                                bindView(goodsListBean);
                            }
                        }

                        @Override
                        protected boolean isHideToast() {
                            return true;
                        }
                    });
        }
    }

    private void bindView(GoodsListBean goodsListBean) {
        dimissDialog();
        // A null bean, null items and an empty list all lead to the empty view. For example, a
        // reply with zero items shows the retry view instead of a blank grid.
        if (goodsListBean == null || goodsListBean.getItems() == null || goodsListBean.getItems().size() <= 0) {
            bindEmptyView();
        } else {
            adapter.setNewData(goodsListBean.getItems());
            // Set after each successful load. It reads the item at the clicked position from the
            // adapter, so it matches the data currently shown.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                GoodsListItemBean item = ((GoodsListAdapter) adapter).getItem(position);
                Intent intent = new Intent(view.getContext(), GoodsDetailActivity.class);
                intent.putExtra("DATA", item);
                startActivity(intent);
            });
        }
    }

    private void bindEmptyView() {
        dimissDialog();
        // Skips the empty view if initView has not yet built the adapter.
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
