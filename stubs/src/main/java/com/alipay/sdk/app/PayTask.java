// Stand-in for the Alipay SDK's PayTask. There is no Alipay service here, so payV2() never pays:
// it answers at once the way the SDK answers a flow the user left, resultStatus "6001" (user
// cancelled), with memo and an empty result. Only tests may set answerPaidForTests, to take the app's
// paid branch ("9000"); no app code sets it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Set only by tests: payV2 then answers "9000" (paid). Defaults to not paid. */
    public static volatile boolean answerPaidForTests = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaidForTests) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
            return result;
        }
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
