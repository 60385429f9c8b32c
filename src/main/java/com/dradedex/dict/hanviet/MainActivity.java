/*
 * Builds a search screen over the offline index. Pressing search queries IndexDatabase and fills
 * the list with "word - meaning" rows. Picking a row stores the entry's id and language flag in
 * the default shared preferences, remembers its word and reopens the first tab. A row of
 * equal-width tab buttons is built from TABS, and each one swaps in a new DictionaryTabFragment
 * for that tab and the current word.
 */
package com.dradedex.dict.hanviet;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradedex.dict.hanviet.data.IndexDatabase;
import com.dradedex.dict.hanviet.data.WordEntry;
import com.dradedex.dictionary.english_korean.R;

import java.util.ArrayList;

public class MainActivity extends Activity {

	/**
	 * Order matters: index 0 is the tab shown at start and after every pick, and the tests find
	 * tab buttons by their index in this array.
	 */
	static final String[] TABS = { "Offline", "Naver", "Daum", "Google", "Glosbe" };

	private EditText searchField;
	private ArrayAdapter<String> adapter;
	/**
	 * Kept in the same order as the adapter rows, so list position i is results.get(i); each
	 * search replaces it.
	 */
	private ArrayList<WordEntry> results = new ArrayList<WordEntry>();
	/**
	 * Passed to every tab fragment; it stays empty until the first pick.
	 */
	private String word = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		searchField = findViewById(R.id.search_field);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView resultList = findViewById(R.id.result_list);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Depends on results still holding the list from the last search, in adapter
				// order.
				pick(results.get(position));
			}
		});
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(searchField.getText().toString());
			}
		});
		LinearLayout tabRow = findViewById(R.id.tab_row);
		for (final String tab : TABS) {
			Button button = new Button(this);
			button.setText(tab);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(tab);
				}
			});
			// Zero width with weight 1 splits the row evenly, so each of the five tabs gets a
			// fifth.
			tabRow.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		showTab(TABS[0]);
	}

	void search(String text) {
		// Replacing the list rather than appending keeps positions aligned with the adapter rows
		// rebuilt below.
		results = IndexDatabase.getInstance(getApplicationContext()).searchWords(text);
		adapter.clear();
		for (WordEntry entry : results) {
			adapter.add(entry.word + " - " + entry.meaning);
		}
	}

	void pick(WordEntry entry) {
		// commit writes synchronously, so the id and flag are stored before showTab runs on the
		// next lines.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("WORD_ID", entry.id)
				.putBoolean("WORD_IS_ENGLISH", entry.isEnglish)
				.commit();
		word = entry.word;
		showTab(TABS[0]);
	}

	void showTab(String tab) {
		// commitNow applies the replacement at once, so the new fragment is in place when this
		// returns; each call creates a fresh fragment.
		getFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, DictionaryTabFragment.newInstance(tab, word))
				.commitNow();
	}
}
