// Stand-in for CameraX androidx.camera.core.FocusMeteringAction.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;
    public static final int FLAG_AWB = 1 << 2;

    private final List<MeteringPoint> afPoints;
    private final List<MeteringPoint> aePoints;
    private final List<MeteringPoint> awbPoints;
    private final long autoCancelDurationMs;

    FocusMeteringAction(Builder b) {
        afPoints = Collections.unmodifiableList(b.af);
        aePoints = Collections.unmodifiableList(b.ae);
        awbPoints = Collections.unmodifiableList(b.awb);
        autoCancelDurationMs = b.autoCancelMs;
    }

    public List<MeteringPoint> getMeteringPointsAf() {
        return afPoints;
    }

    public List<MeteringPoint> getMeteringPointsAe() {
        return aePoints;
    }

    public List<MeteringPoint> getMeteringPointsAwb() {
        return awbPoints;
    }

    public long getAutoCancelDurationInMillis() {
        return autoCancelDurationMs;
    }

    public boolean isAutoCancelEnabled() {
        return autoCancelDurationMs > 0;
    }

    public static class Builder {
        final List<MeteringPoint> af = new ArrayList<>();
        final List<MeteringPoint> ae = new ArrayList<>();
        final List<MeteringPoint> awb = new ArrayList<>();
        long autoCancelMs = 5000;

        public Builder(MeteringPoint point) {
            this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        public Builder(MeteringPoint point, int meteringMode) {
            addPoint(point, meteringMode);
        }

        public Builder addPoint(MeteringPoint point) {
            return addPoint(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        /**
         * A null point is added here, and a mode of 0 adds nothing, while CameraX throws
         * IllegalArgumentException for a null point or for a mode outside 1 to 7.
         */
        public Builder addPoint(MeteringPoint point, int meteringMode) {
            if ((meteringMode & FLAG_AF) != 0) af.add(point);
            if ((meteringMode & FLAG_AE) != 0) ae.add(point);
            if ((meteringMode & FLAG_AWB) != 0) awb.add(point);
            return this;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            if (duration < 1) {
                throw new IllegalArgumentException("autoCancelDuration must be at least 1");
            }
            autoCancelMs = timeUnit.toMillis(duration);
            return this;
        }

        public Builder disableAutoCancel() {
            autoCancelMs = 0;
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
