/*
 * An OkHttp interceptor that passes each response on unchanged while checking whether its body
 * decodes to an empty string, and logs through TLog when it does. The body is buffered in full and
 * read from a clone of the buffer, so the caller still receives every byte. Two helpers test a
 * buffer for text-like content and a header set for a non-identity encoding.
 */
package com.ql.prizeclaw.catchmodule.engine.http;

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
    private final static Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        // Loading the whole body into the source's buffer lets it be read here while the response
        // still carries it intact.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                // If the platform lacks the declared charset, the check stops and the response is
                // returned unread.
                return response;
            }
        }

        // contentLength is -1 when the length is unknown, so only a declared length of zero skips
        // the read. Reading a clone leaves the original buffer unconsumed for the caller.
        if (contentLength != 0) {
            String result = buffer.clone().readString(charset);
            if (TextUtils.isEmpty(result)) {
                TLog.d("<-- END HTTP result -->result == null");
            }
        }

        return response;
    }

    /**
     * Treats a buffer as text when its first code points contain no control character other than
     * whitespace. It checks at most 16 code points from at most the first 64 bytes, so a 10-byte
     * body is copied whole. A tab or newline passes, while a NUL byte fails.
     */
    static boolean isTextBody(Buffer buffer) throws EOFException {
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

    private boolean hasEncodedContent(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // Any Content-Encoding other than identity, compared case-insensitively, counts as
        // encoded, for example gzip. A missing header does not.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
