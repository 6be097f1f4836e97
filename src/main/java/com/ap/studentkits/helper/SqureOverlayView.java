/*
 * Draws a translucent grey layer over its children, with a rounded square window cut out of the
 * middle and a white rounded outline just inside the window's edge. The layer is painted once into
 * a bitmap sized to the view and drawn after the children in dispatchDraw. Every layout drops the
 * bitmap, so the next draw rebuilds it at the current size.
 */
package com.ap.studentkits.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ap.studentkits.R;

public class SqureOverlayView extends LinearLayout {
    private Bitmap bitmap;

    public SqureOverlayView(Context context) {
        super(context);
    }

    public SqureOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SqureOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SqureOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public void createWindowFrame() {
        this.setWillNotDraw(false);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas osCanvas = new Canvas(bitmap);

        RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.transparant_grey));

        osCanvas.drawRect(outerRectangle, paint);

        // cut a transparent square window out of the grey overlay
        paint.setColor(0);
        // SRC_OUT replaces each covered pixel with the source scaled by the destination's missing
        // alpha, so a fully transparent source leaves the covered area clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        // Integer division: for an 800 by 1200 view the window is left 100, right 700, top 300,
        // bottom 900, a 600-pixel square centred vertically.
        float left = getWidth()/8;
        float top = getHeight()/2 - (getWidth()-(getWidth()/8)- (getWidth()/8))/2.0F;
        float right =  getWidth()-(getWidth()/8);
        float bottom = getHeight()/2 + (getWidth()-(getWidth()/8)- (getWidth()/8))/2.0F;
        RectF innerRectangle = new RectF(left, top, right, bottom);
        int rx =100,ry=100;
        osCanvas.drawRoundRect(innerRectangle, rx, ry, paint);

        RectF blueRectangle = new RectF(left+10, top+10, right-10, bottom-10);
        // The xfermode is still SRC_OUT, so the white stroke keeps full strength only where the
        // grey has already been cleared.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(15);
        paint.setColor(0xFFFFFFFF);
        osCanvas.drawRoundRect(blueRectangle, rx-10, ry-10, paint);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (bitmap == null) {
            createWindowFrame();
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean isInEditMode() {
    return true;
}

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bitmap = null;
    }
}
