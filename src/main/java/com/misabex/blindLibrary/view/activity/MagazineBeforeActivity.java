/*
 * Shows the issues of one magazine for a chosen year and returns the tapped issue to the caller as
 * an activity result. initView reads the year list and starting position from the intent and sets
 * up the list, title and error view. initData then shows a loading dialog and requests that year's
 * issues, filling the adapter or showing the error view. Tapping the title opens
 * SelectMagazineYearsActivity. A year posted back as an EventYearStringBean on the event bus
 * replaces year and repeats the request.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.MagazineApiService;
import com.misabex.blindLibrary.model.GetMagazineForYearBean;
import com.misabex.blindLibrary.model.GetMagazineYearsBean;
import com.misabex.blindLibrary.model.adapter.MagazineForYearAdapter;
import com.misabex.blindLibrary.model.event.EventYearStringBean;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.SignUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagazineBeforeActivity extends BaseActivity {

    @BindView(R.id.rv_magazine_year)
    RecyclerView rvMagazineYear;
    private MagazineForYearAdapter adapter;
    private View emptyView;
    GetMagazineYearsBean bean;
    /**
     * Index into the received year list; it defaults to 0 when the caller passes no yearPosition.
     */
    private int position;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    /**
     * Year currently shown; set first from the intent and afterwards from EventYearStringBean, and
     * used both as the title and as the request's year parameter.
     */
    private String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_magazine);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so year changes arrive only while this
        // screen exists.
        EventBus.getDefault().register(this);
        // initView must come first: initData reads year and uses adapter and emptyView, all set by
        // initView.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    private void initData() {
        showLoadingDialog();
        // The title is reset on every request, so a year picked through the event bus shows in the
        // toolbar.
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, year);

        Map<String, Object> map = new HashMap<>();
        map.put("op", 20005);
        map.put("time", TimeUtils.getCurrTimestamp());
        map.put("instanceId", 13728);
        map.put("resourceType", 1);
        String resourceId = getIntent().getStringExtra("resourceId");
        map.put("resourceId", resourceId);
        map.put("year", year);
        map.put("month", 0);
        // getSignStr receives the map as filled so far, so any new request parameter belongs above
        // this line.
        map.put("sign", SignUtils.getSignStr(map));
        RxHttpUtils.createApi(MagazineApiService.class).getPeriodicCategory(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure the network-error layout becomes the list's empty view;
                        // tapping it calls initData again as a retry.
                        dimissDialog();
                        adapter.setEmptyView(emptyView);
                        LogUtils.d(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        dimissDialog();
                        LogUtils.d(response);
                        GetMagazineForYearBean bean = new Gson().fromJson(response, GetMagazineForYearBean.class);

                        List<GetMagazineForYearBean.DataBean> data = bean.getData();
                        // setNewData replaces the whole list, so switching years does not mix
                        // issues from different years.
                        adapter.setNewData(data);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    private void initView() {
        bean = (GetMagazineYearsBean) getIntent().getSerializableExtra("GetMagazineYearsBean");
        position = getIntent().getIntExtra("yearPosition", 0);
        // Requires the GetMagazineYearsBean extra and a yearPosition within its data list.
        year = bean.getData().get(position).getYear();

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_pull);
        // setBounds is needed because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws the icon with the bounds it already has.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitleCommon.setCompoundDrawables(null, null, drawable, null);
        int padding = QMUIDisplayHelper.dp2px(mContext, 10);
        tvTitleCommon.setCompoundDrawablePadding(padding);
        ArrayList<String> yearsList = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            yearsList.add(bean.getData().get(i).getYear());
        }
        tvTitleCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectMagazineYearsActivity.class);
                intent.putExtra("yearsList", yearsList);
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL); //设置方向:水平/垂直
        rvMagazineYear.setLayoutManager(linearLayoutManager);
        adapter = new MagazineForYearAdapter(null);
        rvMagazineYear.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetMagazineForYearBean.DataBean dataBean = (GetMagazineForYearBean.DataBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("resourceId", dataBean.getResourceId() + "");
                intent.putExtra("issueId", dataBean.getIssueId());
                intent.putExtra("imgUrl", dataBean.getOriginalCover());
                intent.putExtra("bookName", dataBean.getResourceName());
                intent.putExtra("intro", dataBean.getText());
                intent.putExtra("issueName", dataBean.getIssueName());
                //把返回数据存入Intent
                MagazineBeforeActivity.this.setResult(20005, intent);
                MagazineBeforeActivity.this.finish();
            }
        });
        //加载空视图
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * Delivered on the main thread, so it can update the title and start the request directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventYearStringBean yearStringBean) {
        year = yearStringBean.getYear();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
