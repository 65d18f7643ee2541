/*
 * Connects LoginActivity's nine annotated fields to views in its layout. Clicks on five of them
 * (the delete area, the eye area, the login button, and the register and forgot links) go to the
 * single onViewClicked method, which tells them apart by view id. Each lookup is required, so bind
 * must follow setContentView and fails if any id is missing from the layout. unbind nulls every
 * field it set.
 */
package com.dallavan.hospitalch.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallavan.hospitalch.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last string names the field in the error raised when the view is not found or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.iv_delet, "field 'ivDelet'");
    target.ivDelet = finder.castView(view, R.id.iv_delet, "field 'ivDelet'");
    view = finder.findRequiredView(source, R.id.rl_delet, "field 'rlDelet' and method 'onViewClicked'");
    target.rlDelet = finder.castView(view, R.id.rl_delet, "field 'rlDelet'");
    // Each clickable view gets its own debouncing listener, so a fast repeat tap on the same view
    // is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_eyes, "field 'ivEyes'");
    target.ivEyes = finder.castView(view, R.id.iv_eyes, "field 'ivEyes'");
    view = finder.findRequiredView(source, R.id.rl_eyes, "field 'rlEyes' and method 'onViewClicked'");
    target.rlEyes = finder.castView(view, R.id.rl_eyes, "field 'rlEyes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button goes through the same debouncing, so a double tap within the debounce
    // window reaches onViewClicked, and thus the login request, only once.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After unbind the fields are null, so any callback that arrives later must not touch them.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.ivDelet = null;
    target.rlDelet = null;
    target.etPassword = null;
    target.ivEyes = null;
    target.rlEyes = null;
    target.btnLogin = null;
    target.tvRegist = null;
    target.tvForget = null;
  }
}
