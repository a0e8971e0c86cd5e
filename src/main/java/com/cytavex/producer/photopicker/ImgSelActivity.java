package com.cytavex.producer.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cytavex.producer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Picture picker. It finishes with RESULT_OK and an ArrayList<String> holding the absolute path
 * of the picked or shot picture under the extra "result"; back cancels.
 */
public class ImgSelActivity extends FragmentActivity implements ImageSelCallback {

    /**
     * The result comes back to the activity's onActivityResult with this requestCode.
     */
    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        Intent intent = new Intent(activity, ImgSelActivity.class);
        // The config is Serializable, and the fragment reads it back from this same extra.
        intent.putExtra("config", config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_sel);
        // After a restart the fragment manager brings the fragment back itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fmImageList, ImgSelFragment.instance((ImgSelConfig) getIntent().getSerializableExtra("config")))
                    .commit();
        }
    }

    /**
     * The list always holds exactly one path, because only single selection is offered.
     */
    private void finishWith(String path) {
        ArrayList<String> result = new ArrayList<>();
        result.add(path);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("result", result);
        // This is the only place RESULT_OK is set; leaving by back returns the default cancel
        // result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSingleImageSelected(String path) {
        finishWith(path);
    }

    @Override
    public void onCameraShot(File imageFile) {
        // A camera shot is returned as an absolute path, in the same form as a picked picture.
        finishWith(imageFile.getAbsolutePath());
    }

    // Multiple selection is not offered, so these are never called.
    @Override
    public void onImageSelected(String url) {
    }

    @Override
    public void onImageUnselected(String url) {
    }
}
