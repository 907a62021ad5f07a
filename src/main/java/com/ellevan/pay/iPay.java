/*
 * Abstract payment backend owned by IAPControl. It starts purchases and reports results through
 * PayListen, shows the exit UI, and receives activity and application lifecycle events forwarded
 * by PayActivity and PayApplication. The controller passed in gives it the activity and a way to
 * report back.
 */
package com.ellevan.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public abstract class iPay{
    protected IAPControl iapControl = null;
    public iPay(IAPControl iapControl){
        this.iapControl = iapControl;
    }

    /**
     * idStr is the SKU id, and the listener receives that same id together with success or
     * failure.
     */
    public abstract void Pay(final String idStr, final PayListen listen);

    public abstract void showExitUI();
    public interface PayListen{
        public void PayFinished(final String idStr,final boolean isSuccess);
    }


    public abstract void onCreate(Activity act);
    public abstract void onStart(Activity act);
    public abstract void onRestart(Activity act);
    public abstract void onResume(Activity act);
    public abstract void onPause(Activity act);
    public abstract void onStop(Activity act);
    public abstract void onDestroy(Activity act);
    public abstract void onNewIntent(Activity act);
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    public abstract void onAppCreate(Context context);

    public abstract void attachBaseContext(Context ctx);
}
