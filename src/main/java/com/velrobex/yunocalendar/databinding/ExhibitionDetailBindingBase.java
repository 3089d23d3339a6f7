/*
 * Abstract data-binding base that keeps final references to the exhibition list's views, such as
 * the two filter spinners, the list and the progress bar, plus the view model they show. The views
 * are handed in once through the constructor and never reassigned.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionViewModel;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Holds the exhibition list's views and view model; ExhibitionDetailBinding binds them.
 */
public abstract class ExhibitionDetailBindingBase extends ViewDataBinding {
  public final View divider;
  public final View dividerTop;
  public final IconTextView filterIcon;
  public final LinearLayout linearLayoutSpinners;
  public final ProgressBar loadingView;
  public final RecyclerView recyclerView;
  public final MaterialSpinner spinnerCategory;
  public final MaterialSpinner spinnerRegion;
  /**
   * Starts null; this class never assigns it.
   */
  protected ExhibitionViewModel mViewModel;

  protected ExhibitionDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View dividerTop, IconTextView filterIcon, LinearLayout linearLayoutSpinners,
      ProgressBar loadingView, RecyclerView recyclerView, MaterialSpinner spinnerCategory,
      MaterialSpinner spinnerRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    // Views are assigned in parameter order, so each argument has to be the layout view with the
    // matching name.
    this.divider = divider;
    this.dividerTop = dividerTop;
    this.filterIcon = filterIcon;
    this.linearLayoutSpinners = linearLayoutSpinners;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.spinnerCategory = spinnerCategory;
    this.spinnerRegion = spinnerRegion;
  }
}
