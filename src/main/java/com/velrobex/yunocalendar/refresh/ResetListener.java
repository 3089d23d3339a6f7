/*
 * Single no-argument reset callback, which ResetHelper calls on a ChineseIconList.
 */
package com.velrobex.yunocalendar.refresh;

public interface ResetListener {
    void onReset();
}
