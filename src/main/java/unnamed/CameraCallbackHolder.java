/*
 * Relays capture outcomes to another callback through a chosen executor, so the wrapped callback
 * runs on whatever thread the executor picks rather than the camera's callback thread; the holder
 * passes itself into each task so the task can reach that callback later.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.concurrent.Executor;

/** Hands each completed or failed capture to callback on executor (MultiTaskRunnable 0 and 1). */
public final class CameraCallbackHolder extends CameraCaptureSession.CaptureCallback {
    public final Executor executor;
    public final CameraCaptureSession.CaptureCallback callback;

    public CameraCallbackHolder(Executor executor, CameraCaptureSession.CaptureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        // Tag 0 marks a completed capture; the total result travels with its session and request.
        executor.execute(new MultiTaskRunnable(this, session, request, result, 0));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        // Tag 1 marks a failure, and the CaptureFailure takes the result's argument place in the
        // same task type.
        executor.execute(new MultiTaskRunnable(this, session, request, failure, 1));
    }
}
