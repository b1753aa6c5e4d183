package com.ql.prizeclaw.commen.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Picks an avatar picture: from the camera, from the gallery, then through the system crop screen.
 * Each call starts the screen from the fragment when one is given (the result then comes to the
 * fragment), else from the activity. The pictures are files in the app's picture directory.
 */
public class PictureUtils {

    /**
     * The file the last camera shot goes to; null before the first shot.
     */
    public static String photoPath;

    /**
     * Same file as photoPath.
     */
    public static String cameraPhotoPath;

    /**
     * Opens the camera; the shot is written to a new file.
     *
     * @return the Uri of that file
     */
    public static Uri openCamera(Activity activity, Fragment fragment, int requestCode) {
        File file = createImageFile(activity, "photo_");
        photoPath = file.getAbsolutePath();
        cameraPhotoPath = photoPath;
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        start(activity, fragment, intent, requestCode);
        return uri;
    }

    public static Uri takePhoto(Activity activity, Fragment fragment, int requestCode) {
        return openCamera(activity, fragment, requestCode);
    }

    /**
     * Opens the gallery; the result's data is the picked picture.
     */
    public static void openGallery(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, fragment, intent, requestCode);
    }

    public static void pickFromGallery(Activity activity, Fragment fragment, int requestCode) {
        openGallery(activity, fragment, requestCode);
    }

    /**
     * Opens the crop screen for the picture: a square of 300 x 300 pixels.
     *
     * @return the path of the file the cropped picture is written to
     */
    public static String cropImage(Uri uri, Fragment fragment, Activity activity, int requestCode) {
        File file = createImageFile(activity, "crop_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", "JPEG");
        start(activity, fragment, intent, requestCode);
        return file.getAbsolutePath();
    }

    private static File createImageFile(Activity activity, String prefix) {
        File dir = activity.getExternalFilesDir("picture");
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "picture");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private static void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            // No app on the device handles the request.
            e.printStackTrace();
        }
    }
}
