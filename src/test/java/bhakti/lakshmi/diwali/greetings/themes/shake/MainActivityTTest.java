/*
 * Robolectric tests for MainActivityT, which turns Latin letters typed into its edit field into
 * Hindi or Telugu script and shows the result in a text view. The tests don't hardcode any script
 * characters. They build each expected string from the activity's own public maps of consonants,
 * vowel signs and standalone vowels, so the checks still hold if those tables change. The first
 * test also covers the spinner's script choice, the help screen, copy, save, the preset phrase
 * buttons and the result handed back by addtext. The second covers letter merging, non-letters and
 * deletion.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTTest {

    /** A consonant's value without its trailing sign, as it stands before a vowel sign. */
    private static String bare(Map<String, String> consonants, String key) {
        // A key missing from the map gives null here and the next line throws, so callers must
        // pass keys the map holds.
        String value = consonants.get(key);
        // Drops only the last character; a two-character value keeps its first character.
        return value.substring(0, value.length() - 1);
    }

    /**
     * Appends one character per call, so the edit field's text listeners fire once per letter, as
     * with real typing, rather than once for the whole word.
     */
    private static void type(EditText edit, String letters) {
        for (char c : letters.toCharArray()) {
            edit.append(String.valueOf(c));
        }
    }

    private static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.texts)).getText().toString();
    }

    /**
     * Starts the help screen from the given intent and reads the first child of its rootViewGroup.
     */
    private static String helpText(Intent intent) {
        Activity help = Robolectric.buildActivity(HelpMainActivityT.class, intent).setup().get();
        return ((TextView) ((ViewGroup) help.findViewById(R.id.rootViewGroup)).getChildAt(0)).getText().toString();
    }

    @Test
    public void typedWordsShowInTheChosenScriptAndTheButtonsUseTheText() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivityT activity = Robolectric.buildActivity(MainActivityT.class).setup().get();
        EditText edit = activity.findViewById(R.id.edit_message);
        Map<String, String> hc = activity.Hindiconsonants, hd = activity.Hindideergas;

        type(edit, "kamal");
        // For "kamal", k and m lose their trailing sign because a vowel sign follows them, while
        // the final l keeps its full form; the shown text is padded with one space on each side.
        String hindi = bare(hc, "k") + hd.get("a") + bare(hc, "m") + hd.get("a") + hc.get("l");
        assertEquals(" " + hindi + " ", shown(activity));
        // The click handlers are called directly with a null View.
        activity.helpText(null);
        assertTrue(helpText(shadowOf(activity).getNextStartedActivity()).startsWith("Hindi help"));

        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(7);
        // Idling the main looper delivers the spinner's selection, position 7, which the help
        // extra below shows is Telugu; the switch clears the shown text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", shown(activity));
        type(edit, " amma");
        Map<String, String> tc = activity.Teluguconsonants;
        // The leading space passes through unchanged. The word-initial a takes the standalone
        // vowel form, and the doubled m is a full consonant followed by a bare one carrying the
        // vowel sign a.
        String telugu = " " + activity.Teluguvyanjana.get("a") + tc.get("m") + bare(tc, "m") + activity.Telugudeergas.get("a");
        assertEquals(" " + telugu + " ", shown(activity));

        activity.helpText(null);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals("Telugu", help.getStringExtra("paramName"));
        assertTrue(helpText(help).startsWith("Telugu help"));

        activity.copyText(null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(" " + telugu + " ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.saveText(null);
        // Exactly one .txt file is expected in the telugu-message folder, holding the shown text
        // as UTF-8.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "telugu-message").listFiles((d, n) -> n.endsWith(".txt"));
        assertEquals(1, saved.length);
        assertEquals(" " + telugu + " ", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));

        // The preset buttons replace the shown text with fixed Hindi phrases, even while Telugu is
        // selected; but1 and but2 are checked only by their first word.
        activity.but(null);
        assertEquals(" " + bare(hc, "s") + hd.get("u") + bare(hc, "r") + hd.get("e") + hc.get("sh") + " "
                + bare(hc, "v") + hd.get("a") + hc.get("r") + bare(hc, "m") + hd.get("a") + " ", shown(activity));
        activity.but1(null);
        assertTrue(shown(activity).startsWith(" " + activity.Hindivyanjana.get("a") + bare(hc, "n") + hd.get("i") + bare(hc, "t") + " "));
        activity.but2(null);
        assertTrue(shown(activity).startsWith(" " + bare(hc, "v") + hd.get("i") + bare(hc, "j") + hd.get("a") + hc.get("y") + " "));
        // After a preset, new typing is again rendered in Telugu, so the spinner's choice outlives
        // the preset buttons.
        edit.setText("");
        type(edit, "ki");
        assertEquals(" " + bare(tc, "k") + activity.Telugudeergas.get("i") + " ", shown(activity));

        String last = shown(activity);
        // addtext returns RESULT_OK with the shown text under the extra "hindi", whichever script
        // is selected, and finishes the activity.
        activity.addtext(null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(last, shadowOf(activity).getResultIntent().getStringExtra("hindi"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vowelSignsTwoLetterKeysNonLettersAndDeletion() {
        MainActivityT activity = Robolectric.buildActivity(MainActivityT.class).setup().get();
        EditText edit = activity.findViewById(R.id.edit_message);
        Map<String, String> hc = activity.Hindiconsonants, hd = activity.Hindideergas;

        type(edit, "k");
        assertEquals(" " + hc.get("k") + " ", shown(activity));
        // Deleting the only letter leaves an empty view, not the two padding spaces.
        edit.getText().delete(0, 1);
        assertEquals("", shown(activity));
        type(edit, "k");
        // An h typed after k merges with it into the single kh consonant.
        type(edit, "h");
        assertEquals(" " + hc.get("kh") + " ", shown(activity));
        // The vowel sign aa appears only after both a's are typed; only that final state is
        // checked.
        type(edit, "aa");
        String khaa = bare(hc, "kh") + hd.get("aa");
        assertEquals(" " + khaa + " ", shown(activity));

        // The digit passes through and the space separates words; the k in "ki" loses its trailing
        // sign before the vowel sign i.
        type(edit, " 1ki");
        assertEquals(" " + khaa + " 1" + bare(hc, "k") + hd.get("i") + " ", shown(activity));

        // Removing the i gives k back its full form; removing k as well leaves " 1 ".
        edit.getText().delete(edit.length() - 1, edit.length());
        assertEquals(" " + khaa + " 1" + hc.get("k") + " ", shown(activity));
        edit.getText().delete(edit.length() - 1, edit.length());
        assertEquals(" " + khaa + " 1 ", shown(activity));
        // With no consonant before it, "ee" takes the standalone vowel form rather than a vowel
        // sign.
        type(edit, "ee");
        assertEquals(" " + khaa + " 1" + activity.Hindivyanjana.get("ee") + " ", shown(activity));
    }

    @Test
    public void helpWithoutExtrasClosesOnBack() {
        // The help screen opens even with no extras, and the back key finishes it.
        HelpMainActivityT help = Robolectric.buildActivity(HelpMainActivityT.class).setup().get();
        help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(help.isFinishing());
    }
}
