/*
 * Stores the more-info screen's divider, empty icon, progress bar and recycler view together with
 * a MoreInfoPresenter; it binds nothing itself and leaves view lookup, slots and the dirty mask to
 * a subclass.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoPresenter;

/**
 * Holds the more-info list's views and its presenter; DividerProgressListBinding binds them.
 */
public abstract class FragmentMoreInfoBinding extends ViewDataBinding {
  public final View dividerTop;
  public final IconTextView emptyIcon;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  protected MoreInfoPresenter viewModel;

  protected FragmentMoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerTop, IconTextView emptyIcon, ProgressBar progressBar, RecyclerView recyclerView) {
    // _localFieldCount is passed on as the subclass's number of observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerTop = dividerTop;
    this.emptyIcon = emptyIcon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
