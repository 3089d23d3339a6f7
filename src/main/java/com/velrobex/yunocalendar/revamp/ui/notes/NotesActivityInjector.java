/*
 * Assigns the injected presenter and adapter directly to NotesActivity's package-private fields,
 * one static method per field.
 */
package com.velrobex.yunocalendar.revamp.ui.notes;

import com.velrobex.yunocalendar.revamp.ui.notes.adapter.NotesAdapter;

public final class NotesActivityInjector {
  public static void injectAdapter(NotesActivity target, NotesAdapter adapter) {
    target.adapter = adapter;
  }

  public static void injectPresenter(NotesActivity target, NotesPresenter presenter) {
    target.presenter = presenter;
  }
}
