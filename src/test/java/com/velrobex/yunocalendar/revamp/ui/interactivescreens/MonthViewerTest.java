package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrobex.hongkongcalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w2000dp-h3000dp")
public class MonthViewerTest {

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static RecyclerView grid(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() >= 35) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = grid(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void launchForDate_opensMonthWithFirstOnItsWeekdayAndHolidayMarked() {
        Application app = RuntimeEnvironment.getApplication();
        InteractiveScreensActivity.launchForDate(app, 2024, 5, -1);
        InteractiveScreensActivity activity = Robolectric.buildActivity(InteractiveScreensActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 60; i++) { try { Thread.sleep(100); } catch (InterruptedException e) { } shadowOf(Looper.getMainLooper()).idle(); }

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getCurrentItem());
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        assertTrue(texts(page).contains("May 2024"));
        RecyclerView grid = grid(page);
        int rows = grid.getChildCount() / 7;
        int firstAt = -1;
        for (int i = 0; i < grid.getChildCount(); i++) if (texts(grid.getChildAt(i)).startsWith("1|")) firstAt = i;
        assertEquals(3, firstAt / rows); // columns run Sunday to Saturday: 1 May 2024 is a Wednesday
        System.out.println("CELL1 " + texts(grid.getChildAt(firstAt)));
        assertTrue(texts(grid.getChildAt(firstAt)).contains("Labour"));
    }
}
