/*
 * Shows one image from a list of file paths passed in by the starting activity, and lets the user
 * step through the list or share the file on screen. The extras "pos" and "patharr" give the start
 * index and the list. The share, next and previous listeners all read and move the single pos
 * field, so share always sends whichever file is currently shown.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class GaleryListImageshow extends Activity{
	
	ImageView iv;
	Button bt;
	/**
	 * Index into patharr of the image on screen. After each button press it is still within 0 to
	 * patharr.length - 1.
	 */
	int pos;
	String[] patharr;
	Button next,prev;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galeryimage_zoomdialog);
		bt=(Button)findViewById(R.id.bt);
		iv=(ImageView)findViewById(R.id.imageView1);
		next=(Button)findViewById(R.id.next);
		prev=(Button)findViewById(R.id.prev);
		// The launcher must supply both extras, and pos must be a valid index into patharr for the
		// first decode below.
		Bundle extras=getIntent().getExtras();
		if(extras!=null)
		{
			pos=extras.getInt("pos");
			patharr=extras.getStringArray("patharr");
		}
		Bitmap b=BitmapFactory.decodeFile(patharr[pos]);
		iv.setImageBitmap(b);
		
		bt.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i=new Intent(Intent.ACTION_SEND);
				i.setType("image/*");
				Uri uri = Uri.parse("file://"+patharr[pos]);
				i.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(i, "Share Image!"));
			}

		});
		
		
		next.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				// While pos is in range this test always passes. Stepping on from the last index
				// makes patharr[pos] throw, and that exception is what triggers the wrap in the
				// catch.
				if(pos < patharr.length)
				{
					try
					{
					pos=pos+1;
					Bitmap b= BitmapFactory.decodeFile(patharr[pos]);
					iv.setImageBitmap(b);
					}
					catch(Exception e)
					{
						// past the last image: wrap around to the first one
						pos=0;
						Bitmap b= BitmapFactory.decodeFile(patharr[pos]);
						iv.setImageBitmap(b);
					}
					
				}
				
			}
		});
		
		prev.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				// Unlike next, previous stops at the first image instead of wrapping.
				if(pos > 0)
				{
				pos=pos-1;
				Bitmap b= BitmapFactory.decodeFile(patharr[pos]);
				iv.setImageBitmap(b);
				}
				
			}
		});
	}

}
