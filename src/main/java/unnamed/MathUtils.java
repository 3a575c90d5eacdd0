package unnamed;

public final class MathUtils {
    /** Clamps value into [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
