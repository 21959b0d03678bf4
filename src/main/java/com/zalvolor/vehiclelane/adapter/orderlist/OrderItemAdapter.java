/*
 * Lists orders with the customer name, phone, car type, creation date and time, and status, and
 * opens a screen for the tapped order. Each getView call inflates a new row, splits createTime
 * between the two time views, and attaches a DetailOnClickListener that holds the order id and
 * status. The listener picks its target by status: orders whose status is "全部付款" go to
 * UploadInvoiceActivity and all others go to OrderDetailActivity. Both targets receive "orderId"
 * and "status" extras.
 */
package com.zalvolor.vehiclelane.adapter.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.ui.UploadInvoiceActivity;
import com.zalvolor.vehiclelane.ui.orderdetail.OrderDetailActivity;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {

	/**
	 * Typed as Activity and used to start the target screens; unlike MessageAdapter, it is not
	 * finished on click.
	 */
	private Activity context;

	private LayoutInflater inflater;

	private List<OrderItem> arrayList;

	public OrderItemAdapter(Activity context, List<OrderItem> arrayList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {

		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {

		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public void addOrderItemList(List<OrderItem> orderItemList) {
		// Appends to the constructor's list; nothing redraws until notifyDataSetChanged is called.
		arrayList.addAll(orderItemList);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.orderlist_list_item, parent, false);

			TextView nameTv = (TextView)convertView.findViewById(R.id.orderlist_name_tv);
			TextView phoneTv = (TextView)convertView.findViewById(R.id.orderlist_phone_tv);
			TextView carTypeTv = (TextView)convertView.findViewById(R.id.orderlist_motorcycle_type_tv);
			TextView dateTv = (TextView)convertView.findViewById(R.id.orderlist_date_tv);
			TextView timeTv = (TextView)convertView.findViewById(R.id.orderlist_time_tv);
			TextView stateTv = (TextView)convertView.findViewById(R.id.orderlist_state_tv);

			OrderItem orderItem = arrayList.get(position);
			
			nameTv.setText(orderItem.getCustomerName());
			phoneTv.setText(orderItem.getCustomerMobile());
			carTypeTv.setText(orderItem.getCarType());
			// The createTime string is split at its space into the date and the time views.
			String[] createTime = orderItem.getCreateTime().split(" ");
			dateTv.setText(createTime[0]);
			// Taking the last element means "d t" gives date "d" and time "t", while a value with
			// no space shows the whole string in both views.
			timeTv.setText(createTime[createTime.length - 1]);
			stateTv.setText(orderItem.getStatus());

			convertView.setOnClickListener(new DetailOnClickListener(orderItem.getOrderId(),orderItem.getStatus()));

		return convertView;
	}

	class DetailOnClickListener implements View.OnClickListener {

		String orderId;
		String status;
		public DetailOnClickListener(String orderId,String status) {
			this.orderId = orderId;
			this.status = status;
		}

		@Override
		public void onClick(View v) {

			// The status must match this string exactly; any other value, including null, goes to
			// the detail screen.
			if("全部付款".equals(status)){
				Intent detailIntent = new Intent(context, UploadInvoiceActivity.class);
				detailIntent.putExtra("orderId", orderId);
				detailIntent.putExtra("status", status);
				context.startActivity(detailIntent);
			}else{
				Intent detailIntent = new Intent(context, OrderDetailActivity.class);
				detailIntent.putExtra("orderId", orderId);
				detailIntent.putExtra("status", status);
				context.startActivity(detailIntent);
			}
		}

	}

}
