/*
 * Draws each day cell of a month grid for the haibin calendar view. Selected days and days with a
 * scheme get a filled circle with a soft glow at its edge. The day number is then drawn on top, in
 * a paint chosen from the selection, scheme, today and range state. Both circle methods use one
 * radius, which stays 0 until onPreviewHook has run.
 */
package com.galbevex.thd.wheel.calendarview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class ThdMonthView extends MonthView {

    private int radius;

    public ThdMonthView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);

        //使用软件图层绘制，使模糊效果生效
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        // A SOLID blur keeps the circle filled and adds a 7-pixel glow outside its edge. Both
        // paints get the same filter, so selected and scheme circles differ only in colour.
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(7, BlurMaskFilter.Blur.SOLID));
        mSchemePaint.setMaskFilter(new BlurMaskFilter(7, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected void onLoopStart(int w, int h) {

    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first. For a 100 x 80 cell, 80 / 5 = 16 and 16 * 2 = 32, so the
        // radius is the shorter side divided by 5, rounded down, then doubled.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The circle is centred in the cell at x + mItemWidth / 2, y + mItemHeight / 2.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Uses the same centre and radius as the selected circle, so the two shapes cover the same
        // area.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The text baseline is mTextBaseLine shifted down by the cell's top y.
        float baselineY = this.mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        // The range check matters only in the two unselected branches below.
        boolean isInRange = isInRange(calendar);
        // Selected text always uses mSelectTextPaint, whatever the scheme or range.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,mSelectTextPaint);
        } else if (hasScheme) {
            // With a scheme, today wins only if it is in range. Any other current-month day gets
            // mSchemeTextPaint even outside the range, and only other-month days fall back to
            // mOtherMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() && isInRange ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : this.mOtherMonthTextPaint);

        } else {
            // Without a scheme, both the today paint and the current-month paint need the day to
            // be in range. A current-month day outside the range is drawn with
            // mOtherMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() && isInRange ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : this.mOtherMonthTextPaint);
        }
    }
}
