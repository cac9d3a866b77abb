package com.ellatec;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.calcthree.R;

import java.io.IOException;
import java.io.InputStream;

/**This is the si-prefix activity, which just reads
 * an image and puts it on the screen
 */
public class SiPrefix extends Activity{
	/**This method loads the image from asset folder*/
	private Bitmap loadAssetBitmap(String pString)throws IOException{
		// Every failure leaves as an IOException, and a null decode is turned into one too. A
		// returned bitmap is therefore never null.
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
	@Override protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.siprefix);
		
		ImageView formulaImage=(ImageView)findViewById(R.id.si_prefix_image);
		
		Bitmap bitmap=null;
		try{
		    // The path is relative to the assets folder, not to the res/drawable resources.
		    bitmap=loadAssetBitmap("drawable/siprefix.png");}
		catch(IOException e){
			e.printStackTrace();
		}
		// On failure bitmap stays null, and setImageBitmap(null) leaves the view empty.
		formulaImage.setImageBitmap(bitmap);
	}
}
