/*
 * Scans the clock's QR code from the camera preview and returns its fields to the caller. onResume
 * opens the camera once camera permission is granted and asks for it otherwise; a refusal ends the
 * screen with RESULT_CANCELED. The preview starts only when both the camera and the SurfaceView's
 * holder exist, so openCamera and surfaceCreated each try it. Every preview frame goes through the
 * ZXing QR reader, and the first whose text is a JSON object with ssid and code fills the result
 * and finishes the activity. onPause and surfaceDestroyed both release the camera.
 */
package holi.io.bonjour.presentation.barcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import holi.io.bonjour.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Reads the QR code of the clock with the back camera. The code holds a JSON object with the
 * device's hotspot name, its serial (MAC) and the hotspot password:
 * {"ssid":"BONJOUR-1234","mac":"AA:BB:CC:DD:EE:FF","code":"secret"}.
 * Those come back as result_ssid, result_mac and result_code with RESULT_OK.
 */
public class BarcodeCaptureActivity extends AppCompatActivity
        implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code of the permission dialog; onRequestPermissionsResult ignores results carrying
     * any other code.
     */
    private static final int REQUEST_CAMERA = 1;

    SurfaceView preview;
    SurfaceHolder holder;
    Camera camera;

    /**
     * One reader serves every frame; decode resets it after each attempt so no state carries from
     * one frame to the next.
     */
    private final QRCodeReader reader = new QRCodeReader();

    public static void start(Activity activity) {
        // The caller must match request code 130 in its onActivityResult to read the result
        // extras.
        activity.startActivityForResult(new Intent(activity, BarcodeCaptureActivity.class), 130);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_capture);
        preview = (SurfaceView) findViewById(R.id.preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume because onPause releases the camera; without permission the dialog
        // is shown and opening waits for its result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults array, as when the dialog is interrupted, counts as a refusal and
        // cancels the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void openCamera() {
        // The null check lets both onResume and onRequestPermissionsResult call this while the
        // camera is opened only once.
        if (camera == null) {
            // With no argument this opens the first back-facing camera; if it yields null,
            // startPreview returns early and nothing is shown.
            camera = Camera.open();
            startPreview();
        }
    }

    /**
     * Runs once both the camera and the surface exist, whichever comes last.
     */
    private void startPreview() {
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // A surface that cannot take the preview leaves no camera held; the next onResume
            // opens it again.
            releaseCamera();
            return;
        }
        // Frames reach onPreviewFrame on the thread that opened the camera, here the main thread,
        // so decoding runs there.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame arrives after release; nulling camera lets
            // openCamera open it again later.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Kept because the camera may open later, on resume or after the permission result.
        holder = surfaceHolder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The preview cannot outlive its surface, so the camera goes too; a later resume and
        // surfaceCreated restart it.
        holder = null;
        releaseCamera();
    }

    /**
     * Each preview frame is NV21; its first width x height bytes are the grey image the reader
     * needs. A frame without a readable code, or with a code that is not the clock's, is skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            deliver(text);
        }
    }

    String decode(byte[] data, int width, int height) {
        // The crop covers the whole frame, unreversed; a 640x480 frame, for example, reads its
        // first 307200 bytes as luminance.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                data, width, height, 0, 0, width, height, false);
        try {
            // HybridBinarizer turns the grey image into black and white before the QR reader looks
            // for a code.
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // No readable code in this frame; null tells onPreviewFrame to wait for the next one.
            return null;
        } finally {
            // Runs after success and failure alike.
            reader.reset();
        }
    }

    private void deliver(String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        // mac is optional, and optString returns an empty string when it is missing; a code
        // lacking ssid or code keeps the scan going.
        if (!json.has("ssid") || !json.has("code")) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("result_ssid", json.optString("ssid"));
        result.putExtra("result_mac", json.optString("mac"));
        result.putExtra("result_code", json.optString("code"));
        setResult(Activity.RESULT_OK, result);
        // Released before finish so no later frame can reach deliver and call setResult and finish
        // a second time.
        releaseCamera();
        finish();
    }
}
