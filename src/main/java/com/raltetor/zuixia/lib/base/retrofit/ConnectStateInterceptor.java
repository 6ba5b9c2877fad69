/*
 * Logs each request and response in full. Before proceeding it logs the method, URL, decoded URL,
 * headers and a readable body. After proceeding it drains the whole response body into memory to
 * log it, then swaps in a BufferedResponseBody over those same bytes so later readers still get
 * the content. The order matters: the body stream can be read only once, so the logged bytes must
 * be replayed.
 */
package com.raltetor.zuixia.lib.base.retrofit;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import static java.nio.charset.StandardCharsets.UTF_8;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

public class ConnectStateInterceptor implements Interceptor {


    /**
     * Returns the byte count, or -1 once more than Integer.MAX_VALUE bytes were copied; the bytes
     * are still copied in full either way.
     */
    public static int copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        long count = copyLarge(inputStream, outputStream);
        if (count > 2147483647L) {
            return -1;
        }
        return (int) count;
    }

    /**
     * Copies in 4096-byte chunks until read() returns -1 and returns the running total; neither
     * stream is closed here.
     */
    public static long copyLarge(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] bs = new byte[4096];
        long count = 0;
        int n;
        while (-1 != (n = inputStream.read(bs))) {
            outputStream.write(bs, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Only a copy of at most the first 64 bytes is examined, so the caller's buffer stays unread,
     * and at most 16 code points are decoded. Any control character that is not whitespace (such
     * as NUL) marks the data as binary. An empty buffer breaks out at once and counts as text. A
     * multi-byte character cut off by the 64-byte limit throws EOFException, which yields false.
     */
    public static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            int byteCount = buffer.size() < 64 ? (int) buffer.size() : 64;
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
            return false;
        }
    }

    public final ByteArrayOutputStream logResponse(final Response response) {
        ResponseBody body = response.body();
        try {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            copy(body.byteStream(), baos);
            Charset charset = null != body.contentType() ? body.contentType().charset(UTF_8) : UTF_8;
            String content = null != body.contentType() &&
                    null != body.contentType().toString() &&
                    !body.contentType().toString().startsWith("image/") ?
                    new String(baos.toByteArray(), charset) : "NOT Plain Text";

            Logger.d(String.format(Locale.CHINA, "Receive Response on url \n"
                            + "--> %s\n"
                            + "ResponseCode:%s\n"
                            + "Headers:\n"
                            + "%s\n"
                            + "Response JSON:\n"
                            + "%s\n"
                            + "\n"
                            + ">>>>>Over>>>>>Over>>>>>"
                    , response.request().url()
                    , response.code()
                    , response.headers()
                    , content));
            return baos;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void closeQuietly(OutputStream outputStream) {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * Returns "" when decoding changes nothing and the decoded text otherwise; for example,
     * ".../a%20b" yields ".../a b" while ".../ab" yields "". The one-argument decode also turns
     * '+' into a space.
     */
    public final String getDecodedUrl(Request request) {
        String url = request.url().toString();
        String decodeUrl = URLDecoder.decode(url);
        if (TextUtils.equals(url, decodeUrl)) {
            return "";
        } else {
            return decodeUrl;
        }
    }

    /**
     * Content-Type and Content-Length come from the body first, with the length shown only when it
     * is known (not -1). All other headers follow, then the body text.
     */
    public final String describeRequest(Request request) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (request == null) {
            return sb.toString();
        }
        if (request.body() != null) {
            if (request.body().contentType() != null) {
                sb.append("Content-Type: " + request.body().contentType() + "\n");
            }
            if (request.body().contentLength() != -1) {
                sb.append("Content-Length: " + request.body().contentLength() + "\n");
            }
        }

        Headers headers = request.headers();
        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            // Skip headers from the request body as they are explicitly logged above.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                sb.append(name + ": " + headers.value(i) + "\n");
            }
        }

        if (request.body() != null) {
            // The body is written into a separate Buffer, so reading it here leaves the real
            // request body untouched for sending.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);

            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = request.body().contentType();
            boolean isAppendContent = true;
            if (contentType != null) {
                // Multipart bodies are never appended, and a content type without a charset keeps
                // the UTF-8 default.
                isAppendContent = !contentType.toString().startsWith("multipart/form-data");
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            if (isAppendContent && isPlainText(buffer)) {
                String text = buffer.readString(charset);
                try {
                    // A malformed percent escape makes decode throw IllegalArgumentException, and
                    // the raw text is logged instead.
                    sb.append(URLDecoder.decode(text));
                } catch (IllegalArgumentException e) {
                    sb.append(text);
                }
            }
        }

        return sb.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.d(String.format(Locale.CHINA, "Request Url \n"
                        + ">>>%s\n"
                        + ">>>%s\n"
                        + "DecodeUrl:%s\n"
                        + "Headers:\n"
                        + "%s\n"
                        + "-----End-----End-----"
                , request.method()
                , request.url()
                , getDecodedUrl(request)
                , describeRequest(request)
        ));

        Response response = chain.proceed(request);
        ByteArrayOutputStream logBuffer = logResponse(response);

        // A null buffer means reading failed, and the response is returned as is.
        if (null != logBuffer) {
            // The new body keeps the original's content type and length but reads from the
            // captured bytes.
            response = response.newBuilder()
                    .body(new BufferedResponseBody(response.body(), new ByteArrayInputStream(logBuffer.toByteArray())))
                    .build();
            // toByteArray() has already copied the bytes, so closing the stream afterwards does
            // not affect the new body.
            closeQuietly(logBuffer);
        }

        return response;
    }

    /**
     * A ResponseBody that reports the wrapped body's metadata but serves its content from the
     * supplied stream.
     */
    public static class BufferedResponseBody extends ResponseBody {

        public final ResponseBody originalBody;
        public final BufferedSource bufferedSource;

        public BufferedResponseBody(ResponseBody originalBody, InputStream inputStream) {
            this.originalBody = originalBody;
            this.bufferedSource = Okio.buffer(Okio.source(inputStream));
        }

        @Override
        public long contentLength() {
            // This is the original's declared length, which may be -1 even though all bytes are
            // now held in memory.
            return originalBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return originalBody.contentType();
        }

        @Override
        public BufferedSource source() {
            return bufferedSource;
        }
    }
}
