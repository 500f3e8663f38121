package okhttp3;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.internal.Util;
import okhttp3.internal.http2.StreamResetException;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

/**
 *
 * 请求主体，内容可以是内存中的字节或磁盘上的文件
 */
public abstract class ab {

    public abstract MediaType contentType();

    /**
     * -1 means the length is unknown; subclasses that know their size override this.
     */
    public long contentLength() throws EOFException, FileNotFoundException, InterruptedIOException, ProtocolException, StreamResetException {
        return -1;
    }

    /**
     * 将请求主体中的数据写入sink
     */
    public abstract void writeTo(BufferedSink sink) throws IOException;

    /**
     * A media type with no charset gets "; charset=utf-8" added and the text is encoded as UTF-8;
     * a null media type also means UTF-8.
     */
    public static ab create(MediaType mediaType, final String content){
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            charset = mediaType.charset();
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            }
        }
        byte[] bytes = content.getBytes(charset);
        return create(mediaType, bytes);
    }

    public static ab create(final MediaType mediaType, final byte[] content){
        // Sends the whole array, from offset 0 for content.length bytes.
        return create(mediaType, content, 0, content.length);
    }

    /**
     * The array is not copied, so changing it after this call changes what is written.
     */
    public static ab create(final MediaType mediaType, final byte[] content, final int offset, final int byteCount) {
        if (content == null) {
            throw new NullPointerException("content == null");
        }
        // Rejects ranges that do not fit within content before the body is built.
        Util.checkOffsetAndCount(content.length, offset, byteCount);
        return new ab() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // Reports byteCount, not the full array length, so the length matches what writeTo
                // sends.
                return byteCount;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content, offset, byteCount);
            }
        };
    }

    public static ab create(final MediaType mediaType, final ByteString content){
        return new ab() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return content.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content);
            }
        };
    }

    /**
     * A file body reads file.length() when asked for its length and opens the file only on each
     * writeTo call.
     */
    public static ab create(final MediaType mediaType, final File file){
        if (file == null) {
            throw new NullPointerException("content == null");
        }

        return new ab() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    sink.writeAll(source);
                } finally {
                    Util.closeQuietly(source);
                }
            }
        };
    }
}
