/*
 * Keeps frame rows and sticker category rows in the private SQLite database "ThreeDEffects.db".
 * Each public method opens its own connection and closes it before returning, except the two that
 * take a SQLiteDatabase: those use the caller's connection and leave it open. createDatabase must
 * run before any query, because the tables are made only there.
 */
package com.braroro.threedeffects.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.braroro.threedeffects.bean.PhotoFrameBeans1;
import com.braroro.threedeffects.bean.StickerCategoryBean;

import java.util.ArrayList;

public class DatabaseAdapter {

    public static final String DATABASE_NAME = "ThreeDEffects.db";
    private Context mContext;

    public DatabaseAdapter(Context context) {
        this.mContext = context;
    }

    private SQLiteDatabase open() {
        return mContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    public void createDatabase() {
        SQLiteDatabase db = open();
        // IF NOT EXISTS makes this repeatable; a table that already exists keeps its rows and its
        // old columns even if the definition here changes.
        db.execSQL("CREATE TABLE IF NOT EXISTS TDPhotoFrames(ID INTEGER PRIMARY KEY AUTOINCREMENT, CategoryName TEXT, DirName TEXT, LockFlag TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS StickerCategories(ID INTEGER PRIMARY KEY AUTOINCREMENT, CategoryName TEXT, DirName TEXT, LockFlag TEXT, DownloadFlag TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS ABCCategories(ID INTEGER PRIMARY KEY AUTOINCREMENT, CategoryName TEXT, DirName TEXT, LockFlag TEXT, DownloadFlag TEXT);");
        db.close();
    }

    public int getPIPMasterSize() {
        SQLiteDatabase db = open();
        // Counts every frame row, across all categories.
        int size = (int) DatabaseUtils.queryNumEntries(db, "TDPhotoFrames");
        db.close();
        return size;
    }

    // Uses the caller's open database and leaves it open
    public int getNoOfRecordByCategory(String table, String category, SQLiteDatabase db) {
        return (int) DatabaseUtils.queryNumEntries(db, table, "CategoryName=?", new String[]{category});
    }

    // Uses the caller's open database and leaves it open
    public void DeleteAllRecordByCategory(String table, String category, SQLiteDatabase db) {
        db.delete(table, "CategoryName=?", new String[]{category});
    }

    /**
     * Rows come back in ID order. An unknown category gives an empty list, never null.
     */
    public ArrayList<PhotoFrameBeans1> getAllcategorydata(String category) {
        ArrayList<PhotoFrameBeans1> list = new ArrayList<>();
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery("SELECT ID, CategoryName, DirName, LockFlag FROM TDPhotoFrames WHERE CategoryName=? ORDER BY ID", new String[]{category});
        while (cursor.moveToNext()) {
            list.add(new PhotoFrameBeans1(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        db.close();
        return list;
    }

    public void updateToDatabase(String id) {
        // Sets LockFlag to "0" for that ID; an ID that matches no row changes nothing.
        unlock("ID=?", new String[]{id});
    }

    public void updateToDatabase(String id1, String id2, String id3) {
        // There are three placeholders, so exactly three IDs are required; passing the same ID
        // twice just updates fewer rows.
        unlock("ID IN (?,?,?)", new String[]{id1, id2, id3});
    }

    /**
     * Only TDPhotoFrames is updated, whatever the where clause says, and LockFlag is written as
     * the text "0".
     */
    private void unlock(String where, String[] ids) {
        SQLiteDatabase db = open();
        ContentValues values = new ContentValues();
        values.put("LockFlag", "0");
        db.update("TDPhotoFrames", values, where, ids);
        db.close();
    }

    public ArrayList<StickerCategoryBean> getAllStickerCategory() {
        return getCategories("StickerCategories");
    }

    public ArrayList<StickerCategoryBean> getAllABCCategory() {
        return getCategories("ABCCategories");
    }

    private ArrayList<StickerCategoryBean> getCategories(String table) {
        ArrayList<StickerCategoryBean> list = new ArrayList<>();
        SQLiteDatabase db = open();
        // GROUP BY folds duplicate category names into one entry, ordered by each name's lowest
        // ID. Rows (1,A), (2,B), (3,A) give A, then B.
        Cursor cursor = db.rawQuery("SELECT CategoryName FROM " + table + " GROUP BY CategoryName ORDER BY MIN(ID)", null);
        while (cursor.moveToNext()) {
            list.add(new StickerCategoryBean(cursor.getString(0)));
        }
        cursor.close();
        db.close();
        return list;
    }

    public ArrayList<String> getDirNamesByCategory(String table, String category) {
        ArrayList<String> list = new ArrayList<>();
        SQLiteDatabase db = open();
        // Returns each row's DirName for the category in ID order; duplicate names are kept.
        Cursor cursor = db.rawQuery("SELECT DirName FROM " + table + " WHERE CategoryName=? ORDER BY ID", new String[]{category});
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return list;
    }
}
