/*
 * Static helpers behind the order screens: price and integral formatting, totals for the
 * order-confirmation list, and the action buttons on an order. bindOrderButtons decides from the
 * order state which of three TextViews show and what they read. It then gives each view a listener
 * that calls handleOrderAction, which picks the action from the button's current text. Confirming
 * actions go through a HintDialog whose callback passes the order number to OrderPresenter. The
 * pay, integral and discount formatters all call formatTotal, which sums through accumulateAmount.
 */
package com.galbevex.thd.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.mvp.bean.ShopCarBean;
import com.galbevex.thd.mvp.bean.SureOrderListBean;
import com.galbevex.thd.ui.evaluate.EvaluateActivity;
import com.galbevex.thd.ui.logistics.LogisticsActivity;
import com.galbevex.thd.ui.logistics.OrderTrackingActivity;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.ui.pay.PayDialog;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.BigDecimalUtils;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.HintDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderButtonHelper {

    /**
     * Only a revised price with orderType 1 shows the integral text. Every other combination shows
     * the unit price with a yuan sign and trimmed zeros, passed through shrinkFirstChar.
     */
    public static void setPriceText(boolean judgeRevised, TextView textView, int orderType, double unitPrice, String integralTips) {
        if (judgeRevised) {
            if (orderType == 1) {
                textView.setText(integralTips);
            } else {
                textView.setText(AppHelper.shrinkFirstChar("¥" + NumberUtils.trimZeros(unitPrice)));
            }
        } else {
            textView.setText(AppHelper.shrinkFirstChar("¥" + NumberUtils.trimZeros(unitPrice)));
        }
    }

    /**
     * Adds one line item's cost to primaryAmount and returns the new sum. Money uses the exchange
     * amount when judgeRevised is set and isExchange is 1, and the plain price otherwise. Integral
     * is nonzero only in that same exchange case, so with orderType 1 any other item adds zero.
     */
    public static BigDecimal accumulateAmount(boolean judgeRevised, ShopCarBean.GoodsInfoBean bean, BigDecimal primaryAmount, int orderType) {
        double __unitPrice = 0, __unitIntegral = 0;
        if (judgeRevised) {
            if (bean.isExchange == 1) {
                __unitPrice = bean.exchangeAmount;
                __unitIntegral = bean.exchangeIntegral;
            } else {
                __unitPrice = bean.price;
            }
        } else {
            __unitPrice = bean.price;
        }
        int __buyNum = bean.buyNum;
        // orderType is only compared with 0 here, so any nonzero value selects the integral sum.
        if (orderType == 0) {
            return primaryAmount.add(BigDecimal.valueOf(BigDecimalUtils.multiply2(__unitPrice, new BigDecimal(__buyNum))));
        } else {
            return primaryAmount.add(BigDecimal.valueOf(BigDecimalUtils.multiply2(__unitIntegral, new BigDecimal(__buyNum))));
        }
    }

    public static String formatTotal(boolean judgeRevised, List<SureOrderListBean> list, int orderType) {
        BigDecimal __totalPrice = new BigDecimal("0"), __totalIntegral = new BigDecimal("0");
        for (int index = 0; index < list.size(); index++) {
            // Each group starts with fresh sums, so its freight is added exactly once per group.
            BigDecimal __primaryPrice = new BigDecimal("0"), __primaryIntegral = new BigDecimal("0");
            for (ShopCarBean.GoodsInfoBean bean : list.get(index).skuInfoVoList) {
                __primaryPrice = accumulateAmount(judgeRevised, bean, __primaryPrice, 0);
                __primaryIntegral = accumulateAmount(judgeRevised, bean, __primaryIntegral, 1);
            }
            // Freight goes into the money total only, never into the integral total. Example:
            // items of 5 ×2 and 3 ×1 with freight 4 give a group price of 17.
            __primaryPrice = __primaryPrice.add(new BigDecimal(list.get(index).freightPrice));
            __totalPrice = __totalPrice.add(__primaryPrice);
            __totalIntegral = __totalIntegral.add(__primaryIntegral);
        }
        // Only orderType 0 returns money; any other value returns the integral total with trailing
        // zeros trimmed.
        if (orderType == 0) {
            return AppHelper.trimZeros(__totalPrice);
        } else {
            return AppHelper.trimZeros(__totalIntegral);
        }
    }

    public static String formatPayTotal(List<SureOrderListBean> list) {
        return formatTotal(true, list, 0);
    }

    public static String formatIntegralTotal(List<SureOrderListBean> list) {
        return formatTotal(true, list, 1);
    }

    /**
     * The discount is the full-price total minus the revised total. Both include the same freight,
     * so the freight cancels out. Example: one exchange item with price 10, exchange amount 6 and
     * buyNum 2 gives 20 − 12 = "8.00". Any exception while parsing or computing returns "0.00".
     */
    public static String formatDiscount(List<SureOrderListBean> list) {
        try {
            return new BigDecimal(formatTotal(false, list, 0))
                    .subtract(new BigDecimal(formatTotal(true, list, 0)))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    public static String formatPriceWithExtra(BigDecimal normalPrice, BigDecimal extraPrice, String appendText) {
        String __normalValue = "¥" + AppHelper.trimZeros(normalPrice);
        String __extraValue = AppHelper.trimZeros(extraPrice) + appendText;
        String result = __normalValue;
        // Exact comparisons with zero choose the form. With extra at zero the result is the yuan
        // price alone, even when that price is also zero. With normal at zero it is the extra
        // amount plus appendText. Otherwise the two are joined with "+".
        if (extraPrice.doubleValue() != 0) {
            if (normalPrice.doubleValue() == 0) {
                result = __extraValue;
            } else {
                result = result + "+" + __extraValue;
            }
        }
        return result;
    }

    public static SpannableString buildPriceSpan(int orderType, double money, double integral, String integralText) {
        // For orderType 3 the text mixes integral and money. Money 0 shows only integral plus
        // integralText, and integral 0 shows only money to two decimals. When both are nonzero,
        // integral comes first, then "+¥" and the money. Every other order type shows money only
        // and ignores integral.
        return AppHelper.shrinkFirstChar(orderType == 3 ?
                (0. == money ?
                        NumberUtils.trimZeros(integral) + integralText :
                        (0. == integral ?
                                "¥" + NumberUtils.format2Decimals(money) :
                                NumberUtils.trimZeros(integral) + integralText + "+" + "¥" + NumberUtils.format2Decimals(money))) :
                "¥" + NumberUtils.format2Decimals(money));
    }

    /**
     * The labels set here also act as action keys: handleOrderAction matches these exact strings,
     * so any label changed here must be changed there as well.
     */
    public static void bindOrderButtons(final Context context, final OrderPresenter presenter, OrderBean bean, final TextView tvFirst, final TextView tvSecond, final TextView tvThird) {
        // An orderState with no case here keeps the visibility and text left by the views'
        // previous binding, but still gets the listeners below.
        switch (bean.orderState) {
            case 1:
            case 11:
                tvFirst.setVisibility(View.VISIBLE);
                tvSecond.setVisibility(View.VISIBLE);
                tvThird.setVisibility(View.GONE);
                tvSecond.setText("取消订单");
                tvFirst.setText("立即付款");
                break;

            case 4:
                tvFirst.setVisibility(View.VISIBLE);
                tvSecond.setVisibility(View.VISIBLE);
                tvFirst.setText("确认收货");
                tvSecond.setText("延长收货");
                // In state 4 the logistics button appears only when ltype is 1 and there is at
                // least one package.
                if (bean.ltype == 1 && bean.packagesNumber >= 1) {
                    tvThird.setText("查看物流");
                    tvThird.setVisibility(View.VISIBLE);
                } else {
                    tvThird.setVisibility(View.GONE);
                }
                break;

            case 3:
                tvFirst.setVisibility(View.GONE);
                tvSecond.setVisibility(View.GONE);
                tvThird.setVisibility(View.GONE);
                break;

            case 6:
            case 7:
            case 8:
                if (bean.goodsEvaluateState == 0) {
                    tvSecond.setVisibility(View.VISIBLE);
                    tvThird.setVisibility(View.GONE);
                    tvSecond.setText("删除订单");
                    // Evaluation is offered only when goodsEvaluateState is 0 and neither
                    // sellerOrderType nor refundState is 3. The delete button shows in every
                    // branch of these states.
                    if (bean.sellerOrderType == 3 || bean.refundState == 3) {
                        tvFirst.setVisibility(View.GONE);
                    } else {
                        tvFirst.setVisibility(View.VISIBLE);
                        tvFirst.setText("评价");
                    }
                } else {
                    tvFirst.setVisibility(View.GONE);
                    tvSecond.setVisibility(View.VISIBLE);
                    tvThird.setVisibility(View.GONE);
                    tvSecond.setText("删除订单");
                }
                break;

            case 5:
                tvFirst.setVisibility(View.GONE);
                tvSecond.setVisibility(View.VISIBLE);
                tvThird.setVisibility(View.GONE);
                tvSecond.setText("删除订单");
                break;

            case 13:
                tvFirst.setVisibility(View.VISIBLE);
                tvSecond.setVisibility(View.GONE);
                tvThird.setVisibility(View.GONE);
                tvFirst.setText("查看物流");
                break;
        }

        // Each listener reads the label when clicked, so a button acts on whatever text this
        // binding gave it.
        tvFirst.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                handleOrderAction(context, presenter, tvFirst, bean);
            }
        });
        tvSecond.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                handleOrderAction(context, presenter, tvSecond, bean);
            }
        });
        tvThird.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                handleOrderAction(context, presenter, tvThird, bean);
            }
        });
    }

    private static void handleOrderAction(final Context context, final OrderPresenter presenter, final TextView textView, final OrderBean bean) {
        String text = textView.getText().toString();
        if ("立即付款".equals(text)) {
            ArrayList<String> orderNo = new ArrayList<>();
            orderNo.add(bean.orderNo);
            // An order with no cash to pay is settled in PayDialog from balance and integral, and
            // only after the pay-password check passes. Any cash amount goes to PayActivity with
            // the timeout, the amount and the order list.
            if (bean.orderCashPayment == 0.0) {
                if (AppHelper.checkPayPasswordSet(context)) {
                    new PayDialog(context, orderNo, bean.usedBalanceAmount + "", bean.usedExchangeIntegral + "", bean.sellerOrderType + "", null).show();
                }
            } else {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("time", bean.orderTimeOut);
                intent.putExtra("money", bean.orderCashPayment + "");
                intent.putStringArrayListExtra("orderNo", orderNo);
                // paytype "5" is added only when a used balance is present and parses to a nonzero
                // number; otherwise PayActivity gets no paytype extra.
                if (!ValidationUtils.isEmpty((Object) bean.usedBalanceAmount) && Double.valueOf(bean.usedBalanceAmount) != 0) {
                    intent.putExtra("paytype", "5");
                }
                intent.putExtra("sellerOrderType", bean.sellerOrderType + "");
                context.startActivity(intent);
            }
        } else if ("确认收货".equals(textView.getText().toString())) {
            new HintDialog(context, "请确定是否收货？", (dialog, isSure) -> onConfirmReceipt(presenter, context, bean, dialog, isSure))
                    .show();
        } else if ("评价".equals(textView.getText().toString())) {
            Intent intent = new Intent(context, EvaluateActivity.class);
            intent.putExtra("orderNo", bean.orderNo);
            intent.putExtra("goodsType", bean.sellerOrderType);
            context.startActivity(intent);
        } else if ("删除订单".equals(textView.getText().toString())) {
            new HintDialog(context, "确定删除该订单？", (dialog, isSure) -> onConfirmDelete(presenter, context, bean, dialog, isSure))
                    .show();
        } else if ("延长收货".equals(textView.getText().toString())) {
            new HintDialog(context, "每笔订单只能延长一次哦", (dialog, isSure) -> onConfirmExtend(presenter, context, bean, dialog, isSure))
                    .setHintTitle("确认延长收货时间？")
                    .setSureText("确认")
                    .show();
        } else if ("查看物流".equals(textView.getText().toString())) {
            Intent intent = null;
            // Zero or one package opens the single tracking screen; more than one opens the
            // multi-package logistics list.
            if (bean.packagesNumber <= 1) {
                intent = new Intent(context, OrderTrackingActivity.class);
            } else {
                intent = new Intent(context, LogisticsActivity.class);
            }
            intent.putExtra("orderNo", bean.orderNo);
            context.startActivity(intent);
        } else if ("取消订单".equals(textView.getText().toString())) {
            // loadReasons receives only the context, so the order number travels through the
            // shared AppHelper.cancelOrderNo field. Each cancel overwrites it.
            AppHelper.cancelOrderNo = bean.orderNo;
            presenter.loadReasons(context);
        }
    }

    /**
     * Calls the presenter and dismisses the dialog only on confirm; a false isSure does nothing
     * here, and the delete and extend helpers below follow the same pattern.
     */
    private static void onConfirmReceipt(final OrderPresenter presenter, final Context context, final OrderBean bean, final Dialog dialog, final boolean isSure) {
        if (isSure) {
            presenter.confirmReceipt(context, bean.orderNo);
            dialog.dismiss();
        }
    }

    private static void onConfirmDelete(final OrderPresenter presenter, final Context context, final OrderBean bean, final Dialog dialog, final boolean isSure) {
        if (isSure) {
            presenter.deleteOrder(context, bean.orderNo);
            dialog.dismiss();
        }
    }

    private static void onConfirmExtend(final OrderPresenter presenter, final Context context, final OrderBean bean, final Dialog dialog, final boolean isSure) {
        if (isSure) {
            presenter.extendReceipt(context, bean.orderNo);
            dialog.dismiss();
        }
    }

}
