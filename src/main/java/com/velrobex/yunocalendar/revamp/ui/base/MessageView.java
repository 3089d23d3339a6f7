/*
 * Callbacks a view model can make to its screen for errors, toasts and analytics events.
 */
package com.velrobex.yunocalendar.revamp.ui.base;

import androidx.annotation.StringRes;

public interface MessageView {

	void handleError(Throwable error);

	void showToast(@StringRes int message);

	void trackEvent(String category, String action);
}
