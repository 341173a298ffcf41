/*
 * Stand-in for CameraX's androidx.camera.core.FocusMeteringAction (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The points to focus and meter on.
 */
public final class FocusMeteringAction {
    /**
     * Only the points are kept; CameraX actions also carry metering modes and an auto-cancel
     * delay, five seconds by default.
     */
    private final List<MeteringPoint> points;

    private FocusMeteringAction(List<MeteringPoint> points) {
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public List<MeteringPoint> getMeteringPoints() {
        return points;
    }

    public static final class Builder {
        private final List<MeteringPoint> points = new ArrayList<>();

        public Builder(MeteringPoint point) {
            points.add(point);
        }

        public Builder addPoint(MeteringPoint point) {
            points.add(point);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(points);
        }
    }
}
