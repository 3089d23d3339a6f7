/*
 * Lets the loading view model ask its screen to close the loading dialog.
 */
package com.velrobex.yunocalendar.revamp.ui.loading;

public interface LoadingCallback {

    void dismissLoading();
}
