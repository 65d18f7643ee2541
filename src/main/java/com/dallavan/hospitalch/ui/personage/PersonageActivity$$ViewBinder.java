/*
 * Wires PersonageActivity's fields from the bound source by id: one text view per member detail,
 * the back button, the title, the scroll view and the discount button. Each lookup is required and
 * each cast checks the view against the field's declared type. The back and discount buttons get
 * ButterKnife's debouncing click listener, which drops rapid repeat taps, and forwards clicks to
 * onViewClicked and onYouhuClicked. unbind sets every bound field back to null and leaves the
 * listeners attached to their views. Adding a field to the activity's @Bind set means adding both
 * its lookup here and its reset in unbind.
 */
package com.dallavan.hospitalch.ui.personage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.ui.user.UserView;

public class PersonageActivity$$ViewBinder<T extends PersonageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of lookups has no effect on the result; each assignment reuses the local view
    // variable.
    view = finder.findRequiredView(source, R.id.tv_birth_date, "field 'tvBirthDate'");
    target.tvBirthDate = finder.castView(view, R.id.tv_birth_date, "field 'tvBirthDate'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_year_cost, "field 'tvYearCost'");
    target.tvYearCost = finder.castView(view, R.id.tv_year_cost, "field 'tvYearCost'");
    view = finder.findRequiredView(source, R.id.tv_register_date, "field 'tvRegisterDate'");
    target.tvRegisterDate = finder.castView(view, R.id.tv_register_date, "field 'tvRegisterDate'");
    view = finder.findRequiredView(source, R.id.tv_valid_date, "field 'tvValidDate'");
    target.tvValidDate = finder.castView(view, R.id.tv_valid_date, "field 'tvValidDate'");
    view = finder.findRequiredView(source, R.id.tv_duty_doctor, "field 'tvDutyDoctor'");
    target.tvDutyDoctor = finder.castView(view, R.id.tv_duty_doctor, "field 'tvDutyDoctor'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The listener is attached to the same view that was just cast into llBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sl_view, "field 'slView'");
    target.slView = finder.castView(view, R.id.sl_view, "field 'slView'");
    view = finder.findRequiredView(source, R.id.tv_name_data, "field 'tvNameData'");
    target.tvNameData = finder.castView(view, R.id.tv_name_data, "field 'tvNameData'");
    view = finder.findRequiredView(source, R.id.btn_youhu, "field 'btnYouhu' and method 'onYouhuClicked'");
    target.btnYouhu = finder.castView(view, R.id.btn_youhu, "field 'btnYouhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onYouhuClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_duty_hushi, "field 'tvDutyHushi'");
    target.tvDutyHushi = finder.castView(view, R.id.tv_duty_hushi, "field 'tvDutyHushi'");
  }

  /**
   * Clearing the fields lets the activity release the views; calling a click handler after this
   * would meet null fields.
   */
  @Override public void unbind(T target) {
    target.tvBirthDate = null;
    target.tvSex = null;
    target.tvCard = null;
    target.tvLevel = null;
    target.tvYearCost = null;
    target.tvRegisterDate = null;
    target.tvValidDate = null;
    target.tvDutyDoctor = null;
    target.tvBalance = null;
    target.llBack = null;
    target.tvTitle = null;
    target.slView = null;
    target.tvNameData = null;
    target.btnYouhu = null;
    target.tvDutyHushi = null;
  }
}
