/*
 * Turns the server's JSON message list into Message objects, through one process-wide instance
 * created on first request.
 */
package com.zalvolor.vehiclelane.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolor.vehiclelane.adapter.myinfomation.Message;

import java.util.ArrayList;
import java.util.List;

public class MyInfomationController {

	/**
	 * 上下文
	 */
	private Context appContext;
	
	private static MyInfomationController instance = null;
	
	/**
	 * The first caller's Context is kept for the life of the process; contexts passed on later
	 * calls are ignored.
	 */
	public static synchronized MyInfomationController getInstance(Context context){
		if(null == instance)
		{
			instance = new MyInfomationController(context);
		}
		return instance;
	}
	
	public MyInfomationController(Context appContext) {
		this.appContext = appContext;
	}
	
	/**
	 * 解析我的消息
	 * 
	 * @param json_message 消息json
	 * @return
	 */
	public List<Message> handleVolleyMessageTask(String json_message){
		List<Message> list = null;
		try {
			list = new ArrayList<Message>();
			JSONArray parAry = JSON.parseArray(json_message);
			int count = parAry.size();
			Message message;
			for(int i = 0;i < count; i++){
				JSONObject childObj = parAry.getJSONObject(i);
				message = new Message();
				message.setContent(childObj.getString("Content"));
				message.setOrderID(childObj.getString("OrderID"));
				message.setCreateTime(childObj.getString("CreateTime"));
				message.setStatus(childObj.getString("Status"));
				list.add(message);
			}
		} catch (Exception e) {
			// An exception while parsing yields null instead of a partial list, so null means
			// failure, while an input of [] yields an empty list.
			list = null;
		}
		return list;
	}
}
