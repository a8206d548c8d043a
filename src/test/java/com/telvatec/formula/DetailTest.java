/*
 * Drives detail through its intent extras under Robolectric. It checks the favourite buttons,
 * pinch zoom on the TouchImageView, the floating button's snackbar, the interstitial's ad unit id
 * and a picture path that cannot be opened. show() is shared with MainActivityTest. It builds the
 * activity, waits for background work on the AsyncTask serial executor, then runs the main looper
 * before any assertion.
 */
package com.telvatec.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens detail as the list does, and lets its background task finish. */
    static detail show(Intent intent) throws InterruptedException {
        detail screen = Robolectric.buildActivity(detail.class, intent).setup().get();
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this latch opens only after
        // every task queued ahead of it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private detail open(String name, String category) throws InterruptedException {
        return show(new Intent(context, detail.class).putExtra("strname", name).putExtra("sub_cat", category));
    }

    private String storedFav(String name, String category) {
        // Reads the stored mark from the first row for that name and category, straight from the
        // database rather than from the screen.
        return new DataManager(context).getParticulorimage(name, category).get(0).fav;
    }

    @Test
    public void favouriteButtonsSwapAndStoreTheMarkBothWays() throws Exception {
        detail screen = open("Cone", "Geometry");
        View fav = screen.findViewById(R.id.btn_fav);
        View unfav = screen.findViewById(R.id.btn_unfav);
        assertEquals(View.VISIBLE, fav.getVisibility());
        assertEquals(View.INVISIBLE, unfav.getVisibility());

        fav.performClick();
        assertEquals(View.INVISIBLE, fav.getVisibility());
        assertEquals(View.VISIBLE, unfav.getVisibility());
        // Cylinder staying at "0" shows that the click changed only the Cone row.
        assertEquals("1", storedFav("Cone", "Geometry"));
        assertEquals("0", storedFav("Cylinder", "Geometry"));

        // A fresh screen for the same formula starts with the buttons swapped, so the mark is read
        // back from storage on open.
        detail again = open("Cone", "Geometry");
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_unfav).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.btn_fav).getVisibility());

        again.findViewById(R.id.btn_unfav).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_fav).getVisibility());
        assertEquals("0", storedFav("Cone", "Geometry"));
    }

    private static MotionEvent fingers(int action, int count, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Fingers sit at y 200, mirrored about x 160, so the distance between two of them
            // equals span: span 200 puts them at 60 and 260.
            coords[i].x = 160 + (i == 0 ? -span : span) / 2;
            coords[i].y = 200;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers go down the first span apart, move through the rest, and lift. */
    private static void pinch(View view, float... spans) {
        // Shifted into the pointer index bits, this makes POINTER_DOWN and POINTER_UP refer to the
        // second finger, index 1.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        float last = spans[spans.length - 1];
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 1, spans[0]));
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | second, 2, spans[0]));
        for (float span : spans) {
            view.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 2, span));
        }
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | second, 2, last));
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, 1, last));
    }

    private static float scale(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void pinchZoomsFromTheFittedSizeUpToFiveTimesAndNoFurther() throws Exception {
        TouchImageView view = (TouchImageView) open("Cone", "Geometry").findViewById(R.id.img_zoom);
        float fitted = scale(view);
        Drawable picture = view.getDrawable();
        // Fitting scales by the smaller of the width and height ratios so the whole picture shows.
        assertEquals(Math.min((float) view.getWidth() / picture.getIntrinsicWidth(),
                (float) view.getHeight() / picture.getIntrinsicHeight()), fitted, 0.01f);

        // The detector takes 240 as the start of the gesture once the span moves off 200, so
        // 300/240 gives the 1.25 expected.
        pinch(view, 200, 240, 300);
        assertEquals(fitted * 1.25f, scale(view), 0.01f);
        // Going from 240 to 2000 asks for over 10 times the fitted size, and 4000 asks for double
        // that; both clamp to 5.
        pinch(view, 200, 240, 2000, 4000);
        assertEquals(fitted * 5, scale(view), 0.01f);
        // Going from 1900 to 200 takes zoom 5 to about 0.53, which is under 1, so the view refits
        // to exactly the fitted scale.
        pinch(view, 2000, 1900, 200);
        assertEquals(fitted, scale(view), 0.01f);
    }

    @Test
    public void floatingButtonShowsTheSnackbar() throws Exception {
        detail screen = open("Cone", "Geometry");
        screen.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) screen.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Replace with your own action", text.getText().toString());
    }

    @Test
    public void theInterstitialGetsTheAdUnitIdFromTheStrings() throws Exception {
        detail screen = open("Cone", "Geometry");
        // Reads the private field by reflection, then reads the id the ad object stored from
        // setAdUnitId.
        Object interstitial = ReflectionHelpers.getField(screen, "interstitial");
        assertEquals(screen.getString(R.string.admob_interstitial_id),
                ReflectionHelpers.getField(interstitial, "adUnitId"));
    }

    @Test
    public void aPictureThatCannotBeOpenedLeavesTheViewWithoutABitmap() throws Exception {
        // Points the Cone row at a path the test expects to fail to open, before the screen loads,
        // so detail reads the changed row.
        new DataBaseHelper(context).getWritableDatabase().execSQL(
                "UPDATE image SET image = ? WHERE name = ?", new Object[]{"images/none.png", "Cone"});
        TouchImageView view = (TouchImageView) open("Cone", "Geometry").findViewById(R.id.img_zoom);
        assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
