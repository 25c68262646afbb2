package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Ping++ payment SDK's PaymentActivity, which can't be had. It reaches no payment
 * channel, so it never pays: it reads the charge from the extra
 * "com.pingplusplus.android.PaymentActivity.CHARGE" and answers at once with RESULT_OK and
 * "pay_result" = "cancel" for a well-formed charge (the payer could not pay), or "fail" with
 * "error_msg" for anything else (an error answer, a charge without id or channel).
 */
public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        String charge = getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        try {
            JSONObject object = new JSONObject(charge == null ? "" : charge);
            if (!"charge".equals(object.optString("object")) || object.optString("id").isEmpty()
                    || object.optString("channel").isEmpty()) {
                throw new JSONException("not a charge: " + charge);
            }
            data.putExtra("pay_result", "cancel");
            data.putExtra("extra_msg", "no payment channel in this build: " + object.optString("channel"));
        } catch (JSONException e) {
            data.putExtra("pay_result", "fail");
            data.putExtra("error_msg", "invalid_charge");
            data.putExtra("extra_msg", e.getMessage());
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
