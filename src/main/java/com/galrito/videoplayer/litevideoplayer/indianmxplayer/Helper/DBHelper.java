/*
 * Stores two lists of URL strings in a local SQLite database: online addresses in table urlsaved
 * and favourites in table favsaved, each row keyed by an integer id that SQLite assigns on insert.
 * Neither table has a unique constraint, so the same URL can be stored more than once, and the
 * delete methods then remove every matching row. updateUrl links the two lists by rewriting
 * favourites that pointed at an online row's old URL.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // Schema version 2; raising this number makes onUpgrade run on existing installs.
        super(context, "videoplayer.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table urlsaved(id integer primary key,onlineAddressUrl text);\n");
        db.execSQL("create table favsaved(id integer primary key,favAddressUrl text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades keep no data: both tables are dropped and rebuilt empty through onCreate,
        // whatever the old version was.
        db.execSQL("DROP TABLE IF EXISTS urlsaved");
        db.execSQL("DROP TABLE IF EXISTS favsaved");
        onCreate(db);
    }


    /**
     * Writes the URL to the online row with this id, and to any favourite that held that row's old
     * URL. Returns true even if no row matched.
     */
    public boolean updateUrl(Integer id, String url) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues favouriteValues = new ContentValues();
        favouriteValues.put("favAddressUrl", url);
        // Favourites must be rewritten first because the subquery reads the row's current URL; if
        // urlsaved were updated first it would return the new URL and no favourite would match.
        // Example: row 3 and one favourite both hold a, and updateUrl(3, b) turns both into b.
        writableDatabase.update("favsaved", favouriteValues, "favAddressUrl = (select onlineAddressUrl from urlsaved where id = ?) ", new String[]{id.toString()});
        ContentValues contentValues = new ContentValues();
        contentValues.put("onlineAddressUrl", url);
        writableDatabase.update("urlsaved", contentValues, "id = ? ", new String[]{id.toString()});
        return true;
    }

    public boolean inserOnlinetUrl(String url) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("onlineAddressUrl", url);
        writableDatabase.insert("urlsaved", null, contentValues);
        return true;
    }

    public Integer deleteOnlineUrl(String url) {
        // Returns the number of rows removed, 0 when the URL is absent.
        return getWritableDatabase().delete("urlsaved", "onlineAddressUrl = ? ", new String[]{url});
    }

    public ArrayList<String> getAllOnlineUrls() {
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select * from urlsaved", null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            arrayList.add(cursor.getString(cursor.getColumnIndex("onlineAddressUrl")));
            cursor.moveToNext();
        }
        cursor.close();
        return arrayList;
    }

    public boolean insertFavUrl(String url) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("favAddressUrl", url);
        writableDatabase.insert("favsaved", null, contentValues);
        return true;
    }

    public Integer deleteFavUrl(String url) {
        return getWritableDatabase().delete("favsaved", "favAddressUrl = ? ", new String[]{url});
    }

    public boolean isUrlFavourite(String url) {
        // Appending an empty string turns a null url into the text "null", so the query always
        // gets a non-null argument.
        String selectionUrl = url + "";
        boolean isFavourite = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            String[] selectionArgs = {selectionUrl};
            cursor = readableDatabase.query("favsaved", null, "favAddressUrl = ?", selectionArgs, null, null, null);
            // Any matching row, duplicates included, counts as favourite; a database error is
            // printed and reported as not favourite.
            if (cursor.getCount() > 0) {
                isFavourite = true;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return isFavourite;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public ArrayList<String> getAllFavUrls() {
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select * from favsaved", null);
        if (cursor != null) {
            try {
                // The count check keeps the do-while from reading a row that does not exist, and
                // the finally block closes the cursor even if reading a row throws.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        arrayList.add(cursor.getString(cursor.getColumnIndex("favAddressUrl")));
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return arrayList;
    }
}
