/*
 * Holds no state; posting an instance is itself the whole message.
 */
package com.velrobex.yunocalendar.eventbus;

public class ShowCalendarEvents {
}
