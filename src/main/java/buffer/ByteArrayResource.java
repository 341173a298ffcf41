/*
 * Wraps a byte array, which must not be null, as a Glide Resource. It reports the array length as
 * the size and byte[] as the class. recycle does nothing, so the array is left as it was given.
 */
package buffer;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
