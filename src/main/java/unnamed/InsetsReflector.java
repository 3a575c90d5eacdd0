/*
 * Looks up by reflection, once when the class loads, the android.graphics.Insets class,
 * Drawable.getOpticalInsets and the left, top, right and bottom fields of Insets, and publishes
 * them in static fields. available is true only when all of these lookups succeed. Otherwise every
 * reflected field is null, so callers should check available before using them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class InsetsReflector
{
    public static Field bottomField;
    public static boolean available;
    public static Field leftField;
    public static Method opticalInsetsMethod;
    public static Field rightField;
    public static Field topField;
    
    static {
        int found = 0;
        // Only the three lookup exceptions are caught; anything else thrown here, such as a
        // SecurityException, escapes the static initializer and fails class loading.
        try {
            final Class<?> insetsClass = Class.forName("android.graphics.Insets");
            final Method method = Drawable.class.getMethod("getOpticalInsets", new Class[0]);
            final Field left = insetsClass.getField("left");
            final Field top = insetsClass.getField("top");
            final Field right = insetsClass.getField("right");
            final Field bottom = insetsClass.getField("bottom");
            // Reached only after all five lookups succeed, so any lookup failure leaves found at 0.
            found = 1;
            InsetsReflector.opticalInsetsMethod = method;
            InsetsReflector.leftField = left;
            InsetsReflector.topField = top;
            InsetsReflector.rightField = right;
            InsetsReflector.bottomField = bottom;
        }
        catch (final NoSuchFieldException ex) {}
        catch (final NoSuchMethodException ex2) {}
        catch (final ClassNotFoundException ex3) {}
        if (found == 0) {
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
