package com.velrobex.yunocalendar.revamp.data;

import android.content.Context;

import com.google.gson.f;
import com.velrobex.yunocalendar.revamp.data.local.db.room.CalendarNotesDataSource;
import com.velrobex.yunocalendar.revamp.data.local.file.LocalFileDataSource;
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferenceStore;

/**
 * Builds a CalendarRepositoryImpl from five providers. Nothing is cached here, so every get() call
 * constructs a new repository.
 */
public final class AppDataSourceFactory implements dagger.a.b_2 {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<CalendarNotesDataSource> roomDaoProvider;

  private final javax.a.a_2<PreferenceStore> preferenceStoreProvider;

  private final javax.a.a_2<f> gsonProvider;

  private final javax.a.a_2<LocalFileDataSource> localDataSourceProvider;

  /**
   * Only stores the providers. None of them is read until get() or newInstance() runs.
   */
  public AppDataSourceFactory(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<CalendarNotesDataSource> roomDaoProvider,
      javax.a.a_2<PreferenceStore> preferenceStoreProvider,
      javax.a.a_2<f> gsonProvider,
      javax.a.a_2<LocalFileDataSource> localDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.roomDaoProvider = roomDaoProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.gsonProvider = gsonProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * Delegates to get(), so both entry points return a fresh repository.
   */
  @Override
  public Object b() {
    return get();
  }

  public CalendarRepositoryImpl get() {
    return newInstance(
        contextProvider, roomDaoProvider, preferenceStoreProvider, gsonProvider, localDataSourceProvider);
  }

  public static AppDataSourceFactory create(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<CalendarNotesDataSource> roomDaoProvider,
      javax.a.a_2<PreferenceStore> preferenceStoreProvider,
      javax.a.a_2<f> gsonProvider,
      javax.a.a_2<LocalFileDataSource> localDataSourceProvider) {
    return new AppDataSourceFactory(
        contextProvider, roomDaoProvider, preferenceStoreProvider, gsonProvider, localDataSourceProvider);
  }

  /**
   * Reads each provider once per call. The argument order must match the CalendarRepositoryImpl
   * constructor: context, notes store, preference store, the f instance, then the local file
   * source.
   */
  public static CalendarRepositoryImpl newInstance(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<CalendarNotesDataSource> roomDaoProvider,
      javax.a.a_2<PreferenceStore> preferenceStoreProvider,
      javax.a.a_2<f> gsonProvider,
      javax.a.a_2<LocalFileDataSource> localDataSourceProvider) {
    return new CalendarRepositoryImpl(
        contextProvider.b(), roomDaoProvider.b(), preferenceStoreProvider.b(), gsonProvider.b(), localDataSourceProvider.b());
  }
}
