/*
 * Payment backend built on the game SDK. init registers the SDK callbacks, stores the SKU
 * definitions and starts SDK initialization. The init callback sets isInitSuccess and can publish
 * formatted prices to the controller. Pay looks up the SKU, builds an intent with the app name,
 * product name and amount, and reports the outcome through the listener. Activity lifecycle events
 * go straight to the SDK, and a confirmed exit reaches the controller as onExit.
 */
package com.ellevan.pay.lib9you;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.ellevan.pay.IAPControl;
import com.ellevan.pay.iPay;

import java.util.HashMap;
import java.util.Map;

public class Pay9you extends iPay {
    /**
     * Maps SKU id to product name and price. Supplied by init and read by Pay, so it is null until
     * init runs.
     */
    private HashMap<String,SkuInfo> skuInfoHashMap;
    /**
     * Set only by the SDK init callback. Pay refuses to start a purchase while it is false.
     */
    private boolean isInitSuccess = false;
    private String appName = "";

    public Pay9you(IAPControl iapControl) {
        super(iapControl);
    }

    /**
     * Must run before Pay, because Pay reads skuInfoHashMap. autoPriceInfo decides whether prices
     * are pushed to the controller after a successful SDK init.
     */
    public void init(Activity activity,String appName,HashMap<String,SkuInfo> skuInfo,final boolean autoPriceInfo){
        this.appName = appName;
        skuInfoHashMap = skuInfo;

        //注册支付回调
        UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
            @Override
            public void onSuccessful(int type, Response data) {
                //支付成功
            }

            @Override
            public void onErrorResponse(SDKError error) {
                //支付失败
            }
        });

        //监听SDK init完成的回调
        UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
            @Override
            public void callback(int statusCode, String msg) {
                if(statusCode == 0) {
                    isInitSuccess = true;
                    if(autoPriceInfo) {
                        HashMap<String, String> price = new HashMap<String, String>();
                        for (Map.Entry<String, SkuInfo> item : skuInfoHashMap.entrySet()) {
                            // Example: a price of "6" becomes "6元" under the same key.
                            price.put(item.getKey(), item.getValue().price + "元");
                        }
                        // If Start has not run yet, the controller queues this map until it does.
                        iapControl.onPriceInfo(price);
                    }
                }else{
                    isInitSuccess = false;
                    // The message is shown only when the controller is in debug mode.
                    iapControl.logMsg("init fail:"+(msg == null?"":msg));
                }
            }
        });

        try{
            Bundle payInitData = new Bundle();
            UCGameSdk.defaultSdk().init(activity,payInitData);
        }catch (Exception e){
            //发生异常
            e.printStackTrace();
        }
    }
    @Override
    public void Pay(final String idStr, final PayListen listen) {
        // An unknown id yields null and takes the failure branch below.
        final SkuInfo skuInfo = skuInfoHashMap.get(idStr);
        if (isInitSuccess && skuInfo != null){
            Intent payIntent = new Intent();
            payIntent.putExtra("app_name",appName);
            payIntent.putExtra("product_name",skuInfo.productName);
            payIntent.putExtra("order_amount",skuInfo.price);

            try {
                SDKCore.pay(iapControl.getAct(), payIntent, new SDKCallbackListener() {
                    @Override
                    public void onSuccessful(int type, Response data) {
                        // Only this response type is reported as success; other successful
                        // responses trigger no listener call.
                        if(data.getType() == 101){
                            data.setMessage("00");
                            listen.PayFinished(idStr,true);
                        }
                    }

                    @Override
                    public void onErrorResponse(SDKError error) {
                        // The failure reaches the listener before the error text is shown as a
                        // toast.
                        listen.PayFinished(idStr, false);
                        iapControl.showMsg(error.getMessage());
                    }
                });
            }catch (Exception e){
                //发生异常
                e.printStackTrace();
            }
        }else{
            // Both failure reasons report false to the listener; only the debug message differs.
            if(skuInfo == null){
                iapControl.logMsg("sku info is null! ID:"+idStr);
                listen.PayFinished(idStr, false);
            }else{
                iapControl.logMsg("sdk init fail!");
                listen.PayFinished(idStr, false);
            }
        }
    }

    @Override
    public void showExitUI() {
        UCGameSdk.defaultSdk().exit(iapControl.getAct(), new UCCallbackListener<String>() {
            @Override
            public void callback(int statuscode, String data) {
                //status code 返回10 时退出游戏
                if(10 == statuscode){
                    // Any other status code leaves the game running.
                    iapControl.onExit();
                }
            }
        });
    }

    @Override
    public void onCreate(Activity act) {
        UCGameSdk.defaultSdk().lifeCycle(act, ActivityLifeCycle.LIFE_ON_CREATE);
    }

    @Override
    public void onStart(Activity act) {
        UCGameSdk.defaultSdk().lifeCycle(act, ActivityLifeCycle.LIFE_ON_START);
    }

    @Override
    public void onRestart(Activity act) {
        UCGameSdk.defaultSdk().lifeCycle(act, ActivityLifeCycle.LIFE_ON_RESTART);
    }

    @Override
    public void onResume(Activity act) {
        UCGameSdk.defaultSdk().lifeCycle(act, ActivityLifeCycle.LIFE_ON_RESUME);
    }

    @Override
    public void onPause(Activity act) {
        UCGameSdk.defaultSdk().lifeCycle(act, ActivityLifeCycle.LIFE_ON_PAUSE);
    }

    @Override
    public void onStop(Activity act) {
        UCGameSdk.defaultSdk().lifeCycle(act, ActivityLifeCycle.LIFE_ON_STOP);
    }

    @Override
    public void onDestroy(Activity act) {
        UCGameSdk.defaultSdk().lifeCycle(act, ActivityLifeCycle.LIFE_ON_DESTROY);
    }

    @Override
    public void onNewIntent(Activity act) {
        UCGameSdk.defaultSdk().lifeCycle(act, ActivityLifeCycle.LIFE_ON_NEW_INTENT);
    }

    /**
     * Empty: this backend needs no activity-result or application hooks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAppCreate(Context context) {

    }

    @Override
    public void attachBaseContext(Context ctx) {

    }
}
