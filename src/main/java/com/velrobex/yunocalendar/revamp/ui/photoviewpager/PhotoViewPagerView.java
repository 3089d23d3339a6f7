/*
 * View contract for the photo pager screen; it adds nothing to MessageView.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface PhotoViewPagerView extends MessageView {
}
