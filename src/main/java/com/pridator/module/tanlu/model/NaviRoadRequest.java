/*
 * Request body that pairs a list of coordinate strings with an integer limit; both are stored as
 * given.
 */
package com.pridator.module.tanlu.model;

import java.util.List;

public class NaviRoadRequest {

    public List<String> coordinates;
    public int limit;

    public NaviRoadRequest (List<String> coordinates, int limit) {
        this.coordinates = coordinates;
        this.limit = limit;
    }
}
