/*
 * Adds a listener interface whose defaults turn onAddClick into onAdd and onSubClick into onSub,
 * which falls through to onReduce, so an implementer need only write onAdd.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 购物车数量加减: the same control as ShopDetailAddSub, with the cart's listener names.
 */
public class ShopCarAddSub extends ShopDetailAddSub {

    public interface OnNumberClickListener extends ShopDetailAddSub.OnNumberClickListener {
        void onAdd(int number);

        default void onSub(int number) { onReduce(number); }

        /**
         * This is empty by default, so decrements are ignored unless this or onSub is overridden.
         */
        default void onReduce(int number) { }

        default void onAddClick(int number) { onAdd(number); }

        default void onSubClick(int number) { onSub(number); }
    }

    public ShopCarAddSub(Context context) {
        super(context);
    }

    public ShopCarAddSub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
