/*
 * Lists the actions the notification view model asks its view to perform when the dialog's
 * controls are used.
 */
package com.velrobex.yunocalendar.revamp.ui.notification;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface NotificationView extends MessageView {

    void onClose();

    void openImage(String imageUrl);

    void openWebsite(String url);
}
