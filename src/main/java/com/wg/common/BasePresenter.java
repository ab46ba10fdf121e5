/*
 * Stores at most one view; a second attachView replaces the first without detaching it.
 */
package com.wg.common;

/**
 * The view is set while its page lives; getView() is null after detach.
 */
public abstract class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
