/*
 * Lists the user's past health-care records page by page in a pull-to-refresh list. initViews
 * reads mid from shared storage, sets up the list and requests the first page with an empty
 * cursor. The presenter answers with showPrevious or showError and then onLoadComplete.
 * showPrevious appends the page and moves lastRid forward, and onRefresh clears both. Tapping a
 * row opens BaojianActivity with that record's rid.
 */
package com.dallavan.hospitalch.ui.previou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.adapter.PreviousListAdapter;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.model.RequestBean.PreviouParams;
import com.dallavan.hospitalch.model.ResponseBean.Previou;
import com.dallavan.hospitalch.ui.baojian.BaojianActivity;
import com.dallavan.hospitalch.util.SharedDataUtil;
import com.dallavan.hospitalch.util.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PreviouActivity extends BaseActivity<PreviouContract.PreviouPresenterApi> implements PreviouContract.PreviouView, PullLoadMoreRecyclerView.PullLoadMoreListener {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @Bind(R.id.tv_null)
    TextView tvNull;

    /**
     * An empty lastRid is what the first request and each refresh send. mid falls back to "" when
     * nothing is stored.
     */
    String mid = "", lastRid = "";
    /**
     * Holds only the page from the latest reply; the adapter keeps every row gathered so far.
     */
    List<Previou.DataBean> records;

    PreviousListAdapter previouAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previou);
        ButterKnife.bind(this);
        setPresenter(new PreviouPresenter(this, this));

        initViews();
    }

    private void initViews() {
        tvTitle.setText("历次保健记录");

        mid = (String) SharedDataUtil.get(this, "mid", "");

        // The spinner starts on because the first request goes out at the end of initViews;
        // onLoadComplete turns it off.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setColorSchemeResources(R.color.colorgreen);
        pullLoadMoreRecyclerView.setFooterViewText("正在加载");
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.colorgreen);
        pullLoadMoreRecyclerView.setLinearLayout();
        // This activity receives both gestures: pulling down calls onRefresh and reaching the end
        // calls onLoadMore.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        previouAdapter = new PreviousListAdapter(this);
        pullLoadMoreRecyclerView.setAdapter(previouAdapter);

        requestRecords();
    }

    private void requestRecords() {
        // Unlike the photo list, the request carries only mid and the cursor, with no uid.
        PreviouParams params = new PreviouParams(mid, lastRid);
        presenter.requestPrevious(params);
    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // The adapter is cleared and the cursor reset before the request, so the fresh first page
        // replaces the old rows instead of following them.
        previouAdapter.clearItems();
        lastRid = "";
        requestRecords();
    }

    @Override
    public void onLoadMore() {
        // Sends the current lastRid, asking for the rows that follow the last one shown.
        requestRecords();
    }

    @Override
    public void showPrevious(Previou previou) {
        records = new ArrayList<>();

        // An empty page leaves the adapter, the visibility of the views and lastRid unchanged, so
        // the next load-more repeats the same cursor.
        if (previou.getData().size() != 0) {
            for (int i = 0; i < previou.getData().size(); i++) {
                // Each new bean copies rid, exact age, summary, visit time and type from the
                // reply.
                Previou.DataBean bean = new Previou.DataBean();
                bean.setRid(previou.getData().get(i).getRid());
                bean.setExactAge(previou.getData().get(i).getExactAge());
                bean.setSummary(previou.getData().get(i).getSummary());
                bean.setVisitTime(previou.getData().get(i).getVisitTime());
                bean.setType(previou.getData().get(i).getType());

                records.add(bean);
            }

            previouAdapter.addItems(records);
            if (records.isEmpty()) {
                tvNull.setVisibility(View.VISIBLE);
                pullLoadMoreRecyclerView.setVisibility(View.GONE);
            } else {
                tvNull.setVisibility(View.GONE);
                pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every non-empty page. It reads the tapped row through
            // the adapter when the tap happens.
            previouAdapter.setItemClickListener(new PreviousListAdapter.PreviousItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(PreviouActivity.this, BaojianActivity.class);
                    // "" + turns the rid into a string extra; a null rid would arrive as the text
                    // "null".
                    intent.putExtra("rid", "" + previouAdapter.getItem(position).getRid());
                    startActivity(intent);
                }
            });

            // the rid of the last loaded record is the cursor for the next page
            if (records.size() > 0) {
                // records is as long as the reply's data, so this index is the reply's last item.
                // For example, 20 rows ending with rid 88 set lastRid to "88".
                lastRid = previou.getData().get(records.size() - 1).getRid() + "";
            }
        }
    }

    @Override
    public void onLoadComplete() {
        // Stops both the refresh spinner and the load-more footer, because the presenter calls
        // this after every reply and after a failure.
        pullLoadMoreRecyclerView.setRefreshing(false);
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showError(String error) {
        // Only a toast is shown; the list, the empty-state view and lastRid stay as they were.
        ToastUtil.showToast(error);
    }
}
