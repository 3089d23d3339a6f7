/*
 * Wraps AppModule.provideAppRoomDatabase as a Dagger Factory. get passes through provideInstance,
 * which pulls the database name and the Context from their providers and hands them to the static
 * provideAppRoomDatabase. That method runs the module method and rejects a null result. get keeps
 * no reference to what it returns, so every call builds another database object.
 */
package com.velrobex.yunocalendar.revamp.di.module;

import android.content.Context;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideAppRoomDatabaseFactory implements Factory<AppRoomDatabase> {
  private final AppModule module;

  private final Provider<String> nameProvider;

  private final Provider<Context> contextProvider;

  public ProvideAppRoomDatabaseFactory(AppModule module, Provider<String> nameProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.nameProvider = nameProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRoomDatabase get() {
    return provideInstance(module, nameProvider, contextProvider);
  }

  public static AppRoomDatabase provideInstance(AppModule module, Provider<String> nameProvider,
      Provider<Context> contextProvider) {
    return provideAppRoomDatabase(module, nameProvider.get(), contextProvider.get());
  }

  public static ProvideAppRoomDatabaseFactory create(AppModule module,
      Provider<String> nameProvider, Provider<Context> contextProvider) {
    return new ProvideAppRoomDatabaseFactory(module, nameProvider, contextProvider);
  }

  public static AppRoomDatabase provideAppRoomDatabase(AppModule instance, String name,
      Context context) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideAppRoomDatabase(name, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
