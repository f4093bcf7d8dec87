package com.ixnolin.truck.uitls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixnolin.truck.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a picture with the camera or picks one from the gallery, and hands the result to the
 * activity as a Bitmap. The activity forwards its onActivityResult here. The request codes are
 * the ones OwnerInsuranceActvity uses for its own photo dialog (camera 101 writing to temp.jpg on
 * external storage, gallery 100), so its results are decoded here too.
 */
public class CameraUtils {

    private static final int IMAGE_REQUEST_CODE = 100;
    private static final int TAKE_BIG_PICTURE = 101;

    /** Longest side of the decoded bitmap; larger pictures are sampled down by powers of two. */
    private static final int MAX_SIDE = 1920;

    private Activity activity;

    public CameraUtils(Activity activity) {
        this.activity = activity;
    }

    public interface CameraInterface {
        void getBitmap(Bitmap bitmap);
    }

    private static File getTempFile() {
        return new File(Environment.getExternalStorageDirectory(), "temp.jpg");
    }

    /** Lets the user choose between the camera and the gallery. */
    public void showPhotoDialog() {
        CharSequence[] items = {activity.getString(R.string.photograph), activity.getString(R.string.from_album_selection)};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePicture();
                        } else {
                            pickPicture();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void takePicture() {
        File file = getTempFile();
        // An old capture is removed so that a cancelled capture cannot hand back an earlier photo.
        if (file.exists()) {
            file.delete();
        }
        Uri uri = FileUtil.getUriByFile(activity, file);
        if (uri == null) {
            ToastUtil.showToast(activity, "无法打开相机");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, TAKE_BIG_PICTURE);
    }

    private void pickPicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /**
     * Decodes a camera or gallery result and passes the bitmap to cameraInterface. Other request
     * codes, cancelled results and pictures that cannot be read are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, CameraInterface cameraInterface) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == TAKE_BIG_PICTURE) {
            bitmap = decode(Uri.fromFile(getTempFile()));
        } else if (requestCode == IMAGE_REQUEST_CODE && data != null && data.getData() != null) {
            bitmap = decode(data.getData());
        }
        if (bitmap != null) {
            cameraInterface.getBitmap(bitmap);
        }
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            LogUtil.e("CameraUtils", e.toString());
            return null;
        }
    }
}
