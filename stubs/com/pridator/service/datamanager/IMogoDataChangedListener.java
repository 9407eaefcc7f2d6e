/* Stand-in for the launcher platform's IMogoDataChangedListener (not served anywhere): data listener */
package com.pridator.service.datamanager;

public interface IMogoDataChangedListener {
    void onDataSetChanged(Object data);
}
