/*
 * Connects PhotoActivity's back row, title and pull-to-refresh list to its fields. bind looks up
 * and casts each required view and sends back-row clicks to onViewClicked. unbind clears the three
 * fields again.
 */
package com.dallavan.hospitalch.ui.photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dallavan.hospitalch.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, so activity_photo must
    // contain ll_back, tv_title and pullLoadMoreRecyclerView.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Taps in rapid succession are debounced, so one burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.pullLoadMoreRecyclerView = finder.castView(finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'"), R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
  }

  /**
   * Clears only the fields bind set; the adapter and the other state on the activity are left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvTitle = null;
    target.pullLoadMoreRecyclerView = null;
  }
}
