/*
 * Shows full-screen an image that SharedHelper holds as Base64 text, with pinch zoom from
 * PhotoViewAttacher and a cancel button that finishes the activity. The action bar and status bar
 * are hidden, so the image fills the screen.
 */
package com.garverex.sawage.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garverex.sawage.R;
import com.garverex.sawage.utils.SharedHelper;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Fullscreen_image extends AppCompatActivity {
    private static final float MAX_ZOOM = 1.0f;
    private static final float MIN_ZOOM = 1.0f;
    private static final String TAG = "Touch";
    private ImageView cancel;
    private ImageView full_screen_image;
    PhotoViewAttacher pAttacher;
    SharedHelper sharedHelper;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fullscreen_image);
        // Throws if the activity's theme supplies no action bar.
        getSupportActionBar().hide();
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The image must already be stored through SharedHelper before this activity starts,
        // because nothing is passed in the Intent.
        this.sharedHelper = new SharedHelper(this);
        this.full_screen_image = findViewById(R.id.full_screen_image);
        this.cancel = findViewById(R.id.cancel);
        Log.e("sample==>", this.sharedHelper.getImage());
        // Malformed input throws IllegalArgumentException. Bytes that do not decode as an image
        // give a null bitmap and an empty view.
        byte[] imageBytes = Base64.decode(this.sharedHelper.getImage(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        this.full_screen_image.setImageBitmap(bitmap);
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fullscreen_image.this.finish();
            }
        });
        // Attached after the bitmap is set, and update() re-reads the drawable so zoom and pan
        // start from the image's real size.
        this.pAttacher = new PhotoViewAttacher(this.full_screen_image);
        this.pAttacher.update();
    }
}
