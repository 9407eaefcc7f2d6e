/* Stand-in for the launcher platform's MogoTraffic (not served anywhere): traffic update; nothing here reads it */
package com.pridator.map.navi;

public class MogoTraffic {
}
