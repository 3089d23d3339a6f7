/*
 * Declares the empty-state card's views (message text, image, action button and their container)
 * and a protected handler slot, and leaves the binding logic to a subclass.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;

/**
 * Holds the small empty-state card's views and its click handler; EmptyStateBinding binds them.
 */
public abstract class EmptyStateBaseBinding extends ViewDataBinding {
  public final Button actionButton;
  public final ImageView imageViewEmpty;
  public final LinearLayout rootLayout;
  public final TextView tvMessage;
  /**
   * Nothing in this class assigns the handler.
   */
  protected ActionCardClickHandler handler;

  protected EmptyStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView imageViewEmpty, LinearLayout rootLayout, TextView tvMessage) {
    // _localFieldCount sets how many observable slots a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imageViewEmpty = imageViewEmpty;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
  }
}
