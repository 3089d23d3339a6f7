/*
 * Binds PreferenceStore for Dagger through AppModule.provideLocalPreferences. get asks
 * sourceProvider for a PreferenceStoreImpl, and provideInstance passes it to the static
 * provideLocalPreferences, which calls the module and rejects a null result. The module returns
 * the implementation unchanged, so whether callers share one store depends only on how
 * sourceProvider is scoped.
 */
package com.velrobex.yunocalendar.revamp.di.module;

import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferenceStore;
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferenceStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideLocalPreferencesFactory implements Factory<PreferenceStore> {
  private final AppModule module;

  // Supplies the concrete store; it is asked once per get, before the module method runs.
  private final Provider<PreferenceStoreImpl> sourceProvider;

  public ProvideLocalPreferencesFactory(AppModule module,
      Provider<PreferenceStoreImpl> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PreferenceStore get() {
    return provideInstance(module, sourceProvider);
  }

  public static PreferenceStore provideInstance(AppModule module,
      Provider<PreferenceStoreImpl> sourceProvider) {
    return provideLocalPreferences(module, sourceProvider.get());
  }

  public static ProvideLocalPreferencesFactory create(AppModule module,
      Provider<PreferenceStoreImpl> sourceProvider) {
    return new ProvideLocalPreferencesFactory(module, sourceProvider);
  }

  public static PreferenceStore provideLocalPreferences(AppModule instance,
      PreferenceStoreImpl source) {
    return Preconditions.checkNotNull(instance.provideLocalPreferences(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
