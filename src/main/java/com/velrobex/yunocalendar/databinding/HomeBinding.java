/*
 * Declares typed references to the views of a layout with one button, an icon text view, a linear
 * container, five recycler lists, a relative root and seven text views, plus a slot for a
 * CellDetailsViewModel. The constructor passes the binding component, root view and
 * observable-slot count to ViewDataBinding and stores each view once. Because the class is
 * abstract, a subclass must supply every view.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.celldetails2.CellDetailsViewModel;

public abstract class HomeBinding extends ViewDataBinding {
  public final Button actionButton;

  public final IconTextView iconText;

  public final LinearLayout container;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final RecyclerView thirdList;

  public final RecyclerView fourthList;

  public final RecyclerView fifthList;

  public final RelativeLayout rootLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  public final TextView monthText;

  public final TextView yearText;

  public final TextView weekText;

  public final TextView footerText;

  /**
   * Protected and not final, so a subclass can assign the model after construction; nothing in
   * this class reads it.
   */
  protected CellDetailsViewModel viewModel;

  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, IconTextView iconText, LinearLayout container, RecyclerView firstList,
      RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList,
      RecyclerView fifthList, RelativeLayout rootLayout, TextView titleText, TextView subtitleText,
      TextView dateText, TextView monthText, TextView yearText, TextView weekText,
      TextView footerText) {
    // The base class takes the root and the local field count first; that count sets how many
    // observables a subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconText = iconText;
    this.container = container;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.fifthList = fifthList;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.monthText = monthText;
    this.yearText = yearText;
    this.weekText = weekText;
    this.footerText = footerText;
  }
}
