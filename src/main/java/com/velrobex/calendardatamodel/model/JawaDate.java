/*
 * Stores one Javanese calendar date as text only, for Gson to write or read: each named part, a
 * combined display string and an array of further date strings. None of the values is derived
 * here, so they must arrive already formatted through the constructor or the setters.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

public class JawaDate {

  @Expose private String jawaPasaran;
  @Expose private String displayText;
  @Expose private String jawaDayOfMonth;
  @Expose private String jawaMonth;
  @Expose private String jawaYear;
  @Expose private String jawaWindu;
  @Expose private String jawaLambang;
  @Expose private String jawaWuku;
  /**
   * The array is kept by reference in both the constructor and the setter, so later changes to the
   * caller's array show up here.
   */
  @Expose private String[] jawaDates;

  public JawaDate() {
  }

  /**
   * Every parameter but the last is a String in field order, so passing two of them swapped
   * compiles and silently stores them under the wrong names.
   */
  public JawaDate(String jawaPasaran, String displayText, String jawaDayOfMonth, String jawaMonth, String jawaYear, String jawaWindu, String jawaLambang, String jawaWuku, String[] jawaDates) {
    this.jawaPasaran = jawaPasaran;
    this.displayText = displayText;
    this.jawaDayOfMonth = jawaDayOfMonth;
    this.jawaMonth = jawaMonth;
    this.jawaYear = jawaYear;
    this.jawaWindu = jawaWindu;
    this.jawaLambang = jawaLambang;
    this.jawaWuku = jawaWuku;
    this.jawaDates = jawaDates;
  }

  public String getJawaPasaran() {
    return jawaPasaran;
  }

  public void setJawaPasaran(String jawaPasaran) {
    this.jawaPasaran = jawaPasaran;
  }

  public String getDisplayText() {
    return displayText;
  }

  public void setDisplayText(String displayText) {
    this.displayText = displayText;
  }

  public String getJawaDayOfMonth() {
    return jawaDayOfMonth;
  }

  public void setJawaDayOfMonth(String jawaDayOfMonth) {
    this.jawaDayOfMonth = jawaDayOfMonth;
  }

  public String getJawaMonth() {
    return jawaMonth;
  }

  public void setJawaMonth(String jawaMonth) {
    this.jawaMonth = jawaMonth;
  }

  public String getJawaYear() {
    return jawaYear;
  }

  public void setJawaYear(String jawaYear) {
    this.jawaYear = jawaYear;
  }

  public String getJawaWindu() {
    return jawaWindu;
  }

  public void setJawaWindu(String jawaWindu) {
    this.jawaWindu = jawaWindu;
  }

  public String getJawaLambang() {
    return jawaLambang;
  }

  public void setJawaLambang(String jawaLambang) {
    this.jawaLambang = jawaLambang;
  }

  public String getJawaWuku() {
    return jawaWuku;
  }

  public void setJawaWuku(String jawaWuku) {
    this.jawaWuku = jawaWuku;
  }

  public String[] getJawaDates() {
    return jawaDates;
  }

  public void setJawaDates(String[] jawaDates) {
    this.jawaDates = jawaDates;
  }
}
