/* Stand-in for the car launcher's own services (the launcher is not to be had here): card manager, register
 * center, data manager, intent manager, status manager, analytics and fragment manager in one provider, which
 * ARouter gives under each of their paths. It keeps what a module registers and lets the host fire it. */
package com.pridator.launcher;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.cardmanager.IMogoCardManager;
import com.pridator.service.datamanager.IMogoDataChangedListener;
import com.pridator.service.datamanager.IMogoDataManager;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.service.intent.IMogoIntentListener;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.statusmanager.IMogoStatusManager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LauncherServices implements IProvider, IMogoCardManager, IMogoRegisterCenter, IMogoDataManager,
        IMogoIntentManager, IMogoStatusManager, IMogoAnalytics, IMogoFragmentManager {
    private final Map<String, IMogoDataChangedListener> mDataListeners = new HashMap<>();
    private final Map<String, IMogoModuleLifecycle> mLifecycles = new HashMap<>();
    private final Map<String, IMogoNaviListener> mNaviListeners = new HashMap<>();
    private final Map<String, IMogoMarkerClickListener> mMarkerClickListeners = new HashMap<>();
    private final Map<String, IMogoIntentListener> mIntentListeners = new HashMap<>();
    private final Map<String, boolean[]> mInteractionStatus = new HashMap<>();
    private final List<Map.Entry<String, Map<String, Object>>> mEvents = new ArrayList<>();
    private String mCurrentCard;
    private int mStackSize;

    @Override
    public void init(Context context) {
    }

    @Override
    public void registerDataListener(String name, IMogoDataChangedListener listener) {
        mDataListeners.put(name, listener);
    }

    /** The launcher's data for the card name changed. */
    public void setData(String name, Object data) {
        IMogoDataChangedListener listener = mDataListeners.get(name);
        if (listener != null) {
            listener.onDataSetChanged(data);
        }
    }

    @Override
    public void registerMogoModuleLifecycle(String name, IMogoModuleLifecycle lifecycle) {
        mLifecycles.put(name, lifecycle);
    }

    @Override
    public void unregisterMogoModuleLifecycle(String name) {
        mLifecycles.remove(name);
    }

    @Override
    public void registerMogoNaviListener(String name, IMogoNaviListener listener) {
        mNaviListeners.put(name, listener);
    }

    @Override
    public void unregisterMogoNaviListener(String name) {
        mNaviListeners.remove(name);
    }

    @Override
    public void registerMogoMarkerClickListener(String name, IMogoMarkerClickListener listener) {
        mMarkerClickListeners.put(name, listener);
    }

    @Override
    public void unregisterMogoMarkerClickListener(String name) {
        mMarkerClickListeners.remove(name);
    }

    /** Navigation started: every navigation listener hears it. */
    public void startNavi() {
        for (IMogoNaviListener listener : new ArrayList<>(mNaviListeners.values())) {
            listener.onStartNavi();
        }
    }

    /** The map's marker was clicked, and the click belongs to the card name. */
    public boolean clickMarker(String name, IMogoMarker marker) {
        IMogoMarkerClickListener listener = mMarkerClickListeners.get(name);
        return listener != null && listener.onMarkerClicked(marker);
    }

    @Override
    public void switch2(String name) {
        IMogoModuleLifecycle current = mLifecycles.get(mCurrentCard);
        if (current != null) {
            current.onDisable();
        }
        mCurrentCard = name;
        IMogoModuleLifecycle next = mLifecycles.get(name);
        if (next != null) {
            next.onPerform();
        }
    }

    public String getCurrentCard() {
        return mCurrentCard;
    }

    @Override
    public void registerIntentListener(String action, IMogoIntentListener listener) {
        mIntentListeners.put(action, listener);
    }

    @Override
    public void unregisterIntentListener(String action) {
        mIntentListeners.remove(action);
    }

    /** Hands intent to the listener of its action; false if there is none. */
    public boolean dispatch(Intent intent) {
        IMogoIntentListener listener = mIntentListeners.get(intent.getAction());
        if (listener == null) {
            return false;
        }
        listener.onIntentReceived(intent.getAction(), intent);
        return true;
    }

    @Override
    public void setUserInteractionStatus(String name, boolean interacting, boolean moveMap) {
        mInteractionStatus.put(name, new boolean[]{interacting, moveMap});
    }

    /** What setUserInteractionStatus last set for name, or null. */
    public boolean[] getUserInteractionStatus(String name) {
        return mInteractionStatus.get(name);
    }

    @Override
    public void track(String event, Map<String, Object> properties) {
        mEvents.add(new AbstractMap.SimpleEntry<>(event, properties));
    }

    public List<Map.Entry<String, Map<String, Object>>> getEvents() {
        return mEvents;
    }

    /** The host opened a fragment over the cards. */
    public void pushFragment() {
        mStackSize++;
    }

    @Override
    public int getStackSize() {
        return mStackSize;
    }

    @Override
    public void clearAll() {
        mStackSize = 0;
    }
}
