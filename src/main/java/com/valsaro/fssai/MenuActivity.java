/*
 * Sets up the launcher screen's layout and its first fragment.
 */
package com.valsaro.fssai;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher activity. Every screen is a fragment in frame_container, starting with HomeFragment.
 */
public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		// On recreation the FragmentManager restores the fragment that was showing, so adding
		// HomeFragment again would replace it.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(R.id.frame_container, new HomeFragment()).commit();
		}
	}
}
