/*
 * Draws a money amount as three separately sized pieces on one baseline: a currency symbol, the
 * integer part, and a dot followed by the decimal part. Sizes, colors and gaps start from
 * spToPx/dpToPx defaults and may be overridden by XML attributes in readAttributes. onMeasure
 * splits moneyText at the first dot and fills the shared bounds rects, integerText, decimalText,
 * totalWidth, totalHeight and descent. onDraw only reads those fields, so it depends on a measure
 * pass having run after the last text change. setMoneyText keeps that order by requesting layout
 * before the redraw.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.utils.LogUtils;

public class MoneyView extends View {
    /**
     * Filled by onMeasure from moneyText: integerText is everything before the first dot, and
     * decimalText is everything after it.
     */
    private String integerText, decimalText;
    private String moneyText = "0.00";
    private final String decimalPoint = ".";
    private Paint integerPaint;
    /**
     * Sizes in pixels. The constructors set defaults of 18sp, 15sp and 14sp before any attributes
     * replace them.
     */
    private int integerTextSize, decimalTextSize, symbolTextSize;
    private int textColor = Color.parseColor("#F02828");
    private int symbolColor = Color.parseColor("#F02828");
    /**
     * Gaps in pixels. symbolGap follows the symbol, integerGap separates the integer part from the
     * dot, and decimalGap is the step from the dot's start to the decimals.
     */
    private int symbolGap, integerGap, decimalGap;
    /**
     * Text bounds measured in onMeasure and reused by onDraw to advance the x position.
     */
    private Rect integerBounds, decimalBounds, symbolBounds, dotBounds;
    /**
     * Content size without padding, computed in onMeasure; onDraw centers the text with these.
     */
    private int totalWidth, totalHeight;
    private float descent;
    private String currencySymbol;
    /**
     * When true, onMeasure skips one full-text bounds call; integerBounds is measured again for
     * integerText either way.
     */
    private boolean skipInitialMeasure;


    public MoneyView(Context context) {
        super(context);
        // Defaults are set before readAttributes so each getDimensionPixelSize call falls back to
        // them when its attribute is absent.
        integerTextSize = spToPx(18);
        decimalTextSize =  spToPx(15);
        symbolTextSize =  spToPx(14);
        symbolGap = dpToPx(2f);
        integerGap = dpToPx(1.5f);
        decimalGap = dpToPx(3.8f);
        readAttributes(context, null);
    }

    public MoneyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        integerTextSize = spToPx(18);
        decimalTextSize =  spToPx(15);
        symbolTextSize =  spToPx(14);
        symbolGap = dpToPx(2f);
        integerGap = dpToPx(1.5f);
        decimalGap = dpToPx(3.8f);
        readAttributes(context, attrs);
    }


    /**
     * The Paint and bounds rects are created only here, whether or not attrs is null.
     * onMeasure and onDraw rely on them existing.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.MoneyView);
            // Attributes are read by index into the MoneyView styleable array; a missing text
            // keeps the default "0.00".
            String text = t.getString(3);
            if (text != null) {
                this.moneyText = text;
            }
            this.textColor = t.getColor(2, textColor);
            this.integerTextSize = t.getDimensionPixelSize(10, integerTextSize);
            this.decimalTextSize = t.getDimensionPixelSize(0, decimalTextSize);
            this.skipInitialMeasure = t.getBoolean(1, false);
            // May be null here; the check after the Paint setup replaces a null or empty symbol
            // with the default.
            this.currencySymbol =  t.getString(9);
            this.symbolTextSize  = t.getDimensionPixelSize(8, symbolTextSize);
            this.symbolColor = t.getColor(6, symbolColor);
            this.symbolGap = t.getDimensionPixelSize(7, symbolGap);
            this.integerGap = t.getDimensionPixelSize(4, integerGap);
            this.decimalGap = t.getDimensionPixelSize(5, decimalGap);
            t.recycle();
        }
        integerPaint = new Paint();
        integerPaint.setAntiAlias(true);
        integerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        integerBounds = new Rect();
        decimalBounds = new Rect();
        dotBounds = new Rect();
        symbolBounds = new Rect();
        // This also runs for the one-argument constructor, where currencySymbol is still null.
        if(TextUtils.isEmpty(currencySymbol)){
            currencySymbol = "¥";
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.error("hehe","   onMeasure  -----  ");
        int locationP;
        if(!skipInitialMeasure){
            integerPaint.setTextSize(integerTextSize);
            integerPaint.getTextBounds(moneyText, 0, moneyText.length(), integerBounds);
        }
        // Example "12.50": locationP is 2, decimalText becomes "50" and integerText "12", and the
        // width starts as dot width + decimalGap + width of "50".
        if (moneyText.contains(decimalPoint)) {
            locationP =  moneyText.indexOf(decimalPoint);
            decimalText = moneyText.substring(locationP + 1, moneyText.length());
            // One Paint is shared by all pieces, so its text size must be set before every
            // getTextBounds call.
            integerPaint.setTextSize(decimalTextSize);
            integerPaint.getTextBounds(decimalText, 0, decimalText.length(), decimalBounds);
            integerPaint.setTextSize(integerTextSize);
            integerPaint.getTextBounds(decimalPoint, 0, decimalPoint.length(), dotBounds);
            totalWidth =  dotBounds.width() + decimalGap + decimalBounds.width();

        } else {
            // With no dot, the whole text is the integer part and the width starts from integerGap
            // alone.
            locationP =  moneyText.length();
            totalWidth = integerGap;

        }
        integerText = moneyText.substring(0, locationP);
        integerPaint.setTextSize(integerTextSize);
        integerPaint.getTextBounds(integerText, 0, integerText.length(), integerBounds);
        integerPaint.setTextSize(symbolTextSize);
        integerPaint.getTextBounds(currencySymbol, 0, currencySymbol.length(), symbolBounds);

        totalWidth += integerBounds.width()  + symbolBounds.width() + symbolGap;
        // Descent is taken at the largest of the three sizes so the height leaves room below the
        // baseline; adding 0.5f rounds it to the nearest pixel.
        int maxTextSize = Math.max(Math.max(integerTextSize, decimalTextSize), symbolTextSize);
        integerPaint.setTextSize(maxTextSize);
        descent = integerPaint.getFontMetrics().descent;
        totalHeight =  Math.max(Math.max(integerBounds.height(),decimalBounds.height()), symbolBounds.height()) + (int)(descent + 0.5f);
        int widthSize, heightSize;
        // An exact width is kept as given and onDraw centers the text in it; otherwise the width
        // is content plus horizontal padding. The height is totalHeight in both cases, ignoring
        // the height spec and vertical padding.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
            heightSize = totalHeight;
        } else {
            widthSize = getPaddingLeft() + totalWidth + getPaddingRight();
            heightSize = totalHeight;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centers horizontally: a measured width of 300 with totalWidth 200 starts at x = 50. With
        // uneven padding the offset is the average of the left and right padding.
        int startX = (getMeasuredWidth() - totalWidth) / 2;
        // The baseline is (measured height + totalHeight) / 2 in integer math, raised by half the
        // descent. With both heights at 40 and descent 8, the baseline is at 36.
        float startY = (getMeasuredHeight() + totalHeight) / 2  - descent / 2.0f;
        integerPaint.setColor(symbolColor);
        integerPaint.setTextSize(symbolTextSize);
        canvas.drawText(currencySymbol , startX, startY, integerPaint);
        // Advances by measured ink widths plus gaps, matching the widths summed in onMeasure.
        startX += (symbolBounds.width() + symbolGap);
        integerPaint.setColor(textColor);
        integerPaint.setTextSize(integerTextSize);
        canvas.drawText(integerText, startX, startY, integerPaint);
        // This branch mirrors onMeasure's split; decimalText is refreshed only when the text
        // contains a dot.
        if (moneyText.contains(".")) {
            startX += (integerBounds.width() + integerGap);
            canvas.drawText(decimalPoint, startX, startY, integerPaint);
            startX +=  decimalGap;
            integerPaint.setTextSize(decimalTextSize);
            canvas.drawText(decimalText, startX, startY, integerPaint);
        }
    }

    public String getMoneyText() {
        return moneyText;
    }

    /**
     * Null becomes an empty string so onMeasure's contains and substring calls never see null.
     * requestLayout recomputes the fields before the posted redraw.
     */
    public void setMoneyText(@Nullable String moneyText) {
        this.moneyText = moneyText == null ? "" : moneyText;
        requestLayout();
        postInvalidate();
    }

    /**
     * Exposes the shared Paint. onMeasure and onDraw reset its size and color on every pass, so
     * outside changes to those are overwritten.
     */
    public Paint getPaint() {
        return integerPaint;
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
