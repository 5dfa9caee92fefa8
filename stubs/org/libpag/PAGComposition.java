// Stand-in for libpag org.libpag.PAGComposition (no libpag.so: nothing is decoded or drawn).
package org.libpag;

public class PAGComposition {
    private final int width;
    private final int height;
    private final long duration;

    PAGComposition(int width, int height, long duration) {
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public static PAGComposition Make(int width, int height) {
        return new PAGComposition(width, height, 0);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /** Duration in microseconds. */
    public long duration() {
        return duration;
    }
}
