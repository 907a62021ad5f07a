/*
 * Application that passes app creation and base-context attachment to the backend.
 * attachBaseContext runs first, so IAPControl.childClass must already be set when the process
 * starts.
 */
package com.ellevan.pay;

import android.app.Application;
import android.content.Context;

public class PayApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        IAPControl.getInstance().getPay().onAppCreate(getBaseContext());
    }

    @Override
    protected void attachBaseContext(Context base) {

        IAPControl.getInstance().getPay().attachBaseContext(base);
        super.attachBaseContext(base);
    }
}
