// Stand-in for the payment SDK (cn.uc), a billing service that can't be had here: init always
// succeeds, exit asks in a plain dialog, activity events are logged.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

import java.util.HashMap;

public class UCGameSdk {
    private static final UCGameSdk sdk = new UCGameSdk();
    private final HashMap<Integer, Object> callbacks = new HashMap<Integer, Object>();

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    public void setCallback(int type, Object listener) {
        callbacks.put(type, listener);
    }

    @SuppressWarnings("unchecked")
    public void init(Activity activity, Bundle data) {
        ((UCCallbackListener<String>) callbacks.get(0)).callback(0, "init success");
    }

    public void exit(Activity activity, final UCCallbackListener<String> listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(10, "exit");
                    }
                })
                .setNegativeButton("Stay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(11, "stay");
                    }
                })
                .show();
    }

    public void lifeCycle(Activity activity, ActivityLifeCycle event) {
        Log.i("UCGameSdk", "lifeCycle: " + event);
    }
}
