package com.velrobex.yunocalendar.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds layout_weekend_cell_view, a Saturday or Sunday of the month grid. The layout has the views and the view
 * model of layout_normal_day_cell_view, so it binds as CalCellDetailBinding does.
 */
public class CalCellCompactBinding extends CalCellDetailBinding {
  public CalCellCompactBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
