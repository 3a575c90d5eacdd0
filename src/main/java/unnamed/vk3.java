package unnamed;

import android.graphics.Insets;

/** Insets: left a, top b, right c, bottom d. */
public final class vk3 {
    public final int a, b, c, d;

    public vk3(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public static vk3 c(Insets insets) {
        return new vk3(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public String toString() {
        return "Insets{left=" + a + ", top=" + b + ", right=" + c + ", bottom=" + d + "}";
    }
}
