/*
 * Base host addresses for test, development and production; the development host reuses the test
 * host.
 */
package com.pridator.module.tanlu.constant;

public class HttpConst {
    public static final String HOST_TEST = "http://api-test.example";
    public static final String HOST_DEV = HOST_TEST;
    public static final String HOST_PRODUCT = "https://api.example";

}
