/*
 * An abstract base for scanning: it opens the camera in onResume and releases it in onPause.
 * surfaceCreated points the preview at the SurfaceView. Each preview frame is decoded by a zxing
 * MultiFormatReader. The first frame that decodes sets decoded and calls handleDecode, which
 * subclasses override. Nothing here clears decoded, so each instance reports at most one result.
 */
package friendship.org.uiutils;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralsania.mode.activity.CompontUtilActivity;

import friendship.org.main.R;

/**
 * 扫码:相机预览的每一帧交给zxing解码,解出后调用handleDecode
 */
public abstract class BaseScanCodeActivity extends CompontUtilActivity implements SurfaceHolder.Callback,
        Camera.PreviewCallback {

    /**
     * Null while paused or after Camera.open fails.
     */
    private Camera camera;
    /**
     * One reader is reused for every frame and reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Once true, every later frame is ignored.
     */
    private boolean decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_code_layout);
        ((SurfaceView) findViewById(R.id.scan_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() throws RuntimeException when no camera is available or another app
            // holds it; the catch then leaves camera null.
            camera = Camera.open();
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException e) {
            showToast(R.string.scan_camera_fail);
        }
    }

    @Override
    protected void onPause() {
        // The callback is cleared before release so no frame arrives for a released camera, and
        // nulling the field tells surfaceCreated the camera is gone.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the camera failed to open, the surface is left empty.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (java.io.IOException e) {
                showToast(R.string.scan_camera_fail);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** 一帧NV21预览画面;解出条码后只回调一次 */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoded || data == null) {
            return;
        }
        // The preview size is read from the camera so the byte buffer can be read as a
        // width-by-height image.
        Camera.Size size = cam.getParameters().getPreviewSize();
        Result result = decode(data, size.width, size.height);
        if (result != null) {
            decoded = true;
            handleDecode(result, new Bundle());
        }
    }

    protected Result decode(byte[] data, int width, int height) {
        // The whole frame is used as the crop, from (0,0) at full size, without horizontal
        // mirroring; only the luminance plane at the start of the NV21 buffer is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Resetting in finally clears the reader's state whether a code was found or not.
            reader.reset();
        }
    }

    /** 解码成功 */
    public void handleDecode(Result result, Bundle barcode) {
    }
}
