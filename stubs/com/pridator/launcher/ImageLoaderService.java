/* Stand-in for the car launcher's image loader (the launcher is not to be had here): downloads an http or file
 * URL on a worker thread, decodes it and answers on the main thread. */
package com.pridator.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.imageloader.IMogoImageLoaderListener;
import com.pridator.service.imageloader.IMogoImageloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoaderService implements IProvider, IMogoImageloader {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(Context context) {
    }

    @Override
    public void downloadImage(Context context, final String url, final IMogoImageLoaderListener listener) {
        listener.onStart();
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("not an image: " + url);
                }
                mMainHandler.post(() -> listener.onCompleted(bitmap));
            } catch (final Exception e) {
                mMainHandler.post(() -> listener.onFailure(e));
            }
        }, "image-loader").start();
    }
}
