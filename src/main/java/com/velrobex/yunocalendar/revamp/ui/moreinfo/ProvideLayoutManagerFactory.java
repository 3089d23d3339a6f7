/*
 * Supplies a LinearLayoutManager by taking the fragment from its provider and calling
 * MoreInfoFragmentModule.provideLayoutManager. Each get call fetches the fragment again and
 * returns a new manager.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private MoreInfoFragmentModule module;

  private Provider<MoreInfoFragment> fragmentProvider;

  public ProvideLayoutManagerFactory(MoreInfoFragmentModule module, Provider<MoreInfoFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LinearLayoutManager get() {
    return provideLayoutManagerFromProvider(module, fragmentProvider);
  }

  public static LinearLayoutManager provideLayoutManagerFromProvider(
      MoreInfoFragmentModule instance, Provider<MoreInfoFragment> fragmentProvider) {
    // The fragment is resolved only here, when a manager is actually requested.
    return provideLayoutManager(instance, fragmentProvider.get());
  }

  public static LinearLayoutManager provideLayoutManager(
      MoreInfoFragmentModule instance, MoreInfoFragment fragment) {
    // Throws if the module method returns null, with the message given here, instead of handing
    // null to the fragment.
    return Preconditions.checkNotNull(instance.provideLayoutManager(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
