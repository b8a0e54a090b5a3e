/*
 * Shows one HTML page of special-topic content in a WebView, fetched by a numeric id. A caller
 * stores the id as text with setHttpContent. The first time the fragment becomes visible, initData
 * converts that text and hands the number to the content API, which has this fragment as its view.
 * The API then calls back either the error method, which only logs, or the success method, which
 * renders the first item's HTML. The id must be set before the first visible callback, or the
 * request uses whatever value is stored then.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misabex.blindLibrary.NewFunction.httpApi.SpecialTopicActivityContentFromSysIdApi;
import com.misabex.blindLibrary.NewFunction.request.SpecialTopicActivityContent;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.NumberUtils;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;

import java.util.List;

public class SpecialTopicActivityDetailFragment extends BaseFragment implements
  SpecialTopicActivityContentFromSysIdApi.SpecialTopicActivityContentView {
  /**
   * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which also nulls the
   * bound WebView field.
   */
  Unbinder unbinder;
  private static final String TAG = SpecialTopicActivityDetailFragment.class.getSimpleName();

  private View noDataView;

  /**
   * Raw id text from setHttpContent; read once by initData and repeated in error logs.
   */
  private String sysId;

  @BindView(R.id.wv_specica_topic_activity)
  WebView wvSpecialTopciActivity;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_special_topicz_activity_detail, container, false);
    unbinder = ButterKnife.bind(this, view);
    initView();
    return view;
  }


  @Override
  protected void onFragmentVisibleChange(boolean isVisible) {

  }

  /**
   * Only stores the id and starts no request; the request happens in initData on first visibility,
   * so a later call has no effect once that has run.
   */
  public void setHttpContent(String sysId) {
    this.sysId = sysId;
  }


  /**
   * The argument bundle stays empty; the content id is not kept in it and must be passed through
   * setHttpContent.
   */
  public static SpecialTopicActivityDetailFragment newInstance() {
    Bundle args = new Bundle();
    SpecialTopicActivityDetailFragment fragment = new SpecialTopicActivityDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void initView() {
    noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view_list, null);
    //支持js脚本
    wvSpecialTopciActivity.getSettings().setJavaScriptEnabled(true);

    // Renders the WebView on a hardware layer; the three calls that follow turn off file access
    // for loaded pages.
    wvSpecialTopciActivity.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    wvSpecialTopciActivity.getSettings().setAllowFileAccess(false);
    wvSpecialTopciActivity.getSettings().setAllowFileAccessFromFileURLs(false);
    wvSpecialTopciActivity.getSettings().setAllowUniversalAccessFromFileURLs(false);


    // SINGLE_COLUMN fits the HTML into one column, so the page needs no sideways scrolling.
    wvSpecialTopciActivity.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    //内容缩放至屏幕宽度
    wvSpecialTopciActivity.getSettings().setLoadWithOverviewMode(true);

  }

  /**
   * Loads on first visibility rather than in onCreateView, so a fragment that is never shown makes
   * no request.
   */
  @Override
  protected void onFragmentFirstVisible() {
    initData();
  }

  private void initData() {
    SpecialTopicActivityContentFromSysIdApi pcActivityContentFromSysIdApi = new SpecialTopicActivityContentFromSysIdApi(this);
    // A value of "15" requests id 15; any text that converts to 0 logs an error and stops before a
    // request is sent.
    int rysysId = NumberUtils.convertToIntegerWithDefault(sysId, 0);
    if (rysysId == 0) {
      Log.e(TAG, "Sysid = 0");
      return;
    }

    pcActivityContentFromSysIdApi.getSpecialTopicActivityContent(rysysId);
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }


  @Override
  public void onSpecialTopicActivityContentError(String message) {
    Log.e(TAG, "Sysid = " + sysId + ";message =" + message);
  }

  @Override
  public void onSpecialTopicActivityContentSuccess(List<SpecialTopicActivityContent.ItemsBean> results) {
    // Only the first result is used; an empty list or an item with null or empty content leaves
    // the WebView blank.
    if (results.isEmpty()) {
      Log.e(TAG, "SpecialTopicActivityContent results is empty");
      return;
    }
    SpecialTopicActivityContent.ItemsBean item = results.get(0);
    if (item == null || item.getContent() == null || "".equals(item.getContent())) {
      Log.e(TAG, "SpecialTopicActivityContent.ItemsBean is null");
      return;
    }
    // The view may already be unbound (field set to null in unbind) when the reply arrives after
    // onDestroyView.
    if (wvSpecialTopciActivity == null) {
      return;
    }
    // Loads the HTML string directly, with no base URL and no history URL, as UTF-8 text/html.
    wvSpecialTopciActivity.loadDataWithBaseURL(null, item.getContent(), "text/html", "UTF-8", null);
  }
}
