/*
 * Fieldless event that ShareDialogReceiver posts to the default EventBus.
 */
package com.pridator.module.tanlu.model.event;

public class SharedialogEvent {

    public SharedialogEvent() {
    }
}
