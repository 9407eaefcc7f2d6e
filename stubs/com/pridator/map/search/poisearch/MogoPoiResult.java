/* Stand-in for the launcher platform's MogoPoiResult (not served anywhere): the POIs a search found. */
package com.pridator.map.search.poisearch;

import com.pridator.map.search.geo.MogoPoiItem;

import java.util.List;

public class MogoPoiResult {
    private final List<MogoPoiItem> pois;

    public MogoPoiResult(List<MogoPoiItem> pois) {
        this.pois = pois;
    }

    public List<MogoPoiItem> getPois() {
        return pois;
    }
}
