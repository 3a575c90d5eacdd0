package unnamed;

public final class m8a {
    /** Clamps value into [min, max]. */
    public static float b(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
