/*
 * Stand-in for the obfuscated support-library Fragment that the app was built against.
 * It extends the framework's Fragment and maps the short names the app uses onto it.
 */
package android.support.v4.a;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		a(savedInstanceState);
	}

	public void a(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onDestroy() {
		t();
	}

	public void t() {
		super.onDestroy();
	}

	public void g(Bundle args) {
		setArguments(args);
	}

	public Bundle g() {
		return getArguments();
	}

	public Activity i() {
		return getActivity();
	}

	public void d(boolean hasMenu) {
		setHasOptionsMenu(hasMenu);
	}
}
