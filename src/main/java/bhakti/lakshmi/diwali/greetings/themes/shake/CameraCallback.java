package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.hardware.Camera;

/**
 * Receiver for camera events: shutter, raw and JPEG picture data, preview frames, and a supplier
 * of the video file name.
 */
public abstract interface CameraCallback
{
  public abstract void onShutter();

  public abstract void onRawPictureTaken(byte[] data, Camera camera);

  public abstract void onJpegPictureTaken(byte[] data, Camera camera);

  public abstract void onPreviewFrame(byte[] data, Camera camera);

  public abstract String onGetVideoFilename();
}
