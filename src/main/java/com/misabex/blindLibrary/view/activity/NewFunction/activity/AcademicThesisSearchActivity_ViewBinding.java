/*
 * Binds AcademicThesisSearchActivity to its layout: the constructor finds each required view,
 * assigns it to the activity's field, and hooks the back and search views to onViewClicked, and
 * unbind later undoes all of this. The one-argument constructor searches from the window's decor
 * view.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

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
import com.misabex.blindLibrary.view.widget.FlowTag.FlowTagView;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class AcademicThesisSearchActivity_ViewBinding implements Unbinder {
  private AcademicThesisSearchActivity target;

  private View viewIvBack;

  private View viewTvSearch;

  public AcademicThesisSearchActivity_ViewBinding(AcademicThesisSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcademicThesisSearchActivity_ViewBinding(final AcademicThesisSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or has another view type, so each of
    // these ids must exist in the layout with the type shown.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.qmuiRl = Utils.findRequiredViewAsType(source, R.id.qmuiRl, "field 'qmuiRl'", QMUIRelativeLayout.class);
    target.ivSpeech = Utils.findRequiredViewAsType(source, R.id.iv_speech, "field 'ivSpeech'", ImageButton.class);
    target.tvSpeech = Utils.findRequiredViewAsType(source, R.id.tv_speech, "field 'tvSpeech'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.llHotKeywords = Utils.findRequiredViewAsType(source, R.id.ll_hotkeywords, "field 'llHotKeywords'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FlowTagView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that come right after another one, so a quick double
    // tap goes through once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcademicThesisSearchActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.qmuiRl = null;
    target.ivSpeech = null;
    target.tvSpeech = null;
    target.ivVoice = null;
    target.llHotKeywords = null;
    target.mContainer = null;

    // Removing the listeners drops their references to the activity along with the view fields.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
