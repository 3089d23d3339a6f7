/*
 * Immutable message holding one int request code, stored as given and returned unchanged.
 */
package com.velrobex.yunocalendar.eventbus;

public class GetCalendarPermission {
    private final int requestCode;

    public GetCalendarPermission(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
