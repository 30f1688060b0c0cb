/*
 * Runs a full-screen camera screen that shows a live preview, lets the user pick a decorative
 * frame, and takes a photo with that frame drawn over it, then saves it and offers to share it.
 * onCreate builds the screen and wires the frame and capture buttons, and the SurfaceHolder
 * callbacks open, configure and release the camera as the preview surface comes and goes. A
 * capture tap runs CameraTask, which shows a spinner and requests a picture. The JPEG callback
 * then draws the frame onto the photo, writes the file and restarts the preview. The camera,
 * previewing, selectfrm and progressBar fields carry state between these callbacks.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Acts as its own SurfaceHolder.Callback, so the camera's lifetime follows the preview surface
 * rather than the activity's resume and pause.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback{

    /**
     * Set only by surfaceCreated and cleared by surfaceDestroyed; it stays null after a failed
     * open, which is why every user checks it first.
     */
    private Camera camera = null;
    private SurfaceView cameraSurfaceView = null;
    private SurfaceHolder cameraSurfaceHolder = null;
    /**
     * True only while a preview is running. It is cleared before takePicture and set again once
     * the JPEG callback restarts the preview, so a second tap during capture is ignored.
     */
    private boolean previewing = false;
    private Display display = null;
    private LayoutInflater layoutInflater = null;
    private View cameraViewControl = null;
    private View cameraViewControl2 = null;
    private RelativeLayout.LayoutParams layoutParamsControl = null;
    private Button btnCapture = null;
    /**
     * Static, so the values are shared by all instances. They start as the display size and are
     * overwritten with the photo's pixel size in the JPEG callback.
     */
    private static int wid, hgt;
    Button showeffects,showfrm;
    /**
     * The drawable painted over every captured photo. It starts as R.drawable.frame and is
     * replaced whenever a frame button is tapped.
     */
    Drawable selectfrm;
    Activity act;
    ImageButton fm1,fm2,fm3,fm4,fm5,fm6,fm7,fm8,fm9,fm10,fm11,fm12,fm13,fm14,fm15;

    private Button btnCapture1;

    static int click;
    String savedName;



    /**
     * Shared between CameraTask and the JPEG callback, which both dismiss it.
     */
    private ProgressDialog progressBar;



    @Override
    protected void onCreate( Bundle bundle ) {
        super.onCreate( bundle );

        display = getWindowManager().getDefaultDisplay();

        wid = display.getWidth();
        hgt = display.getHeight();

        getWindow().setFormat(PixelFormat.TRANSPARENT);

        // Window features must be requested before setContentView adds content, otherwise the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView( R.layout.activity_camera );

        cameraSurfaceView = ( SurfaceView )findViewById( R.id.cameraSurfaceView );
        cameraSurfaceHolder = cameraSurfaceView.getHolder();
        cameraSurfaceHolder.addCallback(this);
        // Older Android versions need push buffers for a camera preview surface; newer ones set
        // this type automatically.
        cameraSurfaceHolder.setType( SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS );
        layoutInflater = LayoutInflater.from( getBaseContext() );

        // The two overlays below are stacked on top of the preview, each filling the screen, so
        // findViewById can reach the buttons inside them.
        layoutParamsControl = new RelativeLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
        cameraViewControl = layoutInflater.inflate( R.layout.cambutton, null );
        addContentView( cameraViewControl, layoutParamsControl );

        cameraViewControl = layoutInflater.inflate( R.layout.showfram, null );
        addContentView( cameraViewControl, layoutParamsControl );

        selectfrm = getResources().getDrawable(R.drawable.frame);
        // Each frame button does two things: it shows its picture on the preview view so the user
        // sees the choice, and it makes that same drawable the overlay for the next capture.
        fm1 = (ImageButton)findViewById(R.id.fm1);
        fm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg1);
                selectfrm = getResources().getDrawable(R.drawable.bg1);
            }
        });

        fm2 = (ImageButton)findViewById(R.id.fm2);
        fm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg2);
                selectfrm = getResources().getDrawable(R.drawable.bg2);
            }
        });

        fm3 = (ImageButton)findViewById(R.id.fm3);
        fm3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg3);
                selectfrm = getResources().getDrawable(R.drawable.bg3);
            }
        });
        fm4 = (ImageButton)findViewById(R.id.fm4);
        fm4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg4);
                selectfrm = getResources().getDrawable(R.drawable.bg4);
            }
        });
        fm5 = (ImageButton)findViewById(R.id.fm5);
        fm5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg5);
                selectfrm = getResources().getDrawable(R.drawable.bg5);
            }
        });
        fm6 = (ImageButton)findViewById(R.id.fm6);
        fm6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg6);
                selectfrm = getResources().getDrawable(R.drawable.bg6);
            }
        });
        fm7 = (ImageButton)findViewById(R.id.fm7);
        fm7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg7);
                selectfrm = getResources().getDrawable(R.drawable.bg7);
            }
        });
        fm8 = (ImageButton)findViewById(R.id.fm8);
        fm8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg8);
                selectfrm = getResources().getDrawable(R.drawable.bg8);
            }
        });
        fm9 = (ImageButton)findViewById(R.id.fm9);
        fm9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg9);
                selectfrm = getResources().getDrawable(R.drawable.bg9);
            }
        });
        fm10 = (ImageButton)findViewById(R.id.fm10);
        fm10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg10);
                selectfrm = getResources().getDrawable(R.drawable.bg10);
            }
        });
        fm11 = (ImageButton)findViewById(R.id.fm11);
        fm11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg11);
                selectfrm = getResources().getDrawable(R.drawable.bg11);
            }
        });
        fm12 = (ImageButton)findViewById(R.id.fm12);
        fm12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg12);
                selectfrm = getResources().getDrawable(R.drawable.bg12);
            }
        });

        btnCapture = (Button)findViewById( R.id.btnCapture );
        // An AsyncTask can run only once, so each tap builds a new CameraTask.
        btnCapture.setOnClickListener( new OnClickListener() {
            public void onClick( View v ) {
                new CameraTask(getApplicationContext()).execute();
            }
        } );

    }



    /**
     * Called after surfaceCreated and again on every size change. It stops any running preview,
     * applies orientation and preview size, and then restarts the preview.
     */
    @Override
    public void surfaceChanged( SurfaceHolder surfaceHolder, int i, int width, int height ) {
        // No camera after a failed open: nothing to preview.
        if ( camera == null )
            return;
        // Camera parameters and the preview display are changed only while the preview is stopped.
        if ( previewing ) {
            camera.stopPreview();
            previewing = false;
        }

        try {
            Parameters myParameters;
            myParameters = camera.getParameters();
            if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
                myParameters.set( "orientation", "portrait" );
            else
                myParameters.set( "orientation", "landscape" );

            // pick the supported preview size whose width is closest to the surface width
            List<Size> supportedPreviewSizes = myParameters.getSupportedPreviewSizes();
            // Ties keep the first size because the test is strict. For example, with a surface
            // width of 720 and sizes 640x480, 1280x720 and 800x600, the gaps are 80, 560 and 80,
            // so 640x480 is chosen. If the list is empty, the surface's own width and height are
            // used.
            double closestFit = Double.MAX_VALUE;
            int closeWidth = width;
            int closeHeight = height;

            for (Size cs : supportedPreviewSizes) {
                if ( Math.abs( cs.width - width ) < closestFit ) {
                    closeWidth = cs.width;
                    closeHeight = cs.height;
                    closestFit = Math.abs( cs.width - width );
                }
            }

            myParameters.setPreviewSize( closeWidth, closeHeight );

            camera.setParameters( myParameters );
            camera.setPreviewDisplay( cameraSurfaceHolder );
            camera.startPreview();
            previewing = true;

        } catch ( IOException e ) {
            e.printStackTrace();
        }
    }



    @Override
    public void surfaceCreated( SurfaceHolder surfaceHolder ) {
        try {
            // Camera.open() opens the first back-facing camera. Because it is called on the main
            // thread here, the camera's callbacks are delivered there too.
            camera = Camera.open();
        } catch ( RuntimeException e ) {
            Toast.makeText(
                    getApplicationContext(),
                    "Device camer is not working properly, please try after sometime.",
                    Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Releasing the camera frees it for other apps. Resetting both fields makes a later
     * surfaceCreated and surfaceChanged start from a clean state.
     */
    @Override
    public void surfaceDestroyed( SurfaceHolder surfaceHolder ) {
        if ( camera != null ) {
            camera.stopPreview();
            camera.release();
        }
        camera = null;
        previewing = false;
    }



    protected void start1() {
    }



    /**
     * Shows a spinner on the UI thread and then requests a picture in the background. takePicture
     * returns at once, and the photo itself arrives later in cameraPictureCallbackJpeg.
     */
    public class CameraTask extends AsyncTask<Void, Void, Void> {
        Context context;
        ProgressDialog progressbar;

        public CameraTask(Context con){
            context = con;
        }

        @Override
        protected void onPreExecute() {
            // This assigns the activity's progressBar field, not the task's own progressbar field,
            // so the JPEG callback can dismiss the same dialog.
            progressBar = new ProgressDialog(CameraActivity.this);
            progressBar.setMessage(" Loading Image.....");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground( Void... useless ) {
            super.onPreExecute();
            // takePicture stops the preview until the JPEG callback restarts it. A tap in between,
            // or one with no camera, takes no picture.
            if ( camera != null && previewing ) {
                previewing = false;
                camera.takePicture( cameraShutterCallback, cameraPictureCallbackRaw, cameraPictureCallbackJpeg );
            }
            return null;
        }

        /**
         * Runs as soon as takePicture has been requested, not when the photo has been saved.
         */
        protected void onPostExecute( Void useless ) {
            super.onPostExecute(useless);
            progressBar.dismiss();
        }
    }



    /**
     * The shutter and raw callbacks do nothing; all the work happens in the JPEG callback.
     */
    ShutterCallback cameraShutterCallback = new ShutterCallback() {
        public void onShutter() {

        }
    };



    PictureCallback cameraPictureCallbackRaw = new PictureCallback() {
        public void onPictureTaken( byte[] data, Camera camera ) {

        }
    };



    /**
     * Receives the compressed photo bytes. It composites the selected frame onto them, saves the
     * result and restarts the preview. It runs on the main thread, so it can call startActivity
     * and Toast directly.
     */
    PictureCallback cameraPictureCallbackJpeg = new PictureCallback() {
        public void onPictureTaken( byte[] data, Camera camera ) {
            progressBar.dismiss();

            Bitmap bitMap = BitmapFactory.decodeByteArray( data, 0, data.length );
            wid = bitMap.getWidth();
            hgt = bitMap.getHeight();
            // A fresh ARGB_8888 bitmap is mutable, so a Canvas can draw the photo into it and then
            // the frame over it.
            Bitmap alteredBitmap = Bitmap.createBitmap( wid, hgt, Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas( alteredBitmap );

            canvas.drawBitmap( bitMap, 0, 0, null );
            // The frame is stretched to the photo's full size. For example, a 1600x1200 photo
            // gives bounds 0,0 to 1600,1200 whatever the drawable's own size is.
            selectfrm.setBounds( 0, 0, wid, hgt );
            // The external storage state decides where the file goes: a shared folder on external
            // storage, or the app's private files directory.
            Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

            if(isSDPresent){
                selectfrm.draw( canvas );
                File myDir=new File(Environment.getExternalStorageDirectory()+"/foruframes/");
                myDir.mkdirs();
                // The current time in milliseconds gives each capture its own file name.
                String fname = Long.toString(System.currentTimeMillis()) + ".jpg";
                Log.d("image", "" + fname);
                File file = new File(myDir, fname);
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // The JPEG quality is on a 0 to 100 scale, so 80 trades some detail for a
                    // smaller file.
                    alteredBitmap.compress(CompressFormat.JPEG, 80, out);
                    Log.d("nrrrrrrrrrrrrrrrrrrrrrrrrrrro", "nnnnnnnnnnnnno");
                    try {
                        // ACTION_SEND with the saved file as EXTRA_STREAM, wrapped in a chooser,
                        // lets the user pick any app that accepts images. If starting it fails,
                        // the user sees a toast and the saved file is kept.
                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                        emailIntent.setType("image/jpg");

                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "https://play.google.com/store/search?q=examplestudio.diwaliphotoframe");
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Valentains Day Camera & More apps by Example Studio");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Happy Valentains Day" );
                        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/foruframes/", fname));
                        Log.d("imageopen", "" + fname);
                        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

                        startActivity(Intent.createChooser(emailIntent, "Send Email"));
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Photo saved, but it could not be shared", Toast.LENGTH_SHORT).show();
                    }

                    // compress has already written the data, so flushing and closing after
                    // starting the chooser leaves the file complete.
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    Log.d("In Saving File", "" + e);
                } catch (IOException e) {
                    Log.d("In Saving File", "" + e);
                }
            }
            else{
                Log.d("no", "nnnnnnnnnnnnno");
                // Without external storage the photo goes to the app's own files.
                String root = getFilesDir().getAbsolutePath();
                File myDir = new File(root + "/folder/subfolder");
                myDir.mkdirs();
                File file = new File(myDir, "image.jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 80 has no effect here.
                    alteredBitmap.compress(CompressFormat.PNG, 80, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    Log.d("In Saving File", "" + e);
                } catch (IOException e) {
                    Log.d("In Saving File", "" + e);
                }
            }
            // Taking a picture stops the preview, so it is restarted here for the next tap. Both
            // bitmaps are recycled once compression has written their pixels out.
            camera.startPreview();
            previewing = true;
            alteredBitmap.recycle();
            bitMap.recycle();

        }
    };

}
