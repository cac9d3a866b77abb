/*
 * Shows a list of physical constant names. When a name is tapped, it looks up the constant's
 * display symbol and stores it in the default shared preferences with a flag. It then frees the
 * row image and brings the calculator activity forward. onCreate must fill the symbol map before
 * any click arrives. The header entry "physics_text" has no symbol and is skipped, and the menu
 * key opens a hint dialog instead of the default handling.
 */
package com.ellatec;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.calcthree.R;
import com.lordavel.ButtonReleaser;
import com.lordavel.CalculatorThree;

import java.util.HashMap;

/**This is the physical constants class of the calculator. Selecting a physical constant
 * in the list sends the constant to the calculator. 
 */
public class PhysicalConstantsListMenu extends ListActivity implements AdapterView.OnItemClickListener{
	/**These are the names of the physical constants in the list*/
	static final String[] constantNames = new String[] {"physics_text","atomic_mass_unit","atomic_unit_of_charge",
		   "avogadro_constant","bohr_magneton","bohr_radius","bolzmann_constant","characteristic_impedance_of_vacuum",
		   "compton_wavelenght","conductance_quantum",
		   "electric_constant","electron_magnetic_moment","electron_mass","electron_radius",
		   "faraday_constant","fine_structure_constant","first_radiation_constant",
		   "magnetic_constant","magnetic_flux_quantum","molar_gas_constant","molar_volume_of_ideal_gas",
		   "muon_magnetic_moment","muon_mass","neutron_compton_vawelength","neutron_magnetic_moment","neutron_mass","newtonian_constant_of_gravitation",
		   "nuclear_magneton","one_atmosphere","plancks_constant","plancks_constant_rationalized",
		   "proton_compton_wavelength","proton_gyramagnetic_ratio","proton_magnetic_moment","proton_mass","rydberg_constant","second_radiation_constant",
		   "speed_of_light","standard_acceleration_of_gravity","stefan_boltzmann_constant",
	};
	/**
	 * Keys match the entries of constantNames except "physics_text"; a name with no entry here
	 * makes get return null, and that null is what gets sent on.
	 */
	@SuppressWarnings("rawtypes") private final HashMap constantSymbols=new HashMap();//This hashmap maps the constants to a corresponding symbol
	/**This method frees/Destroys the constant image to avoid out of memory*/
	private void releaseConstantImage(){
		// Looks up a view carrying the row image id in the current layout and hands it to
		// ButtonReleaser; System.gc then asks the runtime to reclaim the freed bitmap memory.
		ButtonReleaser releaser=new ButtonReleaser();
		
		View image=findViewById(R.id.constantbutton);
		releaser.release(image);
		System.gc();
	}
	/**This method sends the selected constant to the calculator screen*/
	private void sendConstantToCalculator(String pConstantClicked){
		// The symbol travels through the default SharedPreferences rather than intent extras:
		// CONSTANT_EXISTS marks that a value is waiting and CONSTANT_VALUE holds the symbol, for
		// example "c." for speed_of_light.
		Intent calculatorIntent=new Intent(PhysicalConstantsListMenu.this, CalculatorThree.class);
		SharedPreferences physicalConstantsPreferences=PreferenceManager.getDefaultSharedPreferences(PhysicalConstantsListMenu.this);
		SharedPreferences.Editor physicalConstantsPreferencesEditor=physicalConstantsPreferences.edit();
		physicalConstantsPreferencesEditor.putBoolean("CONSTANT_EXISTS",true);
		physicalConstantsPreferencesEditor.putString("CONSTANT_VALUE", pConstantClicked);
		// commit writes synchronously, so both values are stored before startActivity hands
		// control to the calculator.
		physicalConstantsPreferencesEditor.commit();
		// The image is released before leaving, so its bitmap can be reclaimed while the
		// calculator is in front.
		releaseConstantImage();
		calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);//Dont animate list to calculator
		calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//Bring an existing calculator to the front
		startActivity(calculatorIntent);
	}
	@SuppressWarnings("unchecked")
	@Override public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// The adapter gets the same names array, so parent.getItemAtPosition in onItemClick
		// returns these raw names, which are the keys of constantSymbols.
		setListAdapter(new PhysicalConstantsAdapter(this,constantNames));//Change listAdapter
		
		// The activity is its own click listener, which routes taps to onItemClick below.
		getListView().setOnItemClickListener(this);
		
		//Constants with symbols
		constantSymbols.put("atomic_mass_unit","1u");constantSymbols.put("atomic_unit_of_charge","e.");
		constantSymbols.put("avogadro_constant","NA");constantSymbols.put("bohr_magneton","\u00b5B");
		constantSymbols.put("bohr_radius", "a0");constantSymbols.put("bolzmann_constant", "k.");
		constantSymbols.put("characteristic_impedance_of_vacuum","Z0");constantSymbols.put("compton_wavelenght","\u03bbc.");
		
		constantSymbols.put("conductance_quantum","G0");constantSymbols.put("electric_constant", "\u03f50");
		constantSymbols.put("electron_magnetic_moment", "\u03bce");constantSymbols.put("electron_mass", "me");
		constantSymbols.put("electron_radius", "re.");constantSymbols.put("faraday_constant","F.");
		
		constantSymbols.put("fine_structure_constant", "\u03b1.");constantSymbols.put("first_radiation_constant", "c1");
		constantSymbols.put("magnetic_constant", "\u03bc0");constantSymbols.put("magnetic_flux_quantum", "\u03d50");
		constantSymbols.put("molar_gas_constant", "R.");constantSymbols.put("molar_volume_of_ideal_gas", "Vm");
		constantSymbols.put("muon_magnetic_moment", "\u03bc\u03bc");constantSymbols.put("muon_mass", "m\u00b5");
		constantSymbols.put("neutron_compton_vawelength", "\u03bbcn");constantSymbols.put("neutron_magnetic_moment", "\u03bcn");
		constantSymbols.put("neutron_mass", "mn");constantSymbols.put("newtonian_constant_of_gravitation","G.");
		constantSymbols.put("nuclear_magneton", "\u00b5N");constantSymbols.put("one_atmosphere", "atm");
		constantSymbols.put("plancks_constant", "h.");constantSymbols.put("plancks_constant_rationalized", "h/2pi");
		constantSymbols.put("proton_compton_wavelength","\u03bbcp");constantSymbols.put("proton_gyramagnetic_ratio","\u03b3p");
		constantSymbols.put("proton_magnetic_moment", "\u03bcp");constantSymbols.put("proton_mass", "mp");
		constantSymbols.put("rydberg_constant","R\u221e");constantSymbols.put("second_radiation_constant", "c2");
		constantSymbols.put("speed_of_light", "c.");constantSymbols.put("standard_acceleration_of_gravity", "g.");
		constantSymbols.put("stefan_boltzmann_constant", "\u03c3.");
		
	}
	@SuppressWarnings("unchecked")
	@Override public void onItemClick(AdapterView parent, View view, int position,long id){
		//Retrieve the selected item in the list
		String item=parent.getItemAtPosition(position).toString();	
		// "physics_text" is the header row at position 0; tapping it sends nothing and leaves the
		// screen as it is.
		if(item.equals("physics_text"))
			return;
		// Translates the tapped name into its symbol, so "electron_mass" is sent as "me".
		sendConstantToCalculator((String) constantSymbols.get(item));//Send symbol to calculator
	}
	@Override public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean retval;
		// On the menu key a hint dialog is shown and true is returned to consume the event; every
		// other key falls through to the default handling.
		if(keyCode==KeyEvent.KEYCODE_MENU){
			new AlertDialog.Builder(this)
			      .setTitle("Hint")
			      .setIcon(R.drawable.iconnew)
			      .setCancelable(true)
			      .setMessage("When selecting a constant in this list, the constant is sent to the calculator's screen. ")
			      .setPositiveButton("OK",new PhysicalConstantsDismissListener(PhysicalConstantsListMenu.this)).show();
			retval=true;}
		else{
			retval=super.onKeyDown(keyCode,event);}
		return retval;
	}
}
