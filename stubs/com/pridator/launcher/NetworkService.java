/* Stand-in for the car launcher's network service (the launcher is not to be had here): a real Retrofit client
 * (Gson, RxJava 2) for the given host, or for the address that the setting tanlu.backend names. */
package com.pridator.launcher;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.network.IMogoNetwork;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkService implements IProvider, IMogoNetwork {
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T create(Class<T> service, String host) {
        String url = System.getProperty("tanlu.backend", host);
        return new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
