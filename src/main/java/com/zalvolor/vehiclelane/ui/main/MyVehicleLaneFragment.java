/*
 * Builds the account tab: a login panel, or the logged-in user's name with a logout link, plus a
 * fixed menu of six account actions. onCreateView inflates the layout and keeps the three views
 * whose visibility depends on login state. onStart reads the cached user each time the fragment
 * starts and shows one state or the other, so returning from LoginActivity refreshes the tab.
 * Logout clears UserCache, switches the views to the logged-out state at once and opens the login
 * screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvolor.platform.companent.listview.CornerListView;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.adapter.index.OperIndex;
import com.zalvolor.vehiclelane.adapter.index.OperIndexAdapter;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;
import com.zalvolor.vehiclelane.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @descripton My车道
 * 
 */
public class MyVehicleLaneFragment extends Fragment {
	/**
	 * Host activity, set in onCreateView and used for the cache, the adapter and Intents; onStart
	 * can rely on it because onCreateView runs before onStart.
	 */
	public Activity context;

	private RelativeLayout operLoginRegisterRl; // 登录注冊事件
	/**
	 * Shows the cached user name, and is visible only while a user id is cached.
	 */
	private TextView nameTv;
	private TextView exitTv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 初始化context
		context = this.getActivity();

		// 加载布局文件
		View view = inflater.inflate(R.layout.fragment_my_vehicle_lane,
				container, false);

		// 控制不传播事件
		view.setOnTouchListener(new DontSpillOnTouchListener());

		this.operLoginRegisterRl = (RelativeLayout) view
				.findViewById(R.id.my_vehicle_event_rl);
		this.nameTv = (TextView) view.findViewById(R.id.my_vehicle_name_tv);
		this.exitTv = (TextView) view.findViewById(R.id.my_vehicle_exit_tv);

		this.initView(view);
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		UserInfo userInfo = UserCache.getInstance().getUser(context);
		// An empty cached user id means logged out: the login panel shows and the name and logout
		// views are hidden. Otherwise it is the reverse, with the name filled in.
		if ("".equals(userInfo.getUserId())) {
			this.operLoginRegisterRl.setVisibility(View.VISIBLE);
			this.nameTv.setVisibility(View.GONE);
			this.exitTv.setVisibility(View.GONE);
		} else {
			this.operLoginRegisterRl.setVisibility(View.GONE);
			this.nameTv.setVisibility(View.VISIBLE);
			this.exitTv.setVisibility(View.VISIBLE);
			
			this.nameTv.setText(userInfo.getUserName());
			this.exitTv.setText("注销");
			// A new logout listener is attached on every start while logged in, replacing the
			// earlier one because a view holds a single click listener.
			this.exitTv.setOnClickListener(new ExitOnClickListener());
		}
	}

	// 初始化界面
	private void initView(View view) {
		TextView loginTv = (TextView) view.findViewById(R.id.my_vehicle_login_tv);
		// The login link only opens LoginActivity; the state shown here updates when this
		// fragment's onStart runs again on return.
		loginTv.setOnClickListener(new LoginOnClickListener());
		
		CornerListView operLv = (CornerListView) view.findViewById(R.id.index_oper_clv);
		List<OperIndex> operIndexList = new ArrayList<OperIndex>();
		
		// Each menu entry pairs a one-letter code with an icon and a label; six entries are added,
		// in the order M, A, F, I, P, W.
		OperIndex pass = new OperIndex();
		pass.setOperChar('M');
		pass.setOperResId(R.drawable.modify_pwd_icon);
		pass.setOperName("修改密码");
		operIndexList.add(pass);
		OperIndex about = new OperIndex();
		about.setOperChar('A');
		about.setOperResId(R.drawable.about_vehiclelane_icon);
		about.setOperName("关于车道");
		operIndexList.add(about);
		OperIndex feedback = new OperIndex();
		feedback.setOperChar('F');
		feedback.setOperResId(R.drawable.feedbook_icon);
		feedback.setOperName("信息反馈");
		operIndexList.add(feedback);
		OperIndex myInfo = new OperIndex();
		myInfo.setOperChar('I');
		myInfo.setOperResId(R.drawable.my_message_icon);
		myInfo.setOperName("我的信息");
		operIndexList.add(myInfo);
		OperIndex payInfo = new OperIndex();
		payInfo.setOperChar('P');
		payInfo.setOperResId(R.drawable.my_zhifubao_icon);
		payInfo.setOperName("我的支付宝二维码");
		operIndexList.add(payInfo);
		OperIndex weixinInfo = new OperIndex();
		weixinInfo.setOperChar('W');
		weixinInfo.setOperResId(R.drawable.my_weixin_icon);
		weixinInfo.setOperName("我的微信二维码");
		operIndexList.add(weixinInfo);
		
		final OperIndexAdapter operIndexAdapter = new OperIndexAdapter(context, operIndexList);
		operLv.setAdapter(operIndexAdapter);
		
		operLv.deferNotifyDataSetChanged();
	}
	
	// 不传播事件，点击空白区域无效果
	class DontSpillOnTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Consumes every touch that reaches the root view, so taps on empty space have no
			// effect.
			return true;
		}
	}
	
	// 登录事件
	class LoginOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MyVehicleLaneFragment.this.context,LoginActivity.class);
			MyVehicleLaneFragment.this.startActivity(intent);
		}
	}
	
	// 注销事件
	class ExitOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The cache is cleared and the views are switched to the logged-out state right away,
			// before the login screen opens on top.
			UserCache.getInstance().clearCache(MyVehicleLaneFragment.this.context);
			MyVehicleLaneFragment.this.operLoginRegisterRl.setVisibility(View.VISIBLE);
			MyVehicleLaneFragment.this.nameTv.setVisibility(View.GONE);
			MyVehicleLaneFragment.this.exitTv.setVisibility(View.GONE);
			Intent intent = new Intent(MyVehicleLaneFragment.this.context,LoginActivity.class);
			MyVehicleLaneFragment.this.startActivity(intent);
		}
	}
	
}
