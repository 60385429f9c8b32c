/*
 * Runs MainActivity through Robolectric's full setup. When the word property is given, it types
 * that word and presses search. It then prints each row of the result list, followed by whatever
 * the web view loaded last.
 */
package com.dradedex.dict.hanviet;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.dradedex.dictionary.english_korean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Starts the app as Android does and prints what its screen shows: mvn -q test -Dtest=Launch [-Dword=...] */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String word = System.getProperty("word");
		// Without the property no search is made, so the list is empty and only the start page
		// prints.
		if (word != null) {
			((EditText) activity.findViewById(R.id.search_field)).setText(word);
			activity.findViewById(R.id.btn_search).performClick();
		}
		ListView list = (ListView) activity.findViewById(R.id.result_list);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(list.getItemAtPosition(i));
		}
		ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.web_view));
		// Online tabs load a URL, while offline content goes through loadDataWithBaseURL, so this
		// prints the URL when one was loaded and the HTML otherwise.
		System.out.println(page.getLastLoadedUrl() != null ? page.getLastLoadedUrl() : page.getLastLoadDataWithBaseURL().data);
	}
}
