/*
 * Binds the list screen's two views into ClassFragment's fields by resource id, and clears them
 * again on unbind. The fields must be bound before initViews uses them.
 */
package com.dallavan.hospitalch.ui.classroom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallavan.hospitalch.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ClassFragment$$ViewBinder<T extends ClassFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView puts the quoted description into its error when the id is missing from the
   * layout, so a renamed id fails here rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'");
    target.tvNull = finder.castView(view, R.id.tv_null, "field 'tvNull'");
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
    target.pullLoadMoreRecyclerView = finder.castView(view, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.tvNull = null;
    target.pullLoadMoreRecyclerView = null;
  }
}
