/*
 * Dagger factory that builds the list's LinearLayoutManager from ExhibitionModule, passing it the
 * fragment taken from a provider.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private ExhibitionModule module;

  private Provider<ExhibitionListFragment> fragmentProvider;

  public ProvideLayoutManagerFactory(
      ExhibitionModule module, Provider<ExhibitionListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LinearLayoutManager get() {
    return proxyGetWithProvider(module, fragmentProvider);
  }

  public static LinearLayoutManager proxyGetWithProvider(
      ExhibitionModule instance, Provider<ExhibitionListFragment> fragmentProvider) {
    // The fragment is fetched from its provider on every call, so each get asks the module again
    // with the current fragment.
    return getWithProvider(instance, fragmentProvider.get());
  }

  public static LinearLayoutManager getWithProvider(
      ExhibitionModule instance, ExhibitionListFragment fragment) {
    // A null from the module is rejected with a NullPointerException carrying this message rather
    // than being returned.
    return Preconditions.checkNotNull(
        instance.provideLayoutManager(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
