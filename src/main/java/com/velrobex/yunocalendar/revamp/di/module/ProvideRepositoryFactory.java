/*
 * Binds AppDataSource for Dagger through AppModule.provideRepository. get asks dataProvider for a
 * CalendarRepositoryImpl, and provideInstance passes it to the static provideRepository, which
 * calls the module and throws NullPointerException on a null result. The module returns its
 * argument as is, so whether callers share one repository depends only on dataProvider's scoping.
 */
package com.velrobex.yunocalendar.revamp.di.module;

import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.CalendarRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideRepositoryFactory implements Factory<AppDataSource> {
  private final AppModule module;

  private final Provider<CalendarRepositoryImpl> dataProvider;

  public ProvideRepositoryFactory(AppModule module, Provider<CalendarRepositoryImpl> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public AppDataSource get() {
    return provideInstance(module, dataProvider);
  }

  public static AppDataSource provideInstance(AppModule module,
      Provider<CalendarRepositoryImpl> dataProvider) {
    // dataProvider is resolved on every call, before the module method runs.
    return provideRepository(module, dataProvider.get());
  }

  public static ProvideRepositoryFactory create(AppModule module,
      Provider<CalendarRepositoryImpl> dataProvider) {
    return new ProvideRepositoryFactory(module, dataProvider);
  }

  public static AppDataSource provideRepository(AppModule instance, CalendarRepositoryImpl data) {
    return Preconditions.checkNotNull(instance.provideRepository(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
