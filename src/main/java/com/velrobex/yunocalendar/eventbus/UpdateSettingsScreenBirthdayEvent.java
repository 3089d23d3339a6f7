/*
 * Fieldless event; its class is the only information it conveys.
 */
package com.velrobex.yunocalendar.eventbus;

public class UpdateSettingsScreenBirthdayEvent {
}
