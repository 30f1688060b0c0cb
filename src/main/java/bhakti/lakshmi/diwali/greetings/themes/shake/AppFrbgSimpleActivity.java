/*
 * Builds a greeting image and then saves it, shares it or hands it to a live wallpaper. onCreate
 * sets a full-screen layout, adds a banner ad, picks a banner background from the "banner" intent
 * extra and wires the save and add-text buttons. Stickers (the stN methods) and text bitmaps
 * (customAlertdialog, createAText) are added as overlays on the DraggableImageView. Save renders
 * the gesture frame into a PNG whose name lands in savedName; shares and set rebuild the same path
 * from that field, and notSaved clears it after a failure. Each action toggles which of three
 * panels (sticks, frames, lineartxt) is visible.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GestureImageView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ktmt.vlcamera.activities.helper.GestureEditActivityHelper;
import com.ktmt.vlcamera.custom.BaseActivity;
import com.ktmt.vlcamera.custom.DraggableImageView;
import com.ktmt.vlcamera.model.DraggableBitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements ColorPickerDialog2.OnColorChangedListener so the colour picker opened from the text
 * dialog reports back through colorChanged. The View.OnClickListener method is empty; the buttons
 * use their own anonymous listeners. FontColor, tf and TextToShow are static, so their values
 * outlive this activity instance and carry over to the next one.
 */
@SuppressWarnings("deprecation")
public class AppFrbgSimpleActivity extends BaseActivity implements
        View.OnClickListener, ColorPickerDialog2.OnColorChangedListener {
    String[] strScale;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts only to this
     * value.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    int defaultSpinnerScaleSelection;
    float[] floatScale;
    /**
     * Touch-state values for the mode field, which starts at NONE.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * The frame whose drawing cache becomes the saved PNG. notSaved switches its cache off, so
     * this must be assigned (onCreate does it) before any save can fail.
     */
    FrameLayout gestureFrameLayout;
    TextView tv2;
    int i;
    private static final String TAG = "GestureImageActivity";

    /**
     * The draggable canvas that receives every sticker and text overlay. It starts disabled and is
     * enabled when an overlay is added or when set or setwall is tapped.
     */
    private DraggableImageView mImageView;
    private SparseArray<TextView> mTextViews;
    public FrameLayout createTextFrameLayout;
    private ArrayAdapter<String> adapterScale;
    LinearLayout lintext;
    TextView textsample;
    /**
     * Typeface picked in the text dialog and read by createAText. It stays null until a font label
     * is tapped, and setTypeface(null) falls back to the default face.
     */
    public static Typeface tf;
    private static final int SELECT_PICTURE = 1;
    public static Bitmap changedbitmap;
    public static Bitmap refreshbmp;
    public static int ii;
    public static Bitmap refresh;
    TextView framedown3text;
    SeekBar framedown3seek;
    Uri selectedImage;
    /**
     * createAText logs this value but sizes its text at a fixed 30.
     */
    public static int FontSize = 18;
    /**
     * Colour from the picker. 0 is read as "no colour chosen": createAText swaps 0 for magenta, so
     * picking fully transparent black (also 0) shows as magenta.
     */
    public static int FontColor;
    /**
     * Filled from the dialog's edit text when OK is tapped, and drawn by createAText.
     */
    public static String TextToShow;
    public static int bordercolor;
    public static double border = 0.01;
    Uri contentUri;
    File imgFile;
    /**
     * Request code for the MainActivityT text chooser; onActivityResult acts only when this code
     * comes back with RESULT_OK.
     */
    public static final int TEMPLATE_SELECTION= 12;
    /**
     * The frames and sticks scroll views are toggled, together with lineartxt, so that at most one
     * tool panel shows at a time.
     */
    HorizontalScrollView frames;
    HorizontalScrollView sticks;
    protected View MyView;
    public LinearLayout pictureLayout;
    ByteArrayOutputStream bos;
    Bitmap bitmap;
    /**
     * File name of the latest successful save, without its folder. It is null before the first
     * save and after a failed one, and shares and set refuse to act while it is null.
     */
    String savedName;
    String name;
    FileOutputStream out;
    String imgSaved;
    private String messageToPost;
    /**
     * Banner created in onCreate; onPause, onResume and onDestroy pass the lifecycle on to it.
     */
    AdView mAdView;
    private static final String APP_ID = "33333333";
    private static final String TOKEN = "access_token";
    /**
     * The colour button reads this same key, so the picker reopens at the last chosen colour.
     */
    private static final String COLOR_PREFERENCE_KEY = "color";

    private static final String EXPIRES = "expires_in";
    private static final String KEY = "facebook-credentials";
    int width;
    int hei;
    int bmpWidth;
    int bmpHeight;
    Bitmap share;
    ImageView iv;
    LinearLayout lineartxt;
    Bitmap myBitmap;
    Button camera;
    Button addTextButton;

    private static final String[] PERMISSIONS = new String[] { "publish_stream" };
    /**
     * The helper instance to help action of this activity.
     */
    GestureEditActivityHelper mActivityHelper;

    /**
     * The path to original file.
     */
    private String mPath;

    /**
     * The image to edit.
     */
    private Bitmap mRawBitmap;

    /**
     * Defaults to 0 until setCurrentTextColor is called; addtextListener passes it to the helper.
     */
    private int mCurrentTextColor;
    /**
     * Text-entry callback for the helper. An empty string adds nothing; any other text is drawn by
     * the helper in the current text colour.
     */
    GestureEditActivityHelper.popupTextEditListener addtextListener = new GestureEditActivityHelper.popupTextEditListener() {
        @Override
        public void onOkClick(String text) {
            if (text.length() == 0)
                return;

            mActivityHelper.addTextToBitmap(text, getCurrentTextColor());
        }

        @Override
        public void onCancelClick() {
            // Not handled
        }
    };

    /**
     * Current scale and rotation values of image.
     */
    private float curScale = 1f;
    private float curRotate = 0f;

    /**
     * The bitmap decoded from the selected image.
     */
    Bitmap selectedBitmap = null;
    RelativeLayout rl;

    private Bitmap mBitmap = null;
    public Bitmap defaultBitmap;
    /**
     * Replaced in onCreate by the app_name string. It names the save folder under external
     * storage, and shares and set rebuild the same path from it, so the value must not change
     * between a save and those calls.
     */
    String appname = "exampleapps";
    String packagename = "exampleapps";

    private int CAMERA_REQUEST1 = 1;

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    // we can be in one of these 3 states
    int mode = NONE;

    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;
    /**
     * Kept as a final Context for the dialog built in customAlertdialog.
     */
    final Context context = this;

    private int offset_x = 0, offset_y = 0;
    /**
     * Sample text shown in the text dialog; onActivityResult replaces it with the "hindi" extra
     * returned by the chooser.
     */
    String textsamplestr = "Hindi";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; the platform throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.appfrbgsimpleactivity);

        // Created before the preview call further down, which relies on this helper.
        mActivityHelper = new GestureEditActivityHelper(this);

        mImageView = (DraggableImageView) findViewById(R.id.edit_imageview);
        // The banner is built in code and appended as the last, full-width child of rootViewGroup.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        mAdView.setAdSize(AdSize.BANNER);
        // ToastAdListener receives the ad load callbacks; loadAd below returns at once and the ad
        // arrives later.
        mAdView.setAdListener(new ToastAdListener(this));
        LinearLayout ll = (LinearLayout) findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll.addView(mAdView, params);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The add-text button uses the view id named facebook.
        addTextButton = (Button) findViewById(R.id.facebook);
        mTextViews = new SparseArray<TextView>();
        appname = getString(R.string.app_name);
        packagename = getPackageName();

        gestureFrameLayout = (FrameLayout) findViewById(R.id.iv_gesture1);

        // img must be found before the banner switch below, which sets its background.
        img = (ImageView) findViewById(R.id.imageView1);

        // Disabled so the canvas ignores touches until the first overlay is added.
        mImageView.setEnabled(false);

        // Maps the "banner" extra 1 to 23 onto the drawables sb1 to sb23; for example banner = 7
        // selects sb7. A missing key reads as 0 and any unmatched value leaves the background
        // unset.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int x = extras.getInt("banner");

            if (x == 1) {
                img.setBackgroundResource(R.drawable.sb1);

            } else if (x == 2) {
                img.setBackgroundResource(R.drawable.sb2);

            } else if (x == 3) {
                img.setBackgroundResource(R.drawable.sb3);

            } else if (x == 4) {
                img.setBackgroundResource(R.drawable.sb4);

            } else if (x == 5) {
                img.setBackgroundResource(R.drawable.sb5);

            } else if (x == 6) {
                img.setBackgroundResource(R.drawable.sb6);

            } else if (x == 7) {
                img.setBackgroundResource(R.drawable.sb7);

            } else if (x == 8) {
                img.setBackgroundResource(R.drawable.sb8);

            } else if (x == 9) {
                img.setBackgroundResource(R.drawable.sb9);

            } else if (x == 10) {
                img.setBackgroundResource(R.drawable.sb10);

            } else if (x == 11) {
                img.setBackgroundResource(R.drawable.sb11);

            } else if (x == 12) {
                img.setBackgroundResource(R.drawable.sb12);

            } else if (x == 13) {
                img.setBackgroundResource(R.drawable.sb13);

            } else if (x == 14) {
                img.setBackgroundResource(R.drawable.sb14);

            } else if (x == 15) {
                img.setBackgroundResource(R.drawable.sb15);

            } else if (x == 16) {
                img.setBackgroundResource(R.drawable.sb16);

            } else if (x == 17) {
                img.setBackgroundResource(R.drawable.sb17);

            } else if (x == 18) {
                img.setBackgroundResource(R.drawable.sb18);

            } else if (x == 19) {
                img.setBackgroundResource(R.drawable.sb19);

            } else if (x == 20) {
                img.setBackgroundResource(R.drawable.sb20);

            } else if (x == 21) {
                img.setBackgroundResource(R.drawable.sb21);

            } else if (x == 22) {
                img.setBackgroundResource(R.drawable.sb22);

            } else if (x == 23) {
                img.setBackgroundResource(R.drawable.sb23);

            }

        }

        // The sbt drawable is decoded and passed to the helper as the preview background, with no
        // file path.
        Bitmap bitrmap = BitmapFactory.decodeResource(
                getResources(), R.drawable.sbt);
        mActivityHelper.displayPreviewImagebg(null, this, bitrmap);

        frames = (HorizontalScrollView) findViewById(R.id.scroll);

        sticks = (HorizontalScrollView) findViewById(R.id.scrollstk);

        lineartxt = (LinearLayout) findViewById(R.id.lineartxt);
        // Start state: the sticker panel shows and the text and frame panels are hidden.
        lineartxt.setVisibility(View.INVISIBLE);
        sticks.setVisibility(View.VISIBLE);
        frames.setVisibility(View.INVISIBLE);

        // Same view id as gestureFrameLayout, so both fields refer to one frame.
        createTextFrameLayout = (FrameLayout) findViewById(R.id.iv_gesture1);

        // Save handler. It does nothing, not even a toast, unless external storage is mounted.
        // From Android M on it also needs the runtime write permission; without it, it asks for
        // the permission and this tap saves nothing, so the user must tap again after granting.
        final Button button = (Button) findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState())) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkPermission()) {

                            mImageView.setEnabled(false);
                            lineartxt.setVisibility(View.VISIBLE);
                            sticks.setVisibility(View.INVISIBLE);
                            frames.setVisibility(View.INVISIBLE);

                            gestureFrameLayout = (FrameLayout) findViewById(R.id.iv_gesture1);

                            // Turning the cache on and reading it renders the whole frame,
                            // overlays included, into one bitmap. If the frame has no size the
                            // bitmap is null, compress then throws inside the try, and notSaved
                            // runs.
                            gestureFrameLayout.setDrawingCacheEnabled(true);
                            Bitmap bitmap = gestureFrameLayout.getDrawingCache();
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);

                            FileOutputStream ostream = null;
                            try {
                                // The folder is external storage, then appname. mkdirs returns
                                // false when the folder already exists, and that result is
                                // ignored.
                                File fileDir = new File(
                                        Environment.getExternalStorageDirectory()
                                                + "/" + appname + "/");
                                fileDir.mkdirs();
                                savedName = "no";
                                // Millisecond timestamp names keep successive saves from
                                // overwriting each other. savedName keeps the name of the latest save,
                                // and shares and set build their paths from it.
                                savedName = Long.toString(System.currentTimeMillis())
                                        + ".png";
                                Log.d("image", "" + savedName);

                                File outputFile = new File(fileDir, savedName);

                                // Throws FileNotFoundException when the file cannot be created,
                                // for example if the folder could not be made; the catch then
                                // calls notSaved.
                                ostream = new FileOutputStream(
                                        outputFile);

                                // PNG is lossless, so the quality value 100 has no effect here.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                                        ostream);

                                // The stream is flushed and closed before insertImage, so the
                                // gallery copy is made from the complete file.
                                ostream.flush();
                                ostream.close();

                                // Adds a second copy to the media store, using the file name as
                                // both title and description. A missing file makes it throw into
                                // the catch.
                                MediaStore.Images.Media.insertImage(
                                        getContentResolver(),
                                        outputFile.getAbsolutePath(),
                                        outputFile.getName(), outputFile.getName());

                                Toast.makeText(
                                        getApplicationContext(),
                                        "File is Saved in  " + outputFile,
                                        Toast.LENGTH_SHORT).show();

                                Log.d("post wall", "" + bitmap);
                                // Switching the cache off releases the captured bitmap. A failed
                                // write switches it off in the catch below.
                                gestureFrameLayout.setDrawingCacheEnabled(false);

                            } catch (Exception e) {
                                // Any failure in the write path ends here: notSaved closes the
                                // stream, switches the cache off and clears savedName.
                                e.printStackTrace();
                                notSaved(ostream);
                            }


                        } else {

                            // The permission result is only logged, so the save is not retried
                            // automatically.
                            requestPermission();
                        }
                    } else {
                        // Before Android M the permission is granted at install, so the save runs
                        // directly. These steps copy the branch above and must be changed together
                        // with it.
                        mImageView.setEnabled(false);
                        lineartxt.setVisibility(View.VISIBLE);
                        sticks.setVisibility(View.INVISIBLE);
                        frames.setVisibility(View.INVISIBLE);

                        gestureFrameLayout = (FrameLayout) findViewById(R.id.iv_gesture1);

                        gestureFrameLayout.setDrawingCacheEnabled(true);
                        Bitmap bitmap = gestureFrameLayout.getDrawingCache();
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);

                        FileOutputStream ostream = null;
                        try {
                            File fileDir = new File(
                                    Environment.getExternalStorageDirectory()
                                            + "/" + appname + "/");
                            fileDir.mkdirs();
                            savedName = "no";
                            savedName = Long.toString(System.currentTimeMillis())
                                    + ".png";
                            Log.d("image", "" + savedName);

                            File outputFile = new File(fileDir, savedName);

                            ostream = new FileOutputStream(
                                    outputFile);

                            bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                                    ostream);

                            ostream.flush();
                            ostream.close();

                            MediaStore.Images.Media.insertImage(
                                    getContentResolver(),
                                    outputFile.getAbsolutePath(),
                                    outputFile.getName(), outputFile.getName());

                            Toast.makeText(
                                    getApplicationContext(),
                                    "File is Saved in  " + outputFile,
                                    Toast.LENGTH_SHORT).show();

                            Log.d("post wall", "" + bitmap);
                            gestureFrameLayout.setDrawingCacheEnabled(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                            notSaved(ostream);
                        }

                    }
                }
            }
        });

        // Hides all three panels and opens the MainActivityT chooser. Its result comes back
        // through onActivityResult, which opens the text dialog.
        addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sticks.setVisibility(View.INVISIBLE);
                frames.setVisibility(View.INVISIBLE);
                lineartxt.setVisibility(View.INVISIBLE);
                Intent intent=new Intent(AppFrbgSimpleActivity.this,MainActivityT.class);

                startActivityForResult(intent,TEMPLATE_SELECTION);
                // Set to 1 after the chooser is launched.
                returnedFromChooser = 1;
            }
        });

    }

    /**
     * Reads the DATA column from the first row of the query. managedQuery ties the cursor to this
     * activity's lifecycle. An empty result makes moveToFirst return false and getString throw.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = { MediaStore.MediaColumns.DATA };
        Cursor cursor = activity
                .managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    int returnedFromChooser = 0;

    /**
     * Decodes the picked image in two passes and shows it in the gesture view. For a 4000 x 3000
     * photo, the first pass reads only the size, the second decodes at 2000 x 1500, and ARGB_8888
     * at 4 bytes per pixel takes 12,000,000 bytes.
     */
    private void setImage() {
        String picturePath = getPath(selectedImage, this);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap; it only fills outWidth and outHeight.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, opts);
        int imageWidth = opts.outWidth;
        int imageHeight = opts.outHeight;
        int displayWidth = imageWidth / 2;
        int displayHeight = imageHeight / 2;

        // The same options object is reused, so inJustDecodeBounds must be reset or the second
        // decode would also return no pixels.
        opts.inJustDecodeBounds = false;
        opts.inDither = false;
        // A sample size of 2 halves each side, which keeps a quarter of the pixels.
        opts.inSampleSize = 2;
        opts.inScaled = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        selectedBitmap = BitmapFactory.decodeFile(picturePath, opts);

        // The gesture view is looked up here, on first use, rather than in onCreate.
        mImage = (GestureImageView) findViewById(R.id.iv_gesture);

        mImage.setImageBitmap(selectedBitmap);
    }

    private static int RESULT_LOAD_IMAGE = 1;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only the text chooser's OK result is handled. The returned intent must carry a "hindi"
        // string; a missing key makes the sample text null.
        if (requestCode == TEMPLATE_SELECTION && resultCode == Activity.RESULT_OK) {
            textsamplestr = data.getExtras().getString("hindi");
            customAlertdialog();
        }
    }

    /**
     * Handles a gallery pick, request code 1 with data: it stores the URI and decodes the image
     * through setImage.
     */
    protected void onActivityResult2(int requestCode, int resultCode,

                                     Intent imageReturnedIntent) {

        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != imageReturnedIntent) {

            selectedImage = imageReturnedIntent.getData();

            setImage();

        }

        if (RESULT_LOAD_CAMERA == 111 && resultCode == RESULT_OK) {

            selectedImage = imageReturnedIntent.getData();

            setImage();

        }

    }

    private static int RESULT_LOAD_IMAGE1 = 2;
    private static int RESULT_LOAD_CAMERA = 111;
    private GestureImageView mImage;
    ImageView img;
    Uri chosenImageUri;

    /**
     * Decodes a fixed path when mPath is set, then replaces bitmap with the image behind
     * chosenImageUri. If that second load fails, the error is logged and bitmap keeps whatever it
     * held before.
     */
    protected void onActivityResult1() {
        Log.e("image111111111111", "" + bitmap);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        if (mPath != null)
            bitmap = BitmapFactory.decodeFile("./mnt/sdcard/folder/subfolder/"
                    + "image.jpg", options);

        try {

            bitmap = MediaStore.Images.Media.getBitmap(
                    getContentResolver(), chosenImageUri);
            Log.d("image", "" + bitmap);
        } catch (FileNotFoundException e) {
            Log.d("Exception", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("Exception", "IOException");
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the query yields no cursor; otherwise it reads the DATA column of the
     * first row.
     */
    private String getRealPathFromURI(Uri uri) {

        String[] proj = { MediaStore.Images.Media.DATA };
        // queries the contentUri field, not the argument
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor == null)
            return null;
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();

        return cursor.getString(column_index);
    }

    /**
     * Removes the overlay that the image view treats as active, then redraws it.
     */
    public void delete(View v) {

        getImageView().deleteActiveBitmap();
        getImageView().invalidate();

    }

    /**
     * Sends the latest saved PNG through a share chooser. Any exception, including a failure to
     * start the chooser, is swallowed, so the user sees nothing.
     */
    public void shares(View v) {

        try {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpg");
            final String storeLink = "https://play.google.com/store/search?q="
                    + getPackageName();
            intent.putExtra(Intent.EXTRA_EMAIL, storeLink);
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    "Greetings Photo Frames camera & More apps by Example Studio");
            intent.putExtra(Intent.EXTRA_TEXT, "Thanks");

            // This path must match the one the save button writes: external storage, then appname,
            // then savedName. savedName is null after a failed save: then there is nothing to share.
            if (savedName == null) {
                Toast.makeText(getApplicationContext(), "Save the image first",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // A file URI built from the same folder and name that the save handler wrote.
            Uri imageUri = Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory()
                    + "/"
                    + appname
                    + "/", savedName));
            Log.d("imageopen", "" + savedName);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The chooser always lists the matching apps, even when the user has set a default.
            startActivity(Intent.createChooser(intent, "Send Email"));
        } catch (final Exception e) {
        }
    }

    /**
     * Stores the path of the latest save under "pathsownkiss" and "ownkiss" (read by the
     * wallpaper) in the "cube2settings" preferences, then opens the live wallpaper screen. The
     * path is built the same way as in the save button, so both must change together.
     */
    public void set(View v) {
        // The panel switch and enabling the canvas happen before the guard below, so they also
        // apply when there is nothing saved yet.
        mImageView.setEnabled(true);

        sticks.setVisibility(View.INVISIBLE);
        lineartxt.setVisibility(View.VISIBLE);
        frames.setVisibility(View.INVISIBLE);
        // savedName is null after a failed save: hand no missing file to the wallpaper.
        if (savedName == null) {
            Toast.makeText(getApplicationContext(), "Save the image first",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences shared1 = getSharedPreferences("cube2settings",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editorlive = shared1.edit();
        editorlive.putBoolean("is", false);
        editorlive.putString("set_background", "paths");

        editorlive.putString("pathsownkiss", Environment
                .getExternalStorageDirectory()
                + "/"
                + appname
                + "/"
                + savedName);
        editorlive.putString("ownkiss", Environment.getExternalStorageDirectory() + "/" + appname + "/" + savedName);
        // commit writes synchronously, so the path is on disk before the wallpaper screen opens
        // and reads it.
        editorlive.commit();
        Intent live = new Intent();
        try {
            // From Jelly Bean on, this opens the preview screen for HuntFallWallpaper directly.
            // The component's package is taken from this class's Java package, so this resolves
            // only while that package matches the application id.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                live.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                live.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(
                                AppFrbgSimpleActivity.class.getPackage().getName(),
                                HuntFallWallpaper.class.getCanonicalName()));
                startActivityForResult(live, 0);
                live.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            } else {
                // Older systems get the general live wallpaper chooser and a hint toast; if no
                // chooser exists the exception is ignored.
                try {
                    Intent intent1 = new Intent();
                    intent1.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    startActivity(intent1);
                    Toast.makeText(
                            getApplicationContext(),
                            "Set Live Wallpaper",
                            Toast.LENGTH_SHORT).show();
                } catch (ActivityNotFoundException ex1) {
                    // Non-interactive wallpaper chooser
                }
            }
        } catch (Exception exception1) {
            // No preview screen here: the general chooser instead.
            HuntFallWallpaper.openChooser(this, "Set Live Wallpaper");
        }

    }

    /**
     * Enables the canvas and shows only the sticker panel.
     */
    public void setwall(View v) {
        mImageView.setEnabled(true);

        sticks.setVisibility(View.VISIBLE);

        lineartxt.setVisibility(View.INVISIBLE);
        frames.setVisibility(View.INVISIBLE);
    }

    /**
     * The helper and the overlay methods reach the canvas through this getter.
     */
    public DraggableImageView getImageView() {
        return mImageView;
    }

    public Bitmap getRawBitmap() {
        return mRawBitmap;
    }

    public void setRawBitmap(Bitmap rawBitmap) {
        mRawBitmap = rawBitmap;
    }

    public int getCurrentTextColor() {
        return mCurrentTextColor;
    }

    public void setCurrentTextColor(int currentTextColor) {
        mCurrentTextColor = currentTextColor;
    }

    /**
     * Only closes this screen.
     */
    public void rate(View v) {

        finish();

    }

    /**
     * Sticker handler. It hides the sticker panel, enables the canvas, decodes drawable p1 and
     * adds it as a new overlay at scale 1.0. The public void name(View) form is the one an
     * android:onClick attribute can bind to. Every tap decodes a fresh bitmap, so tapping twice
     * adds two separate overlays.
     */
    public void st1(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p1);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        // invalidate asks the view to redraw, so the new overlay appears at once.
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }
    public void st2(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p2);

        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
        }
    public void st3(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p3);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }
    public void st4(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p4);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }
    public void st5(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p5);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }
    public void st6(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p6);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }
    public void st7(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p7);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }
    public void st8(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p8);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }
    public void st9(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p9);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    /**
     * From st10 to st40 each method N adds drawable pN in the same way.
     */
    public void st10(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p10);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st11(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p11);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st12(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p12);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st13(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p13);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st14(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p14);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st15(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p15);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st16(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p16);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st17(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p17);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st18(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p18);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st19(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p19);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st20(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p20);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st21(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p21);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st22(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p22);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st23(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p23);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st24(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p24);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st25(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p25);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st26(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p26);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st27(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p27);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st28(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p28);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st29(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p29);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st30(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p30);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st31(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p31);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st32(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p32);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st33(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p33);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st34(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p34);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st35(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p35);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st36(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p36);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st37(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p37);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st38(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p38);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st39(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p39);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st40(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.p40);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);

        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    /**
     * From here on the method numbers no longer match the drawable names (st47 adds love12a, st50
     * adds love20a) and there is no st45, so look up a sticker by its drawable, not its method
     * name.
     */
    public void st41(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.love1a);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st42(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.love2a);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st43(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.love3a);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st44(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.love4a);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }


    /**
     * Adds love6a; the sequence skips from st44 to st46.
     */
    public void st46(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.love6a);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st47(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.love12a);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st48(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.love8a);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st49(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.love9a);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    public void st50(View view) {
        sticks.setVisibility(View.INVISIBLE);
        mImageView.setEnabled(true);
        Bitmap bitrmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.love20a);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bitrmap);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();
    }

    /**
     * Tries the store app's market scheme first. If no app handles it, the start throws
     * ActivityNotFoundException and the web page is opened instead; that second start is not
     * guarded.
     */
    public void searchonPlay(String pname) {
        String url = "market://details?id="+pname;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            url = "https://play.google.com/store/apps/details?id="+pname;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
    /**
     * Opens a full-screen text styling dialog. The sample TextView starts with textsamplestr, the
     * font labels and colour button restyle it, and OK turns the sample into a bitmap overlay.
     * Each call builds a new dialog and rebinds lintext and textsample to it.
     */
    public void customAlertdialog() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.drawtextcustom);

        lintext = (LinearLayout) dialog.findViewById(R.id.lintext);
        textsample = (TextView) dialog.findViewById(R.id.textView1);
        textsample.setText(textsamplestr);

        final EditText edittext = (EditText) dialog.findViewById(R.id.editText1);
        edittext.setHint("Type text here...");
        // The edit text is hidden, so the sample keeps the chooser text unless the edit text
        // changes.
        edittext.setVisibility(View.INVISIBLE);

        // Opens the colour picker at the colour last saved under COLOR_PREFERENCE_KEY, or black on
        // first use. The chosen colour comes back through colorChanged.
        final Button colorbutton = (Button) dialog.findViewById(R.id.button1);
        colorbutton.setText("Select a Font Color");

        colorbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(AppFrbgSimpleActivity.this);
                int color = prefs.getInt(COLOR_PREFERENCE_KEY, Color.BLACK);
                ColorPickerDialog2 colorchanging = new ColorPickerDialog2(AppFrbgSimpleActivity.this, AppFrbgSimpleActivity.this, color);
                colorchanging.show();
            }
        });

        final ImageView okbutton = (ImageView) dialog.findViewById(R.id.ok);
        final ImageView cancelbutton = (ImageView) dialog
                .findViewById(R.id.cancel);

        final TextView txt1 = (TextView) dialog.findViewById(R.id.txt1);
        // Each label is drawn in its own font as a preview. The asset txt1.ttf must exist;
        // createFromAsset throws a RuntimeException when a font asset is missing.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "txt1.ttf");
        txt1.setTypeface(font1);
        // Tapping a label applies its font to the sample and stores it in the static tf. The
        // typeface is loaded again from the asset on every tap.
        txt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt1.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt2 = (TextView) dialog.findViewById(R.id.txt2);
        Typeface font2 = Typeface.createFromAsset(getAssets(), "txt2.ttf");
        txt2.setTypeface(font2);
        txt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt2.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt3 = (TextView) dialog.findViewById(R.id.txt3);
        Typeface font3 = Typeface.createFromAsset(getAssets(), "txt3.ttf");
        txt3.setTypeface(font3);
        txt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt3.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt4 = (TextView) dialog.findViewById(R.id.txt4);
        Typeface font4 = Typeface.createFromAsset(getAssets(), "txt4.ttf");
        txt4.setTypeface(font4);
        txt4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt4.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt5 = (TextView) dialog.findViewById(R.id.txt5);
        Typeface font5 = Typeface.createFromAsset(getAssets(), "txt5.ttf");
        txt5.setTypeface(font5);
        txt5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt5.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt6 = (TextView) dialog.findViewById(R.id.txt6);
        Typeface font6 = Typeface.createFromAsset(getAssets(), "txt6.ttf");
        txt6.setTypeface(font6);
        txt6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt6.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt7 = (TextView) dialog.findViewById(R.id.txt7);
        Typeface font7 = Typeface.createFromAsset(getAssets(), "txt7.ttf");
        txt7.setTypeface(font7);
        txt7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt7.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt8 = (TextView) dialog.findViewById(R.id.txt8);
        Typeface font8 = Typeface.createFromAsset(getAssets(), "txt8.ttf");
        txt8.setTypeface(font8);
        txt8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt8.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt9 = (TextView) dialog.findViewById(R.id.txt9);
        Typeface font9 = Typeface.createFromAsset(getAssets(), "txt9.ttf");
        txt9.setTypeface(font9);
        txt9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt9.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt10 = (TextView) dialog.findViewById(R.id.txt10);
        // The labels txt1 to txt18 all follow the same pattern, each with the asset of the same
        // number.
        Typeface font10 = Typeface.createFromAsset(getAssets(), "txt10.ttf");
        txt10.setTypeface(font10);
        txt10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt10.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt11 = (TextView) dialog.findViewById(R.id.txt11);
        Typeface font11 = Typeface.createFromAsset(getAssets(), "txt11.ttf");
        txt11.setTypeface(font11);
        txt11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt11.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt12 = (TextView) dialog.findViewById(R.id.txt12);
        Typeface font12 = Typeface.createFromAsset(getAssets(), "txt12.ttf");
        txt12.setTypeface(font12);
        txt12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt12.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt13 = (TextView) dialog.findViewById(R.id.txt13);
        Typeface font13 = Typeface.createFromAsset(getAssets(), "txt13.ttf");
        txt13.setTypeface(font13);
        txt13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt13.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt14 = (TextView) dialog.findViewById(R.id.txt14);
        Typeface font14 = Typeface.createFromAsset(getAssets(), "txt14.ttf");
        txt14.setTypeface(font14);
        txt14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt14.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt15 = (TextView) dialog.findViewById(R.id.txt15);
        Typeface font15 = Typeface.createFromAsset(getAssets(), "txt15.ttf");
        txt15.setTypeface(font15);
        txt15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt15.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt16 = (TextView) dialog.findViewById(R.id.txt16);
        Typeface font16 = Typeface.createFromAsset(getAssets(), "txt16.ttf");
        txt16.setTypeface(font16);
        txt16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt16.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt17 = (TextView) dialog.findViewById(R.id.txt17);
        Typeface font17 = Typeface.createFromAsset(getAssets(), "txt17.ttf");
        txt17.setTypeface(font17);
        txt17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt17.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        final TextView txt18 = (TextView) dialog.findViewById(R.id.txt18);
        Typeface font18 = Typeface.createFromAsset(getAssets(), "txt18.ttf");
        txt18.setTypeface(font18);
        txt18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface font = Typeface.createFromAsset(getAssets(),
                        "txt18.ttf");
                textsample.setTypeface(font);
                tf=font;
            }
        });

        // Snapshots the styled sample view into an overlay. The drawing cache is built and read,
        // then switched off.
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextToShow = edittext.getText().toString();

                textsample.buildDrawingCache(true);
                textsample.setDrawingCacheEnabled(true);
                // With r = 0 the blur loop never runs, so blurfast returns a pixel-for-pixel copy.
                // That copy is taken before the cache is switched off on the next line, which
                // releases the cached bitmap; the copy keeps the overlay valid.
                Bitmap textBmp = blurfast(textsample.getDrawingCache(true) , 0);
                textsample.setDrawingCacheEnabled(false);
                // Enabling the canvas lets the new overlay be dragged straight away.
                mImageView.setEnabled(true);
                DraggableBitmap draggableBitmap = new DraggableBitmap(textBmp);
                getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
                getImageView().invalidate();
                Log.v("ok", "" + TextToShow);
                dialog.dismiss();
            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        // Copies each edit into the sample, so the snapshot shows the current text.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {

                textsample.setText(edittext.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        dialog.show();
    }

    /**
     * Draws TextToShow with the static colour and typeface into a 250 x 80 bitmap and adds it as
     * an overlay.
     */
    public void createAText() {
        Log.v("create start", "" + TextToShow);

        Log.v("text", "" + FontColor + FontSize);

        TextView newTextView = new TextView(getApplicationContext());
        Log.v("tv2", "" + FontColor + FontSize);
        newTextView.setGravity(Gravity.TOP);
        newTextView.setText(TextToShow);

        newTextView.setTextSize(30);
        // The substitution writes to the static field, so later calls keep magenta until
        // colorChanged sets another colour.
        if (FontColor == 0)
            FontColor = Color.MAGENTA;
        newTextView.setTextColor(FontColor);
        newTextView.setTypeface(tf);
        // Logged before layout, so both sizes print as 0 for this new view.
        Log.e("values", "height" + newTextView.getHeight() + "width"
                + newTextView.getWidth());

        // The size is fixed, so text wider than 250 or taller than 80 pixels is clipped.
        Bitmap bm = Bitmap.createBitmap(250, 80, Bitmap.Config.ARGB_8888);

        // Create Canvas object for drawing on item Bitmap
        Canvas c = new Canvas(bm);

        // Set the bounds for the text view
        int l = 0, t = 0, w = 250, h = 80;
        // A detached view has no bounds until it is laid out, and draw would render nothing
        // without this step.
        newTextView.layout(l, t, l + w, t + h);

        // Draw the text on item bitmap
        newTextView.draw(c);

        mImageView.setEnabled(true);
        DraggableBitmap draggableBitmap = new DraggableBitmap(bm);
        getImageView().addOverlayBitmap(draggableBitmap, 1.0f);
        getImageView().invalidate();

    }

    /**
     * Encodes finalBitmap as lossless PNG bytes and packs them, with a message, into a Bundle
     * local to this method; imgPath is only part of the signature.
     */
    public void postToWall(String imgPath, Bitmap finalBitmap) {
        Log.e("image upload bitmap", "" + finalBitmap);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        Log.e("image upload bitmap", "" + finalBitmap);
        byte[] data = bos.toByteArray();
        Log.e("image upload11111111", "" + data);

        Bundle params = new Bundle();
        params.putString("message", "hi..");
        params.putByteArray("picture", data);
        Log.e("Test picture", "got response: picture " + data);

    }

    // Replaces each inner pixel with the average of its eight neighbours at
    // distance r, halving r after each pass until it drops below 1.
    private Bitmap blurfast(Bitmap input, int r) {

        int w = input.getWidth();
        int h = input.getHeight();
        int[] rgb = new int[w * h];
        // All pixels are copied into one int array in row order, w * h entries; a 250 x 80 image
        // gives 20,000.
        input.getPixels(rgb, 0, w, 0, 0, w, h);

        // The radius halves after each pass, so r = 4 gives passes at 4, 2 and 1, and r = 0 gives
        // none. Pixels are overwritten in place, so later pixels in a pass already read blurred
        // values from rows above and from the left.
        for (; r >= 1; r /= 2) {
            // A border r pixels wide is skipped, so every neighbour index stays inside the array;
            // the border keeps its original pixels.
            for (int y = r; y < h - r; y++) {
                for (int x = r; x < w - r; x++) {

                    int topIndex = (y - r) * w + x;
                    int topLeftPixel = rgb[topIndex - r];
                    int topRightPixel = rgb[topIndex + r];
                    int topPixel = rgb[topIndex];

                    int bottomIndex = (y + r) * w + x;
                    int bottomLeftPixel = rgb[bottomIndex - r];
                    int bottomRightPixel = rgb[bottomIndex + r];
                    int bottomPixel = rgb[bottomIndex];

                    int centerIndex = y * w + x;
                    int leftPixel = rgb[centerIndex - r];
                    int rightPixel = rgb[centerIndex + r];

                    // The channel is masked in place and eight copies are summed. At most 8 x
                    // 0xff0000 = 0x7f80000, which fits in an int.
                    int newRed = (topLeftPixel & 0xff0000) + (topRightPixel & 0xff0000)
                            + (topPixel & 0xff0000) + (bottomLeftPixel & 0xff0000)
                            + (bottomRightPixel & 0xff0000) + (bottomPixel & 0xff0000)
                            + (leftPixel & 0xff0000) + (rightPixel & 0xff0000);
                    // Shifting right by 3 divides by 8, and the mask drops the bits that fell
                    // below the red byte. For example, eight reds of 0x10 sum to 0x800000, and
                    // shifting gives 0x100000, which is red 0x10.
                    newRed = (newRed >> 3) & 0xff0000;

                    int newGreen = (topLeftPixel & 0xff00) + (topRightPixel & 0xff00)
                            + (topPixel & 0xff00) + (bottomLeftPixel & 0xff00)
                            + (bottomRightPixel & 0xff00) + (bottomPixel & 0xff00)
                            + (leftPixel & 0xff00) + (rightPixel & 0xff00);
                    newGreen = (newGreen >> 3) & 0xff00;

                    int newBlue = (topLeftPixel & 0xff) + (topRightPixel & 0xff)
                            + (topPixel & 0xff) + (bottomLeftPixel & 0xff)
                            + (bottomRightPixel & 0xff) + (bottomPixel & 0xff)
                            + (leftPixel & 0xff) + (rightPixel & 0xff);
                    // Blue is the low byte, so masking with 0xff after the shift is enough.
                    newBlue = (newBlue >> 3) & 0xff;

                    // Alpha is forced to opaque, so any inner pixel reached by a pass loses its
                    // transparency.
                    rgb[centerIndex] = 0xff000000 | newRed | newGreen | newBlue;

                }
            }
        }

        // The result is a new bitmap in the input's config; the input bitmap is left unchanged.
        Bitmap bitmap = Bitmap.createBitmap(w, h, input.getConfig());
        bitmap.setPixels(rgb, 0, w, 0, 0, w, h);
        return bitmap;
    }


    private void showToast(final String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Required by View.OnClickListener; it is empty, so a view given this activity as its listener
     * reacts to nothing.
     */
    @Override
    public void onClick(View v) {
    }
    /**
     * Saves the picked colour so the picker reopens at it, then updates FontColor and recolours
     * the sample. textsample is bound by customAlertdialog, which is where the picker is opened.
     */
    @Override
    public void colorChanged(int color) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(COLOR_PREFERENCE_KEY, color);
        edit.commit();
        FontColor = color;

        textsample.setTextColor(FontColor);
    }
    /**
     * Checks only WRITE_EXTERNAL_STORAGE; the save handler calls this from Android M on.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(AppFrbgSimpleActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    private void requestPermission() {


        // When the system says a rationale should be shown, only a toast appears and no request is
        // made this time.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to save files. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults, which happens when the request is interrupted, is treated as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("value", "Permission Granted, Now you can use local drive .");
            } else {
                Log.e("value", "Permission Denied, You cannot use local drive .");
            }
        }
    }

    /**
     * After a failed save: closes the stream, releases the drawing cache and forgets the name, so
     * share and set hand on no missing file.
     */
    private void notSaved(FileOutputStream ostream) {
        // The stream is null when the failure came before it was opened. Closing a stream that is
        // already closed has no effect.
        if (ostream != null) {
            try {
                ostream.close();
            } catch (IOException ignored) {
            }
        }
        // Relies on gestureFrameLayout being set, which onCreate does.
        gestureFrameLayout.setDrawingCacheEnabled(false);
        savedName = null;
        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes, so it only
        // runs while the screen is in the foreground.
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
        // Destroying the ad view before super releases its resources while the activity still
        // exists.
        mAdView.destroy();
        super.onDestroy();
    }
}
