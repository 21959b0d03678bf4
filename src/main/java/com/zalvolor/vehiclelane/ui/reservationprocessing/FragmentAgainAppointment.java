/*
 * Shows a rebooking form for one order: date and time are picked from dialogs, a switch sets the
 * test-drive flag, and the remark is free text. Tapping the date or time field creates a fresh
 * dialog and keeps it in a field. The dialog's callback then closes it and writes the chosen value
 * into that field. The submit listener sends the date and time joined by a space, the flag, the
 * remark and the status "已预约" through VolleyManage. AgainVolleyReal toasts the result and finishes
 * the host activity on success.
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

import com.zalvolor.platform.companent.datetime.HourMinuteDialog;
import com.zalvolor.platform.companent.datetime.HourMinuteInterface;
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
 * 重新预约界面
 * 
 * @category FragmentAgainAppointment
 * 
 */
public class FragmentAgainAppointment extends Fragment
{
    private ToggleButton driverTBtn;//是否试驾
    private EditText dateEt;//日期
    private EditText timeEt;//时间
    private EditText remarkEt;//备注

    /**
     * Both dialog fields hold the most recently opened dialog so the callback can dismiss it; each
     * tap replaces them with a new dialog.
     */
    private YearMonthDayDialog yearMonthDayDialog = null;
    private HourMinuteDialog hourMinuteDialog = null;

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
        // The arguments must be non-null and carry "orderId", or this line throws.
        this.orderId = getArguments().getString("orderId");
        this.userInfo = UserCache.getInstance().getUser(context);
        View view = inflater.inflate(R.layout.reservation_process_again_appointment_fragment, container, false);
        // Consuming every touch on the root keeps taps from reaching the parent or views behind
        // the form.
        view.setOnTouchListener(new DontSpillOnTouchListener());
        driverTBtn = (ToggleButton) view.findViewById(R.id.again_appointment_drive_tbtn);
        driverTBtn.setOnCheckedChangeListener(new DriverCheckedChangelistener());
        dateEt = (EditText) view.findViewById(R.id.again_appointment_date_et);
        // The date field opens a picker on click, and only the picker's callback writes its text.
        dateEt.setOnClickListener(new SelectDateOnClicklistener());
        timeEt = (EditText) view.findViewById(R.id.again_appointment_time_et);
        timeEt.setOnClickListener(new SelectTimeOnClicklistener());
        remarkEt = (EditText) view.findViewById(R.id.again_appointment_remark_et);
        Button submitBtn = (Button) view.findViewById(R.id.again_appointment_submit_btn);
        submitBtn.setOnClickListener(new AgainOnClickListener());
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

    class YearMonthDateReal implements YearMonthDayInterface
    {
        @Override
        public void selectYearMonthDay(long ymd)
        {
            // The dialog is dismissed first, then the picked value is converted by
            // DateUtil.getDateNoTime and put in the field that submit reads.
            yearMonthDayDialog.dismiss();
            String date = DateUtil.getDateNoTime(ymd);
            dateEt.setText(date);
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

    class HourMinuteReal implements HourMinuteInterface
    {

        @Override
        public void selectHourMinuteValue(String hm)
        {
            // The picker's string goes into the time field unchanged.
            hourMinuteDialog.dismiss();
            timeEt.setText(hm);
        }
    }

    // 时间选择
    class SelectTimeOnClicklistener implements OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // A new dialog is built on each tap, so earlier choices are not carried into it.
            hourMinuteDialog = new HourMinuteDialog(context, new HourMinuteReal());
            hourMinuteDialog.show();
        }
    }

    /**
     * 重新预约提交结果
     */
    class AgainVolleyReal implements VolleyInterface
    {
        @Override
        public void gainData(VolleyBean bean)
        {
            if (bean.isSuccess())
            {
                ToastUtil.TextToast(context, "重新预约成功", Toast.LENGTH_SHORT);
                // On success the host activity is closed; on failure the form stays for another
                // try.
                context.finish();

            } else
            {
                ToastUtil.TextToast(context, bean.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    class AgainOnClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            String date = dateEt.getText().toString();
            String time = timeEt.getText().toString();
            // Both date and time are required; if either is empty, submit returns with no message
            // and no request. The remark is optional.
            if (StringUtil.isEmpty(date) || StringUtil.isEmpty(time))
            {
                return;
            }
            Map<String, Object> mapParam = new HashMap<String, Object>();
            mapParam.put("OrderID", orderId);

            mapParam.put("UserID", userInfo.getUserId());
            mapParam.put("UserName", userInfo.getUserName());
            // The two field texts are joined with one space into a single value, date first.
            mapParam.put("ReservationDate", date + " " + time);
            mapParam.put("IsTestDrive", whetherDriver);
            mapParam.put("Remark", remarkEt.getText().toString());
            mapParam.put("Status", "已预约");

            // The progress text shows while posting, and the result is handled in
            // AgainVolleyReal.gainData.
            VolleyManage.getInstance().methodPost(context, "处理中...", Constant.ORDER_RESERVATION_URL, mapParam, new AgainVolleyReal());
        }
    }

}
