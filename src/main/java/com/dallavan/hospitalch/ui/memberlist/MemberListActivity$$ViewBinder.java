/*
 * Connects MemberListActivity's fields to the views with matching ids in its layout. For three of
 * those views it also attaches click listeners that call the activity's onViewClicked overloads.
 * bind must run before any of those fields are used, and unbind clears every field that bind set.
 */
package com.dallavan.hospitalch.ui.memberlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallavan.hospitalch.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MemberListActivity$$ViewBinder<T extends com.dallavan.hospitalch.ui.memberlist.MemberListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error reported if the layout has no
    // view with this id.
    view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled, so rapid taps on back do not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only get fields and no listener, so one-line lookups suffice.
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.pullLoadMoreRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'"), R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
    target.tvNull = finder.castView((View) finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'"), R.id.tv_null, "field 'tvNull'");
    view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_wu, "field 'tvWu' and method 'onViewClicked'");
    target.tvWu = finder.castView(view, R.id.tv_wu, "field 'tvWu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Unlike ll_back and tv_add, this tap calls the no-argument overload, which needs no view
        // id to dispatch on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping the view references lets the views be released after unbind while the activity
    // lives on.
    target.llBack = null;
    target.tvTitle = null;
    target.pullLoadMoreRecyclerView = null;
    target.tvNull = null;
    target.tvAdd = null;
    target.tvWu = null;
  }
}
