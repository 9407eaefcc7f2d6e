/*
 * Holds one shared road report: POI type and image, the sharer's nickname and avatar URL, a Center
 * location and an address, which Gson serialises as addTrafficCheckInfo's data field.
 */
package com.pridator.module.tanlu.model;

public class UploadShareRoadInfo {

    public String poiType;
    public String poiImgUrl;
    public String nickname;
    public String headImgUrl;
    private Center location;
    private String address;

    public UploadShareRoadInfo(String poiType, String poiImgUrl, String nickname, String headImgUrl,
                               Center location, String address) {
        this.poiType = poiType;
        this.poiImgUrl = poiImgUrl;
        this.nickname = nickname;
        this.headImgUrl = headImgUrl;
        this.location = location;
        this.address = address;
    }
}
