package com.velrobex.yunocalendar.revamp.data.local.file;

import android.content.Context;

/**
 * Creates a new LocalFileDataSourceImpl on each get(). The Context provider is read once for every
 * instance created.
 */
public final class LocalFileDataSourceFactory implements dagger.a.b_2 {
  private final javax.a.a_2<Context> contextProvider;

  public LocalFileDataSourceFactory(javax.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public LocalFileDataSourceImpl get() {
    return newInstance(contextProvider);
  }

  public static LocalFileDataSourceFactory create(javax.a.a_2<Context> contextProvider) {
    return new LocalFileDataSourceFactory(contextProvider);
  }

  public static LocalFileDataSourceImpl newInstance(javax.a.a_2<Context> contextProvider) {
    return new LocalFileDataSourceImpl(contextProvider.b());
  }
}
