/*
 * Drives the home screen's first two tabs against the test backend. The banner test waits until
 * every banner page has an image, clicks the shown page and checks the title and url extras of the
 * detail screen. It then advances one page and expects the next banner's title. The article test
 * loads ten rows, then twelve, and opens row 12 by its aid. It checks that a further load adds
 * nothing and that a refresh goes back to ten. The news test checks the web view's url and
 * access-pin header, and that a link opens the share screen.
 */
package com.dallavan.hospitalch;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.dallavan.hospitalch.ui.article.ArticeActivity;
import com.dallavan.hospitalch.ui.classroom.ClassFragment;
import com.dallavan.hospitalch.ui.home.HomeActivity;
import com.dallavan.hospitalch.ui.homeDetail.HomeDetailActivity;
import com.dallavan.hospitalch.ui.share.ShareActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tabs 首页 (banners and health articles) and 新闻.
 */
public class HomePageTest extends AppTest {

    @Test
    public void bannerOpensThePageOfTheBannerShown() {
        HomeActivity home = start(HomeActivity.class, null);
        CBLoopViewPager banner = (CBLoopViewPager) home.findViewById(R.id.banner);
        // The loop pager creates its pages after start, so the image wait runs only once children
        // exist.
        idleUntil(() -> banner.getChildCount() > 0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            idleUntil(() -> loadedImage(page));
        }

        // The test relies on child 0 being the page on screen; after setCurrentItem below, the
        // same index is expected to give the next banner.
        click(banner.getChildAt(0));
        Intent detail = nextStarted();
        assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("春季儿童保健", detail.getStringExtra("title"));
        assertEquals(backend().baseUrl() + "api/article/page?aid=1", detail.getStringExtra("url"));

        // Passing false skips the scroll animation, so the page change applies at once.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        click(banner.getChildAt(0));
        assertEquals("疫苗接种提醒", nextStarted().getStringExtra("title"));
    }

    @Test
    public void articlesComeInPagesAndOpenByAid() {
        HomeActivity home = start(HomeActivity.class, null);
        RecyclerView list = view(home.findViewById(R.id.fl_class), RecyclerView.class);
        // The first load is expected to fill ten rows.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        ClassFragment fragment = (ClassFragment) home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.fl_class);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.tv_null).getVisibility());

        fragment.onLoadMore();
        // Two more rows make twelve, so the second page is shorter than the first; the load at the
        // end relies on this.
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        idleUntil(() -> list.findViewHolderForAdapterPosition(11) != null);
        click(list.findViewHolderForAdapterPosition(11).itemView);
        Intent article = nextStarted();
        assertEquals(ArticeActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("12", article.getStringExtra("aid"));
        ArticeActivity page = start(ArticeActivity.class, article);
        assertEquals(backend().baseUrl() + "api/article/page?aid=12",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // A third load past the last article must leave the count at twelve, and a refresh must
        // drop back to the first page only.
        fragment.onLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        fragment.onRefresh();
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void newsLoadsWithTheAccessPinAndLinksOpenShare() {
        // The stored uid is what the news page must send as its access-pin header.
        put("uid", "u42");
        HomeActivity home = start(HomeActivity.class, null);
        WebView news = view(home.findViewById(R.id.view_pager), WebView.class);
        assertEquals(backend().baseUrl() + "api/article/news", shadowOf(news).getLastLoadedUrl());
        assertEquals("u42", shadowOf(news).getLastAdditionalHttpHeaders().get("access-pin"));

        // Calling the WebViewClient directly acts out a link tap inside the page without loading
        // anything.
        shadowOf(news).getWebViewClient().shouldOverrideUrlLoading(news, "http://127.0.0.1/a");
        Intent share = nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a", share.getStringExtra("url"));
    }
}
