/*
 * A LinearLayout that paints, over its children, a semi-opaque grey mask with a transparent
 * rounded window centred vertically and a white rounded outline just inside that window. The mask
 * is drawn into a bitmap lazily during dispatchDraw, and onLayout discards it, so it is rebuilt at
 * the current size after every layout pass.
 */
package com.ap.studentkits.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ap.studentkits.R;

public class RectangleOverlayView  extends LinearLayout {

    private Bitmap bitmap;

    public RectangleOverlayView(Context context) {
        super(context);
    }

    public RectangleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RectangleOverlayView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayout(boolean changed,int l,int t,int r,int b){
        super.onLayout(changed, l, t, r, b);
        // Clearing the bitmap makes the next dispatchDraw rebuild it with the new width and
        // height.
        bitmap=null;
    }

    @Override
    public void dispatchDraw(Canvas canvas){
        // Children draw first, so the mask bitmap lands on top of them.
        super.dispatchDraw(canvas);


        if(bitmap==null){
            createWindowFrame();
        }

        canvas.drawBitmap(bitmap,0,0,null);

    }
    public void createWindowFrame(){

        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Bitmap.createBitmap throws when either size is zero, so this relies on layout having
        // sized the view before the first draw.
        bitmap= Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        RectF screenfull = new RectF(0f, 0f, getWidth(),getHeight());
        Paint eraser=new Paint(Paint.ANTI_ALIAS_FLAG);
        eraser.setColor(getResources().getColor(R.color.transparant_grey));
        canvas.drawRect(screenfull,eraser);
        eraser.setColor(Color.TRANSPARENT);
        // SRC_OUT with a transparent source clears every pixel the shape covers, punching a fully
        // see-through hole in the grey.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // With width 1000 and height 2000: left 100, right 900, window height 800/6 ≈ 133.3, top ≈
        // 866.7, bottom ≈ 1133.3. Integer division in getWidth()/10 drops remainders.
        float left = getWidth() / 10;
        float right = getWidth() - left;
        float center = getHeight() / 2;
        float height = (right - left) / 6;
        float top = center - height;
        float bottom = getHeight() / 2 + height;
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, 60, 60, eraser);
        RectF rect1 = new RectF(left + 10, top + 10, right - 10, bottom - 10);
        // The paint keeps SRC_OUT, so the white stroke shows fully over the cleared hole but is
        // scaled down where it overlaps the grey.
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeWidth(15);
        eraser.setColor(Color.WHITE);
        canvas.drawRoundRect(rect1, 50, 50, eraser);

    }

    @Override
    public boolean isInEditMode(){
        return true;
    }
}
