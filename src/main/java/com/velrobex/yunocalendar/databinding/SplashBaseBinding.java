/*
 * Holds the splash layout's image view and relative layout as final fields and a protected
 * SplashViewModel slot, passing the binding component, root and observable-slot count up to
 * ViewDataBinding for a subclass to fill.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel;

public abstract class SplashBaseBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final RelativeLayout relativeLayout;

  protected SplashViewModel viewModel;

  protected SplashBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
  }
}
