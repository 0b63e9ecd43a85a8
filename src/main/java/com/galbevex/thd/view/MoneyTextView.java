/*
 * A money display inflated from common_money_text, made of a currency icon, a number and a unit
 * TextView. The constructor reads XML attributes once, for the text, sizes, bold flags, visibility
 * and color, and setText reapplies the same number formatting from the stored flags. With
 * isDecimals the text goes through AppHelper.formatMoney first, and with useSpan its last two
 * characters are shrunk by iconTextSize/numTextSize.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.utils.AppHelper;

/**
 * <p>
 * 显示 金额的组件   自定义组件属性
 */
public class MoneyTextView extends LinearLayout {
    private TextView iconView;
    private TextView numView;
    private TextView unitView;
    private String text;//数字
    private float numTextSize;//数字的字体大小
    private float iconTextSize;//货币字体大小
    private float unitTextSize;//万 单位字体大小
    private boolean isDecimals;//保留两位小数

    private boolean isBoldMoney;//字体是否加粗
    private boolean useSpan;
    private Context context;

    public MoneyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The views are inflated before the attributes are applied, since applyAttributes writes
        // into them.
        initViews(context);
        applyAttributes(context, attrs);
    }

    public boolean getIsDecimals() {
        return isDecimals;
    }

    /**
     * Changing the flag affects only later setText calls, not the text already shown.
     */
    public void setIsdecimals(boolean isdecimals) {
        this.isDecimals = isdecimals;
    }

    public boolean getIsBoldMoney() {
        return isBoldMoney;
    }

    /**
     * Like setIsdecimals, this takes effect on the next setText.
     */
    public void setIsbold_money(boolean isbold_money) {
        this.isBoldMoney = isbold_money;
    }


    private void initViews(Context context) {
        // Inflating with this as root attaches the three views directly as children.
        LayoutInflater.from(context).inflate(R.layout.common_money_text, this);
        iconView = findViewById(R.id.money_icon);
        numView = findViewById(R.id.money_num);
        unitView = findViewById(R.id.money_unit);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoneyTextView);
            // Attributes are read by position in R.styleable.MoneyTextView, so the indices depend
            // on that array's generated order.
            text = typedArray.getString(6);
            //数字字体大小
            numTextSize = typedArray.getDimension(8, spToPx(20));
            //默认加粗
            boolean boldmoney = typedArray.getBoolean(3, true);
            isBoldMoney = typedArray.getBoolean(7, true);
            //默认不保留两位小数
            isDecimals = typedArray.getBoolean(1, false);
            useSpan = typedArray.getBoolean(2, false);
            iconTextSize = typedArray.getDimension(4, spToPx(14));
            unitTextSize = typedArray.getDimension(9, spToPx(12));
            boolean iconVis = typedArray.getBoolean(5, true);
            boolean unitVis = typedArray.getBoolean(10, true);

            // 0 means no color was given, so a fully transparent color set in XML is treated as
            // unset.
            textColor = typedArray.getColor(0, 0);
            typedArray.recycle();
            // Without a text attribute, numTextSize and bold are not applied to numView until
            // setText is called.
            if (null != text && null != numView) {
                if (isDecimals) {
//                    保留两位小数
                    numView.setText(useSpan ? buildSpannedText(AppHelper.formatMoney(text)) : AppHelper.formatMoney(text));
                } else {
                    numView.setText(useSpan ? buildSpannedText(text) : text);
                }
                numView.getPaint().setFakeBoldText(isBoldMoney);
                numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize);

            }
            if (null != unitView) {
                if (unitVis) {
                    unitView.setVisibility(VISIBLE);
                    unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
                } else {
                    unitView.setVisibility(GONE);
                }
            }
            if (null != iconView) {
                if (iconVis) {
                    // When the icon is shown its visibility is left as the layout sets it, and
                    // only bold and size change.
                    iconView.getPaint().setFakeBoldText(boldmoney);
                    iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize);
                } else {
                    iconView.setVisibility(GONE);
                }

            }
            if (textColor != 0) {
                try {
                    numView.setTextColor(textColor);
                    unitView.setTextColor(textColor);
                    iconView.setTextColor(textColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private int textColor;

    public void setIconVis(boolean visibility) {
        iconView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setUnitVis(boolean visibility) {
        unitView.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * colorId goes straight to TextView.setTextColor(int), so it must be a resolved color value.
     */
    public void setTextColor(int colorId) {
        numView.setTextColor(colorId);
        unitView.setTextColor(colorId);
        iconView.setTextColor(colorId);
    }

    public void setText(String text) {
        // A null text is ignored and the previous text stays.
        if (null != text && null != numView) {
            if (isDecimals) {
//                    保留两位小数
                numView.setText(useSpan ? buildSpannedText(AppHelper.formatMoney(text)) : AppHelper.formatMoney(text));
            } else {
                numView.setText(useSpan ? buildSpannedText(text) : text);
            }
            numView.getPaint().setFakeBoldText(isBoldMoney);
            numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize);
        }
    }

    public String getText() {
        // Returns the text as displayed, after any formatting, trimmed.
        return null == numView ? "" : numView.getText().toString().trim();
    }

    /**
     * 富文本，按货币字体与数字字体的比例缩小末尾两位字符
     */
    private SpannableString buildSpannedText(String text) {
        // Text shorter than two characters is scaled from its start, so the span start stays
        // non-negative.
        SpannableString spannableString = new SpannableString(text);
        // Example: icon 14sp and number 20sp give a ratio of 0.7.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(iconTextSize / numTextSize);
        // For "12.50" the span covers indices 3 to 5, so "50" is drawn smaller.
        spannableString.setSpan(sizeSpan, Math.max(0, text.length() - 2), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    protected int spToPx(float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel: 20sp at scale 2.625 gives 52.5
        // + 0.5 = 53.
        return (int) (sp * scale + 0.5f);
    }
}
