/*
 * Supplies the three home tabs. titles and icons share indexes, createTabView inflates a custom
 * tab view for a position, and getItem builds the fragment for that tab. FragmentPagerAdapter
 * calls getItem only when it has no fragment for that position yet.
 */
package com.dallavan.hospitalch.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.ui.health.HealthFragment;
import com.dallavan.hospitalch.ui.newclassroom.ClassWebFragment;
import com.dallavan.hospitalch.ui.user.UserFragment;

/**
 * 首页标签页
 */

public class HomeTabPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"首页", "新闻", "我的"};
    /**
     * Must match titles in length and order; getCount uses titles, so a missing icon would make
     * createTabView throw.
     */
    private Integer[] icons = {R.drawable.selected_one, R.drawable.selected_three, R.drawable.selected_two};

    private Context context;

    public HomeTabPagerAdapter(Context c, FragmentManager fm) {
        super(fm);
        this.context = c;
    }

    public View createTabView(int position) {
        LayoutInflater flater = LayoutInflater.from(context);
        // Inflated with no parent, so layout parameters on item_tab's root are not applied.
        View tabView = flater.inflate(R.layout.item_tab, null);
        TextView textView = tabView.findViewById(R.id.tv_title);
        textView.setText(titles[position]);
        ImageView imageView = tabView.findViewById(R.id.iv_img);
        imageView.setImageResource(icons[position]);
        return tabView;
    }

    @Override
    public Fragment getItem(int i) {
        // Positions 0, 1 and 2 map to their tabs; any other index falls back to HealthFragment.
        return i == 0 ? new HealthFragment() :
                i == 1 ? new ClassWebFragment() :
                        i == 2 ? new UserFragment() :  new HealthFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
