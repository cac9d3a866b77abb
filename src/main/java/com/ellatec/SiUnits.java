package com.ellatec;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**This class shows the si-base-units and the derived units
 * in two tabs, each with a spinner to select the shown table.
 */
public class SiUnits extends Activity implements ActionBar.TabListener,AdapterView.OnItemSelectedListener{
	/**
	 * 0 is the base-units tab and 1 the derived-units tab. onItemSelected uses this value to pick
	 * the image range.
	 */
	private int tabPosition=0;
	private int baseUnitPosition=0;
	private int derivedUnitPosition=0;
	private ImageView imageView;
	private Spinner subtypeSpinner;
	/**
	 * Keys 0-2 are base-unit images and keys 3-6 are derived-unit images. Derived spinner
	 * positions are offset by 3.
	 */
	@SuppressWarnings("rawtypes") 
	private final HashMap imagePaths=new HashMap();//Maps the integer position to the image path in the assets folder
	/**Loads an image from the 'assets' folder*/
	private Bitmap loadAssetBitmap(String pString)throws IOException{
		// Every failure, including a null decode, leaves as an IOException. Callers therefore get
		// either a bitmap or an exception.
		Bitmap bitmap=null;
		InputStream stream;
		try{
			BitmapFactory.Options opt=new BitmapFactory.Options();
			opt.inPurgeable=true;
			stream=getApplicationContext().getResources().getAssets().open(pString);//GET ASSETS FOLDER
			bitmap=BitmapFactory.decodeStream(stream,null,opt);
			stream.close();
			if(bitmap==null){
				throw new IOException("File cannot be opened: It's value is null");
			}
		}
		catch(IOException ex){
			throw new IOException("File cannot be opened: "+ex.getMessage());
		}
		return bitmap;
	}
	/**------------------------------MENU SPINNER SELECT BASE UNITS------------------------------*/
	/**If the base units tab is selected, this method loads the spinner with the base unit entries*/
	private void setupBaseUnitSpinner(){
		ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this, R.array.siunitsbaseunitssubmenuarray,
		android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Both tabs share one spinner, so setting the adapter replaces the other tab's entries.
		subtypeSpinner.setAdapter(adapter);
		subtypeSpinner.setOnItemSelectedListener(this);
		showBaseUnitImage(Integer.valueOf(0));
	}
	/**Shows a base unit image if clicked*/
	private void showBaseUnitImage(int pInputId){
		Bitmap bitmap=null;
		try{
			// Base positions equal the keys. For example, position 2 loads the base
			// dimension-symbol image.
			bitmap=loadAssetBitmap((String)imagePaths.get(Integer.valueOf(pInputId)));}
		catch(IOException ex){
			ex.printStackTrace();
		}
		imageView.setImageBitmap(bitmap);
	}
	/**------------------------------MENU SPINNER SELECT DERIVED UNITS------------------------------*/
	private void setupDerivedUnitSpinner(){
		ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this, R.array.siunitsderivedunitssubmenuarray,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subtypeSpinner.setAdapter(adapter);
		subtypeSpinner.setOnItemSelectedListener(this);
		// Passes 3, which reads key 3+3=6, the derived dimension-symbol image.
		showDerivedUnitImage(Integer.valueOf(3));
	}
	private void showDerivedUnitImage(int pInputId){
		Bitmap bitmap=null;
		try{
			// Position p reads key 3+p. Position 0 gives key 3 (symbol), and position 3 gives key
			// 6 (dimension symbol).
			bitmap=loadAssetBitmap((String)imagePaths.get(Integer.valueOf(3+pInputId)));}
		catch(IOException ex){
			ex.printStackTrace();
		}
		imageView.setImageBitmap(bitmap);
	}
	private void selectSubtypeTab(int pPosition){
		// Positions other than 0 and 1 change nothing.
		if(pPosition==0){setupBaseUnitSpinner();}
		if(pPosition==1){setupDerivedUnitSpinner();}
	}
	@SuppressWarnings("unchecked")
	@Override public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siunits);
		//Base units in image
		imagePaths.put(0, "drawable/sibaseunitsunitsymbol.png");//Base units unit innerpic
		imagePaths.put(1, "drawable/sibaseunitsquantity.png");//Quantity innerpic
		imagePaths.put(2, "drawable/sibaseunitsdimensionsymbol.png");//Dimension symbol innerpic
		//Derived units in image
		imagePaths.put(3, "drawable/siderivedunitssymbol.png");//Derived units symbol innerpic
		imagePaths.put(4, "drawable/siderivedunitsquantity.png");//Quantity innerpic
		imagePaths.put(5, "drawable/siderivedunitsrelationship.png");//Relationship innerpic
		imagePaths.put(6, "drawable/siderivedunitsdimensionsymbol.png");//Dimension symbol innerpic
		
		//Set inner pic view
		imageView=(ImageView)findViewById(R.id.siunitsview);
		//Set subtype spinner
		subtypeSpinner=(Spinner)findViewById(R.id.siunitsselectsubtype);
		final ActionBar actionBar=getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		//Add tabs
		ActionBar.Tab theBaseUnits=actionBar.newTab();
		ActionBar.Tab theDerivedUnits=actionBar.newTab();
		//Creating the tabs
		theBaseUnits.setText("BASE UNITS");
		theDerivedUnits.setText("DERIVED UNITS");
		theBaseUnits.setTabListener(this);
		theDerivedUnits.setTabListener(this);
		// addTab on an empty action bar selects that tab and calls onTabSelected at once. So
		// imagePaths, imageView and subtypeSpinner must already be set above.
		actionBar.addTab(theBaseUnits);
		actionBar.addTab(theDerivedUnits);
	}
	@Override public void onItemSelected(AdapterView parent,View view,int position,long id){
		// Both checks compare the same spinner, so tabPosition alone decides between the base and
		// derived range.
		if((parent.getId()==subtypeSpinner.getId())&&(tabPosition==0)){
			baseUnitPosition=position;
			showBaseUnitImage(baseUnitPosition);
           }
		if((parent.getId()==subtypeSpinner.getId())&&(tabPosition==1)){
			derivedUnitPosition=position;
			showDerivedUnitImage(derivedUnitPosition);
		}
	}
	@Override public void onNothingSelected(AdapterView parent){}
	@Override protected void onStop(){
		ButtonReleaser releaser=new ButtonReleaser();
		View image=findViewById(R.id.siunitsview);
		// Runs on every stop, before the superclass handling. System.gc() only requests a
		// collection.
		releaser.release(image);
		System.gc();
		super.onStop();
	}
	@Override public void onTabReselected(ActionBar.Tab tab,FragmentTransaction fragment){
		// Reselecting a tab rebuilds the spinner adapter and reloads that tab's starting image.
		tabPosition=tab.getPosition();
		selectSubtypeTab(tabPosition);
	}
	@Override public void onTabSelected(ActionBar.Tab tab,FragmentTransaction fragment){
		tabPosition=tab.getPosition();
		selectSubtypeTab(tabPosition);
	}
	@Override public void onTabUnselected(ActionBar.Tab tab,FragmentTransaction fragment){}
}
