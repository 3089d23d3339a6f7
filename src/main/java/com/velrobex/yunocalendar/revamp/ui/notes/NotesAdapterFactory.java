/*
 * Supplies a NotesAdapter by delegating to NotesModule.provideAdapter, so each get() returns
 * whatever the module builds.
 */
package com.velrobex.yunocalendar.revamp.ui.notes;

import com.velrobex.yunocalendar.revamp.ui.notes.adapter.NotesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds NotesAdapter from module.
 */
public final class NotesAdapterFactory implements Factory<NotesAdapter> {
  private NotesModule module;

  public NotesAdapterFactory(NotesModule module) {
    this.module = module;
  }

  @Override
  public NotesAdapter get() {
    return provideAdapter(module);
  }

  public static NotesAdapter provideAdapter(NotesModule instance) {
    return proxyProvideAdapter(instance);
  }

  /**
   * A null from the module becomes a NullPointerException carrying this message instead of being
   * returned.
   */
  public static NotesAdapter proxyProvideAdapter(NotesModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
