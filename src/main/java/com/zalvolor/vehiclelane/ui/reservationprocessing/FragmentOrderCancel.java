/*
 * Shows a cancel form for one order and posts the cancellation. onCreateView takes the order id
 * from the fragment arguments and the cached user, and wires the submit button and the test-drive
 * switch. The switch listener keeps whetherDriver current. Submitting needs no input: it sends the
 * order and user identity, the status "待退款", the flag as text and the remark. OrderVolleyReal
 * toasts the result and closes the host activity on success.
 */
package com.zalvolor.vehiclelane.ui.reservationprocessing;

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

import com.zalvolor.utils.ToastUtil;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消预约定单界面
 * 
 * @category FragmentOrderCancel
 * 
 */
public class FragmentOrderCancel extends Fragment
{
    private ToggleButton driverTBtn;//是否试驾
    private EditText remarkEt;//备注

    /**
     * Starts true and is changed only by the switch listener.
     */
    private boolean whetherDriver = true;
    private Activity context;
    private UserInfo userInfo;

    private String orderId;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.context = getActivity();
        this.userInfo = UserCache.getInstance().getUser(context);
        // The arguments must be non-null and carry "orderId" for this line to succeed.
        this.orderId = getArguments().getString("orderId");
        View view = inflater.inflate(R.layout.reservation_process_cancel_order_fragment, container, false);
        // Consuming every touch on the root keeps taps from falling through to views behind this
        // fragment.
        view.setOnTouchListener(new DontSpillOnTouchListener());
        Button submitBtn = (Button) view.findViewById(R.id.cancel_order_submit_btn);
        submitBtn.setOnClickListener(new OrderOnClickListener());
        driverTBtn = (ToggleButton) view.findViewById(R.id.cancel_order_drive_tbtn);
        driverTBtn.setOnCheckedChangeListener(new DriverCheckedChangelistener());
        remarkEt = (EditText) view.findViewById(R.id.cancel_order_remark_et);
        return view;
    }

    class DontSpillOnTouchListener implements OnTouchListener
    {
        public boolean onTouch(View v, MotionEvent event)
        {
            return true;
        }
    }

    class DriverCheckedChangelistener implements CompoundButton.OnCheckedChangeListener
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            if (isChecked)
            {
                whetherDriver = true;
            } else
            {
                whetherDriver = false;
            }
        }
    }

    class OrderVolleyReal implements VolleyInterface
    {
        @Override
        public void gainData(VolleyBean bean)
        {
            if (bean.isSuccess())
            {
                ToastUtil.TextToast(context, "取消订单成功", Toast.LENGTH_SHORT);
                // Closing the host activity takes the user off the order's processing screen once
                // the cancel succeeds.
                context.finish();

            } else
            {
                // On failure the server's message is shown and the form remains.
                ToastUtil.TextToast(context, bean.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    class OrderOnClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // No field is checked, so each tap posts at once, even with an empty remark.
            Map<String, Object> mapParam = new HashMap<String, Object>();
            mapParam.put("OrderID", orderId);
            mapParam.put("UserID", userInfo.getUserId());
            mapParam.put("UserName", userInfo.getUserName());
            mapParam.put("Status", "待退款");
            // The flag is sent as the text "true" or "false".
            mapParam.put("IsTestDrive", String.valueOf(whetherDriver));
            String remark = remarkEt.getText().toString();
            mapParam.put("Remark", remark);
            // The endpoint path is passed as a literal, and the response goes to
            // OrderVolleyReal.gainData.
            VolleyManage.getInstance().methodPost(context, "处理中...", "/Order.asmx/Cancel", mapParam, new OrderVolleyReal());
        }

    }

}
