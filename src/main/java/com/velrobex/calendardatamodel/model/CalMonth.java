/*
 * A data holder for one month: year and month numbers, a list of Label titles, Hijri, Jawa and
 * Chinese lunar label strings, and the month's CalCell list. Setters store values and list
 * references as given, without copying or range checks, so any later change a caller makes to a
 * list it passed in shows through the getters.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class CalMonth
{
    @Expose
    private int year;
    @Expose
    private int month;
    @Expose
    private ArrayList<Label> monthTitles;
    @Expose
    private String hijriLabelTitle;
    @Expose
    private String hijriLabelDescription;
    @Expose
    private String jawaLabel;
    @Expose
    private String chineseLunarLabel;
    /**
     * The order and count of the cells are whatever the builder supplied; nothing here checks them
     * against year and month.
     */
    @Expose
    private ArrayList<CalCell> calCells;

    public int getYear()
    {
        return year;
    }

    public void setYear(int year)
    {
        this.year = year;
    }

    public int getMonth()
    {
        return month;
    }

    public void setMonth(int month)
    {
        this.month = month;
    }

    public ArrayList<Label> getMonthTitles()
    {
        return monthTitles;
    }

    public void setMonthTitles(ArrayList<Label> monthTitles)
    {
        this.monthTitles = monthTitles;
    }

    public String getHijriLabelTitle()
    {
        return hijriLabelTitle;
    }

    public void setHijriLabelTitle(String hijriLabelTitle)
    {
        this.hijriLabelTitle = hijriLabelTitle;
    }

    public String getHijriLabelDescription()
    {
        return hijriLabelDescription;
    }

    public void setHijriLabelDescription(String hijriLabelDescription)
    {
        this.hijriLabelDescription = hijriLabelDescription;
    }

    public String getJawaLabel()
    {
        return jawaLabel;
    }

    public void setJawaLabel(String jawaLabel)
    {
        this.jawaLabel = jawaLabel;
    }

    public String getChineseLunarLabel()
    {
        return chineseLunarLabel;
    }

    public void setChineseLunarLabel(String chineseLunarLabel)
    {
        this.chineseLunarLabel = chineseLunarLabel;
    }

    public ArrayList<CalCell> getCalCells()
    {
        return calCells;
    }

    public void setCalCells(ArrayList<CalCell> calCells)
    {
        this.calCells = calCells;
    }
}
