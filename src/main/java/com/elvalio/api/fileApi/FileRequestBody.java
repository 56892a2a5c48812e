/*
 * OkHttp request body that streams a file from disk and reports upload progress. The content type
 * is parsed from the given media type string, and the length is the file's size at the moment
 * contentLength is called. writeTo copies the file into the sink and calls the listener after each
 * chunk.
 */
package com.elvalio.api.fileApi;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class FileRequestBody extends RequestBody {

    public final File file;
    public final FileProgressListener progressListener;
    public final String mediaType;

    public FileRequestBody(File file, String mediaType, FileProgressListener progressListener) {
        this.file = file;
        this.mediaType = mediaType;
        this.progressListener = progressListener;
    }

    @Override
    public final MediaType contentType() {
        // MediaType.parse returns null for a string it cannot parse, and OkHttp then sends no
        // content type.
        return MediaType.parse(mediaType);
    }

    @Override
    public final long contentLength() {
        return file.length();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(this.file);
            long total = 0;
            long read;
            // Stream the file in 2 KB chunks, reporting progress after each one
            while ((read = source.read(sink.getBuffer(), 2048)) != -1) {
                total += read;
                // Each chunk is flushed before progress is reported, so progress counts bytes
                // pushed past the sink's buffer.
                sink.flush();
                // Progress is cumulative and the listener must be non-null. With full 2048-byte
                // reads, a 5000-byte file reports 2048, 4096 and then 5000, each against 5000.
                progressListener.onProgress(total, file.length());
            }
        } finally {
            // The source is closed even when reading, flushing or the listener throws.
            if (source != null) {
                Util.closeQuietly(source);
            }
        }
    }
}
