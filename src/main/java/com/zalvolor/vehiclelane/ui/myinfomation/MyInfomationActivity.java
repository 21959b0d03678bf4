/*
 * Shows the user's message list in a pull-to-refresh list. onCreate requests the first batch. Each
 * reply passes through MyInfomationController, which turns the content into Message objects. The
 * first non-null list builds the adapter, and later lists are appended to it. The start field
 * counts the messages received so far and is passed to initVolleyData when a pull-up load asks for
 * more.
 */
package com.zalvolor.vehiclelane.ui.myinfomation;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshBase;
import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshBase.Mode;
import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshListView;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.adapter.myinfomation.Message;
import com.zalvolor.vehiclelane.adapter.myinfomation.MessageAdapter;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.controller.MyInfomationController;
import com.zalvolor.vehiclelane.db.cache.UserCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInfomationActivity extends Activity {
	PullToRefreshListView messagePtrLv;
	
	/**
	 * Running total of messages received, grown by each reply list's size: a first batch of 10 and
	 * then a batch of 5 give 15.
	 */
	private int start = 0;
	/**
	 * Null until the first non-null reply. Whether it is null decides if a reply builds a new list
	 * or extends the existing one.
	 */
	private MessageAdapter messageAdapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_infomation);
		
		ReturnBackToolView.showCommonBottomTool(this, this.getWindow().getDecorView());
		
		this.messagePtrLv = (PullToRefreshListView)this.findViewById(R.id.my_info_message_ptrlv);
		this.messagePtrLv.setMode(Mode.DISABLED);
		this.messagePtrLv.setOnRefreshListener(new LoadPullData());
		
		this.messagePtrLv.setOnFocusChangeListener(null);
		this.messagePtrLv.setOnHierarchyChangeListener(null);
		
		
		this.initVolleyData(this.start);
	}
	
	/**
	 * 	Volley请求消息列表
	 */
	private void initVolleyData(int start) {
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("UserID", UserCache.getInstance().getUser(MyInfomationActivity.this).getUserId());
		VolleyManage.getInstance().methodPost(MyInfomationActivity.this, null, Constant.MESSAGE_MY_MESSAGE_URL, params, new InfomationVolleyReal());
	}
	/**
	 * 	Volley请求数据处理类
	 */
	class InfomationVolleyReal implements VolleyInterface {

		@Override
		public void gainData(VolleyBean volleyBean) {
			// A null list from the controller leaves the adapter, the list view and start
			// unchanged.
			List<Message> messageList = MyInfomationController.getInstance(MyInfomationActivity.this).handleVolleyMessageTask(volleyBean.getContent());
			
			if(messageList != null) {
				start = start + messageList.size();
				
				if(messageAdapter == null) {
					initAdapterData(messageList);
				}else {
					refreshData(messageList);
				}
			}
		}
		
	}
	
	/**
	 * 	设置MessageAdapter数据
	 * @param messageList
	 */
	private void initAdapterData(List<Message> messageList) {
		this.messageAdapter = new MessageAdapter(MyInfomationActivity.this, messageList);
		this.messagePtrLv.setAdapter(this.messageAdapter);
	}
	
	/**
	 * 	刷新ListView
	 * @param messageList
	 */
	private void refreshData(List<Message> messageList) {
		// Appends to the messages already shown rather than replacing them, then tells the list to
		// redraw and ends the pull-up loading state.
		this.messageAdapter.addMessageList(messageList);
		this.messageAdapter.notifyDataSetChanged();
		this.messagePtrLv.onRefreshComplete();
	}
	
	/**
	 * 	上拉加载内部类
	 */
	class LoadPullData implements OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {}

		/**
		 * Pull-down does nothing. Pull-up asks for the next batch using the current count.
		 */
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			initVolleyData(start);
		}
		
	}
	
}
