/*
 * Declares no members of its own, so all behaviour comes from DateRangeChecker.
 */
package com.velrobex.yunocalendar;

import com.velrobex.yunocalendar.datewindow.DateRangeChecker;

public class AppActivity extends DateRangeChecker {
}
