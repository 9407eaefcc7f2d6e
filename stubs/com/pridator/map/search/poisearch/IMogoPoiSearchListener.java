/* Stand-in for the launcher platform's IMogoPoiSearchListener (not served anywhere): POI search listener */
package com.pridator.map.search.poisearch;

import com.pridator.map.search.geo.MogoPoiItem;

public interface IMogoPoiSearchListener {
    /** result is 1000 on success. */
    void onPoiSearched(MogoPoiResult poiResult, int result);

    void onPoiItemSearched(MogoPoiItem poi, int result);
}
