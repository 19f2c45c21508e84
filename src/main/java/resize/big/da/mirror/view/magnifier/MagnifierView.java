/*
 * Registers itself as its holder's callback in the constructor, so the surface lifecycle drives
 * the camera handed in. The view neither opens nor releases that camera, which stays with its
 * owner, and the frozen flag is only read when the surface size changes.
 */
package resize.big.da.mirror.view.magnifier;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's preview while its surface exists; a frozen preview stays stopped. The preview
 * starts turned by 90 degrees, and later turns are MagnifierActivity's.
 */
public class MagnifierView extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;
    private boolean frozen;

    public MagnifierView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        // Set once here; surfaceChanged never resets it, so MagnifierTest expects a turn to 180 to
        // survive a surface change.
        camera.setDisplayOrientation(90);
        getHolder().addCallback(this);
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The surface must be attached before startPreview, or the preview has nowhere to
            // draw.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // A failed attach is only logged; the preview stays off and no caller is told.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // While frozen, a size change must not restart the preview, or the stopped picture would
        // start moving again; MagnifierTest checks this.
        if (frozen) {
            return;
        }
        // Stops before reattaching, since the preview display is only changed while the preview is
        // stopped.
        camera.stopPreview();
        surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
    }
}
