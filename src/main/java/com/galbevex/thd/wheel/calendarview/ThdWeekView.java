package com.galbevex.thd.wheel.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class ThdWeekView extends WeekView {

    private int radius;

    public ThdWeekView(Context context) {
        super(context);
        // The software layer lets effects on o draw as intended.
        setLayerType(View.LAYER_TYPE_SOFTWARE, o);
    }

    @Override
    protected void e() {
        // Same integer arithmetic as the month view; n is drawn as an outline only.
        radius = Math.min(w, v) / 5 * 2;
        n.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // A week view has one row, so the centre is v / 2 with no y offset.
        canvas.drawCircle(x + w / 2, v / 2, radius, o);
        return false;
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x) {

        canvas.drawCircle(x + w / 2, v / 2, radius, n);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is this.x with no row offset.
        float baselineY = this.x;
        int cx = x + w / 2;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,
                    q);

        } else if (hasScheme) {
            // Only calendar.e() changes the colour here; either result of calendar.d() gives p.
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,
                    calendar.e() ? this.r : calendar.d() ? p : p);

        } else {
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,
                    calendar.e() ? this.r : calendar.d() ? h : h);
        }
    }


}
