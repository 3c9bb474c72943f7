/*
 * Custom view that draws the upper half of a circle inscribed in the view as two stroked arcs
 * split at a given angle. Drawing starts at the left point (180 degrees, with angles measured
 * clockwise from 3 o'clock). The first `angle` degrees use one paint and the remaining 180 - angle
 * degrees, up to the right point, use another. arcType 1 selects yellow then blue; any other value
 * selects gray then white.
 */
package ralvavia.app.bitweather.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class CustomArcView extends View{

    /**
     * angle is treated as degrees in 0..180, so the two sweeps always total 180. A value above 180
     * gives the second arc a negative sweep.
     */
    int angle, arcType;

    public CustomArcView(Context context, int angle, int arcType) {
        super(context);
        this.angle=angle;
        this.arcType=arcType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius;

        // The radius is half the shorter side, so the circle fits both dimensions. A 200x100 view
        // gives radius 50, centre (100, 50) and bounds (50, 0, 150, 100).
        if (width > height){
            radius = height / 2;
        }else {
            radius =  width/2;
        }

        Path path = new Path();
        path.addCircle(
                width/2,
                height/2,
                radius,
                Path.Direction.CCW);
        Paint paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF();
        paint.setStyle(Paint.Style.STROKE);
        float cx = width / 2;
        float cy = height / 2;
        float radiusX = radius;
        float radiusY = radius;
        rectF.set(cx - radiusX, cy - radiusY, cx + radiusX, cy + radiusY);
        Paint paintNew = new Paint();
        if (arcType == 1){
            paint.setColor(Color.BLUE);
            paintNew.setColor(Color.YELLOW);
        }else {
            paint.setColor(Color.WHITE);
            paintNew.setColor(Color.GRAY);
        }

        paintNew.setStrokeWidth(5);
        paintNew.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.STROKE);
        // Starts where the first arc ends. With angle 60 it runs from 240 degrees for 120 degrees,
        // reaching 360, the right end of the half circle.
        canvas.drawArc(rectF, 180+angle, 180-angle, false, paint);

        // With angle 60 this arc runs from 180 to 240 degrees, the left part of the upper half.
        canvas.drawArc(rectF, 180, angle, false, paintNew);

    }



}
