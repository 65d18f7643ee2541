/*
 * A LinearLayout that inflates view_user into itself and shows a title and a description in its
 * two text views. When it is built from XML, both values come from the ServiceView styleable
 * attributes title and desc.
 */
package com.dallavan.hospitalch.ui.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.hospitalch.R;

public class UserView extends LinearLayout {
    private TextView titleView;
    private TextView contentView;
    String title;
    String desc;

    public UserView(Context context) {
        super(context);
        initView();
    }

    public UserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads attributes; the other two leave title and desc null, so both
        // text views start empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ServiceView);
        title = a.getString(R.styleable.ServiceView_title);
        desc = a.getString(R.styleable.ServiceView_desc);
        a.recycle();
        initView();
    }

    public UserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(),R.layout.view_user, this);
        titleView=findViewById(R.id.tv_name);
        contentView =findViewById(R.id.tv_content);
        // Must follow inflation and lookup, because the setters write straight into the found text
        // views.
        setTitle(title);
        setDesc(desc);
    }
    public void setTitle(String text) {
        titleView.setText(text);
    }
    public void setDesc(String text) {
        contentView.setText(text);
    }
}
