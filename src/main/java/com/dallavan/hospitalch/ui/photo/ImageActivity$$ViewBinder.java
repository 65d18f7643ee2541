/*
 * Connects ImageActivity's view fields to its layout and disconnects them again. bind looks up
 * each required view by id, casts it to the field's type and stores it on the target. It also
 * routes clicks on the back row to onViewClicked. unbind sets every field that bind filled back to
 * null.
 */
package com.dallavan.hospitalch.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dallavan.hospitalch.R;

public class ImageActivity$$ViewBinder<T extends ImageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so an error for a missing ll_back
    // view says which binding needed it.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // DebouncingOnClickListener drops taps that come in rapid succession, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivImg1 = finder.castView(finder.findRequiredView(source, R.id.iv_img1, "field 'ivImg1'"), R.id.iv_img1, "field 'ivImg1'");
    target.ivImg2 = finder.castView(finder.findRequiredView(source, R.id.iv_img2, "field 'ivImg2'"), R.id.iv_img2, "field 'ivImg2'");
    target.activityImage = finder.castView(finder.findRequiredView(source, R.id.activity_image, "field 'activityImage'"), R.id.activity_image, "field 'activityImage'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Must only run after bind; afterwards the target's view fields are null and any later use of
   * them fails.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.activityImage = null;
    target.tvTitle = null;
  }
}
