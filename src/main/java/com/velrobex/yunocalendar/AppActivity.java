package com.velrobex.yunocalendar;

import com.velrobex.yunocalendar.base.DateRangeChecker;

/**
 * Adds nothing of its own; all behaviour comes from DateRangeChecker.
 */
public class AppActivity extends DateRangeChecker {
}
