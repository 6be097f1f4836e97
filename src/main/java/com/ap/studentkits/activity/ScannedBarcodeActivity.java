/*
 * Runs a camera screen that reads a QR code or a linear barcode and hands the first decoded value
 * back to the calling activity. onCreate reads the "reqcode" extra to pick the scanner formats,
 * the overlay and the bottom sheet, then waits for the camera provider. Once the provider is
 * ready, bindPreview builds the preview, capture and analysis use cases and binds them to this
 * activity's lifecycle. Each analysis frame becomes an ML Kit input image for a scanner that is
 * built lazily and shared across frames. The first hit ends the activity with RESULT_OK and a
 * "Data" extra.
 */
package com.ap.studentkits.activity;


import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.tasks.Task;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.Image;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ap.studentkits.R;
import com.ap.studentkits.helper.BarcodeBoxView;
import com.ap.studentkits.helper.RectangleOverlayView;
import com.ap.studentkits.helper.SqureOverlayView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ScannedBarcodeActivity extends AppCompatActivity {

    /**
     * Holds the most recent scan task; each analyzed frame overwrites it.
     */
    private Task<List<Barcode>> result;
    private ProcessCameraProvider cameraProvider;
    private ImageAnalysis imageAnalysis;
    private Preview preview;
    private ImageCapture imageCapture;
    private BarcodeScanner scanner;
    /**
     * The back camera is the only selector used; startCamera binds every use case to it.
     */
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private ListenableFuture<ProcessCameraProvider> cameraProviderListenableFuture;
    private PreviewView previewView;
    private FrameLayout frameLayout;
    private BarcodeBoxView barcodeBoxView;
    private BarcodeScannerOptions options;
    /**
     * Chooses the scanning mode; with no intent or no "reqcode" extra it stays 0.
     */
    private int requestCode = 0;
    /**
     * Ratios from the camera frame to the preview view, recomputed on every frame, that
     * adjustBountRect uses to map barcode bounds into view coordinates.
     */
    private float scaleX = 1;
    private float scaleY = 1;
    private static final int QR_CONSTANT = 100;
    private static final int BARCODE_CONSTANT = 105;
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private CoordinatorLayout bottom_sheet_container;
    private ImageView close_btn;
    private OrientationEventListener orientationEventListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_barcode);
        Intent intent = getIntent();

        if (intent != null) {
            requestCode = getIntent().getIntExtra("reqcode", 0);
        }

        previewView = (PreviewView) findViewById(R.id.previewView);
        frameLayout = (FrameLayout) findViewById(R.id.frame_preview);
        bottom_sheet_container = (CoordinatorLayout) findViewById(R.id.bottom_sheet_container);
        close_btn = (ImageView) findViewById(R.id.close_btn);
        RectangleOverlayView rectOverlay = new RectangleOverlayView(this);
        SqureOverlayView squareOverlay = new SqureOverlayView(this);

        // With a "reqcode" of QR_CONSTANT only QR codes are scanned under a square overlay; with
        // BARCODE_CONSTANT the combined linear formats are scanned under a rectangle overlay. Any
        // other value sets no options, adds no overlay and inflates no sheet.
        if (requestCode == QR_CONSTANT) {
            options = new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(squareOverlay, lp);
            LayoutInflater.from(this).inflate(R.layout.scanner_bottom_sheet, bottom_sheet_container, true);
        } else if (requestCode == BARCODE_CONSTANT) {
            // Combine the barcode format flags
            int[] moreFormats = {2, 4, 1};
            // The loop ORs each entry into this starting flag: 8 | 2 | 4 | 1 gives 15, one bit per
            // accepted format.
            int formats = 8;
            for (int i = 0; i < 3; i++) {
                formats |= moreFormats[i];
            }
            options = new BarcodeScannerOptions.Builder().setBarcodeFormats(formats).build();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(rectOverlay, lp);
            LayoutInflater.from(this).inflate(R.layout.scanner_bottom_sheet_barcode, bottom_sheet_container, true);
        }

        cameraProviderListenableFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main thread after the provider future completes, so the get()
        // in bindCameraProvider returns without blocking.
        cameraProviderListenableFuture.addListener(() -> bindCameraProvider(), getMainExecutor());

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void bindCameraProvider() {
        try {
            // On ExecutionException or InterruptedException the trace is printed and nothing is
            // bound, so the preview stays empty.
            cameraProvider = cameraProviderListenableFuture.get();
            bindPreview();
        } catch (ExecutionException e) {
            // Handle any errors (including cancellation) here.
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Handle any errors (including cancellation) here.
            e.printStackTrace();
        }
    }

    private void startCamera() {
        // Unbinding first keeps a repeat call from clashing with use cases that are already bound;
        // binding to this activity ties camera start and stop to its lifecycle.
        cameraProvider.unbindAll();
        cameraProvider.bindToLifecycle(this, cameraSelector, imageCapture, imageAnalysis, preview);
    }

    public void bindPreview() {

        final Preview.Builder previewBuilder = new Preview.Builder();
        preview = previewBuilder.build();

        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        final ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
        imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
        imageCapture = imageCaptureBuilder.build();

        // The device angle is mapped to a surface rotation in reverse. For example, 90 degrees
        // gives ROTATION_270, while angles below 45, at or above 315, or negative give ROTATION_0.
        orientationEventListener = new OrientationEventListener(this.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                int rotation;

                // Monitors orientation values to determine the target rotation value
                if (orientation >= 45 && orientation < 135) {
                    rotation = Surface.ROTATION_270;
                } else if (orientation >= 135 && orientation < 225) {
                    rotation = Surface.ROTATION_180;
                } else if (orientation >= 225 && orientation < 315) {
                    rotation = Surface.ROTATION_90;
                } else {
                    rotation = Surface.ROTATION_0;
                }
                // Only the capture use case follows the device angle; preview and analysis keep
                // their own rotation.
                imageCapture.setTargetRotation(rotation);
            }
        };
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }

        final ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        Size targetResolution = new Size(600, 840);

        builder.setTargetResolution(targetResolution);
        // Frames that arrive while one is still being analyzed are dropped, so only the newest
        // waits. The analyzer gets no new frame until the current ImageProxy is closed in the
        // complete listener.
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        imageAnalysis = builder.build();

        Executor mainExecutor = getMainExecutor();
        ImageAnalysis.Analyzer analyzer = new ImageAnalysis.Analyzer() {
            @Override
            public void analyze(final ImageProxy imageProxy) {
                Image mediaImage = imageProxy.getImage();

                if (mediaImage != null) {

                    // Divides the view width by the frame height and the view height by the frame
                    // width. For example, a 1080-pixel-wide view over a frame 600 pixels high
                    // gives scaleX 1.8.
                    scaleX = (float) previewView.getWidth() / (float) mediaImage.getHeight();
                    scaleY = (float) previewView.getHeight() / (float) mediaImage.getWidth();
                    int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
                    long startMs = SystemClock.elapsedRealtime();
                    int inputByteSize;
                    InputImage image;
                    Image.Plane[] planes = mediaImage.getPlanes();
                    // A JPEG frame is copied out of its single plane, decoded to a bitmap and
                    // rotated upright. It is then passed with rotation 0 because the bitmap
                    // already carries the rotation.
                    if (mediaImage.getFormat() == ImageFormat.JPEG) {
                        inputByteSize = mediaImage.getPlanes()[0].getBuffer().limit();
                        Image.Plane[] jpegPlanes = mediaImage.getPlanes();
                        if (jpegPlanes == null || jpegPlanes.length != 1) {
                            throw new IllegalArgumentException(
                                    "Unexpected image format, JPEG should have exactly 1 image plane");
                        }
                        ByteBuffer byteBuffer = jpegPlanes[0].getBuffer();
                        // Rewinding resets the read position so the whole JPEG buffer is copied,
                        // even if it was read before.
                        byteBuffer.rewind();
                        byte[] byteArray = new byte[byteBuffer.remaining()];
                        byteBuffer.get(byteArray);

                        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        if (rotationDegrees == 0) {
                            image = InputImage.fromBitmap(Bitmap.createBitmap(bitmap, 0, 0, width, height), 0);
                        } else {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotationDegrees);
                            Bitmap rotatedBitmap =
                                    Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                            image = InputImage.fromBitmap(rotatedBitmap, 0);
                        }

                    } else {
                        // For the other formats the plane buffers are rewound and the media image
                        // is wrapped directly, with the frame's rotation passed to ML Kit.
                        for (Image.Plane plane : planes) {
                            if (plane.getBuffer() != null) {
                                plane.getBuffer().rewind();
                            }
                        }
                        int width = mediaImage.getWidth();
                        int height = mediaImage.getHeight();

                        image = InputImage.fromMediaImage(mediaImage, rotationDegrees);

                        // Estimated as one and a half times the first plane's size. A plane limit
                        // of 504000 gives 756000.
                        inputByteSize = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;

                    }

                    int imageFormat = mediaImage.getFormat();
                    int height = mediaImage.getHeight();
                    int width = mediaImage.getWidth();

                    BarcodeScannerOptions scannerOptions = options;
                    // A scanner is built on the first analyzed frame and reused until onPause
                    // closes it.
                    if (ScannedBarcodeActivity.this.scanner == null) {
                        // The scanner uses whichever options onCreate set; onPause closes it and
                        // sets the field to null, so the next frame builds a new one.
                        ScannedBarcodeActivity.this.scanner = BarcodeScanning.getClient(scannerOptions);
                    }

                    Image finalMediaImage = mediaImage;

                    // Scanning is asynchronous. The success and failure listeners run on the main
                    // thread, and the frame is closed only when the task completes.
                    Task task = scanner.process(image);
                    Executor mainThread = TaskExecutors.MAIN_THREAD;
                    task.addOnSuccessListener(mainThread, new OnSuccessListener<List<Barcode>>() {
                        @Override
                        public void onSuccess(List<Barcode> barcodes) {
                            // Only the first barcode is used. An empty list leaves the activity
                            // open, and the next frame is scanned.
                            if (barcodes.size() != 0 && barcodes.get(0) != null) {
                                // Task completed successfully
                                Rect bounds = barcodes.get(0).getBoundingBox();
                                adjustBountRect(bounds);
                                // String.valueOf turns a null raw value into the text "null"
                                // rather than throwing.
                                String barcodeData = String.valueOf(barcodes.get(0).getRawValue());

                                Intent intent = new Intent();
                                intent.putExtra("Data", barcodeData);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                    // A failed scan only shows a toast. The complete listener still closes the
                    // frame, so scanning continues with the next one.
                    task.addOnFailureListener(mainThread, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Task failed with an exception
                            Toast.makeText(ScannedBarcodeActivity.this, "Something wrong.. please try again..", Toast.LENGTH_SHORT).show();
                        }
                    });
                    task.addOnCompleteListener(new OnCompleteListener<List<Barcode>>() {
                        @Override
                        public void onComplete(Task<List<Barcode>> completedTask) {
                            // Both the media image and its proxy are closed after success or
                            // failure alike. This releases the buffer and lets the analyzer
                            // receive the next frame.
                            finalMediaImage.close();
                            imageProxy.close();
                        }
                    });
                    result = task;

                }

            }

            @Override
            public Size getDefaultTargetResolution() {
                return null;
            }

            // Returns 0 and ignores transforms, so no coordinate mapping is applied to the
            // analyzer by the camera library.
            public int getTargetCoordinateSystem() {
                return 0;
            }

            public void updateTransform(Matrix matrix) {
            }
        };

        // The analyzer runs on the main thread, the same thread as the task listeners and the view
        // reads of previewView.
        imageAnalysis.setAnalyzer(mainExecutor, analyzer);

        startCamera();

    }

    /**
     * Scales each edge of the ML Kit bounding box by the current frame ratios. For example, a left
     * edge of 100 with scaleX 1.8 becomes 180.
     */
    private RectF adjustBountRect(Rect bounds) {
        float top = translateY((float) bounds.top);
        float left = translateX((float) bounds.left);
        float right = translateX((float) bounds.right);
        float bottom = translateY((float) bounds.bottom);
        RectF boxRect = new RectF(left, top, right, bottom);
        return boxRect;
    }

    private Float translateY(Float y) {
        return y * scaleY;
    }

    private Float translateX(Float x) {
        return x * scaleX;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing releases the scanner's resources while the screen is hidden; the null check in
        // the analyzer rebuilds it if frames arrive again.
        if (scanner != null) {
            scanner.close();
            scanner = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Disabled before super.onDestroy so the listener stops receiving sensor updates once the
        // activity is going away; the null check covers the case where bindPreview never ran.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        super.onDestroy();
    }
}
