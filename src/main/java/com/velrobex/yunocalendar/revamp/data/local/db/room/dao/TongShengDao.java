/*
 * Stores and fetches almanac rows by a formatted date string that the caller builds.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.TongShengRoom;

public interface TongShengDao {
    void insertTongSheng(TongShengRoom tongShengRoom);

    TongShengRoom getTongSheng(String date);


}
