/*
 * Base for fragment screens: onCreateView inflates getLayoutId and binds views with ButterKnife,
 * onViewCreated then calls initViews, onDestroyView unbinds, and onDestroy cancels the presenter's
 * requests.
 */
package com.dallavan.hospitalch.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment<P extends Presenter> extends Fragment {

    protected P presenter;

    public abstract int getLayoutId();

    /**
     * Runs once the layout is inflated and its views are bound.
     */
    public abstract void initViews();

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled when the fragment is destroyed, not when only its view is, and
        // only if a presenter was set.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        super.onDestroy();
    }
}
