/*
 * Pairs a region id with its names as a list of Label objects; with only the two-argument
 * constructor, both are given at creation and can later be replaced through the setters.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class Region {
  @Expose private String id;
  @Expose private ArrayList<Label> regionNames;

  public Region(String id, ArrayList<Label> regionNames) {
    this.id = id;
    this.regionNames = regionNames;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ArrayList<Label> getRegionNames() {
    return regionNames;
  }

  public void setRegionNames(ArrayList<Label> regionNames) {
    this.regionNames = regionNames;
  }
}
