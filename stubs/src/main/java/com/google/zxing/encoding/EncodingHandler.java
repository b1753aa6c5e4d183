// Stand-in for EncodingHandler of the zxing Android QR library (com.google.zxing.encoding), which
// no registry serves: createQRCode(content, width, height, logo) gives the QR code picture of the
// content with the logo in its middle. No QR encoder is on the build path (com.google.zxing:core
// would be), so this answers null, which the callers treat as "no code": the share picture is
// drawn without it.
package com.google.zxing.encoding;

import android.graphics.Bitmap;

public class EncodingHandler {

    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        return null;
    }
}
