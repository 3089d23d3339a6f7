package com.velrobex.calendardatamodel.model.zodiac;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * The zodiac table of one month (1-12) of a year.
 */
public class ChineseZodiacMonth {
  @Expose private int month;
  @Expose private ArrayList<ChineseZodiac> chineseZodiacs;

  public int getMonth() {
    return month;
  }

  public ArrayList<ChineseZodiac> getChineseZodiacs() {
    return chineseZodiacs;
  }
}
