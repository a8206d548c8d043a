/*
 * Loads image rows from the bundled SQLite database, filtered by category and name. The
 * constructor prepares and opens the database once, and every later query reuses that connection.
 * Results come back as a list of plain row objects.
 */
package com.telvatec.formula;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DataManager {


    /**
     * The helper stays in a field so the owner can close it later, as detail.onDestroy does.
     */
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;

    Cursor cur = null;



    public DataManager(Context context){

        myDbHelper = new DataBaseHelper(context);
        myDbHelper.createDataBase();
        try {

            myDbHelper.openDataBase();
        } catch (SQLException sqle) {

            // An open failure is only printed, and construction goes on to ask the helper for a
            // readable database anyway.
            sqle.printStackTrace();

        }
        db=myDbHelper.getReadableDatabase();

    }













    // fetching image list....

    public List<getsetadapter> getParticulorimage(String strname,String sub_cat) {


        // The placeholders bind sub_cat first (main_category), then strname (name), which is the
        // reverse of the parameter order.
        Cursor cur = db.rawQuery("SELECT * FROM image WHERE main_category = ? and name = ?;",
                new String[]{String.valueOf(sub_cat), String.valueOf(strname)});

        // This logs the Cursor object's toString, not the SQL text.
        Log.e("query", "" + cur);
        List<getsetadapter> item_data = new ArrayList<>();
        // No matching rows give an empty list, never null.
        if (cur.getCount() != 0) {

            if (cur.moveToFirst()) {

                do {

                    getsetadapter obj = new getsetadapter();


                    // Each column is looked up by name and read as a string, including id and fav.
                    obj.id = cur.getString(cur.getColumnIndex("id"));
                    obj.image = cur.getString(cur.getColumnIndex("image"));
                    obj.name = cur.getString(cur.getColumnIndex("name"));
                    obj.main_category = cur.getString(cur.getColumnIndex("main_category"));
                    obj.fav = cur.getString(cur.getColumnIndex("fav"));
                    item_data.add(obj);

                } while (cur.moveToNext());
            }
        }
        // The cursor is closed before returning, so only the copied objects reach the caller.
        cur.close();


        return item_data;
    }
}
