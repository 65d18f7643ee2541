/*
 * Shows the two photos of one record. onCreate inflates the layout and binds the views. loadImages
 * then sets the title, reads the img1 and img2 extras and has Glide load each one into its own
 * ImageView. A tap on back passes the close to AppManager.
 */
package com.dallavan.hospitalch.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.common.AppManager;
import com.bumptech.glide.Glide;

public class ImageActivity extends BaseActivity {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.iv_img1)
    ImageView ivImg1;
    @Bind(R.id.iv_img2)
    ImageView ivImg2;
    @Bind(R.id.activity_image)
    LinearLayout activityImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Binding has to come after setContentView and before loadImages, because loadImages
        // writes to tvTitle and both image views.
        ButterKnife.bind(this);

        loadImages();
    }

    private void loadImages(){
        tvTitle.setText("当日相片");

        Intent intent = getIntent();
        // An extra that was never put comes back null. PhotoActivity always puts both values,
        // built with "" +, so a missing URL arrives as the text "null".
        String img1 = intent.getStringExtra("img1");
        String img2 = intent.getStringExtra("img2");
        Glide.with(this).load(img1).into(ivImg1);
        Glide.with(this).load(img2).into(ivImg2);

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        AppManager.getInstance().finishActivity();
    }
}
