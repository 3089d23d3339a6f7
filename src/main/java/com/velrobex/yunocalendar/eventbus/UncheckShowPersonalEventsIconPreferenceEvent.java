/*
 * No fields: an instance signals by its type alone, with no payload.
 */
package com.velrobex.yunocalendar.eventbus;

public class UncheckShowPersonalEventsIconPreferenceEvent {
}
