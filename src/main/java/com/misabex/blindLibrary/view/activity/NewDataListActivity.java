/*
 * Fetches the newest resources from the server and shows them in a two-column grid, and tapping an
 * item opens a detail screen that matches its type. onCreate titles the toolbar from the
 * CategoryName extra, then initView prepares the grid, adapter, click routing and error view, and
 * only then does initData start the request. The adapter and networkErrorView are shared: a failed
 * request makes the error view the adapter's empty view, and tapping that view calls initData
 * again. Users with no stored user name go to the login screen instead of a detail screen.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CommonApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GetNewDataListBean;
import com.misabex.blindLibrary.model.adapter.HomeNewDataListAdapter;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class NewDataListActivity extends BaseActivity {
	@BindView(R.id.tv_title_common)
	TextView tvTitleCommon;
	@BindView(R.id.iv_common_right)
	ImageView ivCommonRight;
	@BindView(R.id.toolbar_common)
	Toolbar toolbarCommon;
	@BindView(R.id.rv_recommend_list)
	RecyclerView rvRecommendList;
	private HomeNewDataListAdapter adapter;
	/**
	 * Inflated once in initView and reused after every failed load. Tapping it retries the
	 * request.
	 */
	private View networkErrorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_list);
		ButterKnife.bind(this);
		setCommonBackToolBar(toolbarCommon, tvTitleCommon, getIntent().getStringExtra("CategoryName"));
		// initView runs before initData, because the request callbacks use adapter and
		// networkErrorView.
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setIsPlaying(ivCommonRight);
	}

	private void initView() {
		// Two items per row, scrolling vertically.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
		gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
		rvRecommendList.setLayoutManager(gridLayoutManager);
		// Starts empty. Rows appear only when a response with at least one item arrives.
		adapter = new HomeNewDataListAdapter(null);
		rvRecommendList.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				//跳转到详情界面
				if (UserLocalManager.getUserName(mContext) ==null){
					startActivity(new Intent(NewDataListActivity.this, LoginActivity.class));
				} else {
					// The cast holds because the adapter only ever receives the item list from
					// GetNewDataListBean.
					GetNewDataListBean.ItemsBean item = (GetNewDataListBean.ItemsBean) adapter.getItem(position);
					// Items with a null or empty SysID do nothing on tap. This includes e-books,
					// even though their screen is opened by Identifier.
					if (item.getSysID() != null && !"".equals(item.getSysID())) {
						String dbCode = item.getDbCode();
						// The screen is chosen by a substring of the lower-cased dbCode, tested in
						// the order sound, ebook, video. For example, a code that contains both
						// "sound" and "video" opens the audio screen, and a code that matches none
						// of the three does nothing.
						if (dbCode != null && dbCode.toLowerCase().contains("sound")) {
							Intent intent = new Intent(NewDataListActivity.this, AudioDetailActivity.class);
							intent.putExtra("dbCode", dbCode);
							intent.putExtra("sysId", item.getSysID());
							intent.putExtra("IMGURL", item.getImageUrl());
							// CategoryFullName is a fixed type label, a hyphen, then the item
							// title.
							intent.putExtra("CategoryFullName", "有声读物" + "-" + item.getTitle());
							intent.putExtra("CategoryCode", item.getCategoryCode());
							startActivity(intent);
						} else if (dbCode != null && dbCode.toLowerCase().contains("ebook")) {
							Intent intent = new Intent(NewDataListActivity.this, BookDetailActivity.class);
							intent.putExtra("dbCode", dbCode);
							// The e-book screen gets Identifier instead of sysId.
							intent.putExtra("Identifier", item.getIdentifier());
							intent.putExtra("IMGURL", item.getImageUrl());
							intent.putExtra("CategoryFullName", "电子图书" + "-" + item.getTitle());
							intent.putExtra("CategoryCode", item.getCategoryCode());
							startActivity(intent);
						} else if (dbCode != null && dbCode.toLowerCase().contains("video")) {
							Intent intent = new Intent(NewDataListActivity.this, VideoDetailActivity.class);
							intent.putExtra("dbCode", dbCode);
							intent.putExtra("sysId", item.getSysID());
							intent.putExtra("IMGURL", item.getImageUrl());
							intent.putExtra("CategoryFullName", "视频课程" + "-" + item.getTitle());
							intent.putExtra("CategoryCode", item.getCategoryCode());
							// Only the video screen receives an entranceType extra.
							intent.putExtra("entranceType", "entranceTypeTabBar");
							startActivity(intent);
						}
					}
				}
			}
		});

		// Inflated with no parent, because the adapter attaches it later as its empty view.
		networkErrorView = LayoutInflater.from(this).inflate(R.layout.layout_networkerror_view_list, null);
		networkErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				initData();
			}
		});
	}

	private void initData() {
		RxHttpUtils
				.createApi(CommonApiService.class)
				.GetNewResource("GetNewResource")
				.compose(Transformer.switchSchedulers())
				.subscribe(new CommonObserver<GetNewDataListBean>() {
					@Override
					protected boolean isHideToast() {
						return true;
					}

					@Override
					protected void onError(String errorMsg) {
						// The empty view shows only while the adapter holds no data. A failure
						// after a successful load leaves the existing rows on screen.
						adapter.setEmptyView(networkErrorView);
					}

					@Override
					protected void onSuccess(GetNewDataListBean bean) {
						// A null bean or an empty item list leaves the grid unchanged and sets no
						// empty view.
						if (bean != null) {
							if (bean.getItems() != null && bean.getItems().size() > 0) {
								adapter.setNewData(bean.getItems());
							}
						}
					}
				});
	}
}
