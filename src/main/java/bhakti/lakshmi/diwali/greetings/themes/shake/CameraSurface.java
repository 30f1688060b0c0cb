package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview surface. It opens the camera when it is made, so a busy or missing camera throws
 * to its creator; it previews while its surface lives, releases the camera when the surface goes
 * and opens it again when the surface comes back. Without a camera its callbacks do nothing.
 * Pictures it takes go to the CameraCallback.
 */
public class CameraSurface extends SurfaceView implements SurfaceHolder.Callback {
	private Camera camera = null;
	private CameraCallback callback = null;

	public CameraSurface(Context context) {
		super(context);
		camera = Camera.open();
		if (camera == null) {
			throw new RuntimeException("No camera");
		}
		getHolder().addCallback(this);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void setCallback(CameraCallback callback) {
		this.callback = callback;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (camera == null) {
				camera = Camera.open();
			}
			camera.setPreviewDisplay(holder);
		} catch (Exception e) {
			if (camera != null) {
				camera.release();
			}
			camera = null;
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		startPreview();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null) {
			camera.startPreview();
		}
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
