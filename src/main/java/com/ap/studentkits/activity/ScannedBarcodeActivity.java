package com.ap.studentkits.activity;

import a4.g_2;
import a4.v_2;
import a4.x_2;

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

import androidx.camera.core.e_2;
import androidx.camera.core.f_2;
import androidx.camera.core.h_2;
import androidx.camera.core.impl.i_2;
import androidx.camera.core.impl.k_2;
import androidx.camera.core.impl.s_2;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.camera.core.j_2;
import androidx.camera.core.l_2;
import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import c5.d;

import com.ap.studentkits.R;
import com.ap.studentkits.helper.BarcodeBoxView;
import com.ap.studentkits.helper.RectangleOverlayView;
import com.ap.studentkits.helper.SqureOverlayView;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import p.d0_2;

import q3.c0_2;

import r3.a2_2;
import r3.kf;
import r3.of;
import r3.uf;

import s3.d7_2;
import s3.i7_2;
import s3.j7_2;
import s3.k7_2;
import s3.oa_2;
import s3.p7_2;
import s3.ta_2;
import s3.ua_2;
import s3.xa_2;

import v.n_2;
import v.q_2;

import x.r_2;

import z2.p_2;

public class ScannedBarcodeActivity extends e.c_2 {

    private g_2<List<f8.a_2>> result;
    private androidx.camera.lifecycle.c_2 cameraProvider;
    private e_2 imageAnalysis;
    private l_2 preview;
    private h_2 imageCapture;
    private e8.a_2 scanner;
    private n_2 cameraSelector = n_2.c;
    private m5.a_2<androidx.camera.lifecycle.c_2> cameraProviderListenableFuture;
    private PreviewView previewView;
    private FrameLayout frameLayout;
    private BarcodeBoxView barcodeBoxView;
    private e8.b_2 options;
    private int requestCode = 0;
    private float scaleX = 1;
    private float scaleY = 1;
    private static final int QR_CONSTANT = 100;
    private static final int BARCODE_CONSTANT = 105;
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private CoordinatorLayout bottom_sheet_container;
    private ImageView close_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_barcode);
        Intent intent = getIntent();

        // Without a "reqcode" extra, requestCode stays 0 and neither scan mode is set up.
        if (intent != null) {
            requestCode = getIntent().getIntExtra("reqcode", 0);
        }

        previewView = (PreviewView) findViewById(R.id.previewView);
        frameLayout = (FrameLayout) findViewById(R.id.frame_preview);
        bottom_sheet_container = (CoordinatorLayout) findViewById(R.id.bottom_sheet_container);
        close_btn = (ImageView) findViewById(R.id.close_btn);
        RectangleOverlayView rectOverlay = new RectangleOverlayView(this);
        SqureOverlayView squareOverlay = new SqureOverlayView(this);

        // A reqcode other than 100 or 105 adds no overlay or bottom sheet and leaves options null.
        if (requestCode == QR_CONSTANT) {
            options = new e8.b_2(256);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(squareOverlay, lp);
            LayoutInflater.from(this).inflate(R.layout.scanner_bottom_sheet, bottom_sheet_container, true);
        } else if (requestCode == BARCODE_CONSTANT) {
            // Combine the barcode format flags
            int[] moreFormats = {2, 4, 1};
            // 8 | 2 | 4 | 1 gives 15, so four single-bit format flags are requested together.
            int formats = 8;
            for (int i = 0; i < 3; i++) {
                formats |= moreFormats[i];
            }
            options = new e8.b_2(formats);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(rectOverlay, lp);
            LayoutInflater.from(this).inflate(R.layout.scanner_bottom_sheet_barcode, bottom_sheet_container, true);
        }

        androidx.camera.lifecycle.c_2 processCameraProvider = androidx.camera.lifecycle.c_2.f;
        m0.b_2.d future3;
        // The lock ensures only one future is created and cached on the shared provider. Later
        // calls reuse it.
        synchronized (processCameraProvider.a) {
            future3 = processCameraProvider.b;
            if (future3 == null) {
                q_2 cameraInstance = new q_2(this);
                future3 = m0.b_2.a(new d0_2(5, processCameraProvider, cameraInstance));
                processCameraProvider.b = future3;
            }
        }
        a0.d future = a0.f_2.h(future3, new p.h_2(17, this), g3.a_2.p());
        cameraProviderListenableFuture = future;
        // This runs on the main thread once the future completes, so the get() in
        // bindCameraProvider does not block.
        future.i(() -> bindCameraProvider(), getMainExecutor());

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void bindCameraProvider() {
        // On failure the error is only printed, and no use cases are bound.
        try {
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

    /**
     * This needs cameraProvider and all three use cases set, so it runs only at the end of
     * bindPreview.
     */
    private void startCamera() {
        cameraProvider.b();
        cameraProvider.a(this, cameraSelector, imageCapture, imageAnalysis, preview);
    }

    public void bindPreview() {

        final l_2.b_2 previewBuilder = new l_2.b_2();
        preview = previewBuilder.e();

        preview.z(previewView.getSurfaceProvider());

        final h_2.e_2 imageCaptureBuilder = new h_2.e_2();
        imageCaptureBuilder.a.H(i_2.z, 1);
        imageCapture = imageCaptureBuilder.e();

        OrientationEventListener orientationEventListener = new OrientationEventListener(this.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Orientation is in degrees. An unknown reading of -1 falls through to ROTATION_0.
                // For example, 100 maps to ROTATION_270, and both 10 and 320 map to ROTATION_0.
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
                h_2 imgCapture = imageCapture;
                int oldRotation = ((k_2) imgCapture.f).B(0);
                // -1 is handled as "no rotation set", which always forces an update below.
                int currentRotation = ((k_2) imgCapture.f).B(-1);
                boolean needsUpdate = true;
                // When the rotation is unchanged nothing is rebuilt, so callbacks only do work
                // when the device crosses a 45-degree boundary.
                if (currentRotation != -1 && currentRotation == rotation) {
                    needsUpdate = false;
                } else {
                    // Apply the new target rotation to the capture config
                    s_2.a_2 configBuilder = imgCapture.h(imgCapture.e);
                    h_2.e_2 captureBuilder = (h_2.e_2) configBuilder;
                    k_2 config = (k_2) captureBuilder.d();
                    int configRotation = config.B(-1);
                    if (configRotation == -1 || configRotation != rotation) {
                        ((k_2.a_2) configBuilder).a(rotation);
                    }
                    if (configRotation != -1 && rotation != -1 && configRotation != rotation) {
                        int configDegrees = d.v(configRotation);
                        // Swap the target resolution when the rotation turns by 90 degrees
                        if (Math.abs(d.v(rotation) - configDegrees) % 180 == 90) {
                            Size targetSize = config.i();
                            if (targetSize != null) {
                                ((k_2.a_2) configBuilder).b(new Size(targetSize.getHeight(), targetSize.getWidth()));
                            }
                        }
                    }
                    imgCapture.e = captureBuilder.d();
                    r_2 camera = imgCapture.a();
                    // With no camera attached yet, the new config becomes the current one as is.
                    if (camera == null) {
                        imgCapture.f = imgCapture.e;
                    } else {
                        imgCapture.f = imgCapture.j(camera.g(), imgCapture.d_3, imgCapture.h);
                    }
                }

                if (needsUpdate && imgCapture.q != null) {
                    int rotationDegrees = d.v(oldRotation);
                    imgCapture.q = ImageUtil.a(Math.abs(d.v(rotation) - rotationDegrees), imgCapture.q);
                }
            }
        };
        // Without an orientation sensor, the capture rotation is never updated by this listener.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }

        final e_2.c_2 builder = new e_2.c_2();
        Size targetResolution = new Size(600, 840);

        builder.a.H(k_2.h, targetResolution);
        builder.a.H(androidx.camera.core.impl.h_2.z, 0);
        Object aspectRatio = null;
        Object resolution = null;
        // A failed lookup throws IllegalArgumentException, which is treated here as the option
        // being absent.
        try {
            aspectRatio = builder.a.b(k_2.e);
        } catch (IllegalArgumentException e) {
        }
        // Target resolution was set above, so this throws only if an aspect ratio is also present.
        if (aspectRatio != null) {
            try {
                resolution = builder.a.b(k_2.h);
            } catch (IllegalArgumentException e) {
            }
            if (resolution != null) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
        }
        imageAnalysis = new e_2(
                new androidx.camera.core.impl.h_2(
                        androidx.camera.core.impl.n_2.D(builder.a)));

        Executor mainExecutor = getMainExecutor();
        e_2.a_2 analyzer = new e_2.a_2() {
            @Override
            public void analyze(final j_2 imageProxy) {
                Image mediaImage = imageProxy.F();

                if (mediaImage != null) {

                    // Axes are crossed because the analysis frame is sideways to the preview. For
                    // a 1080x1920 preview and a 640x480 frame, scaleX = 1080/480 = 2.25 and scaleY
                    // = 1920/640 = 3.0.
                    scaleX = (float) previewView.getWidth() / (float) mediaImage.getHeight();
                    scaleY = (float) previewView.getHeight() / (float) mediaImage.getWidth();
                    int rotationDegrees = imageProxy.p().a();
                    long startMs = SystemClock.elapsedRealtime();
                    int inputByteSize;
                    i8.a_2 image;
                    i8.a_2.b(rotationDegrees);
                    p_2.a(
                            "Only JPEG and YUV_420_888 are supported now",
                            mediaImage.getFormat() == ImageFormat.JPEG
                                    || mediaImage.getFormat() == ImageFormat.YUV_420_888);
                    Image.Plane[] planes = mediaImage.getPlanes();
                    if (mediaImage.getFormat() == ImageFormat.JPEG) {
                        inputByteSize = mediaImage.getPlanes()[0].getBuffer().limit();
                        p_2.a("Only JPEG is supported now", mediaImage.getFormat() == ImageFormat.JPEG);
                        Image.Plane[] jpegPlanes = mediaImage.getPlanes();
                        // A JPEG must arrive as exactly one plane. Any other count fails before
                        // decoding.
                        if (jpegPlanes == null || jpegPlanes.length != 1) {
                            throw new IllegalArgumentException(
                                    "Unexpected image format, JPEG should have exactly 1 image plane");
                        }
                        ByteBuffer byteBuffer = jpegPlanes[0].getBuffer();
                        // Rewinding ensures the whole buffer is copied even if its position was
                        // moved earlier.
                        byteBuffer.rewind();
                        byte[] byteArray = new byte[byteBuffer.remaining()];
                        byteBuffer.get(byteArray);

                        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        if (rotationDegrees == 0) {
                            image = new i8.a_2(Bitmap.createBitmap(bitmap, 0, 0, width, height));
                        } else {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotationDegrees);
                            Bitmap rotatedBitmap =
                                    Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                            image = new i8.a_2(rotatedBitmap);
                        }

                    } else {
                        // Planes are rewound so the scanner reads each buffer from its start.
                        for (Image.Plane plane : planes) {
                            if (plane.getBuffer() != null) {
                                plane.getBuffer().rewind();
                            }
                        }
                        int width = mediaImage.getWidth();
                        int height = mediaImage.getHeight();

                        image = new i8.a_2(mediaImage, width, height, rotationDegrees);

                        // This estimates a YUV 4:2:0 frame as one and a half times the first
                        // plane; a 307200-byte plane gives 460800.
                        inputByteSize = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;

                    }

                    int imageFormat = mediaImage.getFormat();
                    int height = mediaImage.getHeight();
                    int width = mediaImage.getWidth();

                    ta_2 logger;
                    synchronized (xa_2.class) {
                        byte mutabledBitField0_ = 0;
                        mutabledBitField0_ = (byte) (mutabledBitField0_ | (byte) 1);
                        mutabledBitField0_ = (byte) (mutabledBitField0_ | (byte) 2);
                        // Both bits are always set just above, so this exception is never thrown.
                        if (mutabledBitField0_ != 3) {
                            StringBuilder stringBuilder = new StringBuilder();
                            if ((mutabledBitField0_ & (byte) 1) == 0) {
                                stringBuilder.append(" enableFirelog");
                            }
                            if ((mutabledBitField0_ & (byte) 2) == 0) {
                                stringBuilder.append(" firelogEventType");
                            }
                            throw new IllegalStateException("Missing required properties:" + stringBuilder);
                        }
                        oa_2 key = new oa_2("vision-common", true, 1);
                        // This locks the same class monitor as the outer block; Java monitors are
                        // reentrant, so this cannot deadlock.
                        synchronized (xa_2.class) {
                            if (xa_2.a == null) {

                                xa_2.a = new c0_2(2);

                            }
                            logger = (ta_2) xa_2.a.b(key);
                        }
                    }
                    long endMs = SystemClock.elapsedRealtime();
                    long currentLatencyMs = endMs - startMs;
                    p7_2 eventCode = p7_2.INPUT_IMAGE_CONSTRUCTION;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Long lastLogTime = (Long) logger.i.get(eventCode);
                    // Log the input image construction at most once every 30 seconds
                    boolean shouldLog = lastLogTime == null || elapsedRealtime - lastLogTime > TimeUnit.SECONDS.toMillis(30);
                    if (shouldLog) {
                        logger.i.put(eventCode, elapsedRealtime);
                        final i7_2 imageInfoBuilder = new i7_2();
                        switch (imageFormat) {
                            case ImageFormat.NV21:
                                imageInfoBuilder.s = d7_2.NV21;
                                break;
                            case ImageFormat.NV16:
                                imageInfoBuilder.s = d7_2.NV16;
                                break;
                            case ImageFormat.YV12:
                                imageInfoBuilder.s = d7_2.YV12;
                                break;
                            case ImageFormat.YUV_420_888:
                                imageInfoBuilder.s = d7_2.YUV_420_888;
                                break;
                            // A format of -1 is reported as a bitmap.
                            case -1:
                                imageInfoBuilder.s = d7_2.BITMAP;
                                break;
                            default:
                                imageInfoBuilder.s = d7_2.UNKNOWN_FORMAT;
                                break;
                        }
                        imageInfoBuilder.c = j7_2.ANDROID_MEDIA_IMAGE;
                        // The mask clears the sign bit, so the value logged is never negative; -1
                        // would become 2147483647.
                        imageInfoBuilder.u = Integer.valueOf(inputByteSize).intValue() & 0x7fffffff;
                        imageInfoBuilder.w = Integer.valueOf(height).intValue() & 0x7fffffff;
                        imageInfoBuilder.v = Integer.valueOf(width).intValue() & 0x7fffffff;
                        imageInfoBuilder.b = Long.valueOf(currentLatencyMs) & 0x7fffffffffffffffL;
                        imageInfoBuilder.x = Integer.valueOf(rotationDegrees).intValue() & 0x7fffffff;
                        final k7_2 imageInfo = new k7_2(imageInfoBuilder);
                        a2_2 eventBuilder = new a2_2();
                        eventBuilder.c = imageInfo;
                        final ua_2 event = new ua_2(eventBuilder);
                        x_2 optionalModuleApi = logger.e;
                        String modelPathForLogging = optionalModuleApi.l() ? (String) optionalModuleApi.i() : z2.l_2.c.a(logger.g);

                        c8.p_2.INSTANCE.execute(new kf(logger, event, eventCode, modelPathForLogging, 1));
                    }

                    e8.b_2 scannerOptions = options;
                    p_2.i(scannerOptions, "You must provide a valid BarcodeScannerOptions.");
                    h8.b_2 scannerFactory = c8.h_2.c().a(h8.b_2.class);
                    h8.e_2 scannerDelegate = (h8.e_2) scannerFactory.a.b(scannerOptions);
                    Executor executor = scannerOptions.c;
                    c8.d executorSelector = scannerFactory.b;
                    // When the options carry no executor, the one from the factory's selector is
                    // used.
                    if (executor == null) {
                        executor = (Executor) executorSelector.a.get();
                    }
                    of scannerLogger = uf.d(h8.a_2.c() ? "barcode-scanning" : "play-services-mlkit-barcode-scanning");
                    // A new scanner is built for each analyzed frame. The field always holds the
                    // latest one, which is what onPause closes.
                    ScannedBarcodeActivity.this.scanner = new BarcodeScannerImpl(scannerOptions, scannerDelegate, executor, scannerLogger);

                    Image finalMediaImage = mediaImage;

                    x_2 task = scanner.M(image);
                    v_2 mainThread = a4.i_2.a;
                    task.d(mainThread, new a4.e_2<List<f8.a_2>>() {
                        @Override
                        public void onSuccess(List<f8.a_2> barcodes) {
                            // Only the first barcode is used. An empty list leaves the activity
                            // open for the next frame.
                            if (barcodes.size() != 0 && barcodes.get(0) != null) {
                                // Task completed successfully
                                Rect bounds = barcodes.get(0).b;
                                adjustBountRect(bounds);
                                String barcodeData = String.valueOf(barcodes.get(0).a.a());

                                Intent intent = new Intent();
                                // The caller receives the decoded value under the "Data" extra,
                                // with RESULT_OK.
                                intent.putExtra("Data", barcodeData);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                    task.c(mainThread, new a4.d() {
                        @Override
                        public void onFailure(Exception e) {
                            // Task failed with an exception
                            Toast.makeText(ScannedBarcodeActivity.this, "Something wrong.. please try again..", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Both images are closed here, after success and failure alike. Closing them
                    // earlier would release the buffers while the scanner may still be reading
                    // them.
                    task.n(new a4.c_2<List<f8.a_2>>() {
                        @Override
                        public void onComplete(g_2<List<f8.a_2>> completedTask) {
                            finalMediaImage.close();
                            imageProxy.close();
                        }
                    });
                    result = task;

                }

            }

            @Override
            public Size getDefaultTargetResolution() {
                // Returning null supplies no default target resolution from the analyzer.
                return null;
            }

            public int getTargetCoordinateSystem() {
                return 0;
            }

            public void updateTransform(Matrix matrix) {
            }
        };

        synchronized (imageAnalysis.m) {
            f_2 analyzerWrapper = imageAnalysis.l;
            p.h_2 wrappedAnalyzer = new p.h_2(8, analyzer);
            synchronized (analyzerWrapper.H) {
                analyzerWrapper.a = wrappedAnalyzer;
                analyzerWrapper.w = mainExecutor;
            }
            // n is checked before it is assigned, so this branch runs only when no analyzer was
            // set before.
            if (imageAnalysis.n == null) {
                imageAnalysis.c = 1;
                imageAnalysis.l();
            }
            imageAnalysis.n = analyzer;
        }

        startCamera();

    }

    /**
     * This scales only, with no offset; with scaleX 2.25 a left edge of 100 maps to 225.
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
        // scanner stays null until the first frame has been analyzed.
        if (scanner != null) {
            scanner.close();
        }
    }
}
