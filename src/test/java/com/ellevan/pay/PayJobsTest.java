/*
 * Robolectric tests that launch MainActivity, drive IAPControl through the calls the game makes,
 * and check what reaches the game, the SDK and the user. Each test starts from launch, which
 * clears the shared IAPControl and runs the activity through create, start and resume. The game
 * helper then calls getInstance, setDebugModel, init and, optionally, Start, in that order.
 * Results are read back from the log: the UnityPlayer tag holds every message to the IAPManager
 * game object in the order sent, the UCGameSdk tag holds each activity event, and ShadowToast
 * records toasts. Nested shadows swap in a paid purchase or a failed SDK init for single tests.
 */
package com.ellevan.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import com.ellevan.pay.lib9you.Pay9you;
import com.ellevan.skundeadck.MainActivity;
import com.ellevan.skundeadck.MyApplication;
import com.ellevan.skundeadck.PayControl;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    /**
     * Kept so a test can drive further activity events after setup.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void launch() {
        // Cleared before the activity is built, so no control from an earlier test carries its
        // started state or debug flag into this one.
        IAPControl.instance = null;
        // setup() runs create, start and resume, which is why every lifeCycle() list begins
        // CREATE, START, RESUME.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The game's own calls: getInstance, init with MainActivity.instance, optionally Start. */
    private IAPControl game(boolean debug, boolean start) {
        IAPControl control = IAPControl.getInstance();
        control.setDebugModel(debug);
        control.init(MainActivity.instance);
        // Tests pass false here when they need to see what is held back until Start is called.
        if (start) {
            control.Start();
        }
        return control;
    }

    /** What the IAPManager game object received, as the Unity stand-in reports it. */
    private static List<String> sent() {
        List<String> messages = new ArrayList<String>();
        // Entries keep their logging order, so get(0) is always the first message the game
        // received and get(1) the second.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> lifeCycle() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
            // Turns "lifeCycle: LIFE_ON_CREATE" into "CREATE", so the expected lists stay short.
            events.add(item.msg.replace("lifeCycle: LIFE_ON_", ""));
        }
        return events;
    }

    @Test
    public void appStartsWithUnityPlayerAndPay9you() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(IAPControl.getInstance() instanceof PayControl);
        assertTrue(IAPControl.getInstance().getPay() instanceof Pay9you);
        ViewGroup content = MainActivity.instance.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // The three events come from the setup() call in launch, each reported exactly once.
        assertEquals(Arrays.asList("CREATE", "START", "RESUME"), lifeCycle());
    }

    @Test
    public void pricesReachGameOnlyAfterStart() {
        IAPControl control = game(false, false);
        // init alone sends the game nothing; the price list waits for Start.
        assertEquals(0, sent().size());
        control.Start();
        String message = sent().get(0);
        assertTrue(message, message.startsWith("IAPManager.nativePriceInfo("));
        // The prefix "IAPManager.nativePriceInfo(" is 27 characters long, so substring(27, length
        // - 1) strips it and the closing parenthesis. For example, "...(jade9:2元;...)" becomes
        // "jade9:2元;...", which splits on ";" into the five id:price entries.
        List<String> entries = Arrays.asList(message.substring(27, message.length() - 1).split(";"));
        assertEquals(5, entries.size());
        assertTrue(entries.contains("jade9:2元"));
    }

    @Test
    public void queryPriceInfoGivesPriceOrEmpty() {
        IAPControl control = game(false, true);
        // An unknown id gives an empty string, not null.
        assertEquals("2元", control.queryPriceInfo("jade9"));
        assertEquals("", control.queryPriceInfo("nosuch"));
    }

    @Test
    public void unpaidPurchaseAnswersFalseAndToastsSdkMessage() {
        game(false, true).Pay("jade9");
        // Index 1 because index 0 is the price list sent by Start; the result is written as
        // id;true or id;false.
        assertEquals("IAPManager.nativePayFinished(jade9;false)", sent().get(1));
        // The toast is the SDK's error message shown word for word. The SDKCore shown here builds
        // that message from the intent's product_name and order_amount extras, so this also checks
        // what the pay code puts in the intent.
        assertEquals("not paid: 曲玉x9 2元", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Replaces SDKCore.pay for one test so that every order reports success through onSuccessful.
     */
    @Implements(SDKCore.class)
    public static class PaidSDKCore {
        @Implementation
        public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
            // The pay code must treat any onSuccessful answer as paid, since the test expects
            // true.
            listener.onSuccessful(0, new Response(101));
        }
    }

    @Test
    @Config(shadows = PaidSDKCore.class)
    public void paidPurchaseAnswersTrue() {
        game(false, true).Pay("jade9");
        assertEquals("IAPManager.nativePayFinished(jade9;true)", sent().get(1));
    }

    @Test
    public void unknownIdAnswersFalseAndToastsOnlyInDebug() {
        game(false, true).Pay("nosuch");
        assertEquals("IAPManager.nativePayFinished(nosuch;false)", sent().get(1));
        // Null proves that no toast was shown at all, neither by Start nor by the refused
        // purchase, while debug mode is off.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Debug is switched on the same shared instance, so the second Pay runs with everything
        // else unchanged.
        IAPControl.getInstance().setDebugModel(true);
        IAPControl.getInstance().Pay("nosuch");
        assertEquals("sku info is null! ID:nosuch", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payResultBeforeStartWaitsForStart() {
        IAPControl control = game(false, false);
        control.Pay("jade9");
        // A result that arrives before Start is held back, not dropped.
        assertEquals(0, sent().size());
        control.Start();
        // After Start, the held result follows the price list, at index 1.
        assertEquals("IAPManager.nativePayFinished(jade9;false)", sent().get(1));
    }

    @Implements(UCGameSdk.class)
    public static class FailingInitSdk {
        /**
         * Holds the listener registered for type 0, which init later calls.
         */
        private static Object initListener;

        @Implementation
        protected void setCallback(int type, Object listener) {
            // Only type 0 is kept; listeners of other types are ignored.
            if (type == 0) {
                initListener = listener;
            }
        }

        /**
         * Reports failure, code -1 with "no network", to the type-0 listener instead of success.
         */
        @Implementation
        @SuppressWarnings("unchecked")
        protected void init(Activity activity, Bundle data) {
            ((UCCallbackListener<String>) initListener).callback(-1, "no network");
        }
    }

    @Test
    @Config(shadows = FailingInitSdk.class)
    public void failedInitShowsInDebugAndRefusesPay() {
        game(true, true).Pay("jade9");
        // A failed init makes Pay refuse with this toast; debug is on here.
        assertEquals("sdk init fail!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("init fail:no network"));
        // The pay result is the only message sent: a failed init also keeps Start from sending the
        // price list.
        assertEquals(Arrays.asList("IAPManager.nativePayFinished(jade9;false)"), sent());
    }

    private static void answerExit(int button) {
        // Idling first lets a dialog posted to the main looper appear before its button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idling again runs any work the click's callback posted, before the test reads the log.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitDialogConfirmSendsExitCancelSendsNothing() {
        IAPControl control = game(false, true);
        control.showExitUI();
        answerExit(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling adds nothing; the one entry is still the price list from Start.
        assertEquals(1, sent().size());
        control.showExitUI();
        answerExit(AlertDialog.BUTTON_POSITIVE);
        // Confirming sends nativeExit right after the price list.
        assertEquals("IAPManager.nativeExit()", sent().get(1));
    }

    @Test
    public void showNativeExitUIReachesGame() {
        game(false, true).onShowNativeExitUI();
        assertEquals("IAPManager.nativeShowExitUI()", sent().get(1));
    }

    @Test
    public void everyActivityEventReachesSdkAsItself() {
        // Each event must reach the SDK once and in order; the restart is followed by START and
        // RESUME, just as Android does.
        controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("CREATE", "START", "RESUME", "NEW_INTENT", "PAUSE", "STOP",
                "RESTART", "START", "RESUME", "PAUSE", "STOP", "DESTROY"), lifeCycle());
    }
}
