/*
 * Binds CalendarNotesDataSource for Dagger through AppModule.provideRoomDataSource. get asks
 * daoProvider for a CalendarNotesLocalDataSource, and provideInstance passes it to the static
 * provideRoomDataSource, which calls the module and throws NullPointerException on a null result.
 * The module returns its argument as is, so sharing depends only on daoProvider's scoping.
 */
package com.velrobex.yunocalendar.revamp.di.module;

import com.velrobex.yunocalendar.revamp.data.local.db.room.CalendarNotesDataSource;
import com.velrobex.yunocalendar.revamp.data.local.db.room.CalendarNotesLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideRoomDataSourceFactory implements Factory<CalendarNotesDataSource> {
  private final AppModule module;

  // Supplies the CalendarNotesLocalDataSource; it is asked once per get, before the module method
  // runs.
  private final Provider<CalendarNotesLocalDataSource> daoProvider;

  public ProvideRoomDataSourceFactory(AppModule module,
      Provider<CalendarNotesLocalDataSource> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public CalendarNotesDataSource get() {
    return provideInstance(module, daoProvider);
  }

  public static CalendarNotesDataSource provideInstance(AppModule module,
      Provider<CalendarNotesLocalDataSource> daoProvider) {
    return provideRoomDataSource(module, daoProvider.get());
  }

  public static ProvideRoomDataSourceFactory create(AppModule module,
      Provider<CalendarNotesLocalDataSource> daoProvider) {
    return new ProvideRoomDataSourceFactory(module, daoProvider);
  }

  public static CalendarNotesDataSource provideRoomDataSource(AppModule instance,
      CalendarNotesLocalDataSource dao) {
    return Preconditions.checkNotNull(instance.provideRoomDataSource(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
