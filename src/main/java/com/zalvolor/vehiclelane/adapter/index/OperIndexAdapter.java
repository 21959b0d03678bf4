/*
 * Binds a list of OperIndex entries to rows that show an icon and a name, and turns a click on a
 * row into starting an activity. getView reuses a recycled row when it is given one, fills it from
 * the entry at that position, and attaches an OperOnClickListener that holds that entry's letter
 * code. The listener switches on that code to build the Intent. Adding an operation therefore
 * means adding both an OperIndex with a new code and a matching case here.
 */
package com.zalvolor.vehiclelane.adapter.index;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.ui.AboutUsActivity;
import com.zalvolor.vehiclelane.ui.FeedBackActivity;
import com.zalvolor.vehiclelane.ui.QRCodeActivity;
import com.zalvolor.vehiclelane.ui.modifypwd.ModifyPasswordActivity;
import com.zalvolor.vehiclelane.ui.myinfomation.MyInfomationActivity;

import java.util.List;

/**
 * 首页操作项目
 */
public class OperIndexAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * The caller's list is kept by reference, so the caller's own changes show once
	 * notifyDataSetChanged triggers a redraw.
	 */
	private List<OperIndex> operIndexList;
	
	public OperIndexAdapter(Context context, List<OperIndex> operIndexList) {
		this.context = context;
		this.operIndexList = operIndexList;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		
		return operIndexList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return operIndexList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup view) {
		if(convertView == null){
			// Because the parent is null, the layout_ attributes on the item layout's root are not
			// applied.
			convertView = layoutInflater.inflate(R.layout.index_lisiview_item, null);
			
		}
		
		ImageView operImageIv = (ImageView)convertView.findViewById(R.id.index_oper_resid_tv);
		TextView operNameTv = (TextView)convertView.findViewById(R.id.index_item_oper_name_tv);
		
		OperIndex info = operIndexList.get(position);
		
		operImageIv.setImageResource(info.getOperResId());
		operNameTv.setText(info.getOperName());
		
		// A new listener is set on every bind and replaces the one a recycled row carried, so a
		// reused row always opens its current entry's screen.
		convertView.setOnClickListener(new OperOnClickListener(info.getOperChar()));
		
		return convertView;
	}

	class OperOnClickListener implements View.OnClickListener{
		/** M：修改密码 W：微信 P：支付宝 F：反馈 A：关于我们 I：查看信息**/
		char oper;
		
		public OperOnClickListener(char oper) {
			this.oper = oper;
		}
		@Override
		public void onClick(View v) {
			Intent intent ;
			switch (oper) {
			case 'M'://修改密码
				intent = new Intent(context, ModifyPasswordActivity.class);
				context.startActivity(intent);
				break;
			case 'W'://微信
				intent = new Intent(context, QRCodeActivity.class);
				// 'W' and 'P' both open QRCodeActivity and differ only in the "qrcode" extra.
				intent.putExtra("qrcode", "weixin");
				context.startActivity(intent);
				break;
			case 'P'://支付宝
				intent = new Intent(context, QRCodeActivity.class);
				intent.putExtra("qrcode", "zhifubao");
				context.startActivity(intent);
				break;
			case 'F'://反馈
				intent = new Intent(context, FeedBackActivity.class);
				context.startActivity(intent);
				break;
			case 'A'://关于我们
				intent = new Intent(context, AboutUsActivity.class);
				context.startActivity(intent);
				break;
			case 'I'://查看信息
				intent = new Intent(context, MyInfomationActivity.class);
				context.startActivity(intent);
				break;
			// Codes with no case, including an unset char, make the click do nothing.
			default:
				break;
			}
		}
	}
}
