// Stand-in for the outside vlcamera library (no registry serves it): the Activity its editing
// screens extend.
package com.ktmt.vlcamera.custom;

import android.app.Activity;

public class BaseActivity extends Activity {
}
