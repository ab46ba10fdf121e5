/*
 * Asks a list of image header parsers, in list order, for an image's type or orientation and
 * returns the first known answer. The ByteBuffer form passes the same buffer to each parser. The
 * stream forms wrap a stream that lacks mark support, mark it once and reset it after each parser,
 * so every parser reads from the same start. When no parser knows the answer, the result is
 * UNKNOWN or UNKNOWN_ORIENTATION.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {

    /**
     * 获取图片类型
     *
     * @param buffer  缓存
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        // A null buffer, a buffer no parser recognises, or an empty parser list all give UNKNOWN.
        if (buffer != null) {
            int parserSize = parsers.size();
            for (int i = 0; i < parserSize; i++) {
                ImageHeaderParser parser = parsers.get(i);
                ImageHeaderParser.ImageType type = parser.getType(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // The mark and reset calls below need mark support, so a stream without it is wrapped
        // first.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // Each parser may read up to 5 * 1024 * 1024 = 5,242,880 bytes before reset stops working.
        inputStream.mark(5 * 1024 * 1024);
        int parserSize = parsers.size();
        for (int i = 0; i < parserSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // The return inside try still runs finally, so the stream is reset to its mark even
            // when a type is found.
            try {
                ImageHeaderParser.ImageType type = parser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinds after every parser, even one that throws, so each one reads from the
                // same start.
                inputStream.reset();
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Follows the same mark, try and reset steps as the stream form of getType, and also hands the
     * ArrayPool to each parser.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            // Returns -1 when the stream is null or no parser finds an orientation.
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        inputStream.mark(5 * 1024 * 1024);
        int parserSize = parsers.size();
        for (int i = 0; i < parserSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(inputStream, byteArrayPool);

                // The first parser that reports a known orientation wins, and later parsers are
                // not asked.
                if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                    return orientation;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

}
