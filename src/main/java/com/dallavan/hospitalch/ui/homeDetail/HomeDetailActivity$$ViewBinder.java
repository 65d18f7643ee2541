/*
 * Wires HomeDetailActivity's four annotated fields to views in its inflated layout and routes
 * back-row clicks to its onViewClicked handler. bind must run after the layout is set, because
 * each lookup is required and fails if the id is absent. unbind clears the same fields so the
 * activity stops holding the views.
 */
package com.dallavan.hospitalch.ui.homeDetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallavan.hospitalch.R;

public class HomeDetailActivity$$ViewBinder<T extends HomeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_Loading, "field 'textLoading'");
    target.textLoading = finder.castView(view, R.id.text_Loading, "field 'textLoading'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap on
    // back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.textLoading = null;
    target.webview = null;
    target.llBack = null;
    target.tvTitle = null;
  }
}
