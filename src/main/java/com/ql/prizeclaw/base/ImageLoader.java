package com.ql.prizeclaw.base;

import android.content.Context;

import com.ql.prizeclaw.app.GlideApp;
import com.ql.prizeclaw.app.GlideRequests;

/**
 * The old line's image loading: Glide requests through the app's GlideApp.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static GlideRequests with(Context context) {
        return GlideApp.with(context);
    }
}
