/*
 * Collects an appointment date and time through picker dialogs, plus an optional remark, and posts
 * them with the order ID and cached user to the appointment-update endpoint. onCreate reads the
 * "orderId" extra and the cached user, then wires each of the two fields to a listener that
 * creates a fresh dialog and stores it in a field. That dialog's callback dismisses the stored
 * dialog and writes the picked value into the field. Submitting sends the request only when both
 * date and time are filled; the response callback toasts and closes the screen on success, or
 * shows the server's message otherwise.
 */
package com.zalvolor.vehiclelane.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 预约
 * 
 * @ClassName: MakeAnAppointmentActivity
 * 
 */
public class MakeAnAppointmentActivity extends Activity {

    /**
     * The date and time fields are filled only by the picker callbacks, opened by clicking the
     * fields themselves; their text is read back at submit.
     */
    private EditText dateEt;
    private EditText timeEt;
    private EditText remarkEt;

    /**
     * Taken from the "orderId" intent extra; if the extra is absent it stays null and is sent that
     * way as OrderID.
     */
    private String orderId;
    // 登录用合户数据缓存
    private UserInfo userInfo;

    /**
     * Each holds the dialog most recently opened, so its callback can dismiss it; every click
     * replaces the reference with a new dialog.
     */
    private YearMonthDayDialog yearMonthDayDialog = null;
    private HourMinuteDialog hourMinuteDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_an_appointment);
        // 变量初始化
        orderId = getIntent().getStringExtra("orderId");
        // Supplies UserID and UserName for the request built in MakeAnOnClickListener.
        userInfo = UserCache.getInstance().getUser(this);
        // 控件事件处理
        ReturnBackToolView.showCommonBottomTool(this, getWindow().getDecorView());
        dateEt = (EditText) findViewById(R.id.make_an_date_et);
        dateEt.setOnClickListener(new SelectDateOnClicklistener());
        timeEt = (EditText) findViewById(R.id.make_an_time_et);
        timeEt.setOnClickListener(new SelectTimeOnClicklistener());
        remarkEt = (EditText) findViewById(R.id.make_an_remark_et);
        Button submitBtn = (Button) findViewById(R.id.make_an_submit_btn);
        submitBtn.setOnClickListener(new MakeAnOnClickListener());
    }

    /**
     * 时分的回调接口实现
     * 
     * @ClassName: HourMinuteReal
     * 
     */
    class HourMinuteReal implements HourMinuteInterface {

        @Override
        public void selectHourMinuteValue(String value) {
            // Dismisses whatever dialog the field holds, which SelectTimeOnClicklistener set just
            // before showing it.
            hourMinuteDialog.dismiss();
            timeEt.setText(value);
        }

    }

    /**
     * 点击时间
     */
    class SelectTimeOnClicklistener implements OnClickListener {

        @Override
        public void onClick(View v) {
            hourMinuteDialog = new HourMinuteDialog(MakeAnAppointmentActivity.this, new HourMinuteReal());
            hourMinuteDialog.show();
        }

    }

    /**
     * 年月日的回调接口实现
     * 
     * @ClassName: YearMonthDateReal
     * 
     */
    class YearMonthDateReal implements YearMonthDayInterface {

        @Override
        public void selectYearMonthDay(long time) {
            yearMonthDayDialog.dismiss();
            // The picker reports milliseconds; they are turned into a date-only string before
            // display.
            String date = DateUtil.getDateNoTime(time);
            dateEt.setText(date);
        }

    }

    /**
     * 点击日期
     */
    class SelectDateOnClicklistener implements OnClickListener {

        @Override
        public void onClick(View v) {
            yearMonthDayDialog = new YearMonthDayDialog(MakeAnAppointmentActivity.this, new YearMonthDateReal());
            yearMonthDayDialog.show();
        }

    }

    /**
     * 预约接口回调实现
     * 
     * @ClassName: MakeAnVolleyReal
     * 
     */
    class MakeAnVolleyReal implements VolleyInterface {

        @Override
        public void gainData(VolleyBean bean) {
            // On success the activity finishes, returning to the previous screen; on failure it
            // stays open so the user can retry.
            if (bean.isSuccess()) {
                ToastUtil.TextToast(MakeAnAppointmentActivity.this, "预约成功", Toast.LENGTH_SHORT);
                finish();
            } else {
                ToastUtil.TextToast(MakeAnAppointmentActivity.this, bean.getMessage(), Toast.LENGTH_SHORT);
            }
        }

    }

    class MakeAnOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            String date = dateEt.getText().toString();
            String time = timeEt.getText().toString();
            // Returns silently with no message if either value is missing; the remark is optional
            // and is sent even when empty.
            if (StringUtil.isEmpty(date) || StringUtil.isEmpty(time)) {
                return;
            }
            Map<String, Object> mapParam = new HashMap<String, Object>();
            mapParam.put("OrderID", orderId);
            mapParam.put("UserID", userInfo.getUserId());
            mapParam.put("UserName", userInfo.getUserName());
            // Date and time are joined by one space, so date text D and time text T are sent as "D
            // T".
            mapParam.put("ReservationDate", date + " " + time);
            mapParam.put("Remark", remarkEt.getText().toString());
            // The response is handled by MakeAnVolleyReal; "处理中..." is passed as the text shown
            // while the request runs.
            VolleyManage.getInstance().methodPost(MakeAnAppointmentActivity.this, "处理中...", Constant.ORDER_APPOINTMENT_UPDATE_URL,
                    mapParam, new MakeAnVolleyReal());
        }

    }

}
