/*
 * Thin static wrappers over Glide that load a URL, resource id, drawable, file or bitmap into an
 * ImageView. Each request is bound to the Activity, Fragment or Context passed in, so Glide's
 * request tracking follows that host's lifecycle. Most methods decode to RGB_565, which uses two
 * bytes per pixel instead of four and has no alpha channel. The rounded variants add a crop or fit
 * plus corner rounding, and the GIF variants go through plain Glide instead of the generated
 * GlideApp API.
 */
package com.ql.prizeclaw.catchmodule.engine.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ql.prizeclaw.app.GlideApp;

import java.io.File;

public class ImageUtil {
    /**
     * Under RGB_565 the decoded bitmap has no alpha channel, so transparent areas of the source
     * are not kept.
     */
    public static void loadUrl(Activity activity, String url, ImageView imageView) {
        GlideApp.with(activity).load(url)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    public static void loadResId(Activity activity, int res, ImageView imageView) {
        GlideApp.with(activity).load(res)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    public static void loadDrawable(Context context, Drawable drawable, ImageView imageView) {
        GlideApp.with(context).load(drawable)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    /**
     * Given the application context, Glide ties the request to the application rather than to a
     * screen, so closing a screen does not cancel it.
     */
    public static void loadUrlFromContext(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    public static void loadUrlInFragment(Fragment fragment, String url, ImageView imageView) {
        GlideApp.with(fragment).load(url)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    public static void loadResIdInFragment(Fragment fragment, int res, ImageView imageView) {
        GlideApp.with(fragment).load(res)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    /**
     * The placeholder resource is shown while the URL is loading.
     */
    public static void loadUrlWithPlaceholderInFragment(Fragment fragment, String url, int placeholder, ImageView imageView) {
        GlideApp.with(fragment).load(url).placeholder(placeholder)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    public static void loadUrlWithPlaceholder(Activity activity, String url, int placeholder, ImageView imageView) {
        GlideApp.with(activity).load(url).placeholder(placeholder)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    public static void loadResIdWithPlaceholder(Activity activity, int res, int placeholder, ImageView imageView) {
        GlideApp.with(activity).load(res).placeholder(placeholder)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    public static void loadRoundedResId(Activity activity, int res, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the 8-pixel radius lands on the corners of the
        // cropped, view-sized bitmap and not on edges that cropping would cut away.
        GlideApp.with(activity).load(res)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8))
                        .format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    public static void pauseRequests(Activity activity) {
        // Pauses the queued and running requests of this activity's RequestManager; they stay
        // paused until that manager resumes them.
        GlideApp.with(activity).pauseRequests();
    }

    public static void loadRoundedFile(Activity activity, File res, ImageView imageView) {
        GlideApp.with(activity).load(res)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8))
                        .format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    /***
     * 加载 gif 图片
     */
    public static void loadGifResIdInFragment(Fragment fragment, int res, ImageView imageView) {
        // Goes through Glide instead of GlideApp and sets no decode format, so the GIF frames keep
        // Glide's default format.
        Glide.with(fragment).asGif()
                .load(res)
                .into(imageView);
    }

    /***
     * 加载 gif 图片
     */
    public static void loadGifResIdInActivity(Activity activity, int res, ImageView imageView) {
        Glide.with(activity).asGif()
                .load(res)
                .into(imageView);
    }

    public static void loadFileUncached(Activity activity, File res, ImageView imageView) {
        // Turns off the disk cache for this load only; the memory cache stays on.
        GlideApp.with(activity).load(res).apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void loadRoundedBitmap(Activity activity, Bitmap resBitmap, int radius, ImageView imageView) {
        // CenterInside scales the bitmap down to fit the view without cropping, and the corners
        // are then rounded with the caller's radius in pixels.
        GlideApp.with(activity)
                .load(resBitmap)
                .apply(new RequestOptions().transforms(new CenterInside(), new RoundedCorners(radius))
                        .format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

}
