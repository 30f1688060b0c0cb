/*
 * Turns Latin letters typed into an EditText into text in one of nine Indic languages or English,
 * shows the result in a TextView, and lets the user save, copy, share, mail, text or return it.
 * onCreate fills three lookup maps per language: standalone vowels, consonants and the signs
 * written after a consonant. It registers them in scriptMaps under the language name plus v, c or
 * d, and only then attaches EditTextWatcher and replays a fixed text through Transliterator. Both
 * run the same per-keystroke logic over shared fields: str holds committed output, strTemp a
 * pending piece that the next letter may still change, twoFlag picks the two-letter or one-letter
 * path, length1 keeps the previous input length, and prev keeps one output snapshot per insertion
 * for backspace. The spinner sets selLanguage, which chooses the maps on the next change.
 * Transliterator calls clear() when its text is done, so typing starts from empty state.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class MainActivityT extends Activity implements AdapterView.OnItemSelectedListener {
	/**
	 * Requested only from onKeyDown; the listener attached in onCreate shows it as soon as it has
	 * loaded.
	 */
	InterstitialAd mInterstitial=null;
	int pendingIndex = 0;
	/**
	 * 1 while the newest character is not a letter. That character has then been appended to str
	 * as typed, and every lookup branch for that keystroke is skipped.
	 */
	int keySp;
	/**
	 * Newest character of the input, kept between calls; whether it is an ASCII letter decides if
	 * the keystroke goes through the maps at all.
	 */
	String keySpecial;
	BufferedReader bufferedReader = null;

	Spinner spinner;
	Enumeration en;
	int specialLength;
	TextView tv;
	Typeface tf;
	AdView mAdView;
	String show;
	int deleteSecond, deleteLast;

	/**
	 * Folder name under the external storage root where saveText writes its files.
	 */
	String app_name = "telugu-message";
	String consonantTemp, vyanjanaTemp;
	String deergaTemp;
	String hashTemp;
	/**
	 * str is the committed output and strTemp the pending tail, and tv shows str then strTemp. key
	 * holds the one or two trailing input chars being looked up. keyDeerga and keyDeerga1 hold the
	 * one and two chars before them.
	 */
	String key = "", str = "", strTemp = "", strSub = "", placeholderText = "strrrr", keyDeerga, keyDeerga1, keyDel;
	/**
	 * length is the input length of the current change and length1 that of the previous one.
	 * Comparing them is the only way a change is classed as an insertion or a deletion; in
	 * EditTextWatcher equal lengths leave tv and prev untouched.
	 */
	int length = 0, length1 = 0;
	String previousStr = "", previousStrTemp = "";
	String keyReplace = "";
	String inputLine;
	/**
	 * History of str plus strTemp after each insertion, seeded in onCreate with two single spaces;
	 * a deletion restores the second-newest entry and drops the newest.
	 */
	ArrayList prev = new ArrayList();
	/**
	 * Key sets of the current language's maps, rebuilt on every change; contains checks on these
	 * lists decide which branch each key takes.
	 */
	ArrayList consonantKeys = new ArrayList();
	ArrayList vyanjanaKeys = new ArrayList();
	ArrayList deergaKeys = new ArrayList();

	/**
	 * Keys are a language name plus "v", "c" or "d", for example "Tamilc". Lookups build these
	 * keys from selLanguage, so every name in languages needs all three entries here.
	 */
	HashMap<String, HashMap<String, String>> scriptMaps = new HashMap<String, HashMap<String, String>>();
	/**
	 * Each v map sends a key of one or two Latin chars to a standalone vowel, and its aM and aH
	 * values are the a vowel followed by the d map's value for that key. Each Indic c map value is
	 * two chars, and the second char is the same across that map. Each Indic d map gives the sign
	 * written after a consonant, with a mapped to the empty string. Keys longer than two chars can
	 * never match, because lookups only use the last one or two input chars.
	 */
	HashMap<String, String> Hindivyanjana = new HashMap<String, String>();
	HashMap<String, String> Hindiconsonants = new HashMap<String, String>();
	HashMap<String, String> Hindideergas = new HashMap<String, String>();
	HashMap<String, String> Kannadavyanjana = new HashMap<String, String>();
	HashMap<String, String> Kannadaconsonants = new HashMap<String, String>();
	HashMap<String, String> Kannadadeergas = new HashMap<String, String>();
	HashMap<String, String> Tamilvyanjana = new HashMap<String, String>();
	HashMap<String, String> Tamilconsonants = new HashMap<String, String>();
	HashMap<String, String> Tamildeergas = new HashMap<String, String>();
	HashMap<String, String> Teluguvyanjana = new HashMap<String, String>();
	HashMap<String, String> Teluguconsonants = new HashMap<String, String>();
	HashMap<String, String> Telugudeergas = new HashMap<String, String>();
	HashMap<String, String> Malayalamvyanjana = new HashMap<String, String>();
	HashMap<String, String> Malayalamconsonants = new HashMap<String, String>();
	HashMap<String, String> Malayalamdeergas = new HashMap<String, String>();
	HashMap<String, String> Englishvyanjana = new HashMap<String, String>();
	HashMap<String, String> Englishconsonants = new HashMap<String, String>();
	HashMap<String, String> Englishdeergas = new HashMap<String, String>();
	HashMap<String, String> Banglavyanjana = new HashMap<String, String>();
	HashMap<String, String> Banglaconsonants = new HashMap<String, String>();
	HashMap<String, String> Bangladeergas = new HashMap<String, String>();
	HashMap<String, String> Punjabivyanjana = new HashMap<String, String>();
	HashMap<String, String> Punjabiconsonants = new HashMap<String, String>();
	HashMap<String, String> Punjabideergas = new HashMap<String, String>();
	HashMap<String, String> Oriyavyanjana = new HashMap<String, String>();
	HashMap<String, String> Oriyaconsonants = new HashMap<String, String>();
	HashMap<String, String> Oriyadeergas = new HashMap<String, String>();
	HashMap<String, String> Gujarativyanjana = new HashMap<String, String>();
	HashMap<String, String> Gujaraticonsonants = new HashMap<String, String>();
	HashMap<String, String> Gujaratideergas = new HashMap<String, String>();

	/**
	 * fileSaveLocation is the folder saveText writes into, built in onCreate from the external
	 * storage root and app_name; rootTemp is a tmp folder inside it.
	 */
	String root, fileSaveLocation, rootTemp;
	EditText et;
	String engText;
	/**
	 * twoFlag is 1 when the next insertion should first try the last two chars as one key, and 0
	 * when it should look only at the newest char.
	 */
	int twoFlag = 0, threeFlag = 0, prevRemoveFlag = 0;
	/**
	 * When 1, the next change reseeds prev with the two spaces before anything else and resets the
	 * flag to 0.
	 */
	int openFailFlag;
	private Context context;
	String FilePath, filename, pattern;
	/**
	 * Spinner order; onItemSelected indexes this array by position. Each name must match a prefix
	 * used in scriptMaps.
	 */
	private String languages[] = {"Hindi", "Oriya", "Bangla", "Gujarati",  "Kannada", "Malayalam",  "Tamil", "Telugu",  "Punjabi", "English"};
	/**
	 * Read on every change to build the map names, so it must always hold one of the names in
	 * languages; it starts as Hindi until the spinner reports a choice.
	 */
	String selLanguage = "Hindi";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because every findViewById below reads views that this layout inflates.
		setContentView(R.layout.activity_maint);
		 

		// Banner
		mAdView = new AdView(this);
		// Banner and interstitial use separate ad unit ids taken from string resources.
		mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdListener(new ToastAdListener(this));
		 
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout layout = (LinearLayout) findViewById(R.id.rootViewGroup);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, params);
		// Trigger an AdRequest.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Interstial
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));

		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				// Shows the interstitial as soon as it has loaded. Loading is started only in
				// onKeyDown, which then finishes the activity.
				if (mInterstitial.isLoaded()) {
					mInterstitial.show();
				
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

		});
		// Default result, so a caller that started this activity for a result gets RESULT_CANCELED
		// unless addtext replaces it with RESULT_OK.
		setResult(RESULT_CANCELED);
		openFailFlag = 0;
		prev.clear();
		tv = (TextView) findViewById(R.id.texts);

		tv.setTypeface(tf, Typeface.BOLD);
		tv.setText("");
	
		prevRemoveFlag = 0;
		et = (EditText) findViewById(R.id.edit_message);


		// languages supplies the spinner entries, and the chosen position indexes the same array
		// to set selLanguage.
		spinner = (Spinner) findViewById(R.id.spinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, languages);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Replaced by the listener set in the next statement, since a Spinner holds a single
		// OnItemSelectedListener. The activity's own empty onItemSelected therefore does not run
		// for this spinner.
		spinner.setOnItemSelectedListener(this);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				// Switching language empties the rendered output so two scripts are not mixed, and
				// the next letter starts on its own. The typed text, history and length1 are left
				// as they are.
				selLanguage = languages[position];
				((TextView) findViewById(R.id.texts)).setText("");
				str = "";
				strTemp = "";
				twoFlag = 0;

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
	
		// Builds the save folder under the external storage root and creates it, plus a tmp folder
		// inside it, when missing. The mkdirs results are not checked, so a folder that cannot be
		// made surfaces later as an IOException toast in saveText.
		root = Environment.getExternalStorageDirectory().toString();
		fileSaveLocation = root + "/" + app_name + "/";
		File fileSaveLocationFile = new File(fileSaveLocation);
		if (!fileSaveLocationFile.exists())
			fileSaveLocationFile.mkdirs();
		rootTemp = fileSaveLocation + "/" + "tmp" + "/";
		File rootTempFile = new File(rootTemp);
		if (!rootTempFile.exists())
			rootTempFile.mkdirs();

		// Seeds the history. After the first insertion prev is space, space, X, so deleting that
		// char restores the entry before X and str becomes a single space.
		prev.add(" ");
		prev.add(" ");

		// English
		Englishconsonants.put("a", "a");
		Englishconsonants.put("b", "b");
		Englishconsonants.put("c", "c");
		Englishconsonants.put("d", "d");
		Englishconsonants.put("e", "e");
		Englishconsonants.put("f", "f");
		Englishconsonants.put("g", "g");
		Englishconsonants.put("h", "h");
		Englishconsonants.put("i", "i");
		Englishconsonants.put("j", "j");
		Englishconsonants.put("k", "k");
		Englishconsonants.put("l", "l");
		Englishconsonants.put("m", "m");
		Englishconsonants.put("n", "n");
		Englishconsonants.put("o", "o");
		Englishconsonants.put("p", "p");
		Englishconsonants.put("q", "q");
		Englishconsonants.put("r", "r");
		Englishconsonants.put("s", "s");
		Englishconsonants.put("t", "t");
		Englishconsonants.put("u", "u");
		Englishconsonants.put("v", "v");
		Englishconsonants.put("w", "w");
		Englishconsonants.put("x", "x");
		Englishconsonants.put("y", "y");
		Englishconsonants.put("z", "z");
		Englishconsonants.put("A", "A");
		Englishconsonants.put("B", "B");
		Englishconsonants.put("C", "C");
		Englishconsonants.put("D", "D");
		Englishconsonants.put("E", "E");
		Englishconsonants.put("F", "F");
		Englishconsonants.put("G", "G");
		Englishconsonants.put("H", "H");
		Englishconsonants.put("I", "I");
		Englishconsonants.put("J", "J");
		Englishconsonants.put("K", "K");
		Englishconsonants.put("L", "L");
		Englishconsonants.put("M", "M");
		Englishconsonants.put("N", "N");
		Englishconsonants.put("O", "O");
		Englishconsonants.put("P", "P");
		Englishconsonants.put("Q", "Q");
		Englishconsonants.put("R", "R");
		Englishconsonants.put("S", "S");
		Englishconsonants.put("T", "T");
		Englishconsonants.put("U", "U");
		Englishconsonants.put("V", "V");
		Englishconsonants.put("W", "W");
		Englishconsonants.put("X", "X");
		Englishconsonants.put("Y", "Y");
		Englishconsonants.put("Z", "Z");
		// English maps every letter to itself and has one empty-string entry in its v and d maps,
		// so scriptMaps still finds all three English maps and no two-letter pair is ever a key.
		// Each letter waits in strTemp for one keystroke: after typing ab, str is a and strTemp is
		// b.
		Englishvyanjana.put("", "");
		Englishdeergas.put("", "");

		// Hindi
		// vyanjanas
		Hindivyanjana.put("a", "\u0905");
		// Upper-case and doubled forms share values, as aa and A do. HashMap.put replaces, so a
		// key repeated within one map keeps only its later value.
		Hindivyanjana.put("aa", "\u0906");
		Hindivyanjana.put("A", "\u0906");
		Hindivyanjana.put("i", "\u0907");
		Hindivyanjana.put("I", "\u0908");
		Hindivyanjana.put("ee", "\u0908");
		Hindivyanjana.put("u", "\u0909");
		Hindivyanjana.put("U", "\u090A");
		Hindivyanjana.put("R", "\u090B");
		Hindivyanjana.put("e", "\u090F");
		Hindivyanjana.put("E", "\u090F");
		Hindivyanjana.put("ai", "\u0910");
		Hindivyanjana.put("o", "\u0913");
		Hindivyanjana.put("O", "\u0913");
		Hindivyanjana.put("ou", "\u0914");
		Hindivyanjana.put("aM", "\u0905\u0902");
		Hindivyanjana.put("aH", "\u0905\u0903");
		// HindyConsonants
		Hindiconsonants.put("k", "\u0915\u094D");
		// Two-letter consonant keys like kh take effect only through the pair path. k is looked up
		// first and left pending, then kh replaces it when h arrives.
		Hindiconsonants.put("kh", "\u0916\u094D");
		Hindiconsonants.put("K", "\u0916\u094D");
		Hindiconsonants.put("g", "\u0917\u094D");
		Hindiconsonants.put("gh", "\u0918\u094D");
		Hindiconsonants.put("G", "\u0918\u094D");
		Hindiconsonants.put("q", "\u0919\u094D");
		Hindiconsonants.put("Q", "\u0919\u094D");
		Hindiconsonants.put("c", "\u091A\u094D");
		Hindiconsonants.put("ch", "\u091A\u094D");
		Hindiconsonants.put("C", "\u091B\u094D");
		Hindiconsonants.put("Ch", "\u091B\u094D");
		Hindiconsonants.put("j", "\u091C\u094D");
		Hindiconsonants.put("z", "\u091C\u094D");
		Hindiconsonants.put("jh", "\u091D\u094D");
		Hindiconsonants.put("J", "\u091D\u094D");
		Hindiconsonants.put("zh", "\u091D\u094D");
		Hindiconsonants.put("Z", "\u091D\u094D");
		Hindiconsonants.put("w", "\u091E\u094D");
		Hindiconsonants.put("W", "\u091E\u094D");
		Hindiconsonants.put("T", "\u091F\u094D");
		Hindiconsonants.put("Th", "\u0920\u094D");
		Hindiconsonants.put("D", "\u0921\u094D");
		Hindiconsonants.put("Dh", "\u0922\u094D");
		Hindiconsonants.put("N", "\u0923\u094D");
		Hindiconsonants.put("t", "\u0924\u094D");
		Hindiconsonants.put("th", "\u0925\u094D");
		Hindiconsonants.put("d", "\u0926\u094D");
		Hindiconsonants.put("dh", "\u0927\u094D");
		Hindiconsonants.put("n", "\u0928\u094D");

		Hindiconsonants.put("p", "\u092A\u094D");
		Hindiconsonants.put("ph", "\u092B\u094D");
		Hindiconsonants.put("P", "\u092B\u094D");
		Hindiconsonants.put("f", "\u092B\u094D");
		Hindiconsonants.put("F", "\u092B\u094D");
		Hindiconsonants.put("b", "\u092C\u094D");
		Hindiconsonants.put("bh", "\u092D\u094D");
		Hindiconsonants.put("B", "\u092D\u094D");
		Hindiconsonants.put("m", "\u092E\u094D");
		Hindiconsonants.put("y", "\u092F\u094D");
		Hindiconsonants.put("Y", "\u092F\u094D");
		Hindiconsonants.put("r", "\u0930\u094D");
		Hindiconsonants.put("l", "\u0932\u094D");
		Hindiconsonants.put("L", "\u0933\u094D");
		Hindiconsonants.put("v", "\u0935\u094D");
		Hindiconsonants.put("V", "\u0935\u094D");
		Hindiconsonants.put("sh", "\u0936\u094D");
		Hindiconsonants.put("S", "\u0936\u094D");
		Hindiconsonants.put("Sh", "\u0937\u094D");
		Hindiconsonants.put("s", "\u0938\u094D");
		Hindiconsonants.put("h", "\u0939\u094D");
		Hindiconsonants.put("x", "\u0938\u094D");
		Hindiconsonants.put("X", "\u0938\u094D");
		// Hindi Deergas
		Hindideergas.put("a", "");
		// Each sign value is appended right after a consonant's first char, once the consonant's
		// second char has been cut, as traced in afterTextChanged.
		Hindideergas.put("aa", "\u093E");
		Hindideergas.put("A", "\u093E");
		Hindideergas.put("i", "\u093F");
		Hindideergas.put("I", "\u0940");
		Hindideergas.put("ee", "\u0940");
		Hindideergas.put("u", "\u0941");
		Hindideergas.put("U", "\u0942");
		Hindideergas.put("R", "\u0943");
		Hindideergas.put("e", "\u0947");
		Hindideergas.put("E", "\u0947");
		Hindideergas.put("ai", "\u0948");
		Hindideergas.put("o", "\u094B");
		Hindideergas.put("O", "\u094B");
		Hindideergas.put("ou", "\u094C");
		Hindideergas.put("aM", "\u0902");
		Hindideergas.put("aH", "\u0903");
		// Tamil
		// vyanjanas
		Tamilvyanjana.put("a", "\u0B85");
		Tamilvyanjana.put("aa", "\u0B86");
		Tamilvyanjana.put("A", "\u0B86");
		Tamilvyanjana.put("i", "\u0B87");
		Tamilvyanjana.put("I", "\u0B88");
		Tamilvyanjana.put("ee", "\u0B88");
		Tamilvyanjana.put("u", "\u0B89");
		Tamilvyanjana.put("U", "\u0B8A");
		Tamilvyanjana.put("R", "\u0B8B");
		Tamilvyanjana.put("e", "\u0B8E");
		Tamilvyanjana.put("E", "\u0B8F");
		Tamilvyanjana.put("ai", "\u0B90");
		Tamilvyanjana.put("o", "\u0B92");
		Tamilvyanjana.put("O", "\u0B93");
		Tamilvyanjana.put("ou", "\u0B94");
		Tamilvyanjana.put("aM", "\u0B85\u0B82");
		Tamilvyanjana.put("aH", "\u0B85\u0B83");
		// TamilConsonants
		Tamilconsonants.put("k", "\u0B95\u0BCD"); // k
		// Several Latin keys collapse onto one Tamil consonant here; k, kh, g, gh and q give the
		// same value, so a pending k replaced by kh shows no visible change.
		Tamilconsonants.put("kh", "\u0B95\u0BCD");
		Tamilconsonants.put("K", "\u0B95\u0BCD");
		Tamilconsonants.put("g", "\u0B95\u0BCD");
		Tamilconsonants.put("gh", "\u0B95\u0BCD");
		Tamilconsonants.put("G", "\u0B95\u0BCD");
		Tamilconsonants.put("q", "\u0B95\u0BCD");
		Tamilconsonants.put("Q", "\u0B95\u0BCD");
		// NG is reachable only as a pair. N alone is its own consonant and stays pending, then G
		// arriving makes the pair NG, which the consonant branch puts in its place.
		Tamilconsonants.put("NG", "\u0B99\u0BCD");

		Tamilconsonants.put("c", "\u0B9A\u0BCD"); 
		Tamilconsonants.put("ch", "\u0B9A\u0BCD");
		
		Tamilconsonants.put("C", "\u0B9A\u0BCD");
		Tamilconsonants.put("j", "\u0B9C\u0BCD"); 
		Tamilconsonants.put("z", "\u0B9C\u0BCD");
		
		Tamilconsonants.put("jh", "\u0B9C\u0BCD"); 
		Tamilconsonants.put("J", "\u0B9C\u0BCD");
		Tamilconsonants.put("Z", "\u0B9C\u0BCD");
		
		Tamilconsonants.put("zh", "\u0B9C\u0BCD"); 
		Tamilconsonants.put("Zh", "\u0B9C\u0BCD");
		
		Tamilconsonants.put("NY", "\u0B9E\u0BCD");
		
		Tamilconsonants.put("T", "\u0B9F\u0BCD"); 
		Tamilconsonants.put("Th", "\u0B9F\u0BCD"); 
		Tamilconsonants.put("D", "\u0B9F\u0BCD");
		Tamilconsonants.put("Dh", "\u0B9F\u0BCD");
		Tamilconsonants.put("N", "\u0BA3\u0BCD");
		
		Tamilconsonants.put("t", "\u0BA4\u0BCD"); 
		Tamilconsonants.put("th", "\u0BA4\u0BCD"); 
		Tamilconsonants.put("d", "\u0BA4\u0BCD");
		Tamilconsonants.put("dh", "\u0BA4\u0BCD");
		Tamilconsonants.put("n", "\u0BA8\u0BCD");
		Tamilconsonants.put("nh", "\u0BA9\u0BCD");  

		Tamilconsonants.put("p", "\u0BAA\u0BCD"); 
		Tamilconsonants.put("ph", "\u0BAA\u0BCD"); 
		Tamilconsonants.put("P", "\u0BAA\u0BCD");
		Tamilconsonants.put("f", "\u0BAA\u0BCD");
		Tamilconsonants.put("F", "\u0BAA\u0BCD");
		Tamilconsonants.put("b", "\u0BAA\u0BCD");
		Tamilconsonants.put("bh", "\u0BAA\u0BCD");
		Tamilconsonants.put("B", "\u0BAA\u0BCD");
		Tamilconsonants.put("m", "\u0BAE\u0BCD");
		Tamilconsonants.put("M", "\u0BAE\u0BCD");
		Tamilconsonants.put("y", "\u0BAF\u0BCD");
		Tamilconsonants.put("Y", "\u0BAF\u0BCD");
		Tamilconsonants.put("r", "\u0BB0\u0BCD");
		// R is also a Tamil v key. At the start of a word or after a space, the single-char path
		// tests consonant keys before v keys and gives this consonant. After a consonant such as
		// k, the vowel-sign branch matches first and gives the R sign.
		Tamilconsonants.put("R", "\u0BB1\u0BCD");
		Tamilconsonants.put("ll", "\u0BB4\u0BCD");
		Tamilconsonants.put("l", "\u0BB2\u0BCD");
		Tamilconsonants.put("L", "\u0BB3\u0BCD");
		Tamilconsonants.put("v", "\u0BB5\u0BCD");
		Tamilconsonants.put("V", "\u0BB5\u0BCD");
		Tamilconsonants.put("w", "\u0BB5\u0BCD");
		Tamilconsonants.put("W", "\u0BB5\u0BCD");
		Tamilconsonants.put("sh", "\u0BB7\u0BCD");
		Tamilconsonants.put("S", "\u0BB7\u0BCD");
		Tamilconsonants.put("Sh", "\u0BB7\u0BCD");
		Tamilconsonants.put("s", "\u0BB8\u0BCD");
		Tamilconsonants.put("h", "\u0BB9\u0BCD");
		Tamilconsonants.put("x", "\u0BB8\u0BCD");
		Tamilconsonants.put("X", "\u0BB7\u0BCD");
		// Tamil Deergas
		Tamildeergas.put("a", "");
		Tamildeergas.put("aa", "\u0BBE");
		Tamildeergas.put("A", "\u0BBE");
		Tamildeergas.put("i", "\u0BBF");
		Tamildeergas.put("I", "\u0BC0");
		Tamildeergas.put("ee", "\u0BC0");
		Tamildeergas.put("u", "\u0BC1");
		Tamildeergas.put("U", "\u0BC2");
		Tamildeergas.put("R", "\u0BC3");
		Tamildeergas.put("e", "\u0BC6");
		Tamildeergas.put("E", "\u0BC7");
		Tamildeergas.put("ai", "\u0BC8");
		Tamildeergas.put("o", "\u0BCA");
		Tamildeergas.put("O", "\u0BCB");
		Tamildeergas.put("ou", "\u0BCC");
		Tamildeergas.put("aM", "\u0B82");
		Tamildeergas.put("aH", "\u0B83");
		// Telugu
		// vyanjanas
		Teluguvyanjana.put("a", "\u0C05");
		Teluguvyanjana.put("aa", "\u0C06");
		Teluguvyanjana.put("A", "\u0C06");
		Teluguvyanjana.put("i", "\u0C07");
		Teluguvyanjana.put("I", "\u0C08");
		Teluguvyanjana.put("ee", "\u0C08");
		Teluguvyanjana.put("u", "\u0C09");
		Teluguvyanjana.put("U", "\u0C0A");
		Teluguvyanjana.put("R", "\u0C0B");
		Teluguvyanjana.put("e", "\u0C0E");
		Teluguvyanjana.put("E", "\u0C0F");
		Teluguvyanjana.put("ai", "\u0C10");
		Teluguvyanjana.put("o", "\u0C12");
		Teluguvyanjana.put("O", "\u0C13");
		Teluguvyanjana.put("ou", "\u0C14");
		Teluguvyanjana.put("aM", "\u0C05\u0C02");
		Teluguvyanjana.put("aH", "\u0C05\u0C03");
		// Telugu Consonants
		Teluguconsonants.put("k", "\u0C15\u0C4D"); // k
		Teluguconsonants.put("kh", "\u0C16\u0C4D");
		Teluguconsonants.put("K", "\u0C16\u0C4D");
		Teluguconsonants.put("g", "\u0C17\u0C4D");
		Teluguconsonants.put("gh", "\u0C18\u0C4D");
		Teluguconsonants.put("G", "\u0C18\u0C4D");
		Teluguconsonants.put("q", "\u0C19\u0C4D");
		Teluguconsonants.put("Q", "\u0C19\u0C4D");
		Teluguconsonants.put("c", "\u0C1A\u0C4D"); // c
		Teluguconsonants.put("ch", "\u0C1A\u0C4D");
		Teluguconsonants.put("C", "\u0C1B\u0C4D");
		Teluguconsonants.put("Ch", "\u0C1B\u0C4D");
		Teluguconsonants.put("j", "\u0C1C\u0C4D");
		Teluguconsonants.put("z", "\u0C1C\u0C4D");
		Teluguconsonants.put("jh", "\u0C1D\u0C4D");
		Teluguconsonants.put("J", "\u0C1D\u0C4D");
		Teluguconsonants.put("zh", "\u0C1D\u0C4D");
		Teluguconsonants.put("Z", "\u0C1D\u0C4D");
		Teluguconsonants.put("w", "\u0C1E\u0C4D");
		Teluguconsonants.put("W", "\u0C1E\u0C4D");
		Teluguconsonants.put("T", "\u0C1F\u0C4D"); // tt
		Teluguconsonants.put("Th", "\u0C20\u0C4D");
		Teluguconsonants.put("D", "\u0C21\u0C4D");
		Teluguconsonants.put("Dh", "\u0C22\u0C4D");
		Teluguconsonants.put("N", "\u0C23\u0C4D");
		Teluguconsonants.put("t", "\u0C24\u0C4D");
		Teluguconsonants.put("th", "\u0C25\u0C4D"); // t
		Teluguconsonants.put("d", "\u0C26\u0C4D");
		Teluguconsonants.put("dh", "\u0C27\u0C4D");
		Teluguconsonants.put("n", "\u0C28\u0C4D");
		Teluguconsonants.put("p", "\u0C2A\u0C4D");
		Teluguconsonants.put("ph", "\u0C2B\u0C4D");
		Teluguconsonants.put("P", "\u0C2B\u0C4D");
		Teluguconsonants.put("f", "\u0C2B\u0C4D");
		Teluguconsonants.put("F", "\u0C2B\u0C4D");
		Teluguconsonants.put("b", "\u0C2C\u0C4D");
		Teluguconsonants.put("bh", "\u0C2D\u0C4D");
		Teluguconsonants.put("B", "\u0C2D\u0C4D");
		Teluguconsonants.put("m", "\u0C2E\u0C4D");
		Teluguconsonants.put("y", "\u0C2F\u0C4D");
		Teluguconsonants.put("Y", "\u0C2F\u0C4D");
		Teluguconsonants.put("r", "\u0C30\u0C4D");
		Teluguconsonants.put("l", "\u0C32\u0C4D");
		Teluguconsonants.put("L", "\u0C33\u0C4D");
		Teluguconsonants.put("v", "\u0C35\u0C4D");
		Teluguconsonants.put("V", "\u0C35\u0C4D");
		Teluguconsonants.put("sh", "\u0C36\u0C4D");
		Teluguconsonants.put("S", "\u0C36\u0C4D");
		Teluguconsonants.put("Sh", "\u0C37\u0C4D");
		Teluguconsonants.put("s", "\u0C38\u0C4D");
		Teluguconsonants.put("h", "\u0C39\u0C4D");
		Teluguconsonants.put("x", "\u0C38\u0C4D");
		Teluguconsonants.put("X", "\u0C38\u0C4D");
		// Telugu Deergas
		Telugudeergas.put("a", "");
		Telugudeergas.put("aa", "\u0C3E");
		Telugudeergas.put("A", "\u0C3E");
		Telugudeergas.put("i", "\u0C3F");
		Telugudeergas.put("I", "\u0C40");
		Telugudeergas.put("ee", "\u0C40");
		Telugudeergas.put("u", "\u0C41");
		Telugudeergas.put("U", "\u0C42");
		Telugudeergas.put("R", "\u0C43");
		Telugudeergas.put("e", "\u0C46");
		Telugudeergas.put("E", "\u0C47");
		Telugudeergas.put("ai", "\u0C48");
		Telugudeergas.put("o", "\u0C4A");
		Telugudeergas.put("O", "\u0C4B");
		Telugudeergas.put("ou", "\u0C4C");
		Telugudeergas.put("aM", "\u0C02");
		Telugudeergas.put("aH", "\u0C03");
		// Malayalam
		// vyanjanas
		Malayalamvyanjana.put("a", "\u0D05");
		Malayalamvyanjana.put("aa", "\u0D06");
		Malayalamvyanjana.put("A", "\u0D06");
		Malayalamvyanjana.put("i", "\u0D07");
		Malayalamvyanjana.put("I", "\u0D08");
		Malayalamvyanjana.put("ee", "\u0D08");
		Malayalamvyanjana.put("u", "\u0D09");
		Malayalamvyanjana.put("U", "\u0D0A");
		Malayalamvyanjana.put("R", "\u0D0B");
		Malayalamvyanjana.put("e", "\u0D0E");
		Malayalamvyanjana.put("E", "\u0D0F");
		Malayalamvyanjana.put("ai", "\u0D10");
		Malayalamvyanjana.put("o", "\u0D12");
		Malayalamvyanjana.put("O", "\u0D13");
		Malayalamvyanjana.put("ou", "\u0D14");
		Malayalamvyanjana.put("aM", "\u0D05\u0D02");
		Malayalamvyanjana.put("aH", "\u0D05\u0D03");
		// MalayalamConsonants
		Malayalamconsonants.put("k", "\u0D15\u0D4D"); // k
		Malayalamconsonants.put("kh", "\u0D16\u0D4D");
		Malayalamconsonants.put("K", "\u0D16\u0D4D");
		Malayalamconsonants.put("g", "\u0D17\u0D4D");
		Malayalamconsonants.put("gh", "\u0D18\u0D4D");
		Malayalamconsonants.put("G", "\u0D18\u0D4D");
		Malayalamconsonants.put("q", "\u0D19\u0D4D");
		Malayalamconsonants.put("Q", "\u0D19\u0D4D");
		Malayalamconsonants.put("c", "\u0D1A\u0D4D");
		Malayalamconsonants.put("ch", "\u0D1A\u0D4D");
		Malayalamconsonants.put("C", "\u0D1B\u0D4D");
		Malayalamconsonants.put("Ch", "\u0D1B\u0D4D");
		Malayalamconsonants.put("j", "\u0D1C\u0D4D");
		Malayalamconsonants.put("z", "\u0D1C\u0D4D");
		Malayalamconsonants.put("jh", "\u0D1D\u0D4D");
		Malayalamconsonants.put("J", "\u0D1D\u0D4D");
		Malayalamconsonants.put("zh", "\u0D1D\u0D4D");
		Malayalamconsonants.put("Z", "\u0D1D\u0D4D");
		Malayalamconsonants.put("w", "\u0D1E\u0D4D");
		Malayalamconsonants.put("W", "\u0D1E\u0D4D");
		Malayalamconsonants.put("T", "\u0D1F\u0D4D"); // tt
		Malayalamconsonants.put("Th", "\u0D20\u0D4D");
		Malayalamconsonants.put("D", "\u0D21\u0D4D");
		Malayalamconsonants.put("Dh", "\u0D22\u0D4D");
		Malayalamconsonants.put("N", "\u0D23\u0D4D");
		Malayalamconsonants.put("t", "\u0D24\u0D4D");
		Malayalamconsonants.put("th", "\u0D25\u0D4D"); // t
		Malayalamconsonants.put("d", "\u0D26\u0D4D");
		Malayalamconsonants.put("dh", "\u0D27\u0D4D");
		Malayalamconsonants.put("n", "\u0D28\u0D4D");
		Malayalamconsonants.put("p", "\u0D2A\u0D4D");
		Malayalamconsonants.put("ph", "\u0D2B\u0D4D");
		Malayalamconsonants.put("P", "\u0D2B\u0D4D");
		Malayalamconsonants.put("f", "\u0D2B\u0D4D");
		Malayalamconsonants.put("F", "\u0D2B\u0D4D");
		Malayalamconsonants.put("b", "\u0D2C\u0D4D");
		Malayalamconsonants.put("bh", "\u0D2D\u0D4D");
		Malayalamconsonants.put("B", "\u0D2D\u0D4D");
		Malayalamconsonants.put("m", "\u0D2E\u0D4D");
		Malayalamconsonants.put("y", "\u0D2F\u0D4D");
		Malayalamconsonants.put("Y", "\u0D2F\u0D4D");
		Malayalamconsonants.put("r", "\u0D30\u0D4D");
		Malayalamconsonants.put("l", "\u0D32\u0D4D");
		Malayalamconsonants.put("L", "\u0D33\u0D4D");
		// ll forms only through the pair path: the first l is pending when the second arrives, and
		// the consonant branch drops it and appends the ll value.
		Malayalamconsonants.put("ll", "\u0D34\u0D4D");
		Malayalamconsonants.put("v", "\u0D35\u0D4D");
		Malayalamconsonants.put("V", "\u0D35\u0D4D");
		Malayalamconsonants.put("sh", "\u0D36\u0D4D");
		Malayalamconsonants.put("S", "\u0D36\u0D4D");
		Malayalamconsonants.put("Sh", "\u0D37\u0D4D");
		Malayalamconsonants.put("s", "\u0D38\u0D4D");
		Malayalamconsonants.put("h", "\u0D39\u0D4D");
		Malayalamconsonants.put("x", "\u0D38\u0D4D");
		Malayalamconsonants.put("X", "\u0D38\u0D4D");
		// Malayalam Deergas
		Malayalamdeergas.put("a", "");
		Malayalamdeergas.put("aa", "\u0D3E");
		Malayalamdeergas.put("A", "\u0D3E");
		Malayalamdeergas.put("i", "\u0D3F");
		Malayalamdeergas.put("I", "\u0D40");
		Malayalamdeergas.put("ee", "\u0D40");
		Malayalamdeergas.put("u", "\u0D41");
		Malayalamdeergas.put("U", "\u0D42");
		Malayalamdeergas.put("R", "\u0D43");
		Malayalamdeergas.put("e", "\u0D46");
		Malayalamdeergas.put("E", "\u0D47");
		Malayalamdeergas.put("ai", "\u0D48");
		Malayalamdeergas.put("o", "\u0D4A");
		Malayalamdeergas.put("O", "\u0D4B");
		Malayalamdeergas.put("ou", "\u0D4C");
		Malayalamdeergas.put("aM", "\u0D02");
		Malayalamdeergas.put("aH", "\u0D03");
		// Kannada
		// vyanjanas
		Kannadavyanjana.put("a", "\u0C85");
		Kannadavyanjana.put("aa", "\u0C86");
		Kannadavyanjana.put("A", "\u0C86");
		Kannadavyanjana.put("i", "\u0C87");
		Kannadavyanjana.put("I", "\u0C88");
		Kannadavyanjana.put("ee", "\u0C88");
		Kannadavyanjana.put("u", "\u0C89");
		Kannadavyanjana.put("U", "\u0C8A");
		Kannadavyanjana.put("R", "\u0C8B");
		Kannadavyanjana.put("e", "\u0C8E");
		Kannadavyanjana.put("E", "\u0C8F");
		Kannadavyanjana.put("ai", "\u0C90");
		Kannadavyanjana.put("o", "\u0C92");
		Kannadavyanjana.put("O", "\u0C93");
		Kannadavyanjana.put("ou", "\u0C94");
		Kannadavyanjana.put("aM", "\u0C85\u0C82");
		Kannadavyanjana.put("aH", "\u0C85\u0C83");
		// KannadaConsonants
		Kannadaconsonants.put("k", "\u0C95\u0CCD"); // k
		Kannadaconsonants.put("kh", "\u0C96\u0CCD");
		Kannadaconsonants.put("K", "\u0C96\u0CCD");
		Kannadaconsonants.put("g", "\u0C97\u0CCD");
		Kannadaconsonants.put("gh", "\u0C98\u0CCD");
		Kannadaconsonants.put("G", "\u0C98\u0CCD");
		Kannadaconsonants.put("q", "\u0C99\u0CCD");
		Kannadaconsonants.put("Q", "\u0C99\u0CCD");
		Kannadaconsonants.put("c", "\u0C9A\u0CCD");
		Kannadaconsonants.put("ch", "\u0C9A\u0CCD");
		Kannadaconsonants.put("C", "\u0C9B\u0CCD");
		Kannadaconsonants.put("Ch", "\u0C9B\u0CCD");
		Kannadaconsonants.put("j", "\u0C9C\u0CCD");
		Kannadaconsonants.put("z", "\u0C9C\u0CCD");
		Kannadaconsonants.put("jh", "\u0C9D\u0CCD");
		Kannadaconsonants.put("J", "\u0C9D\u0CCD");
		Kannadaconsonants.put("zh", "\u0C9D\u0CCD");
		Kannadaconsonants.put("Z", "\u0C9D\u0CCD");
		Kannadaconsonants.put("w", "\u0C9E\u0CCD");
		Kannadaconsonants.put("W", "\u0C9E\u0CCD");
		Kannadaconsonants.put("T", "\u0C9F\u0CCD"); // tt
		Kannadaconsonants.put("Th", "\u0CA0\u0CCD");
		Kannadaconsonants.put("D", "\u0CA1\u0CCD");
		Kannadaconsonants.put("Dh", "\u0CA2\u0CCD");
		Kannadaconsonants.put("N", "\u0CA3\u0CCD");
		Kannadaconsonants.put("t", "\u0CA4\u0CCD");
		Kannadaconsonants.put("th", "\u0CA5\u0CCD"); // t
		Kannadaconsonants.put("d", "\u0CA6\u0CCD");
		Kannadaconsonants.put("dh", "\u0CA7\u0CCD");
		Kannadaconsonants.put("n", "\u0CA8\u0CCD");
		Kannadaconsonants.put("p", "\u0CAA\u0CCD");
		Kannadaconsonants.put("ph", "\u0CAB\u0CCD");
		Kannadaconsonants.put("P", "\u0CAB\u0CCD");
		Kannadaconsonants.put("f", "\u0CAB\u0CCD");
		Kannadaconsonants.put("F", "\u0CAB\u0CCD");
		Kannadaconsonants.put("b", "\u0CAC\u0CCD");
		Kannadaconsonants.put("bh", "\u0CAD\u0CCD");
		Kannadaconsonants.put("B", "\u0CAD\u0CCD");
		Kannadaconsonants.put("m", "\u0CAE\u0CCD");
		Kannadaconsonants.put("y", "\u0CAF\u0CCD");
		Kannadaconsonants.put("Y", "\u0CAF\u0CCD");
		Kannadaconsonants.put("r", "\u0CB0\u0CCD");
		Kannadaconsonants.put("l", "\u0CB2\u0CCD");
		Kannadaconsonants.put("L", "\u0CB3\u0CCD");
		Kannadaconsonants.put("v", "\u0CB5\u0CCD");
		Kannadaconsonants.put("V", "\u0CB5\u0CCD");
		Kannadaconsonants.put("sh", "\u0CB6\u0CCD");
		Kannadaconsonants.put("S", "\u0CB6\u0CCD");
		Kannadaconsonants.put("Sh", "\u0CB7\u0CCD");
		Kannadaconsonants.put("s", "\u0CB8\u0CCD");
		Kannadaconsonants.put("h", "\u0CB9\u0CCD");
		Kannadaconsonants.put("x", "\u0CB8\u0CCD");
		Kannadaconsonants.put("X", "\u0CB8\u0CCD");
		// Kannada Deergas
		Kannadadeergas.put("a", "");
		Kannadadeergas.put("aa", "\u0CBE");
		Kannadadeergas.put("A", "\u0CBE");
		Kannadadeergas.put("i", "\u0CBF");
		Kannadadeergas.put("I", "\u0CC0");
		Kannadadeergas.put("ee", "\u0CC0");
		Kannadadeergas.put("u", "\u0CC1");
		Kannadadeergas.put("U", "\u0CC2");
		Kannadadeergas.put("R", "\u0CC3");
		Kannadadeergas.put("e", "\u0CC6");
		Kannadadeergas.put("E", "\u0CC7");
		Kannadadeergas.put("ai", "\u0CC8");
		Kannadadeergas.put("o", "\u0CCA");
		Kannadadeergas.put("O", "\u0CCB");
		Kannadadeergas.put("ou", "\u0CCC");
		Kannadadeergas.put("aM", "\u0C82");
		Kannadadeergas.put("aH", "\u0C83");

		// Bengali
		// vyanjanas
		Banglavyanjana.put("a", "\u0985");
		Banglavyanjana.put("aa", "\u0986");
		Banglavyanjana.put("A", "\u0986");
		Banglavyanjana.put("i", "\u0987");
		Banglavyanjana.put("I", "\u0988");
		Banglavyanjana.put("ee", "\u0988");
		Banglavyanjana.put("u", "\u0989");
		Banglavyanjana.put("U", "\u098A");
		Banglavyanjana.put("R", "\u098B");
		Banglavyanjana.put("e", "\u098F");
		Banglavyanjana.put("E", "\u098F");
		Banglavyanjana.put("ai", "\u0990");
		Banglavyanjana.put("o", "\u0993");
		Banglavyanjana.put("O", "\u0993");
		Banglavyanjana.put("ou", "\u0994");
		Banglavyanjana.put("aM", "\u0985\u0982");
		Banglavyanjana.put("aH", "\u0985\u0983");
		// Bangla Consonants
		Banglaconsonants.put("k", "\u0995\u09CD"); // k
		Banglaconsonants.put("kh", "\u0996\u09CD");
		Banglaconsonants.put("K", "\u0996\u09CD");
		Banglaconsonants.put("g", "\u0997\u09CD");
		Banglaconsonants.put("gh", "\u0998\u09CD");
		Banglaconsonants.put("G", "\u0998\u09CD");
		Banglaconsonants.put("q", "\u0999\u09CD");
		Banglaconsonants.put("Q", "\u099E\u09CD");
		Banglaconsonants.put("c", "\u099A\u09CD");
		Banglaconsonants.put("ch", "\u099A\u09CD");
		Banglaconsonants.put("C", "\u099B\u09CD");
		Banglaconsonants.put("Ch", "\u099B\u09CD");
		Banglaconsonants.put("j", "\u099C\u09CD");
		Banglaconsonants.put("z", "\u099C\u09CD");
		Banglaconsonants.put("jh", "\u099D\u09CD");
		Banglaconsonants.put("J", "\u099D\u09CD");
		Banglaconsonants.put("zh", "\u099D\u09CD");
		Banglaconsonants.put("Z", "\u099D\u09CD");
		Banglaconsonants.put("w", "\u099E\u09CD");
		Banglaconsonants.put("W", "\u099E\u09CD");
		Banglaconsonants.put("T", "\u099F\u09CD"); // tt
		Banglaconsonants.put("Th", "\u09A0\u09CD");
		Banglaconsonants.put("D", "\u09A1\u09CD");
		Banglaconsonants.put("Dh", "\u09A2\u09CD");
		Banglaconsonants.put("N", "\u09A3\u09CD");
		Banglaconsonants.put("t", "\u09A4\u09CD");
		Banglaconsonants.put("th", "\u09A5\u09CD"); // t
		Banglaconsonants.put("d", "\u09A6\u09CD");
		Banglaconsonants.put("dh", "\u09A7\u09CD");
		Banglaconsonants.put("n", "\u09A8\u09CD");
		Banglaconsonants.put("p", "\u09AA\u09CD");
		Banglaconsonants.put("ph", "\u09AB\u09CD");
		Banglaconsonants.put("P", "\u09AB\u09CD");
		Banglaconsonants.put("f", "\u09AB\u09CD");
		Banglaconsonants.put("F", "\u09AB\u09CD");
		Banglaconsonants.put("b", "\u09AC\u09CD");
		Banglaconsonants.put("v", "\u09AC\u09CD");
		Banglaconsonants.put("bh", "\u09AD\u09CD");
		Banglaconsonants.put("vh", "\u09AD\u09CD");
		Banglaconsonants.put("V", "\u09AD\u09CD");
		Banglaconsonants.put("B", "\u09AD\u09CD");
		Banglaconsonants.put("m", "\u09AE\u09CD");
		Banglaconsonants.put("y", "\u09AF\u09CD");
		Banglaconsonants.put("Y", "\u09AF\u09CD");
		Banglaconsonants.put("r", "\u09B0\u09CD");
		Banglaconsonants.put("l", "\u09B2\u09CD");
		Banglaconsonants.put("L", "\u09B2\u09CD");
		Banglaconsonants.put("sh", "\u09B6\u09CD");
		Banglaconsonants.put("S", "\u09B6\u09CD");
		Banglaconsonants.put("Sh", "\u09B7\u09CD");
		Banglaconsonants.put("s", "\u09B8\u09CD");
		Banglaconsonants.put("h", "\u09B9\u09CD");
		Banglaconsonants.put("x", "\u09B8\u09CD");
		Banglaconsonants.put("X", "\u09B8\u09CD");
		// Bangla Deergas
		Bangladeergas.put("a", "");
		Bangladeergas.put("aa", "\u09BE");
		Bangladeergas.put("A", "\u09BE");
		Bangladeergas.put("i", "\u09BF");
		Bangladeergas.put("I", "\u09C0");
		Bangladeergas.put("ee", "\u09C0");
		Bangladeergas.put("u", "\u09C1");
		Bangladeergas.put("U", "\u09C2");
		Bangladeergas.put("R", "\u09C3");
		Bangladeergas.put("e", "\u09C7");
		Bangladeergas.put("E", "\u09C7");
		Bangladeergas.put("ai", "\u09C8");
		Bangladeergas.put("o", "\u09CB");
		Bangladeergas.put("O", "\u09CB");
		Bangladeergas.put("ou", "\u09CC");
		Bangladeergas.put("aM", "\u0982");
		Bangladeergas.put("aH", "\u0983");
		// Punjabi
		// vyanjanas
		Punjabivyanjana.put("a", "\u0A05");
		Punjabivyanjana.put("aa", "\u0A06");
		Punjabivyanjana.put("A", "\u0A06");
		Punjabivyanjana.put("i", "\u0A07");
		Punjabivyanjana.put("I", "\u0A08");
		Punjabivyanjana.put("ee", "\u0A08");
		Punjabivyanjana.put("u", "\u0A09");
		Punjabivyanjana.put("U", "\u0A0A");
		// The Punjabi v and d maps have no R key, and neither does the Punjabi c map, so R typed
		// in Punjabi matches nothing and adds no output.
		Punjabivyanjana.put("e", "\u0A0F");
		Punjabivyanjana.put("E", "\u0A0F");
		Punjabivyanjana.put("ai", "\u0A10");
		Punjabivyanjana.put("o", "\u0A13");
		Punjabivyanjana.put("O", "\u0A13");
		Punjabivyanjana.put("ou", "\u0A14");
		Punjabivyanjana.put("aM", "\u0A05\u0A02");
		Punjabivyanjana.put("aH", "\u0A05\u0A03");
		// PunjabiConsonants
		Punjabiconsonants.put("k", "\u0A15\u0A4D"); // k
		Punjabiconsonants.put("kh", "\u0A16\u0A4D");
		Punjabiconsonants.put("K", "\u0A16\u0A4D");
		Punjabiconsonants.put("g", "\u0A17\u0A4D");
		Punjabiconsonants.put("gh", "\u0A18\u0A4D");
		Punjabiconsonants.put("G", "\u0A18\u0A4D");
		Punjabiconsonants.put("q", "\u0A19\u0A4D");
		Punjabiconsonants.put("Q", "\u0A19\u0A4D");
		Punjabiconsonants.put("c", "\u0A1A\u0A4D");
		Punjabiconsonants.put("ch", "\u0A1A\u0A4D");
		Punjabiconsonants.put("C", "\u0A1B\u0A4D");
		Punjabiconsonants.put("Ch", "\u0A1B\u0A4D");
		Punjabiconsonants.put("j", "\u0A1C\u0A4D");
		Punjabiconsonants.put("z", "\u0A1C\u0A4D");
		Punjabiconsonants.put("jh", "\u0A1D\u0A4D");
		Punjabiconsonants.put("J", "\u0A1D\u0A4D");
		Punjabiconsonants.put("zh", "\u0A1D\u0A4D");
		Punjabiconsonants.put("Z", "\u0A1D\u0A4D");
		Punjabiconsonants.put("w", "\u0A1E\u0A4D");
		Punjabiconsonants.put("W", "\u0A1E\u0A4D");
		Punjabiconsonants.put("T", "\u0A1F\u0A4D"); // tt
		Punjabiconsonants.put("Th", "\u0A20\u0A4D");
		Punjabiconsonants.put("D", "\u0A21\u0A4D");
		Punjabiconsonants.put("Dh", "\u0A22\u0A4D");
		Punjabiconsonants.put("N", "\u0A23\u0A4D");
		Punjabiconsonants.put("t", "\u0A24\u0A4D");
		Punjabiconsonants.put("th", "\u0A25\u0A4D"); // t
		Punjabiconsonants.put("d", "\u0A26\u0A4D");
		Punjabiconsonants.put("dh", "\u0A27\u0A4D");
		Punjabiconsonants.put("n", "\u0A28\u0A4D");
		Punjabiconsonants.put("p", "\u0A2A\u0A4D");
		Punjabiconsonants.put("ph", "\u0A2B\u0A4D");
		Punjabiconsonants.put("P", "\u0A2B\u0A4D");
		Punjabiconsonants.put("f", "\u0A2B\u0A4D");
		Punjabiconsonants.put("F", "\u0A2B\u0A4D");
		Punjabiconsonants.put("b", "\u0A2C\u0A4D");
		Punjabiconsonants.put("bh", "\u0A2D\u0A4D");
		Punjabiconsonants.put("B", "\u0A2D\u0A4D");
		Punjabiconsonants.put("m", "\u0A2E\u0A4D");
		Punjabiconsonants.put("y", "\u0A2F\u0A4D");
		Punjabiconsonants.put("Y", "\u0A2F\u0A4D");
		Punjabiconsonants.put("r", "\u0A30\u0A4D");
		Punjabiconsonants.put("l", "\u0A32\u0A4D");
		Punjabiconsonants.put("L", "\u0A33\u0A4D");
		Punjabiconsonants.put("v", "\u0A35\u0A4D");
		Punjabiconsonants.put("V", "\u0A35\u0A4D");
		Punjabiconsonants.put("sh", "\u0A36\u0A4D");
		Punjabiconsonants.put("S", "\u0A36\u0A4D");
		Punjabiconsonants.put("Sh", "\u0A36\u0A4D");
		Punjabiconsonants.put("s", "\u0A38\u0A4D");
		Punjabiconsonants.put("h", "\u0A39\u0A4D");
		Punjabiconsonants.put("x", "\u0A38\u0A4D");
		Punjabiconsonants.put("X", "\u0A38\u0A4D");
		// Punjabi Deergas
		Punjabideergas.put("a", "");
		Punjabideergas.put("aa", "\u0A3E");
		Punjabideergas.put("A", "\u0A3E");
		Punjabideergas.put("i", "\u0A3F");
		Punjabideergas.put("I", "\u0A40");
		Punjabideergas.put("ee", "\u0A40");
		Punjabideergas.put("u", "\u0A41");
		Punjabideergas.put("U", "\u0A42");
		Punjabideergas.put("e", "\u0A47");
		Punjabideergas.put("E", "\u0A47");
		Punjabideergas.put("ai", "\u0A48");
		Punjabideergas.put("o", "\u0A4B");
		Punjabideergas.put("O", "\u0A4B");
		Punjabideergas.put("ou", "\u0A4C");
		Punjabideergas.put("aM", "\u0A02");
		Punjabideergas.put("aH", "\u0A03");
		// Oriya
		// vyanjanas
		Oriyavyanjana.put("a", "\u0B05");
		Oriyavyanjana.put("aa", "\u0B06");
		Oriyavyanjana.put("A", "\u0B06");
		Oriyavyanjana.put("i", "\u0B07");
		Oriyavyanjana.put("I", "\u0B08");
		Oriyavyanjana.put("ee", "\u0B08");
		Oriyavyanjana.put("u", "\u0B09");
		Oriyavyanjana.put("U", "\u0B0A");
		Oriyavyanjana.put("R", "\u0B0B");
		Oriyavyanjana.put("e", "\u0B0F");
		Oriyavyanjana.put("E", "\u0B0F");
		Oriyavyanjana.put("ai", "\u0B10");
		Oriyavyanjana.put("o", "\u0B13");
		Oriyavyanjana.put("O", "\u0B13");
		Oriyavyanjana.put("ou", "\u0B14");
		Oriyavyanjana.put("aM", "\u0B05\u0B02");
		Oriyavyanjana.put("aH", "\u0B05\u0B03");
		// OriyaConsonants
		Oriyaconsonants.put("k", "\u0B15\u0B4D"); // k
		Oriyaconsonants.put("kh", "\u0B16\u0B4D");
		Oriyaconsonants.put("K", "\u0B16\u0B4D");
		Oriyaconsonants.put("g", "\u0B17\u0B4D");
		Oriyaconsonants.put("gh", "\u0B18\u0B4D");
		Oriyaconsonants.put("G", "\u0B18\u0B4D");
		Oriyaconsonants.put("q", "\u0B19\u0B4D");
		Oriyaconsonants.put("Q", "\u0B19\u0B4D");
		Oriyaconsonants.put("c", "\u0B1A\u0B4D");
		Oriyaconsonants.put("ch", "\u0B1A\u0B4D");
		Oriyaconsonants.put("C", "\u0B1B\u0B4D");
		Oriyaconsonants.put("Ch", "\u0B1B\u0B4D");
		Oriyaconsonants.put("j", "\u0B1C\u0B4D");
		Oriyaconsonants.put("z", "\u0B1C\u0B4D");
		Oriyaconsonants.put("jh", "\u0B1D\u0B4D");
		Oriyaconsonants.put("J", "\u0B1D\u0B4D");
		Oriyaconsonants.put("zh", "\u0B1D\u0B4D");
		Oriyaconsonants.put("Z", "\u0B1D\u0B4D");
		Oriyaconsonants.put("w", "\u0B1E\u0B4D");
		Oriyaconsonants.put("W", "\u0B1E\u0B4D");
		Oriyaconsonants.put("T", "\u0B1F\u0B4D"); // tt
		Oriyaconsonants.put("Th", "\u0B20\u0B4D");
		Oriyaconsonants.put("D", "\u0B21\u0B4D");
		Oriyaconsonants.put("Dh", "\u0B22\u0B4D");
		Oriyaconsonants.put("N", "\u0B23\u0B4D");
		Oriyaconsonants.put("t", "\u0B24\u0B4D");
		Oriyaconsonants.put("th", "\u0B25\u0B4D"); // t
		Oriyaconsonants.put("d", "\u0B26\u0B4D");
		Oriyaconsonants.put("dh", "\u0B27\u0B4D");
		Oriyaconsonants.put("n", "\u0B28\u0B4D");
		Oriyaconsonants.put("p", "\u0B2A\u0B4D");
		Oriyaconsonants.put("ph", "\u0B2B\u0B4D");
		Oriyaconsonants.put("P", "\u0B2B\u0B4D");
		Oriyaconsonants.put("f", "\u0B2B\u0B4D");
		Oriyaconsonants.put("F", "\u0B2B\u0B4D");
		Oriyaconsonants.put("b", "\u0B2C\u0B4D");
		Oriyaconsonants.put("bh", "\u0B2D\u0B4D");
		Oriyaconsonants.put("B", "\u0B2D\u0B4D");
		Oriyaconsonants.put("m", "\u0B2E\u0B4D");
		Oriyaconsonants.put("y", "\u0B2F\u0B4D");
		Oriyaconsonants.put("Y", "\u0B2F\u0B4D");
		Oriyaconsonants.put("r", "\u0B30\u0B4D");
		Oriyaconsonants.put("l", "\u0B32\u0B4D");
		Oriyaconsonants.put("L", "\u0B33\u0B4D");
		Oriyaconsonants.put("v", "\u0B35\u0B4D");
		Oriyaconsonants.put("V", "\u0B35\u0B4D");
		Oriyaconsonants.put("sh", "\u0B36\u0B4D");
		Oriyaconsonants.put("S", "\u0B36\u0B4D");
		Oriyaconsonants.put("Sh", "\u0B37\u0B4D");
		Oriyaconsonants.put("s", "\u0B38\u0B4D");
		Oriyaconsonants.put("h", "\u0B39\u0B4D");
		Oriyaconsonants.put("x", "\u0B38\u0B4D");
		Oriyaconsonants.put("X", "\u0B38\u0B4D");
		// Oriya Deergas
		Oriyadeergas.put("a", "");
		Oriyadeergas.put("aa", "\u0B3E");
		Oriyadeergas.put("A", "\u0B3E");
		Oriyadeergas.put("i", "\u0B3F");
		Oriyadeergas.put("I", "\u0B40");
		Oriyadeergas.put("ee", "\u0B40");
		Oriyadeergas.put("u", "\u0B41");
		Oriyadeergas.put("U", "\u0B42");
		Oriyadeergas.put("R", "\u0B43");
		Oriyadeergas.put("e", "\u0B47");
		Oriyadeergas.put("E", "\u0B47");
		Oriyadeergas.put("ai", "\u0B48");
		Oriyadeergas.put("o", "\u0B4B");
		Oriyadeergas.put("O", "\u0B4B");
		Oriyadeergas.put("ou", "\u0B4C");
		Oriyadeergas.put("aM", "\u0B02");
		Oriyadeergas.put("aH", "\u0B03");
		// Gujarati
		// vyanjanas
		Gujarativyanjana.put("a", "\u0A85");
		Gujarativyanjana.put("aa", "\u0A86");
		Gujarativyanjana.put("A", "\u0A86");
		Gujarativyanjana.put("i", "\u0A87");
		Gujarativyanjana.put("I", "\u0A88");
		Gujarativyanjana.put("ee", "\u0A88");
		Gujarativyanjana.put("u", "\u0A89");
		Gujarativyanjana.put("U", "\u0A8A");
		Gujarativyanjana.put("R", "\u0A8B");
		Gujarativyanjana.put("e", "\u0A8F");
		Gujarativyanjana.put("E", "\u0A8D");
		Gujarativyanjana.put("ai", "\u0A90");
		Gujarativyanjana.put("o", "\u0A93");
		Gujarativyanjana.put("O", "\u0A91");
		Gujarativyanjana.put("ou", "\u0A94");
		Gujarativyanjana.put("aM", "\u0A85\u0A82");
		Gujarativyanjana.put("aH", "\u0A85\u0A83");
		// GujaratiConsonants
		Gujaraticonsonants.put("k", "\u0A95\u0ACD"); // k
		Gujaraticonsonants.put("kh", "\u0A96\u0ACD");
		Gujaraticonsonants.put("K", "\u0A96\u0ACD");
		Gujaraticonsonants.put("g", "\u0A97\u0ACD");
		Gujaraticonsonants.put("gh", "\u0A98\u0ACD");
		Gujaraticonsonants.put("G", "\u0A98\u0ACD");
		Gujaraticonsonants.put("q", "\u0A99\u0ACD");
		Gujaraticonsonants.put("Q", "\u0A99\u0ACD");
		Gujaraticonsonants.put("c", "\u0A9A\u0ACD");
		Gujaraticonsonants.put("ch", "\u0A9A\u0ACD");
		Gujaraticonsonants.put("C", "\u0A9B\u0ACD");
		Gujaraticonsonants.put("Ch", "\u0A9B\u0ACD");
		Gujaraticonsonants.put("j", "\u0A9C\u0ACD");
		Gujaraticonsonants.put("z", "\u0A9C\u0ACD");
		Gujaraticonsonants.put("jh", "\u0A9D\u0ACD");
		Gujaraticonsonants.put("J", "\u0A9D\u0ACD");
		Gujaraticonsonants.put("zh", "\u0A9D\u0ACD");
		Gujaraticonsonants.put("Z", "\u0A9D\u0ACD");
		Gujaraticonsonants.put("w", "\u0A9E\u0ACD");
		Gujaraticonsonants.put("W", "\u0A9E\u0ACD");
		Gujaraticonsonants.put("T", "\u0A9F\u0ACD"); // tt
		Gujaraticonsonants.put("Th", "\u0AA0\u0ACD");
		Gujaraticonsonants.put("D", "\u0AA1\u0ACD");
		Gujaraticonsonants.put("Dh", "\u0AA2\u0ACD");
		Gujaraticonsonants.put("N", "\u0AA3\u0ACD");
		Gujaraticonsonants.put("t", "\u0AA4\u0ACD");
		Gujaraticonsonants.put("th", "\u0AA5\u0ACD"); // t
		Gujaraticonsonants.put("d", "\u0AA6\u0ACD");
		Gujaraticonsonants.put("dh", "\u0AA7\u0ACD");
		Gujaraticonsonants.put("n", "\u0AA8\u0ACD");
		Gujaraticonsonants.put("p", "\u0AAA\u0ACD");
		Gujaraticonsonants.put("ph", "\u0AAB\u0ACD");
		Gujaraticonsonants.put("P", "\u0AAB\u0ACD");
		Gujaraticonsonants.put("f", "\u0AAB\u0ACD");
		Gujaraticonsonants.put("F", "\u0AAB\u0ACD");
		Gujaraticonsonants.put("b", "\u0AAC\u0ACD");
		Gujaraticonsonants.put("bh", "\u0AAD\u0ACD");
		Gujaraticonsonants.put("B", "\u0AAD\u0ACD");
		Gujaraticonsonants.put("m", "\u0AAE\u0ACD");
		Gujaraticonsonants.put("y", "\u0AAF\u0ACD");
		Gujaraticonsonants.put("Y", "\u0AAF\u0ACD");
		Gujaraticonsonants.put("r", "\u0AB0\u0ACD");
		Gujaraticonsonants.put("l", "\u0AB2\u0ACD");
		Gujaraticonsonants.put("L", "\u0AB3\u0ACD");
		Gujaraticonsonants.put("v", "\u0AB5\u0ACD");
		Gujaraticonsonants.put("V", "\u0AB5\u0ACD");
		Gujaraticonsonants.put("sh", "\u0AB6\u0ACD");
		Gujaraticonsonants.put("S", "\u0AB6\u0ACD");
		Gujaraticonsonants.put("Sh", "\u0AB7\u0ACD");
		Gujaraticonsonants.put("s", "\u0AB8\u0ACD");
		Gujaraticonsonants.put("h", "\u0AB9\u0ACD");
		Gujaraticonsonants.put("x", "\u0AB8\u0ACD");
		Gujaraticonsonants.put("X", "\u0AB8\u0ACD");
		// Gujarati Deergas
		Gujaratideergas.put("a", "");
		Gujaratideergas.put("aa", "\u0ABE");
		Gujaratideergas.put("A", "\u0ABE");
		Gujaratideergas.put("i", "\u0ABF");
		Gujaratideergas.put("I", "\u0AC0");
		Gujaratideergas.put("ee", "\u0AC0");
		Gujaratideergas.put("u", "\u0AC1");
		Gujaratideergas.put("U", "\u0AC2");
		Gujaratideergas.put("R", "\u0AC3");
		Gujaratideergas.put("RR", "\u0AC4");
		Gujaratideergas.put("e", "\u0AC7");
		Gujaratideergas.put("E", "\u0AC5");
		Gujaratideergas.put("ai", "\u0AC8");
		Gujaratideergas.put("o", "\u0ACB");
		Gujaratideergas.put("O", "\u0AC9");
		Gujaratideergas.put("ou", "\u0ACC");
		Gujaratideergas.put("aM", "\u0A82");
		Gujaratideergas.put("aH", "\u0A83");

		// Registers every map under language + v/c/d. A name added to languages without these
		// three entries fails at the first keystroke.
		scriptMaps.put("Hindiv", Hindivyanjana);
		scriptMaps.put("Hindic", Hindiconsonants);
		scriptMaps.put("Hindid", Hindideergas);

		scriptMaps.put("Kannadav", Kannadavyanjana);
		scriptMaps.put("Kannadac", Kannadaconsonants);
		scriptMaps.put("Kannadad", Kannadadeergas);

		scriptMaps.put("Tamilv", Tamilvyanjana);
		scriptMaps.put("Tamilc", Tamilconsonants);
		scriptMaps.put("Tamild", Tamildeergas);
		scriptMaps.put("Malayalamv", Malayalamvyanjana);
		scriptMaps.put("Malayalamc", Malayalamconsonants);
		scriptMaps.put("Malayalamd", Malayalamdeergas);
		scriptMaps.put("Teluguv", Teluguvyanjana);
		scriptMaps.put("Teluguc", Teluguconsonants);
		scriptMaps.put("Telugud", Telugudeergas);

		scriptMaps.put("Englishv", Englishvyanjana);
		scriptMaps.put("Englishc", Englishconsonants);
		scriptMaps.put("Englishd", Englishdeergas);
		scriptMaps.put("Banglav", Banglavyanjana);
		scriptMaps.put("Banglac", Banglaconsonants);
		scriptMaps.put("Banglad", Bangladeergas);
		scriptMaps.put("Punjabiv", Punjabivyanjana);
		scriptMaps.put("Punjabic", Punjabiconsonants);
		scriptMaps.put("Punjabid", Punjabideergas);
		scriptMaps.put("Oriyav", Oriyavyanjana);
		scriptMaps.put("Oriyac", Oriyaconsonants);
		scriptMaps.put("Oriyad", Oriyadeergas);
		scriptMaps.put("Gujarativ", Gujarativyanjana);
		scriptMaps.put("Gujaratic", Gujaraticonsonants);
		scriptMaps.put("Gujaratid", Gujaratideergas);

		// Registered only after all maps are filled, since afterTextChanged reads scriptMaps on the
		// first change.
		et.addTextChangedListener(new EditTextWatcher());		
		// Replays a fixed text while selLanguage still has its initial Hindi value, so tv is
		// filled at launch. It must run after spinner is found, because its final clear() reads
		// the spinner position.
		new Transliterator("phar yu mohan");	
	}

	/**
	 * Runs after every edit of the input box. Only the newest one or two chars, the length seen
	 * last time and the shared state are used, so an edit in the middle of the text is handled as
	 * if it happened at the end.
	 */
	class EditTextWatcher implements TextWatcher {
		public void afterTextChanged(Editable et2) {
			// Reset so that a non-letter from the previous change does not skip this change's
			// lookups.
			keySp = 0;
			length = et2.length();
			engText = et2.toString();

			String s = selLanguage + "c";
			String v = selLanguage + "v";
			String d = selLanguage + "d";
			// Key lists are rebuilt on every change, so a language picked in the spinner applies
			// from the next character. scriptMaps.get returns null for a language name without maps, and
			// the keySet call then throws.
			consonantKeys = new ArrayList(scriptMaps.get(s).keySet());
			vyanjanaKeys = new ArrayList(scriptMaps.get(v).keySet());
			// deergaKeys is filled from the v map as well, so a key counts as a vowel-sign key
			// exactly when it is a v key, and the d map is only read with such keys.
			deergaKeys = new ArrayList(scriptMaps.get(v).keySet());

			// Drops the four newest snapshots when prevRemoveFlag is 1 and at least four exist,
			// then clears the flag.
			if (prev.size() >= 4 && prevRemoveFlag == 1) {
				prev.remove(prev.size() - 1);
				prev.remove(prev.size() - 1);
				prev.remove(prev.size() - 1);
				prev.remove(prev.size() - 1);
				prevRemoveFlag = 0;
			}

			if(openFailFlag==1){
				openFailFlag = 0;
				prev.clear();
				prev.add(" "); 
				prev.add(" ");  
			}
			// Deletion: however many chars went, one snapshot is popped. str takes the snapshot
			// before the newest and strTemp is emptied, which folds any pending piece into str.
			// Example in Hindi: after typing ka, prev ends with the k value then bare k, and
			// deleting a sets str to the two-char k value. With only one snapshot, as after
			// clear(), the output is emptied instead.
			if (length < length1) {
				try {
					if (prev.size() == 1) {
						str = "";
						strTemp = "";
					}
					else {
						str = prev.get(prev.size() - 2).toString();
						strTemp = "";
					}
					prev.remove(prev.size() - 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The toggle prepares a retype. After kh has merged twoFlag is 0, and deleting h
				// makes it 1. Retyping h then tries kh as a pair again, finds strTemp empty and
				// cuts the k value's two chars from str before adding kh.
				if (twoFlag == 1)
					twoFlag = 0;
				else
					twoFlag = 1;
			}
			try {

				// Insertion. Only the last one or two chars are looked up, so text pasted in one
				// change is converted as if only its end had been typed.
				if (length > length1) {

					if (length > 0 && length != length1)
						keySpecial = String.valueOf(et2.charAt(et2.length() - 1));

					// A non-letter such as a space or digit first commits any pending piece, then
					// is copied into str unchanged. keySp set to 1 skips every lookup below, and
					// twoFlag is left as it was.
					if (keySpecial.matches("[a-zA-Z]")
							|| length == length1) {
						keySp = 0;
					} else {
						if (strTemp != "") {
							str = str + strTemp;
							strTemp = "";
						}
						str = str + keySpecial;
						keySp = 1;
					}
					strSub = et2.toString();
					// The last two input chars, tested as a single key, or empty for a one-char
					// input.
					key = (length > 1) ? (strSub.substring(strSub.length() - 2,
							strSub.length())) : "";

					if ((vyanjanaKeys.contains(key)
							|| consonantKeys.contains(key) || deergaKeys
								.contains(key))
								&& twoFlag == 1 && keySp != 1) {
						twoFlag = 1;
					}

					// When the pair is no key in any map, the pending piece is committed to str
					// and the single-char path below handles the newest char. Example in Hindi:
					// after k, typing a makes the pair ka, which is no key, so the two-char k
					// value moves into str.
					if ((vyanjanaKeys.contains(key) == false)
							&& (consonantKeys.contains(key) == false)
							&& (deergaKeys.contains(key) == false)
							&& keySp != 1) {
						twoFlag = 0;
						str = str + strTemp;
						strTemp = "";
					}
					threeFlag = 0;
					// Pair path: the two newest chars are replaced by one key's value. Afterwards
					// strTemp is empty and twoFlag is 0, so the next char starts on the single
					// path and a key never grows past two chars. After kh, typing a tests ha, not
					// kha.
					if (length > 1 && twoFlag == 1 && length > length1
							&& keySp != 1) {
						key = strSub.substring(strSub.length() - 2,
								strSub.length());
						// keyDeerga is the char before the pair and keyDeerga1 the two chars
						// before it. Both are empty when the input is too short, and the empty
						// string is no key in any c map.
						keyDeerga = (length > 2) ? (strSub.substring(
								strSub.length() - 3, strSub.length() - 2)) : "";
						keyDeerga1 = (length > 3) ? (strSub.substring(
								strSub.length() - 4, strSub.length() - 2)) : "";
						// Vowel sign after a consonant. Example for Hindi kaa: str already holds
						// the bare k left by ka, and the aa sign is appended to it.
						if (deergaKeys.contains(key)
								&& consonantKeys.contains(keyDeerga)) {
							deergaTemp = key.substring(0, key.length() - 1);
							str = str + scriptMaps.get(d).get(key);
						} else if (deergaKeys.contains(key)
								&& consonantKeys.contains(keyDeerga1)) {
							deergaTemp = key.substring(0, key.length() - 1);
							if (deergaTemp.equals("a") == false)
								str = str.substring(0, str.length() - 1);
							str = str + scriptMaps.get(d).get(key);
						} else if (consonantKeys.contains(key)) {
							consonantTemp = key.substring(0, key.length() - 1);
							if (strTemp.equals("")
									&& consonantKeys.contains(consonantTemp)) {
								str = str.substring(0, str.length() - 2);
							}
							str = str + scriptMaps.get(s).get(key);
							threeFlag = 1;
						} else if (vyanjanaKeys.contains(key)) {
							vyanjanaTemp = key.substring(0, key.length() - 1);
							if (strTemp.equals("")
									&& vyanjanaKeys.contains(vyanjanaTemp)) {
								str = str.substring(0, str.length() - 1);
							}
							str = str + scriptMaps.get(v).get(key);
							threeFlag = 1;
						}
						strTemp = "";
						twoFlag = 0;
					} else if (twoFlag == 0 && keySp != 1) {
						key = String.valueOf(et2.charAt(et2.length() - 1));
						keyDeerga = (length > 1) ? (strSub.substring(
								strSub.length() - 2, strSub.length() - 1)) : "";
						keyDeerga1 = (length > 2) ? (strSub.substring(
								strSub.length() - 3, strSub.length() - 1)) : "";
						// A vowel typed right after a consonant drops the consonant's trailing
						// sign and keeps the vowel sign pending. Example "ka": str holds the
						// two-char value of "k", loses its last char, and strTemp becomes the "a"
						// value, which is empty, so the bare letter shows. When a language switch
						// has emptied the output, the vowel stands alone as a full vowel.
						if (deergaKeys.contains(key)
								&& consonantKeys.contains(keyDeerga)
								&& !(str + strTemp).equals("")) {
							if (strTemp.length() == 0)
								str = str.substring(0, str.length() - 1);
							else
								strTemp = strTemp.substring(0,
										strTemp.length() - 1);

							strTemp = scriptMaps.get(d).get(key);
						} else if (deergaKeys.contains(key)
								&& consonantKeys.contains(keyDeerga1)) {
							strTemp = scriptMaps.get(d).get(key);
							if (strTemp.length() == 0)
								str = str.substring(0, str.length() - 1);
							else
								strTemp = strTemp.substring(0,
										strTemp.length() - 1);
						} else if (consonantKeys.contains(key)) {
							strTemp = scriptMaps.get(s).get(key);
						} else if (vyanjanaKeys.contains(key)) {
							strTemp = scriptMaps.get(v).get(key);
						}
						// Set even when the char matched nothing, so the next char tries the pair
						// first. A letter in no map adds nothing: Hindi M alone is dropped, yet aM
						// is a key, so kaM gives k with the aM sign.
						twoFlag = 1;
					}
				}
			} catch (Exception e) {
				// If a substring cut finds str shorter than the chars it removes, the exception
				// lands here. The display and history below still run with the state reached so
				// far.
				e.printStackTrace();
			}

			// Output is shown padded with one space on each side, empty output as an empty view;
			// copyText copies those spaces too.
			if ((!str.equals("") || !strTemp.equals("")) && length != length1) {
				tv.setText(" " + str + strTemp + " ");
			} else if (length != length1) {
				tv.setText("");
			}
			// Only insertions add a snapshot, so prev grows by one per typed change and shrinks by
			// one per deletion.
			if (length > length1) {
				prev.add(str + strTemp);
			}
			// Kept so that the next change can compare lengths and tell insertion from deletion.
			if (length != length1)
				length1 = length;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}

	/**
	 * Resets all conversion state, forces Hindi and replays a fixed text through Transliterator.
	 * That leaves the result in tv and then calls clear(), so selLanguage returns to the spinner's
	 * language afterwards. The input box is not emptied.
	 */
	public void but(View view) {
		key = "";
		str = "";
		strTemp = "";
		strSub = "";

		placeholderText = "strrrr";
		length = 0;
		length1 = 0;
		previousStr = "";
		previousStrTemp = "";
		keyReplace = "";

		prev = new ArrayList();
		consonantKeys = new ArrayList();
		vyanjanaKeys = new ArrayList();
		deergaKeys = new ArrayList();
		twoFlag = 0;
		threeFlag = 0;
		prevRemoveFlag = 0;
		// Rebuilt with the same names in the same order as the spinner's adapter, so spinner
		// positions keep matching this array.
		languages = new String[] {"Hindi", "Oriya", "Bangla", "Gujarati",  "Kannada", "Malayalam",  "Tamil", "Telugu",  "Punjabi", "English"};
		selLanguage = "Hindi";
		new Transliterator("suresh varma");
	}
	/**
	 * Same reset and Hindi replay as but, with a different fixed text.
	 */
	public void but1(View view) {
		key = "";
		str = "";
		strTemp = "";
		strSub = "";

		placeholderText = "strrrr";
		length = 0;
		length1 = 0;
		previousStr = "";
		previousStrTemp = "";
		keyReplace = "";

		prev = new ArrayList();
		consonantKeys = new ArrayList();
		vyanjanaKeys = new ArrayList();
		deergaKeys = new ArrayList();
		twoFlag = 0;
		threeFlag = 0;
		prevRemoveFlag = 0;
		languages = new String[] {"Hindi", "Oriya", "Bangla", "Gujarati",  "Kannada", "Malayalam",  "Tamil", "Telugu",  "Punjabi", "English"};
		selLanguage = "Hindi";
		new Transliterator("anita rao 1st time I saw you I was scared to touch you 1st time I touched you I was scared to kiss you 1st time I kiss you I was scared to love you,But now that I love you I\u2019m scared to lose you");	
	}
	
	/**
	 * Same reset and Hindi replay as but, with a third fixed text made of several parts joined by
	 * spaces.
	 */
	public void but2(View view) {
		key = "";
		str = "";
		strTemp = "";
		strSub = "";

		placeholderText = "strrrr";
		length = 0;
		length1 = 0;
		previousStr = "";
		previousStrTemp = "";
		keyReplace = "";

		prev = new ArrayList();
		consonantKeys = new ArrayList();
		vyanjanaKeys = new ArrayList();
		deergaKeys = new ArrayList();
		twoFlag = 0;
		threeFlag = 0;
		prevRemoveFlag = 0;
		languages = new String[] {"Hindi", "Oriya", "Bangla", "Gujarati",  "Kannada", "Malayalam",  "Tamil", "Telugu",  "Punjabi", "English"};
		selLanguage = "Hindi";
		new Transliterator("vijay sagar telugu"+" "+"oriya Bangla gujarati kannada malayalam tamil hindi Pan\u0304j\ufffd?b "+" "+"inglis");	
	}
	
	
	/**
	 * Resets conversion state without touching tv or the EditText, and goes back to the language
	 * the spinner shows. prev is left empty, not reseeded with the two placeholder spaces.
	 */
	public void clear() {
		key = "";
		str = "";
		strTemp = "";
		strSub = "";

		placeholderText = "strrrr";
		length = 0;
		length1 = 0;
		previousStr = "";
		previousStrTemp = "";
		keyReplace = "";

		prev = new ArrayList();
		consonantKeys = new ArrayList();
		vyanjanaKeys = new ArrayList();
		deergaKeys = new ArrayList();
		twoFlag = 0;
		threeFlag = 0;
		prevRemoveFlag = 0;
		languages = new String[] {"Hindi", "Oriya", "Bangla", "Gujarati",  "Kannada", "Malayalam",  "Tamil", "Telugu",  "Punjabi", "English"};
		// Indexes the rebuilt array by the spinner position, so clear() needs spinner to be set,
		// as it is in onCreate before the first replay.
		selLanguage = languages[spinner.getSelectedItemPosition()];
	}


	/**
	 * Writes the shown text to a new .txt file, named by the current time, in fileSaveLocation.
	 */
	public void saveText(View view) {
		// The millisecond timestamp names the file, so two saves within the same millisecond write
		// to the same file, and the later one overwrites the earlier.
		File file = new File(fileSaveLocation, System.currentTimeMillis() + ".txt");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Writes the tv text as UTF-8 bytes, including the padding spaces.
			out.write(((TextView) findViewById(R.id.texts)).getText().toString().getBytes("UTF-8"));
			out.close();
			Toastmessage("Saved in " + file);
		} catch (IOException e) {
			Toastmessage("Could not save: " + e.getMessage());
		}
	}

	/**
	 * Copies the tv text with its padding, not str and strTemp, so right after a preset replay it
	 * copies the replayed result.
	 */
	public void copyText(View view) {
		Toast.makeText(getApplicationContext(), "Copy to clipboard", 1000).show();
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("label", ((TextView) findViewById(R.id.texts)).getText().toString());
		clipboard.setPrimaryClip(clip);
	}

	/**
	 * Sends the padded str and strTemp, not the tv text. After a preset replay clear() has emptied
	 * both, so until the user types, the shared text is just two spaces.
	 */
	public void shareText(View view) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, " "+str+strTemp+" ");
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}

	/**
	 * Subject and body are both the padded str plus strTemp, and the recipient extra is a single
	 * space, so the user picks the address in the mail app.
	 */
	public void sendMail(View view) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setData(Uri.parse("mailto:"));
		send.setType("message/rfc822");
		send.putExtra(Intent.EXTRA_EMAIL, " ");
		send.putExtra(Intent.EXTRA_SUBJECT, " "+str+strTemp+" ");
		send.putExtra(Intent.EXTRA_TEXT, " "+str+strTemp+" ");
		startActivity(Intent.createChooser(send, "Send mail..."));

	}

	/**
	 * Returns the tv text to the caller under the extra name hindi, whatever language is selected,
	 * and closes the activity with RESULT_OK.
	 */
	public void addtext(View view) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("hindi", ((TextView) findViewById(R.id.texts))
				.getText().toString());
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	/**
	 * Opens an SMS app with the padded str plus strTemp as the message body.
	 */
	public void sendText(View view) {
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.putExtra("sms_body", " "+str+strTemp+" ");
		sendIntent.setType("vnd.android-dir/mms-sms");
		startActivity(sendIntent);
	}

	/**
	 * Passes the current language name to the help screen under paramName.
	 */
	public void helpText(View view) {
		Intent myIntent = new Intent(this, HelpMainActivityT.class);
		myIntent.putExtra("paramName", selLanguage);
		startActivity(myIntent);
	}
	void Toastmessage(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

 

	/**
	 * Back requests an interstitial and finishes; the listener from onCreate shows the ad once it
	 * has loaded. Every key returns false, so no event is marked as handled here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mInterstitial.loadAd(new AdRequest.Builder().build());
			finish();
		}
		return false;
	}

	@Override
	protected void onPause() {
		// The banner is paused before the superclass call, resumed after it and destroyed with the
		// activity.
		mAdView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdView.resume();
	}

	@Override
	protected void onDestroy() {
		mAdView.destroy();
		super.onDestroy();
	}

	/**
	 * Empty; language changes are handled by the anonymous spinner listener set in onCreate.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	// Feeds the given text to the transliteration one prefix at a time, as if typed.
	class Transliterator {
		/**
		 * The no-arg form does nothing; the String form runs the whole replay during construction.
		 */
		Transliterator() {
			
		}
		Transliterator(String inputText) {
			after(inputText);
		}

		/**
		 * Calls afterText with every prefix from the empty one to the full text, which is length
		 * plus one calls; for ab the prefixes are empty, a and ab. Each prefix is one char longer
		 * than the one before, so every call after the first is an insertion.
		 */
		public void after(String inputText){
			for (int i=0;i<=inputText.length();i++) {
				afterText(inputText.substring(0,i),inputText);
			}
		}

		/**
		 * Mirrors EditTextWatcher.afterTextChanged on a plain string and shares the same fields,
		 * so the watcher's state is overwritten while a replay runs.
		 */
		public void afterText(String text,String inputText) {
			keySp = 0;
			length = text.length();
			engText = text;
			String s = selLanguage + "c";
			String v = selLanguage + "v";
			String d = selLanguage + "d";
			consonantKeys = new ArrayList(scriptMaps.get(s).keySet());
			vyanjanaKeys = new ArrayList(scriptMaps.get(v).keySet());
			deergaKeys = new ArrayList(scriptMaps.get(v).keySet());
			if (prev.size() >= 4 && prevRemoveFlag == 1) {
				prev.remove(prev.size() - 1);
				prev.remove(prev.size() - 1);
				prev.remove(prev.size() - 1);
				prev.remove(prev.size() - 1);
				prevRemoveFlag = 0;
			}
			if (openFailFlag == 1) {
				openFailFlag = 0;
				prev.clear();
				prev.add(" ");
				prev.add(" ");
			}
			if (length < length1) {
				try {
					if (prev.size() == 1) {
						str = "";
						strTemp = "";
					} else {
						str = prev.get(prev.size() - 2).toString();
						strTemp = "";
					}
					prev.remove(prev.size() - 1);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (twoFlag == 1) {
					twoFlag = 0;
				} else {
					twoFlag = 1;
				}
			}
			try {
				if (length > length1) {
					if (length > 0 && length != length1)
						keySpecial = String.valueOf(text.charAt(text.length() - 1));
					if (keySpecial.matches("[a-zA-Z]") || length == length1) {
						keySp = 0;
					} else {
						if (strTemp != "") {
							str = str + strTemp;
							strTemp = "";
						}
						str = str + keySpecial;
						keySp = 1;
					}
					strSub = text;
					key = (length > 1) ? (strSub.substring(strSub.length() - 2,strSub.length())) : "";
					if ((vyanjanaKeys.contains(key) || consonantKeys.contains(key) || deergaKeys.contains(key)) && twoFlag == 1 && keySp != 1) {
						twoFlag = 1;
					}
					if ((vyanjanaKeys.contains(key) == false)&& (consonantKeys.contains(key) == false)&& (deergaKeys.contains(key) == false)&& keySp != 1) {
						twoFlag = 0;
						str = str + strTemp;
						strTemp = "";
					}
					threeFlag = 0;
					if (length > 1 && twoFlag == 1 && length > length1 && keySp != 1) {
						key = strSub.substring(strSub.length() - 2, strSub.length());
						keyDeerga = (length > 2) ? (strSub.substring(strSub.length() - 3, strSub.length() - 2)) : "";
						keyDeerga1 = (length > 3) ? (strSub.substring(strSub.length() - 4, strSub.length() - 2)) : "";
						if (deergaKeys.contains(key)
								&& consonantKeys.contains(keyDeerga)) {
							deergaTemp = key.substring(0, key.length() - 1);
							str = str + scriptMaps.get(d).get(key);
						} else if (deergaKeys.contains(key) && consonantKeys.contains(keyDeerga1)) {
							deergaTemp = key.substring(0, key.length() - 1);
							if (deergaTemp.equals("a") == false)
								str = str.substring(0, str.length() - 1);
							str = str + scriptMaps.get(d).get(key);
						} else if (consonantKeys.contains(key)) {
							consonantTemp = key.substring(0, key.length() - 1);
							if (strTemp.equals("")&& consonantKeys.contains(consonantTemp)) {
								str = str.substring(0, str.length() - 2);
							}
							str = str + scriptMaps.get(s).get(key);
							threeFlag = 1;
						} else if (vyanjanaKeys.contains(key)) {
							vyanjanaTemp = key.substring(0, key.length() - 1);
							if (strTemp.equals("")&& vyanjanaKeys.contains(vyanjanaTemp)) {
								str = str.substring(0, str.length() - 1);
							}
							str = str + scriptMaps.get(v).get(key);
							threeFlag = 1;
						}
						strTemp = "";
						twoFlag = 0;
					} else if (twoFlag == 0 && keySp != 1) {
						key = String.valueOf(text.charAt(text.length() - 1));

						keyDeerga = (length > 1) ? (strSub.substring(strSub.length() - 2, strSub.length() - 1)) : "";
						keyDeerga1 = (length > 2) ? (strSub.substring(strSub.length() - 3, strSub.length() - 1)) : "";
						if (deergaKeys.contains(key)&& consonantKeys.contains(keyDeerga)) {
							if (strTemp.length() == 0)
								str = str.substring(0,str.length() - 1);
							else
								strTemp = strTemp.substring(0,strTemp.length() - 1);
							strTemp = scriptMaps.get(d).get(key);
						} else if (deergaKeys.contains(key)&& consonantKeys.contains(keyDeerga1)) {
							strTemp = scriptMaps.get(d).get(key);
							if (strTemp.length() == 0)
								str = str.substring(0,str.length() - 1);
							else
								strTemp = strTemp.substring(0,strTemp.length() - 1);
						} else if (consonantKeys.contains(key)) {
							strTemp = scriptMaps.get(s).get(key);
						} else if (vyanjanaKeys.contains(key)) {
							strTemp = scriptMaps.get(v).get(key);
						}
						twoFlag = 1;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if ((str != "" || strTemp != "")&& length != length1) {
				tv.setText(" " + str + strTemp + " ");
			}
			// tv is set on every call, even when the output is empty, and clear() leaves it alone,
			// so the replay's final result stays visible.
			tv.setText(" " + str + strTemp + " ");
			if (length > length1) {
				prev.add(str + strTemp);
			}

			if (length != length1)
				length1 = length;
			// Once the full text has been fed, state is reset so the next keystroke in the input
			// box starts from empty output, while tv keeps the replayed result.
			if (text.equals(inputText)) {
				clear();
			}
		}
	}
}
