/*
 * Shows one order's details and the actions allowed for its status. The order id and status arrive
 * as intent extras. The status decides which action buttons appear and what each one opens. The id
 * is posted to the order-detail URL, and the JSON reply is split into two lists: customer and
 * dealer rows, and order rows. Each action button opens another screen with the same order id and
 * then closes this one. The log button and the customer-service text open their targets without
 * closing it.
 */
package com.zalvolor.vehiclelane.ui.orderdetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvolor.platform.companent.listview.SpreadListView;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.adapter.orderdetail.OrderDetailItem;
import com.zalvolor.vehiclelane.adapter.orderdetail.OrderDetailItemAdapter;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.ui.ConfirmationAppointmentActivity;
import com.zalvolor.vehiclelane.ui.HaveMentionCarActivity;
import com.zalvolor.vehiclelane.ui.MakeAnAppointmentActivity;
import com.zalvolor.vehiclelane.ui.PayFullAmountActivity;
import com.zalvolor.vehiclelane.ui.RefundActivity;
import com.zalvolor.vehiclelane.ui.UploadInvoiceActivity;
import com.zalvolor.vehiclelane.ui.orderlog.OrderLogActivity;
import com.zalvolor.vehiclelane.ui.payment.PaymentActivity;
import com.zalvolor.vehiclelane.ui.reservationprocessing.ReservationProcessingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends Activity {
	
	/**
	 * Set once from the intent and read by every listener and by the reply handler, which also
	 * shows it as the order number row.
	 */
	private String orderId;
	
	private SpreadListView distributorSLv;
	private SpreadListView orderInfoSLv;
	private Button leftBtn;
	private Button rightBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail);
		
		this.orderId = this.getIntent().getStringExtra("orderId");
		// This status only drives the buttons; the status row shown in the list comes from the
		// server reply instead.
		String status = this.getIntent().getStringExtra("status");
		
		ReturnBackToolView.showCommonBottomTool(this, this.getWindow().getDecorView());
		
		this.distributorSLv = (SpreadListView)this.findViewById(R.id.orderdetail_distributor_slv);
		this.orderInfoSLv = (SpreadListView)this.findViewById(R.id.orderdetail_orderinfo_slv);
		this.leftBtn = (Button)this.findViewById(R.id.order_detail_oper_left_btn);
		this.rightBtn = (Button)this.findViewById(R.id.order_detail_oper_right_btn);
		Button logBtn = (Button)this.findViewById(R.id.order_detail_log_btn);
		TextView customServiceTv = (TextView)this.findViewById(R.id.common_top_customer_service_tv);
		customServiceTv.setOnClickListener(new CustomOnClickListener());
		logBtn.setOnClickListener(new OrderLogOnClickListener());
		
		// Buttons are set from the intent status straight away, before the reply arrives, so they
		// do not depend on the request succeeding.
		this.changeBtnText(status);
		this.initData(orderId);
	}
	
	private void initData(String orderId) {
		Map<String, Object> mapParam = new HashMap<String, Object>();
		mapParam.put("OrderID", orderId);
		
		VolleyManage.getInstance().methodPost(this, "加载中...", Constant.ORDER_DETAIL_URL, mapParam, new OrderVolleyReal());
	}
	
	class OrderVolleyReal implements VolleyInterface {

		@Override
		public void gainData(VolleyBean volleyBean) {
			// When the request fails, nothing is built and neither list receives an adapter.
			if(volleyBean.isSuccess()) {
				JSONObject parObj = JSON.parseObject(volleyBean.getContent());
				
				List<OrderDetailItem> itemList = new ArrayList<OrderDetailItem>();
				// Each row pairs a label with the JSON key it is read from, stored as execuFun,
				// and rows appear in the order they are added. fastjson's getString returns null
				// for a missing key, so an absent field gives a row with null content rather than
				// an error.
				OrderDetailItem item = new OrderDetailItem();
				item.setOperName("客户名称");
				item.setExecuFun("CustomerName");
				item.setContent(parObj.getString("CustomerName"));
				itemList.add(item);
				
				OrderDetailItem item1= new OrderDetailItem();
				item1.setOperName("客户电话");
				item1.setExecuFun("CustomerMobile");
				item1.setContent(parObj.getString("CustomerMobile"));
				itemList.add(item1);
				
				OrderDetailItem item2= new OrderDetailItem();
				item2.setOperName("省份");
				item2.setExecuFun("CustomerProvince");
				item2.setContent(parObj.getString("CustomerProvince"));
				itemList.add(item2);
				
				OrderDetailItem item3= new OrderDetailItem();
				item3.setOperName("城市");
				item3.setExecuFun("CustomerCity");
				item3.setContent(parObj.getString("CustomerCity"));
				itemList.add(item3);
				
				OrderDetailItem item4= new OrderDetailItem();
				item4.setOperName("客户地址");
				item4.setExecuFun("CustomerAddress");
				item4.setContent(parObj.getString("CustomerAddress"));
				itemList.add(item4);
				
				OrderDetailItem item5= new OrderDetailItem();
				item5.setOperName("经销商");
				item5.setExecuFun("dealer");
				item5.setContent(parObj.getString("dealer"));
				itemList.add(item5);
				
				OrderDetailItem item6= new OrderDetailItem();
				item6.setOperName("电商平台");
				item6.setExecuFun("SiteSource");
				item6.setContent(parObj.getString("SiteSource"));
				itemList.add(item6);
				
				OrderDetailItemAdapter distributorAdapter = new OrderDetailItemAdapter(OrderDetailActivity.this, itemList);
				distributorSLv.setAdapter(distributorAdapter);
				
				
				List<OrderDetailItem> orderItemList = new ArrayList<OrderDetailItem>();
				OrderDetailItem orderNumberItem = new OrderDetailItem();
				orderNumberItem.setOperName("订单编号");
				orderNumberItem.setExecuFun("OrderId");
				// The order number row takes the id from the intent extra, not from the reply.
				orderNumberItem.setContent(orderId);
				orderItemList.add(orderNumberItem);
				
				OrderDetailItem orderItem = new OrderDetailItem();
				orderItem.setOperName("车型");
				orderItem.setExecuFun("CarType");
				orderItem.setContent(parObj.getString("CarType"));
				orderItemList.add(orderItem);
				
				OrderDetailItem orderItem1 = new OrderDetailItem();
				orderItem1.setOperName("下单时间");
				orderItem1.setExecuFun("CreateTime");
				orderItem1.setContent(parObj.getString("CreateTime"));
				orderItemList.add(orderItem1);
				
				OrderDetailItem orderItem2 = new OrderDetailItem();
				orderItem2.setOperName("最新处理时间");
				orderItem2.setExecuFun("UpdateTime");
				orderItem2.setContent(parObj.getString("UpdateTime"));
				orderItemList.add(orderItem2);
				
				OrderDetailItem orderItem3 = new OrderDetailItem();
				orderItem3.setOperName("状态");
				orderItem3.setExecuFun("Status");
				// For three statuses the key is replaced by a tag and a date is attached: 已预约
				// takes ReservationDate, while 已提车 and 已付全款 both take GetCarDate. Any other status
				// keeps the Status key and has no extra information. The literals differ, so at
				// most one branch applies.
				String status = parObj.getString("Status");
				if("已预约".equals(status)) {
					orderItem3.setExecuFun("yiyuyue");
					orderItem3.setExtendInformation(parObj.getString("ReservationDate"));
				}
				if("已提车".equals(status)) {
					orderItem3.setExecuFun("yitiche");
					orderItem3.setExtendInformation(parObj.getString("GetCarDate"));
				}
				if("已付全款".equals(status)) {
					orderItem3.setExecuFun("yifuquankuan");
					orderItem3.setExtendInformation(parObj.getString("GetCarDate"));
				}
				// The row content is the raw status string from the reply, read again here,
				// whatever tag was chosen above.
				orderItem3.setContent(parObj.getString("Status"));
				orderItemList.add(orderItem3);
				
				OrderDetailItem orderItem4 = new OrderDetailItem();
				orderItem4.setOperName("属性");
				orderItem4.setExecuFun("Attribute");
				orderItem4.setContent(parObj.getString("Attribute"));
				orderItemList.add(orderItem4);
				
				OrderDetailItem orderItem5 = new OrderDetailItem();
				orderItem5.setOperName("金额");
				orderItem5.setExecuFun("PayAmount");
				orderItem5.setContent(parObj.getString("PayAmount"));
				orderItemList.add(orderItem5);
				
				OrderDetailItemAdapter orderInfoAdapter = new OrderDetailItemAdapter(OrderDetailActivity.this, orderItemList);
				orderInfoSLv.setAdapter(orderInfoAdapter);
			}
		}
		
	}
	
	/**
	 * 	根据订单状态设置显示按钮文字
	 * @param status
	 */
	private void changeBtnText(String status) {
		//初始时隐藏
		this.leftBtn.setVisibility(View.GONE);
		// Each status literal below is distinct, so at most one block runs. A null or unlisted
		// status leaves both buttons hidden, because equals is called on the literal.
		this.rightBtn.setVisibility(View.GONE);
		
		//待预约
		if("待预约".equals(status)) {
			this.leftBtn.setVisibility(View.VISIBLE);
			this.leftBtn.setText("预约");
			// The char passed to OperOnClickListener selects the screen to open: here 'Y' opens
			// MakeAnAppointmentActivity and 'Q' opens ConfirmationAppointmentActivity.
			this.leftBtn.setOnClickListener(new OperOnClickListener('Y'));
			this.rightBtn.setVisibility(View.VISIBLE);
			this.rightBtn.setText("错误返回");
			this.rightBtn.setOnClickListener(new OperOnClickListener('Q'));
		}
		
		//已预约
		if("已预约".equals(status)) {
			this.leftBtn.setVisibility(View.VISIBLE);
			this.leftBtn.setText("已提车");
			// 'T' opens HaveMentionCarActivity and 'R' opens ReservationProcessingActivity.
			this.leftBtn.setOnClickListener(new OperOnClickListener('T'));
			this.rightBtn.setVisibility(View.VISIBLE);
			this.rightBtn.setText("未提车");
			this.rightBtn.setOnClickListener(new OperOnClickListener('R'));
		}
		
		
		//已付全款
		if("已付全款".equals(status)) {
			this.leftBtn.setVisibility(View.VISIBLE);
			this.leftBtn.setText("提车");
			// Same 'T' target as the reserved state; 'H' opens RefundActivity.
			this.leftBtn.setOnClickListener(new OperOnClickListener('T'));
			this.rightBtn.setVisibility(View.VISIBLE);
			this.rightBtn.setText("退款");
			this.rightBtn.setOnClickListener(new OperOnClickListener('H'));
		}
		
		
		//部分付款
		if("部份付款".equals(status)) {
			this.leftBtn.setVisibility(View.VISIBLE);
			this.leftBtn.setText("付全款");
			// 'A' opens PayFullAmountActivity, and the refund button uses the same 'H' as the
			// fully paid state.
			this.leftBtn.setOnClickListener(new OperOnClickListener('A'));
			
			this.rightBtn.setVisibility(View.VISIBLE);
			this.rightBtn.setText("退款");
			this.rightBtn.setOnClickListener(new OperOnClickListener('H'));
		}
		
		if("已提车".equals(status)) {
			// Only the left button is used in this state; the right one stays hidden from the
			// reset at the top of the method.
			this.leftBtn.setVisibility(View.VISIBLE);
			this.leftBtn.setText("上传发票");
			this.leftBtn.setOnClickListener(new OperOnClickListener('S'));
		}
	}
	
	/**
	 * 	按钮点击事件
	 *
	 */
	class OperOnClickListener implements OnClickListener {
		/**
		 * Fixed at construction and used to pick the branch in onClick. A char with no matching
		 * case makes the click do nothing.
		 */
		char operType;
		
		public OperOnClickListener(char operType) {
			this.operType = operType;
		}

		@Override
		public void onClick(View view) {
			// Every branch passes the same order id and finishes this activity after starting the
			// next one, so pressing back from that screen does not return here.
			switch(this.operType) {
			case 'A': 
				Intent operIntent = new Intent(OrderDetailActivity.this, PayFullAmountActivity.class);
				operIntent.putExtra("orderId", orderId);
				OrderDetailActivity.this.startActivity(operIntent);
				OrderDetailActivity.this.finish();
				break;
			case 'F': 
				// operIntent is declared in case 'A'. The whole switch body is one scope, so each
				// later case reuses the name and assigns it before use.
				operIntent = new Intent(OrderDetailActivity.this, PaymentActivity.class);
				operIntent.putExtra("orderId", orderId);
				OrderDetailActivity.this.startActivity(operIntent);
				OrderDetailActivity.this.finish();
				break;
			case 'T': 
				operIntent = new Intent(OrderDetailActivity.this, HaveMentionCarActivity.class);
				operIntent.putExtra("orderId", orderId);
				OrderDetailActivity.this.startActivity(operIntent);
				OrderDetailActivity.this.finish();
				break;
			case 'H': 
				operIntent = new Intent(OrderDetailActivity.this, RefundActivity.class);
				operIntent.putExtra("orderId", orderId);
				OrderDetailActivity.this.startActivity(operIntent);
				OrderDetailActivity.this.finish();
				break;
			case 'Y': 
				operIntent = new Intent(OrderDetailActivity.this, MakeAnAppointmentActivity.class);
				operIntent.putExtra("orderId", orderId);
				OrderDetailActivity.this.startActivity(operIntent);
				OrderDetailActivity.this.finish();
				break;
			case 'Q': 
				operIntent = new Intent(OrderDetailActivity.this, ConfirmationAppointmentActivity.class);
				operIntent.putExtra("orderId", orderId);
				OrderDetailActivity.this.startActivity(operIntent);
				OrderDetailActivity.this.finish();
				break;
			case 'R': 
				operIntent = new Intent(OrderDetailActivity.this, ReservationProcessingActivity.class);
				operIntent.putExtra("orderId", orderId);
				OrderDetailActivity.this.startActivity(operIntent);
				OrderDetailActivity.this.finish();
				break;
			case 'S': 
				operIntent = new Intent(OrderDetailActivity.this, UploadInvoiceActivity.class);
				operIntent.putExtra("orderId", orderId);
				OrderDetailActivity.this.startActivity(operIntent);
				OrderDetailActivity.this.finish();
				break;
			}
		}
		
	}
	/**
	 * 	订单日志监听事件
	 *
	 */
	class OrderLogOnClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			// Unlike the action buttons, this one leaves the detail screen open beneath the log
			// screen.
			Intent intent = new Intent(OrderDetailActivity.this, OrderLogActivity.class);
			intent.putExtra("orderId", orderId);
			OrderDetailActivity.this.startActivity(intent);
		}
		
	}
	
	/**
	 * 	客服电话点击事件
	 *
	 */
	class CustomOnClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			// ACTION_CALL places the call directly instead of opening the dialer, and it needs the
			// CALL_PHONE permission to be granted.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "10086"));
			OrderDetailActivity.this.startActivity(intent);
		}
		
	}
}
