/*
 * Shows a live camera preview inside a MagnifierView and lets buttons zoom, rotate, freeze and
 * toggle the torch. The camera opens only after the camera permission callback reports every
 * permission granted; setupCamera then builds the view and reads the Parameters and maxZoom that
 * later controls rely on. Zoom, rotation and torch return early while camera is null or the
 * preview is frozen. The camera and its cached Parameters are shared between the UI thread and a
 * torch worker thread, and the parameter-changing methods and onDestroy lock the activity. Views
 * are looked up through a lazy id cache.
 */
package resize.big.da.mirror.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import f.b.a.d_2;
import f.b.a.j_2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import resize.big.da.mirror.R;
import resize.big.da.mirror.ad.AdActivity;
import resize.big.da.mirror.view.magnifier.MagnifierView;

public final class MagnifierActivity extends AdActivity implements View.OnTouchListener {
    /**
     * Created on first use by getCachedView; maps a view id to the view that findViewById returned
     * for it.
     */
    private HashMap<Integer, View> viewCache;
    private Camera camera;

    /**
     * Read once in setupCamera and changed in place, then pushed back with setParameters, so
     * torch, zoom and rotation settings build up on this one object.
     */
    private Camera.Parameters cameraParameters;
    /**
     * Current zoom index, kept within 0..maxZoom by adjustZoom.
     */
    private int zoomLevel;
    /**
     * Stays 0 when no parameters were read, and then neither zoom button has any effect, because 0
     * < 0 and 0 > 0 are both false.
     */
    private int maxZoom;
    /**
     * Degrees applied to magnifierView, wrapped by rotateMagnifierView so it stays within 0..360.
     */
    private float viewRotation;
    /**
     * Starts at 90 and is stepped by rotateDisplay through 0, 90, 180 and 270.
     */
    private int displayOrientation = 90;
    /**
     * True while the preview is stopped; zoom, rotation and torch are ignored until it is cleared.
     */
    private boolean frozen;
    /**
     * Time of the last ACTION_DOWN in milliseconds, compared with a 500 ms threshold in onTouch.
     */
    private long lastTouchTime;
    private MagnifierView magnifierView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magnifier;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) getCachedView(R.id.iv_magnifier2)).setImageLevel(2);
        // Both rotate buttons share this listener; onTouch uses the pressed view to choose the
        // direction.
        getCachedView(R.id.iv_magnifier4).setOnTouchListener(this);
        getCachedView(R.id.iv_magnifier6).setOnTouchListener(this);
        requestCameraPermission();
        initAd();
        loadBannerAD((FrameLayout) getCachedView(R.id.bannerContainerOne));

    }

    /**
     * Returns a null lookup result too, and stores it, so an id missing from the layout is
     * searched again on the next call.
     */
    public View getCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Holding the activity lock here means a torch worker thread that holds it is not using
        // the camera while it is released.
        synchronized (this) {
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
    }

    /**
     * Dispatches by comparing the clicked view with each cached button in turn; a view that
     * matches none is ignored.
     */
    public final void onImgBtnClick(final View v) {
        if (Objects.equals(v, getCachedView(R.id.iv_magnifier1))) {
            finish();
        } else if (Objects.equals(v, getCachedView(R.id.iv_magnifier2))) {
            toggleFlash();
        } else if (Objects.equals(v, getCachedView(R.id.iv_magnifier3))) {
            // Zooming out is only tried above level 0, and zooming in only below maxZoom.
            if (this.zoomLevel > 0) {
                adjustZoom(false);
            }
        } else if (Objects.equals(v, getCachedView(R.id.iv_magnifier5))) {
            // The icon and the preview state are switched before the flag is flipped, so this test
            // reads the state before the click.
            if (this.frozen) {
                if (camera != null) {
                    camera.startPreview();
                }
                ((QMUIAlphaImageButton) getCachedView(R.id.iv_magnifier5)).setBackgroundResource(R.mipmap.ic_magnifier3);
            } else {
                if (camera != null) {
                    camera.stopPreview();
                }
                ((QMUIAlphaImageButton) getCachedView(R.id.iv_magnifier5)).setBackgroundResource(R.mipmap.ic_magnifier3_1);
            }
            // The new state is passed to the view after the preview has been stopped or restarted.
            this.frozen = (!this.frozen);
            if (this.magnifierView != null) {
                this.magnifierView.setFrozen(this.frozen);
            }
        } else if (Objects.equals(v, getCachedView(R.id.iv_magnifier7))) {
            if (this.zoomLevel < this.maxZoom) {
                adjustZoom(true);
            }
        }
    }

    // A short press turns the camera image by 90 degrees, holding the button turns the view in 5 degree steps.
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(final View v, final MotionEvent event) {
        if (camera == null) {
            return true;
        }
        // The iv_magnifier4 button increases rotation; any other view using this listener
        // decreases it.
        final boolean increase = Objects.equals(v, getCachedView(R.id.iv_magnifier4));
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setPressed(true);
            lastTouchTime = Calendar.getInstance().getTimeInMillis();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Each move event after 500 ms turns the view by another 5 degrees, so the turning
            // speed follows how often move events arrive.
            if (Calendar.getInstance().getTimeInMillis() - lastTouchTime > 500L) {
                rotateMagnifierView(increase);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            v.setPressed(false);
            // Only a release within 500 ms counts as a tap: down at t and up at t+300 turns the
            // display, up at t+700 does not, and exactly 500 ms does neither.
            if (Calendar.getInstance().getTimeInMillis() - lastTouchTime < 500L) {
                rotateDisplay(increase);
            }
        }
        return true;
    }

    /**
     * Parameters are set on a worker thread, holding the activity's lock as zoom, rotation and
     * onDestroy do, and the button level is changed back on the UI thread. Nothing happens while
     * frozen, without a camera or without a torch mode.
     */
    private void toggleFlash() {
        if (camera != null && !frozen) {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    // Image level 1 means the torch is on.
                    final boolean torchOn = ((ImageButton) getCachedView(R.id.iv_magnifier2)).getDrawable().getLevel() == 1;
                    synchronized (MagnifierActivity.this) {
                        final Camera.Parameters cameraParameters = MagnifierActivity.this.cameraParameters;
                        // Returning here skips the UI update as well, so the button level stays
                        // unchanged.
                        final List<String> flashModes = cameraParameters != null ? cameraParameters.getSupportedFlashModes() : null;
                        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                            return;
                        }
                        if (torchOn) {
                            if (cameraParameters != null) {
                                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            }
                            final Camera camera = MagnifierActivity.this.camera;
                            if (camera != null) {
                                camera.setParameters(MagnifierActivity.this.cameraParameters);
                            }
                        } else {
                            if (cameraParameters != null) {
                                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            }
                            final Camera camera = MagnifierActivity.this.camera;
                            if (camera != null) {
                                camera.setParameters(MagnifierActivity.this.cameraParameters);
                            }
                        }
                        // Refocuses after each torch change.
                        final Camera camera = MagnifierActivity.this.camera;
                        if (camera != null) {
                            camera.autoFocus(null);
                        }
                    }
                    MagnifierActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // torchOn holds the state before the switch, so the level is set to the
                            // opposite one.
                            if (torchOn) {
                                ((QMUIAlphaImageButton) getCachedView(R.id.iv_magnifier2)).setImageLevel(2);
                            } else {
                                ((QMUIAlphaImageButton) getCachedView(R.id.iv_magnifier2)).setImageLevel(1);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    private void rotateMagnifierView(final boolean increase) {
        if (this.camera == null || this.frozen) {
            return;
        }
        // The wrap lets both ends occur: 355 goes up to 360, and the next step gives 365, which
        // becomes 0; going down, 0 becomes -5, which becomes 360.
        if (increase) {
            this.viewRotation += 5;
            if (this.viewRotation > 360) {
                this.viewRotation = 0.0f;
            }
        } else {
            this.viewRotation -= 5;
            if (this.viewRotation < 0) {
                this.viewRotation = 360.0f;
            }
        }
        if (this.magnifierView != null) {
            this.magnifierView.setRotation(this.viewRotation);
        }
    }


    private synchronized void rotateDisplay(final boolean increase) {
        final Camera camera = this.camera;
        if (camera == null || this.frozen) {
            return;
        }
        // Going up from 270 gives 360, which becomes 0; going down from 0 gives -90, which becomes
        // 270.
        if (increase) {
            this.displayOrientation += 90;
            if (this.displayOrientation > 270) {
                this.displayOrientation = 0;
            }
        } else {
            this.displayOrientation -= 90;
            if (this.displayOrientation < 0) {
                this.displayOrientation = 270;
            }
        }
        if (camera != null) {
            camera.setDisplayOrientation(this.displayOrientation);
        }
        // The same angle goes to the preview through setDisplayOrientation and to the Parameters
        // rotation, then both are pushed by setParameters.
        final Camera.Parameters cameraParameters = this.cameraParameters;
        if (cameraParameters != null) {
            cameraParameters.setRotation(this.displayOrientation);
        }
        if (camera != null) {
            camera.setParameters(this.cameraParameters);
        }
    }

    /**
     * The step is a tenth of maxZoom by integer division but at least 1, for example maxZoom 30
     * gives steps of 3 and maxZoom 5 steps of 1.
     * The level is clamped to 0..maxZoom, and the camera refocuses at the new zoom.
     */
    private synchronized void adjustZoom(final boolean zoomIn) {
        if (this.camera == null || this.frozen) {
            return;
        }
        if (zoomIn) {
            this.zoomLevel += Math.max(1, this.maxZoom / 10);
            if (this.zoomLevel > this.maxZoom) {
                this.zoomLevel = this.maxZoom;
            }
        } else {
            this.zoomLevel -= Math.max(1, this.maxZoom / 10);
            if (this.zoomLevel < 0) {
                this.zoomLevel = 0;
            }
        }
        if (this.cameraParameters != null) {
            this.cameraParameters.setZoom(this.zoomLevel);
        }
        if (this.camera != null) {
            this.camera.setParameters(this.cameraParameters);
        }
        if (this.camera != null) {
            this.camera.autoFocus(null);
        }
    }

    private void setupCamera() {
        // When opening fails, camera stays null, no view is built, and the controls do nothing.
        camera = openCameraDevice();
        if (camera != null) {
            // Old views are removed first, so a reopen from onWindowFocusChanged replaces the
            // earlier preview instead of stacking another on top.
            magnifierView = new MagnifierView(this, camera);
            ((FrameLayout) getCachedView(R.id.flCamView)).removeAllViews();
            ((FrameLayout) getCachedView(R.id.flCamView)).addView(magnifierView);
            cameraParameters = camera != null ? camera.getParameters() : null;
            maxZoom = (cameraParameters != null ? cameraParameters.getMaxZoom() : 0);
        }
    }

    private void requestCameraPermission() {
        // The first callback opens the camera only when its all flag is true; any other result,
        // and the second callback, only shows a toast, leaving camera null.
        j_2 permissionRequest = j_2.h(activity);
        permissionRequest.e(Manifest.permission.CAMERA);
        permissionRequest.f(new d_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                if (all) {
                    setupCamera();
                } else {
                    Toast.makeText(MagnifierActivity.this, "没有权限，无法操作放大镜！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                Toast.makeText(MagnifierActivity.this, "没有权限，无法操作放大镜！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private Camera openCameraDevice() {
        // Any exception from Camera.open, for example when the camera is already in use, is logged
        // and turned into null.
        try {
            return Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On regaining focus the camera refocuses, unless the preview is frozen. If that throws,
        // the camera is released and reopened, which also rebuilds the view and re-reads the
        // parameters.
        if (hasFocus && !frozen) {
            try {
                if (camera != null) {
                    camera.autoFocus(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (camera != null) {
                        camera.release();
                    }
                    // Clearing the field before reopening means a failed reopen leaves null rather
                    // than a released camera.
                    camera = null;
                    setupCamera();
                    if (camera != null) {
                        camera.autoFocus(null);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

}
