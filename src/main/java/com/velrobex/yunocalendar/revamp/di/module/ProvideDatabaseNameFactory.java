/*
 * Turns AppModule.provideDatabaseName into a Factory<String>. get goes through provideInstance to
 * the static provideDatabaseName, which calls the module and throws NullPointerException if it
 * returns null. Nothing is cached, but the module always returns the same name.
 */
package com.velrobex.yunocalendar.revamp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideDatabaseNameFactory implements Factory<String> {
  private final AppModule module;

  public ProvideDatabaseNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(AppModule module) {
    return provideDatabaseName(module);
  }

  public static ProvideDatabaseNameFactory create(AppModule module) {
    return new ProvideDatabaseNameFactory(module);
  }

  public static String provideDatabaseName(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDatabaseName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
