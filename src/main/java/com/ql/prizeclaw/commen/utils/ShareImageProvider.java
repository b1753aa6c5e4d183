/*
 * Renders three kinds of share image as bitmaps: each loads a background asset, copies it into a
 * mutable ARGB_4444 bitmap, draws a QR code for the given url with the launcher icon as its logo,
 * then adds text or a saved thumbnail at fixed positions. Because dpToPx performs no scaling,
 * every size and offset here is in pixels of the background. A failing QR encode is printed and
 * the image is returned without the code.
 */
package com.ql.prizeclaw.commen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ThumbnailUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.encoding.EncodingHandler;
import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.constant.AppCtrolConst;

public class ShareImageProvider {

    /**
     * Builds the text-style image on app_bg_share_imgbg2.jpg: a QR code of clientUrl, a sentence
     * of fixed words with gameName and wcCoin highlighted, and wcTime on its own larger line.
     */
    public static Bitmap createTextShareImage(Context context, String gameName, String wcCoin, String wcTime, String clientUrl) {
        Paint pt = new Paint();
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher).copy(Bitmap.Config.ARGB_4444, true);
        Bitmap bg_js = BitmapUtil.loadBitmap(context, "app_bg_share_imgbg2.jpg");
        bg_js = bg_js.copy(Bitmap.Config.ARGB_4444, true);
        Bitmap dstb = Bitmap.createBitmap(bg_js);
        Canvas canvas = new Canvas(dstb);

        int bitCenter = bg_js.getWidth() / 2;

        try {
            Bitmap bf = EncodingHandler.createQRCode(clientUrl,
                    dpToPx(context, 98 * 2), dpToPx(context, 98 * 2), logo);
            if (bf != null) {
                // The 196 px code is placed 100 px left of the background's centre and 684 px
                // down, so it sits about centred horizontally.
                canvas.drawBitmap(bf, bitCenter - dpToPx(context, 50 * 2), dpToPx(context, 342 * 2), pt);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // The full sentence is assembled only to measure its width for centring; it is drawn piece
        // by piece below.
        String word = "我仅用" + gameName + "，推出了" + wcCoin + "喵币";

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(context, 29));
        Rect textRectBuy = new Rect();
        textPaint.getTextBounds(word, 0, word.length(), textRectBuy);

        // Baseline of the first line: 29 + 141 = 170 px from the top.
        int align_top = dpToPx(context, 29) + (90 + 51);
        // Centers the sentence, measured at the same 29 px as the segments below, within 240 px and
        // shifts right by 120. E.g. a 200 px measurement starts at (240 - 200) / 2 +
        // 120 = 140.
        int textLeft = (dpToPx(context, 240) - textRectBuy.width()) / 2 + 60 * 2;

        // 第一行
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(context, 29));
        textPaint.setColor(Color.WHITE);
        Rect textRectPre = new Rect();
        String preStr = "我仅用";
        textPaint.getTextBounds(preStr, 0, preStr.length(), textRectPre);
        canvas.drawText(preStr, textLeft, align_top, textPaint);
        // Each segment advances textLeft by its own measured width, so the five pieces sit end to
        // end starting from the centred left edge.
        textLeft += textRectPre.width();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(context, 29));
        // gameName and wcCoin are the two pieces drawn in #ffd400; the fixed words around them are
        // white.
        textPaint.setColor(Color.parseColor("#ffd400"));
        Rect textRectGameName = new Rect();
        String gameNameStr = gameName;
        textPaint.getTextBounds(gameNameStr, 0, gameNameStr.length(), textRectGameName);
        canvas.drawText(gameNameStr, textLeft, align_top, textPaint);
        textLeft += textRectGameName.width();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(context, 29));
        textPaint.setColor(Color.WHITE);
        Rect textRectWcCoin = new Rect();
        String wcCoinStr = "，推出了";
        textPaint.getTextBounds(wcCoinStr, 0, wcCoinStr.length(), textRectWcCoin);
        canvas.drawText(wcCoinStr, textLeft, align_top, textPaint);
        textLeft += textRectWcCoin.width();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(context, 29));
        textPaint.setColor(Color.parseColor("#ffd400"));
        Rect textRectWcTime = new Rect();
        String wcTimeStr = wcCoin;
        textPaint.getTextBounds(wcTimeStr, 0, wcTimeStr.length(), textRectWcTime);
        canvas.drawText(wcTimeStr, textLeft, align_top, textPaint);
        textLeft += textRectWcTime.width();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(context, 29));
        textPaint.setColor(Color.WHITE);
        Rect textRectEnd = new Rect();
        String endStr = "喵币";
        textPaint.getTextBounds(endStr, 0, endStr.length(), textRectEnd);
        canvas.drawText(endStr, textLeft, align_top, textPaint);

        // 第二行
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(context, 30 * 2));
        textPaint.setColor(Color.WHITE);
        Rect textRectTimeCoin = new Rect();
        String TimeCoinWord = wcTime;
        textPaint.getTextBounds(TimeCoinWord, 0, TimeCoinWord.length(), textRectTimeCoin);
        // wcTime is drawn at 60 px with a fixed left edge of 259 and a baseline of 60 + 978 =
        // 1038, without centring.
        canvas.drawText(TimeCoinWord, 259, (dpToPx(context, 30 * 2) + 978), textPaint);

        canvas.save();

        canvas.restore();

        return dstb;
    }

    /**
     * Draws only a QR code of qrUrl, 148 px square, at (285, 632) on app_bg_share_imgbg3.jpg.
     */
    public static Bitmap createQrShareImage(Context context, String qrUrl) {
        Paint pt = new Paint();
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher).copy(Bitmap.Config.ARGB_4444, true);
        Bitmap bg_js = BitmapUtil.loadBitmap(context, "app_bg_share_imgbg3.jpg");
        bg_js = bg_js.copy(Bitmap.Config.ARGB_4444, true);
        Bitmap dstb = Bitmap.createBitmap(bg_js);
        Canvas canvas = new Canvas(dstb);
        try {
            Bitmap bf = EncodingHandler.createQRCode(qrUrl, dpToPx(context, 148), dpToPx(context, 148), logo);
            if (bf != null) {
                canvas.drawBitmap(bf, 285, 632, pt);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        canvas.save();
        canvas.restore();

        return dstb;
    }


    /**
     * Composes the coin image on app_bg_share_imgbg1.jpg: a 198 px QR code of clientUrl at (261,
     * 462), the saved share thumbnail at (183, 991), then three centred text lines.
     */
    public static Bitmap createCoinShareImage(Context context, String coinCount, String coinLevel, String gameName, String clientUrl) {
        Paint pt = new Paint();
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher).copy(Bitmap.Config.ARGB_4444, true);
        Bitmap bg_js = BitmapUtil.loadBitmap(context, "app_bg_share_imgbg1.jpg");
        bg_js = bg_js.copy(Bitmap.Config.ARGB_4444, true);
        Bitmap dstb = Bitmap.createBitmap(bg_js);
        Canvas canvas = new Canvas(dstb);

        int bgWidth = bg_js.getWidth();

        try {
            Bitmap bf = EncodingHandler.createQRCode(clientUrl,
                    dpToPx(context, 99 * 2), dpToPx(context, 99 * 2), logo);
            if (bf != null) {
                canvas.drawBitmap(bf, 261, 462, pt);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        Bitmap bfImage = loadShareThumbnail(context);
        // The thumbnail is skipped when it could not be loaded or was recycled, leaving that area
        // of the background as is.
        if (bfImage != null && !bfImage.isRecycled()) {
            canvas.drawBitmap(bfImage, 183, 991, pt);
        }

        Paint tfPaint = new Paint();
        tfPaint.setAntiAlias(true);
        tfPaint.setTextSize(dpToPx(context, 34 * 2));
        tfPaint.setColor(Color.WHITE);
        Rect tfRect = new Rect();
        String tfCoin = gameName;
        tfPaint.getTextBounds(tfCoin, 0, tfCoin.length(), tfRect);
        // gameName is drawn at 68 px, centred in a fixed 720 px span: a 300 px title starts at x =
        // 210, baseline 715 + 68 = 783.
        canvas.drawText(tfCoin, (720 - tfRect.width()) / 2, (715 + dpToPx(context, 34 * 2)), tfPaint);

        Paint wcPaint = new Paint();
        wcPaint.setAntiAlias(true);
        wcPaint.setTextSize(dpToPx(context, 13 * 2));
        wcPaint.setColor(Color.WHITE);
        Rect wcRect = new Rect();
        String gameNameStr = coinCount;
        wcPaint.getTextBounds(gameNameStr, 0, gameNameStr.length(), wcRect);
        // coinCount at 26 px is centred on the background width; with a 720 px background and a
        // 100 px string it starts at x = 310, baseline 871 + 26 = 897.
        canvas.drawText(gameNameStr, (bgWidth - wcRect.width()) / 2, (871 + dpToPx(context, 13 * 2)), wcPaint);

        Paint wrPaint = new Paint();
        wrPaint.setAntiAlias(true);
        wrPaint.setTextSize(dpToPx(context, 10 * 2 + 1));
        wrPaint.setColor(Color.parseColor("#fffc1d"));
        Rect wrRect = new Rect();
        String titleWr = coinLevel;
        wrPaint.getTextBounds(titleWr, 0, titleWr.length(), wrRect);
        // coinLevel at 21 px in #fffc1d sits below it at baseline 880 + 26 + 21 = 927.
        canvas.drawText(titleWr, (bgWidth - wrRect.width()) / 2,
                (880 + dpToPx(context, 13 * 2) + dpToPx(context, 12 + 9)), wrPaint);

        canvas.save();
        canvas.restore();

        return dstb;
    }


    /**
     * 加载分享图
     */
    private static Bitmap loadShareThumbnail(Context context) {
        Bitmap bitmap = null;
        try {
            // Reads share.jpg from the share directory; if decoding throws or yields null, the
            // resulting exception is printed and null is returned.
            Bitmap stampBit = BitmapUtil.decodeFile(AppCtrolConst.SHARE_PIC_DIR + "share.jpg");
            float sa = ((float) stampBit.getWidth() / stampBit.getHeight());
            int thumbnaiHeight = 350;
            int thumbnaiWidth = 350;
            int bitmapWidth = stampBit.getWidth();
            int bitmapHeight = stampBit.getHeight();
            // Three of the four branches fix the width at 350 and derive the height; only a
            // narrow, tall image (width ≤ 350, height > 350) fixes the height at 350 instead. E.g.
            // 700×1400 gives sa 0.5 and a 350×700 thumbnail, while 200×500 gives sa 0.4 and
            // 140×350.
            if (bitmapWidth > 350 && bitmapHeight > 350) {
                thumbnaiHeight = (int) (thumbnaiWidth / sa);
            } else if (bitmapWidth > 350 && bitmapHeight <= 350) {
                thumbnaiHeight = (int) (thumbnaiWidth / sa);
            } else if (bitmapWidth <= 350 && bitmapHeight > 350) {
                thumbnaiWidth = (int) (thumbnaiHeight * sa);
            } else {
                thumbnaiHeight = (int) (thumbnaiWidth / sa);
            }
            // extractThumbnail scales the image and crops its centre to exactly the computed size.
            bitmap = ThumbnailUtils.extractThumbnail(stampBit,
                    ShareImageProvider.dpToPx(context, thumbnaiWidth), ShareImageProvider.dpToPx(context, thumbnaiHeight));

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return bitmap;

    }

    /**
     * Returns dp truncated toward zero, with no density scaling: 29.9 becomes 29.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) dp;
    }

}
