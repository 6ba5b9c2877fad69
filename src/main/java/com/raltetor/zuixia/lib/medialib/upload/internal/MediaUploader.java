/*
 * Uploads one media file synchronously with a shared OkHttp client. It reports the start, streams
 * the file into the multipart body while reporting percentages, and then parses the JSON answer.
 * On success the entity's online path is set to the answer's data string before onSuccess. A false
 * success flag, a non-string data value, an I/O error or malformed JSON each end in onFailed, with
 * the server's message when it sends one as a string.
 */
package com.raltetor.zuixia.lib.medialib.upload.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltetor.zuixia.lib.medialib.SCPicker;
import com.raltetor.zuixia.lib.medialib.base.listener.OnProcessorListener;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Sends a photo's file to {host}/file/upload as the multipart part "file"; the answer's envelope
 * carries the URL the photo is served at. The host is the one the app hands SCPicker.
 */
public class MediaUploader {
    /**
     * One client for every upload, so connections and threads are pooled between calls.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** Blocks until the upload ends; call it off the main thread. */
    public static void asyncUploadMedia(final MediaEntity entity, final OnProcessorListener listener) {
        listener.onStart(entity);
        final File file = new File(entity.getLocalPath());
        // Guessed from the file extension; an unknown extension falls back to
        // application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        final MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        // The file is opened first, so a missing file fails before anything is sent.
        try (final Source source = Okio.source(file)) {
            RequestBody fileBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return mediaType;
                }

                @Override
                public long contentLength() {
                    return file.length();
                }

                @Override
                public boolean isOneShot() {
                    // The body reads from the single source opened above, so it can be written
                    // only once; isOneShot tells OkHttp not to retry by writing it again.
                    return true;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // total is at least 1, so an empty file can't divide by zero; e.g. 8192 bytes
                    // sent of a 32768-byte file reports 25.
                    long total = Math.max(1, file.length()), done = 0, read;
                    while ((read = source.read(sink.buffer(), 8192)) != -1) {
                        // Flushing after each chunk pushes it on toward the network, so progress
                        // follows bytes written out rather than bytes buffered.
                        sink.flush();
                        done += read;
                        listener.onProgress((int) (done * 100 / total));
                    }
                }
            };
            Request request = new Request.Builder()
                    .url(SCPicker.options.getMediaUploader().getHost() + "/file/upload")
                    .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), fileBody).build())
                    .build();
            try (Response response = client.newCall(request).execute()) {
                // A non-object answer, or one lacking the success field, throws a RuntimeException
                // here, which the catch below turns into a failure.
                JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                JsonElement data = json.get("data");
                // data must be a JSON primitive; its string form becomes the online path.
                if (json.get("success").getAsBoolean() && data != null && data.isJsonPrimitive()) {
                    entity.setOnlinePath(data.getAsString());
                    listener.onSuccess(entity);
                } else {
                    JsonElement message = json.get("message");
                    listener.onFailed(message != null && message.isJsonPrimitive() ? message.getAsString() : "上传失败");
                }
            }
        } catch (IOException | RuntimeException e) {
            // I/O errors and any runtime error end here with the generic message, including parse
            // failures and exceptions thrown by the listener's own callbacks.
            listener.onFailed("上传失败");
        }
    }
}
