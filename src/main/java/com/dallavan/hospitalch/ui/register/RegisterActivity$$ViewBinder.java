/*
 * Connects RegisterActivity's view fields to the views in its layout and routes their clicks back
 * to it. bind looks up nine views by ID in source and stores each in the matching field of target.
 * Three of them (ll_back, ll_yanzheng, btn_go) get a debouncing listener that forwards to
 * onViewClicked. unbind clears the same nine fields, so binding has to happen after the layout is
 * set, and the fields must not be used after unbind.
 */
package com.dallavan.hospitalch.ui.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallavan.hospitalch.R;

public class RegisterActivity$$ViewBinder<T extends com.dallavan.hospitalch.ui.register.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the quoted field if the ID is missing,
   * so a layout change that drops one of these IDs fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_yanzheng, "field 'etYanzheng'");
    target.etYanzheng = finder.castView(view, R.id.et_yanzheng, "field 'etYanzheng'");
    view = finder.findRequiredView(source, R.id.ll_yanzheng, "field 'llYanzheng' and method 'onViewClicked'");
    target.llYanzheng = finder.castView(view, R.id.ll_yanzheng, "field 'llYanzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_passwordagain, "field 'etPasswordagain'");
    target.etPasswordagain = finder.castView(view, R.id.et_passwordagain, "field 'etPasswordagain'");
    view = finder.findRequiredView(source, R.id.tv_yanzheng, "field 'tvYanzheng'");
    target.tvYanzheng = finder.castView(view, R.id.tv_yanzheng, "field 'tvYanzheng'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etYanzheng = null;
    target.llYanzheng = null;
    target.btnGo = null;
    target.etPassword = null;
    target.etPasswordagain = null;
    target.tvYanzheng = null;
  }
}
