// Stand-in for the app's backend, for local runs and tests: file upload and serving.
package com.raltetor.zuixia.stubserver;

import com.raltetor.zuixia.stubserver.StubServer.ApiError;
import com.raltetor.zuixia.stubserver.StubServer.Raw;
import com.raltetor.zuixia.stubserver.StubServer.Req;

import java.io.ByteArrayOutputStream;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * POST /file/upload: multipart/form-data with the file in the part named "file", as the app's uploader
 * sends it. The bytes stay in memory and data = "http://127.0.0.1:PORT/file/upload-N.EXT" (EXT from the
 * part's file name). GET /file/NAME serves them, with no login.
 */
final class FileRoutes {
    private final Store st;
    private int uploads;

    FileRoutes(Store st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.post("/file/upload", this::upload);
        s.get("/file/*", r -> {
            Store.Blob blob = st.files.get(r.path.substring("/file/".length()));
            return blob == null ? new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8))
                    : new Raw(200, blob.contentType, blob.bytes);
        });
    }

    private Object upload(Req r) {
        String type = r.headers.getFirst("Content-Type"), boundary = type == null ? null : param(type, "boundary");
        if (boundary == null) throw new ApiError(Store.BAD_REQUEST, "没有收到文件");
        // Each part follows "\r\n--boundary"; the body is read as if a line break came before its first one.
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.US_ASCII), body = new byte[r.raw.length + 2];
        System.arraycopy(r.raw, 0, body, 2, r.raw.length);
        body[0] = '\r';
        body[1] = '\n';
        for (int at = indexOf(body, delim, 0); at >= 0; ) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), at + delim.length);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd);
            if (next < 0) break;
            String head = new String(body, at + delim.length, headEnd - at - delim.length, StandardCharsets.UTF_8);
            if ("file".equals(param(head, "name")) && next > headEnd + 4) {
                String fileName = param(head, "filename");
                String ext = fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}")
                        ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "bin";
                String name = "upload-" + (++uploads) + "." + ext, guessed = URLConnection.guessContentTypeFromName(name);
                st.files.put(name, new Store.Blob(Arrays.copyOfRange(body, headEnd + 4, next),
                        guessed != null ? guessed : "application/octet-stream"));
                return st.fileUrl(name);
            }
            at = next;
        }
        throw new ApiError(Store.BAD_REQUEST, "没有收到文件");
    }

    /** A name="value" (or name=value) parameter of a header text. */
    private static String param(String text, String name) {
        for (String piece : text.split("[;\r\n]")) {
            String t = piece.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith(name + "=")) return t.substring(name.length() + 1).replace("\"", "").trim();
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = Math.max(from, 0); k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) if (hay[k + j] != needle[j]) continue outer;
            return k;
        }
        return -1;
    }

    /** A 48x48 PNG of one colour (the seed's pictures), written without java.awt. */
    static byte[] png(int seed) {
        int w = 48, h = 48, rgb = 0x404040 | (seed & 0xBFBFBF);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int p = 0; p < raw.length; p++) {
            int x = p % (1 + w * 3);
            raw[p] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] z = new byte[raw.length + 64];
        z = Arrays.copyOf(z, deflater.deflate(z));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
