package buffer;

import com.bumptech.glide.load.data.DataRewinder;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A basic {@link DataRewinder} implementation for {@link ByteBuffer}s that rewinds the buffer
 * to its start each time the data is requested, so that it can be read again.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Each call moves the position of the same shared buffer back to 0 and leaves the limit alone.
     * The Buffer cast avoids binding to the covariant ByteBuffer.position override added in Java
     * 9.
     */
    @Override
    @NonNull
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // no-op
    }

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            // The rewinder keeps the given buffer itself, not a copy, so every reader shares its
            // position.
            return new ByteBufferRewinder(data);
        }
    }
}
