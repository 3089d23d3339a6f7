package com.velrobex.yunocalendar.revamp.data.local.prefs;

import android.content.Context;

/**
 * Returns a new PreferenceStoreImpl on every get(), each built from the Context the provider gives
 * at that moment.
 */
public final class PreferenceStoreFactory implements dagger.a.b_2 {
  private final javax.a.a_2<Context> contextProvider;

  public PreferenceStoreFactory(javax.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public PreferenceStoreImpl get() {
    return newInstance(contextProvider);
  }

  public static PreferenceStoreFactory create(javax.a.a_2<Context> contextProvider) {
    return new PreferenceStoreFactory(contextProvider);
  }

  public static PreferenceStoreImpl newInstance(javax.a.a_2<Context> contextProvider) {
    return new PreferenceStoreImpl(contextProvider.b());
  }
}
