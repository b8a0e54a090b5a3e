/*
 * Shows a list of years supplied by the caller, lets the user pick one, and hands the choice back
 * over the default EventBus before closing. The years arrive as the "yearsList" string-array
 * extra. Picking a row posts an EventYearStringBean holding that row's text and finishes the
 * activity, so the result goes to whoever is subscribed to that event rather than through an
 * activity result.
 */
package com.misabex.blindLibrary.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.adapter.MagazineSelectYearsAdapter;
import com.misabex.blindLibrary.model.event.EventYearStringBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectMagazineYearsActivity extends Activity {
    @BindView(R.id.qmuiRl)
    QMUIRelativeLayout qmuiRl;
    @BindView(R.id.rv_select_years)
    RecyclerView rvSelectYears;
    private MagazineSelectYearsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        没有标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come after requestWindowFeature: requesting a window feature once content has been
        // set throws.
        setContentView(R.layout.activity_select_magazine_years);
        ButterKnife.bind(this);
        // initView must run first, because initData fills the adapter that initView creates.
        initView();
        initData();
    }

    private void initData() {
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("yearsList");
        // A missing extra yields null here, which is handed to setNewData as is.
        adapter.setNewData(stringArrayListExtra);
    }

    private void initView() {
        // 10dp is converted to pixels for this screen's density and used as the corner radius of
        // the layout.
        int dp2px = QMUIDisplayHelper.dp2px(this, 10);
        qmuiRl.setRadius(dp2px);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSelectYears.setLayoutManager(linearLayoutManager);
        adapter = new MagazineSelectYearsAdapter(null);
        rvSelectYears.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds the year strings from the intent, so toString gives back the
                // tapped year unchanged.
                EventYearStringBean mEventBusYearString= new EventYearStringBean(adapter.getItem(position).toString());
                EventBus.getDefault().post(mEventBusYearString);
                // The event is posted before finishing, so subscribers receive it while this
                // screen closes.
                finish();
            }
        });
    }
}
