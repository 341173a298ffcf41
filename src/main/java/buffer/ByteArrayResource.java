package buffer;

import com.bumptech.glide.load.engine.u_2;
import com.bumptech.glide.util.l_2;

import d.e0_2;

/**
 * Holds the array as passed, reports its length as the size, and recycle releases nothing.
 */
public class ByteArrayResource implements u_2<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = l_2.d(data);
    }

    @e0_2
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int b() {
        return data.length;
    }

    @e0_2
    @Override
    public Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
