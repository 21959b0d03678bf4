/*
 * Reacts to a push broadcast by reading the order id and status from its extra JSON and opening
 * that order's detail screen.
 */
package com.zalvolor.vehiclelane.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvolor.vehiclelane.ui.orderdetail.OrderDetailActivity;

public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		// A parsing or launch failure inside this block is dropped, and no screen opens.
		try {
			JSONObject parObj = JSON.parseObject(extras);
			String orderId = parObj.getString("OrderID");
			String status = parObj.getString("Status");
			Intent detailIntent = new Intent(context, OrderDetailActivity.class);
			detailIntent.putExtra("orderId", orderId);
			detailIntent.putExtra("status", status);
			// A receiver's Context is not an Activity, so starting an activity from it needs the
			// new-task flag.
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(detailIntent);
		} catch (Exception e) {
		}
	}
}
