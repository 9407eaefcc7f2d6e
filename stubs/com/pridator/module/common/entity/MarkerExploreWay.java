/* Stand-in for the launcher platform's MarkerExploreWay (not served anywhere): one shared road report as the launcher hands it to cards. */
package com.pridator.module.common.entity;

import java.util.List;

public class MarkerExploreWay {
    private String addr;
    private String cityName;
    private double distance;
    /** 0 a photo, 1 a video. */
    private double fileType;
    private long generateTime;
    private List<MarkerExploreWayItem> items;
    private MarkerLocation location;
    private MarkerUserInfo userInfo;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getFileType() {
        return fileType;
    }

    public void setFileType(double fileType) {
        this.fileType = fileType;
    }

    public long getGenerateTime() {
        return generateTime;
    }

    public List<MarkerExploreWayItem> getItems() {
        return items;
    }

    public void setItems(List<MarkerExploreWayItem> items) {
        this.items = items;
    }

    public MarkerLocation getLocation() {
        return location;
    }

    public void setLocation(MarkerLocation location) {
        this.location = location;
    }

    public MarkerUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MarkerUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
