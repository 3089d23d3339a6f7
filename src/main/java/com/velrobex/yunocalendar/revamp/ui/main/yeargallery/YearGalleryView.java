/*
 * The callback through which YearGalleryPresenter hands its list of years to the fragment.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery;

import java.util.ArrayList;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

public interface YearGalleryView extends MessageView {
    void showYears(ArrayList<Integer> years);
}
