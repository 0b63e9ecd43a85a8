package com.galbevex.thd.ui.pay;

import java.util.Map;

/**
 * 支付宝支付结果: the map that PayTask.payV2 hands back, resultStatus ("9000" paid, "6001"
 * cancelled, "5000" repeated request, ...), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
