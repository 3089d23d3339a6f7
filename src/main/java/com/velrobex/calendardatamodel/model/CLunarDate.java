/*
 * A data holder for one lunar date: two int fields for month and day plus many preformatted text
 * variants, each with a getter and setter and no checks. Its only logic is getVerticalDisplayText,
 * which derives a one-character-per-line string from displayText. The @Expose marks take effect
 * only with a Gson built to exclude unmarked fields; a plain new Gson(), as CalCell uses, writes
 * every non-static, non-transient field that is not null.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

public class CLunarDate
{
    /**
     * The numeric month and day are stored beside the text fields, and nothing here keeps the
     * numbers and the text in agreement.
     */
    @Expose
    private int intLunarMonth;
    @Expose
    private int intLunarDayOfMonth;

    @Expose
    private String year;
    @Expose
    private String complexYear;
    @Expose
    private String complexYearWithAnimal;
    @Expose
    private String month;
    @Expose
    private String monthWithSize;
    @Expose
    private String complexMonth;
    @Expose
    private String day;
    @Expose
    private String complexDay;

    @Expose
    private String displayText;
    @Expose
    private String koreanStyleDisplayText;
    @Expose
    private String thailandStyleDisplayText;
    @Expose
    private String complexDisplayText;
    @Expose
    private String complexDisplayTextWithAnimal;

    public int getIntLunarMonth()
    {
        return intLunarMonth;
    }

    public void setIntLunarMonth(int intLunarMonth)
    {
        this.intLunarMonth = intLunarMonth;
    }

    public int getIntLunarDayOfMonth()
    {
        return intLunarDayOfMonth;
    }

    public void setIntLunarDayOfMonth(int intLunarDayOfMonth)
    {
        this.intLunarDayOfMonth = intLunarDayOfMonth;
    }

    public String getYear()
    {
        return year;
    }

    public void setYear(String year)
    {
        this.year = year;
    }

    public String getComplexYear()
    {
        return complexYear;
    }

    public void setComplexYear(String complexYear)
    {
        this.complexYear = complexYear;
    }

    public String getComplexYearWithAnimal()
    {
        return complexYearWithAnimal;
    }

    public void setComplexYearWithAnimal(String complexYearWithAnimal)
    {
        this.complexYearWithAnimal = complexYearWithAnimal;
    }

    public String getMonth()
    {
        return month;
    }

    public void setMonth(String month)
    {
        this.month = month;
    }

    public String getMonthWithSize()
    {
        return monthWithSize;
    }

    public void setMonthWithSize(String monthWithSize)
    {
        this.monthWithSize = monthWithSize;
    }

    public String getComplexMonth()
    {
        return complexMonth;
    }

    public void setComplexMonth(String complexMonth)
    {
        this.complexMonth = complexMonth;
    }

    public String getDay()
    {
        return day;
    }

    public void setDay(String day)
    {
        this.day = day;
    }

    public String getComplexDay()
    {
        return complexDay;
    }

    public void setComplexDay(String complexDay)
    {
        this.complexDay = complexDay;
    }

    public String getDisplayText()
    {
        return displayText;
    }

    public void setDisplayText(String displayText)
    {
        this.displayText = displayText;
    }

    public String getKoreanStyleDisplayText()
    {
        return koreanStyleDisplayText;
    }

    public void setKoreanStyleDisplayText(String koreanStyleDisplayText)
    {
        this.koreanStyleDisplayText = koreanStyleDisplayText;
    }

    public String getThailandStyleDisplayText()
    {
        return thailandStyleDisplayText;
    }

    public void setThailandStyleDisplayText(String thailandStyleDisplayText)
    {
        this.thailandStyleDisplayText = thailandStyleDisplayText;
    }

    public String getComplexDisplayText()
    {
        return complexDisplayText;
    }

    public void setComplexDisplayText(String complexDisplayText)
    {
        this.complexDisplayText = complexDisplayText;
    }

    public String getComplexDisplayTextWithAnimal()
    {
        return complexDisplayTextWithAnimal;
    }

    public void setComplexDisplayTextWithAnimal(String complexDisplayTextWithAnimal)
    {
        this.complexDisplayTextWithAnimal = complexDisplayTextWithAnimal;
    }

    /**
     * Puts a newline before each character and trims the running result at each step, e.g. "ab"
     * gives "\na" and then "a\nb". Because trim works on the whole string, a whitespace character
     * from displayText is dropped once it sits at the end being trimmed. An empty displayText
     * returns an empty string, and a null one throws NullPointerException at length().
     */
    public String getVerticalDisplayText()
    {
        String output = "";

        // The local copy shadows the field, so the loop reads the value held when the call began.
        String displayText = this.displayText;

        for(int i = 0;i<displayText.length();i++)
        {
            output = output.trim() + "\n" + displayText.charAt(i);
        }

        return output.trim();
    }
}
