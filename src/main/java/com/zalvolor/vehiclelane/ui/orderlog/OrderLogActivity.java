/*
 * Shows the status-change log of a single order. onCreate reads the orderId extra and POSTs it as
 * OrderID to ORDER_LOGGING_URL. The callback turns each element of the returned JSON array into an
 * OrderLogItem holding who made the update, when, the old and new status and a remark. It then
 * sets a new OrderLogAdapter on the list.
 */
package com.zalvolor.vehiclelane.ui.orderlog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.adapter.orderlog.OrderLogAdapter;
import com.zalvolor.vehiclelane.adapter.orderlog.OrderLogItem;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 台账日志
 * 
 */
public class OrderLogActivity extends Activity {

	// ListView 台账日志
	private ListView orderLogLv;

	// 当前用户信息
	private UserInfo userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_log);
		ReturnBackToolView.showCommonBottomTool(this, this.getWindow()
				.getDecorView());

		// If the starting intent has no orderId extra, null is put as OrderID.
		String orderId = this.getIntent().getStringExtra("orderId");

		userInfo = UserCache.getInstance().getUser(this);
		// The list is looked up before the request is sent because the callback sets its adapter.
		orderLogLv = (ListView) this.findViewById(R.id.order_log_order_lv);
		Map<String, Object> mapParam = new HashMap<String, Object>();
		mapParam.put("OrderID", orderId);
		VolleyManage
				.getInstance()
				.methodPost(this, "加载中...",
						Constant.ORDER_LOGGING_URL, mapParam,
						new LogVolleyReal());

	}

	// 回调函数
	class LogVolleyReal implements VolleyInterface {
		public void gainData(VolleyBean bean) {
			// On failure nothing happens and the list stays empty.
			if (bean.isSuccess()) {
				JSONArray parAry = JSON.parseArray(bean.getContent());
				int count = parAry.size();
				List<OrderLogItem> logItemList = new ArrayList<OrderLogItem>();
				for (int i = 0; i < count; i++) {
					OrderLogItem logItem = new OrderLogItem();
					JSONObject childObj = parAry.getJSONObject(i);
					logItem.setOrderId(childObj.getString("OrderID"));
					logItem.setUpdateUserName(childObj
							.getString("UpdateUserName"));
					logItem.setUpdateTime(childObj.getString("UpdateTime"));
					logItem.setOldStatus(childObj.getString("OldStatus"));
					logItem.setNewStatus(childObj.getString("NewStatus"));
					logItem.setRemark(childObj.getString("Remark"));
					logItemList.add(logItem);
				}
				// A new adapter is built from the full response each time, replacing any earlier
				// one.
				OrderLogAdapter logAdapter = new OrderLogAdapter(OrderLogActivity.this, logItemList);
				orderLogLv.setAdapter(logAdapter);
			}
		}
	}
}
