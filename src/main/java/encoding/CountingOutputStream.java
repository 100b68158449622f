package encoding;

import java.io.OutputStream;

/**
 * An {@link OutputStream} that only counts the number of bytes written to it.
 */
public final class CountingOutputStream extends OutputStream {

    /**
     * Grows by the number of bytes each write call reports; the bytes themselves are never stored.
     */
    public long byteCount = 0;

    @Override
    public void write(int b) {
        byteCount++;
    }

    @Override
    public void write(byte[] b) {
        byteCount += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // Also rejects a slice whose off plus len overflows int and turns negative.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        byteCount += len;
    }
}
