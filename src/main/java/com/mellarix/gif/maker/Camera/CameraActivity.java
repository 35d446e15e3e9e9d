package com.mellarix.gif.maker.Camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.FileOperation;
import com.mellarix.gif.maker.new_contents.BaseActivity;

import java.io.File;

/**
 * Takes one photo with the device's camera app into a new camera cache file. The result is
 * RESULT_OK with Uri.fromFile(that file) as data, since the caller reads data.getData().getPath();
 * RESULT_CANCELED when no photo was taken or no camera app is there.
 */
public class CameraActivity extends BaseActivity {

    private final int IMAGE_CAPTURE_CODE = 301;
    private final String PHOTO_FILE_STATE_KEY = "photo_file";

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The camera app may outlive this process, so the file is kept across a re-creation and
        // the camera is not opened a second time.
        if (savedInstanceState != null) {
            photoFile = new File(savedInstanceState.getString(PHOTO_FILE_STATE_KEY));
            return;
        }

        photoFile = FileOperation.getNewCameraCachePhotoFile(this);
        Uri photoUri = FileProvider.getUriForFile(this, getString(R.string.sharing_file_provider_authority_name), photoFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        try {
            startActivityForResult(intent, IMAGE_CAPTURE_CODE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PHOTO_FILE_STATE_KEY, photoFile.getAbsolutePath());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_CAPTURE_CODE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(photoFile)));
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
