/*
 * Payment control that supplies a Pay9you backend and, on init, registers five purchasable items
 * with it.
 */
package com.ellevan.skundeadck;

import android.app.Activity;

import com.ellevan.pay.IAPControlU3D;
import com.ellevan.pay.iPay;
import com.ellevan.pay.lib9you.Pay9you;
import com.ellevan.pay.lib9you.SkuInfo;

import java.util.HashMap;

public class PayControl extends IAPControlU3D {

	@Override
	protected iPay onCreatePay() {
		
		// 9you
		return new Pay9you(this);
		
	}

	@Override
	public void init(Activity context) {
		super.init(context);
		// The cast relies on onCreatePay having produced a Pay9you.
		Pay9you pay = (Pay9you)this.pay;
		String[] m_prices={"2","3","4","9","17"};
		String[] m_itemsName={"曲玉x9","曲玉x16","曲玉x36","曲玉x60","曲玉x120"};
		String[] m_payIds={"jade9","jade16","jade36","jade60","jade120"};
		HashMap<String,SkuInfo> m_skuinfo = new HashMap<String, SkuInfo>();
		// The arrays are parallel by index; for example, i=0 maps id jade9 to name 曲玉x9 with price
		// 2.
		for(int i=0;i<m_itemsName.length;i++)
		{
			SkuInfo skuInfo = new SkuInfo();
			skuInfo.productName = m_itemsName[i];
			skuInfo.price = m_prices[i];
			
			m_skuinfo.put(m_payIds[i], skuInfo);
		}
		
		// 9you
		pay.init(context, context.getString(R.string.app_name), m_skuinfo, true);
		
	}
}
