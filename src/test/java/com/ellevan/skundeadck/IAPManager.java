/*
 * Plays the game's side of one session, driven by system properties. It launches MainActivity,
 * takes debug mode from the debug property, then calls init and Start. For each id in the pay
 * property it prints the queried price, pays, and prints any new toast. It then answers the exit
 * dialog as the exit property says and ends the activity. All log output goes to the console, so
 * the messages sent to the game and the SDK's activity events show up alongside the printed lines.
 */
package com.ellevan.skundeadck;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.ellevan.pay.IAPControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game's C# IAPManager, since Unity can't run here:
 * mvn -q test -Dtest=IAPManager -Dpay=jade9,jade120,nosuch -Ddebug=true -Dexit=yes
 */
@RunWith(RobolectricTestRunner.class)
public class IAPManager {
	@Test
	public void play() {
		// Without this, the UnityPlayer messages and the lifeCycle events would stay in ShadowLog
		// and never be printed.
		ShadowLog.stream = System.out;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

		IAPControl control = IAPControl.getInstance();
		control.setDebugModel(Boolean.parseBoolean(System.getProperty("debug", "false")));
		control.init(MainActivity.instance);
		control.Start();

		for (String id : System.getProperty("pay", "jade9").split(",")) {
			System.out.println("queryPriceInfo(" + id + ") = " + control.queryPriceInfo(id));
			// Counting toasts before paying stops a toast left from an earlier id from being
			// reported again as this id's toast.
			int toasts = ShadowToast.shownToastCount();
			control.Pay(id);
			// Runs any work that Pay posted to the main looper before the toast count is checked.
			idle();
			System.out.println("toast: " + (ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : "(none)"));
		}

		control.showExitUI();
		idle();
		// Any value other than "yes" cancels; with no property set, the dialog is confirmed.
		boolean yes = "yes".equals(System.getProperty("exit", "yes"));
		System.out.println("exit dialog: " + (yes ? "confirm" : "cancel"));
		((AlertDialog) ShadowAlertDialog.getLatestDialog())
				.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();

		// Ending the activity prints the last PAUSE, STOP and DESTROY events.
		controller.pause().stop().destroy();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
