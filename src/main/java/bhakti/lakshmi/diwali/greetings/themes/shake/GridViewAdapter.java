/*
 * Feeds a grid with one row per picture, pairing a thumbnail of the file at each index in filepath
 * with the label at the same index in filename. getView decodes each file through getPreview,
 * which reads it twice: first only for its size, then subsampled. The result is then scaled to
 * exactly 50x50.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

class GridViewAdapter extends BaseAdapter 
{
	private Activity activity;
	private static LayoutInflater inflater=null;
	private String[] filepath;
	private String[] filename;
	ImageView iv1;
	TextView tv1;
	public GridViewAdapter(Activity a, String[] fpath, String[] fname)
	{
		activity = a;
		filepath = fpath;
		filename = fname;

		inflater= (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The count comes from GaleryList's pictureCount field, not from the arrays given to the
	 * constructor. Both arrays must be at least that long for getView.
	 */
	public int getCount()
	{
		return GaleryList.pictureCount;
	}
	/**
	 * Both the item and its id are simply the position.
	 */
	public Object getItem(int position)
	{
		return position;		
	}
	public long getItemId(int position)
	{
		return position;		
	}
	public View getView(int position, View convertView, ViewGroup parent)
	{

		// A fresh row is inflated on each call with no parent view.
		View vi = inflater.inflate(R.layout.galerycustom, null);
		iv1=(ImageView)vi.findViewById(R.id.imageView1);
		Log.v("path", filepath[position]);
		File f = new File(filepath[position]);
		Bitmap b=getPreview(Uri.fromFile(f));
		// Thumbnails are forced to 50x50 whatever the aspect ratio. A file that can't be decoded
		// keeps only its name.
		if (b != null) {
			Bitmap bi=Bitmap.createScaledBitmap(b, 50, 50, true);
			iv1.setImageBitmap(bi);
		}
		tv1=(TextView)vi.findViewById(R.id.textView1);
		tv1.setText(filename[position]);
		return vi;
    }
	


/**
 * Subsamples so the longest side lands near 40 px. A 2000x1500 file gives 2000 / 40 = 50, which
 * the decoder rounds down to the power of two 32, giving about 62x46. Files under 80 px give 0 or
 * 1, and both decode at full size.
 */
private Bitmap getPreview(Uri uri) {
	
    File image = new File(uri.getPath());
   
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    Log.v("p in pre", image.getPath());
    BitmapFactory.decodeFile(image.getPath(), bounds);
    // The bounds-only decode reports -1 for a file that is not a decodable image. Returning null
    // lets getView leave the thumbnail blank.
    if ((bounds.outWidth == -1) || (bounds.outHeight == -1))
            return null;
    int originalSize = (bounds.outHeight > bounds.outWidth) ? bounds.outHeight
                    : bounds.outWidth;
    
    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inSampleSize = originalSize / 40;
    return BitmapFactory.decodeFile(image.getPath(),
                   opts);
}


}
