/*
 * Decompresses a complete gzip byte array in memory and decodes the result as UTF-8 text.
 */
package com.velrobex.yunocalendar.util;

import com.google.android.gms.common.util.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtils {
    public static String gunzip(byte[] bytes) throws IOException{
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        // The constructor reads the gzip header at once, so input that is not gzip throws
        // IOException here.
        GZIPInputStream gzip = new GZIPInputStream(bais);
        // The whole decompressed payload is buffered before decoding, so memory use grows with the
        // uncompressed size.
        byte[] buffer = IOUtils.readInputStreamFully(gzip);
        IOUtils.closeQuietly(gzip);

        return new String(buffer, "UTF-8");
    }
}
