/*
 * Shows the detail page for one item named by the sysId and dbCode extras: its title, abstract,
 * cover image, chapter list and up to nine related records. onCreate binds the views. initView
 * reads the extras and wires the chapter list and its expand/collapse footer. initData then
 * fetches the detail; on success it stores audiobean, fills the header, loads the cover into
 * mShareBitmap and starts the related-record request. A single loading dialog covers both requests
 * and is closed by whichever step ends the chain. The share, comment and read actions all read
 * audiobean, so they need it loaded.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.AudioApiService;
import com.misabex.blindLibrary.api.HelperApiService;
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.model.GetHelperDataListBean;
import com.misabex.blindLibrary.model.adapter.AudioChapterAdapter;
import com.misabex.blindLibrary.model.adapter.BookDetailRecommendAdapter;
import com.misabex.blindLibrary.utils.BarrierfreeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.activity.CommentActivity;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtmlDetailActivity extends BaseActivity {

  @BindView(R.id.tv_title_common)
  TextView tvTitleCommon;
  @BindView(R.id.iv_common_right)
  ImageView ivCommonRight;
  @BindView(R.id.toolbar_common)
  Toolbar toolbarCommon;
  @BindView(R.id.iv_autdiodetails)
  ImageView ivAutdiodetails;
  @BindView(R.id.tv_bookname)
  TextView tvBookname;
  @BindView(R.id.tv_author)
  TextView tvAuthor;
  @BindView(R.id.tv_intro)
  TextView tvIntro;
  @BindView(R.id.tv_chapter_size)
  TextView tvChapterSize;
  @BindView(R.id.rv_audiodetails)
  RecyclerView rvAudiodetails;
  @BindView(R.id.rv_recommend)
  RecyclerView rvRecommend;
  @BindView(R.id.tv_helperlist)
  TextView tvHelperList;
  /**
   * True while the chapter list shows only its first three entries; the footer toggles it.
   */
  private boolean isPackup = true;
  private AudioChapterAdapter audioChapterAdapter;
  private GetAudioDetailBean audiobean;
  private String sysId;
  private String dbCode;
  private BookDetailRecommendAdapter recommendAdapter;
  private View footView;
  /**
   * Cover bitmap kept for the share dialog; it stays null until Glide delivers the image, so
   * sharing before that passes null.
   */
  private Bitmap mShareBitmap;

  public HtmlDetailActivity() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_html_detail);
    ButterKnife.bind(this);
    // The title is empty until the detail arrives, when onSuccess sets it to the item title.
    setCommonBackToolBar(toolbarCommon, tvTitleCommon, "");
    BarrierfreeUtils.setAccessibilityFocusable(tvTitleCommon, false);
    initView();
    initData();
  }

  @Override
  protected void onResume() {
    super.onResume();
    setIsPlaying(ivCommonRight);
  }

  private void initView() {
    // Both extras feed the detail and related-record requests and the comment and share intents,
    // so they must be read before initData.
    sysId = getIntent().getStringExtra("sysId");
    dbCode = getIntent().getStringExtra("dbCode");
    footView = LayoutInflater.from(mContext)
        .inflate(R.layout.layout_footview_personlist, null);
    TextView tvFoot = (TextView) footView.findViewById(R.id.tv_foot);
    ImageView ivFoot = (ImageView) footView.findViewById(R.id.iv_foot);
    // Switches between the full chapter list and its first three entries. The footer is attached
    // only when there are more than three chapters, so whenever it can be clicked, audiobean is
    // set and subList(0, 3) is in range.
    footView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isPackup) {
          audioChapterAdapter.setNewData(audiobean.getSubItemList());
          isPackup = false;
          tvFoot.setText("收起更多");
          ivFoot.setImageResource(R.mipmap.icon_shang);
        } else {
          if (audiobean.getSubItemList().size() >= 3) {
            audioChapterAdapter.setNewData(audiobean.getSubItemList().subList(0, 3));
          }
          isPackup = true;
          tvFoot.setText("查看更多");
          ivFoot.setImageResource(R.mipmap.icon_xia);
        }
      }
    });
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    rvAudiodetails.setLayoutManager(linearLayoutManager);
    // Starts with no data; setNewData supplies the chapters later.
    audioChapterAdapter = new AudioChapterAdapter(null);
    rvAudiodetails.setAdapter(audioChapterAdapter);
    audioChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every chapter row opens the same player page, and the tapped position is not passed on.
        startHtmlPlaying();
      }
    });
  }

  private void initData() {
    // This dialog is closed by this request's error or null-bean path, or otherwise by the
    // related-record request started from onSuccess.
    showLoadingDialog();
    Map<String, String> map = new HashMap<>();
    map.put("RequestType", "GetAudioDetail");
    map.put("DbCode", dbCode);
    map.put("SysId", sysId);
    RxHttpUtils
        .createApi(AudioApiService.class)
        .GetAudioDetail(map)
        .compose(Transformer.switchSchedulers())
        .subscribe(new CommonObserver<GetAudioDetailBean>() {
              @Override
              protected void onError(String errorMsg) {
                dimissDialog();
              }

              @Override
              protected void onSuccess(GetAudioDetailBean bean) {
                if (bean != null) {
                  // A single-file item with no chapter list and a non-empty audioUrl gets a
                  // one-element chapter list (chapterIndex 1) built from its own title, URL and
                  // keywords. The chapter UI and the guard in onViewClicked then treat it like an
                  // item with chapters.
                  if (bean.getSubItemList() == null
                      && bean.getAudioUrl() != null
                      && !"".equals(bean.getAudioUrl())) {
                    GetAudioDetailBean.SubItemListBean subItemListBean =
                        new GetAudioDetailBean.SubItemListBean();
                    subItemListBean.setTitle(bean.getTitle());
                    subItemListBean.setAudioUrl(bean.getAudioUrl() + "");
                    subItemListBean.setChapterIndex(1);
                    subItemListBean.setKeyWords(bean.getKeyWords());
                    List<GetAudioDetailBean.SubItemListBean> listBeen = new ArrayList<>();
                    listBeen.add(subItemListBean);
                    bean.setSubItemList(listBeen);
                  }
                  // Stored before the UI is filled, because the footer and click handlers read it.
                  audiobean = bean;
                  setCommonBackToolBar(toolbarCommon, tvTitleCommon, bean.getTitle());
                  tvAuthor.setText("");
                  tvBookname.setText(bean.getTitle());
                  tvIntro.setText(bean.getAbstract());
                  RequestOptions requestOptions = new RequestOptions()
                      .placeholder(R.mipmap.default_bookicon)
                      .error(R.mipmap.default_bookicon);
                  // A custom target is used so the decoded bitmap can be kept for sharing as well
                  // as shown.
                  SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                        Transition<? super Bitmap> transition) {
                      mShareBitmap = resource;
                      ivAutdiodetails.setImageBitmap(resource);
                    }
                  };
                  Glide.with(HtmlDetailActivity.this)
                      .asBitmap().
                      load(bean.getImageUrl())
                      .apply(requestOptions)
                      .into(simpleTarget);
                  // Example: 5 chapters show "共5章", the first three rows and the footer; 3
                  // chapters show all three rows with no footer. An empty list leaves both the
                  // count and the chapters unset.
                  if (bean.getSubItemList() != null && bean.getSubItemList().size() > 0) {
                    tvChapterSize.setText("共" + bean.getSubItemList().size() + "章");
                    if (audiobean.getSubItemList().size() > 3) {
                      audioChapterAdapter.setFooterView(footView);
                      audioChapterAdapter.setNewData(bean.getSubItemList().subList(0, 3));
                    } else {
                      audioChapterAdapter.setNewData(bean.getSubItemList());
                    }
                  }
                  // 获取相关资源
                  getHelperDataList(bean.getKeyWords(), bean.getTitle());
                } else {
                  dimissDialog();
                }
              }

              @Override
              protected boolean isHideToast() {
                // The onError above only closes the dialog and shows no message itself, unlike the
                // related-record request, which shows its own error toast.
                return true;
              }
            }
        );
  }

  @OnClick({R.id.ll_share, R.id.ll_comment, R.id.ll_read})
  public void onViewClicked(View view) {
    // Every action needs a loaded item with a chapter list; single-URL items qualify because
    // onSuccess gives them one chapter.
    if (audiobean == null || audiobean.getSubItemList() == null) {
      showFallDialog("暂无资源");
      return;
    }
    int i = view.getId();
    if(i == R.id.ll_comment) {
      Intent intent = new Intent(this, CommentActivity.class);
      intent.putExtra("dbCode", dbCode);
      intent.putExtra("sysId", sysId);
      // chapterIndex 0 and resType "1" are fixed values for comments on this item.
      intent.putExtra("chapterIndex", 0);
      intent.putExtra("resType", "1");
      startActivity(intent);
    } else if(i == R.id.ll_read) {// 阅读
      startHtmlPlaying();

    } else if(i == R.id.ll_share) {
      ShareDialog shareDialog = new ShareDialog(mContext);
      // mShareBitmap may still be null if the cover has not loaded yet.
      shareDialog.share(audiobean.getUrl(), audiobean.getTitle(), mShareBitmap, audiobean.getAbstract(), dbCode, sysId, "1");
      shareDialog.show();
    }
  }

  /**
   * 打开播放页面
   */
  public void startHtmlPlaying() {
    Intent intent = new Intent(this, HtmlPlayingActivity.class);
    intent.putExtra("content", "");
    startActivity(intent);
  }

  /**
   * 获取相关资源
   */
  private void getHelperDataList(String keyWords, String title) {
    // Builds a three-column grid and a new adapter on each call, replacing any earlier one.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    rvRecommend.setLayoutManager(gridLayoutManager);
    recommendAdapter = new BookDetailRecommendAdapter(null);
    rvRecommend.setAdapter(recommendAdapter);
    recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The target page is chosen by a case-insensitive substring test on the item's dbCode,
        // checked in the order sound, ebook, video. For example, "XSound01" opens another
        // HtmlDetailActivity, while a null code or one matching none does nothing. The local
        // dbCode shadows the field, which still names the current item.
        GetHelperDataListBean.ItemsBean item = (GetHelperDataListBean.ItemsBean) adapter.getItem(position);
        if (item == null) {
          return;
        }
        String dbCode = item.getDbCode();
        if (dbCode != null && dbCode.toLowerCase().contains("sound")) {
          Intent intent = new Intent(HtmlDetailActivity.this, HtmlDetailActivity.class);
          intent.putExtra("dbCode", item.getDbCode());
          intent.putExtra("sysId", item.getSysId());
          intent.putExtra("IMGURL", item.getImageUrl());
          intent.putExtra("CategoryFullName", "有声读物-"+item.getTitle());
          intent.putExtra("CategoryCode", item.getCategoryCode());
          HtmlDetailActivity.this.startActivity(intent);
        } else if (dbCode != null && dbCode.toLowerCase().contains("ebook")) {
          Intent intent = new Intent(HtmlDetailActivity.this, BookDetailActivity.class);
          intent.putExtra("dbCode", item.getDbCode());
          // BookDetailActivity receives the id under Identifier instead of sysId.
          intent.putExtra("Identifier", item.getSysId());
          intent.putExtra("IMGURL", item.getImageUrl());
          intent.putExtra("CategoryFullName", "电子图书-"+item.getTitle());
          intent.putExtra("CategoryCode", item.getCategoryCode());
          HtmlDetailActivity.this.startActivity(intent);
        } else if (dbCode != null && dbCode.toLowerCase().contains("video")) {
          Intent intent = new Intent(HtmlDetailActivity.this, VideoDetailActivity.class);
          intent.putExtra("dbCode", item.getDbCode());
          intent.putExtra("sysId", item.getSysId());
          intent.putExtra("IMGURL", item.getImageUrl());
          intent.putExtra("entranceType", "entranceTypeChapter");
          intent.putExtra("CategoryFullName", "视频课程-"+item.getTitle());
          intent.putExtra("CategoryCode", item.getCategoryCode());
          HtmlDetailActivity.this.startActivity(intent);
        }
      }
    });
    // Related records are searched by the item's keywords, with null sent as an empty string,
    // inside the current item's table given by the dbCode field.
    Map<String, Object> map = new HashMap();
    map.put("requestType", "GetRelatedRecord");
    map.put("searchField", "KeyWords");
    map.put("searchWords", keyWords == null ? "" : keyWords);
    map.put("title", title);
    map.put("tableName", dbCode);
    map.put("sourceType", 1);
    RxHttpUtils
        .createApi(HelperApiService.class)
        .GetRelatedRecord(map)
        .compose(Transformer.switchSchedulers())
        .subscribe(new CommonObserver<GetHelperDataListBean>() {
          @Override
          protected void onError(String errorMsg) {
            dimissDialog();
            ToastUtilsShow.show(errorMsg);
          }

          @Override
          protected void onSuccess(GetHelperDataListBean baseBean) {
            dimissDialog();
            // Only a non-empty result makes the heading visible; otherwise it keeps its visibility
            // from the layout.
            if (baseBean != null && baseBean.getItems() != null && baseBean.getItems().size() > 0) {
              tvHelperList.setVisibility(View.VISIBLE);
              List<GetHelperDataListBean.ItemsBean> items = baseBean.getItems();
              // Caps the grid at nine entries, which is three full rows of three; for example, 12
              // results show the first 9.
              if (items.size() > 9) {
                recommendAdapter.setNewData(items.subList(0, 9));
              } else {
                recommendAdapter.setNewData(items);
              }
            }
          }

          @Override
          protected boolean isHideToast() {
            return true;
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every activity result to UMShareAPI after the base handling.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

}
