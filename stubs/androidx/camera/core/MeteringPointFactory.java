// Stand-in for CameraX androidx.camera.core.MeteringPointFactory: maps view coordinates to normalized points.
package androidx.camera.core;

public abstract class MeteringPointFactory {
    public static float getDefaultPointSize() {
        return 0.15f;
    }

    protected abstract float[] convertPoint(float x, float y);

    public final MeteringPoint createPoint(float x, float y) {
        return createPoint(x, y, getDefaultPointSize());
    }

    public final MeteringPoint createPoint(float x, float y, float size) {
        float[] p = convertPoint(x, y);
        return new MeteringPoint(p[0], p[1], size);
    }
}
