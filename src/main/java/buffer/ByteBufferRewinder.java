package buffer;

import com.bumptech.glide.load.data.e_2;

import d.e0_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A basic {@link e_2} implementation for {@link ByteBuffer}s that rewinds the buffer
 * to its start each time the data is requested, so that it can be read again.
 */
public class ByteBufferRewinder implements e_2<ByteBuffer> {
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
    @e0_2
    public ByteBuffer a() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void b() {
        // no-op
    }

    public static class Factory implements e_2.a_2<ByteBuffer> {
        @e0_2
        @Override
        public Class<ByteBuffer> a() {
            return ByteBuffer.class;
        }

        @Override
        @e0_2
        public e_2<ByteBuffer> b(ByteBuffer data) {
            // The rewinder keeps the given buffer itself, not a copy, so every reader shares its
            // position.
            return new ByteBufferRewinder(data);
        }
    }
}
