/*
 * Serializable wrapper carrying a single push type string.
 */
package com.pridator.module.tanlu.model.event;

import java.io.Serializable;

public class PushTypeInfo implements Serializable {
    public String type;

    public PushTypeInfo(String type) {
        this.type = type;
    }
}
