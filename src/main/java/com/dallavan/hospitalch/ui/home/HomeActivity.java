/*
 * Builds one tab view per page of HomeTabPagerAdapter in the bar, makes touching a tab jump to its
 * page, and keeps the selected tab in step with the page shown.
 */
package com.dallavan.hospitalch.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.adapter.HomeTabPagerAdapter;

/**
 * The launcher screen: the pages of HomeTabPagerAdapter above a bar of their tabs.
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        final ViewPager viewPager = findViewById(R.id.view_pager);
        final LinearLayout tabBar = findViewById(R.id.ll_tabs);
        HomeTabPagerAdapter adapter = new HomeTabPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.createTabView(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false skips the slide animation, so a jump across several pages is
                    // immediate.
                    viewPager.setCurrentItem(position, false);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabBar.getChildCount(); i++) {
                    tabBar.getChildAt(i).setSelected(i == position);
                }
            }
        });
        // onPageSelected does not fire for the first page, so tab 0 is marked by hand; this needs
        // the adapter to have at least one page.
        tabBar.getChildAt(0).setSelected(true);
    }
}
