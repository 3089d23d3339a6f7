/*
 * Single no-argument reload callback, which ResetHelper calls on a HolidayIconList.
 */
package com.velrobex.yunocalendar.refresh;

public interface ReloadListener {
    void onReload();
}
