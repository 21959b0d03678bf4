/*
 * Builds the home screen: a header image and seven buttons, each opening the order list with its
 * own title and filters. initView gives every button an OrderOnClickListener bound to one
 * OperType. onClick turns that type into an Intent for OrderListActivity carrying a title, a
 * status and, for some types, a createTime. The root view swallows touches, so taps on empty space
 * do nothing.
 */
package com.zalvolor.vehiclelane.ui.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalvolor.utils.DateUtil;
import com.zalvolor.utils.ImageUtil;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.ui.orderlist.OrderListActivity;

/**
 * @descripton 首页
 */
public class IndexFragment extends Fragment{
	/**
	 * Host activity, captured in onCreateView and used as the Intent context and for loading the
	 * header image; it stays null until the view is first created.
	 */
	public Activity context;
	
	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
		//初始化context
		context = this.getActivity();
		
		//加载布局文件
		View view = inflater.inflate(R.layout.fragment_index, container, 
				false);
		
		//点击空白区域无效果
		view.setOnTouchListener(new DontSpillOnTouchListener());
		
		//初始化界面
		this.initView(view);
		return view;
	}
	
	// 初始化界面
	private void initView(View view){
		//侦听主菜单事件
		ImageView topHeadIv = (ImageView) view.findViewById(R.id.index_top_head_tv);
		// The header background is loaded through ImageUtil from a drawable resource, with the
		// host activity as context.
		topHeadIv.setBackgroundDrawable(ImageUtil.backgroundImage(context, R.drawable.index_top_head_icon));
		
		ImageButton matchingSuccessIb = (ImageButton) view.findViewById(R.id.index_matching_success_ib);
		// Each button gets its own listener instance holding one OperType, and that type alone
		// decides which list opens.
		matchingSuccessIb.setOnClickListener(new OrderOnClickListener(OperType.MATECHING_SUCCESS));
		ImageButton wholeOrderIb = (ImageButton) view.findViewById(R.id.zhongjian_index_whole_order_order_ib);
		wholeOrderIb.setOnClickListener(new OrderOnClickListener(OperType.WHOLE_ORDER_ORDER));
		ImageButton todayOrderIb = (ImageButton) view.findViewById(R.id.index_today_order_ib);
		todayOrderIb.setOnClickListener(new OrderOnClickListener(OperType.TODAY_ORDER));
		ImageButton wholeDaiAppointmentIb = (ImageButton) view.findViewById(R.id.index_whole_dai_appointment_ib);
		wholeDaiAppointmentIb.setOnClickListener(new OrderOnClickListener(OperType.WHOLE_DAI_APPOINTMENT));
		ImageButton finishIb = (ImageButton) view.findViewById(R.id.index_finish_ib);
		finishIb.setOnClickListener(new OrderOnClickListener(OperType.FINISH));
		ImageButton wholeYiAppointmentIb = (ImageButton) view.findViewById(R.id.index_whole_yi_appointment_ib);
		wholeYiAppointmentIb.setOnClickListener(new OrderOnClickListener(OperType.WHOLE_YI_APPOINTMENT));
		ImageButton matchingFailIb = (ImageButton) view.findViewById(R.id.index_matching_fail_ib);
		matchingFailIb.setOnClickListener(new OrderOnClickListener(OperType.MATECHING_FAIL));
	}
	
	// 不传播事件，点击空白区域无效果
	class DontSpillOnTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true marks every touch that reaches the root view as handled, so it is not
			// passed on further.
			return true;
		}
	}
	
	// 订单操作事件
	class OrderOnClickListener implements OnClickListener{
		/**
		 * Set once at construction and never changed, so a given listener always opens the same
		 * list.
		 */
		OperType operType;
		
		public OrderOnClickListener(OperType operType){
			this.operType = operType;
		}
		
		@Override
		public void onClick(View v) {
			// Extras differ by case. For TODAY_ORDER, status is an empty string and createTime is
			// today's date from DateUtil.getDateNow(). WHOLE_ORDER_ORDER sends both as empty
			// strings. MATECHING_SUCCESS sends its status with today's date. FINISH, the two
			// appointment types and MATECHING_FAIL send only title and status, leaving createTime
			// absent.
			switch (this.operType){
			case MATECHING_SUCCESS: //核销成功
				Intent intent = new Intent(IndexFragment.this.context, OrderListActivity.class);
				intent.putExtra("title", "核销成功列表");
				intent.putExtra("status", "核销成功");
				intent.putExtra("createTime", DateUtil.getDateNow());
				IndexFragment.this.startActivity(intent);
				break;
			case WHOLE_ORDER_ORDER: //全部订单
				intent = new Intent(IndexFragment.this.context, OrderListActivity.class);
				intent.putExtra("title", "全部订单");
				intent.putExtra("status", "");
				intent.putExtra("createTime", "");
				IndexFragment.this.startActivity(intent);
				break;
			case TODAY_ORDER: //今日订单
				intent = new Intent(IndexFragment.this.context, OrderListActivity.class);
				intent.putExtra("title", "今日订单");
				intent.putExtra("status", "");
				intent.putExtra("createTime", DateUtil.getDateNow());
				IndexFragment.this.startActivity(intent);
				break;
			case WHOLE_DAI_APPOINTMENT: //全部待预约
				intent = new Intent(IndexFragment.this.context, OrderListActivity.class);
				intent.putExtra("title", "全部待预约订单");
				intent.putExtra("status", "待预约");
				IndexFragment.this.startActivity(intent);
				break;
			case FINISH: //已完成
				intent = new Intent(IndexFragment.this.context, OrderListActivity.class);
				intent.putExtra("title", "已完成列表");
				intent.putExtra("status", "已完成");
				IndexFragment.this.startActivity(intent);
				break;
			case WHOLE_YI_APPOINTMENT: //全部已预约
				intent = new Intent(IndexFragment.this.context, OrderListActivity.class);
				intent.putExtra("title", "全部已预约订单");
				intent.putExtra("status", "已预约");
				IndexFragment.this.startActivity(intent);
				break;	
			case MATECHING_FAIL: //核销失败
				intent = new Intent(IndexFragment.this.context, OrderListActivity.class);
				intent.putExtra("title", "核销失败列表");
				intent.putExtra("status", "核销失败");
				IndexFragment.this.startActivity(intent);
				break;			
			}
		}
	}
	
	// 订单操作类型
	private enum OperType{
		/**
		 * One constant per home button; the switch in onClick handles all seven.
		 */
		MATECHING_SUCCESS,
		WHOLE_ORDER_ORDER,
		TODAY_ORDER,
		WHOLE_DAI_APPOINTMENT,
		FINISH,
		WHOLE_YI_APPOINTMENT,
		MATECHING_FAIL
	}
}
