package com.velrobex.yunocalendar;

import android.content.Context;

/**
 * Casting Glide.with's result throws ClassCastException unless it is a GlideRequests.
 */
public final class GlideApp {

  public static GlideRequests with(androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
  }

  public static GlideRequests with(Context context) {
    return (GlideRequests) com.bumptech.glide.Glide.with(context);
  }
}
