package com.galbevex.thd.wheel.calendarview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class ThdMonthView extends MonthView {

    private int radius;

    /**
     * A software layer is needed for BlurMaskFilter to take effect on these paints.
     */
    public ThdMonthView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, o);

        //使用软件图层绘制，使模糊效果生效
        setLayerType(View.LAYER_TYPE_SOFTWARE, n);
        // A SOLID blur of radius 7 keeps the shape filled and adds a soft edge outside it.
        o.setMaskFilter(new BlurMaskFilter(7, BlurMaskFilter.Blur.SOLID));
        n.setMaskFilter(new BlurMaskFilter(7, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected void b(int w, int h) {

    }

    @Override
    protected void e() {
        // Integer division comes first: a minimum of 100 gives 40, but 13 gives 13 / 5 * 2 = 4,
        // not 5.
        radius = Math.min(w, v) / 5 * 2;
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The circle is centred in the cell at x + w / 2, y + v / 2.
        canvas.drawCircle(x + w / 2, y + v / 2, radius, o);
        return false;
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + w / 2, y + v / 2, radius, n);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The text baseline is this.x shifted down by the cell's top y.
        float baselineY = this.x + y;
        int cx = x + w / 2;
        boolean isInRange = d(calendar);
        // Selected text always uses q, whatever the scheme or range.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,q);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,
                    calendar.e() && isInRange ? r :
                            calendar.d() ? p : this.i);

        } else {
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,
                    calendar.e() && isInRange ? r :
                            calendar.d() && isInRange ? h : this.i);
        }
    }
}
