/*
 * Shows one dictionary tab as a WebView, choosing its content from the tab id and word that
 * newInstance stores and onCreate reads back before onCreateView runs. An id ending in Offline
 * renders a local entry as HTML and wires the speak button to text-to-speech. Other ids load a web
 * lookup URL when a network is connected. An empty word shows the about text. Load progress flows
 * from ProgressChromeClient into updateProgress, and onDestroy releases any speech engine.
 */
package com.dradedex.dict.hanviet;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dradedex.dict.hanviet.data.DictionaryDatabase;
import com.dradedex.dict.hanviet.data.WordEntry;
import com.dradedex.dictionary.english_korean.R;

import java.util.Locale;

public class DictionaryTabFragment extends Fragment {

	WebView webView;
	CookieManager cookieManager;
	ProgressBar progressBar;
	ImageButton speakButton;	
	/**
	 * Created only on Offline tabs, so it stays null elsewhere and onDestroy checks for that.
	 */
	private TextToSpeech tts;
	
	
	private String word = "";

	String tabId;
	/**
	 * The word goes under key.tab.num and the tab id under key.tab.id, the same keys onCreate
	 * reads.
	 */
	public static DictionaryTabFragment newInstance(String tag, String word) {
		DictionaryTabFragment dictionaryTabFragment = new DictionaryTabFragment();
		Bundle b = new Bundle();
		b.putString("key.tab.num", word);
		b.putString("key.tab.id", tag);
		dictionaryTabFragment.setArguments(b);
		return dictionaryTabFragment;
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	   
		View view  = inflater.inflate(R.layout.activity_main, null);
		
		speakButton = view.findViewById(R.id.btn_speak);
		

		webView = view.findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new ProgressChromeClient());
		// A plain WebViewClient keeps followed links inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		
		cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		
		// An empty word skips every lookup and shows the about text instead.
		if(word.length()>0){
			progressBar = view.findViewById(R.id.progressBar);
			progressBar.setMax(100);
			// Offline lookups use the id and direction stored in default preferences under WORD_ID
			// and WORD_IS_ENGLISH, not the word argument; the word only replaces the entry's
			// headword for display and speech.
			if(tabId.endsWith("Offline")) {
				SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getActivity());
				String word_id = preference.getString("WORD_ID", "0");
				boolean isEnglish = preference.getBoolean("WORD_IS_ENGLISH", true);
				WordEntry wordEntry = DictionaryDatabase.getInstance(getActivity()).getWord(word_id, isEnglish);
				String html = "";
				if(wordEntry!=null){
					wordEntry.word = word;
					speakButton.setVisibility(View.VISIBLE); 
					html = DictionaryDatabase.getInstance(getActivity()).toHtml(wordEntry);
				}else{
					html = "<div style='color:#1B5E20; margin-top: 40px;'><b><center><h3>"+word+"</h3><center></b>"+getActivity().getResources().getString(R.string.dont_have_word)+"</div>";
				}
				webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");			
				// Below Ice Cream Sandwich the engine is built on the application context and
				// always set to Korean; newer versions request the named engine package and pick
				// the language from the word.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					tts = new TextToSpeech(getActivity().getApplicationContext(), new TextToSpeech.OnInitListener() {
						@Override
						public void onInit(int status) {
							if (status == TextToSpeech.SUCCESS) {
								tts.setLanguage(Locale.KOREA);
							}
						}
					});
				} else {
					tts = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
						@Override
						public void onInit(int status) {
							if (status == TextToSpeech.SUCCESS)
							{
								boolean isEnglish = false;
								// A word counts as English if any character is a letter in the
								// Basic Latin block: apple gives English, while 1 followed by
								// Hangul gives Korean because a digit is not a letter.
								for(char c : word.toCharArray()) {
							        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of( c );
							        if(   Character.isLetter(c) && (unicodeBlock == Character.UnicodeBlock.BASIC_LATIN) ) {
							        	isEnglish = true;
							            break;
							        }
								}
								if(isEnglish)
									tts.setLanguage(Locale.ENGLISH);
								else
									tts.setLanguage(Locale.KOREA);
							}
						}
					}, "com.google.android.tts");
				}
				speakButton.setOnClickListener( new View.OnClickListener() {
					@SuppressLint("NewApi")
					@Override
					public void onClick(View v) {
						try{
							// QUEUE_FLUSH drops speech still playing so a repeated tap restarts
							// the word; any failure shows a toast instead of crashing.
							tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
						}catch(Exception e){
							Toast.makeText(getActivity(), "Device not support", Toast.LENGTH_LONG).show();
						}
					}
				});

			}else if (isNetworkAvailable()) {
				// Ids are matched exactly except Glosbe, which only has to end the id; an
				// unmatched id falls through to a web search.
				if (tabId.equals("Naver")) {
					webView.loadUrl("http://m.endic.naver.com/search.nhn?query="+Uri.encode(word));
				} else if (tabId.equals("Daum")) {
					webView.loadUrl("http://alldic.daum.net/search.do?q="+Uri.encode(word)+"&dic=eng");
				}else if (tabId.equals("Google")) {
					boolean isEnglish = false; 
					for(char c : word.toCharArray()) {
				        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of( c );
				        if(   Character.isLetter(c) && (unicodeBlock == Character.UnicodeBlock.BASIC_LATIN) ) {
				            isEnglish = true;
				            break;
				        }
				    }
					if(isEnglish)
						webView.loadUrl("https://translate.google.com.vn/?hl=en#en/ko/"+Uri.encode(word));
					else
						webView.loadUrl("https://translate.google.com.vn/?hl=en#ko/en/"+Uri.encode(word));

				}
				else if (tabId.endsWith("Glosbe")) {
					boolean isEnglish = false;
					for(char c : word.toCharArray()) {
				        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of( c );
				        if(   Character.isLetter(c) && (unicodeBlock == Character.UnicodeBlock.BASIC_LATIN) ) {
				            isEnglish = true;
				            break;
				        }
				    }
					if(isEnglish)
						webView.loadUrl("https://en.glosbe.com/en/ko/"+Uri.encode(word));
					else
						webView.loadUrl("https://en.glosbe.com/ko/en/"+Uri.encode(word));
				}else {
					// The tab id is appended right after the encoded word, so it becomes extra
					// search text.
					webView.loadUrl("http://google.com/#q="+Uri.encode(word)+tabId);
				}
			} else {
				progressBar = view.findViewById(R.id.progressBar);
				progressBar.setMax(100);
				webView.loadDataWithBaseURL(null, "<div style='color:#1B5E20; margin-top: 40px;'><center>No Internet Conection!</center>", "text/html", "utf-8", null);
			}
		}else{
			progressBar = view.findViewById(R.id.progressBar);
			progressBar.setMax(100);
			String html = "<div style='color:#1B5E20; margin-top: 20px;'>"+ getActivity().getResources().getString(R.string.abount);
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		// Without arguments the word falls back to ??? and the tab to Naver.
		word = getArguments() != null ? getArguments().getString("key.tab.num") : "???";
		tabId = getArguments() != null ? getArguments().getString("key.tab.id") : "Naver";

	}

	/**
	 * Returns true as soon as any network reports CONNECTED; a missing service, a null list or an
	 * empty list gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Receives 0 to 100 from ProgressChromeClient, matching the max set in onCreateView, so no
	 * scaling is needed.
	 */
	public void updateProgress(int progress) {
		progressBar.setProgress(progress);
	}

	private class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			updateProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onDestroy() {
		// Don't forget to shutdown tts!
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}
}
