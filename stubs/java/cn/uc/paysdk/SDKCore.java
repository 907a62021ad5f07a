// Stand-in for the payment SDK (cn.uc), a billing service that can't be had here:
// every order answers unpaid, with a message that names the product and amount.
package cn.uc.paysdk;

import android.app.Activity;
import android.content.Intent;

import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
    public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
        listener.onErrorResponse(new SDKError("not paid: " + intent.getStringExtra("product_name")
                + " " + intent.getStringExtra("order_amount") + "元"));
    }
}
