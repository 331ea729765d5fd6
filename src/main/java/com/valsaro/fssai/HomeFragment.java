/*
 * Builds the app's home screen: it checks connectivity, may offer to resume a saved complaint,
 * wires each tile to swap a different fragment into frame_container, and starts a background
 * version check. The version task writes LatestVersionNo and CriticalUpdate into fields on a
 * worker thread. onPostExecute then reads them on the UI thread and calls popupWindow, which shows
 * an update prompt and keeps it in the alert field so its buttons can dismiss it. onResume runs
 * after onCreateView and hooks the back key: it clears the saved complaint state in ReturningClass
 * and asks before ending the process.
 */
package com.valsaro.fssai;

import Constants.NetworkChecker;
import Constants.SharedPrefs;

import LocalStorage.ReturningClass;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class HomeFragment extends Fragment {
	LinearLayout buttonPackagedFood, buttonServedFood;
	ImageView tip, kyr, video, imgtip, verify;
	/**
	 * Holds the update prompt built in popupWindow, whose buttons dismiss it through this field;
	 * the other dialogs in this class use locals of the same name instead.
	 */
	AlertDialog alert;
	Context context;
	SoapObject response = null;
	/**
	 * versionName is the installed version set in onCreateView; LatestVersionNo and CriticalUpdate
	 * are filled by vesionCheck and stay null when no call has set them or the server sent empty
	 * values.
	 */
	String LatestVersionNo, versionName, CriticalUpdate;
	NetworkChecker networkChecker;
	SharedPrefs shareprefs;
	/**
	 * Rebuilt on each category tile click, so it only holds the arguments of the last category
	 * chosen.
	 */
	Bundle args;
	LinearLayout ll_pacg_food_popup,ll_pacg_premis_popup;
	TipWindow tipWindow;
	TipWindow1 tipWindow1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.activity_home_fragment,
				container, false);
		ActionBar actionBar = getActivity().getActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.actionbar));
		actionBar.setTitle("FSSAI");
		actionBar.setIcon(R.drawable.ic_drawer);

		networkChecker = new NetworkChecker(getActivity());
		shareprefs = new SharedPrefs(getActivity());
		// Compared as text, ignoring case, against the server's LatestVersionNo, so "2.10" counts
		// as different from "2.1".
		versionName = "2.1";
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A device without one of these radios, such as a wifi-only tablet, has no info for it
		// (null).
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean bIsMobile = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		boolean bIsWifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();

		// Counts as online if the mobile radio is CONNECTED, wifi is CONNECTING, or either one is
		// connected or connecting; when both infos are null, neither this branch nor the offline
		// branch runs and no dialog appears.
		if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED
				|| wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTING
				|| bIsMobile || bIsWifi) {
			// The resume prompt shows only when the stored pending flag is exactly "Yes"; its Ok
			// path then picks the next screen from the separate check flag.
			if (ReturningClass.getpendingcheckFlag(getActivity()).toString()
					.equals("Yes")) {
				final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						getActivity());
				alertDialogBuilder.setTitle("Complaint Continue....")
						.setMessage("Do you want to continue your  complain?")
						.setCancelable(false);
				alertDialogBuilder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Flag "Y" goes to SuccessFragment and "N" to
								// UpdateProfileFragment; any other value just closes the dialog
								// and leaves the home screen in place.
								if (ReturningClass.getcheckFlag(getActivity())
										.toString().equals("Y")) {

									Fragment fragment = new SuccessFragment();
									FragmentManager fragmentManager = getFragmentManager();
									FragmentTransaction fragmentTransaction = fragmentManager
											.beginTransaction();
									fragmentTransaction.replace(
											R.id.frame_container, fragment);
									fragmentTransaction.commit();

								} else if (ReturningClass.getcheckFlag(
										getActivity()).toString().equals("N")) {
									Fragment fragment = new UpdateProfileFragment();
									FragmentManager fragmentManager = getFragmentManager();
									FragmentTransaction fragmentTransaction = fragmentManager
											.beginTransaction();
									fragmentTransaction.replace(
											R.id.frame_container, fragment);
									fragmentTransaction.commit();
								}
							}
						});
				alertDialogBuilder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Storing "No" keeps this prompt from appearing on the next visit
								// to the home screen.
								ReturningClass.setpendingcheckFlag(
										getActivity(), "No");
							}
						});
				AlertDialog alert = alertDialogBuilder.create();
				alert.show();
			}// end if

		} else if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.DISCONNECTED
				|| wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.DISCONNECTED) {

			String message = "Please Connect to the Internet";
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					getActivity());

			alertDialogBuilder.setTitle("FSSAI");
			alertDialogBuilder.setMessage(message).setCancelable(false);

			alertDialogBuilder.setNegativeButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							// Ok starts MenuActivity rather than running the connectivity check
							// again.
							Intent i = new Intent(getActivity(),
									MenuActivity.class);
							startActivity(i);
						}
					});
			AlertDialog alert = alertDialogBuilder.create();
			alert.show();
		}

		buttonPackagedFood = (LinearLayout) rootView
				.findViewById(R.id.packageFood);
		buttonServedFood = (LinearLayout) rootView.findViewById(R.id.servedFood);
		tip = (ImageView) rootView.findViewById(R.id.imageView2);
		kyr = (ImageView) rootView.findViewById(R.id.imageView3);
		video = (ImageView) rootView.findViewById(R.id.imageView4);
		verify = (ImageView) rootView.findViewById(R.id.imageView5);
		imgtip = (ImageView) rootView.findViewById(R.id.imgtip);
		ll_pacg_food_popup = (LinearLayout) rootView.findViewById(R.id.ll_pacg_food_popup);
		ll_pacg_premis_popup = (LinearLayout) rootView.findViewById(R.id.ll_pacg_premis_popup);

		// Each popup area owns one tip window, created once per view so the click guards below can
		// ask whether it is already open.
		tipWindow = new TipWindow(getActivity());
		tipWindow1 = new TipWindow1(getActivity());

		ll_pacg_food_popup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Ignoring taps while the tooltip is visible keeps a second copy from stacking
				// over the first.
				if (tipWindow.isTooltipShown()) {
					return;
				}
				tipWindow.showToolTip(v);
			}
		});

		ll_pacg_premis_popup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (tipWindow1.isTooltipShown()) {
					return;
				}
				tipWindow1.showToolTip(v);
			}
		});

		// Both category tiles open AddProductFragment, with the code in the argument ("01" here,
		// "02" for served food) naming the category. The same code is also saved through
		// SharedPrefs, so it outlives this fragment's arguments.
		buttonPackagedFood.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment = new AddProductFragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				args = new Bundle();
				args.putString("CategoryCode", "01");
				fragment.setArguments(args);
				fragmentTransaction.replace(R.id.frame_container, fragment);
				fragmentTransaction.commit();
				shareprefs.setFssaiCategory("01");
			}
		});

		buttonServedFood.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment = new AddProductFragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				args = new Bundle();
				args.putString("CategoryCode", "02");
				fragment.setArguments(args);
				fragmentTransaction.replace(R.id.frame_container, fragment);
				fragmentTransaction.commit();
				shareprefs.setFssaiCategory("02");
			}
		});

		// The tip, kyr and verify tiles each replace this fragment in frame_container, and none of
		// the transactions is added to the back stack.
		tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment = new tipFragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, fragment);
				fragmentTransaction.commit();
			}
		});

		kyr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment = new kyrFragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, fragment);
				fragmentTransaction.commit();

			}
		});

		verify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment = new verifyFragment();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, fragment);
				fragmentTransaction.commit();
			}
		});
		// PlaylistActivity is a Fragment despite its name, so it goes into the same container as
		// the other tiles.
		video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlaylistActivity fragment = new PlaylistActivity();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, fragment);
				fragmentTransaction.commit();
			}
		});
		// Started last, so the network call runs while the view is already shown; its result
		// arrives later through onPostExecute.
		new vesionCheck().execute();
		return rootView;
	}

	/**
	 * Shows the prompt only when NetworkChecker reports a connection and CriticalUpdate is "N" in
	 * any case. A null CriticalUpdate from a failed or empty reply fails equalsIgnoreCase and
	 * shows nothing, as does any other value.
	 */
	public void popupWindow() {	
		if (networkChecker.isConnectingNetwork()
				&& "N".equalsIgnoreCase(CriticalUpdate)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Update Available");
			builder.setMessage("Please Update Food Safety Connect, FSSAI App.")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									// OK opens the app's store listing with ACTION_VIEW and then
									// closes the prompt; Cancel only closes it.
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setData(Uri
											.parse("https://play.google.com/store/apps/details?id=com.valsaro.fssai"));
									startActivity(i);
									alert.dismiss();
								}
							});
			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							alert.dismiss();
						}
					});
			// Assigned before show, so the button handlers, which run later, find the dialog in
			// the field.
			alert = builder.create();
			alert.show();

		}
	}

	/**
	 * Background fetch of GetVersionDetails; its result travels through the fragment's fields, not
	 * through the InputStream, which is returned as null.
	 */
	class vesionCheck extends AsyncTask<String, Void, InputStream> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected InputStream doInBackground(String... params) {
			InputStream inputStream = null;
			String SOAP_ACTION = "http://tempuri.org/GetVersionDetails";
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.detectNetwork().detectAll().build();
			StrictMode.setThreadPolicy(policy);
			try {
				SoapObject request = new SoapObject("http://tempuri.org/",
						"GetVersionDetails");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.setOutputSoapObject(request);
				envelope.dotNet = true;
				// The endpoint comes from system property fssai.version.url, falling back to the
				// built-in address; 20000 is the timeout in milliseconds.
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						System.getProperty("fssai.version.url", "https://service.example/webserviceN.asmx"), 20000);
				androidHttpTransport.call(SOAP_ACTION, envelope);

				// Response will be a soap object
				SoapFault fault = null;
				response = null;

				// A SOAP fault leaves response null, so the parsing below is skipped and both
				// fields keep whatever they already held.
				if (envelope.bodyIn instanceof SoapFault) {
					fault = (SoapFault) envelope.bodyIn;

				} else {
					response = (SoapObject) envelope.bodyIn;

				}

				if (response != null) {
					SoapObject s = (SoapObject) response.getProperty("GetVersionDetailsResult");
					// Each child of GetVersionDetailsResult overwrites both fields, so with
					// several entries only the last counts. With one entry, for example
					// LatestVersionNo "2.2" and CriticalUpdate "N", those two values stay.
					for (int j = 0; j < s.getPropertyCount(); j++) {
						SoapObject k = (SoapObject) s.getProperty(j);

						LatestVersionNo = k.getProperty("LatestVersionNo")
								.toString();
						CriticalUpdate = k.getProperty("CriticalUpdate")
								.toString();
						Log.e("555LatestVersionNo=", "" + LatestVersionNo);
						Log.e("555LatestVersionNo=", "" + CriticalUpdate);
					}

					// ksoap2 prints an empty element as "anyType{}", so that text is turned back
					// into null for the checks in onPostExecute and popupWindow.
					if (LatestVersionNo.equalsIgnoreCase("anyType{}")) {
						LatestVersionNo = null;
					}

					if (CriticalUpdate.equalsIgnoreCase("anyType{}")) {
						CriticalUpdate = null;
					}
				}

			} catch (Exception e) {
				// Any network or parsing error is only printed; the fields keep what was set
				// before the failure, and onPostExecute still runs.
				e.printStackTrace();
			}
			return inputStream;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(InputStream response) {
			super.onPostExecute(response);
			// The null check covers failed calls and empty values. Without it, a failed call would
			// compare against null. isAdded() skips the prompt once the user has left this screen,
			// as the fragment then has no activity to build it on.
			if (LatestVersionNo != null && isAdded()
					&& !versionName.equalsIgnoreCase(LatestVersionNo)) {
				// With versionName "2.1", a server value of "2.2" or of "2.0" both reach
				// popupWindow, since any mismatch counts.
				popupWindow();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Making the root view focusable and focused lets it receive the key events the back
		// handling below depends on.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Reacting only to ACTION_UP gives one dialog per press; returning true for it
				// consumes the event, so the activity's own back handling does not run.
				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_BACK) {

					// The stored complaint draft is reset before the dialog appears, so it is
					// cleared whether the user then exits or cancels. The pending flag "No" also
					// stops the resume prompt.
					ReturningClass.setcheckFlag(getActivity(), "Y");
					ReturningClass.setpendingcheckFlag(getActivity(), "No");
					ReturningClass.setYourProblemDataPref(getActivity(), "");
					ReturningClass.setCategoryCodeDataPref(getActivity(), "");
					ReturningClass.setPrimaryConcernDataPref(getActivity(), "");
					ReturningClass.setCompany_nameDataPref(getActivity(), "");
					ReturningClass.setLicNoDataPref(getActivity(), "");
					ReturningClass.setProductCategory(getActivity(), "Select");
					ReturningClass.setCategoryDescription(getActivity(), "");
					ReturningClass.setradioButtonDataPref(getActivity(), "");
					ReturningClass.setMyStatePref(getActivity(), "");
					ReturningClass.setMyCityPref(getActivity(), "");
					ReturningClass.setMyAddressPref(getActivity(), "");
					ReturningClass.setimageStringDataPref(getActivity(), "");
					ReturningClass.setYourProblemDataPref(getActivity(), "");
					ReturningClass.setPrimaryConcern(getActivity(), "");
					ReturningClass.setflag1(getActivity(), "NN");
					ReturningClass.setflag(getActivity(), "Not");
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							getActivity());
					alertDialogBuilder.setTitle("Food Safety Connect, FSSAI");
					alertDialogBuilder.setMessage(
							"Do you want to exit from application?").setCancelable(
							false);
					// Here the positive button is Cancel and only closes the dialog; the negative
					// button Ok ends the whole process with System.exit(0).
					alertDialogBuilder.setPositiveButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
					alertDialogBuilder.setNegativeButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									System.exit(0);
								}
							});
					AlertDialog alert = alertDialogBuilder.create();
					alert.show();
					return true;
				} else {
					return false;
				}
			}
		});
	}
}
