/*
 * Connects ClassWebFragment's progress bar and web view fields to the views with the matching ids
 * in the bound source, and unbind clears both fields. Each lookup is required, so a layout without
 * either id fails binding instead of leaving a null field.
 */
package com.dallavan.hospitalch.ui.newclassroom;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dallavan.hospitalch.R;

public class ClassWebFragment$$ViewBinder<T extends ClassWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.webview = null;
  }
}
