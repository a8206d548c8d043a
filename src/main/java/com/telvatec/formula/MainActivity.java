/*
 * Shows the formula data from ExpandableListDataPump as a two-level list and opens detail for a
 * tapped child. The map's keys become the groups and each key's list becomes their children. Every
 * entry is wrapped as a one-entry map under "title", so SimpleExpandableListAdapter can put it in
 * text1. Group order is the map's own iteration order, fixed once in expandableListTitle. The
 * click listener reads that same list, so a group position means the same key in both places.
 */
package com.telvatec.formula;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher: the formula groups of ExpandableListDataPump; a tapped formula opens detail.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final HashMap<String, List<String>> expandableListDetail = ExpandableListDataPump.getData();
        // Copied once: the adapter rows and the listener's lookups both index this list, so they
        // stay in step only while it is not rebuilt.
        final List<String> expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());

        List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
        List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();
        for (String title : expandableListTitle) {
            groups.add(Collections.singletonMap("title", title));
            List<Map<String, String>> items = new ArrayList<Map<String, String>>();
            for (String name : expandableListDetail.get(title)) {
                items.add(Collections.singletonMap("title", name));
            }
            children.add(items);
        }

        String[] from = {"title"};
        int[] to = {android.R.id.text1};
        ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        expandableListView.setAdapter(new SimpleExpandableListAdapter(this,
                groups, android.R.layout.simple_expandable_list_item_1, from, to,
                children, android.R.layout.simple_list_item_1, from, to));

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Maps the positions back through the same list and map, so the name sent is the
                // tapped row's text; returning true marks the click handled.
                String group = expandableListTitle.get(groupPosition);
                Intent intent = new Intent(MainActivity.this, detail.class);
                intent.putExtra("strname", expandableListDetail.get(group).get(childPosition));
                intent.putExtra("sub_cat", group);
                startActivity(intent);
                return true;
            }
        });
    }
}
