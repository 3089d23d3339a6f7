/*
 * Dagger-style factory that builds a PreferenceStoreImpl from a context provider; get and b both
 * delegate to newInstance.
 */
package com.velrobex.yunocalendar.revamp.data.local.prefs;

import android.content.Context;

public final class PreferenceStoreFactory implements dagger.internal.Factory<PreferenceStoreImpl> {
  private final javax.inject.Provider<Context> contextProvider;

  public PreferenceStoreFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public Object b() {
    return get();
  }

  public PreferenceStoreImpl get() {
    return newInstance(contextProvider);
  }

  /**
   * Only wraps the provider; nothing is resolved until get is called.
   */
  public static PreferenceStoreFactory create(javax.inject.Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(contextProvider);
  }

  /**
   * Resolves the context provider once per call and returns a new store each time.
   */
  public static PreferenceStoreImpl newInstance(javax.inject.Provider<Context> contextProvider) {
    return new PreferenceStoreImpl(contextProvider.get());
  }
}
