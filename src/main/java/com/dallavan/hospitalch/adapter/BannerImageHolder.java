/*
 * Builds banner pages for the looping adapter: a(Context) makes a stretched ImageView, and
 * a(Context, int, DataBean) loads the item's image into it with Glide.
 */
package com.dallavan.hospitalch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.b.b;
import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.model.ResponseBean.Binner;
import com.bumptech.glide.Glide;

public class BannerImageHolder implements b<Binner.DataBean>{
    /**
     * Set by the view-building call and used by the bind call, so each holder serves exactly one
     * view.
     */
    private ImageView imageView;
    @Override
    public View a(Context context) {
        // 用代码创建用于翻页的图片控件
        imageView = new ImageView(context);
        // FIT_XY fills the view whatever the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void a(Context context, int position, Binner.DataBean data) {
        // Shows the launcher icon first; Glide then shows its own placeholder and finally the
        // loaded image.
        imageView.setImageResource(R.mipmap.ic_launcher);
        Glide.with(context).load(data.getImg()).placeholder(R.mipmap.ex_binner1).into(imageView);
    }

}
