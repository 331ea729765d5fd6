/*
 * Shows the profile-update screen by inflating fragment_update_profile; false leaves attaching the
 * view to the fragment system.
 */
package com.valsaro.fssai;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UpdateProfileFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_update_profile, container, false);
	}
}
