/*
 * Connects PreviouActivity's back row, title, pull-to-refresh list and empty-state text to its
 * fields. bind looks up and casts each required view and sends back-row clicks to onViewClicked.
 * unbind clears all four fields.
 */
package com.dallavan.hospitalch.ui.previou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dallavan.hospitalch.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class PreviouActivity$$ViewBinder<T extends PreviouActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description mentions both the field and the click method, so an error for a missing
    // ll_back view names both uses.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Rapid repeated taps are debounced, so one burst of taps calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.pullLoadMoreRecyclerView = finder.castView(finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'"), R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
    // tv_null is required as well, so activity_previou must contain it, or bind fails.
    target.tvNull = finder.castView(finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'"), R.id.tv_null, "field 'tvNull'");
  }

  /**
   * Call this only after bind; afterwards the four view fields are null.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvTitle = null;
    target.pullLoadMoreRecyclerView = null;
    target.tvNull = null;
  }
}
