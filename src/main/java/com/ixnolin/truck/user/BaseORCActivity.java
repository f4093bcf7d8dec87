package com.ixnolin.truck.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.ixnolin.truck.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Base of the certification and photo screens. onCamera lets the user take a photo or pick one
 * from the gallery; the picture is written to a file and handed to returnImg with the request
 * code given to onCamera. The rec* helpers send a picture to Baidu OCR.
 */
public abstract class BaseORCActivity extends BaseActivity {

    private static final String AUTHORITY = "com.ixnolin.truck.fileprovider";
    /**
     * Request code and file of the picture being taken; -1 and null when none is pending.
     */
    private int cameraCode = -1;
    private File cameraFile;

    /**
     * Called with the request code passed to onCamera and the path of the picture.
     */
    protected abstract void returnImg(int requestCode, String path);

    /**
     * Opens a chooser of the camera and the gallery. fileName names the file the picture is
     * written to; contentType is the kind of card shot (IDCardFront, IDCardBack, bankCard,
     * general), which the system camera does not use.
     */
    public void onCamera(String fileName, String contentType, int requestCode) {
        cameraFile = new File(getCacheDir(), fileName + ".jpg");
        if (cameraFile.exists()) {
            cameraFile.delete();
        }
        cameraCode = requestCode;
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY, cameraFile);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        Intent chooser = Intent.createChooser(gallery, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        startActivityForResult(chooser, requestCode);
    }

    /** The pending picture outlives the activity being recreated while the camera or gallery is open. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cameraCode", cameraCode);
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraCode = savedInstanceState.getInt("cameraCode", -1);
        cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the pending onCamera call is taken; other request codes belong to the
        // subclass.
        if (cameraFile == null || requestCode != cameraCode) {
            return;
        }
        File file = cameraFile;
        cameraFile = null;
        cameraCode = -1;
        if (resultCode != RESULT_OK) {
            return;
        }
        // A gallery pick comes back as a content uri and is copied into the file; the camera has
        // already written the file through this app's provider.
        if (data != null && data.getData() != null
                && !AUTHORITY.equals(data.getData().getAuthority())) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        if (file.exists()) {
            returnImg(requestCode, file.getAbsolutePath());
        }
    }

    /**
     * Decodes the picture at path, scaled down so that its longer side is at most 1600 px. Returns
     * null when the file is not a readable image.
     */
    public Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int size = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (size / sample > 1600) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Rotation in degrees that the picture's EXIF orientation asks for; 0 when there is none.
     */
    public int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the bitmap turned by degree; degree 0 returns it unchanged.
     */
    public Bitmap RotateBitmap(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG to a new file in the cache folder, for upload.
     */
    public File BitmapSave(Bitmap bitmap) throws IOException {
        File file = new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * Reads an ID card; idCardSide is "front" or "back".
     */
    public void recIDCard(String idCardSide, String filePath, OnResultListener<IDCardResult> listener) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        OCR.getInstance().recognizeIDCard(param, listener);
    }

    /**
     * Reads a driving licence; the answer's JSON holds the fields under words_result.
     */
    public void recDrivingLicense(String filePath, OnResultListener<OcrResponseResult> listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        param.putParam("detect_direction", true);
        OCR.getInstance().recognizeDrivingLicense(param, listener);
    }

    /**
     * Reads a vehicle licence; the answer's JSON holds the fields under words_result.
     */
    public void recVehicleLicense(String filePath, OnResultListener<OcrResponseResult> listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        param.putParam("detect_direction", true);
        OCR.getInstance().recognizeVehicleLicense(param, listener);
    }
}
