/*
 * Lets the user pick a gallery photo, show it under one of twelve frame images, and then save it,
 * share it or hand it to the live wallpaper. onCreate only launches the picker. onActivityResult
 * loads the picked file into the gesture view and then wires the frame and action buttons, so
 * those listeners exist only after a result has come back. Save and setwall both snapshot the
 * FrameLayout through its drawing cache, write a JPEG into a folder named after the app, and
 * record the file name in savedName, which the share button reads. setwall also stores the full
 * path in shared preferences before opening the live wallpaper screen.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GestureImageView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GestureImageActivity extends Activity{
  
  
  private static final String APP_ID ="YOUR_FACEBOOK_APP_ID";
  private static final String[] PERMISSIONS = new String[] { "publish_stream" };
  private static final String TOKEN = "access_token";
  private static final String EXPIRES = "expires_in";
  private static final String KEY = "facebook-credentials";
  private SparseArray<TextView> mTextViews;
  private GestureImageView mImage;
  protected View MyView;
  private String mPath;
  private String messageToPost;

  FrameLayout frameLayout;
  Button facebookimg;
  private float curScale = 1f;
  private float curRotate = 0f;
  String name;
  int i;
  private static final int SELECT_PICTURE = 1;
  private ArrayAdapter<String> adapterScale;
  float[] floatScale;
  String[] strScale;
  int defaultSpinnerScaleSelection;
  private int CAMERA_REQUEST1 = 1;
  
ImageView img;

  Bitmap bm = null;
  Uri chosenImageUri;
  File imgFile;
  
  FileOutputStream out;
  Bitmap myBitmap;
  Bitmap share;
  
  ByteArrayOutputStream bos;
  /**
   * Name of the JPEG from the latest save. It is null until the first save and after a failed one;
   * the folder part comes from appname.
   */
  String savedName;
  int bmpWidth ;
  int bmpHeight;
  Uri contentUri;
  private Bitmap mBitmap = null;
  /**
   * Both defaults are replaced in onCreate. appname becomes the app_name string, which names the
   * save folder, and packagename becomes the real package name used for the store link.
   */
  String appname="northwindlabs";
  String packagename = "northwindlabs";
protected void onCreate(Bundle savedInstanceState) {
  
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_gesture);
   
facebookimg=(Button)findViewById(R.id.facebook);
  mTextViews = new SparseArray<TextView>();
  appname=getString(R.string.app_name);
  packagename=getPackageName();

Intent pictureActionIntent = new Intent(
    Intent.ACTION_PICK,
    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

startActivityForResult(
    pictureActionIntent,
    RESULT_LOAD_IMAGE);

}
/**
 * Request code of the gallery pick started in onCreate. Only a result with this code, RESULT_OK
 * and non-null data loads an image.
 */
private static int RESULT_LOAD_IMAGE = 1;
private static int RESULT_LOAD_IMAGE1 = 2;

protected void onActivityResult(int requestCode, int resultCode, Intent data) {

super.onActivityResult(requestCode, resultCode, data);


    // This also runs when the wallpaper screen started by setwall with request code 0 returns. In
    // that case the image is kept, and the buttons below are looked up and given their listeners
    // again.
    if(requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
       
         Uri selectedImage = data.getData();
         String[] filePathColumn = { MediaStore.Images.Media.DATA };

         // Turns the picked content URI into a file path by reading the DATA column of the first
         // returned row.
         Cursor cursor = getContentResolver().query(selectedImage,
                         filePathColumn, null, null, null);
         cursor.moveToFirst();

         int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
         String picturePath = cursor.getString(columnIndex);
         cursor.close();
        
            mImage = (GestureImageView) findViewById(R.id.iv_gesture);
           // Decodes the file at full size, with no subsampling.
           mImage.setImageBitmap(BitmapFactory.decodeFile(picturePath));  
       
     }
    
    // These lookups and listeners run on every result, so the frame and action buttons work even
    // after a cancelled pick.
    frameLayout = (FrameLayout) findViewById(R.id.iv_gesture1);
    img=(ImageView)findViewById(R.id.imageView1);
    
    
    ImageButton fm1=(ImageButton)findViewById(R.id.fm1);
    ImageButton fm2=(ImageButton)findViewById(R.id.fm2);


    ImageButton fm3=(ImageButton)findViewById(R.id.fm3);
    ImageButton fm4=(ImageButton)findViewById(R.id.fm4);

    ImageButton fm5=(ImageButton)findViewById(R.id.fm5);
    ImageButton fm6=(ImageButton)findViewById(R.id.fm6);


    ImageButton fm7=(ImageButton)findViewById(R.id.fm7);
    ImageButton fm8=(ImageButton)findViewById(R.id.fm8);

    ImageButton fm9=(ImageButton)findViewById(R.id.fm9);
    ImageButton fm10=(ImageButton)findViewById(R.id.fm10);


    
    ImageButton fm11=(ImageButton)findViewById(R.id.fm11);
    ImageButton fm12=(ImageButton)findViewById(R.id.fm12);

    
    // Each button swaps the frame drawn by imageView1. fm1 to fm7 map in order to bg2 through bg8,
    // fm8 maps to bg1, and fm9 to fm12 map to bg9 through bg12.
    fm1.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg2);
        
      }
    });
    fm2.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg3);
        
      }
    });
    fm3.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg4);
        
      }
    });
    fm4.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg5);
        
      }
    });
    fm5.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg6);
        
      }
    });
    fm6.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg7);
        
      }
    });
    fm7.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg8);
        
      }
    });
    fm8.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg1);
        
      }
    });
    fm9.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg9);
        
      }
    });
    fm10.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg10);
        
      }
    });
    fm11.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg11);
        
      }
    });
    fm12.setOnClickListener(new View.OnClickListener() {
      
      public void onClick(View v) {
        img.setBackgroundResource(R.drawable.bg12);
        
      }
    });
    
    
    Button b = (Button) findViewById(R.id.button1);
    
    
    b.setOnClickListener(new Button.OnClickListener() { 
      
      
      
      public void onClick(View v) {
        
        
        frameLayout = (FrameLayout) findViewById(R.id.iv_gesture1);
        img=(ImageView)findViewById(R.id.imageView1);
        // The drawing cache must be on before getDrawingCache. The snapshot holds the picked image
        // with the frame overlay. It is turned off again after the save, whether it worked or not.
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap bm = frameLayout.getDrawingCache();
      

          BitmapDrawable background=new BitmapDrawable(bm);
          
          try {

              // The folder sits at the root of external storage and is named by app_name. mkdirs
              // does nothing when it already exists.
              File directory = new File(Environment.getExternalStorageDirectory() + "/"+appname+"/");
              directory.mkdirs();
              savedName="no";
              long currentTime = System.currentTimeMillis();
              // The name is the current epoch milliseconds, e.g. 1700000000000.jpg. It is kept in
              // savedName so share and wallpaper can find the most recent save.
              savedName= Long.toString(currentTime) + ".jpg";
              Log.d("image", savedName);
              File file = new File(directory, savedName);              
              FileOutputStream outStream = new FileOutputStream(file);
              // JPEG at quality 100, the highest setting. The image has the frame layout's current
              // on-screen size.
              bm.compress(Bitmap.CompressFormat.JPEG, 100,outStream);
              outStream.flush();
              outStream.close();
              // Registers the saved file with the system media store so gallery apps list it; the
              // file name serves as both title and description.
              MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());

              Toast.makeText(getApplicationContext(), "File is Saved in  "  + file, 1000).show();
              Log.d("post wall", bm+"");
              frameLayout.setDrawingCacheEnabled(false);
              
              }
              catch (Exception e) {
              e.printStackTrace();
              // Not written: say so, release the snapshot and forget the name, so share sends no
              // missing file.
              frameLayout.setDrawingCacheEnabled(false);
              savedName = null;
              showToast("Image not saved");
              }
          
      } 
    });
    facebookimg.setOnClickListener(new Button.OnClickListener() { 
      public void onClick(View v) {
        try
        {

        
        // Sends the saved JPEG as EXTRA_STREAM with type image/jpg. The store search link, ending
        // in "?q=" plus the package name, is placed in EXTRA_EMAIL.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpg");
        
        
        

        String sharebody4 = "https://play.google.com/store/search?q=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_EMAIL, sharebody4);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Greetings Photo Frames camera & More apps by Northwind Labs");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Thanks");
        
        // Refers to the file from the most recent save in this activity. savedName is null until a
        // save has run, or after one failed: then there is nothing to share yet.
        if (savedName == null) {
          showToast("Save the image first");
          return;
        }
        // Rebuilds the path the same way the save did, so appname must not have changed since that
        // save.
        File uriFile= new File(Environment.getExternalStorageDirectory() + "/"+appname+"/",savedName);

        Uri uri =  Uri.fromFile(uriFile);
        Log.d("imageopen", savedName);
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            
           
            // Any exception while building or launching the share is caught and produces no
            // message.
            GestureImageActivity.this.startActivity(Intent.createChooser(sendIntent, "Send Email"));
      
        }
        catch (Exception e) {
            
        }
      }
    });
  
}
/**
 * Not an override. Fills the bitmap field from chosenImageUri through the content resolver; a
 * FileNotFoundException or IOException is logged and leaves bitmap as it was before the call.
 */
protected void onActivityResult1() {
  
  
  Log.e("image111111111111", ""+bitmap);
     
  
  BitmapFactory.Options options = new BitmapFactory.Options();
  options.inPreferredConfig = Bitmap.Config.ARGB_8888;
  if (mPath != null) {
    bitmap = BitmapFactory.decodeFile("./mnt/sdcard/folder/subfolder/image.jpg", options);}
  
  try {
    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), chosenImageUri );
    Log.d("image", ""+bitmap);
  } catch (FileNotFoundException e) {
    Log.d("Exception", "FileNotFoundException");
    e.printStackTrace();
  } catch (IOException e) {
    Log.d("Exception", "IOException");
    e.printStackTrace();
  }
  
 
  }
Bitmap bitmap;

/**
 * Reads the DATA column of the first row returned for the contentUri field, giving a file path. It
 * returns null when managedQuery gives no cursor, and throws if the column is absent.
 */
private String getRealPathFromURI(Uri uri) {
  
  String [] proj={MediaStore.Images.Media.DATA};
  Cursor cursor = managedQuery( contentUri,
        proj, // Which columns to return
        null,       // WHERE clause; which rows to return (all rows)
        null,       // WHERE clause selection arguments (none)
        null); // Order-by clause (ascending by name)
  if(cursor==null) return null;
  int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
  cursor.moveToFirst();
  return cursor.getString(column_index);
}
/**
 * Takes a View so it can serve as a click handler. It repeats the save steps, then records the new
 * file for the wallpaper and opens the live wallpaper screen; a failed save returns before either
 * of those steps.
 */
public void setwall(View v)
{

  frameLayout = (FrameLayout) findViewById(R.id.iv_gesture1);
  img=(ImageView)findViewById(R.id.imageView1);
  frameLayout.setDrawingCacheEnabled(true);
  Bitmap bm = frameLayout.getDrawingCache();


    BitmapDrawable background=new BitmapDrawable(bm);
    
    try {

        File directory = new File(Environment.getExternalStorageDirectory() + "/"+appname+"/");
        directory.mkdirs();
        savedName="no";
        long currentTime = System.currentTimeMillis();
        savedName= Long.toString(currentTime) + ".jpg";
        Log.d("image", savedName);
        
        File file = new File(directory, savedName);              
        FileOutputStream outStream = new FileOutputStream(file);
        bm.compress(Bitmap.CompressFormat.JPEG, 100,outStream);
        outStream.flush();
        outStream.close();
        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());

        Toast.makeText(getApplicationContext(), "File is Saved in  "  + file, 1000).show();
        Log.d("post wall", bm+"");
        frameLayout.setDrawingCacheEnabled(false);
        
        }
        catch (Exception e) {
        e.printStackTrace();
        // Not written: hand no missing file to the wallpaper.
        savedName = null;
        showToast("Image not saved");
        return;
        }
   
  SharedPreferences.Editor editor = getSharedPreferences("cube2settings",
  MODE_PRIVATE).edit();

// Stores "is" as false and "ownkiss" as the full path of the new JPEG in the private cube2settings
// preferences. commit() writes synchronously, so the values are on disk before the wallpaper
// screen opens.
SharedPreferences shared = this.getSharedPreferences("cube2settings",
  MODE_PRIVATE);
SharedPreferences.Editor editor1 =shared.edit();
editor1.putBoolean("is", false);
editor1.putString("ownkiss", Environment.getExternalStorageDirectory() + "/"+appname+"/"+ savedName);

editor1.commit();
Intent intent = new Intent();
    try {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // From API 16, the preview of this app's own live wallpaper opens directly, named by
        // Backs' package and HuntFallWallpaper's class. Older versions get the generic live
        // wallpaper chooser plus a hint toast.
        if(currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(Backs.class
                    .getPackage().getName(),
                    HuntFallWallpaper.class.getCanonicalName()));
            
            
            startActivityForResult(intent, 0);
            
            
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
          
        } else {
            try {
              Intent myIntent = new Intent();
              myIntent
                  .setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
              startActivity(myIntent);
              Toast.makeText(getApplicationContext(),
                  "Set Christmas Live Wall", Toast.LENGTH_SHORT).show();
            } catch (ActivityNotFoundException anfe) {
            }
        }
    }

    catch (Exception e) {
        // No preview screen here: the general chooser instead.
        HuntFallWallpaper.openChooser(this, "Set Christmas Live Wall");
    }
}

public void rate(View thisRate)
{
  // Uses the package name read in onCreate, so the link points at this app's own listing.
  searchonPlay(packagename);
  
}
/**
 * Opens the app's store page through the market: scheme. If no app handles that scheme, the
 * exception path opens the same page as an https link instead.
 */
public void searchonPlay(String packageName) {
  try {
      String url = "market://details?id=" + packageName;
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(url));
      startActivity(i);
  } catch (Exception e) {
      String url = "https://play.google.com/store/apps/details?id=" + packageName;
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(url));
      startActivity(i);
  }

}
/**
 * Encodes the bitmap as PNG bytes into a Bundle under "message" and "picture". PNG is lossless, so
 * the quality value of 100 has no effect.
 */
public void postToWall(String message, Bitmap bm) {

  Log.e("image upload bitmap", ""+bm);
  ByteArrayOutputStream baos = new ByteArrayOutputStream();
  
  bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
  
  Log.e("image upload bitmap", ""+bm);
  byte[] data = baos.toByteArray();
  Log.e("image upload11111111", ""+data);


  Bundle picParams = new Bundle();
  picParams.putString("message", "hi..");
  picParams.putByteArray("picture", data);
  Log.e("Test picture", "got response: " + "picture" + " " + data);
}

private void showToast(String message) {
  Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

}}
