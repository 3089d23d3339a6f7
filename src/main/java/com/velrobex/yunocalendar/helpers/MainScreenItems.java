/*
 * Builds the ordered list of main-screen action entries for a given year: an optional leading
 * long-weekend entry followed by twelve month entries. A new list is made on every call and holds
 * 13 items when the year meets the long-weekend condition, otherwise 12.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.model.MainScreenActionItem;

import java.util.ArrayList;

public class MainScreenItems
{
    /**
     * currentYear is passed unchanged into every item. The context supplies the long-weekend label
     * and is handed to each month item's constructor.
     */
    public static ArrayList<MainScreenActionItem> buildActionItems(Context context, int currentYear) {
        ArrayList<MainScreenActionItem> actionItems = new ArrayList<>();

        // Long weekend item for 2017 to 2019 only
        if ((currentYear == 2017) || (currentYear == 2018) || (currentYear == 2019)) {
            // This entry uses a different constructor, taking 2, the resolved long_weekend string
            // and the year. It always comes first when present, so month entries start at index 1
            // in those years and at index 0 otherwise.
            MainScreenActionItem longWeekendItem = new MainScreenActionItem(2,
                    context.getString(R.string.long_weekend), currentYear);
            actionItems.add(longWeekendItem);
        }

        // Month entries are added in ascending order of their second argument, 0 through 11, so an
        // entry's list position, minus one if the leading entry exists, equals that argument.
        MainScreenActionItem calMonth1Item = new MainScreenActionItem(context,
                0, currentYear);
        actionItems.add(calMonth1Item);
        MainScreenActionItem calMonth2Item = new MainScreenActionItem(context,
                1, currentYear);
        actionItems.add(calMonth2Item);
        MainScreenActionItem calMonth3Item = new MainScreenActionItem(context,
                2, currentYear);
        actionItems.add(calMonth3Item);
        MainScreenActionItem calMonth4Item = new MainScreenActionItem(context,
                3, currentYear);
        actionItems.add(calMonth4Item);
        MainScreenActionItem calMonth5Item = new MainScreenActionItem(context,
                4, currentYear);
        actionItems.add(calMonth5Item);
        MainScreenActionItem calMonth6Item = new MainScreenActionItem(context,
                5, currentYear);
        actionItems.add(calMonth6Item);
        MainScreenActionItem calMonth7Item = new MainScreenActionItem(context,
                6, currentYear);
        actionItems.add(calMonth7Item);
        MainScreenActionItem calMonth8Item = new MainScreenActionItem(context,
                7, currentYear);
        actionItems.add(calMonth8Item);
        MainScreenActionItem calMonth9Item = new MainScreenActionItem(context,
                8, currentYear);
        actionItems.add(calMonth9Item);
        MainScreenActionItem calMonth10Item = new MainScreenActionItem(context,
                9, currentYear);
        actionItems.add(calMonth10Item);
        MainScreenActionItem calMonth11Item = new MainScreenActionItem(context,
                10, currentYear);
        actionItems.add(calMonth11Item);
        MainScreenActionItem calMonth12Item = new MainScreenActionItem(context,
                11, currentYear);
        actionItems.add(calMonth12Item);

        return actionItems;
    }
}
