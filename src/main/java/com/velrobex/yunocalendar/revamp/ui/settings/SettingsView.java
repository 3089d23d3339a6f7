/*
 * Callbacks the settings view model uses to report loading, sync success, backup failure and a
 * restore message, on top of MessageView.
 */
package com.velrobex.yunocalendar.revamp.ui.settings;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface SettingsView extends MessageView {

    void showLoading();

    void showSyncSuccess();

    void showBackupError();

    void showRestoreSuccess(String restoreMessage);
}
