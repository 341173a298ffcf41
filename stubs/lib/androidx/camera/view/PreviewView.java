/*
 * Stand-in for CameraX's androidx.camera.view.PreviewView (camera-view is not served by any
 * registry here). No camera picture reaches it; it keeps the size a preview asked for.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

/**
 * The view a Preview draws on, and the factory that turns taps on it into metering points.
 */
public class PreviewView extends FrameLayout {
    private Size requestedResolution;

    /**
     * Only the requested size is kept here, and the request never gets a surface, whereas
     * CameraX's PreviewView provides one for the preview to draw on.
     */
    private final Preview.SurfaceProvider surfaceProvider = request -> requestedResolution = request.getResolution();

    private final MeteringPointFactory meteringPointFactory = new MeteringPointFactory() {
        @Override
        protected float[] convertPoint(float x, float y) {
            int width = Math.max(getWidth(), 1);
            int height = Math.max(getHeight(), 1);
            return new float[]{clamp(x / width), clamp(y / height)};
        }
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return meteringPointFactory;
    }

    /**
     * The surface size the bound preview asked for, or null before one was bound.
     */
    public Size getRequestedResolution() {
        return requestedResolution;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
