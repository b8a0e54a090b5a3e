/*
 * ButterKnife binding for BookCollectionSearchActivity: finds its eight annotated views and wires
 * the back and search buttons to onViewClicked. unbind releases all of it.
 */
package com.misabex.blindLibrary.view.activity.BookCollectionActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.widget.FlowClickTag.FlowTagView;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class BookCollectionSearchActivity_ViewBinding implements Unbinder {
  private BookCollectionSearchActivity target;

  private View ivBackView;

  private View tvSearchView;

  public BookCollectionSearchActivity_ViewBinding(BookCollectionSearchActivity target) {
    // Looks up views from the window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BookCollectionSearchActivity_ViewBinding(final BookCollectionSearchActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must contain all of these views.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.qmuiRl = Utils.findRequiredViewAsType(source, R.id.qmuiRl, "field 'qmuiRl'", QMUIRelativeLayout.class);
    target.ivSpeech = Utils.findRequiredViewAsType(source, R.id.iv_speech, "field 'ivSpeech'", ImageButton.class);
    target.tvSpeech = Utils.findRequiredViewAsType(source, R.id.tv_speech, "field 'tvSpeech'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.llHotKeywords = Utils.findRequiredViewAsType(source, R.id.ll_hotkeywords, "field 'llHotKeywords'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FlowTagView.class);
    target.mContainerType = Utils.findRequiredViewAsType(source, R.id.container_type, "field 'mContainerType'", FlowTagView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that come right after the first, so one quick
    // double tap does not open two result screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookCollectionSearchActivity target = this.target;
    // Can be called only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.qmuiRl = null;
    target.ivSpeech = null;
    target.tvSpeech = null;
    target.ivVoice = null;
    target.llHotKeywords = null;
    target.mContainer = null;
    target.mContainerType = null;

    // Removes the click listeners so the views no longer hold references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
