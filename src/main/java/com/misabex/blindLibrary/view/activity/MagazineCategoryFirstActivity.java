/*
 * Shows the first level of magazine categories by chaining two signed requests: the first response
 * supplies the resource type and category id for the second, and the second response's category
 * list fills the adapter. The loading dialog spans both requests and is dismissed when a request
 * fails or the list is set. If the first response cannot be used, or the second request fails, a
 * tappable retry view appears that reruns the whole chain. Tapping a category opens the magazine
 * list directly when it has no sublevels, otherwise the second-level screen with the whole
 * category bean.
 */
package com.misabex.blindLibrary.view.activity;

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
import com.misabex.blindLibrary.model.GetMagazineCategroyBean;
import com.misabex.blindLibrary.model.GetMagazineFirstBean;
import com.misabex.blindLibrary.model.adapter.MagazineCategoryFirstAdapter;
import com.misabex.blindLibrary.utils.SignUtils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MagazineCategoryFirstActivity extends BaseActivity {

    @BindView(R.id.rv_magazine_category)
    RecyclerView recyclerView;   //期刊分类列表

    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;  //通用头部右侧按钮   播放动画

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon; //通用头部标题view

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon; //传统 toolbar

    /**
     * Retry view, shown through the adapter only after a failure; tapping it calls initData again,
     * which reopens the loading dialog and repeats both requests.
     */
    private View emptyView;
    private MagazineCategoryFirstAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_category); //设置布局
        ButterKnife.bind(this);//控件绑定
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "期刊杂志"); //共通头部

        initView();
        // initView must run first, because the request callbacks started here use adapter and
        // emptyView, which initView creates.
        initData();
    }
    //检验音波动画是否要显示
    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, so the header icon matches the playing state after the user
        // returns from another screen.
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; the list is filled only when the second request succeeds.
        adapter = new MagazineCategoryFirstAdapter(null);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter,  View view, int position) {
                GetMagazineCategroyBean.DataBean bean = (GetMagazineCategroyBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                if (bean.getSublevels() == null || bean.getSublevels().size() == 0) {  //没有子类别就直接跳到期刊列表
                    // The id is passed as a String; for a category named A, CategoryFullName
                    // becomes 期刊杂志-A, which the second-level screen extends with its own names.
                    bundle.putString("categoryId", bean.getId() + "");
                    bundle.putString("categoryName", bean.getName());
                    bundle.putString("CategoryFullName", "期刊杂志-" + bean.getName());
                    startIntnetActivity(MagazineListActivity.class, bundle);

                } else {  //有子类别就跳到多级分类
                    // The whole bean is passed, so the second-level screen lists its sublevels
                    // from this object without another request; no categoryId is sent on this
                    // path.
                    bundle.putSerializable("GetMagazineCategroyBean", bean);
                    bundle.putString("categoryName", bean.getName());
                    bundle.putString("CategoryFullName", "期刊杂志-" + bean.getName());
                    startIntnetActivity(MagazineCategorySecondActivity.class, bundle);
                }
            }
        });
       // 设置加载网络失败布局
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                initData();//点击后请求网络
            }
        });
    }

    //接下来开始请求网络
    private void initData() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("op", 10001);
        map.put("instanceId", 13728);
        map.put("time", TimeUtils.getCurrTimestamp());
        // The sign is computed from the map after every other parameter is in it, so new
        // parameters must be put before this line.
        map.put("sign", SignUtils.getSignStr(map));

        //  把参数传入接口中请求数据
            RxHttpUtils.createApi(MagazineApiService.class)
                .getPeriodicCategory(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A failure of this first request only closes the dialog; the retry view
                        // is not set on this path.
                        dimissDialog();
                    }
                    //  处理返回数据
                    @Override
                    protected void onSuccess(String s) {
                        try {
                            GetMagazineFirstBean bean = new Gson().fromJson(s, GetMagazineFirstBean.class);
                            // The second request needs fields from this response, so it starts
                            // only after parsing; any exception here, including one while building
                            // the second request, closes the dialog and shows the retry view.
                            getCategory(bean);
                        } catch (Exception e) {
                            adapter.setEmptyView(emptyView);
                            dimissDialog();
                        }

                    }

                    @Override
                    protected boolean isHideToast() {
                        // Returning true asks the observer to hide its toast for this first
                        // request; the second request's observer does not override this.
                        return true;
                    }
                });
    }

    //然后去请求列表页
    private void getCategory(GetMagazineFirstBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("op", 20001);
        map.put("time", TimeUtils.getCurrTimestamp());
        map.put("instanceId", 13728);
        // get(1) takes the second library entry; a list with fewer than two entries throws here,
        // and the caller's catch turns that into the retry view.
        map.put("resourceType", bean.getData().getBase().getLibraryList().get(1).getType());
        // The magazine value from the first response is sent as the categoryId of the second
        // request.
        map.put("categoryId", bean.getData().getBase().getMagazine());
        map.put("sign", SignUtils.getSignStr(map));

        RxHttpUtils.createApi(MagazineApiService.class)
                .getPeriodicCategory(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A failure of this second request shows the retry view.
                        adapter.setEmptyView(emptyView);
                        dimissDialog();
                    }

                    @Override
                    protected void onSuccess(String s) {
                        GetMagazineCategroyBean bean = new Gson().fromJson(s, GetMagazineCategroyBean.class);
                        // Replaces the adapter's data with the top-level categories; each item may
                        // carry the sublevels used by the second-level screen.
                        adapter.setNewData(bean.getData());
                        dimissDialog();
                    }
                });
    }
}
