/*
 * Wraps an asset path. open hands out a stream on the first successful open and returns null after
 * that, or after a failed lookup, until close resets the flags. readAll reads a whole asset into a
 * byte array in 1024-byte chunks.
 */
package eden;

import java.io.IOException;
import java.io.InputStream;

public class ResourceStream {
    public String path;
    public byte[] cachedBytes;
    public boolean opened = false;
    public boolean missing = false;

    public static ResourceStream create(String path) {
        ResourceStream stream = new ResourceStream();
        stream.path = path;
        return stream;
    }

    public static byte[] readAll(String path) {
        InputStream in = AssetStore.openStream(path);
        ByteWriter out = new ByteWriter();
        // The try-with-resources block closes the stream on every return path.
        try (in) {
            byte[] chunk = new byte[1024];
            while (true) {
                int read = in.read(chunk, 0, 1024);
                if (read == 1024) {
                    out.writeBytes(chunk);
                } else if (read > 0) {
                    // a short read is not the end of the stream
                    out.writeBytesRange(chunk, 0, read);
                } else {
                    // The end of the stream, where read returns -1, lands here.
                    return out.toBytes();
                }
            }
        } catch (IOException e) {
            // An IOException yields null rather than partial bytes, so callers must check for
            // null.
            return null;
        }
    }

    public InputStream open() {
        InputStream is = null;
        if (!opened) {
            if (!missing) {
                is = AssetStore.openStream(path);
                if (is == null) {
                    missing = true;
                }
            }
            if (is != null) {
                opened = true;
            }
        }
        return is;
    }

    public void close() {
        opened = false;
        missing = false;
        cachedBytes = null;
    }
}
