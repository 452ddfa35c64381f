/*
 * Keeps notes in one SQLite table of id, date and text, and adds, lists, edits and deletes them by
 * row id. Each data method opens the database through the helper, does a single insert, query,
 * update or delete, then closes the helper, so no connection stays open between calls. The table
 * is made on first open at schema version 1, and onUpgrade leaves it as it is. AllNotes returns
 * rows in ascending id order, which is the order they were added.
 */
package com.Almefen.Notes.SqliliteDataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Almefen.Notes.Model_Adapter.DataStore;

import java.util.ArrayList;

/**
 * 1. The notes table on SQLite: id, date-time and text of each note.
 * 2. All values go in as parameters.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "VoiceNotes.db";
    private static final String TABLE_NOTES = "notes";

    public DBHelper(Context context) {
        // Version 1 is the schema version the helper compares on open; raising it would call
        // onUpgrade, which changes nothing.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never gives a deleted note's id to a new one, so
        // ordering by id follows the order of adding.
        db.execSQL("CREATE TABLE " + TABLE_NOTES
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertNotes(String date, String text) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("text", text);
        getWritableDatabase().insert(TABLE_NOTES, null, values);
        close();
    }

    /**
     * 1. Every note, oldest first; callers reverse it to show the newest first.
     */
    public ArrayList<DataStore> AllNotes() {
        ArrayList<DataStore> notes = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, date, text FROM " + TABLE_NOTES + " ORDER BY id", null);
        while (cursor.moveToNext()) {
            notes.add(new DataStore(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        // The cursor is closed before the helper, after every row has been copied into DataStore
        // objects.
        cursor.close();
        close();
        return notes;
    }

    public void deleteRow(int id) {
        // The id is bound to "?" as a selection argument rather than joined into the SQL; an id
        // with no row deletes nothing.
        getWritableDatabase().delete(TABLE_NOTES, "id = ?", new String[]{String.valueOf(id)});
        close();
    }

    public void Update(int id, String text) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        // Only the text column is written, so a note keeps the date it was added with.
        getWritableDatabase().update(TABLE_NOTES, values, "id = ?", new String[]{String.valueOf(id)});
        close();
    }
}
