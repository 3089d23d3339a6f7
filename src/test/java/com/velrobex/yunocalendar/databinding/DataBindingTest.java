/*
 * Inflates the square action tile with data binding and binds a view model built from the first
 * 2026 main-screen item. It then checks that the title shows the item's display text and that a
 * click on the root reaches the listener with that same item.
 */
package com.velrobex.yunocalendar.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.MainScreenItems;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.revamp.ui.main.yearaction.adapter.YearActionItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void boundTileShowsItsViewModelAndReportsTheTap() {
        Context context = RuntimeEnvironment.getApplication();
        MainScreenActionItem item = MainScreenItems.buildActionItems(context, 2026).get(0);
        // This one-element array lets the anonymous listener record the clicked item, because
        // captured locals must be effectively final.
        MainScreenActionItem[] tapped = new MainScreenActionItem[1];
        YearActionItemViewModel viewModel = new YearActionItemViewModel(item, 0, new YearActionItemViewModel.YearActionItemListener() {
            @Override
            public void onItemClick(MainScreenActionItem clicked, int position) {
                tapped[0] = clicked;
            }

            @Override
            public void onClick() {
            }
        });

        // A null parent and attach=false leave the root detached, and performClick still works on
        // it.
        YearActionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_square_action_item, null, false);
        binding.setVariable(1, viewModel);
        // Bindings are normally deferred to the next frame, so this call applies the view model
        // now, before the text is read.
        binding.executePendingBindings();

        assertEquals(item.getDisplayText(), binding.titleText.getText().toString());
        binding.getRoot().performClick();
        // assertSame checks identity, so the listener must receive the very object the view model
        // was built with, not an equal copy.
        assertSame(item, tapped[0]);
    }
}
