/*
 * Pages through a fixed list of prepared views, using each view itself as the page key.
 */
package com.dallavan.hospitalch.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<View>();

    public ViewListPagerAdapter(List<View> views) {
        // Keeps a reference to the caller's list in place of the empty default; a null list makes
        // getCount throw.
        this.views = views;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * The container is cast to ViewPager, so this adapter works only inside one; the view is found
     * again by position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {

        ((ViewPager) container).addView(views.get(position));

        // Returns the view itself, so isViewFromObject's identity check matches it.
        return views.get(position);

    }

}
