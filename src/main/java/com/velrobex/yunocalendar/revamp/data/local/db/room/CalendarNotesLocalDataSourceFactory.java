package com.velrobex.yunocalendar.revamp.data.local.db.room;

/**
 * Each get() builds a new CalendarNotesLocalDataSource; instances are not shared between calls.
 */
public final class CalendarNotesLocalDataSourceFactory implements dagger.a.b_2 {
  private final javax.a.a_2<AppRoomDatabase> databaseProvider;

  public CalendarNotesLocalDataSourceFactory(javax.a.a_2<AppRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public CalendarNotesLocalDataSource get() {
    return newInstance(databaseProvider);
  }

  public static CalendarNotesLocalDataSource newInstance(
      javax.a.a_2<AppRoomDatabase> databaseProvider) {
    // The provider is read each time newInstance is called, not once in the constructor.
    return new CalendarNotesLocalDataSource(databaseProvider.b());
  }

  public static CalendarNotesLocalDataSourceFactory create(
      javax.a.a_2<AppRoomDatabase> databaseProvider) {
    return new CalendarNotesLocalDataSourceFactory(databaseProvider);
  }
}
