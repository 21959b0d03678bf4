/*
 * Lists orders for the current user, fetched by a POST to ORDER_LIST_URL and shown in a ListView.
 * onCreate reads the title, status and createTime from the starting intent. onResume drops the
 * adapter and reloads, so each return to the screen fetches again. Two tabs reload with a chosen
 * sort key. The filter screen, started with request code 200, returns fields that are stored and
 * sent in a nested Condition object on the next load. The network callback parses the response
 * array into OrderItem rows and hands them to refreshOrderData.
 */
package com.zalvolor.vehiclelane.ui.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolor.utils.StringUtil;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.adapter.orderlist.OrderItem;
import com.zalvolor.vehiclelane.adapter.orderlist.OrderItemAdapter;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;
import com.zalvolor.vehiclelane.ui.screeningcondition.ScreeningConditionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 台账列表模块
 * 
 */
public class OrderListActivity extends Activity {

	// ListView
	private ListView orderLv;
	// Adapter
	private OrderItemAdapter orderItemAdapter = null;
	// Bar
	private TextView orderTimeTv, updateTimeTv;
	// 状态
	private String status;
	/**
	 * Holds the status from the starting intent and feeds the top-level Status parameter; unlike
	 * status, it is never replaced by filter results.
	 */
	private String currState;
	// 时间
	private String createTime = "CreateTime";
	// 业务员
	private String userName = null;
	// 手机号码
	private String customerMobile = null;
	// 订单编号
	private String orderID = null;
	// 车型
	private String carType = null;
	// 创建起始时间
	private String beginCreateTime = null;
	// 创建结束时间
	private String endCreateTime = null;

	// 当前用户信息
	private UserInfo userInfo;

	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list);
		ReturnBackToolView.showCommonBottomTool(this, this.getWindow()
				.getDecorView());// 加载返回通用操作工具
		userInfo = UserCache.getInstance().getUser(this);// 加载当前用户缓存信息
		initView();// 初始化按钮
		// 接收上个界面传递过来的标题
		Intent intent = this.getIntent();
		String title = intent.getStringExtra("title");
		// 根据不同的传入状态加载不同的数据
		status = intent.getStringExtra("status");
		currState = status;
		// Replaces the default "CreateTime"; without a createTime extra this becomes null and is
		// put into the request map as is.
		createTime = intent.getStringExtra("createTime");

		TextView titleTv = (TextView) this
				.findViewById(R.id.common_top_title_tv);
		titleTv.setText(title);

		TextView screenTv = (TextView) this
				.findViewById(R.id.common_top_screening_tv);
		screenTv.setOnClickListener(new ScreenOnClickListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		orderItemAdapter = null;
		// A null sort key means every resume reloads sorted by UpdateTime, whichever tab was last
		// chosen; nulling the adapter first makes the response replace the list instead of
		// appending to it.
		initOrderData(status, createTime, null);
	}

	// 初始化菜单事件
	private void initView() {
		orderTimeTv = (TextView) this.findViewById(R.id.orderlist_order_time_tv);
		updateTimeTv = (TextView) this
				.findViewById(R.id.orderlist_update_time_tv);
		orderTimeTv.setOnClickListener(new MenuOnClickListener('S'));
		updateTimeTv.setOnClickListener(new MenuOnClickListener('T'));

		// 获取ListView控件
		orderLv = (ListView) this.findViewById(R.id.order_list_order_lv);
	}

	/*
	 * 加载台账数据
	 */
	private void initOrderData(String status, String createTime, String sortBy) {
		// 初始化Map
		Map<String, Object> mapParam = new HashMap<String, Object>();
		// 用户ID
		mapParam.put("UserID", userInfo.getUserId());
		// 台账类型
		if (StringUtil.isNotEmpty(currState)) {
			// Top-level Status comes from currState, while the Condition Status below comes from
			// the status argument, which may hold a filter result.
			mapParam.put("Status", currState);
		}
		// 时间
		mapParam.put("CreateTime", createTime);
		// A null or empty sort key falls back to UpdateTime.
		if (StringUtil.isNotEmpty(sortBy)) {
			mapParam.put("SortBy", sortBy);
		} else {
			mapParam.put("SortBy", "UpdateTime");
		}
		// 条件参数
		JSONObject paramObj = new JSONObject();
		// 业务员
		if (StringUtil.isNotEmpty(userName)) {
			paramObj.put("UserName", userName);
		}
		// 状态
		if (StringUtil.isNotEmpty(status)) {
			// "所有订单" (all orders) means no status filter, so it is left out of Condition; "所有车型"
			// (all car types) below is handled the same way for car type.
			if (!"所有订单".equals(status)) {
				paramObj.put("Status", status);
			}
		}
		// 手机号码
		if (StringUtil.isNotEmpty(customerMobile)) {
			paramObj.put("CustomerMobile", customerMobile);
		}
		// 订单号
		if (StringUtil.isNotEmpty(orderID)) {
			paramObj.put("OrderID", orderID);
		}
		// 车型
		if (StringUtil.isNotEmpty(carType)) {
			if (!"所有车型".equals(carType)) {
				paramObj.put("CarType", carType);
			}
		}
		// 开始创建时间
		if (StringUtil.isNotEmpty(beginCreateTime)) {
			paramObj.put("BeginCreateTime", beginCreateTime);
		}
		// 结束创建时间
		if (StringUtil.isNotEmpty(endCreateTime)) {
			paramObj.put("EndCreateTime", endCreateTime);
		}
		// 传入的参数
		mapParam.put("Condition", paramObj);
		// 获取台账数据
		VolleyManage.getInstance().methodPost(this, "加载中...",
				Constant.ORDER_LIST_URL, mapParam,
				new OrderVolleyReal());
	}

	// 刷新数据
	private void refreshOrderData(List<OrderItem> orderItems) {
		// Each load path sets the adapter to null first, so a response normally builds a new
		// adapter that replaces the list; if an adapter is still present, the rows are appended to
		// it instead.
		if (orderItemAdapter == null) {
			orderItemAdapter = new OrderItemAdapter(OrderListActivity.this,
					orderItems);
			orderLv.setAdapter(orderItemAdapter);
		} else {
			orderItemAdapter.addOrderItemList(orderItems);
			orderItemAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置点击菜单的状态
	 * 
	 * @param index
	 *            设置index项为选中状态
	 */
	@SuppressWarnings("deprecation")
	private void setTabSelection(int index) {
		// 每次选中之前先清楚上次的选中状态
		orderTimeTv.setBackgroundResource(R.drawable.common_tab_left_nor);
		// Both tabs are reset to their normal look before the chosen one is highlighted, so only
		// one appears selected.
		updateTimeTv.setBackgroundResource(R.drawable.common_tab_right_nor);
		orderTimeTv.setTextColor(getResources().getColor(
				R.color.common_oper_tv_color));
		updateTimeTv.setTextColor(getResources().getColor(
				R.color.common_oper_tv_color));

		switch (index) {
		case 0:
			// 按照创建时间排序
			orderTimeTv.setTextColor(getResources()
					.getColor(R.color.white));
			orderTimeTv
					.setBackgroundResource(R.drawable.common_tab_left_press);
			// Nulled so the re-sorted result replaces the current rows rather than being appended.
			orderItemAdapter = null;
			initOrderData(status, createTime, "CreateTime");
			break;

		case 1:
			// 按照更新时间排序
			updateTimeTv.setTextColor(getResources().getColor(
					R.color.white));
			updateTimeTv
					.setBackgroundResource(R.drawable.common_tab_center_press);
			orderItemAdapter = null;
			initOrderData(status, createTime, "UpdateTime");
			break;

		// Any other index leaves both tabs unhighlighted and starts no reload.
		default:
			break;
		}
	}
	
	
	/*
	 * 筛选回调
	 * (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 200 matches the request code used to start the filter screen; a cancelled screen leaves
		// the filters unchanged.
		if(requestCode==200 && resultCode==Activity.RESULT_OK){
			//获取返回的参数
			userName=data.getStringExtra("UserName");
			// Overwrites the intent's status, so later loads send this value inside Condition; a
			// missing extra becomes null and that condition is dropped.
			status=data.getStringExtra("Status");
			customerMobile=data.getStringExtra("CustomerMobile");
			orderID=data.getStringExtra("OrderID");
			carType=data.getStringExtra("CarType");
			beginCreateTime=data.getStringExtra("BeginCreateTime");
			// No request is sent here; the reload comes from onResume, which Android calls after
			// onActivityResult when the activity comes back.
			endCreateTime=data.getStringExtra("EndCreateTime");
			//刷新数据
			orderItemAdapter=null;
		}
	}
	
	
	// 菜单切换监听
	class MenuOnClickListener implements View.OnClickListener {

		char type; // 类型

		MenuOnClickListener(char type) {
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			// 'S' selects the create-time tab (index 0) and 'T' the update-time tab (index 1); any
			// other char does nothing.
			switch (type) {
			case 'S':
				setTabSelection(0);
				break;
			case 'T':
				setTabSelection(1);
				break;
			default:
				break;
			}

		}

	}

	// 台账数据访问回调函数
	class OrderVolleyReal implements VolleyInterface {
		public void gainData(VolleyBean bean) {
			// A failed response is ignored and the current rows stay as they are; an empty array
			// gives an empty list.
			if (bean.isSuccess()) {
				JSONArray parAry = JSON.parseArray(bean.getContent());
				int count = parAry.size();
				List<OrderItem> orderItemList = new ArrayList<OrderItem>();
				// Each array element becomes one OrderItem built from six keys, kept in response
				// order.
				for (int i = 0; i < count; i++) {
					OrderItem item = new OrderItem();
					JSONObject childObj = parAry.getJSONObject(i);
					item.setOrderId(childObj.getString("OrderID"));
					item.setCustomerName(childObj.getString("CustomerName"));
					item.setCustomerMobile(childObj.getString("CustomerMobile"));
					item.setCarType(childObj.getString("CarType"));
					item.setCreateTime(childObj.getString("CreateTime"));
					item.setStatus(childObj.getString("Status"));
					orderItemList.add(item);
				}
				refreshOrderData(orderItemList);
			}
		}
	}
	
	
	/*
	 * 筛选事件
	 */
	class ScreenOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent screenIntent = new Intent(OrderListActivity.this, ScreeningConditionActivity.class);
			// 200 is the request code that onActivityResult checks for.
			startActivityForResult(screenIntent, 200);
		}

	}
}
