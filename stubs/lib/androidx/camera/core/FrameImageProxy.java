/*
 * Stand-in for CameraX's androidx.camera.core.FrameImageProxy (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Stand-in only (CameraX has no such class): the frame type of the missing camera device, built
 * from byte planes, e.g. a YUV_420_888 frame (Y, U, V) or a JPEG (one plane). It is also readable
 * as a platform Image.
 */
public final class FrameImageProxy implements ImageProxy {
    private final int format;
    private final int width;
    private final int height;
    private final PlaneProxy[] planes;
    private final ImageInfo imageInfo;
    private Rect cropRect;
    private boolean closed;

    public FrameImageProxy(int format, int width, int height, int rotationDegrees, PlaneProxy... planes) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.planes = planes;
        this.cropRect = new Rect(0, 0, width, height);
        // The timestamp is System.nanoTime() taken when the object is built, not the sensor time
        // of a CameraX frame.
        long timestamp = System.nanoTime();
        this.imageInfo = new ImageInfo() {
            @Override
            public long getTimestamp() {
                return timestamp;
            }

            @Override
            public int getRotationDegrees() {
                return rotationDegrees;
            }
        };
    }

    /**
     * A YUV_420_888 frame from packed planes: luma of width x height, chroma of half size each.
     */
    public static FrameImageProxy yuv420(int width, int height, byte[] y, byte[] u, byte[] v) {
        return new FrameImageProxy(ImageFormat.YUV_420_888, width, height, 0,
                plane(y, width, 1), plane(u, (width + 1) / 2, 1), plane(v, (width + 1) / 2, 1));
    }

    public static PlaneProxy plane(byte[] data, int rowStride, int pixelStride) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        return new PlaneProxy() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /**
     * This only sets the flag, so the planes and their buffers stay readable after close, unlike a
     * platform Image, whose methods throw IllegalStateException once it is closed.
     */
    @Override
    public synchronized void close() {
        closed = true;
    }

    @Override
    public synchronized Rect getCropRect() {
        return new Rect(cropRect);
    }

    @Override
    public synchronized void setCropRect(Rect rect) {
        cropRect = rect == null ? new Rect(0, 0, width, height) : new Rect(rect);
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return planes;
    }

    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public Image getImage() {
        return new Image() {
            @Override
            public int getFormat() {
                return format;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public long getTimestamp() {
                return imageInfo.getTimestamp();
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                Plane[] result = new Plane[planes.length];
                for (int i = 0; i < planes.length; i++) {
                    PlaneProxy proxy = planes[i];
                    result[i] = new Plane() {
                        @Override
                        public int getRowStride() {
                            return proxy.getRowStride();
                        }

                        @Override
                        public int getPixelStride() {
                            return proxy.getPixelStride();
                        }

                        @Override
                        public ByteBuffer getBuffer() {
                            return proxy.getBuffer();
                        }
                    };
                }
                return result;
            }

            @Override
            public void close() {
                FrameImageProxy.this.close();
            }
        };
    }
}
