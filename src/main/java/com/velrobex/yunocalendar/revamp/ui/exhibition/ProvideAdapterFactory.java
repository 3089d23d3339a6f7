/*
 * Dagger factory that obtains the exhibition adapter from ExhibitionModule.provideAdapter each
 * time get is called, going through the static helpers.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import com.velrobex.yunocalendar.revamp.ui.exhibition.adapter.ExhibitionAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAdapterFactory implements Factory<ExhibitionAdapter> {
  private ExhibitionModule module;

  public ProvideAdapterFactory(ExhibitionModule module) {
    this.module = module;
  }

  @Override
  public ExhibitionAdapter get() {
    return provideInstance(module);
  }

  public static ExhibitionAdapter provideInstance(ExhibitionModule instance) {
    return proxyProvide(instance);
  }

  public static ExhibitionAdapter proxyProvide(ExhibitionModule instance) {
    // A null from the module is turned into a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.provideAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
