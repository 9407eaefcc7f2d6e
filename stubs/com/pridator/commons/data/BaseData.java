/* Stand-in for the launcher platform's BaseData (not served anywhere): the status code and message of a backend reply. */
package com.pridator.commons.data;

public class BaseData {
    /** The code of a successful reply; any other code is a failure that msg explains. */
    public static final int SUCCESS = 0;

    public int code;
    public String msg;
}
