package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Looks up the optical-insets reflection handles once, at class load. Check available before using
 * any of them.
 */
public abstract class InsetsReflector
{
    public static Field bottomField;
    public static boolean available;
    public static Field leftField;
    public static Method opticalInsetsMethod;
    public static Field rightField;
    public static Field topField;
    
    static {
        int n = 0;
        try {
            final Class<?> forName = Class.forName("android.graphics.Insets");
            final Method method = Drawable.class.getMethod("getOpticalInsets", (Class<?>[])new Class[0]);
            final Field field = forName.getField("left");
            final Field field2 = forName.getField("top");
            final Field field3 = forName.getField("right");
            final Field field4 = forName.getField("bottom");
            // Reached only after all five lookups succeed, so any lookup failure leaves n at 0.
            n = 1;
            InsetsReflector.opticalInsetsMethod = method;
            InsetsReflector.leftField = field;
            InsetsReflector.topField = field2;
            InsetsReflector.rightField = field3;
            InsetsReflector.bottomField = field4;
        }
        catch (final NoSuchFieldException ex) {}
        catch (final NoSuchMethodException ex2) {}
        catch (final ClassNotFoundException ex3) {}
        // Either every handle is set and available is true, or every handle is null and available
        // is false.
        if (n == 0) {
            InsetsReflector.opticalInsetsMethod = null;
            InsetsReflector.leftField = null;
            InsetsReflector.topField = null;
            InsetsReflector.rightField = null;
            InsetsReflector.bottomField = null;
            InsetsReflector.available = false;
        }
        else {
            InsetsReflector.available = true;
        }
    }
}
