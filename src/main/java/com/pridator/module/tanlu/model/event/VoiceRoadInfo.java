/*
 * Serializable pair of a search keyword and a city name, both public.
 */
package com.pridator.module.tanlu.model.event;

import java.io.Serializable;

public class VoiceRoadInfo implements Serializable {
    public String keyword;
    public String city;

    public VoiceRoadInfo(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
