/* Stand-in for the launcher platform's IMogoGeoSearch (not served anywhere): geocoder; nothing here calls it */
package com.pridator.map.search.geo;

public interface IMogoGeoSearch {
}
