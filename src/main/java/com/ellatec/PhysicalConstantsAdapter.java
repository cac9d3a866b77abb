/*
 * Builds a list where every row is a picture. Each label in the array passed to the constructor is
 * looked up in a fixed map of asset paths, and getView decodes that asset into a bitmap and puts
 * it in the row's ImageView. The constructor fills the map once, and getView reads it for each row
 * the list asks for, together with the label array kept from the constructor. Decoding goes
 * through loadBitmap, which turns both read failures and undecodable data into IOException, so
 * getView needs only one catch.
 */
package com.ellatec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.calcthree.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class PhysicalConstantsAdapter extends ArrayAdapter {
    private final Context context;
    /**
     * Same array given to the superclass, so the positions getView receives match indexes into it.
     */
    private final String[] labels;
    /**
     * Raw map from a label string to an asset path below the assets root; a lookup finds an entry
     * only when the label equals the key exactly, character for character.
     */
    private final HashMap imagePaths = new HashMap();

    /**
     * Opens the path through the AssetManager, so it is relative to the app's assets folder and
     * not to res/. BitmapFactory reports data it can't decode by returning null rather than
     * throwing, so that case is turned into an IOException here. Any IOException from open or
     * close is rethrown with the File cannot be opened prefix added to its message.
     */
    private Bitmap loadBitmap(String image) throws IOException {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            InputStream stream = context.getResources().getAssets().open(image);
            Bitmap bmp = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            if (bmp == null) {
                throw new IOException("File cannot be opened: It's value is null");
            }
            return bmp;
        } catch (IOException e) {
            throw new IOException("File cannot be opened: " + e.getMessage());
        }
    }

    /**
     * Hands the label array and the row layout to ArrayAdapter, keeps the context and labels for
     * getView, then registers one image path per label. A label with no entry here gets a null
     * path in getView.
     */
    public PhysicalConstantsAdapter(Context context, String[] labels) {
        super(context, R.layout.constantslist, labels);
        this.context = context;
        this.labels = labels;
        imagePaths.put("physics_text","physical_constants/physical_constants_top_text.png");
        imagePaths.put("atomic_mass_unit","physical_constants/atomic_mass_unit_kilogram_relationship.png");
        imagePaths.put("atomic_unit_of_charge","physical_constants/atomic_unit_of_charge.png");
        imagePaths.put("avogadro_constant","physical_constants/avogadro_constant.png");
        imagePaths.put("bohr_magneton","physical_constants/bohr_magneton.png");
        imagePaths.put("bohr_radius","physical_constants/bohr_radius.png");
        imagePaths.put("bolzmann_constant","physical_constants/bolzmann_constant.png");
        imagePaths.put("characteristic_impedance_of_vacuum","physical_constants/characteristic_impedance_of_vacuum.png");
        imagePaths.put("compton_wavelenght","physical_constants/compton_wavelength.png");
        imagePaths.put("conductance_quantum","physical_constants/conductance_quantum.png");
        imagePaths.put("electric_constant","physical_constants/electric_constant.png");
        imagePaths.put("electron_magnetic_moment","physical_constants/electron_magnetic_moment.png");
        imagePaths.put("electron_mass","physical_constants/electron_mass.png");
        imagePaths.put("electron_radius","physical_constants/electron_radius.png");
        imagePaths.put("faraday_constant","physical_constants/faraday_constant.png");
        imagePaths.put("fine_structure_constant","physical_constants/fine_structure.png");
        imagePaths.put("first_radiation_constant","physical_constants/first_radiation_constant.png");
        imagePaths.put("magnetic_constant","physical_constants/magnetic_constant.png");
        imagePaths.put("magnetic_flux_quantum","physical_constants/magnetic_flux_quantum.png");
        imagePaths.put("molar_gas_constant","physical_constants/molar_gas_constant.png");
        imagePaths.put("molar_volume_of_ideal_gas","physical_constants/molar_volume_of_ideal_gas.png");
        imagePaths.put("muon_magnetic_moment","physical_constants/muon_magnetic_moment.png");
        imagePaths.put("muon_mass","physical_constants/muon_mass.png");
        imagePaths.put("neutron_compton_vawelength","physical_constants/neutron_compton_wavelenght.png");
        imagePaths.put("neutron_magnetic_moment","physical_constants/neutron_magnetic_moment.png");
        imagePaths.put("neutron_mass","physical_constants/neutron_mass.png");
        imagePaths.put("newtonian_constant_of_gravitation","physical_constants/newtonian_constant_of_gravitation.png");
        imagePaths.put("nuclear_magneton","physical_constants/nuclear_magneton.png");
        imagePaths.put("one_atmosphere","physical_constants/one_atmosphere.png");
        imagePaths.put("plancks_constant","physical_constants/plancks_constant.png");
        imagePaths.put("plancks_constant_rationalized","physical_constants/plancks_constant_rationalized.png");
        imagePaths.put("proton_compton_wavelength","physical_constants/proton_compton_wavelenght.png");
        imagePaths.put("proton_gyramagnetic_ratio","physical_constants/proton_gyromagnetic_ratio.png");
        imagePaths.put("proton_magnetic_moment","physical_constants/proton_magnetic_moment.png");
        imagePaths.put("proton_mass","physical_constants/proton_mass.png");
        imagePaths.put("rydberg_constant","physical_constants/rydberg_constant.png");
        imagePaths.put("second_radiation_constant","physical_constants/second_radiation_constant.png");
        imagePaths.put("speed_of_light","physical_constants/speed_of_light_in_vacuum.png");
        imagePaths.put("standard_acceleration_of_gravity","physical_constants/standard_acceleration_of_gravity.png");
        imagePaths.put("stefan_boltzmann_constant","physical_constants/stefan_boltzmann_constant.png");
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row from constantslist with attachToRoot false, because the
        // ListView adds the returned view to its parent itself.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.constantslist, parent, false);
        String labelName = labels[position];
        ImageView imageView = (ImageView) rowView.findViewById(R.id.constantbutton);
        
        Bitmap bitmap = null;
        try {
            // Goes from label to path to bitmap: for example the label avogadro_constant maps to
            // physical_constants/avogadro_constant.png, which is decoded from assets.
            bitmap = loadBitmap((String)imagePaths.get(labelName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If loading failed, bitmap is still null here, so the row is shown with an empty image
        // instead of throwing.
        imageView.setImageBitmap(bitmap);
      
        return rowView;
    }
}
