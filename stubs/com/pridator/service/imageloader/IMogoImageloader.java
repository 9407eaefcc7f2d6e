/* Stand-in for the launcher platform's IMogoImageloader (not served anywhere): image loader */
package com.pridator.service.imageloader;

import android.content.Context;

public interface IMogoImageloader {
    void downloadImage(Context context, String url, IMogoImageLoaderListener listener);
}
