/*
 * A subtype of Presenter that declares no method of its own.
 */
package com.dallavan.hospitalch.base;

public interface IPresenter extends Presenter {
}
