/* Stand-in for the launcher platform's IMogoImageLoaderListener (not served anywhere): image download listener */
package com.pridator.service.imageloader;

import android.graphics.Bitmap;

public interface IMogoImageLoaderListener {
    void onStart();

    void onCompleted(Bitmap bitmap);

    void onFailure(Exception e);
}
