/*
 * View contract for the exhibition screen: message handling, plus receiving the category and
 * region names to offer as filters.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import com.velrobex.yunocalendar.revamp.ui.base.MessageView;

import java.util.ArrayList;

public interface ExhibitionView extends MessageView {

    void showCategories(ArrayList<String> categories);

    void showRegions(ArrayList<String> regions);
}
