/* Stand-in for the launcher platform's MogoLocation (not served anywhere): a located car position with its city and address. */
package com.pridator.map.location;

public class MogoLocation {
    private final double latitude;
    private final double longitude;
    private final String cityCode;
    private final String adCode;
    private final String address;

    public MogoLocation(double latitude, double longitude, String cityCode, String adCode, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }
}
