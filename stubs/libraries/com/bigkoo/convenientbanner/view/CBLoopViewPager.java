/*
 * Stand-in for ConvenientBanner (com.bigkoo), which no registry here serves: the looping banner's
 * ViewPager. Its first and last items are pages one round in from either end, which show the
 * same items as the two ends, so the banner's adapter can jump there and never reach an end.
 */
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.a.a;

public class CBLoopViewPager extends ViewPager {

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFristItem() {
        return ((a) getAdapter()).a();
    }

    public int getLastItem() {
        return getAdapter().getCount() - 1 - ((a) getAdapter()).a();
    }
}
