package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

/**
 * Shows PlayPhoto1.jpg from where MyCuteTeddyCamera saved it: the external storage root when
 * mounted, else the app's files folder.
 */
public class Change extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String folder = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory().toString() : getFilesDir().getAbsolutePath();
		ImageView photo = new ImageView(this);
		photo.setImageBitmap(BitmapFactory.decodeFile(folder + "/PlayPhoto1.jpg"));
		setContentView(photo);
	}
}
