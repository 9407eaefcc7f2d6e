/* Stand-in for the launcher platform's IMogoModuleProvider (not served anywhere): module entry that the launcher loads through ARouter */
package com.pridator.service.module;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;

public interface IMogoModuleProvider extends IProvider {
    Fragment createFragment(Context context, Bundle bundle);

    String getModuleName();

    IMogoModuleLifecycle getCardLifecycle();

    View createView(Context context);

    IMogoMapListener getMapListener();

    int getType();

    IMogoNaviListener getNaviListener();

    IMogoLocationListener getLocationListener();

    IMogoMarkerClickListener getMarkerClickListener();

    String getAppPackage();

    String getAppName();
}
