package com.elvalio.api.fileApi.imageProcessors;

import java.io.File;

/** Told which file to upload once MediaCompressUtils.compressMedia is done with a file. */
public interface CompressionCompleteListener {
    /** file is the compressed copy, or the original when it was not or could not be compressed. */
    void onCompressionComplete(File file);
}
