/*
 * Feeds a banner pager from a list, with each page's view built and filled by holder objects. When
 * looping is on, getCount reports the real size times 300, and a(int) folds any pager position
 * back to a list index, so the pager can scroll a long way in either direction. instantiateItem
 * builds a fresh holder view for each page. finishUpdate moves the pager off the first or last
 * virtual page onto positions taken from the attached CBLoopViewPager. a(CBLoopViewPager) must be
 * called before the pager updates, because finishUpdate reads that field directly.
 */
package com.bigkoo.convenientbanner.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.R;
import com.bigkoo.convenientbanner.b.b;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

public class a<T> extends PagerAdapter {

    protected List<T> items;
    protected com.bigkoo.convenientbanner.b.a holderCreator;

    private boolean canLoop = true;
    private CBLoopViewPager viewPager;
    /**
     * Virtual pages per real item when looping; with 4 items the pager sees 1200 pages.
     */
    private final int loopMultiplier = 300;

    /**
     * 构造方法
     *
     * @param holderCreator 创建 Holder 的实现类
     * @param items         数据
     */
    public a(com.bigkoo.convenientbanner.b.a holderCreator, List<T> items) {
        this.holderCreator = holderCreator;
        this.items = items;
    }

    /**
     * 获取真实的数据位置
     *
     * @return 真实数据中对应的位置
     */
    public int a(int position) {
        int realCount = a();
        // Maps a virtual page to a list index by remainder: with 3 items, page 451 gives 451 % 3 =
        // 1. An empty or null list returns 0 instead of dividing by zero.
        return realCount == 0 ? 0 : position % realCount;
    }

    /**
     * 获取总的Item数，可循环时为真实数量的 300 倍
     *
     * @return 总的Item数
     */
    @Override
    public int getCount() {
        // With looping off the count is the real size, so a(int) returns every valid position
        // unchanged.
        return canLoop ? a() * loopMultiplier : a();
    }

    /**
     * 获取真实的Item数
     *
     * @return 真实的Item数
     */
    public int a() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No view is passed in for reuse, so every page gets a newly created holder and view,
        // bound to the folded index.
        View view = a(a(position), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }

    /**
     * 当前位置在首尾时，切换到 CBLoopViewPager 给出的首项或尾项
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        // Page 0 is replaced with the value of getFristItem, and page getCount() - 1 with the
        // value of getLastItem; any other position is set again unchanged.
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            position = viewPager.getFristItem();
        } else if (position == getCount() - 1) {
            position = viewPager.getLastItem();
        }

        try {
            // Jumps without animation; an IllegalStateException thrown here is caught and dropped,
            // so the pager stays where it was.
            viewPager.setCurrentItem(position, false);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own view, so the object from instantiateItem is compared by
        // identity.
        return view == o;
    }

    public void a(boolean canLoop) {
        // Changes what getCount reports from the next call on.
        this.canLoop = canLoop;
    }

    public void a(CBLoopViewPager viewPager) {
        this.viewPager = viewPager;
    }

    // 创建或复用 Holder，并绑定对应位置的数据
    public View a(int position, View convertView, ViewGroup container) {
        b holder;
        if (convertView == null) {
            // New view: the object holderCreator.a() returns builds the view, and it is stored
            // under cb_item_tag so that a reused view can find it again.
            holder = (b) holderCreator.a();
            convertView = holder.a(container.getContext());
            convertView.setTag(R.id.cb_item_tag, holder);
        } else {
            // A reused view carries the holder that was put there when the view was created.
            holder = (b) convertView.getTag(R.id.cb_item_tag);
        }

        // Binding is skipped for a null or empty list, so the view comes back unfilled. Here
        // position must already be a real list index, not a virtual page.
        if (items != null && !items.isEmpty()) {
            holder.a(container.getContext(), position, items.get(position));
        }
        return convertView;
    }


}
