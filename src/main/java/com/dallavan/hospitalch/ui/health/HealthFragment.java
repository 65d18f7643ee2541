/*
 * Shows a looping banner pager with a ClassFragment below it. initViews finds the pager, adds the
 * child fragment once, creates a HealthPresenter and asks it for banners, and the presenter
 * answers through showBanners or showMessage. showBanners builds the pager's adapter, makes each
 * page view open HomeDetailActivity with the shown banner's title and url, then sets the adapter.
 */
package com.dallavan.hospitalch.ui.health;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.a.a;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.adapter.BannerImageHolder;
import com.dallavan.hospitalch.base.BaseFragment;
import com.dallavan.hospitalch.model.ResponseBean.Binner;
import com.dallavan.hospitalch.ui.classroom.ClassFragment;
import com.dallavan.hospitalch.ui.homeDetail.HomeDetailActivity;
import com.dallavan.hospitalch.util.ToastUtil;

/**
 * 首页: the server's banners above the health-article list.
 */
public class HealthFragment extends BaseFragment<HealthContract.Presenter> implements HealthContract.View {

    private CBLoopViewPager banner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    public void initViews() {
        // getView is non-null here because BaseFragment calls initViews from onViewCreated.
        banner = (CBLoopViewPager) getView().findViewById(R.id.banner);
        // After recreation the child fragment manager restores ClassFragment itself, so adding it
        // again would stack a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.fl_class) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_class, new ClassFragment()).commit();
        }
        setPresenter(new HealthPresenter(this, getActivity()));
        presenter.requestBanners();
    }

    @Override
    public void showBanners(final Binner binner) {
        final a<Binner.DataBean> adapter = new a<>(new com.bigkoo.convenientbanner.b.a<BannerImageHolder>() {
            @Override
            public BannerImageHolder a() {
                return new BannerImageHolder();
            }
        }, binner.getData());
        adapter.a(banner);
        // Touching the banner's page opens the page of the banner shown.
        banner.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the pager's current item at click time, passed through the
                        // adapter, rather than the child's own position, so the banner shown when
                        // touched is the one opened.
                        Binner.DataBean item = binner.getData().get(adapter.a(banner.getCurrentItem()));
                        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("url", item.getUrl());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Set after the hierarchy listener so pages the pager adds for this adapter get their
        // click handler.
        banner.setAdapter(adapter);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Nothing to do: this screen shows no loading indicator for its request.
     */
    @Override
    public void hideLoading() {
    }
}
