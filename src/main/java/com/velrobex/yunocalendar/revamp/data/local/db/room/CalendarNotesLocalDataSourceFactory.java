/*
 * Builds a CalendarNotesLocalDataSource from a database provider for Dagger. get and newInstance
 * call the provider's get() on every request and construct a fresh data source, so this factory
 * caches no instance.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room;

public final class CalendarNotesLocalDataSourceFactory implements dagger.internal.Factory<CalendarNotesLocalDataSource> {
  private final javax.inject.Provider<AppRoomDatabase> databaseProvider;

  public CalendarNotesLocalDataSourceFactory(javax.inject.Provider<AppRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Returns the same kind of new instance as get, typed as Object.
   */
  public Object b() {
    return get();
  }

  public CalendarNotesLocalDataSource get() {
    return newInstance(databaseProvider);
  }

  public static CalendarNotesLocalDataSource newInstance(
      javax.inject.Provider<AppRoomDatabase> databaseProvider) {
    return new CalendarNotesLocalDataSource(databaseProvider.get());
  }

  public static CalendarNotesLocalDataSourceFactory create(
      javax.inject.Provider<AppRoomDatabase> databaseProvider) {
    return new CalendarNotesLocalDataSourceFactory(databaseProvider);
  }
}
