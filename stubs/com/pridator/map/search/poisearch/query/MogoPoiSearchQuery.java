/* Stand-in for the launcher platform's MogoPoiSearchQuery (not served anywhere): a keyword, a POI type and a city. */
package com.pridator.map.search.poisearch.query;

public class MogoPoiSearchQuery {
    private final String keyword;
    private final String type;
    private final String city;

    public MogoPoiSearchQuery() {
        this("", "", "");
    }

    public MogoPoiSearchQuery(String keyword, String type, String city) {
        this.keyword = keyword;
        this.type = type;
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }
}
