/*
 * Builds CalendarRepositoryImpl instances for Dagger from five providers: context, notes store,
 * preference store, Gson and local file source. The constructor stores the providers without
 * resolving them. Only get, b or the static newInstance resolve them, each by calling every
 * provider once and passing the values to the repository constructor. Whether two repositories
 * share a dependency therefore depends on the providers themselves.
 */
package com.velrobex.yunocalendar.revamp.data;

import android.content.Context;

import com.google.gson.Gson;
import com.velrobex.yunocalendar.revamp.data.local.db.room.CalendarNotesDataSource;
import com.velrobex.yunocalendar.revamp.data.local.file.LocalFileDataSource;
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferenceStore;

public final class AppDataSourceFactory implements dagger.internal.Factory<CalendarRepositoryImpl> {
  /**
   * Held unresolved, so no dependency is created until a repository is requested.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CalendarNotesDataSource> roomDaoProvider;

  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<LocalFileDataSource> localDataSourceProvider;

  public AppDataSourceFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CalendarNotesDataSource> roomDaoProvider,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<LocalFileDataSource> localDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.roomDaoProvider = roomDaoProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.gsonProvider = gsonProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * Returns exactly what get returns, typed as Object.
   */
  public Object b() {
    return get();
  }

  /**
   * Creates a new repository on each call; this class keeps no instance of its own.
   */
  public CalendarRepositoryImpl get() {
    return newInstance(
        contextProvider, roomDaoProvider, preferenceStoreProvider, gsonProvider, localDataSourceProvider);
  }

  /**
   * Static counterpart of the constructor; it only wraps the providers and resolves none of them.
   */
  public static AppDataSourceFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CalendarNotesDataSource> roomDaoProvider,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<LocalFileDataSource> localDataSourceProvider) {
    return new AppDataSourceFactory(
        contextProvider, roomDaoProvider, preferenceStoreProvider, gsonProvider, localDataSourceProvider);
  }

  /**
   * Reads each provider once per call. The argument order must match the CalendarRepositoryImpl
   * constructor: context, notes store, preference store, the Gson instance, then the local file
   * source.
   */
  public static CalendarRepositoryImpl newInstance(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CalendarNotesDataSource> roomDaoProvider,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<LocalFileDataSource> localDataSourceProvider) {
    return new CalendarRepositoryImpl(
        contextProvider.get(), roomDaoProvider.get(), preferenceStoreProvider.get(), gsonProvider.get(), localDataSourceProvider.get());
  }
}
