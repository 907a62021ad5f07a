/*
 * Unity-facing controller that turns each native callback into a string message for the
 * "IAPManager" game object. The messages go through UnityPlayer.UnitySendMessage, which is looked
 * up by reflection in init, so the class builds without a compile-time Unity dependency. Price
 * info is also kept in skuInfo so queryPriceInfo can answer. Subclasses still provide onCreatePay.
 */
package com.ellevan.pay;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class IAPControlU3D extends IAPControl {
    private Method    _unitySendMessageMethod = null;
    @Override
    public void init(Activity activity) {
        super.init(activity);
        try {
            Class<?> _unityPlayerClass  = Class.forName("com.unity3d.player.UnityPlayer");
            // If the Unity class or method is absent, the field stays null and every later message
            // is only logged.
            _unitySendMessageMethod     = _unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void nativePayFinished(final String id,final boolean isSuccess){
        // Example: id "coin1" with success true gives "coin1;true".
        String ret = id+";"+isSuccess;
        UnitySendMessage("IAPManager", "nativePayFinished", ret);
    }

    //返回価钱信息
    @Override
    protected void nativePriceInfo(final HashMap<String, String> info) {
        String str = "";
        for(Map.Entry<String, String> item:info.entrySet()){
            // Example: {a=1元, b=2元} gives "a:1元;b:2元;", in HashMap iteration order rather than
            // insertion order. An empty map sends "".
            str += item.getKey()+":"+item.getValue()+";";
        }
        skuInfo = info;
        UnitySendMessage("IAPManager", "nativePriceInfo", str);
    }

    @Override
    protected void nativeShowExitUI() {
        UnitySendMessage("IAPManager", "nativeShowExitUI", "");
    }

    @Override
    protected void nativeExit() {
        UnitySendMessage("IAPManager","nativeExit","");
    }

    private void UnitySendMessage(String gameObjectName, String methodName, String message) {
        if (_unitySendMessageMethod != null) {
            try {
                // UnitySendMessage is static, so the receiver passed to invoke is null.
                _unitySendMessageMethod.invoke(null, gameObjectName, methodName, message);
            } catch (Exception e) {
                Log.i("IAPControlU3D", "could not find UnitySendMessage method: " + e.getMessage());
                return;
            }
        } else {
            Log.i("IAPControlU3D", "UnitySendMessage method is null!");
        }

        // This line is logged after a successful call and also when the method is null; only a
        // failed invoke returns before it.
        Log.i("IAPControlU3D", "UnitySendMessage: "+ gameObjectName +", "+ methodName +", "+ message);
    }
}
