/*
 * A concrete FestDayFilter that adds nothing, so its filter returns the input list unchanged.
 */
package com.velrobex.yunocalendar.helpers;

public class DefaultFestDayFilter extends FestDayFilter
{
}
