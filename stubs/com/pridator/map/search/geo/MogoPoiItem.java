/* Stand-in for the launcher platform's MogoPoiItem (not served anywhere): a POI found by a search. */
package com.pridator.map.search.geo;

import com.pridator.map.MogoLatLng;
import com.pridator.map.model.MogoPoi;

public class MogoPoiItem extends MogoPoi {
    private final String cityCode;
    private final MogoLatLng point;

    public MogoPoiItem(String poiId, String name, String cityCode, MogoLatLng point) {
        super(name, poiId);
        this.cityCode = cityCode;
        this.point = point;
    }

    public String getCityCode() {
        return cityCode;
    }

    public MogoLatLng getPoint() {
        return point;
    }
}
