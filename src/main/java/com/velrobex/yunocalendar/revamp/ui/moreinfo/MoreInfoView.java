/*
 * The contract the presenter reports to: showMoreInfo for a loaded list, and the inherited
 * handleError for failures.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import com.velrobex.yunocalendar.revamp.data.model.MoreInfo;
import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

import java.util.ArrayList;

public interface MoreInfoView extends MessageView {

    void showMoreInfo(ArrayList<MoreInfo> list);
}
