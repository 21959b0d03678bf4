/*
 * Collects a full-payment entry for an order and submits it. onCreateView reads the user from the
 * cache and the orderId fragment argument, inflates the form and wires its listeners. Submitting
 * checks the amount and pickup date, then builds a parameter map with the order, the user, a fixed
 * Status of "全部付款" (full payment), the test-drive flag and an optional coupon and remark. It POSTs
 * that map to ORDER_PAY_ALL_UPDATE_URL. On success the host activity is finished; otherwise the
 * server message is shown in a toast.
 */
package com.zalvolor.vehiclelane.ui.payment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalvolor.platform.companent.datetime.YearMonthDayDialog;
import com.zalvolor.platform.companent.datetime.YearMonthDayInterface;
import com.zalvolor.utils.DateUtil;
import com.zalvolor.utils.StringUtil;
import com.zalvolor.utils.ToastUtil;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 全部付款
 * 
 */
public class FragmentFullPayment extends Fragment {
	
	/**
	 * Host activity, used for the user cache, toasts, the date dialog and finishing after a
	 * successful payment.
	 */
	private Activity context;
	
	// 当前用户信息
	private UserInfo userInfo;
	
	// 订单号
	private String orderId;
	
	// 是否试乘试驾
	private boolean whetherDriver = true;
	
	//年月日对话框
	private YearMonthDayDialog yearMonthDayDialog=null;
	
	// 试乘试驾开关
	private ToggleButton driverTBtn;
	
	// 实际付款金额
	private EditText payAmoutEt;

	//优惠项目
	private EditText couponEt;

	//备注
	private EditText remarkEt;

	//提车日期
	private EditText dateEt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context=this.getActivity();
		userInfo=UserCache.getInstance().getUser(context);
		// Requires arguments that carry "orderId"; getArguments returns null when none were set,
		// and this line would then fail.
		orderId=this.getArguments().getString("orderId");
		View view=inflater.inflate(R.layout.fragment_full_pay, container,false);
		//拦截触摸事件，防止穿透到下层
        view.setOnTouchListener(new DontSpillOnTouchListener());
        //提交按钮
        Button submitBtn=(Button) view.findViewById(R.id.full_pay_submit_btn);
        submitBtn.setOnClickListener(new PayOnClickListener());
        //试乘试驾
        driverTBtn=(ToggleButton) view.findViewById(R.id.full_pay_drive_tbtn);
        driverTBtn.setOnCheckedChangeListener(new DriverCheckedChangelistener());
        //实际付款金额
        payAmoutEt=(EditText) view.findViewById(R.id.pay_full_pay_amout_et);
        //优惠项目
        couponEt=(EditText) view.findViewById(R.id.full_pay_coupon_et);
        //备注
        remarkEt=(EditText) view.findViewById(R.id.full_pay_remark_et);
        //提车日期
        dateEt=(EditText) view.findViewById(R.id.full_pay_date_et);
        //点击选择日期
        dateEt.setOnClickListener(new SelectDateOnClicklistener());
        
		return view;
	}


	/**
	 * 拦截触摸事件，防止穿透到下层
	 */
    class DontSpillOnTouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch on the fragment's root, so taps do not reach
            // views underneath.
            return true;
        }
    }
    
    
    /*
     * 网络访问回调
     */
    class PayVolleyReal implements VolleyInterface{
		@Override
		public void gainData(VolleyBean bean) {
			if(bean.isSuccess()){
				ToastUtil.TextToast(context, "付款成功", Toast.LENGTH_SHORT);
				// Finishing the host activity closes the payment screen once the server reports
				// success.
				context.finish();
			}else {
				ToastUtil.TextToast(context, bean.getMessage(), Toast.LENGTH_SHORT);
			}
		}
    }
    

    
    /*
     * 支付事件
     */
    class PayOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			//参数数据
			Map<String, Object> mapParam=new HashMap<String, Object>();
			//支付总金额
			String payAmout=payAmoutEt.getText().toString();
			
			//金额格式判断
			if(StringUtil.isEmpty(payAmout)){
				// An empty amount aborts silently, with no toast.
				return;
			}
			// Any leading zero is rejected, so "0.5" and "012" both fail here.
			if(payAmout.startsWith("0")){
				ToastUtil.TextToast(context, "输入的金额不符合要求", Toast.LENGTH_SHORT);
				return ;
			}
			
			
			// A whole amount gets a ".00" suffix, e.g. "1200" becomes "1200.00"; "1200.5" is sent as typed.
			mapParam.put("PayAmout", payAmout.contains(".") ? payAmout : payAmout+".00");
			//提车时间
			String date=dateEt.getText().toString();
			//时间格式判断
			if(StringUtil.isEmpty(date)){
				// The date is required and is checked only after the amount has passed.
				ToastUtil.TextToast(context, "请选择提出时间", Toast.LENGTH_SHORT);
				return ;
			}
			mapParam.put("GetCarDate", date);
			
			//放入参数
			mapParam.put("OrderID", orderId);
			mapParam.put("UserID", userInfo.getUserId());
			mapParam.put("UserName", userInfo.getUserName());
			mapParam.put("Status", "全部付款");
			// Sent as "true" or "false"; the flag starts true and changes only when the toggle
			// fires its change listener.
			mapParam.put("IsTestDrive", String.valueOf(whetherDriver));
			
			String coupon=couponEt.getText().toString();
			// The Coupon and Remark keys are left out entirely when their fields are empty.
			if(StringUtil.isNotEmpty(coupon)){
				mapParam.put("Coupon", coupon);
			}
			String remark=remarkEt.getText().toString();
			if(StringUtil.isNotEmpty(remark)){
				mapParam.put("Remark", remark);
			}
			
			
			//付款信息
			VolleyManage.getInstance().methodPost(context, "处理中...", 
					Constant.ORDER_PAY_ALL_UPDATE_URL, mapParam, new PayVolleyReal());
		}
    	
    }

    
  //试乘试驾事件
  	class DriverCheckedChangelistener implements CompoundButton.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				whetherDriver=true;
			}else{
				whetherDriver=false;
			}
			
		}
  	}
  	
  	
    
    /*
     * 日期选择回调函数
     */
    class YearMonthDateReal implements YearMonthDayInterface{
		@Override
		public void selectYearMonthDay(long time) {
			// The dialog is dismissed before the picked time is formatted as a date without time
			// and written into the field.
			yearMonthDayDialog.dismiss();
			String date=DateUtil.getDateNoTime(time);
			dateEt.setText(date);
		}
    }
    
    
    /*
     * 提车日期
     */
    class SelectDateOnClicklistener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// A new dialog is created on each click and kept in the field so the callback can
			// dismiss it.
			yearMonthDayDialog=new YearMonthDayDialog(context,new YearMonthDateReal());
			yearMonthDayDialog.show();
		}
    	
    }
}
