/*
 * Shows one topic's words in a RecyclerView through VocabAdapter, and the position extra chooses
 * the topic. Every change to the search text refilters the adapter, and going back plays a
 * slide-right transition.
 */
package com.welravex.engfrenchvocs;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VocabAdapter;
import app.util.ActivityAnimator;

/**
 * One topic's words in a table, narrowed by the search field.
 */
public class DetailActivity extends Activity {
    /**
     * MainActivity puts the category's index here, not its list row.
     */
    public static final String EXTRA_POSITION = "position";
    public VocabAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.fixFontScale(this);
        setContentView(R.layout.activity_detail);
        // Without the extra, topic 0 is shown.
        adapter = new VocabAdapter(this, getIntent().getIntExtra(EXTRA_POSITION, 0));
        RecyclerView recyclerView = findViewById(R.id.rv_vocab);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        EditText search = findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each keystroke with the whole current text, and a blank query brings
                // back all rows of the topic.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Comes after super, which finishes the activity, so the slide-right transition applies to
        // that finish.
        ActivityAnimator.slideRight(this);
    }
}
