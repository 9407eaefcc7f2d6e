/* Stand-in for the launcher platform's MogoPoi (not served anywhere): a POI that the map shows. */
package com.pridator.map.model;

public class MogoPoi {
    private final String name;
    private final String poiId;

    public MogoPoi(String name, String poiId) {
        this.name = name;
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public String getPoiId() {
        return poiId;
    }
}
