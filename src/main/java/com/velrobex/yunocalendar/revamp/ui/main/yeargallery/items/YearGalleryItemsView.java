/*
 * The view type of GalleryViewModel. It adds nothing to MessageView.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface YearGalleryItemsView extends MessageView {
}
