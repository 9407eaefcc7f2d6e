/*
 * Process-wide singleton listener that keeps the latest data-set change and forwards it to an
 * optional delegate, so code attached later can still read the last value through getData.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.service.datamanager.IMogoDataChangedListener;

public class DataSetChangedAdapter implements IMogoDataChangedListener {

    private IMogoDataChangedListener mDelegate;

    private DataSetChangedAdapter() {
    }

    /**
     * The holder class delays creating the single instance until getInstance first runs, and JVM
     * class initialisation makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final DataSetChangedAdapter INSTANCE = new DataSetChangedAdapter();
    }


    public void setDelegate(IMogoDataChangedListener delegate) {
        mDelegate = delegate;
    }

    public static DataSetChangedAdapter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private Object mData;

    @Override
    public void onDataSetChanged(Object obj) {
        // Stored before forwarding, so getData returns this value even when no delegate is set.
        mData = obj;
        if (mDelegate != null) {
            mDelegate.onDataSetChanged(obj);
        }
    }

    public Object getData() {
        return mData;
    }
}
