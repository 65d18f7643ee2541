/*
 * Wires the views of AddChildActivity to its fields and routes their clicks. bind looks up each
 * view by id in source and casts it into the matching target field. It attaches a click listener
 * to ll_back, ll_yanzheng and btn_go, and all three call target.onViewClicked with the clicked
 * view. unbind clears the same nine fields.
 */
package com.dallavan.hospitalch.ui.addchild;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallavan.hospitalch.R;

public class AddChildActivity$$ViewBinder<T extends com.dallavan.hospitalch.ui.addchild.AddChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every bound id must exist in the inflated layout. castView fails the same way when the
    // view's type does not fit the field.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The listener reaches doClick through ButterKnife's debouncing base class. The handler gets
    // the raw view, so onViewClicked tells the three clickable views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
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
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_card, "field 'etCard'");
    target.etCard = finder.castView(view, R.id.et_card, "field 'etCard'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_add_child, "field 'activityAddChild'");
    target.activityAddChild = finder.castView(view, R.id.activity_add_child, "field 'activityAddChild'");
    view = finder.findRequiredView(source, R.id.tv_yanzheng, "field 'tvYanzheng'");
    target.tvYanzheng = finder.castView(view, R.id.tv_yanzheng, "field 'tvYanzheng'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay on the views and still
    // reference target.
    target.llBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etYanzheng = null;
    target.llYanzheng = null;
    target.etCard = null;
    target.btnGo = null;
    target.activityAddChild = null;
    target.tvYanzheng = null;
  }
}
