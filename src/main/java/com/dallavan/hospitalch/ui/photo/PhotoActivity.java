/*
 * Lists the user's photo records page by page in a pull-to-refresh list. initViews reads mid and
 * uid from shared storage, sets up the list and requests the first page. Each request sends uid,
 * mid and the cursor lastId through the presenter, which answers with showPhotos or showError and
 * then onLoadComplete. showPhotos appends a page and moves the cursor forward. onRefresh empties
 * the adapter and resets the cursor. Tapping a row opens ImageActivity with that row's two image
 * URLs.
 */
package com.dallavan.hospitalch.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.adapter.PhotoListAdapter;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.model.RequestBean.PhotoParams;
import com.dallavan.hospitalch.model.ResponseBean.Photo;
import com.dallavan.hospitalch.util.SharedDataUtil;
import com.dallavan.hospitalch.util.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity<PhotoContract.Presenter> implements PhotoContract.View, PullLoadMoreRecyclerView.PullLoadMoreListener {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    /**
     * Holds only the most recent page and is replaced on each showPhotos call; the adapter keeps
     * the rows gathered across pages.
     */
    List<Photo.DataBean> photos;
    PhotoListAdapter photoAdapter;
    /**
     * An empty lastId is what the first request and every refresh send. mid and uid fall back to
     * "" when nothing is stored.
     */
    String mid = "", lastId = "", uid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        setPresenter(new PhotoPresenter(this, this));

        initViews();
    }

    private void initViews() {
        tvTitle.setText("我的相册");

        mid = (String) SharedDataUtil.get(this, "mid", "");
        uid = (String) SharedDataUtil.get(this, "uid", "");

        // The spinner starts on because initViews ends by sending the first request;
        // onLoadComplete turns it off.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setColorSchemeResources(R.color.colorgreen);
        pullLoadMoreRecyclerView.setFooterViewText("正在加载");
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.colorgreen);
        pullLoadMoreRecyclerView.setLinearLayout();
        // With this activity as listener, pulling down calls onRefresh and reaching the end calls
        // onLoadMore.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        photoAdapter = new PhotoListAdapter(this);
        pullLoadMoreRecyclerView.setAdapter(photoAdapter);

        requestPhotos();
    }

    private void requestPhotos() {
        PhotoParams params = new PhotoParams(uid, mid, lastId);
        // presenter is set in onCreate before initViews runs, so it is non-null by the time a
        // request is made.
        presenter.loadPhotos(params);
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
        // The rows are cleared and the cursor reset before the request; otherwise the new first
        // page would be added after the old rows.
        photoAdapter.clearItems();
        lastId = "";
        requestPhotos();
    }

    @Override
    public void onLoadMore() {
        // Keeps the current lastId, so the server is asked for the rows that follow the last one
        // shown.
        requestPhotos();
    }

    @Override
    public void showPhotos(Photo photo) {
        photos = new ArrayList<>();

        // An empty page adds nothing and leaves lastId as it was, so the next load-more sends the
        // same cursor again.
        if (photo.getData().size() != 0) {
            for (int i = 0; i < photo.getData().size(); i++) {
                Photo.DataBean bean = new Photo.DataBean();
                bean.setId(photo.getData().get(i).getId());
                bean.setAppointTime(photo.getData().get(i).getAppointTime());
                bean.setItems(photo.getData().get(i).getItems());
                bean.setImg1(photo.getData().get(i).getImg1());
                bean.setImg2(photo.getData().get(i).getImg2());

                photos.add(bean);
            }

            photoAdapter.addItems(photos);

            // The listener is set again on every non-empty page, each time replacing the last one.
            // It reads the row through the adapter when the tap happens.
            photoAdapter.setItemClickListener(new PhotoListAdapter.PhotoItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(PhotoActivity.this, ImageActivity.class);
                    // "" + turns a null URL into the text "null" instead of passing null to the
                    // intent.
                    intent.putExtra("img1", "" + photoAdapter.getItem(position).getImg1());
                    intent.putExtra("img2", "" + photoAdapter.getItem(position).getImg2());
                    startActivity(intent);
                }
            });

            // the id of the last loaded item is the cursor for the next page
            if (photos.size() > 0) {
                // photos has the same length as the reply's data, so photos.size() - 1 indexes the
                // reply's last item. For example, a page of 10 rows whose last id is 57 sets
                // lastId to "57".
                lastId = photo.getData().get(photos.size() - 1).getId() + "";
            }
        }
    }

    @Override
    public void onLoadComplete() {
        // Both indicators are stopped, the pull-down spinner and the load-more footer, because
        // this runs after either kind of request.
        pullLoadMoreRecyclerView.setRefreshing(false);
        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showError(String error) {
        // An error only shows a toast; the list and lastId stay as they were.
        ToastUtil.showToast(error);
    }
}
