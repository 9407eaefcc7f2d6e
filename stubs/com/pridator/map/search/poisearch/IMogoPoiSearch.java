/* Stand-in for the launcher platform's IMogoPoiSearch (not served anywhere): POI search */
package com.pridator.map.search.poisearch;

public interface IMogoPoiSearch {
    void setPoiSearchListener(IMogoPoiSearchListener listener);

    void searchPOIAsyn();

    void searchPOIIdAsyn(String poiId);
}
