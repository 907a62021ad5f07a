/*
 * Runs PayActivity's creation steps first, then fills the whole window with a UnityPlayer view
 * built on this activity.
 */
package com.ellevan.skundeadck;

import android.os.Bundle;

import com.ellevan.pay.PayActivity;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends PayActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new UnityPlayer(this));
	}
}
