/*
 * Declares callbacks for camera shutter, raw and JPEG pictures, preview frames, and supplying a
 * video file name.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.hardware.Camera;

public interface CameraCallback
{
  void onShutter();

  void onRawPictureTaken(byte[] data, Camera camera);

  void onJpegPictureTaken(byte[] data, Camera camera);

  void onPreviewFrame(byte[] data, Camera camera);

  String onGetVideoFilename();
}
