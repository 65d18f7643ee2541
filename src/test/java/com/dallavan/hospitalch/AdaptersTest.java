/*
 * Tests three adapters directly under Robolectric, with no screen around them. Each test fills an
 * adapter, creates and binds a holder or a page by hand, then checks the bound views or the
 * callbacks. Row data is parsed from JSON with Gson into the app's response beans. The checks
 * therefore also cover how those JSON fields map onto the beans.
 */
package com.dallavan.hospitalch;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallavan.hospitalch.adapter.ChildListAdapter;
import com.dallavan.hospitalch.adapter.ReservationListAdapter;
import com.dallavan.hospitalch.adapter.ViewListPagerAdapter;
import com.dallavan.hospitalch.model.ResponseBean.MemberList;
import com.dallavan.hospitalch.model.ResponseBean.ReservationResBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The adapters that no screen of these tests drives.
 */
public class AdaptersTest extends AppTest {

    /**
     * The Robolectric application is the context for the adapters, holders and views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reservationRowsShowTheirData() {
        ReservationListAdapter adapter = new ReservationListAdapter(context);
        adapter.addItems(new Gson().fromJson("{\"data\":[{\"appointTime\":\"2018-05-01\",\"summary\":\"体检\",\"items\":\"视力\"},"
                + "{\"appointTime\":\"2018-06-01\",\"summary\":\"复查\"}]}", ReservationResBean.class).getData());
        // A bare FrameLayout serves as the parent when the row is inflated, and view type 0 is
        // passed.
        ReservationListAdapter.ReservationListViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Position 1 binds the second row, which has no "items" field. The project view is
        // expected to read "null" for it.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("2018-06-01", holder.dateView.getText().toString());
        assertEquals("复查", holder.summaryView.getText().toString());
        assertEquals("null", holder.projectView.getText().toString());
    }

    @Test
    public void childRowsReportTheirPosition() {
        ChildListAdapter adapter = new ChildListAdapter(context);
        adapter.addItems(new Gson().fromJson("{\"data\":[{\"personName\":\"甲\",\"cardNum\":\"C1\"},{\"personName\":\"乙\",\"cardNum\":\"C2\"}]}",
                MemberList.class).getData());
        List<String> clicks = new ArrayList<>();
        // Each listener records the position it was given, so the list shows what each tap
        // reported.
        adapter.setItemClickListener((view, position) -> clicks.add("row " + position));
        adapter.setDeleteClickListener((view, position) -> clicks.add("delete " + position));
        ChildListAdapter.ChildListViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("乙", holder.nameView.getText().toString());
        holder.itemView.performClick();
        holder.deleteView.performClick();
        // The row tap and the delete tap both report position 1, the position the holder was bound
        // at.
        assertEquals(Arrays.asList("row 1", "delete 1"), clicks);
        // Removing one of the two rows leaves a count of 1.
        adapter.removeItem(0);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void viewPagerAdapterPagesItsViews() {
        List<View> views = Arrays.<View>asList(new TextView(context), new TextView(context));
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(views);
        ViewPager pager = new ViewPager(context);
        assertEquals(2, adapter.getCount());
        // The cast to View selects the View-taking instantiateItem overload. The test expects it
        // to add the page to the pager and return that same view.
        Object page = adapter.instantiateItem((View) pager, 1);
        assertSame(views.get(1), page);
        assertSame(pager, views.get(1).getParent());
        adapter.destroyItem((View) pager, 1, page);
        // destroyItem takes the page out of the pager, so the view has no parent afterwards.
        assertNull(views.get(1).getParent());
    }
}
