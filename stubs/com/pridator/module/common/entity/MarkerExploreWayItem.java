/* Stand-in for the launcher platform's MarkerExploreWayItem (not served anywhere): a report's photo or video and its thumbnail. */
package com.pridator.module.common.entity;

public class MarkerExploreWayItem {
    private String url;
    private String thumbnail;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
