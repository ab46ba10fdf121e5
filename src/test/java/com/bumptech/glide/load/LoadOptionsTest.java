/*
 * Checks Options lookups and disk-key digests, and how ImageHeaderParserUtils asks a list of
 * header parsers in turn. The Parser stub records the first byte it reads into a list shared by
 * all parsers in a test, so a test can tell whether each parser began at the start of the stream.
 * The stub throws when it is built with a null type. unmarkable() gives a stream without mark
 * support, which the utilities must still rewind between parsers.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until LearnApp compiles
public class LoadOptionsTest {

    /**
     * Feeds the key bytes, then only the low byte of the value. The digest test builds its
     * expected hash in exactly this order: "quality" then the single byte 90.
     */
    private static final Option.CacheKeyUpdater<Integer> DIGEST_VALUE = new Option.CacheKeyUpdater<Integer>() {
        @Override
        public void update(byte[] keyBytes, Integer value, MessageDigest digest) {
            digest.update(keyBytes);
            digest.update(value.byteValue());
        }
    };

    @Test
    public void getGivesSetValueElseDefaultAndKeepsAnExplicitNull() {
        // A default given at creation is returned while the option is unset; with no default, get
        // yields null.
        Option<Integer> size = Option.memory("size", 5);
        Option<String> name = Option.memory("name");
        Options options = new Options();
        assertEquals(Integer.valueOf(5), options.get(size));
        assertNull(options.get(name));

        // A second Option made with the same key "size" but another default reaches the same
        // entry, so 8 replaces 7.
        options.set(size, 7).set(Option.memory("size", 1), 8);
        assertEquals(Integer.valueOf(8), options.get(size));
        // An explicit null is kept and read back, not replaced by the default 5.
        options.set(size, null);
        assertNull(options.get(size));
    }

    @Test
    public void digestTakesEachSetOptionThroughItsUpdater() throws Exception {
        Options options = new Options();
        options.set(Option.disk("quality", 0, DIGEST_VALUE), 90);
        // A memory option stays out of the disk key: the expected digest below covers only the
        // disk option.
        options.set(Option.memory("ignored", "x"), "y");
        Options copy = new Options();
        // putAll copies every entry, the memory one included, and equals compares the entries.
        copy.putAll(options);
        assertEquals(options, copy);

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        copy.updateDiskCacheKey(digest);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("quality".getBytes(Key.CHARSET));
        expected.update((byte) 90);
        assertArrayEquals(expected.digest(), digest.digest());
    }

    /** Reads two bytes, notes the first, then answers its type/orientation (or throws). */
    private static class Parser implements ImageHeaderParser {
        /**
         * Shared by all parsers of one test, filled in the order they read.
         */
        final List<Integer> firstBytes;
        /**
         * A null type makes every stream read throw after two bytes are consumed.
         */
        final ImageType type;
        final int orientation;

        Parser(List<Integer> firstBytes, ImageType type, int orientation) {
            this.firstBytes = firstBytes;
            this.type = type;
            this.orientation = orientation;
        }

        /**
         * Reads two bytes, so a later parser seeing the first byte again proves the stream was
         * rewound rather than left untouched.
         */
        private void read(InputStream in) throws IOException {
            firstBytes.add(in.read());
            in.read();
            if (type == null) {
                throw new IOException("bad header");
            }
        }

        @Override
        public ImageType getType(InputStream in) throws IOException {
            read(in);
            return type;
        }

        @Override
        public ImageType getType(ByteBuffer buffer) {
            return type;
        }

        @Override
        public int getOrientation(InputStream in, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool) throws IOException {
            read(in);
            return orientation;
        }

        @Override
        public int getOrientation(ByteBuffer buffer, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool) {
            return orientation;
        }
    }

    /**
     * The three bytes start with 7, the value each rewound parser should record first.
     */
    private static InputStream unmarkable() {
        return new FilterInputStream(new ByteArrayInputStream(new byte[]{7, 8, 9})) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void firstKnownTypeWinsAndEachParserReadsFromTheStart() throws Exception {
        List<Integer> seen = new ArrayList<>();
        List<ImageHeaderParser> parsers = Arrays.<ImageHeaderParser>asList(
                new Parser(seen, ImageHeaderParser.ImageType.UNKNOWN, -1),
                new Parser(seen, ImageHeaderParser.ImageType.GIF, 6),
                new Parser(seen, ImageHeaderParser.ImageType.PNG, 3));
        LruArrayPool pool = new LruArrayPool();

        // The UNKNOWN answer is passed over and GIF from the second parser is returned; the PNG
        // parser is never asked.
        assertEquals(ImageHeaderParser.ImageType.GIF, ImageHeaderParserUtils.getType(parsers, ByteBuffer.allocate(4)));
        assertEquals(ImageHeaderParser.ImageType.GIF, ImageHeaderParserUtils.getType(parsers, unmarkable(), pool));
        // Two 7s: both parsers that were asked read from the start, and the buffer call before
        // them added nothing.
        assertEquals(Arrays.asList(7, 7), seen);
        // The -1 from the first parser counts as no answer, so the second parser's 6 is returned.
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, unmarkable(), pool));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, (ByteBuffer) null));
        // A null stream gives -1 with no parser asked, since Parser.read would fail on it.
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, null, pool));
    }

    @Test
    public void streamIsRewoundAfterAParserThrows() throws Exception {
        List<Integer> seen = new ArrayList<>();
        List<ImageHeaderParser> parsers = Arrays.<ImageHeaderParser>asList(
                new Parser(seen, null, -1), new Parser(seen, ImageHeaderParser.ImageType.JPEG, 1));
        InputStream in = new ByteArrayInputStream(new byte[]{7, 8, 9});
        assertThrows(IOException.class, () -> ImageHeaderParserUtils.getType(parsers, in, new LruArrayPool()));
        assertEquals(Arrays.asList(7), seen);
        // The caller's stream is back at its start after the failure.
        assertEquals(7, in.read());
    }
}
