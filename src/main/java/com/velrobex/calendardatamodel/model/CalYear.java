/*
 * Holds a year number and its CalMonth list. The no-argument constructor leaves the list null
 * until setCalMonths is called, and both constructors store the list reference without copying it.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class CalYear
{
    @Expose
    int year;

    @Expose
    ArrayList<CalMonth> calMonths;

    public CalYear()
    {

    }

    public CalYear(int year, ArrayList<CalMonth> calMonths) {
        this.year = year;
        this.calMonths = calMonths;
    }

    public int getYear()
    {
        return year;
    }

    public void setYear(int year)
    {
        this.year = year;
    }

    public ArrayList<CalMonth> getCalMonths()
    {
        return calMonths;
    }

    public void setCalMonths(ArrayList<CalMonth> calMonths)
    {
        this.calMonths = calMonths;
    }
}
