/*
 * Shows the signed-in user's exchange records in a list. onCreate sets the layout, binds views,
 * sets up the back toolbar and gives the list a vertical layout. It then asks GoodsApiService for
 * the records of the stored user name. The ViewAnimator shows child 0 for a filled list, and child
 * 1 when the request fails or returns nothing.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.GoodsApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GoodsRecordListBean;
import com.misabex.blindLibrary.model.adapter.GoodsRecordListAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

/**
 * @Description: 兑换记录
 */
public class GoodsRecordActivity extends BaseActivity {

    @BindView(R.id.goods_record_animator)
    ViewAnimator mAnimator;
    @BindView(R.id.goods_record_content)
    RecyclerView mContentView;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_record);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "兑换记录");
        init();
    }


    private void init() {
        // The layout manager is set before the request starts, so the adapter set later in
        // onSuccess can lay out its rows at once.
        initView();
        loadData();
    }

    private void initView() {
        mContentView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadData() {
        // Sends the action name and the stored user name to getGoodsRecordList; the callbacks
        // below change views directly, relying on switchSchedulers for the thread they run on.
        RxHttpUtils.createApi(GoodsApiService.class)
                .getGoodsRecordList("GetUserExchangeLog", UserLocalManager.getUserName(this))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<GoodsRecordListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Any request failure lands on child 1, the same child used for an empty
                        // result.
                        mAnimator.setDisplayedChild(1);
                    }

                    @Override
                    protected void onSuccess(GoodsRecordListBean bean) {
                        // A null or empty item list is treated like a failure: no adapter is set
                        // and child 1 is shown. For example, three items give a three-row adapter
                        // and child 0.
                        if (bean.getItems() != null && bean.getItems().size() > 0) {
                            GoodsRecordListAdapter adapter = new GoodsRecordListAdapter(bean.getItems());
                            mContentView.setAdapter(adapter);
                            mAnimator.setDisplayedChild(0);
                        } else {
                            mAnimator.setDisplayedChild(1);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the right toolbar icon is updated each
        // time the screen comes back to the front.
        setIsPlaying(ivCommonRight);
    }
}
