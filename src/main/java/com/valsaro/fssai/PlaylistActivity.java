/*
 * Shows the video list returned by the GetVideoDetails SOAP service. onCreateView starts
 * GetPlayList, which parses each result item into a PendingApps row on a worker thread and hands
 * the rows to the UI thread in onPostExecute. The ListView shows them through PendingAdapterTwo,
 * which wraps the array field. A tap starts MainActivity with the tapped row's VideoId, and the
 * back key replaces this screen with a new HomeFragment. The loading dialog is shared with
 * onDestroyView through the dialog field.
 */
package com.valsaro.fssai;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PlaylistActivity extends Fragment  {
	
	private ListView listView;
	/**
	 * The list the adapter reads; it is changed only on the UI thread, in onPostExecute, so
	 * positions in click events match it.
	 */
	private List<PendingApps> array;
	private PendingAdapterTwo adapter;
	SoapObject response = null;
	private static final String SOAP_ACTION = "http://tempuri.org/GetVideoDetails";
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "GetVideoDetails";
	/**
	 * Read once when the class loads, from system property fssai.video.url or else the built-in
	 * default.
	 */
	private static final String URL=System.getProperty("fssai.video.url", "http://203.0.113.10/cms/services/service.asmx");
	ProgressDialog dialog;
	String s, jsonString;
	ListView listViewProduct;
	FragmentManager fragmentManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.playlist_layout, container, false);
		listView = (ListView) rootView.findViewById(R.id.listView1);
		array = new ArrayList<PendingApps>();
		ActionBar actionBar = getActivity().getActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar));
		actionBar.setTitle("Fssai");
		actionBar.setIcon(R.drawable.ic_drawer);
		// The task fills its own list in the background. onPostExecute moves the rows into the
		// list the adapter wraps, on the UI thread, and calls notifyDataSetChanged.
		new GetPlayList().execute();
		adapter = new PendingAdapterTwo(getActivity(), array);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// The clicked position indexes array directly, since the adapter's count is that
				// list's size.
				Intent i = new Intent(getActivity(), MainActivity.class);
				s = array.get(position).VideoId;			
				i.putExtra("videoId", s);				
				startActivity(i);
			}
		});	
		setHasOptionsMenu(true);
		return rootView;
	}
	
	class GetPlayList extends AsyncTask<Void, Void, InputStream> {
		/**
		 * Built when the task is constructed, so getActivity() must return the attached activity
		 * then, as it does inside onCreateView.
		 */
		ProgressDialog dialog = new ProgressDialog(getActivity());
		/**
		 * Rows parsed on the worker thread collect here, apart from the adapter's list, until
		 * onPostExecute copies them across.
		 */
		List<PendingApps> rows = new ArrayList<PendingApps>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setTitle("Please wait...");
			dialog.setMessage("Data Loading");
			dialog.setCancelable(false);
			dialog.show();
			// Kept by the fragment, which dismisses it when its view goes.
			PlaylistActivity.this.dialog = dialog;

		}

		@SuppressLint("NewApi")
		@Override
		protected InputStream doInBackground(Void... params) {
			InputStream inputStream = null;
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectNetwork().detectAll().build();
			StrictMode.setThreadPolicy(policy);
			try {
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.setOutputSoapObject(request);
				envelope.dotNet = true;
				// 20000 is the timeout in milliseconds.
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 20000); // TIME OUT
				androidHttpTransport.call(SOAP_ACTION, envelope);

				// Response will be a soap object
				SoapFault fault = null;
				response = null;
				// A fault leaves response null, so no rows are parsed and the list stays empty.
				if (envelope.bodyIn instanceof SoapFault) {
					fault = (SoapFault) envelope.bodyIn;

				} else {
					response = (SoapObject) envelope.bodyIn;
				}
				if(response!=null){
					SoapObject s=(SoapObject) response.getProperty("GetVideoDetailsResult");
					// Each child of GetVideoDetailsResult becomes one row, with VideoName as title
					// and VideoDesc as description; three children give three rows in server
					// order.
					for (int j = 0; j < s.getPropertyCount(); j++) {
						SoapObject k=(SoapObject) s.getProperty(j);
                       
                        PendingApps pending=new PendingApps();
                        pending.VideoId= k.getProperty("VideoId").toString();
                        pending.Title=k.getProperty("VideoName").toString();
                        pending.Description=k.getProperty("VideoDesc").toString();
                        pending.VideoImage=k.getProperty("VideoImage").toString();
                      
                        rows.add(pending);
					}
				}
			} catch (Exception e) {
				// An error partway through keeps the rows already added, so onPostExecute still
				// shows that partial list.
				e.printStackTrace();
				Log.e("Error", e.toString());
			}
			return inputStream;
		}
		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(InputStream response) {
			super.onPostExecute(response);
			// Runs on the UI thread: the dialog closes, then the rows join the adapter's list and
			// notifyDataSetChanged redraws it.
			dialog.cancel();
			array.addAll(rows);
			adapter.notifyDataSetChanged();

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A load still running when the screen goes must not leave its dialog on the old window.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onResume () {
	     super.onResume();
	     this.getView().setFocusableInTouchMode(true);
	     this.getView().requestFocus();
	     this.getView().setOnKeyListener( new View.OnKeyListener()
	    {
	        @Override
	        public boolean onKey( View v, int keyCode, KeyEvent event )
	        {

	            // On release of the back key, a new HomeFragment is built, which runs its
	            // connectivity and version checks again; returning true keeps the activity from
	            // handling the key as well.
	            if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
	            {
	            	Fragment fragment = new HomeFragment();
					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					fragmentTransaction.replace(R.id.frame_container, fragment);
					fragmentTransaction.commit();		

	                return true;
	            }
	            return false;
	        }
	    });
	}
}
