/*
 * Fills the list from the messages string array. On a tap, it starts a view intent typed for the
 * SMS directory, with the tapped text as "sms_body".
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * List of greeting messages. A tap hands the message to an SMS app.
 */
public class SMSAndroidListViewActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.messages)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.putExtra("sms_body", (String) l.getItemAtPosition(position));
		// No data URI is set, so the MIME type alone picks the app. If no app matches,
		// startActivity throws ActivityNotFoundException.
		sendIntent.setType("vnd.android-dir/mms-sms");
		startActivity(sendIntent);
	}
}
