/*
 * Hosts the appointment screen: it binds its views, attaches an order presenter, sets the title
 * text, and closes when the back button is pressed.
 */
package com.dallavan.hospitalch.ui.order;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.base.BaseActivity;

public class OrderActivity extends BaseActivity<OrderContract.OrderPresenter> implements OrderContract.OrderView {


    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Binding must follow setContentView, since the generated binder looks the views up in the
        // layout just set.
        ButterKnife.bind(this);
        setPresenter(new OrderPresenterImpl(this, this));

        initTitle();
    }


    private void initTitle() {
        tvTitle.setText("诊疗保健预约");
    }

    /**
     * Finishing only this activity returns the user to the screen below it.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void hideLoading() {

    }
}
