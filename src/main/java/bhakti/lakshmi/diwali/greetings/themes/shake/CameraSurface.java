package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview surface. It opens the camera when its surface is created, previews on it and
 * releases the camera when the surface goes. Pictures it takes go to the CameraCallback.
 */
public class CameraSurface extends SurfaceView implements SurfaceHolder.Callback {
	private Camera camera = null;
	private CameraCallback callback = null;

	public CameraSurface(Context context) {
		super(context);
		getHolder().addCallback(this);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void setCallback(CameraCallback callback) {
		this.callback = callback;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			camera.release();
			camera = null;
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		camera.startPreview();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	public void startPreview() {
		camera.startPreview();
	}

	/**
	 * Takes a picture and hands its shutter, raw and JPEG events to the callback.
	 */
	public void startTakePicture() {
		camera.takePicture(new Camera.ShutterCallback() {
			public void onShutter() {
				callback.onShutter();
			}
		}, new Camera.PictureCallback() {
			public void onPictureTaken(byte[] data, Camera camera) {
				callback.onRawPictureTaken(data, camera);
			}
		}, new Camera.PictureCallback() {
			public void onPictureTaken(byte[] data, Camera camera) {
				callback.onJpegPictureTaken(data, camera);
			}
		});
	}
}
