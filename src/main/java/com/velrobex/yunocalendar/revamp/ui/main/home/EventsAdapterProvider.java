/*
 * Dagger factory for the home screen's EventAdapter. Each get() resolves the AppDataSource and
 * calls MainHomeModule.createEventsAdapter, which chooses the adapter's flag from the
 * READ_CALENDAR permission at that moment. A later get() after the permission changes can
 * therefore yield a different adapter.
 */
package com.velrobex.yunocalendar.revamp.ui.main.home;

import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.eventlist.EventAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventsAdapterProvider implements Factory<EventAdapter> {
  private MainHomeModule module;

  private Provider<AppDataSource> dataManagerProvider;

  public EventsAdapterProvider(
      MainHomeModule module, Provider<AppDataSource> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EventAdapter get() {
    return provideEventsAdapter(module, dataManagerProvider);
  }

  public static EventAdapter provideEventsAdapter(
      MainHomeModule module, Provider<AppDataSource> dataManagerProvider) {
    return proxyProvideEventsAdapter(module, dataManagerProvider.get());
  }

  /** Proxies {@link MainHomeModule#createEventsAdapter(AppDataSource)}. */
  public static EventAdapter proxyProvideEventsAdapter(
      MainHomeModule instance, AppDataSource appDataSource) {
    // Throws with this message if createEventsAdapter returns null.
    return Preconditions.checkNotNull(
        instance.createEventsAdapter(appDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
