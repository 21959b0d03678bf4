/*
 * Renders OrderDetailItem lines with an operator name, the content and a tip view, and changes the
 * look according to each item's execuFun. getView builds a new row on each call, applies the
 * execuFun branches, and then sets the name and content. A "CustomerMobile" item also gets a click
 * listener that starts a phone call to the number held in its content.
 */
package com.zalvolor.vehiclelane.adapter.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvolor.vehiclelane.R;

import java.util.List;

public class OrderDetailItemAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<OrderDetailItem> arrayList;

	public OrderDetailItemAdapter(Context context, List<OrderDetailItem> arrayList) {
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

	/**
	 * Appends to the constructor's list; the caller must call notifyDataSetChanged for the new
	 * rows to appear.
	 */
	public void addOrderDetailItemList(List<OrderDetailItem> orderDetailItemList) {
		arrayList.addAll(orderDetailItemList);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// Because each call builds a fresh row, the red tip and click listener set for one
			// item never stay on a row that is later used for another item.
			convertView = inflater.inflate(R.layout.order_detail_list_item, parent, false);

			TextView operTv = (TextView)convertView.findViewById(R.id.orderdetail_oper_tv);
			TextView contentTv = (TextView)convertView.findViewById(R.id.orderdetail_content_tv);
			TextView tipTv = (TextView)convertView.findViewById(R.id.orderdetail_tip_tv);


			OrderDetailItem item = arrayList.get(position);
			
			// "yiyuyue", "yifuquankuan" and "yitiche" put extendInformation into the tip view in red.
			// Other values leave the tip as the layout defines it.
			if("yiyuyue".equals(item.getExecuFun())){
				tipTv.setText(item.getExtendInformation());
				tipTv.setTextColor(context.getResources().getColor(R.color.red));
			}
			
			if("yifuquankuan".equals(item.getExecuFun()) || "yitiche".equals(item.getExecuFun())){
				tipTv.setTextColor(context.getResources().getColor(R.color.red));
				tipTv.setText(item.getExtendInformation());
			}
			// The content is tinted with the header color here, and the whole row, not just the
			// number, becomes the tap target.
			if("CustomerMobile".equals(item.getExecuFun())){
				contentTv.setTextColor(context.getResources().getColor(R.color.common_head_bg_color));
				convertView.setOnClickListener(new PhoneOnClicklistener(item));
			}
			
			operTv.setText(item.getOperName());
			contentTv.setText(item.getContent());
		return convertView;
	}

	class PhoneOnClicklistener implements View.OnClickListener{
		
		OrderDetailItem item;
		
		public PhoneOnClicklistener(OrderDetailItem item) {
			this.item = item;
		}
		@Override
		public void onClick(View v) {
			
			if("CustomerMobile".equals(item.getExecuFun())){
				// ACTION_CALL dials at once instead of opening the dialer and needs the CALL_PHONE
				// permission; content "12345" becomes the URI "tel:12345".
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+item.getContent()));
				context.startActivity(intent);
			}
		}
		
	}
}
