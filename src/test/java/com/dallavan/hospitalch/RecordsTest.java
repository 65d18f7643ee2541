/*
 * Covers the logged-in child's photo album, the health-care record list and the appointments
 * screen. The photo test scrolls to load pages until an empty page stops paging at twelve photos.
 * It then refreshes and opens the first photo in the image viewer. The records test opens the
 * second record and checks the web page it loads. A separate test stores only a child id with no
 * records and expects the empty text. loggedInWithChild sets up the account these lists read.
 */
package com.dallavan.hospitalch;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dallavan.hospitalch.ui.baojian.BaojianActivity;
import com.dallavan.hospitalch.ui.order.OrderActivity;
import com.dallavan.hospitalch.ui.photo.ImageActivity;
import com.dallavan.hospitalch.ui.photo.PhotoActivity;
import com.dallavan.hospitalch.ui.previou.PreviouActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chosen child's photo album and health-care records, and the appointments screen.
 */
public class RecordsTest extends AppTest {

    @Test
    public void photoAlbumPagesByCursorAndOpensAPhoto() {
        loggedInWithChild();
        PhotoActivity photos = start(PhotoActivity.class, null);
        RecyclerView list = view(photos.findViewById(R.id.pullLoadMoreRecyclerView), RecyclerView.class);
        // The first page fills ten rows.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);

        // Scrolling far past the end triggers the next page load, as a drag to the bottom would.
        list.scrollBy(0, 10000);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // Past the last photo: the footer shows while the empty page after p12 loads.
        View footer = ((ViewGroup) photos.findViewById(R.id.pullLoadMoreRecyclerView)).getChildAt(1);
        list.scrollBy(0, 10000);
        // The footer is visible right after the scroll and hides once the empty page is handled;
        // the count staying at twelve shows nothing was added.
        assertEquals(View.VISIBLE, footer.getVisibility());
        idleUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // A pull to refresh empties the list; a scroll before the first page is back binds no old row.
        photos.onRefresh();
        list.scrollBy(0, 500);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(10, list.getAdapter().getItemCount());
        // The two ids read tv_time inside the list, which is expected to be the first row's date
        // after the refresh.
        assertEquals("2018-01-05", text(photos, R.id.pullLoadMoreRecyclerView, R.id.tv_time));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent image = nextStarted();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        // The photo paths come back as full urls under the backend's base url.
        assertEquals(backend().baseUrl() + "static/photo1.png", image.getStringExtra("img1"));
        assertEquals(backend().baseUrl() + "static/photo2.png", image.getStringExtra("img2"));
        ImageActivity shown = start(ImageActivity.class, image);
        assertEquals("当日相片", text(shown, R.id.tv_title));
        idleUntil(() -> loadedImage(shown.findViewById(R.id.iv_img1)) && loadedImage(shown.findViewById(R.id.iv_img2)));
        click(shown, R.id.ll_back);
        assertTrue(shown.isFinishing());
    }

    @Test
    public void recordsListOpensARecord() {
        loggedInWithChild();
        PreviouActivity records = start(PreviouActivity.class, null);
        RecyclerView list = view(records.findViewById(R.id.pullLoadMoreRecyclerView), RecyclerView.class);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, records.findViewById(R.id.tv_null).getVisibility());
        assertEquals("1岁10个月", text(records, R.id.pullLoadMoreRecyclerView, R.id.tv_age));

        // Position 1 is the second row, whose rid r02 must go into the extra.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent record = nextStarted();
        assertEquals(BaojianActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("r02", record.getStringExtra("rid"));
        // Only create runs on this screen; that is enough for its web view to have been given the
        // record url.
        BaojianActivity page = Robolectric.buildActivity(BaojianActivity.class, record).create().get();
        assertEquals(backend().baseUrl() + "api/record/page?rid=r02",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aChildWithNoRecordsShowsTheEmptyText() {
        // Only mid is stored; the test expects this child to have no records.
        put("mid", "m1002");
        PreviouActivity records = start(PreviouActivity.class, null);
        SwipeRefreshLayout refresh = view(records.findViewById(R.id.pullLoadMoreRecyclerView), SwipeRefreshLayout.class);
        // The stopped spinner marks the finished load, after which the empty text must show.
        idleUntil(() -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, records.findViewById(R.id.tv_null).getVisibility());
    }

    @Test
    public void appointmentsScreenHasItsTitle() {
        OrderActivity order = start(OrderActivity.class, null);
        assertEquals("诊疗保健预约", text(order, R.id.tv_title));
        click(order, R.id.ll_back);
        assertTrue(order.isFinishing());
    }
}
