/*
 * Connects NewsBulletinListActivity's annotated fields to views found under a root view and routes
 * taps on the eight category buttons to its onViewClicked. The constructor looks up each view by
 * id and fails if a view is missing or of the wrong type. It also keeps the clickable views so
 * that unbind can detach their listeners. unbind may run once: it clears the activity's bound
 * fields, removes the click listeners and drops its own references, and a second call throws.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class NewsBulletinListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NewsBulletinListActivity target;

  /**
   * These eight references exist only so that unbind can remove the listeners the constructor
   * sets.
   */
  private View ibNewsClickView;
  private View ibNoticeClickView;
  private View ibActivityClickView;
  private View ibResidualunionClickView;
  private View ibServiceClickView;
  private View ibBuildClickView;
  private View ibInternationalClickView;
  private View ibBranchClickView;

  /**
   * Searches from the activity window's decor view, so ids are looked up across the activity's
   * whole view tree.
   */
  public NewsBulletinListActivity_ViewBinding(NewsBulletinListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsBulletinListActivity_ViewBinding(final NewsBulletinListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view is not of the given class; the
    // description string names the field in that error.
    target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    View view;
    // For each category button: find the view, cast it into the activity field, keep it for
    // unbind, and route taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ib_news, "field 'ibNews' and method 'onViewClicked'");
    target.ibNews = Utils.castView(view, R.id.ib_news, "field 'ibNews'", ImageView.class);
    ibNewsClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and its id selects the case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_notice, "field 'ibNotice' and method 'onViewClicked'");
    target.ibNotice = Utils.castView(view, R.id.ib_notice, "field 'ibNotice'", ImageView.class);
    ibNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_activity, "field 'ibActivity' and method 'onViewClicked'");
    target.ibActivity = Utils.castView(view, R.id.ib_activity, "field 'ibActivity'", ImageView.class);
    ibActivityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_residualunion, "field 'ibResidualunion' and method 'onViewClicked'");
    target.ibResidualunion = Utils.castView(view, R.id.ib_residualunion, "field 'ibResidualunion'", ImageView.class);
    ibResidualunionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_service, "field 'ibService' and method 'onViewClicked'");
    target.ibService = Utils.castView(view, R.id.ib_service, "field 'ibService'", ImageView.class);
    ibServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_build, "field 'ibBuild' and method 'onViewClicked'");
    target.ibBuild = Utils.castView(view, R.id.ib_build, "field 'ibBuild'", ImageView.class);
    ibBuildClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_international, "field 'ibInternational' and method 'onViewClicked'");
    target.ibInternational = Utils.castView(view, R.id.ib_international, "field 'ibInternational'", ImageView.class);
    ibInternationalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_branch, "field 'ibBranch' and method 'onViewClicked'");
    target.ibBranch = Utils.castView(view, R.id.ib_branch, "field 'ibBranch'", ImageView.class);
    ibBranchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are bound with the typed lookup alone and are not kept for
    // unbind.
    target.rvNewslist = Utils.findRequiredViewAsType(source, R.id.rv_newslist, "field 'rvNewslist'", RecyclerView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsBulletinListActivity target = this.target;
    // A second call fails loudly instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; the activity's response callbacks check
    // mPullRefreshLayout for null before using it.
    target.tvTitleCommon = null;
    target.ivCommonRight = null;
    target.toolbarCommon = null;
    target.ibNews = null;
    target.ibNotice = null;
    target.ibActivity = null;
    target.ibResidualunion = null;
    target.ibService = null;
    target.ibBuild = null;
    target.ibInternational = null;
    target.ibBranch = null;
    target.rvNewslist = null;
    target.mPullRefreshLayout = null;

    // Each listener is detached before its reference is dropped, so the buttons no longer hold
    // callbacks into the activity.
    ibNewsClickView.setOnClickListener(null);
    ibNewsClickView = null;
    ibNoticeClickView.setOnClickListener(null);
    ibNoticeClickView = null;
    ibActivityClickView.setOnClickListener(null);
    ibActivityClickView = null;
    ibResidualunionClickView.setOnClickListener(null);
    ibResidualunionClickView = null;
    ibServiceClickView.setOnClickListener(null);
    ibServiceClickView = null;
    ibBuildClickView.setOnClickListener(null);
    ibBuildClickView = null;
    ibInternationalClickView.setOnClickListener(null);
    ibInternationalClickView = null;
    ibBranchClickView.setOnClickListener(null);
    ibBranchClickView = null;
  }
}
