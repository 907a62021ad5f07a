/*
 * Unity player activity that logs a start line once created and keeps itself in a static field.
 */
package com.ellevan.skundeadck;

import android.os.Bundle;

public class MainActivity extends UnityPlayerActivity {
	public static MainActivity instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 System.out.println("ZZZ_Start!!!");
		instance = this;
	}
}
