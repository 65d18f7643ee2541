/*
 * Checks that the launcher intent opens HomeActivity, whose tab bar has three tabs with fixed
 * titles and starts on the first. It also checks that clicking the third tab moves the pager to
 * page 2, moves the selection and makes UserFragment visible.
 */
package com.dallavan.hospitalch;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.hospitalch.ui.home.HomeActivity;
import com.dallavan.hospitalch.ui.user.UserFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensHomeWithThreeTabs() {
        Intent launch = launcher();
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        HomeActivity home = start(HomeActivity.class, launch);
        LinearLayout tabs = (LinearLayout) home.findViewById(R.id.ll_tabs);
        assertEquals(3, tabs.getChildCount());
        String[] titles = {"首页", "新闻", "我的"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        assertTrue(tabs.getChildAt(0).isSelected());

        click(tabs.getChildAt(2));
        // The condition is always true, so this only gives idleUntil one pass before the asserts.
        idleUntil(() -> true);
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserFragment && f.isVisible()));
    }
}
