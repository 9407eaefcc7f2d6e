/* Stand-in for the launcher platform's EnumMapUI (not served anywhere): map display modes */
package com.pridator.map.uicontroller;

public enum EnumMapUI {
}
