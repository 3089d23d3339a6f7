/*
 * Turns a CalendarEvent into observable fields that a data-binding layout reads: the title from
 * the label, the subtitle and its visibility from the description, and a colour-swatch icon. The
 * values are set once in the constructor; onClick reports the event together with its adapter
 * position.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.noelchew.ui.ResourceUtils;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.decoration.CellColorDrawable;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;

public class CellEventViewModel {

  private final int position;
  private final CalendarEvent event;
  public final OnEventClickListener listener;
  public ObservableField<String> title = new ObservableField<>();
  public ObservableField<String> subtitle = new ObservableField<>();
  public ObservableBoolean subtitleVisible = new ObservableBoolean(false);
  public ObservableField<Drawable> icon = new ObservableField<>();

  public CellEventViewModel(Context context, CalendarEvent event, int position,
      OnEventClickListener listener) {
    this.event = event;
    this.listener = listener;
    this.position = position;
    title.set(event.getLabel());
    // TextUtils.isEmpty treats null and "" alike; either hides the subtitle and leaves the
    // subtitle field null.
    if (!TextUtils.isEmpty(event.getDescription())) {
      subtitleVisible.set(true);
      subtitle.set(event.getDescription());
    } else {
      subtitleVisible.set(false);
    }
    // A colour of 0 means the event has none, so the theme's accent colour is used for the swatch.
    if (event.getColor() != 0) {
      icon.set(new CellColorDrawable(event.getColor()));
    } else {
      icon.set(new CellColorDrawable(ResourceUtils.getAccentColor(context)));
    }
  }

  /**
   * The listener is called without a null check, so the one passed to the constructor must not be
   * null.
   */
  public void onClick() {
    listener.onEventClick(event, position);
  }

  /**
   * Because it extends ActionCardListener, every implementation must also handle that interface's
   * callbacks, such as the plain onClick the adapter forwards.
   */
  public interface OnEventClickListener extends ActionCardClickHandler.ActionCardListener {

    void onEventClick(CalendarEvent event, int position);
  }
}
