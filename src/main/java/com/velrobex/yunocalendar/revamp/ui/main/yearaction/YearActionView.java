/*
 * Marker view type for the year page; it adds nothing to MessageView.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface YearActionView extends MessageView {
}
