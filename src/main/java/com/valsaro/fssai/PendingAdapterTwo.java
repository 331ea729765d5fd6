/*
 * Adapts a caller-owned list of PendingApps to list rows, showing each entry's Title and
 * Description in a playlist_row layout.
 */
package com.valsaro.fssai;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class PendingAdapterTwo extends ArrayAdapter<PendingApps>{
	private Context context;
	private List<PendingApps> array;

	public PendingAdapterTwo(Context context, List<PendingApps> objects) {
		// No objects go to the base class, so its own list stays empty; getCount and getView read
		// the kept list instead, and the owner must call notifyDataSetChanged after changing it.
		super(context, android.R.layout.simple_list_item_1);
		this.context = context;
		this.array = objects;
	}

	@Override
	public int getCount() {
		return array.size(); 
	}

	
	 @Override
	    public View getView(final int position, View convertView, ViewGroup parent)
	    {
		 // context must be an Activity; each call inflates a fresh row and ignores convertView.
		 Activity activity = (Activity) context; 
	      LinearLayout row = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.playlist_row, null);
	      TextView textView1 = (TextView) row.findViewById(R.id.textView1); 
	      TextView textView2 = (TextView) row.findViewById(R.id.textView2); 
	      ImageView imageView1 = (ImageView) row.findViewById(R.id.imageView1); 
	      PendingApps pendingApplication = array.get(position);
	      textView1.setText(pendingApplication.Title);
	      textView2.setText(pendingApplication.Description);
	      return row;
	    }


	
}
