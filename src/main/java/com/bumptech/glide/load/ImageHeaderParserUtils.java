/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, and
 * returns the first answer that is not the "unknown" value (-1 or ImageType.UNKNOWN). Each public
 * entry point wraps its source in a reader callback that lets one parser read and then puts the
 * source back at its start. The two private loops only walk the list and stop at the first known
 * answer. Streams are marked once and reset after each parser, descriptors get a fresh buffered
 * stream per parser, and a ByteBuffer is passed to every parser as it stands.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public abstract class ImageHeaderParserUtils {
    /**
     * A null stream gives -1 without asking any parser. A stream that cannot mark is wrapped in a
     * RecyclableBufferedInputStream that takes its buffer from arrayPool, because the reset-based
     * rewind below needs mark support.
     */
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // mark the start so every parser can reset the stream after reading
        inputStream.mark(5242880);
        // markedStream is the wrapped stream whenever wrapping happened, so each reset acts on
        // that buffer; it is final so the anonymous reader can capture it. The mark limit of
        // 5242880 bytes (5 * 1024 * 1024) bounds how far a parser may read while reset can still
        // return to the start.
        final InputStream markedStream = inputStream;
        return ImageHeaderParserUtils.getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientationAndRewind(ImageHeaderParser imageHeaderParser) throws IOException {
                // The reset in finally runs whether the parser returns or throws, so the next
                // parser starts at the marked position; an IOException from reset replaces the
                // parser's result and ends the walk.
                try {
                    return imageHeaderParser.getOrientation(markedStream, arrayPool);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Returns the first value other than -1, or -1 for an empty list or when every parser gives
     * -1. Example: parsers giving -1 and then 6 produce 6, and a third parser is never asked. The
     * size is read once, so the list must not change during the walk, and any IOException from a
     * reader stops the walk and reaches the caller.
     */
    private static int getOrientationInternal(List<ImageHeaderParser> list, OrientationReader intParserCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int parse = intParserCallback.getOrientationAndRewind(list.get(i));
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }

    /**
     * Contract: run one parser against the source and leave the source rewound for the next
     * parser.
     */
    private interface OrientationReader {
        int getOrientationAndRewind(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Same contract as OrientationReader, but for the image type.
     */
    private interface TypeReader {
        ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Same mark/reset scheme as getOrientation, but for the image type; a null stream gives UNKNOWN without
     * calling any parser.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // mark the start so every parser can reset the stream after reading
        inputStream.mark(5242880);
        final InputStream markedStream = inputStream;
        return ImageHeaderParserUtils.getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser imageHeaderParser) throws IOException {
                // Unlike the orientation path, the parser is called without arrayPool; here
                // arrayPool only backs the wrapping buffer.
                try {
                    return imageHeaderParser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * A null buffer gives UNKNOWN. The reader adds no rewind of its own, so every parser receives
     * the same ByteBuffer object in whatever state the previous parser left it.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return ImageHeaderParserUtils.getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }

    /**
     * Uses the same first-answer-wins walk as getOrientationInternal, with UNKNOWN meaning no
     * answer; an empty list gives UNKNOWN.
     */
    private static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> list, TypeReader typeParserCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType parseType = typeParserCallback.getTypeAndRewind(list.get(i));
            if (parseType != ImageHeaderParser.ImageType.UNKNOWN) {
                return parseType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Needs no mark because each parser gets a new buffered stream over a FileInputStream built
     * from the descriptor that rewindAndGet returns. The descriptor is rewound before each parser
     * reads and rewound again afterwards.
     */
    public static int getOrientation(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return ImageHeaderParserUtils.getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientationAndRewind(ImageHeaderParser imageHeaderParser) throws IOException {
                // The stream starts null so finally can tell whether it was built; if rewindAndGet
                // or a constructor throws, there is nothing to close, but the second rewind still
                // runs.
                InputStream inputStream = null;
                try {
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getOrientation(inputStream, arrayPool);
                } finally {
                    if (inputStream != null) {
                        // Close errors are swallowed so they cannot replace the parser's result or
                        // the exception it threw.
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // This second rewind leaves the descriptor at its start for the next parser
                    // and for any read after this method returns.
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Type variant of getOrientation: each parser gets its own stream over the rewound descriptor, which is
     * rewound again afterwards.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return ImageHeaderParserUtils.getTypeInternal(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getType(inputStream);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }
}
