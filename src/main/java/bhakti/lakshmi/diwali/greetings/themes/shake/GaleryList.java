/*
 * Lists the entries of the app-named folder on external storage in sorted order and hands parallel
 * path and name arrays to GridViewAdapter. A tap passes the whole path array plus the tapped
 * index, so the viewer gets the same order that the grid shows.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.Arrays;

/**
 * Grid of the pictures the app saved under external storage/<app_name>/. A tap shows one full
 * size in GaleryListImageshow.
 */
public class GaleryList extends Activity {

	/**
	 * Number of pictures listed; GridViewAdapter reads it as its count.
	 */
	static int pictureCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridlayout);

		File[] files = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/").listFiles();
		// listFiles returns null when the folder is missing or unreadable. An empty array then
		// gives an empty grid.
		if (files == null) {
			files = new File[0];
		}
		// Files compare by path name, so the order is lexicographic and "img10" sorts before
		// "img2".
		Arrays.sort(files);
		final String[] filepath = new String[files.length];
		String[] filename = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			filepath[i] = files[i].getAbsolutePath();
			filename[i] = files[i].getName();
		}
		// The field is static, so it holds the count of the listing opened most recently.
		pictureCount = files.length;

		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setAdapter(new GridViewAdapter(this, filepath, filename));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(GaleryList.this, GaleryListImageshow.class);
				intent.putExtra("pos", position);
				intent.putExtra("patharr", filepath);
				startActivity(intent);
			}
		});
	}
}
