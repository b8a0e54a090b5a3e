/*
 * Shows a download list in an expandable list. onCreate binds the toolbar views, sets the title,
 * prepares the list and asks DownloadCenterApi for data, passing this activity as its callback
 * view. The API reports back through onDownloadCenterSuccess or onDownloadCenternError. On
 * success, nested server entries are flattened to two levels, handed to a DownloadCenterAdapter,
 * and every group is opened and held open. The list is filled only when data arrives, so it stays
 * empty after an error or an empty result.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.NewFunction.httpApi.DownloadCenterApi;
import com.misabex.blindLibrary.NewFunction.request.DownloadCenterList;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.NewFunction.adapter.DownloadCenterAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadCenterActivity extends BaseActivity implements DownloadCenterApi.DownloadCenterView {

  /**
   * Looked up with findViewById in initView rather than bound, so it is null until initView runs.
   */
  private ExpandableListView downloadCenterList;

  @BindView(R.id.tv_title_common)
  TextView tvTitleCommon;
  @BindView(R.id.iv_common_right)
  ImageView ivCommonRight;
  @BindView(R.id.toolbar_common)
  Toolbar toolbarCommon;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_download_center);
    ButterKnife.bind(this);
    setCommonBackToolBar(toolbarCommon,tvTitleCommon,"下载中心");
    // initView must run before initData, because the success callback writes to
    // downloadCenterList.
    initView();
    initData();
  }

  private void initView() {
    downloadCenterList = (ExpandableListView) findViewById(R.id.downloadcenter_list);
    // Removes the default expand/collapse arrow, since groups are kept expanded.
    downloadCenterList.setGroupIndicator(null);
  }

  private void initData() {
    DownloadCenterApi api = new DownloadCenterApi(this);
    api.getDownloadCenterList();
  }

  @Override
  protected void onResume() {
    super.onResume();
    setIsPlaying(ivCommonRight);
  }

  @Override
  public void onDownloadCenternError(String msg) {
    ToastUtilsShow.show(msg);
  }

  @Override
  public void onDownloadCenterSuccess(List<DownloadCenterList.ItemsBean> itemsBeans) {
    // A null or empty result leaves the list without an adapter, so nothing is shown and no
    // message appears.
    if(itemsBeans!=null&&itemsBeans.size()>0){
      List<DownloadCenterList.ItemsBean> newDataList = changeData(itemsBeans);
      DownloadCenterAdapter downloadCenterAdapter = new DownloadCenterAdapter(newDataList,this);
      downloadCenterList.setAdapter(downloadCenterAdapter);
      setListeners();
      // Read before any group is expanded, when each group is one row, so it equals the number of
      // groups; expanding inside the loop does not move the bound.
      int count = downloadCenterList.getCount();
      for(int i=0;i<count;i++)
      {
        downloadCenterList.expandGroup(i);
      }
    }
  }

  private void setListeners() {
    downloadCenterList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      public boolean onGroupClick(ExpandableListView parent, View v,
          int groupPosition, long id) {
        // Returning true consumes the click, so a tapped group is not collapsed.
        return true;// 点击分组时不收起
      }
    });

    downloadCenterList.setOnGroupCollapseListener(
        new ExpandableListView.OnGroupCollapseListener() {
          @Override
          public void onGroupCollapse(int groupPosition) {

          }
        });
    downloadCenterList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
          int childPosition, long id) {
        return false;
      }
    });
  }

  /**
   * Builds a new list in which each group keeps its name and its entries are flattened one level.
   * An entry with sub-items is replaced by copies of those sub-items, and an entry without them is
   * copied itself; only name and url are copied. Example: a group holding A (children a1, a2) and
   * B (no children) becomes a1, a2, B. Nesting below the sub-items is not followed.
   */
  private List<DownloadCenterList.ItemsBean> changeData(final List<DownloadCenterList.ItemsBean> itemsBeans){
    List<DownloadCenterList.ItemsBean> itemsBeanList = new ArrayList<>();
    for(DownloadCenterList.ItemsBean bean:itemsBeans){
      DownloadCenterList.ItemsBean itemsBean = new DownloadCenterList.ItemsBean();
      itemsBean.setName(bean.getName());
      List<DownloadCenterList.ItemsBean.DownloadInfoBean> downloadInfoBeans = new ArrayList<>();
      for(DownloadCenterList.ItemsBean.DownloadInfoBean downloadInfoBean:bean.getItems()){
        if(downloadInfoBean.getItems()!=null){
          for(DownloadCenterList.ItemsBean.DownloadInfoBean downloadInfoBean2:downloadInfoBean.getItems()){
            DownloadCenterList.ItemsBean.DownloadInfoBean newDownloadInfoBean = new DownloadCenterList.ItemsBean.DownloadInfoBean();
            newDownloadInfoBean.setName(downloadInfoBean2.getName());
            newDownloadInfoBean.setUrl(downloadInfoBean2.getUrl());
            downloadInfoBeans.add(newDownloadInfoBean);
          }
        }else{
          DownloadCenterList.ItemsBean.DownloadInfoBean newDownloadInfoBean = new DownloadCenterList.ItemsBean.DownloadInfoBean();
          newDownloadInfoBean.setName(downloadInfoBean.getName());
          newDownloadInfoBean.setUrl(downloadInfoBean.getUrl());
          downloadInfoBeans.add(newDownloadInfoBean);
        }
      }
      itemsBean.setItems(downloadInfoBeans);
      itemsBeanList.add(itemsBean);
    }
    return  itemsBeanList;
  }

}
