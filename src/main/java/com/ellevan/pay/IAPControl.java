/*
 * Central payment controller that a concrete subclass completes: the subclass supplies the backend
 * through onCreatePay and the native* hooks that pass results on to the host. A purchase runs Pay,
 * then iPay.Pay, then the listener, then onPayFinished, then nativePayFinished. Payment results
 * and price info that arrive before Start are wrapped as Actions, queued, and replayed in order
 * when Start runs. For this to work, init must run before any deferred callback arrives, and Start
 * must run after it.
 */
package com.ellevan.pay;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class IAPControl{
    protected iPay pay = null;
    protected Activity act = null;
    /**
     * Shared instance. getInstance creates it lazily from childClass, and init replaces it with
     * whichever object is being initialized.
     */
    protected static IAPControl instance = null;
    private ArrayList<Action> actionArrayList;

    private boolean isStart = false;

    private boolean isDebugModel = false;
    /**
     * Concrete subclass that getInstance builds with its no-argument constructor. If it is unset
     * when getInstance first runs, the exception is caught and getInstance returns null.
     */
    public static Class<?> childClass;
    public IAPControl(){
        // The backend is created in the constructor, so onCreatePay runs before the subclass's own
        // field initializers and before init.
        pay = onCreatePay();
    }

    public static IAPControl getInstance(){
        if(instance == null){
            try {
                instance = (IAPControl) childClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return instance;
    }

    //这里可以做一些初始化括作
    public void init(Activity activity){
        setAct(activity);
        instance = this;
        // The deferral queue exists only from this point, so callbacks that may be deferred must
        // not arrive before init.
        actionArrayList = new ArrayList<Action>();
    }
    //以办调用这个为开始点
    public void Start(){
        isStart = true;
        // isStart is set first, so callbacks that arrive while the replay is running are forwarded
        // directly instead of being queued.
        runAction();

    }

    //支付入口
    public void Pay(final String idStr){
        // The listener relays the backend's result into onPayFinished, which either forwards it
        // now or defers it until Start.
        pay.Pay(idStr, new iPay.PayListen() {
            @Override
            public void PayFinished(final String id, final boolean isSuccess) {
                onPayFinished(id,isSuccess);
            }
        });
    }

    //显示退出页面
    public void showExitUI(){
        // The exit UI is posted to the activity's UI thread, so this method can be called from any
        // thread once act is set.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pay.showExitUI();
            }
        });
    }

    /**
     * Price strings keyed by SKU id. IAPControlU3D fills it with the map passed to
     * nativePriceInfo.
     */
    protected HashMap<String, String> skuInfo;
    //返回价钱信息
    public String queryPriceInfo(String key){
        // Returns an empty string, not null, when no price info has arrived yet or the key is
        // unknown.
        String retStr = "";
        if(skuInfo != null){
            if(skuInfo.containsKey(key)){
                retStr = skuInfo.get(key);
            }
        }
        return retStr;
    }



    public iPay getPay() {
        return pay;
    }

    public Activity getAct() {
        return act;
    }

    public void setAct(Activity act) {
        this.act = act;
    }

    public void setDebugModel(boolean debugModel){
        isDebugModel = debugModel;
    }

    public void showMsg(final String msg){
        // The toast is built on the UI thread of act, so showMsg works from callback threads but
        // needs init to have set act.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(act,msg,Toast.LENGTH_SHORT).show();
                Log.i("IAPControl","showMsg:"+msg);
            }
        });
    }

    //打印debug信息
    public void logMsg(final String msg){
        // When debug mode is off, the message is dropped with no log.
        if(isDebugModel){
            showMsg(msg);
        }
    }

    //支付回调
    public void onPayFinished(final String id,final boolean isSuccess){
        if(isStart) {
            nativePayFinished(id,isSuccess);
        }else{
            addAction(new Action() {
                @Override
                public void doAction() {
                    nativePayFinished(id,isSuccess);
                }
            });
        }
    }

    //价钱信息回调，未开始时先缓存
    public void onPriceInfo(final HashMap<String,String> info){
        if(isStart) {
            nativePriceInfo(info);
        }else{
            addAction(new Action() {
                @Override
                public void doAction() {
                    nativePriceInfo(info);
                }
            });
        }
    }

    public void onShowNativeExitUI(){
        nativeShowExitUI();
    }

    public void onExit(){
        nativeExit();
    }
    protected abstract iPay onCreatePay();

    //支付回调
    protected abstract void nativePayFinished(final String id,final boolean isSuccess);
    //返回价钱信息
    protected abstract void nativePriceInfo(final HashMap<String,String> info);

    protected abstract void nativeShowExitUI();

    protected abstract void nativeExit();


    protected void addAction(final Action action){
        actionArrayList.add(action);
    }

    /**
     * Actions run in the order they were added. The list is then cleared so each runs once, and a
     * second Start finds nothing to replay.
     */
    private void runAction(){
        for(Action action : actionArrayList){
            action.doAction();
        }
        actionArrayList.clear();
    }

    protected interface Action{
        public void doAction();
    }
}
