/*
 * Marker view interface for the splash screen that adds nothing to MessageView.
 */
package com.velrobex.yunocalendar.revamp.ui.splash;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface SplashView extends MessageView {

}
