/*
 * Drives MainActivity through Robolectric against the bundled data, covering search, picking a
 * result, tab switching, speech, the no-network page and the progress bar. Each test gets a
 * freshly set-up activity. The helpers type and click as a user would, and the web view shadow
 * shows what was loaded last, either HTML data or a URL.
 */
package com.dradedex.dict.hanviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dradedex.dictionary.english_korean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// setup runs create, start and resume, so the first tab is already showing when each test
		// begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private ListView search(String text) {
		((EditText) activity.findViewById(R.id.search_field)).setText(text);
		activity.findViewById(R.id.btn_search).performClick();
		return activity.findViewById(R.id.result_list);
	}

	private void pick(String text) {
		// Clicks position 0, so picking means taking the first match for the text.
		search(text).performItemClick(null, 0, 0);
	}

	private void tab(String name) {
		ViewGroup row = (ViewGroup) activity.findViewById(R.id.tab_row);
		// Button position in the row equals the tab's index in TABS, because MainActivity adds the
		// buttons in that order.
		row.getChildAt(Arrays.asList(MainActivity.TABS).indexOf(name)).performClick();
	}

	private ShadowWebView page() {
		return shadowOf((WebView) activity.findViewById(R.id.web_view));
	}

	private int speakVisibility() {
		return activity.findViewById(R.id.btn_speak).getVisibility();
	}

	@Test
	public void startShowsAboutPage() {
		// With no word picked yet, the offline tab shows the about text and the speak button is
		// hidden.
		assertTrue(page().getLastLoadDataWithBaseURL().data.contains(activity.getString(R.string.abount)));
		assertEquals(View.GONE, speakVisibility());
	}

	@Test
	public void searchListsMatchesOfTheWordsScript() {
		// The expected counts follow the bundled data: "ap" finds three rows with apple first, and
		// a Korean query lists Korean-to-English rows. A trailing space still matches "책 읽기", and
		// an empty query gives no rows.
		ListView list = search("ap");
		assertEquals(3, list.getCount());
		assertEquals("apple - 사과", list.getItemAtPosition(0));
		list = search("사");
		assertEquals(3, list.getCount());
		assertEquals("사과 - apple", list.getItemAtPosition(0));
		assertEquals("책 읽기 - reading", search("책 ").getItemAtPosition(0));
		assertEquals(0, search("").getCount());
	}

	@Test
	public void pickingAMatchShowsItsOfflineEntry() {
		pick("apple");
		String html = page().getLastLoadDataWithBaseURL().data;
		// The html is passed as the failure message so a failing run prints the page.
		assertTrue(html, html.contains("<h3>apple</h3>") && html.contains("명사: 사과"));
		assertEquals(View.VISIBLE, speakVisibility());
		pick("책");
		assertTrue(page().getLastLoadDataWithBaseURL().data.contains("noun: book"));
		// An entry with no offline content shows the dont_have_word text and hides the speak
		// button again.
		pick("apricot");
		assertTrue(page().getLastLoadDataWithBaseURL().data.contains(activity.getString(R.string.dont_have_word)));
		assertEquals(View.GONE, speakVisibility());
	}

	@Test
	public void speakSaysTheWordInItsLanguageAndShutsDownOnDestroy() {
		pick("책");
		activity.findViewById(R.id.btn_speak).performClick();
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals("책", tts.getLastSpokenText());
		// The init callback is fired by hand after the click; once it succeeds, the engine's
		// language is Korean because the picked word is Korean.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Locale.KOREA, tts.getCurrentLanguage());
		// Destroying the activity must shut down the speech engine.
		controller.destroy();
		assertTrue(tts.isShutdown());
	}

	@Test
	public void onlineTabsLoadTheirSiteForTheWord() {
		pick("apple");
		String[][] urls = {
				{ "Naver", "http://m.endic.naver.com/search.nhn?query=apple" },
				{ "Daum", "http://alldic.daum.net/search.do?q=apple&dic=eng" },
				{ "Google", "https://translate.google.com.vn/?hl=en#en/ko/apple" },
				{ "Glosbe", "https://en.glosbe.com/en/ko/apple" } };
		// Each online tab loads its site's address built from the picked word.
		for (String[] url : urls) {
			tab(url[0]);
			assertEquals(url[1], page().getLastLoadedUrl());
		}
		pick("책 ");
		tab("Google");
		// Picking "책 " selects "책 읽기"; a Korean word reverses the language pair in the address and
		// is URI-encoded.
		assertEquals("https://translate.google.com.vn/?hl=en#ko/en/" + Uri.encode("책 읽기"), page().getLastLoadedUrl());
		tab("Glosbe");
		assertEquals("https://en.glosbe.com/ko/en/" + Uri.encode("책 읽기"), page().getLastLoadedUrl());
	}

	@Test
	public void onlineTabWithoutNetworkShowsNoInternetPage() {
		pick("apple");
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks the mobile network as disconnected, so the online tab shows the offline notice
		// instead of loading its site.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		tab("Naver");
		assertTrue(page().getLastLoadDataWithBaseURL().data.contains("No Internet Conection!"));
	}

	@Test
	public void loadProgressMovesTheProgressBar() {
		// The chrome client's progress callback is called directly, and the bar should take the
		// same value, 60.
		page().getWebChromeClient().onProgressChanged(activity.findViewById(R.id.web_view), 60);
		assertEquals(60, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
	}
}
