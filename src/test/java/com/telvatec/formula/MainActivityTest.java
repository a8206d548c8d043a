/*
 * Starts the app through the manifest's launcher intent and checks the list against
 * ExpandableListDataPump. It then taps every child in turn and checks the detail screen each one
 * opens. Both tests rebuild the data with getData and expect its key order to match the list. They
 * therefore depend on that map iterating the same way each time it is built.
 */
package com.telvatec.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the system does, from the manifest's launcher intent. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher from the package manager tests the manifest entry itself rather
        // than assuming which activity it is.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    static String text(View view) {
        return ((TextView) view.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void listShowsTheGroupsInMapOrderAndTheirChildrenInListOrder() throws Exception {
        ExpandableListView list = (ExpandableListView) launch().findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        HashMap<String, List<String>> data = ExpandableListDataPump.getData();

        List<String> groups = new ArrayList<String>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            String group = text(adapter.getGroupView(g, false, null, list));
            groups.add(group);
            // The group name is passed as the assertion message, so a failure names the group.
            assertEquals(group, data.get(group).size(), adapter.getChildrenCount(g));
            // expandGroup returns true only when the group changes state, so this also shows that
            // each group started collapsed.
            assertTrue(list.expandGroup(g));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                assertEquals(data.get(group).get(c), text(adapter.getChildView(g, c, false, null, list)));
            }
        }
        // Comparing the collected titles with the key list checks their order, not just
        // membership.
        assertEquals(new ArrayList<String>(data.keySet()), groups);
    }

    @Test
    public void everyTappedChildOpensItsDetailAndUpLeadsToTheList() throws Exception {
        Activity main = launch();
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.expandableListView);
        DataManager dataManager = new DataManager(main);
        HashMap<String, List<String>> data = ExpandableListDataPump.getData();
        List<String> groups = new ArrayList<String>(data.keySet());
        detail screen = null;
        for (int g = 0; g < groups.size(); g++) {
            // A child has a flat position only while its group is expanded, so each group is
            // opened before its children are clicked.
            list.expandGroup(g);
            for (int c = 0; c < data.get(groups.get(g)).size(); c++) {
                String name = data.get(groups.get(g)).get(c);
                // Packs group and child, converts that to the row's index in the flat list, and
                // clicks that row, which reaches the child click listener.
                list.performItemClick(null,
                        list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);

                // Takes the intent the click started; Robolectric records it instead of launching,
                // so the test starts detail itself through show.
                Intent opened = shadowOf(main).getNextStartedActivity();
                assertEquals(detail.class.getName(), opened.getComponent().getClassName());
                assertEquals(name, opened.getStringExtra("strname"));
                assertEquals(groups.get(g), opened.getStringExtra("sub_cat"));

                screen = DetailTest.show(opened);
                assertEquals(name, ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
                Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_zoom))
                        .getDrawable()).getBitmap();
                String picture = dataManager.getParticulorimage(name, groups.get(g)).get(0).getImage();
                // Decoding the same asset the row names and comparing pixels checks that the right
                // picture was loaded; the name labels any failure.
                assertTrue(name, shown.sameAs(BitmapFactory.decodeStream(main.getAssets().open(picture))));
            }
        }

        // Up: the arrow shows, and it leads to the list that the manifest names as the parent.
        assertNotNull(((Toolbar) screen.findViewById(R.id.toolbar)).getNavigationIcon());
        assertEquals(MainActivity.class.getName(),
                screen.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
