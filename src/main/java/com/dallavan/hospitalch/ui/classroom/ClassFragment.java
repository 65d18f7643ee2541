/*
 * Shows a paged list of health-class articles with pull-to-refresh and load-more, and opens an
 * article when an item is tapped. initViews creates the presenter and the adapter and requests the
 * first page. ClassPresenter answers through showClassList, showMessage and onLoadComplete. The
 * field lastAid is the only paging state: each request sends it, showClassList moves it to the
 * last received item's aid, and onRefresh empties it so the first page is fetched again.
 */
package com.dallavan.hospitalch.ui.classroom;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.adapter.ClassListAdapter;
import com.dallavan.hospitalch.base.BaseFragment;
import com.dallavan.hospitalch.model.RequestBean.ClassHealthParams;
import com.dallavan.hospitalch.model.ResponseBean.ClassHealth;
import com.dallavan.hospitalch.ui.article.ArticeActivity;
import com.dallavan.hospitalch.util.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends BaseFragment<ClassContract.Presenter> implements
        ClassContract.View, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private ClassListAdapter adapter;
    List<ClassHealth.DataBean> classItems;

    @Bind(R.id.tv_null)
    TextView tvNull;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    /**
     * Paging cursor sent with every request; an empty string means the first page.
     */
    String lastAid="";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    public void initViews() {
        setPresenter(new ClassPresenter(this, getActivity()));
        classItems = new ArrayList<>();
        adapter = new ClassListAdapter(getActivity());
        pullLoadMoreRecyclerView.setAdapter(adapter);
        // Shows the refresh spinner at once because loadData below starts a request;
        // onLoadComplete turns it off.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setColorSchemeResources(R.color.colorgreen);
        pullLoadMoreRecyclerView.setFooterViewText("正在加载");
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.colorgreen);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        loadData();
    }

    /**
     * Builds the request from the current cursor, so one call serves the first page, refresh and
     * load-more alike.
     */
    private void loadData() {
        ClassHealthParams classParams = new ClassHealthParams(lastAid);
        presenter.requestClassList(classParams);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Copies the title, original, release time and aid of each received item into new DataBean
     * objects and appends them to the adapter, so pages pile up until a refresh clears them. An
     * empty data list leaves the adapter, the views and the cursor untouched.
     */
    @Override
    public void showClassList(final ClassHealth classHealth) {
        classItems = new ArrayList<>();
        if (!classHealth.getData().isEmpty()) {
            for (int i = 0; i < classHealth.getData().size(); i++) {
                ClassHealth.DataBean item = new ClassHealth.DataBean();
                item.setTitle(classHealth.getData().get(i).getTitle());
                item.setOriginal(classHealth.getData().get(i).getOriginal());
                item.setReleaseTime(classHealth.getData().get(i).getReleaseTime());
                item.setAid(classHealth.getData().get(i).getAid());
                classItems.add(item);
            }
            adapter.addItems(classItems);
            if (classItems.isEmpty()) {
                tvNull.setVisibility(View.VISIBLE);
                pullLoadMoreRecyclerView.setVisibility(View.GONE);
            } else {
                tvNull.setVisibility(View.GONE);
                pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
            }
            //点击事件
            adapter.setItemClickListener(new ClassListAdapter.ClassListItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Looks up the tapped item in the adapter when the click happens, so it sees
                    // every page appended so far; the aid is passed as a string extra named aid.
                    Intent intent = new Intent(getActivity(), ArticeActivity.class);
                    intent.putExtra("aid", "" + adapter.getItem(position).getAid());
                    startActivity(intent);

                }
            });
        }
        // Example: a page of 10 items sets lastAid to the aid at index 9, and the next load-more
        // sends that value.
        if (classItems.size()>0) {
            lastAid = "" + classHealth.getData().get(classItems.size()-1).getAid();
        }
    }

    @Override
    public void showMessage(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onLoadComplete() {
        pullLoadMoreRecyclerView.setRefreshing(false);
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Clears the shown items before resetting the cursor, so the first page replaces the list
     * instead of being appended to it.
     */
    @Override
    public void onRefresh() {
        adapter.clearItems();
        lastAid ="";
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

}
