package com.telvatec.formula;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's database, in its own storage. On first use it is made from the script that ships in
 * the assets, image.sql: table image with one row for each formula.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * The database file name. All helpers share this one file, so a table made by one helper is
     * seen by every other.
     */
    private static final String DB_NAME = "formula.db";
    private static final String DB_SCRIPT = "image.sql";

    private final Context myContext;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        myContext = context;
    }

    /**
     * Makes the database if it is not there yet. Helpers on several threads may call this at
     * once: one makes it while the others wait, then find it made.
     */
    public void createDataBase() {
        // The lock is on the class, not the instance, because each caller builds its own helper.
        // Only one thread can run onCreate, and the others then open the finished file.
        synchronized (DataBaseHelper.class) {
            getWritableDatabase();
        }
    }

    public void openDataBase() throws SQLException {
        getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = myContext.getAssets().open(DB_SCRIPT)) {
            // The "\\A" delimiter makes the whole asset one token. An empty script throws
            // NoSuchElementException here.
            String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Statements are cut at every ";", so the script must not hold a semicolon inside a
            // string or trigger body.
            for (String statement : script.split(";")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // If the script cannot be read, onCreate fails rather than leaving an empty table
            // behind.
            throw new SQLException("Cannot read " + DB_SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
