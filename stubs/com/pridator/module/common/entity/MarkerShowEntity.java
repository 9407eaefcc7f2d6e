/* Stand-in for the launcher platform's MarkerShowEntity (not served anywhere): the object of a launcher marker, bound to the data it shows. */
package com.pridator.module.common.entity;

public class MarkerShowEntity {
    private final Object bindObj;

    public MarkerShowEntity(Object bindObj) {
        this.bindObj = bindObj;
    }

    public Object getBindObj() {
        return bindObj;
    }
}
