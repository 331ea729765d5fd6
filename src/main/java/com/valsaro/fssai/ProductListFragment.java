/*
 * Lets the user enter a brand or company name and, for category code "01", pick a food group from
 * a fixed list, then stores those choices and moves on to WhereScreenFragment. onCreateView reads
 * CategoryCode from the fragment arguments, starts ProductGroupListTask to fill the group list,
 * and wires the back, select and submit buttons. Submit runs AddProduct, which saves the entries
 * through ReturningClass and replaces the fragment in frame_container. Back, from the button or
 * the hardware key, returns to AddProductFragment with the same category code. Values saved by
 * ReturningClass are put back into the fields when its flag reads "Yes".
 */
package com.valsaro.fssai;

import LocalStorage.ReturningClass;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ProductListFragment extends Fragment {
	EditText description,editTextLicenseNumber,editTextBrandName;
	TextView categorydescription,productCategory;
	AlertDialogManager alert;
	Button select,back,submit,buttonGetDate,buttonPrimaryConcern,buttonProduct,buttonBrand;
	String productGroupName;
	int selectedId;
	/**
	 * Food groups for the select dialog, filled by ProductGroupListTask.onPostExecute; the
	 * ArrayAdapter labels each entry through ProductGroup.toString.
	 */
	private ArrayList<ProductGroup> array;
	private ArrayList<Product> arrayProduct;
	private ArrayList<Brand> arrayBrand;
	private ArrayList<String> arr; 	RelativeLayout served_second;
	ImageView secondScreen,imageView9;
	TipWindow  tipWindow ;
	 //ProgressDialog
	ProgressDialog dialog1,dialog2,dialog21,dialog22;
	/**
	 * group_name and productGroupId hold the last pick from the select dialog and stay null until
	 * one is made; CategoryCode comes from the arguments and decides every category branch; status
	 * is set by AddProduct.
	 */
	String  group_name,productName,productCode,brandCode,productGroupId,
	jsonStringProductGroup,jsonStringProductList,jsonStringBrandList,status,CategoryCode,valuefromback,brandName,additionalString;
	/**
	 * Rebuilt before each navigation so the next fragment gets this fragment's CategoryCode.
	 */
	Bundle args;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_product_list,
				container, false);
		 ActionBar actionBar = getActivity().getActionBar();
	     actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar));
	     actionBar.setTitle("FSSAI");
	     actionBar.setIcon(R.drawable.ic_drawer);
		served_second =  (RelativeLayout)rootView.findViewById(R.id.served_second);
		imageView9 = (ImageView)rootView.findViewById(R.id.imageView9);
		tipWindow = new TipWindow(getActivity());
		 ImageView img1 = (ImageView)rootView.findViewById(R.id.img1);
		 editTextBrandName = (EditText) rootView.findViewById(R.id.editTextBrandName);
		 // Only "01" and "02" have their own branches below; any other code follows the "02" path
		 // when navigating and leaves the select button in its layout state.
		 CategoryCode = getArguments().getString("CategoryCode");
		 // array is assigned further down, but onPostExecute runs on the main thread after
		 // onCreateView returns, so the list exists by the time it is filled.
		 new ProductGroupListTask().execute();
		 // Both branches set the same white background; the only difference is that img1 is hidden
		 // for any code other than "01".
		 if(CategoryCode.equals("01"))
			{
			 served_second.setBackgroundColor(Color.WHITE);
			}
			else
			{
				served_second.setBackgroundColor(Color.WHITE);
				   img1.setVisibility(View.GONE);
			} 
		
		 productCategory = (TextView) rootView.findViewById(R.id.productCategory);
		 select = (Button) rootView.findViewById(R.id.select);
		 categorydescription = (TextView) rootView.findViewById(R.id.productCategoryOther);
		 description = (EditText) rootView.findViewById(R.id.description);
		 back=   (Button) rootView.findViewById(R.id.back);
		 back.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					AddProductFragment frag = new AddProductFragment();
					args = new Bundle();
					// Any code other than "01" is passed back as "02".
					if(CategoryCode.equals("01"))
					{
						 args.putString("CategoryCode", "01");
						 
					}
					else{
						 args.putString("CategoryCode", "02");
					}
					 // Only this on-screen back path sets flag1; the hardware back key in onResume
					 // does not.
					 ReturningClass.setflag1(getActivity(), "YY");
					 frag.setArguments(args);
					 final FragmentManager fragmentManager = getFragmentManager();
					 fragmentManager.beginTransaction().replace(R.id.frame_container, frag).commit();	
					}
			});
		 if(CategoryCode.equals("01"))
		 {
			 select.setVisibility(View.VISIBLE);
		 }
		 else if(CategoryCode.equals("02"))
		 {
			 select.setVisibility(View.GONE);
			 productCategory.setVisibility(View.GONE);
		 }
		 select.setOnClickListener(new View.OnClickListener() {
			   
				@Override
				public void onClick(View v) {
					 final ArrayAdapter<ProductGroup> adp2 = new ArrayAdapter<ProductGroup>(getActivity(),
			           android.R.layout.select_dialog_singlechoice,array);
					 // alert is only assigned later in onCreateView, which is fine because this
					 // listener can only fire after the view is shown.
					 alert.add(getActivity(),adp2,"Select Food Category");
					  AlertDialog.Builder b =  alert.builderSingle;
			        b.setAdapter(adp2, new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			        		// Items come from the adapter, so which indexes into array as filled
			        		// by ProductGroupListTask.
			        		group_name = adp2.getItem(which).productGroupName;
			        		productGroupId=adp2.getItem(which).productGroupCode;
			        		select.setSelected(true);
			        		// "Other" matches the last entry of the embedded group list and is the
			        		// only choice that shows the free-text description fields.
			        		if(group_name.equals("Other")){
			        			select.setText(group_name);
			        			categorydescription.setVisibility(View.VISIBLE);
			        			description.setVisibility(View.VISIBLE);
			        			 }
			        		else{
			        			select.setText(group_name);
			        			categorydescription.setVisibility(View.GONE);
			        			description.setVisibility(View.GONE);
			        			select.setSelected(true);
			        		}
			        		
			        	}
			    	});
			        b.show();
			    }
			});
		 alert = new AlertDialogManager();
		 array = new ArrayList<ProductGroup>();
		 dialog1 = new ProgressDialog(getActivity());
		 dialog2 = new ProgressDialog(getActivity());
		 dialog22 = new ProgressDialog(getActivity());
		 dialog21 = new ProgressDialog(getActivity());
		 submit=(Button)rootView.findViewById(R.id.submit);
         submit.setOnClickListener(new View.OnClickListener() {                         
			@Override public void onClick(View v) {
				if(CategoryCode.equals("01"))
				{
					// A select button still reading "Select" counts as no category chosen; picking
					// a group or restoring a saved value replaces that text.
					if(editTextBrandName.getText().toString().trim().length() == 0 ||  select.getText().equals("Select"))
					{
						 Toast.makeText(getActivity(), "Please Enter Brand / Company Name and Product Category",Toast.LENGTH_LONG)
							.show();
					}
					else
					{
						// Disabled before the task starts so a second tap cannot queue another
						// AddProduct while the first is pending.
						submit.setEnabled(false);
							 new AddProduct().execute();
						
					}
				}
				else if(CategoryCode.equals("02"))
				{
					// For "02" the category picker is hidden, so only the brand name is required.
					if(editTextBrandName.getText().toString().trim().length() == 0 )
					{
						 Toast.makeText(getActivity(), "Please Enter Brand / Company Name ",Toast.LENGTH_LONG)
							.show();
					}
					else
					{
						submit.setEnabled(false);
						 new AddProduct().execute();
					}
				}
			}
		});
         // Restores the brand, category label and description saved by an earlier AddProduct run,
         // so returning to this screen shows the previous entries.
         if(ReturningClass.getflag(getActivity()).equals("Yes"))
			{
         editTextBrandName.setText(ReturningClass.getCompany_nameDataPref(getActivity()).toString());
         select.setText(ReturningClass.getVal(getActivity()).toString());
         description.setText(ReturningClass.getCategoryDescription(getActivity()).toString());
			}
		 // Keeps this fragment instance, and the fields and list it holds, across activity
		 // recreation such as rotation.
		 setRetainInstance(true);
		return rootView;
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // The root view must be focusable and hold focus, or it never receives the key events the
	    // listener below handles.
	    this.getView().setFocusableInTouchMode(true);
	    this.getView().requestFocus();
	    this.getView().setOnKeyListener(new View.OnKeyListener() {
	        @Override
	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	            // Acts only on key release, so a single back press triggers one replace; returning
	            // true consumes the event so the activity does not handle it too.
	            if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
	                    /*initialize the fragment*/
	                    AddProductFragment frag = new AddProductFragment();
	                    args = new Bundle();
	                    if(CategoryCode.equals("01"))
	    				{
	    					 args.putString("CategoryCode", "01");
	    					 
	    				}
	    				else{
	    					 args.putString("CategoryCode", "02");
	    				}
	                    frag.setArguments(args);
	                    final FragmentManager fragmentManager = getFragmentManager();
	    				 fragmentManager.beginTransaction().replace(R.id.frame_container, frag).commit();	
	                return true;
	            } else {
	                return false;
	            }
	        }
	    } );
	}
	class ProductGroupListTask extends AsyncTask<Void, Void, InputStream> {
		/**
		 * Created when the task is constructed, which happens on the main thread inside
		 * onCreateView.
		 */
		ProgressDialog dialog = new ProgressDialog(getActivity());
@Override
protected void onPreExecute() {
	super.onPreExecute();
	dialog.setTitle("Please wait...");
	dialog.setMessage("Data Loading");
	// Not cancelable, so the user cannot dismiss it before the group list is parsed.
	dialog.setCancelable(false);
	dialog.show();
}
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
@Override
protected InputStream doInBackground(Void... params) {
		// Sets a StrictMode policy on this worker thread only; the main thread's policy is
		// unchanged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectNetwork().detectAll().build();
		StrictMode.setThreadPolicy(policy);

	    // The group list is embedded here as JSON: 18 entries, each with GroupName and GroupCode,
	    // with "Other" last.
	    jsonStringProductGroup = "{\"GroupTypes\":[{\"GroupName\":\"Dairy products and analogues\",\"GroupCode\":\"09\"},{\"GroupName\":\"Fats and oils, and fat emulsions\",\"GroupCode\":\"10\"},{\"GroupName\":\"Edible ices, including sorbet\",\"GroupCode\":\"11\"},{\"GroupName\":\"Fruits and vegetables\",\"GroupCode\":\"12\"},{\"GroupName\":\"Confectionery\",\"GroupCode\":\"13\"},{\"GroupName\":\"Cereals and cereal products\",\"GroupCode\":\"14\"},{\"GroupName\":\"Bakery products\",\"GroupCode\":\"15\"},{\"GroupName\":\"Meat and meat products, including poultry and game\",\"GroupCode\":\"16\"},{\"GroupName\":\"Fish and fish products\",\"GroupCode\":\"17\"},{\"GroupName\":\"Eggs and egg products\",\"GroupCode\":\"18\"},{\"GroupName\":\"Sweeteners, including honey\",\"GroupCode\":\"19\"},{\"GroupName\":\"Salts, spices, soups, sauces, salads and protein products\",\"GroupCode\":\"20\"},{\"GroupName\":\"Foodstuffs intended for particular nutritional uses\",\"GroupCode\":\"21\"},{\"GroupName\":\"Beverages, excluding dairy products\",\"GroupCode\":\"22\"},{\"GroupName\":\"Ready-to-eat savouries\",\"GroupCode\":\"23\"},{\"GroupName\":\"Prepared Foods\",\"GroupCode\":\"24\"},{\"GroupName\":\"Substances added to food\",\"GroupCode\":\"28\"},{\"GroupName\":\"Other\",\"GroupCode\":\"27\"}]}";

		// The result is not used; onPostExecute reads jsonStringProductGroup from the enclosing
		// fragment instead.
		return null;
	}
@SuppressLint("NewApi")
@Override
protected void onPostExecute(InputStream result) {
super.onPostExecute(result);
dialog.dismiss();
JSONObject obj;

// Cleared first so running the task again replaces the list rather than appending a second copy.
array.clear();
// A parse error is only logged, leaving array holding whatever groups were added before the
// failure.
try {
obj = new JSONObject(jsonStringProductGroup);
JSONArray groupTypes = obj.getJSONArray("GroupTypes");
for(int i=0; i<groupTypes.length();i++){
JSONObject category = (JSONObject)groupTypes.get(i);
ProductGroup group = new ProductGroup();
group.productGroupName = category.getString("GroupName");
group.productGroupCode = category.getString("GroupCode");
array.add(group);

}

} catch (JSONException e) {
e.printStackTrace();
}catch (Exception e) {
e.printStackTrace();
}


}
}
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class AddProduct extends AsyncTask<Void, Void, InputStream> 
{
@SuppressLint("NewApi")
@Override protected void onPreExecute() {
super.onPreExecute();
}
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@Override protected InputStream doInBackground(Void... params) {
// Always "0", so onPostExecute always takes the save-and-navigate path.
status ="0";
return null;

}
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@Override protected void onPostExecute(InputStream result) {
super.onPostExecute(result); 
if(status.equals("0")){ 
	ReturningClass.setCompany_nameDataPref(getActivity(), editTextBrandName.getText().toString());
	// The product category code is stored only when the flag reads "Not", ignoring case; for "02"
	// the picker is hidden, so productGroupId is null unless a group was chosen earlier.
	if (ReturningClass.getflag(getActivity()).equalsIgnoreCase("Not")) 
		{
		ReturningClass.setProductCategory(getActivity(), productGroupId);
		}
	 ReturningClass.setVal(getActivity(), select.getText().toString());
	 ReturningClass.setCategoryDescription(getActivity(), description.getText().toString());
	{
		WhereScreenFragment frag = new WhereScreenFragment();
		  final FragmentManager fragmentManager = getFragmentManager();
		  final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		  args = new Bundle();
		  // Same mapping as the back paths: "01" passes through, anything else becomes "02".
		  if(CategoryCode.equals("01"))
			{
				 args.putString("CategoryCode", "01");
				 
			}
			else{
				 args.putString("CategoryCode", "02");
			}
			 
		  frag.setArguments(args);

		  fragmentTransaction.replace(R.id.frame_container, frag);
		  fragmentTransaction.commit();
	}
	
	}
// All four dialogs are created in onCreateView, so they are non-null whenever this runs.
dialog1.cancel();
dialog2.cancel();
dialog22.cancel();
dialog21.cancel();
} }
/**
 * One food group entry; toString returns the name, which becomes the label in the select dialog.
 */
class ProductGroup {
	String productGroupCode,productGroupName;
	public String toString() {
		return productGroupName;
	}
	public String  getProductGroupId() {
		// Returns the enclosing fragment's productGroupId, the last group chosen, not this entry's
		// productGroupCode.
		return productGroupId;
	}
}
/**
 * Item type for the arrayProduct list; toString returns the product name for display.
 */
class Product {
	String productCode,productName;
	public String toString() {
		return productName;
	}
	public String getProductCode(){
		return productCode;
	}
}
/**
 * Item type for the arrayBrand list; toString returns the brand name, and the getters expose the
 * code, phone and mail fields.
 */
class Brand {
	String brandCode,brandPhoneNo,brandMailId,brandName;
	public String toString() {
		return brandName;
	}
	public String getBrandCode() {
		return brandCode;
	}
	public String getBrandPhoneNo() {
		return brandPhoneNo;
}
	public String getBrandMailId() {
		return brandMailId;
}
}
}
