/*
 * Turns AppModule.provideHolidayRepository into a Factory<SchedulerProvider>. get goes through
 * provideInstance to the static provideHolidayRepository, which calls the module and throws
 * NullPointerException on a null result. Each get hands out a new AppSchedulerProvider.
 */
package com.velrobex.yunocalendar.revamp.di.module;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideHolidayRepositoryFactory implements Factory<SchedulerProvider> {
  private AppModule module;

  public ProvideHolidayRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideInstance(module);
  }

  public static SchedulerProvider provideInstance(AppModule module) {
    return provideHolidayRepository(module);
  }

  public static SchedulerProvider provideHolidayRepository(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideHolidayRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
