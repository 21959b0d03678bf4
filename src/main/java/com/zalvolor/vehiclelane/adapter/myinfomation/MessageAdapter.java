/*
 * Shows each Message's content as a list row. Tapping a row opens OrderDetailActivity for that
 * message's order id and status, then finishes the hosting Activity. Rows are inflated afresh for
 * every position, and addMessageList appends more messages to the same backing list.
 */
package com.zalvolor.vehiclelane.adapter.myinfomation;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.ui.orderdetail.OrderDetailActivity;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	/**
	 * This is an Activity rather than a Context because the click handler calls finish on it.
	 */
	private Activity context;

	private LayoutInflater inflater;

	private List<Message> arrayList;

	public MessageAdapter(Activity context, List<Message> arrayList) {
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

	public void addMessageList(List<Message> messageList) {
		// Appends to the list given to the constructor; the view shows the new rows only after
		// notifyDataSetChanged is called.
		arrayList.addAll(messageList);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so each call builds a new row and nothing set for another
			// position can carry over.
			convertView = inflater.inflate(R.layout.my_infomation_list_item, parent, false);

			TextView contentTv = (TextView)convertView.findViewById(R.id.my_info_content_tv);

			Message message = arrayList.get(position);
			contentTv.setText(message.getContent());

			convertView.setOnClickListener(new DetailOnClickListener(message));

		return convertView;
	}

	class DetailOnClickListener implements View.OnClickListener {

		Message message;
		public DetailOnClickListener(Message message) {
			this.message = message;
		}

		@Override
		public void onClick(View v) {

			Intent detailIntent = new Intent(context, OrderDetailActivity.class);
			detailIntent.putExtra("orderId", message.getOrderID());
			detailIntent.putExtra("status", message.getStatus());
			context.startActivity(detailIntent);
			// Finishing after startActivity removes the message list from the back stack, so going
			// back from the detail screen skips it.
			context.finish();
		}

	}

}
