/*
 * Shows a fixed grid of 23 backgrounds whose drawables are found by name when each cell is bound,
 * and starts AppFrbgSimpleActivity for the tapped one. The adapter and the click listener share
 * only the grid position, and both add the same offset of one to it.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Gallery of the 23 greeting backgrounds sb1..sb23. A tap on cell k opens the greeting editor
 * with "banner" k + 1.
 */
public class AppsGallerySocial extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridlayout);

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new BaseAdapter() {
			public int getCount() {
				// The count is fixed at 23 and has to match the number of sbN drawables.
				return 23;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				View vi = convertView;
				// A recycled cell view is reused and only a fresh one is inflated, so the image
				// has to be set on every call, as below.
				if (vi == null) {
					vi = getLayoutInflater().inflate(R.layout.flowergridview_item, parent, false);
				}
				ImageView imageView = (ImageView) vi.findViewById(R.id.image);
				// Position 0 looks up sb1 and position 22 looks up sb23. The id is resolved by
				// name at each bind.
				imageView.setImageResource(getResources().getIdentifier("sb" + (position + 1), "drawable", getPackageName()));
				return vi;
			}
		});
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(AppsGallerySocial.this, AppFrbgSimpleActivity.class);
				// This uses the same offset of one as the images, so tapping cell 4 sends banner
				// 5, which matches sb5.
				intent.putExtra("banner", position + 1);
				startActivity(intent);
			}
		});
	}
}
