// Stand-in for the maker's library class minified as com.noelchew.d.c.a.a (its small ORM's set-up), written from its callers.
package com.noelchew.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** One table per registered entity, named after its class, a column per instance field. */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;
    private final Object[] entities;

    private DatabaseHelper(Context context, int version, Object[] entities) {
        super(context, "orm.db", null, version);
        this.entities = entities;
    }

    public static synchronized void init(Context context, int version, Object... entities) {
        instance = new DatabaseHelper(context.getApplicationContext(), version, entities);
    }

    public static SQLiteDatabase getDatabase() {
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Object entity : entities) {
            StringBuilder columns = new StringBuilder();
            for (Field field : entity.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                boolean number = field.getType().isPrimitive() && field.getType() != char.class;
                columns.append(columns.length() == 0 ? "" : ", ").append(field.getName()).append(number ? " INTEGER" : " TEXT");
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS " + entity.getClass().getSimpleName() + " (" + columns + ")");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
