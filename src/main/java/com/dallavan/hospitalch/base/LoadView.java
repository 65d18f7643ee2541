package com.dallavan.hospitalch.base;

public interface LoadView {
    /**
     * Called when a request has ended, with or without success.
     */
    void hideLoading();
}
