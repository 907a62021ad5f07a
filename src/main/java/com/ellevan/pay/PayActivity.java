/*
 * Activity that forwards every lifecycle callback to the current controller's payment backend;
 * Pay9you relays these to the game SDK. Each forward goes through IAPControl.getInstance(), so the
 * controller must be obtainable before this activity is created, or the calls fail.
 */
package com.ellevan.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAPControl.getInstance().getPay().onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IAPControl.getInstance().getPay().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IAPControl.getInstance().getPay().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IAPControl.getInstance().getPay().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IAPControl.getInstance().getPay().onNewIntent(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        IAPControl.getInstance().getPay().onRestart(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IAPControl.getInstance().getPay().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        IAPControl.getInstance().getPay().onStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The backend sees the result before the superclass handles it.
        IAPControl.getInstance().getPay().onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
