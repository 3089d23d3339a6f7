/*
 * Dagger-style factory that builds a LocalFileDataSourceImpl from a context provider, resolving
 * the provider only when get, b or newInstance is called.
 */
package com.velrobex.yunocalendar.revamp.data.local.file;

import android.content.Context;

public final class LocalFileDataSourceFactory implements dagger.internal.Factory<LocalFileDataSourceImpl> {
  private final javax.inject.Provider<Context> contextProvider;

  public LocalFileDataSourceFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public Object b() {
    return get();
  }

  public LocalFileDataSourceImpl get() {
    return newInstance(contextProvider);
  }

  public static LocalFileDataSourceFactory create(javax.inject.Provider<Context> contextProvider) {
    return new LocalFileDataSourceFactory(contextProvider);
  }

  /**
   * Calls the provider once and returns a new instance each time; nothing is cached here.
   */
  public static LocalFileDataSourceImpl newInstance(javax.inject.Provider<Context> contextProvider) {
    return new LocalFileDataSourceImpl(contextProvider.get());
  }
}
