/*
 * An OkHttp interceptor that reads each response body fully into memory and decodes a copy with
 * the charset from its Content-Type, UTF-8 by default. It logs a line when the decoded text is
 * empty, and it always returns the original response, so callers still get the whole body.
 */
package com.ql.prizeclaw.engine.http;

import android.text.TextUtils;

import com.ql.prizeclaw.commen.utils.TLog;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ErrorHandlerLogInterceptor implements Interceptor {
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Samples up to the first 64 bytes and checks at most 16 code points; a control character that
     * is not whitespace, such as NUL, means binary, while a tab or newline passes. A 10-byte
     * buffer copies all 10 bytes; a multi-byte character cut off at the 64-byte limit raises
     * EOFException and counts as not plain text.
     */
    static boolean isPlainText(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }



    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();

        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = UTF8_CHARSET;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8_CHARSET);
            } catch (UnsupportedCharsetException e) {

                // With an unsupported charset the body cannot be decoded, so the response goes
                // back without the check.
                return response;
            }
        }
        // contentLength() is -1 when the length is unknown, so only a declared length of zero
        // skips decoding.
        if (contentLength != 0 ) {
            // Reading a clone leaves the buffered bytes unread, so the converter downstream can
            // still consume the whole body.
            String result = buffer.clone().readString(charset);
            if (TextUtils.isEmpty(result)){
                TLog.log("<-- END HTTP result -->result == null");
            }
        }

        return response;
    }

    private boolean hasContentEncoding(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

}
