/*
 * Loads a background image from a file path and draws a machine name on it in bold black 50-pixel
 * text, centred horizontally at a fixed vertical position, then returns the bitmap that was drawn
 * on.
 */
package com.ql.prizeclaw.integrate.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import com.ql.prizeclaw.commen.utils.file.BitmapUtil;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.integrate.R;

public class ShareImageProvider {
    public static Bitmap createShareImage(Context context, String machineName, String bgPath) throws Exception {
        Bitmap bg = BitmapUtil.loadBitmapFromFile(bgPath);
        // The loaded image is re-copied as ARGB_4444 with the mutable flag set, and the bitmap the
        // canvas draws on is created from that copy.
        bg=bg.copy(Bitmap.Config.ARGB_4444, true);
        Bitmap shareBg = Bitmap.createBitmap(bg);
        Canvas canvas = new Canvas(shareBg);

        int middle = bg.getWidth()/2;

        //机器名称
        Rect textBounds = new Rect();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(50);
        paint.setFakeBoldText(true);
        // Letter spacing is only set on API 21 and above; older versions measure and draw with
        // default spacing.
        if (Build.VERSION.SDK_INT >= 21){
            paint.setLetterSpacing(0.2f);
        }
        paint.getTextBounds(machineName, 0, machineName.length(), textBounds);

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFakeBoldText(true);
        p.setTextSize(50);
        // The same version check as above keeps the measured bounds consistent with how the text
        // is drawn on each version.
        if (Build.VERSION.SDK_INT >= 21){
            p.setLetterSpacing(0.2f);
        }
        p.setColor(UIUtil.getColor(context, R.color.black));
        Rect bounds = new Rect();
        p.getTextBounds(machineName, 0, machineName.length(), bounds);
        // Centres the text: a 1080-pixel-wide image gives middle 540, and a name 300 pixels wide
        // starts at x = 540 - 150 = 390.
        int mx = middle - bounds.width()/2;
        // drawText takes the baseline as y, so adding the measured text height to 1068 puts the
        // top of the glyphs near 1068 pixels from the top.
        int my = bounds.height() + 1068;
        canvas.drawText(machineName, mx, my, p);

        canvas.save();
        canvas.restore();
        return shareBg;
    }
}
