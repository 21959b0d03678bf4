/*
 * Collects order filter criteria and hands them back to the activity that opened this screen.
 * onCreate wires the two date fields to a day picker, fills the order status spinner from a fixed
 * list, and asks the server for car types to fill the second spinner. Spinner listeners copy the
 * chosen label into fields. The submit button packs the text fields and both labels into an
 * intent, sets it as the result with RESULT_OK and closes the screen.
 */
package com.zalvolor.vehiclelane.ui.screeningcondition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalvolor.platform.companent.datetime.YearMonthDayDialog;
import com.zalvolor.platform.companent.datetime.YearMonthDayInterface;
import com.zalvolor.utils.DateUtil;
import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.client.VolleyBean;
import com.zalvolor.vehiclelane.common.client.VolleyInterface;
import com.zalvolor.vehiclelane.common.client.VolleyManage;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;
import com.zalvolor.vehiclelane.config.Constant;
import com.zalvolor.vehiclelane.ui.orderlist.OrderListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单筛选 条件
 */
public class ScreeningConditionActivity extends Activity {
    private EditText startTimeEt;// 开始时间
    private EditText finishTimeEt;// 完成时间
    private EditText nameEt;// 姓名
    private EditText customerMobileEt;// 客户手机号码
    private EditText orderNumberEt;// 订单编号
    private Spinner orderTypeSp;// 订单类型
    private Spinner carTypeSp;// 车型

    private String orderTypeValue = "";// 订单类型的当前值
    private String carTypeValue = "";// 车型的当前值

    private YearMonthDayDialog yearMonthDayDialog = null;// 年月日选择器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.screening_condition);

        // 返回 工具条
        ReturnBackToolView.showCommonBottomTool(this, this.getWindow().getDecorView());

        // 初始化控件
        startTimeEt = (EditText) this.findViewById(R.id.screening_condition_start_time_et);
        // The codes 'S' and 'F' pass through SelectDateOnClicklistener into DateReal and decide
        // which field receives the picked date.
        startTimeEt.setOnClickListener(new SelectDateOnClicklistener('S'));
        finishTimeEt = (EditText) this.findViewById(R.id.screening_condition_finish_time_et);
        finishTimeEt.setOnClickListener(new SelectDateOnClicklistener('F'));
        nameEt = (EditText) this.findViewById(R.id.screening_condition_name_et);
        customerMobileEt = (EditText) this.findViewById(R.id.screening_condition_customer_mobile_et);
        orderNumberEt = (EditText) this.findViewById(R.id.screening_condition_number_et);

        // 订单类型
        orderTypeSp = (Spinner) this.findViewById(R.id.screening_condition_order_type_sp);
        // orderTypeValue stays "" until this listener reports a selection.
        orderTypeSp.setOnItemSelectedListener(new OrderTypeOnItemSelectedListener());
        // 车型
        carTypeSp = (Spinner) this.findViewById(R.id.screening_condition_card_type_sp);
        // This spinner has no items until getCarTypeList answers with success. Otherwise it stays
        // empty and carTypeValue stays "".
        carTypeSp.setOnItemSelectedListener(new CarTypeOnItemSelectedListener());
        // 初始化 订单状态数据
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.common_spinner_item, this.initOrderTypeData());
        orderTypeSp.setAdapter(adapter);

        Button submitBtn = (Button) this.findViewById(R.id.screening_condition_submit_btn);
        submitBtn.setOnClickListener(new SubmitOnClickListener());

        // 初始化 车型数据
        this.initCarType();
    }

    /**
     * 初始化 订单状态数据
     *
     * @return 订单状态下拉列表 值
     */
    private List<String> initOrderTypeData() {
        // These labels are both displayed and sent as they are: submit puts the chosen label text,
        // such as 已预约, into Status rather than a position or code.
        List<String> dataList = new ArrayList<String>();
        dataList.add("所有订单");
        dataList.add("已预约");
        dataList.add("待预约");
        dataList.add("核销成功");
        dataList.add("核销失败");
        dataList.add("已完成");
        return dataList;
    }

    /**
     * 初始化 车型数据
     */
    private void initCarType() {
        Map<String, Object> mapParam = new HashMap<String, Object>();
        // Sends a POST with an empty parameter map. The reply arrives later in
        // CarTypeVolleyReal.gainData, so the car type spinner can still be empty if the user
        // submits before it comes back.
        VolleyManage.getInstance().methodPost(this, null, Constant.CAR_TYPE_LIST_URL, mapParam, new CarTypeVolleyReal());
    }

    // 订单类型 下拉列表 选项切换 监听器
    class OrderTypeOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            orderTypeValue = parent.getItemAtPosition(position).toString();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    // 车型 下拉列表 选项切换 监听器
    class CarTypeOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            carTypeValue = parent.getItemAtPosition(position).toString();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    class CarTypeVolleyReal implements VolleyInterface {
        @Override
        public void gainData(VolleyBean volleyBean) {
            if (volleyBean.isSuccess()) {
                List<String> carTypeList = new ArrayList<String>();
                carTypeList.add("所有车型");
                // The content is parsed as an array of objects, and each CarType value is trimmed
                // and listed after the all-types entry. For example, [{"CarType":" SUV "}] yields
                // 所有车型, SUV, and an empty array leaves only 所有车型.
                JSONArray parAry = JSON.parseArray(volleyBean.getContent());
                int count = parAry.size();
                for (int i = 0; i < count; i++) {
                    carTypeList.add(parAry.getJSONObject(i).getString("CarType").trim());
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ScreeningConditionActivity.this, R.layout.common_spinner_item, carTypeList);
                // Each successful reply builds a fresh list and a new adapter, so a repeated reply
                // replaces the entries instead of appending to them.
                carTypeSp.setAdapter(adapter);
            }
        }
    }

    class SubmitOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ScreeningConditionActivity.this, OrderListActivity.class);

            // Empty fields are sent as empty strings, not null, and all seven extras are put on
            // every submit.
            String startTime = startTimeEt.getText().toString();
            intent.putExtra("BeginCreateTime", startTime);

            String finishTime = finishTimeEt.getText().toString();
            intent.putExtra("EndCreateTime", finishTime);

            intent.putExtra("Status", orderTypeValue);

            String name = nameEt.getText().toString();
            intent.putExtra("UserName", name);

            String customerMobile = customerMobileEt.getText().toString();
            intent.putExtra("CustomerMobile", customerMobile);

            String orderNumber = orderNumberEt.getText().toString();
            intent.putExtra("OrderID", orderNumber);

            // Like Status, CarType carries the visible label, so picking the first entry sends the
            // literal all-types text. Before the list arrives, the value sent is "".
            intent.putExtra("CarType", carTypeValue);

            // The intent names OrderListActivity but is never started here; it only carries the
            // result data back to the activity that launched this screen for a result.
            setResult(Activity.RESULT_OK, intent);
            ScreeningConditionActivity.this.finish();
        }
    }

    // 时间
    class DateReal implements YearMonthDayInterface {

        char operType;

        public DateReal(char operType) {
            this.operType = operType;
        }

        /**
         * Dismisses the dialog held in yearMonthDayDialog, which is the one most recently opened
         * by a date field click. It then writes the text DateUtil.getDateNoTime makes from the
         * picked milliseconds into the field chosen by operType; any code other than 'S' or 'F'
         * only closes the dialog.
         */
        @Override
        public void selectYearMonthDay(long milliseconds) {
            // 关闭 日期 选择器
            yearMonthDayDialog.dismiss();
            // 给 操作的 控件 设置值
            if ('S' == operType) {
                startTimeEt.setText(DateUtil.getDateNoTime(milliseconds));
            }

            if ('F' == operType) {
                finishTimeEt.setText(DateUtil.getDateNoTime(milliseconds));
            }
        }
    }

    // 选择 日期
    class SelectDateOnClicklistener implements View.OnClickListener {

        char operType;

        public SelectDateOnClicklistener(char operType) {
            this.operType = operType;
        }

        /**
         * A new dialog is built on every click and bound to this listener's code, so each field's
         * picker writes back only to that field.
         */
        @Override
        public void onClick(View v) {
            // 时间选择器
            yearMonthDayDialog = new YearMonthDayDialog(ScreeningConditionActivity.this, new DateReal(this.operType));
            yearMonthDayDialog.show();
        }
    }

}
