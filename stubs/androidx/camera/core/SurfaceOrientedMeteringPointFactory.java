// Stand-in for CameraX androidx.camera.core.SurfaceOrientedMeteringPointFactory.
package androidx.camera.core;

public class SurfaceOrientedMeteringPointFactory extends MeteringPointFactory {
    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected float[] convertPoint(float x, float y) {
        // Gives 0 for a zero or negative width or height, where CameraX divides without a check.
        return new float[]{width > 0 ? x / width : 0f, height > 0 ? y / height : 0f};
    }
}
