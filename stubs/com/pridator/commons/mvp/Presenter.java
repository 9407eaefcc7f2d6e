/* Stand-in for the launcher platform's Presenter (not served anywhere): the presenter of an MVP pair, observing a lifecycle. */
package com.pridator.commons.mvp;

import androidx.lifecycle.LifecycleObserver;

public abstract class Presenter<V extends IView> implements LifecycleObserver {
    protected final V mView;

    public Presenter(V view) {
        mView = view;
    }
}
