/*
 * Callback for a tap on a Chinese zodiac entry.
 */
package com.velrobex.yunocalendar.listener;

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;

public interface ZodiacListener {
    public void onZodiacClick(ChineseZodiac z);
}
