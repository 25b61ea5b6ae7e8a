/*
 * Wraps an SQLite database of theme rows: writes go through queryData with caller-supplied SQL,
 * and reads return cursors from getData or from two fixed queries on the Themes table. onCreate
 * and onUpgrade do nothing, so the Themes table must already exist or be created through queryData
 * before the fixed queries run.
 */
package com.welleren.alwaysonedgemusiclighting.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseThemeEdge extends SQLiteOpenHelper {

    public DataBaseThemeEdge(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    public void queryData(String sql) {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL(sql);
    }

    public Cursor getAllData() {
        SQLiteDatabase database = getReadableDatabase();
        return database.rawQuery("SELECT * FROM Themes", null);
    }

    public Cursor getDataTheme() {
        SQLiteDatabase database = getReadableDatabase();
        // Returns only rows whose Status column holds exactly 'repost'; the caller owns the cursor
        // and should close it.
        return database.rawQuery("SELECT * FROM Themes WHERE Status='repost'", null);
    }

    public Cursor getData(String sql) {
        SQLiteDatabase database = getReadableDatabase();
        return database.rawQuery(sql, null);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
