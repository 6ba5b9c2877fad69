/*
 * Shows the camera fragment as the whole content of the screen, added under its tag.
 */
package com.raltetor.zuixia.lib.medialib.ui.camera;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** Hosts the CameraFragment, which takes the picture and finishes this screen. */
public class CameraActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation. After recreation, the fragment manager
        // restores the existing one, and adding another would start a second capture.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CameraFragment(), CameraFragment.TAG)
                    .commit();
        }
    }
}
