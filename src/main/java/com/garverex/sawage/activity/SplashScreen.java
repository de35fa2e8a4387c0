/*
 * Shows the splash layout, then after two seconds opens HomepageActivity and finishes itself, so
 * Back cannot return to the splash.
 */
package com.garverex.sawage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.garverex.sawage.R;

/**
 * The launcher: shows the app icon, then the intro pages.
 */
public class SplashScreen extends AppCompatActivity {
    private static final int DELAY_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // The Handler binds to the main looper, because onCreate runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, HomepageActivity.class));
                finish();
            }
        }, DELAY_MILLIS);
    }
}
