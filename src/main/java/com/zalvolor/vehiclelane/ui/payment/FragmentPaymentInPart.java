/*
 * Shows a partial-payment form for one order and posts it to the server. onCreateView reads the
 * order id from the fragment arguments and the cached user, inflates the form and wires the
 * listeners. The toggle listener keeps whetherDriver in step with the test-drive switch. The
 * submit listener checks the amount, builds the request map and posts it through VolleyManage.
 * PayPartVolleyReal then shows a toast and, on success, finishes the host activity.
 */
package com.zalvolor.vehiclelane.ui.payment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
 * 付款－部分付款界面
 * 
 * @category FragmentPaymentInPart
 * 
 */
public class FragmentPaymentInPart extends Fragment
{
    private ToggleButton driverTBtn;//是否试驾

    private EditText payAmoutEt;//付款金额
    private EditText couponEt;//代金券号码
    private EditText remarkEt;//备注

    private YearMonthDayDialog yearMonthDayDialog = null;

    /**
     * Starts true and is changed only by DriverCheckedChangelistener, so a submit made before the
     * switch is touched sends true.
     */
    private boolean whetherDriver = true;

    private Activity context;
    private UserInfo userInfo;

    private String orderId;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.context = getActivity();
        // getArguments() must be non-null and hold an "orderId" entry; PaymentActivity sets both
        // when it creates this fragment.
        this.orderId = getArguments().getString("orderId");
        // The user is read once per view creation; submit takes the id and name sent with every
        // request from it.
        this.userInfo = UserCache.getInstance().getUser(context);

        View view = inflater.inflate(R.layout.fragment_pay_in_part, container, false);
        // Returning true consumes every touch that reaches the root view, so it is not passed on
        // to the parent or to views behind this fragment.
        view.setOnTouchListener(new DontSpillOnTouchListener());
        driverTBtn = (ToggleButton) view.findViewById(R.id.pay_in_part_drive_tbtn);
        driverTBtn.setOnCheckedChangeListener(new DriverCheckedChangelistener());

        payAmoutEt = (EditText) view.findViewById(R.id.pay_in_part_pay_amout_et);
        couponEt = (EditText) view.findViewById(R.id.pay_in_part_coupon_et);

        remarkEt = (EditText) view.findViewById(R.id.pay_in_part_remark_et);
        Button submitBtn = (Button) view.findViewById(R.id.pay_in_part_submit_btn);
        submitBtn.setOnClickListener(new PayOnClickListener());
        return view;
    }

    class DontSpillOnTouchListener implements OnTouchListener
    {
        public boolean onTouch(View v, MotionEvent event)
        {
            return true;
        }
    }

    /**
     * 部分付款提交结果
     */
    class PayPartVolleyReal implements VolleyInterface
    {
        @Override
        public void gainData(VolleyBean bean)
        {
            if (bean.isSuccess())
            {
                ToastUtil.TextToast(context, "付款成功", Toast.LENGTH_SHORT);
                // Finishing the activity closes the whole payment screen, tabs included, not just
                // this fragment.
                context.finish();

            } else
            {
                // On failure the form keeps its input for a retry and the server's message is
                // shown.
                ToastUtil.TextToast(context, bean.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    class PayOnClickListener implements OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            Map<String, Object> mapParam = new HashMap<String, Object>();

            String payAmout = payAmoutEt.getText().toString();
            // An empty amount returns silently, with no toast and no request.
            if (StringUtil.isEmpty(payAmout))
            {
                return;
            }
            // Any text starting with a zero is rejected: "0", "0.5" and "012" all show the toast,
            // while "12" and "12.5" pass on.
            if (payAmout.startsWith("0"))
            {
                ToastUtil.TextToast(context, "输入的金额不符合要求", Toast.LENGTH_SHORT);
                return;
            } else
            {
                // Whole amounts get ".00" appended, so "150" is sent as "150.00"; "150.5" is sent as typed.
                mapParam.put("PayAmout", payAmout.contains(".") ? payAmout : payAmout + ".00");

            }

            String coupon = couponEt.getText().toString();

            // Order and user fields are added only after the amount passes, so a rejected amount
            // sends nothing.
            mapParam.put("OrderID", orderId);
            mapParam.put("UserID", userInfo.getUserId());
            mapParam.put("UserName", userInfo.getUserName());
            mapParam.put("Status", "部分付款");
            // The flag is sent as the text "true" or "false".
            mapParam.put("IsTestDrive", String.valueOf(whetherDriver));

            // Coupon and remark keys are left out of the map when their fields are empty, rather
            // than being sent as empty strings.
            if (StringUtil.isNotEmpty(coupon))
            {
                mapParam.put("Coupon", coupon);
            }

            String remark = remarkEt.getText().toString();
            if (StringUtil.isNotEmpty(remark))
            {

                mapParam.put("Remark", remark);

            }

            // The progress text is shown while the post runs, and the response is handled in
            // PayPartVolleyReal.gainData.
            VolleyManage.getInstance().methodPost(context, "处理中...", Constant.ORDER_PAY_INPART_UPDATE_URL, mapParam, new PayPartVolleyReal());

        }

    }

    /**
     * 试驾选择
     */
    class DriverCheckedChangelistener implements CompoundButton.OnCheckedChangeListener
    {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // Stores the switch's new checked state, which the next submit reads.
            if (isChecked)
            {
                whetherDriver = true;
            } else
            {
                whetherDriver = false;
            }

        }
    }

    /**
     * 日期选择数据
     */
    class YearMonthDateReal implements YearMonthDayInterface
    {

        @Override
        public void selectYearMonthDay(long ymd)
        {
            yearMonthDayDialog.dismiss();
            DateUtil.getDateNoTime(ymd);
        }

    }

    class SelectDateOnClicklistener implements OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            yearMonthDayDialog = new YearMonthDayDialog(context, new YearMonthDateReal());
            yearMonthDayDialog.show();

        }

    }

}
