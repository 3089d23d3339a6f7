package com.velrobex.yunocalendar;

import android.content.Context;

/**
 * Casting Glide.with's result throws ClassCastException unless it is an ImageRequestManager.
 */
public final class GlideHelper {

  public static ImageRequestManager getGlideRequests(androidx.fragment.app.Fragment fragment) {
    return (ImageRequestManager) com.bumptech.glide.Glide.with(fragment);
  }

  public static ImageRequestManager getGlideRequests(Context context) {
    return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
  }
}
