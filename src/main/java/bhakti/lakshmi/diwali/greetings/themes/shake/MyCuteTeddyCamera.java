/*
 * Runs a full-screen landscape camera screen whose picture is saved and then passed on to the
 * Change activity. onCreate reads the "cam" key from the "cam" preferences file and, for the
 * values "1" to "12", shows the matching bg drawable rotated 270 degrees in imageview2.
 * setupPictureMode puts a CameraSurface into the cam1 frame and registers this activity as its
 * CameraCallback; a touch asks that surface for a picture, and the JPEG comes back through
 * onJpegPictureTaken. With shotCount at 0, the picture is written to PlayPhoto1.jpg on external
 * storage when it is mounted, or in the app's files directory otherwise, and Change is then
 * started. The branches for counts 1 to 3 write other files and store "two", "thr" or "four" under
 * "cam".
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.FileOutputStream;

 public class MyCuteTeddyCamera extends Activity  implements CameraCallback{
       
      
       /**
        * Selects the branch in onTouchEvent and onJpegPictureTaken. onJpegPictureTaken moves it
        * from 1 to 2, 2 to 3 and 3 back to 0 and leaves it at 0 on the shot-0 path, while
        * onTouchEvent resets a count of 4 to 0.
        */
       int shotCount=0;
       /**
        * This is set to 1 after the first capture request and reset only when saving that picture
        * fails, so until then later touches start no new capture through this path.
        */
       int captureStarted=0;
       private SurfaceView preview=null;
       private SurfaceHolder previewHolder=null;
       private Camera camera=null;
       private boolean inPreview=false;
       private boolean cameraConfigured=false;
       private FrameLayout cameraholder=null;
       private FrameLayout cameraholder1=null;
       private CameraSurface camerasurface =null;
       String appname="appshunt";
       String packagename="appshunt";
       
    	@Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.cam);
            
           // The app name string replaces the placeholder value set above.
           appname= getString(R.string.app_name);
           // An empty string means nothing is stored yet, and then no overlay is set. A value
           // outside "1" to "12", such as the "two", "thr" or "four" this class writes, also
           // matches no branch, and imageview2 is left as the layout defines it.
           SharedPreferences settings = getSharedPreferences("cam", MODE_PRIVATE);
	       SharedPreferences.Editor ed= settings.edit();
		   String check = settings.getString("cam", "");
		   if(check.length()>0)
		   {
					   // The branches differ only in the drawable. Each one decodes bgN, makes a
					   // copy rotated 270 degrees through a Matrix with filtering on, and shows
					   // it. The rotation swaps the sides, so a 480 by 800 source becomes an 800
					   // by 480 bitmap.
					   if(check.equals("1")){
						ImageView ip = (ImageView) findViewById(R.id.imageview2);
						ip.setVisibility(View.VISIBLE);
						Matrix matrix = new Matrix();
						matrix.postRotate(270);
						
						
						Bitmap bs = BitmapFactory.decodeResource(getResources(),
				                R.drawable.bg1	);
						Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,
								bs.getWidth(), bs.getHeight(), matrix, true);
										
						ip.setImageBitmap(bMapRotate);
							}
							else if(check.equals("2")){
								ImageView ip = (ImageView) findViewById(R.id.imageview2);
									ip.setVisibility(View.VISIBLE);
								Matrix matrix = new Matrix();
									matrix.postRotate(270);
								
									Bitmap bs = BitmapFactory.decodeResource(getResources(),
				           R.drawable.bg2	);
							          Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,bs.getWidth(), bs.getHeight(), matrix, true);
									ip.setImageBitmap(bMapRotate);
								
						} else if(check.equals("3")){
							ImageView ip = (ImageView) findViewById(R.id.imageview2);
							ip.setVisibility(View.VISIBLE);
						Matrix matrix = new Matrix();
							matrix.postRotate(270);
						
							Bitmap bs = BitmapFactory.decodeResource(getResources(),
			R.drawable.bg3	);
							
							Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,bs.getWidth(), bs.getHeight(), matrix, true);
																					
							ip.setImageBitmap(bMapRotate);
						
						} else if(check.equals("4")){
							ImageView ip = (ImageView) findViewById(R.id.imageview2);
						ip.setVisibility(View.VISIBLE);
						Matrix matrix = new Matrix();
							matrix.postRotate(270);
					
							Bitmap bs = BitmapFactory.decodeResource(getResources(),R.drawable.bg4	);
									
							Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,bs.getWidth(), bs.getHeight(), matrix, true);
										ip.setImageBitmap(bMapRotate);
							
						} else if(check.equals("5")){
							ImageView ip = (ImageView) findViewById(R.id.imageview2);
							ip.setVisibility(View.VISIBLE);
						Matrix matrix = new Matrix();
							matrix.postRotate(270);
						
							Bitmap bs = BitmapFactory.decodeResource(getResources(),
							R.drawable.bg5);
							Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,bs.getWidth(), bs.getHeight(), matrix, true);
																			
										ip.setImageBitmap(bMapRotate);
										
						} else if(check.equals("6")){
							ImageView ip = (ImageView) findViewById(R.id.imageview2);
							ip.setVisibility(View.VISIBLE);
								Matrix matrix = new Matrix();
										matrix.postRotate(270);
							Bitmap bs = BitmapFactory.decodeResource(getResources(),
			     R.drawable.bg6	);
									
										Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,bs.getWidth(), bs.getHeight(), matrix, true);
										
										ip.setImageBitmap(bMapRotate);
							
						} else if(check.equals("7")){
											ImageView ip = (ImageView) findViewById(R.id.imageview2);
											ip.setVisibility(View.VISIBLE);
											Matrix matrix = new Matrix();
												matrix.postRotate(270);
										
											Bitmap 	bs = BitmapFactory.decodeResource(getResources(),
										R.drawable.bg7	);
				Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,bs.getWidth(), bs.getHeight(), matrix, true);
				ip.setImageBitmap(bMapRotate);
							
						} else if(check.equals("8")){
			            	ImageView ip = (ImageView) findViewById(R.id.imageview2);
			            	ip.setVisibility(View.VISIBLE);
			        		Matrix matrix = new Matrix();
			            	matrix.postRotate(270);
			        	
				Bitmap bs = BitmapFactory.decodeResource(getResources(),
R.drawable.bg8	);
				Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,bs.getWidth(), bs.getHeight(), matrix, true);
				
				  ip.setImageBitmap(bMapRotate);
				  				
						} else if(check.equals("9")){
							ImageView ip = (ImageView) findViewById(R.id.imageview2);
							ip.setVisibility(View.VISIBLE);
							Matrix matrix = new Matrix();
							   matrix.postRotate(270);
						
			Bitmap bs = BitmapFactory.decodeResource(getResources(),
			R.drawable.bg9);
			Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,bs.getWidth(), bs.getHeight(), matrix, true);
			
			  ip.setImageBitmap(bMapRotate);
										
						} else if(check.equals("10")){
									ImageView ip = (ImageView) findViewById(R.id.imageview2);
									ip.setVisibility(View.VISIBLE);
									Matrix matrix = new Matrix();
									matrix.postRotate(270);
									
									Bitmap bs = BitmapFactory.decodeResource(getResources(),
								R.drawable.bg10	);
						Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,bs.getWidth(), bs.getHeight(), matrix, true);
						
						  ip.setImageBitmap(bMapRotate);
				  
						} else if(check.equals("11")){
							ImageView ip = (ImageView) findViewById(R.id.imageview2);
							ip.setVisibility(View.VISIBLE);
							Matrix matrix = new Matrix();
								matrix.postRotate(270);
								
								Bitmap bs = BitmapFactory.decodeResource(getResources(),
								R.drawable.bg11	);
						Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,bs.getWidth(), bs.getHeight(), matrix, true);
								
						  ip.setImageBitmap(bMapRotate);
				  
						}
						else if(check.equals("12")){
							ImageView ip = (ImageView) findViewById(R.id.imageview2);
							ip.setVisibility(View.VISIBLE);
							Matrix matrix = new Matrix();
								matrix.postRotate(270);
						
								Bitmap bs = BitmapFactory.decodeResource(getResources(),
								R.drawable.bg12	);
						Bitmap bMapRotate = Bitmap.createBitmap(bs, 0, 0,bs.getWidth(), bs.getHeight(), matrix, true);
								
						  ip.setImageBitmap(bMapRotate);
				  
						} 
				
		   }
            // The frame has to be found before setupPictureMode, which adds the camera surface to
            // it.
            cameraholder=(FrameLayout) findViewById(R.id.cam1);      
            
            setupPictureMode();
        }
        
        /**
         * If the CameraSurface constructor throws on the first setup, camerasurface stays null and
         * only the toast reports the failure.
         */
        private void setupPictureMode(){
            try
            {
    			camerasurface = new CameraSurface(this);
            	cameraholder.addView(camerasurface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));            				
            	// Registering this activity is what routes the shutter, picture and video file
            	// name callbacks to the methods below.
            	camerasurface.setCallback(this);
            }catch(Exception e)
            {
            	Toast.makeText(MyCuteTeddyCamera.this,"Camaera busy plesae try after some time" , 9).show();
            }
        }
       
        /**
         * This runs for every touch event the views do not consume and never checks the action, so
         * one tap can arrive here several times; captureStarted stops a single gesture from
         * starting more than one capture.
         */
        public boolean onTouchEvent(MotionEvent evt){
        if(shotCount <4){
            
                try{
                    
                       // captureStarted is set only after startTakePicture returns, so if the call
                       // throws the flag stays 0 and the next touch tries again.
                       if(captureStarted==0) { 
                        camerasurface.startTakePicture();
                        captureStarted=1;
                       }
                }catch(Exception e)
                {
                    // No camera (its setup failed) or no picture taken: say so, not "Saveing".
                    Toast.makeText(MyCuteTeddyCamera.this,"Camaera busy plesae try after some time" , 9).show();
                    return super.onTouchEvent(evt);
                }
            }
            // These toasts appear on every touch event that gets past the try block, whether or
            // not a capture was started.
            Toast.makeText(MyCuteTeddyCamera.this,"Saveing & Loading Image" , 9).show();
             Toast.makeText(MyCuteTeddyCamera.this,"Saveing & Loading Image" , 9).show();
            // With a count of 4, the counter is reset, a new CameraSurface is added to cam1 and a
            // capture starts at once, without the captureStarted guard.
            if(shotCount==4){
                shotCount=0;
                cameraholder=(FrameLayout) findViewById(R.id.cam1);      
            setupPictureMode();
          
            camerasurface.startTakePicture();
            }
            return super.onTouchEvent(evt);
        }
        
        public void onShutter() {
                 }

        public void onPreviewFrame(byte[] data, Camera camera){}
        
        /**
         * Receives the JPEG bytes from the surface. On the shot-0 path, Change is opened only
         * after the file is fully written and closed.
         */
        public void onJpegPictureTaken(byte[] data, Camera camera) {
                 try {
                               if(shotCount==0) {    
                                     boolean mExternalStorageAvailable = false;
                                     String state = Environment.getExternalStorageState();

                                     // External storage is used only when its state is exactly
                                     // MEDIA_MOUNTED; any other state, read-only included, sends
                                     // the write to the app's files directory.
                                     if (Environment.MEDIA_MOUNTED.equals(state)) {
                                         // We can read and write the media
                                         mExternalStorageAvailable = true;
                                     } else {
                                         mExternalStorageAvailable = false;
                                     }
                                     // On a write error Change is not opened: the preview comes
                                     // back and a touch can take the picture again.
                                     try {
                                     if(mExternalStorageAvailable){
                                           FileOutputStream fos;

                                           // The file name is fixed, so each new picture replaces
                                           // the previous PlayPhoto1.jpg. Closing in finally
                                           // releases the stream even when write throws, and that
                                           // exception then reaches the catch below.
                                           fos=new FileOutputStream(Environment.getExternalStorageDirectory()+"/PlayPhoto1.jpg");
                                           try {
                                               fos.write(data);
                                           } finally {
                                               fos.close();
                                           }
                       BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/PlayPhoto1.jpg");
                                          
                                     }else{
                                         
                                           // getFilesDir is private to the app and needs no
                                           // mounted media, so this path does not depend on
                                           // external storage.
                                           FileOutputStream  fos=new FileOutputStream(getFilesDir().getAbsolutePath()+"/PlayPhoto1.jpg");
                                           try {
                                               fos.write(data);
                                           } finally {
                                               fos.close();
                                           }
                                     }
                                     } catch (Exception e) {
                                         Toast.makeText(MyCuteTeddyCamera.this,"Photo not saved, please try again" , Toast.LENGTH_SHORT).show();
                                         captureStarted=0;
                                         camerasurface.startPreview();
                                         return;
                                     }
                                   
                          // Reached only after a successful write. After finish, the method still
                          // goes on to start the wait thread and restart the preview below.
                          startActivity(new Intent().setClass( MyCuteTeddyCamera.this, Change.class));
                          finish();
                                  
                               }else if(shotCount==1) {    
                                         FileOutputStream fos;
                                         // Branches 1 to 3 write to fixed /sdcard paths. If a
                                         // write throws, control jumps to the outer catch before
                                         // shotCount or the preference changes, so the same branch
                                         // runs for the next picture.
                                         fos=new FileOutputStream("/sdcard/PlayPhoto2.jpg");
                                         fos.write(data);
                                         fos.close();
                                         shotCount++;
                                         SharedPreferences settings = getSharedPreferences("cam", MODE_PRIVATE);
                                         SharedPreferences.Editor ed= settings.edit();
                                     ed.putBoolean("is",false);
                                         // commit writes synchronously. These values are read in
                                         // onCreate, and none of them matches an overlay branch
                                         // there.
                                         ed.putString("cam","two");
                                     ed.commit();
                               }else if(shotCount==2) {    
                                     FileOutputStream fos;
                                     fos=new FileOutputStream("/sdcard/PlayPhoto3.jpg");
                                     fos.write(data);
                                     fos.close();
                                     shotCount++;
                                     SharedPreferences settings = getSharedPreferences("cam", MODE_PRIVATE);
                                     SharedPreferences.Editor ed= settings.edit();
                                 ed.putBoolean("is",false);
                                      ed.putString("cam","thr");
                                 ed.commit();
                               }else if(shotCount==3) {        
                                     FileOutputStream fos;
                                     fos=new FileOutputStream("/sdcard/PlayPhoto4.jpg");
                                     fos.write(data);
                                     fos.close();
                                     // After the third of these shots the count goes back to 0, so
                                     // the next picture takes the shot-0 path.
                                     shotCount=0;
                                     SharedPreferences settings = getSharedPreferences("cam", MODE_PRIVATE);
                                     SharedPreferences.Editor ed= settings.edit();
                                 ed.putBoolean("is",false);
                                      ed.putString("cam","four");
                                 ed.commit();
                               }
                                    // A background wait that adds 10 to waited after each 2 ms
                                    // sleep while _active is true. It stops once waited reaches
                                    // _splashTime: with 1000 that is 100 passes, about 200 ms of
                                    // sleeping. Nothing in this method waits for it to end.
                                    new Thread(){
                                         public void run() {
                                            int waited = 0;
                                            try {
                                                while(_active && (waited < _splashTime)) {
                                                    sleep(2);
                                                    if(_active) {
                                                        waited += 10;
                                                    }
                                                }
                                                
                                            } catch(InterruptedException e) {
                                                // do nothing
                                            }
                                        };
                                    }.start();
                     } catch (Exception e) {
                                     // Exceptions from branches 1 to 3 or from starting Change are
                                     // only printed, and the preview is still restarted below.
                                     e.printStackTrace();
                     }
                      // This runs on every path except the shot-0 write failure, which has already
                      // restarted the preview and returned.
                      camerasurface.startPreview();
        }
        private View.OnClickListener onButtonClick = new View.OnClickListener() {
            public void onClick(View v) {
                 v.getId();
            }
         };

        public String onGetVideoFilename(){
            // The name comes from the current time in milliseconds: at 1500 ms it is
            // "/sdcard/1500.3gp". Two calls in the same millisecond get the same name.
            return String.format("/sdcard/%d.3gp", System.currentTimeMillis());
        }

        public void onRawPictureTaken(byte[] data, Camera camera) {
                 
             }
       
         /**
          * Read by the wait thread started in onJpegPictureTaken. Setting _active to false ends
          * that loop early, and _splashTime bounds it in units of 10 per pass.
          */
         protected boolean _active = true;
         protected int _splashTime = 1000;
        
      
        
}
