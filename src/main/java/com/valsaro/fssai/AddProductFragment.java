/*
 * Shows the add-product screen and, when its button is tapped, puts a ProductListFragment in its
 * place in frame_container, carrying the category this fragment was opened with.
 */
package com.valsaro.fssai;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Receives CategoryCode ("01" packaged, "02" served) and hands the same code on to
 * ProductListFragment.
 */
public class AddProductFragment extends Fragment {
	Button addProduct;
	String CategoryCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_add_product,
				container, false);
		// The caller must set arguments before the fragment is shown, since getArguments is null
		// otherwise and this line throws. The code is read once here and kept in the field the
		// click listener reads.
		CategoryCode = getArguments().getString("CategoryCode");
		addProduct = (Button) rootView.findViewById(R.id.button1);
		addProduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProductListFragment frag = new ProductListFragment();
				Bundle args = new Bundle();
				args.putString("CategoryCode", CategoryCode);
				frag.setArguments(args);
				// replace rather than add, so the form takes the whole container; no
				// addToBackStack call is made here.
				getFragmentManager().beginTransaction()
						.replace(R.id.frame_container, frag).commit();
			}
		});
		return rootView;
	}
}
