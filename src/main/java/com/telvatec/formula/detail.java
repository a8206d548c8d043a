/*
 * Shows one formula image with pinch zoom, chosen by the name and main category passed in the
 * starting Intent, and lets the user set or clear its fav flag. onCreate reads the extras and
 * starts getList in the background, which reads the row's current fav value and picks which of the
 * two buttons is visible. Meanwhile onCreate reads the same row through DataManager and decodes
 * its image asset into the zoom view. Each favourite button opens its own database helper, runs an
 * UPDATE bound to the same two values, and closes it. strname1, sub_cat1, value and FileList are
 * shared by the UI thread and the background task.
 */
package com.telvatec.formula;

import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class detail extends AppCompatActivity {


    DataManager dataManager;
    List<getsetadapter> item_data;
    private InterstitialAd interstitial;

    Button btn_fav, btn_unfav;
    DataBaseHelper myDbHelpel;
    SQLiteDatabase db;

    Cursor cur = null;
    /**
     * This holds the fav text of the last row that getList read; it is null until that task finds
     * a row.
     */
    String value;
    ArrayList<getsetadapter> FileList;
    /**
     * These start as the Intent extras and are overwritten with column values whenever a cursor
     * loop reads rows.
     */
    String strname1, sub_cat1;
    String image;
    ImageView img, capturelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Intent iv = getIntent();
        // A missing extra gives null here, and String.valueOf later binds it as the text "null".
        strname1 = iv.getStringExtra("strname");
        sub_cat1 = iv.getStringExtra("sub_cat");


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(strname1);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        FileList = new ArrayList<getsetadapter>();

        capturelayout = (ImageView) findViewById(R.id.img_zoom);


        interstitial = new InterstitialAd(detail.this);


        // onPostExecute runs on the UI thread no earlier than the end of onCreate, so btn_fav and
        // btn_unfav are assigned before it uses them.
        new getList().execute();


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dataManager = new DataManager(detail.this);

        // The row is read synchronously on the UI thread, separately from getList.
        item_data = dataManager.getParticulorimage(strname1,sub_cat1);
        // At least one matching row is required; with an empty list get(0) throws
        // IndexOutOfBoundsException. The image column holds an asset path.
        image = item_data.get(0).getImage();


        // This is the same view as capturelayout, cast to its zoomable type.
        final TouchImageView touchImageView =
                (TouchImageView) findViewById(R.id.img_zoom);
        interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));


        btn_fav = (Button) findViewById(R.id.btn_fav);
        btn_unfav = (Button) findViewById(R.id.btn_unfav);


        // If the asset cannot be opened, the decoded bitmap is null.
        touchImageView.setImageBitmap(getBitmapFromAsset(image));

        // Zoom can go up to 5x the fitted size.
        touchImageView.setMaxZoom(5f);

        btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The buttons are swapped before the database write, so the UI changes even if the
                // write fails.
                btn_unfav.setVisibility(View.VISIBLE);
                btn_fav.setVisibility(View.INVISIBLE);

                DataBaseHelper myDbHelper;
                myDbHelper = new DataBaseHelper(detail.this);
                myDbHelper.createDataBase();
                try {
                    myDbHelper.openDataBase();
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
                // A writable database is needed because the statement changes the fav column.
                db = myDbHelper.getWritableDatabase();
                // the update runs when the cursor is first stepped
                Cursor cur = db.rawQuery("UPDATE image SET fav = 1 WHERE main_category = ? and name = ?;",
                        new String[]{String.valueOf(sub_cat1), String.valueOf(strname1)});

                // The concatenated SQL string is only logged; the query itself uses bound
                // arguments.
                Log.e("favourite", "UPDATE image SET fav = 1 WHERE main_category ='" + sub_cat1 + "'and name= '" + strname1 + "';");

                // Any rows returned are copied into FileList, and their values overwrite strname1,
                // sub_cat1 and value.
                if (cur.getCount() != 0) {
                    if (cur.moveToFirst()) {
                        do {
                            getsetadapter obj = new getsetadapter();

                            sub_cat1 = cur.getString(cur.getColumnIndex("main_category"));
                            strname1 = cur.getString(cur.getColumnIndex("name"));
                            value = cur.getString(cur.getColumnIndex("fav"));
                            obj.setMain_category(sub_cat1);
                            obj.setName(strname1);
                            obj.setFav(value);

                            FileList.add(obj);

                        } while (cur.moveToNext());
                    }


                }
                // The cursor, database and per-click helper are all closed, so every click opens a
                // fresh helper.
                cur.close();
                db.close();
                myDbHelper.close();
            }
        });

        btn_unfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors btn_fav: it shows the fav button again and writes fav = 0 for the
                // same row.
                btn_fav.setVisibility(View.VISIBLE);
                btn_unfav.setVisibility(View.INVISIBLE);

                DataBaseHelper myDbHelper;
                myDbHelper = new DataBaseHelper(detail.this);
                myDbHelper.createDataBase();
                try {
                    myDbHelper.openDataBase();
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
                db = myDbHelper.getWritableDatabase();
                // the update runs when the cursor is first stepped
                Cursor cur = db.rawQuery("UPDATE image SET fav = 0 WHERE main_category = ? and name = ?;",
                        new String[]{String.valueOf(sub_cat1), String.valueOf(strname1)});

                Log.e("unfavourite", "UPDATE image SET fav = 0 WHERE main_category ='" + sub_cat1 + "'and name= '" + strname1 + "';");
                if (cur.getCount() != 0) {
                    if (cur.moveToFirst()) {
                        do {
                            getsetadapter obj = new getsetadapter();

                            sub_cat1 = cur.getString(cur.getColumnIndex("main_category"));
                            strname1 = cur.getString(cur.getColumnIndex("name"));
                            value = cur.getString(cur.getColumnIndex("fav"));
                            obj.setMain_category(sub_cat1);
                            obj.setName(strname1);
                            obj.setFav(value);

                            FileList.add(obj);

                        } while (cur.moveToNext());
                    }


                }
                cur.close();
                db.close();
                myDbHelper.close();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // This closes the helper DataManager opened in onCreate; the helpers opened by the task
        // and the clicks close themselves.
        dataManager.myDbHelper.close();
        super.onDestroy();
    }

    /**
     * Draws the zoom view into an ARGB_8888 bitmap of its current size and writes it as a PNG
     * under "Mathematics" on external storage. The view must already be laid out, since a width or
     * height of 0 makes createBitmap throw.
     */
    private File saved() {


        Calendar cal = Calendar.getInstance();
        final ImageView capturelayout = (ImageView) findViewById(R.id.img_zoom);
        Bitmap bitmap = Bitmap.createBitmap(capturelayout.getWidth(), capturelayout.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas b = new Canvas(bitmap);
        capturelayout.draw(b);
        File filepath = Environment.getExternalStorageDirectory();

        File dir = new File(filepath.getAbsolutePath() + "/Mathematics/" );
        dir.mkdirs();

        // The name is "image" plus the current epoch milliseconds plus ".png", so saves made in
        // different milliseconds do not overwrite each other.
        String mImagename = "image" + cal.getTimeInMillis() + ".png";

        File file = new File(dir, mImagename);
        // The media scan request and the toast are issued before the PNG bytes are written.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }

        });
        Toast.makeText(this, "Image Saved Succesfully", Toast.LENGTH_LONG).show();
        OutputStream output;
        try {
            output = new FileOutputStream(file);

            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

            output.flush();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The File is returned even if writing failed, because the exception is only printed.
        return file;
    }

    /**
     * Opens an asset by relative path and decodes it. The stream is closed whether or not decoding
     * succeeds.
     */
    private Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            if (istr != null) istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Reads the current row in the background, and onPostExecute sets which favourite button is
     * visible.
     */
    private class getList extends AsyncTask<String, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Integer doInBackground(String... params) {
            // Clearing first stops a rerun from doubling the list, though the click handlers only
            // ever append to it.
            FileList.clear();
            DataBaseHelper myDbHelper;
            myDbHelper = new DataBaseHelper(detail.this);
            myDbHelper.createDataBase();
            try {
                myDbHelper.openDataBase();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
            // This uses a helper separate from DataManager's, and it is closed at the end of the
            // try block.
            SQLiteDatabase db = myDbHelper.getReadableDatabase();
            try {


                Cursor cur = db.rawQuery("SELECT * FROM image WHERE main_category = ? and name = ?;",
                        new String[]{String.valueOf(sub_cat1), String.valueOf(strname1)});

                Log.e("SIZWA", "" + cur.getCount());
                Log.e("alreadyfav", "SELECT * FROM image WHERE main_category ='" + sub_cat1 + "'and name= '" + strname1 + "';");
                // With several matching rows, value ends up holding the fav of the last one.
                if (cur.getCount() != 0) {
                    if (cur.moveToFirst()) {
                        do {
                            getsetadapter obj = new getsetadapter();
                            sub_cat1 = cur.getString(cur.getColumnIndex("main_category"));
                            strname1 = cur.getString(cur.getColumnIndex("name"));
                            value = cur.getString(cur.getColumnIndex("fav"));
                            obj.setMain_category(sub_cat1);
                            obj.setName(strname1);
                            obj.setFav(value);

                            FileList.add(obj);

                        } while (cur.moveToNext());
                    }


                }

                cur.close();
                db.close();
                myDbHelper.close();

            } catch (Exception e) {
                // Any failure is printed, and value keeps whatever it held, possibly null.
                e.printStackTrace();
            }
            // The result is unused; onPostExecute reads the value field instead.
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            Log.e("favvale", value + "");

            // value stays null if no row matched or the query threw; the fav button then shows.
            // Any fav other than "0" is shown as favourited.
            if (value == null || value.equals("0")) {


                btn_fav.setVisibility(View.VISIBLE);
                btn_unfav.setVisibility(View.INVISIBLE);
            } else {
                btn_unfav.setVisibility(View.VISIBLE);
                btn_fav.setVisibility(View.INVISIBLE);

            }


        }

        /**
         * Puts the bitmap into the img view, printing any exception it throws.
         */
        private void saveBitmap(Bitmap bmp, String fileName) {


            try {

                img.setImageBitmap(bmp);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
