/*
 * Callback for a chosen item, passing its id, display text and an extra string.
 */
package com.velrobex.yunocalendar.listener;

public interface ItemSelectListener {
    public void onItemSelected(String itemId, String displayText, String extra);
}
