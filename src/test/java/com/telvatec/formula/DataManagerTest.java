/*
 * Checks DataManager lookups and DataBaseHelper's first-time creation under Robolectric. The
 * lookup test shows that a row is chosen by name and category together. The creation test starts
 * two helpers at once and then counts the rows of table image.
 */
package com.telvatec.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lookupNeedsBothNameAndCategory() {
        DataManager dataManager = new DataManager(context);
        List<getsetadapter> trigonometry = dataManager.getParticulorimage("Basic", "Trigonometry");
        List<getsetadapter> probability = dataManager.getParticulorimage("Basic", "Probability");
        assertEquals(1, trigonometry.size());
        assertEquals(1, probability.size());
        // Same name and a different category give a different row; Basic under Geometry finding
        // nothing confirms that both parts must match.
        assertNotEquals(trigonometry.get(0).id, probability.get(0).id);
        assertEquals("Trigonometry", trigonometry.get(0).main_category);
        assertEquals("0", probability.get(0).fav);

        assertTrue(dataManager.getParticulorimage("Basic", "Geometry").isEmpty());
    }

    @Test
    public void creatingOnTwoThreadsAtOnceMakesTheTableOnce() throws Exception {
        CountDownLatch start = new CountDownLatch(1);
        // An assertion thrown inside a worker thread would not fail the test, so each thread
        // stores what it catches here and the main thread checks it after join.
        Throwable[] failure = new Throwable[1];
        Thread[] threads = new Thread[2];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread(() -> {
                try {
                    start.await();
                    new DataBaseHelper(context).createDataBase();
                } catch (Throwable e) {
                    failure[0] = e;
                }
            });
            threads[i].start();
        }
        // Releasing both threads from one latch makes their createDataBase calls overlap as
        // closely as the scheduler allows.
        start.countDown();
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(null, failure[0]);
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.createDataBase();
        assertEquals(72, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "image"));
    }
}
