/*
 * Robolectric test for SMSAndroidListViewActivity. It checks that the list adapter holds the
 * messages string array in order, and that tapping an item starts an SMS view intent carrying that
 * message as its body.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SMSAndroidListViewActivityTest {

    @Test
    public void listShowsEveryMessageAndATapHandsItToAnSmsApp() {
        SMSAndroidListViewActivity activity = Robolectric.buildActivity(SMSAndroidListViewActivity.class).setup().get();
        String[] messages = activity.getResources().getStringArray(R.array.messages);
        ListView list = activity.getListView();
        // The adapter must hold exactly as many items as the array, each equal at its index.
        assertEquals(messages.length, list.getAdapter().getCount());
        for (int i = 0; i < messages.length; i++) {
            assertEquals(messages[i], list.getAdapter().getItem(i));
        }

        // Tapping position 1 sends the second message, which the sms_body extra must carry.
        shadowOf(list).performItemClick(1);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals(messages[1], sms.getStringExtra("sms_body"));
    }
}
