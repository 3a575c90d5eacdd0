// Stand-in for React Native's ImageStoreManager: reads an image by URI and hands JS its bytes as base64.
package com.facebook.react.modules.camera;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.facebook.react.bridge.Callback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ImageStoreManager {
    public final Context context;

    public ImageStoreManager(Context context) {
        this.context = context;
    }

    /** getBase64ForTag's work on the module's executor. */
    public static void getBase64ForTag(ImageStoreManager manager, String uri, Callback success, Callback error) {
        try (InputStream in = manager.context.getContentResolver().openInputStream(Uri.parse(uri))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            success.invoke(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            error.invoke("Could not read image from " + uri + ": " + e.getMessage());
        }
    }
}
