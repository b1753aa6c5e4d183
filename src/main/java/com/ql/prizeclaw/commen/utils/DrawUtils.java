package com.ql.prizeclaw.commen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.ql.prizeclaw.commen.utils.file.BitmapUtil;

/**
 * Fixes camera photos: a photo stored sideways (EXIF orientation) is turned upright.
 */
public class DrawUtils {

    /**
     * Turns the photo at path upright. With save the upright picture replaces the file.
     *
     * @return the upright picture, null when the file cannot be read
     */
    public static Bitmap processImage(String path, boolean save) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int degree = readPictureDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (save) {
                BitmapUtil.saveBitmap(bitmap, path);
            }
        }
        return bitmap;
    }

    /**
     * The rotation the EXIF data of the picture asks for: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
