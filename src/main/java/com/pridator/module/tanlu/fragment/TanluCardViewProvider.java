/*
 * Module entry point found through the router. init wires up the shared services and registers the
 * singleton data adapter for this module's data. createFragment builds the card fragment, which
 * then also serves as the lifecycle, map and location listener. createFragment must run before
 * those listener getters, because until then they return null, and each new call replaces the
 * fragment they return.
 */
package com.pridator.module.tanlu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.module.tanlu.callback.DataSetChangedAdapter;
import com.pridator.module.tanlu.constant.TanluConstants;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.utils.logger.Logger;

@Route(path = TanluConstants.TAG)
public class TanluCardViewProvider implements IMogoModuleProvider {

    private static final String TAG = "TanluCardViewProvider";
    /**
     * Holds the most recently created fragment; the lifecycle, map and location getters all return
     * it.
     */
    private TanluCardViewFragment fragment;

    @Override
    public Fragment createFragment(Context context, Bundle bundle) {
        fragment = new TanluCardViewFragment();
        fragment.setArguments(bundle);
        Logger.i(TAG, "createFragment");
        return fragment;
    }

    @Override
    public void init(Context context) {
        // Must run first, because getDataManager returns the field that this call sets.
        TanluServiceHandler.init(context);
        TanluServiceHandler.getDataManager().registerDataListener(TanluConstants.MODEL_NAME, DataSetChangedAdapter.getInstance());
        Logger.d(TAG,"init ----------> ");
    }

    @Override
    public String getModuleName() {
        return TanluConstants.MODEL_NAME;
    }

    @Override
    public IMogoModuleLifecycle getCardLifecycle() {
        return fragment;
    }

    @Override
    public View createView(Context context) {
        // No standalone view; this module is shown through createFragment.
        return null;
    }

    @Override
    public IMogoMapListener getMapListener() {
        return fragment;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public IMogoNaviListener getNaviListener() {
        return null;
    }

    @Override
    public IMogoLocationListener getLocationListener() {
        return fragment;
    }

    @Override
    public IMogoMarkerClickListener getMarkerClickListener() {
        return null;
    }
    @Override
    public String getAppPackage(){
        return "";
    }

    @Override
    public String getAppName() {
        return "探路";
    }
}
