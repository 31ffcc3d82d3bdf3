/*
 * The launcher builds a bare ListView in code and fills it with App.categories once App.dataLoaded
 * is true, retrying every 100 ms until then. Each row shows the topic and its English label. A tap
 * opens DetailActivity with that category's index and a slide-left transition. Creation also
 * starts a version check, and destruction releases App's speech engine.
 */
package com.welravex.engfrenchvocs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.util.ActivityAnimator;
import app.util.ThreadUtils;
import app.util.VersionCheckTask;

import com.welravex.engfrenchvocs.model.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher: one row per topic, each opening that topic's words.
 */
public class MainActivity extends Activity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.fixFontScale(this);
        listView = new ListView(this);
        setContentView(listView);
        showCategories();
        new VersionCheckTask(this).execute();
    }

    public void showCategories() {
        // The retry has no limit and keeps rescheduling itself until the flag is set. Meanwhile
        // the list has no adapter.
        if (!App.dataLoaded) {
            // Topics load in the background at start; look again shortly.
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    showCategories();
                }
            }, 100);
            return;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Category category : App.categories) {
            Map<String, String> row = new HashMap<>();
            row.put("topic", category.getTopic());
            row.put("english", category.getEnglish());
            rows.add(row);
        }
        // text1 shows the topic and text2 the English label, so row 1 shows Les couleurs over
        // Colours.
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"topic", "english"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                // This is the category's own index, which matches the row position only while
                // categories stay in topic order.
                intent.putExtra(DetailActivity.EXTRA_POSITION, App.categories.get(position).getIndex());
                startActivity(intent);
                ActivityAnimator.slideLeft(MainActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves App.tts null after shutting the engine down.
        App.releaseTts();
    }
}
