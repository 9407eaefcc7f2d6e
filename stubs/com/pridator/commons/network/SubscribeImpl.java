/* Stand-in for the launcher platform's SubscribeImpl (not served anywhere): an Rx observer that tells a successful reply from a failed one by BaseData's code, and hands transport failures on as onError(message, -1). */
package com.pridator.commons.network;

import com.pridator.commons.data.BaseData;
import com.pridator.utils.network.RequestOptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SubscribeImpl<T> implements Observer<T> {
    /** The code given to onError(String, int) when no reply came. */
    public static final int NO_REPLY = -1;

    public SubscribeImpl(RequestOptions options) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        if (data instanceof BaseData && ((BaseData) data).code != BaseData.SUCCESS) {
            onError(((BaseData) data).msg, ((BaseData) data).code);
        } else {
            onSuccess(data);
        }
    }

    public void onSuccess(T data) {
    }

    public void onError(String message, int code) {
    }

    @Override
    public void onError(Throwable e) {
        onError(String.valueOf(e.getMessage()), NO_REPLY);
    }

    @Override
    public void onComplete() {
    }
}
