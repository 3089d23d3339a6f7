package com.velrobex.yunocalendar.datecalculator.customclasses;

/**
 * A label and its value, shown as one row of the duration results.
 */
public class DataRow {
    private final String label;
    private final String value;

    public DataRow(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
