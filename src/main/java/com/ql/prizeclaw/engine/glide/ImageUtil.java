/*
 * Static helpers that start Glide loads into an ImageView through the generated GlideApp entry
 * point. Each helper fixes one combination of source (URL string, resource id, File, Bitmap or
 * Drawable), lifecycle owner (Context or Fragment), transformation, disk cache strategy and
 * crossfade. Every load helper builds one request chain and ends with into(), which hands the work
 * to Glide asynchronously, so the method returns before the image appears. Each body sits in a
 * try/catch that only prints the stack trace, so an exception while setting up a request never
 * reaches the caller. The helpers share no state, and clearMemoryCache is the one that touches
 * Glide's caches directly.
 */
package com.ql.prizeclaw.engine.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ql.prizeclaw.app.BaseApplication;
import com.ql.prizeclaw.app.GlideApp;
import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;

import java.io.File;

public class ImageUtil {

    /**
     * Decodes the URL as a Bitmap and circle-crops it, showing the default avatar drawable until
     * the load finishes; because of asBitmap() there is no drawable crossfade.
     */
    public static void loadAvatar(Context context, String url,ImageView imageView){
        try {
            GlideApp.with(context).asBitmap().placeholder(R.drawable.comm_ic_default_avatar).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A plain URL load with the RGB_565 format preference.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // PREFER_RGB_565 asks for 2 bytes per pixel instead of 4, so a 1000x1000 image takes about
        // 2 MB rather than 4 MB in memory; it is a preference, and Glide may still use a
        // full-colour format, for example for images with transparency.
        try {
            GlideApp.with(context).load(url).apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadImage(Context, ...), tied to the fragment's lifecycle.
     */
    public static void loadImage(Fragment fragment, String url, ImageView imageView) {
        loadFragmentImage(fragment, url, imageView);
    }

    public static void loadImageWithFade(Context context, String val, ImageView iv) {
        try {
            // crossFade() fades the new drawable in over whatever the view showed before; the
            // format preference is the same as in loadImage.
            GlideApp.with(context).load(val).transition(new DrawableTransitionOptions().crossFade()).apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRoundedResource(Context context, int resourceId, ImageView imageView){
        try {
            // CenterCrop runs before RoundedCorners so the corners are cut on the already-cropped
            // frame; in the other order the crop could trim the rounded edges away. The radius 8
            // goes straight to RoundedCorners, with no UIUtil.dip2px step as in the URL variants.
            GlideApp.with(context).load(resourceId).apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(8)).format(DecodeFormat.PREFER_RGB_565)).transition(new DrawableTransitionOptions().crossFade()).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void loadImageWithDiskCache(Context context, String url, ImageView imageView) {
        try {
            // DiskCacheStrategy.RESOURCE stores only the decoded, transformed result on disk, not
            // the original download, so a repeat load with the same size and options skips
            // decoding, while a different size or transform has to fetch the URL again.
            GlideApp.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBitmapUrl(Context context, String url, int cornerRadius, ImageView imageView) {
        try {
            // Loads the URL as a Bitmap with a circle crop, the same shape as loadAvatar but with
            // no placeholder.
            GlideApp.with(context).asBitmap().load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithPlaceholder(Context context, String url, int placeholderResourceId, ImageView imageView) {
        try {
            // placeholderResourceId is drawn until the request completes, combined with the usual
            // RGB_565 preference.
            GlideApp.with(context).load(url)
                    .placeholder(placeholderResourceId)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRoundedCornersWithSize(Context context, int cornerRadius, String url, ImageView imageView) {
        try {
            // The caller's radius is passed through UIUtil.dip2px once before the transform is
            // built. Only RoundedCorners is applied, with no CenterCrop first, so the corners are
            // cut on the image as decoded rather than on a cropped frame.
            int cornerInPixels = UIUtil.dip2px(context, (float) cornerRadius);
            GlideApp.with(context).load(url)
                    .apply(new RequestOptions().transforms(new Transformation[]{new RoundedCorners(cornerInPixels)}).format(DecodeFormat.PREFER_RGB_565))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadBitmapResource(Context context, int resourceId, ImageView imageView) {
        try {
            // Loads a drawable resource id as a Bitmap with a circle crop.
            GlideApp.with(context).asBitmap().load(resourceId).apply(RequestOptions.circleCropTransform()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadResource(Context context, int resourceId, ImageView imageView) {
        try {
            // Sets no format, transform or cache options, so Glide's defaults and the ImageView's
            // scale type decide how the resource is drawn.
            GlideApp.with(context).load(resourceId).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        try {
            // Loads from a local File with crossfade and the RGB_565 preference; disk caching
            // stays at Glide's default.
            GlideApp.with(context).load(file).transition(new DrawableTransitionOptions().crossFade()).apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片-crop
     *
     * @param context
     * @param cornerRadius
     * @param url
     * @param imageView
     */
    public static void loadCroppedRoundedImage(Context context, int cornerRadius, String url, ImageView imageView) {
        try {
            // Same CenterCrop-then-RoundedCorners order as loadRoundedResource, but the radius
            // comes from the caller and is run through UIUtil.dip2px.
            GlideApp.with(context).load(url)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(UIUtil.dip2px(context, (float) cornerRadius))).format(DecodeFormat.PREFER_RGB_565))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageRgb565(Context context, String url, ImageView imageView) {
        try {
            // Combines loadImage's RGB_565 preference with the RESOURCE-only disk cache of
            // loadImageWithDiskCache.
            GlideApp.with(context)
                    .load(url)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        try {
            // Routes an in-memory Bitmap through Glide so it gets the same crossfade, format
            // preference and request handling as a normal load.
            GlideApp.with(context)
                    .load(bitmap)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithPlaceholderAndCache(Context context, String url, int placeholderResourceId, ImageView imageView) {
        try {
            // Placeholder, RGB_565 preference and RESOURCE disk cache together, combining
            // loadImageWithPlaceholder and loadImageRgb565.
            GlideApp.with(context).load(url)
                    .placeholder(placeholderResourceId)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFileWithCache(Context context, File val, ImageView iv) {
        try {
            // DiskCacheStrategy.NONE writes nothing to disk for this request, so each load rereads
            // and decodes the file unless Glide's memory cache still holds the result.
            GlideApp.with(context).load(val)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadDrawable(Context context, Drawable drawable, ImageView iv) {
        try {
            // Routes a Drawable through Glide to apply the crossfade and RGB_565 option like the
            // other helpers.
            GlideApp.with(context).load(drawable)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFragmentImageWithCache(Fragment fragment, String url, ImageView imageView) {
        try {
            // Fragment-bound form of loadImageRgb565: Glide pauses and clears the request with the
            // fragment's lifecycle instead of a Context's.
            GlideApp.with(fragment).load(url).apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFragmentImage(Fragment fragment, String url, ImageView imageView) {
        try {
            // Fragment-bound counterpart of loadImage(Context, ...); loadImage(Fragment, ...)
            // delegates here.
            GlideApp.with(fragment).load(url).apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFragmentResource(Fragment fragment, int resourceId, ImageView imageView) {
        try {
            // Fragment-bound resource load with crossfade and RGB_565, unlike loadResource, which
            // applies no options.
            GlideApp.with(fragment).load(resourceId).transition(new DrawableTransitionOptions().crossFade()).apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFragmentImageWithPlaceholder(Fragment fragment, String url, int placeholderResourceId, ImageView imageView) {
        try {
            // Fragment-bound loadImageWithPlaceholder that also crossfades in the loaded image.
            GlideApp.with(fragment).load(url)
                    .placeholder(placeholderResourceId)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFragmentRoundedImage(Fragment fragment, int cornerRadius, String url, ImageView imageView) {
        try {
            // The fragment supplies the lifecycle, but the dp conversion uses
            // BaseApplication.getInstance() rather than the fragment as its Context; crop runs
            // before rounding as in loadCroppedRoundedImage.
            GlideApp.with(fragment).load(url)
                    .apply(new RequestOptions().transforms(
                            new CenterCrop(),
                            new RoundedCorners(UIUtil.dip2px(BaseApplication.getInstance(),
                                    (float) cornerRadius))).format(DecodeFormat.PREFER_RGB_565))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRoundedImage(Context context, int cornerRadius, String url, ImageView imageView) {
        try {
            // Same chain as loadRoundedCornersWithSize: the converted radius rounds the corners
            // with no crop first, plus crossfade and RGB_565.
            GlideApp.with(context).load(url)
                    .apply(new RequestOptions()
                            .transforms(new Transformation[]{new RoundedCorners(UIUtil.dip2px(context, (float) cornerRadius))})
                            .format(DecodeFormat.PREFER_RGB_565))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给bitmap设置圆角
     *
     * @param context
     * @param bitmap
     * @param cornerRadius
     * @param imageView
     */
    public static void loadBitmapWithRoundedCorners(Context context, Bitmap bitmap, int cornerRadius, ImageView imageView) {
        try {
            // CenterInside scales the bitmap down to fit the target only if it is larger, without
            // cropping, and then RoundedCorners cuts the corners; cornerRadius is used as given
            // with no UIUtil.dip2px conversion, and there is no crossfade.
            GlideApp.with(context).load(bitmap).apply(new RequestOptions().transforms(new CenterInside(), new RoundedCorners(cornerRadius)).format(DecodeFormat.PREFER_RGB_565)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFragmentImageResized(Fragment fragment, String url, int width, int height, ImageView imageView) {
        try {
            // override(width, height) decodes at the given size instead of the ImageView's
            // measured size, and with RESOURCE caching the disk entry is keyed to that size, so
            // other sizes of the same URL are cached separately.
            GlideApp.with(fragment).load(url)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(width, height)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearMemoryCache(Activity activity) {
        try {
            // Clears Glide's in-memory caches and pools but not the disk cache; Glide requires
            // this call on the main thread, and an off-thread call throws, which is only printed
            // here.
            GlideApp.getGlide(activity).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
