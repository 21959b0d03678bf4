/*
 * Shows a form that sets an order back to the "待预约" status with an optional remark. onCreateView
 * takes the order id from the arguments and the cached user, and wires the submit button. The
 * submit listener posts the order id, the user id and name, the remark and the status through
 * VolleyManage. ThenVolleyReal toasts the result and closes the host activity on success.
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
import android.widget.EditText;
import android.widget.Toast;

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
 * 待预约界面
 * 
 * @category FragmentThenAppointment
 * 
 */
public class FragmentThenAppointment extends Fragment
{
    private EditText remarkEt;//备注

    private boolean whetherDriver = true;
    private Activity context;
    private UserInfo userInfo;
    private String orderId;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.context = getActivity();
        // The arguments must be non-null and carry "orderId", or this line throws.
        this.orderId = getArguments().getString("orderId");
        this.userInfo = UserCache.getInstance().getUser(context);
        View view = inflater.inflate(R.layout.reservation_proces_then_appointment_fragment, container, false);
        // Consuming every touch on the root keeps taps from reaching the parent or views behind
        // the form.
        view.setOnTouchListener(new DontSpillOnTouchListener());
        remarkEt = (EditText) view.findViewById(R.id.then_appointment_remark_et);
        Button submitBtn = (Button) view.findViewById(R.id.then_appointment_submit_btn);
        submitBtn.setOnClickListener(new ThenOnClickListener());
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
     * 待预约提交结果
     */
    class ThenVolleyReal implements VolleyInterface
    {

        @Override
        public void gainData(VolleyBean bean)
        {
            if (bean.isSuccess())
            {
                ToastUtil.TextToast(context, "重新待预约成功", Toast.LENGTH_SHORT);
                // Success closes the host activity; failure leaves the form open and shows the
                // server's message.
                context.finish();

            } else
            {
                ToastUtil.TextToast(context, bean.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    class ThenOnClickListener implements OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // No input is checked: each tap posts immediately, with the remark sent even when
            // empty and no test-drive flag in the map.
            Map<String, Object> mapParam = new HashMap<String, Object>();

            mapParam.put("OrderID", orderId);
            mapParam.put("UserID", userInfo.getUserId());
            mapParam.put("UserName", userInfo.getUserName());

            mapParam.put("Remark", remarkEt.getText().toString());
            mapParam.put("Status", "待预约");
            // The progress text shows during the post, and ThenVolleyReal.gainData receives the
            // response.
            VolleyManage.getInstance().methodPost(context, "处理中...", Constant.ORDER_RESERVATION_DAY_URL, mapParam, new ThenVolleyReal());
        }
    }

}
