package com.dallavan.hospitalch.base;

/**
 * What every screen's presenter offers its screen.
 */
public interface Presenter {
    /**
     * Cancels the requests still running, when the screen closes.
     */
    void unsubscribe();
}
