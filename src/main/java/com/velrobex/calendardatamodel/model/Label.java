package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

/**
 * A title in one locale ("en", "zh", "zh_hk", "zh_tw").
 */
public class Label {
  @Expose private String localeName;
  @Expose private String title;

  public String getLocaleName() {
    return localeName;
  }

  public String getTitle() {
    return title;
  }
}
