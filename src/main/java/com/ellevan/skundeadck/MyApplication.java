/*
 * Static initializer registers PayControl as the payment control subclass when this class loads.
 */
package com.ellevan.skundeadck;

import com.ellevan.pay.PayApplication;

public class MyApplication extends PayApplication{
	static{
		PayControl.childClass = PayControl.class;
	}
}
