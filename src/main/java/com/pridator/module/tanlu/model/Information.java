package com.pridator.module.tanlu.model;

import java.util.ArrayList;

/**
 * One shared road report as the backend returns it in "informations".
 */
public class Information {

    /**
     * traffic_jam, car_checking, traffic_control, or "0" for a jam.
     */
    public String trafficInfoType;
    public double lat;
    public double lon;
    public String addr;
    public String cityName;
    /**
     * Metres from the searched point.
     */
    public double distance;
    /**
     * 0 a photo, 1 a video.
     */
    public int type;
    public ArrayList<Items> items;
    public String headImgUrl;
    public String nickName;
}
