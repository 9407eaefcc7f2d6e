/* Stand-in for the launcher platform's MarkerUserInfo (not served anywhere): who shared a report. */
package com.pridator.module.common.entity;

public class MarkerUserInfo {
    private String userHead;
    private String userName;

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
