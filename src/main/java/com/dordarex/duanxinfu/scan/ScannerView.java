/*
 * Ties a camera preview to zxing decoding and a drawn viewfinder. The surface and the camera have
 * separate lifecycles, so hasSurface and displaySet record which one came first, and
 * surfaceCreated attaches the display when the camera opened earlier. Each preview frame enters
 * onPreviewFrame, where the decoding flag gates the work, and the reader's hints route candidate
 * points to ViewfinderView. A hit turns decoding off, beeps or vibrates as ScanFlags allow, and
 * hands the listener the code plus a rotated thumbnail of the frame.
 */
package com.dordarex.duanxinfu.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.dordarex.duanxinfu.scan.camera.CameraManager;
import com.dordarex.duanxinfu.scan.resultpoint.ResultPointForwarder;
import com.dordarex.duanxinfu.scan.resultpoint.ResultPointSink;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码视图：摄像头预览（SurfaceView）加一个取景框。onResume打开摄像头并开始预览，每一帧NV21数据
 * 在预览回调线程上用zxing解码；解出后提示音/振动，回调OnDecodeListener，并停止解码直到下次onResume。
 * 宿主Activity需在onResume/onPause里调用本视图的onResume/onPause。
 */
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = ScannerView.class.getSimpleName();

    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final CameraManager cameraManager = new CameraManager();
    private final MultiFormatReader reader = new MultiFormatReader();

    private OnDecodeListener onDecodeListener;
    private ToneGenerator toneGenerator;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether the
     * preview can get a display right away.
     */
    private boolean hasSurface;
    /**
     * Whether the open camera already draws to this surface, so surfaceCreated attaches it only
     * when onResume could not.
     */
    private boolean displaySet;
    /**
     * Gate for onPreviewFrame: set true only at the end of a successful onResume, and set false
     * after a hit or in onPause.
     */
    private boolean decoding;
    /**
     * Size of the NV21 frames from the camera, needed both to read each frame buffer and to map
     * result points onto the view.
     */
    private int previewWidth;
    private int previewHeight;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        viewfinderView = new ViewfinderView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(viewfinderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // The forwarder wraps the viewfinder, which implements ResultPointSink, so the viewfinder
        // receives the candidate points zxing reports while decoding.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointForwarder(viewfinderView));
        reader.setHints(hints);
    }

    public void setOnDecodeListener(OnDecodeListener listener) {
        this.onDecodeListener = listener;
    }

    /**
     * 打开摄像头、开始预览与自动对焦，并重新开始解码
     */
    public void onResume() {
        // Drops points left over from the previous session before the preview restarts.
        viewfinderView.clearPoints();
        try {
            cameraManager.open();
            // If the surface already exists, startPreview attaches it; otherwise displaySet stays
            // false and surfaceCreated attaches it later.
            displaySet = hasSurface;
            cameraManager.startPreview(hasSurface ? surfaceView.getHolder() : null, this);
            Camera.Size size = cameraManager.getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            // The size is read after the preview starts, from the camera's current parameters, and
            // shared with the viewfinder for point mapping.
            viewfinderView.setPreviewSize(previewWidth, previewHeight);
            // Set only after previewWidth and previewHeight are stored, because onPreviewFrame
            // reads them to wrap each buffer.
            decoding = true;
        } catch (Exception e) {
            // 摄像头被占用、无权限或不存在
            Log.e(TAG, "Failed to open camera", e);
            // Releasing here leaves the manager closed, so surfaceCreated skips the display step
            // and a later onResume can try to open again.
            cameraManager.release();
        }
    }

    /**
     * 停止预览并释放摄像头
     */
    public void onPause() {
        // Cleared first so any frame still delivered before the preview stops is ignored.
        decoding = false;
        cameraManager.stopPreview();
        cameraManager.release();
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // 摄像头先于surface打开时，预览已开始但还没有显示目标，这里补设一次
        if (cameraManager.isOpen() && !displaySet) {
            try {
                cameraManager.setPreviewDisplay(holder);
                displaySet = true;
            } catch (Exception e) {
                Log.e(TAG, "Failed to set preview display", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not detached here; the next onResume reads this flag to decide whether to
        // attach the holder.
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // After a hit, decoding stays false, so every later frame returns here until the next
        // onResume.
        if (!decoding || data == null) {
            return;
        }
        // The whole frame is decoded, not just the drawn square. NV21 starts with a full-size
        // luminance plane, which is the part this source reads: the first 307200 bytes of a
        // 640x480 frame.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight,
                0, 0, previewWidth, previewHeight, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // 本帧没有条码，等下一帧
        } finally {
            // Resetting in finally clears the reader's per-decode state after misses as well as
            // hits.
            reader.reset();
        }
        if (result == null) {
            return;
        }
        // Turned off before the beep and the callback, so frames arriving meanwhile are dropped
        // and the listener fires once per onResume.
        decoding = false;
        beepAndVibrate();
        CodeHolder holder = new CodeHolder(result.getText());
        if (onDecodeListener != null) {
            onDecodeListener.onDecode(holder.codeType, holder.code, toBitmap(source));
        }
    }

    /**
     * 把帧的灰度缩略图（宽高各一半）转成Bitmap，并按竖屏显示方向旋转90度
     */
    private Bitmap toBitmap(PlanarYUVLuminanceSource source) {
        // zxing renders the thumbnail at half size in both directions, so a 640x480 preview gives
        // 320x240 pixels.
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), 0, width, width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Rotating swaps the dimensions, so the 320x240 thumbnail becomes a 240x320 portrait
        // bitmap, matching the display orientation CameraManager sets.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private void beepAndVibrate() {
        // The settings are read at each hit, so a change takes effect on the next decode.
        if (ScanFlags.scanSoundEnabled) {
            try {
                if (toneGenerator == null) {
                    // Created on the first beep and kept until onPause releases it; the volume
                    // argument is out of 100 on the music stream.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException e) {
                Log.w(TAG, "Beep failed", e);
            }
        }
        if (ScanFlags.scanVibrateEnabled) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200L);
            }
        }
    }

    /**
     * 取景框：中间一个方框，框外半透明遮罩，并画出解码时找到的可能结果点
     */
    static class ViewfinderView extends View implements ResultPointSink {
        /**
         * With 20 points kept, the 21st evicts the first, so only the latest 20 are drawn.
         */
        private static final int MAX_POINTS = 20;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<ResultPoint> points = new ArrayList<>();
        private final Rect frame = new Rect();
        private int previewWidth;
        private int previewHeight;

        ViewfinderView(Context context) {
            super(context);
        }

        void setPreviewSize(int width, int height) {
            previewWidth = width;
            previewHeight = height;
        }

        void clearPoints() {
            // Every access to points holds this lock, because addPoint is called from the decoder
            // while onDraw iterates the list.
            synchronized (points) {
                points.clear();
            }
            postInvalidate();
        }

        @Override
        public void addPoint(ResultPoint point) {
            synchronized (points) {
                points.add(point);
                if (points.size() > MAX_POINTS) {
                    points.remove(0);
                }
            }
            postInvalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            // The square's side is two thirds of the shorter view side and it is centred; a
            // 1080x1920 view gives side 720, left 180 and top 600.
            int side = Math.min(width, height) * 2 / 3;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            frame.set(left, top, left + side, top + side);

            // 框外遮罩
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x60000000);
            // Four strips surround the square, with the top and bottom strips spanning the full
            // width, so no pixel is shaded twice.
            canvas.drawRect(0, 0, width, frame.top, paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
            canvas.drawRect(0, frame.bottom, width, height, paint);

            // 方框
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(0xFF00C853);
            canvas.drawRect(frame, paint);

            // 结果点：帧坐标（横向）按顺时针旋转90度映射到视图
            if (previewWidth > 0 && previewHeight > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xC0FFBD21);
                synchronized (points) {
                    for (ResultPoint point : points) {
                        // Frame coordinates are landscape and are shown rotated 90 degrees
                        // clockwise. With a 640x480 preview in a 1080x1920 view, the frame centre
                        // (320, 240) maps to (540, 960) and the frame origin maps to the top-right
                        // corner (1080, 0).
                        float x = (previewHeight - point.getY()) * width / previewHeight;
                        float y = point.getX() * height / previewWidth;
                        canvas.drawCircle(x, y, 6, paint);
                    }
                }
            }
        }
    }
}
