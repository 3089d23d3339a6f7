package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import androidx.lifecycle.u;

import dagger.a.b_2;
import dagger.a.e;
import javax.a.a_2;

/**
 * Supplies the view-model factory for the interactive screens. The presenter comes from
 * presenterProvider, and the module method builds the factory.
 */
public final class ProvideViewModelFactoryFactory implements b_2 {
  private  InteractiveScreensModule module;

  private  a_2<InteractiveScreensPresenter> presenterProvider;

  @Override
  public Object b() {
    return createViewModelFactory();
  }

  public u.b_2 createViewModelFactory() {
    return provideViewModelFactoryFromProvider(module, presenterProvider);
  }

  /**
   * This static form lets a caller pass the module and provider directly. The presenter is taken
   * from the provider before the module method runs.
   */
  public static u.b_2 provideViewModelFactoryFromProvider(
      InteractiveScreensModule module, a_2<InteractiveScreensPresenter> presenterProvider) {
    return proxyProvideViewModelFactory(module, presenterProvider.b());
  }

  /**
   * Use this entry point when the caller already holds a presenter. No provider is involved.
   */
  public static u.b_2 proxyProvideViewModelFactory(
      InteractiveScreensModule module, InteractiveScreensPresenter presenter) {
    return e.a(module.provideViewModelFactory(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
