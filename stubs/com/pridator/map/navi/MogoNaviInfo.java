/* Stand-in for the launcher platform's MogoNaviInfo (not served anywhere): navigation progress; nothing here reads it */
package com.pridator.map.navi;

public class MogoNaviInfo {
}
