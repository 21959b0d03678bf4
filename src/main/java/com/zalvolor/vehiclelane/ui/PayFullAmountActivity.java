/*
 * Records a full payment for an order: the user enters an amount and an optional remark, and a
 * submit click posts them with the "orderId" extra and the cached user to the pay-all endpoint.
 * The submit listener checks the amount and normalises it before building the request. The
 * response callback toasts and closes the screen on success, or shows the server's message on
 * failure.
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
 * 全部付款
 * 
 * @ClassName: PayFullAmountActivity
 * 
 */
public class PayFullAmountActivity extends Activity {

    // 订单ID
    private String orderId;
    // 缓存用户数据
    private UserInfo userInfo;

    /**
     * The amount arrives as raw text; the submit listener checks and reformats it instead of
     * parsing a number.
     */
    private EditText payAmoutEt;
    private EditText remarkEt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_full_amount);
        // 控件设置
        ReturnBackToolView.showCommonBottomTool(this, getWindow().getDecorView());
        // 变量初始化
        orderId = getIntent().getStringExtra("orderId");
        // Supplies UserID and UserName for the payment request.
        userInfo = UserCache.getInstance().getUser(this);
        // 控件实例
        Button submitBtn = (Button) findViewById(R.id.pay_full_amount_submit_btn);
        submitBtn.setOnClickListener(new PayOnClickListener());
        payAmoutEt = (EditText) findViewById(R.id.pay_pay_full_amount_amout_et);
        remarkEt = (EditText) findViewById(R.id.pay_full_amount_remark_et);
    }

    /**
     * 接口数据回调
     * 
     * @ClassName: PayVolleyReal
     * 
     */
    class PayVolleyReal implements VolleyInterface {

        @Override
        public void gainData(VolleyBean bean) {
            // Finishing only on success keeps the form open after a failure so the user can
            // correct it and resubmit.
            if (bean.isSuccess()) {
                ToastUtil.TextToast(PayFullAmountActivity.this, "付款成功", Toast.LENGTH_SHORT);
                finish();
            } else {
                ToastUtil.TextToast(PayFullAmountActivity.this, bean.getMessage(), Toast.LENGTH_SHORT);
            }
        }

    }

    /**
     * 点击确定
     * 
     * @ClassName: PayOnClickListener
     * 
     */
    class PayOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Map<String, Object> mapParam = new HashMap<String, Object>();
            String payAmout = payAmoutEt.getText().toString();
            // An empty amount returns without any message.
            if (StringUtil.isEmpty(payAmout)) {
                return;
            }
            // Any amount starting with "0" is rejected, so "05" and "0.5" both fail and amounts
            // below 1 cannot be entered.
            if (payAmout.startsWith("0")) {
                ToastUtil.TextToast(PayFullAmountActivity.this, "输入的金额不符合要求", Toast.LENGTH_SHORT);
                return;
            }
            // ".00" is appended to a whole amount, e.g. "120" is sent as "120.00"; "120.5" is sent as typed.
            mapParam.put("PayAmout", payAmout.contains(".") ? payAmout : payAmout + ".00");
            mapParam.put("OrderID", orderId);
            mapParam.put("UserID", userInfo.getUserId());
            mapParam.put("UserName", userInfo.getUserName());
            // The status is fixed text, so this screen always marks the order as fully paid.
            mapParam.put("Status", "全部付款");
            String remark = remarkEt.getText().toString();
            // Remark is added only when non-empty, whereas the appointment and refund screens
            // always send it.
            if (StringUtil.isNotEmpty(remark)) {
                mapParam.put("Remark", remark);
            }
            // The response is handled by PayVolleyReal.
            VolleyManage.getInstance().methodPost(PayFullAmountActivity.this, "处理中...", Constant.ORDER_PAY_ALL_UPDATE_URL, mapParam,
                    new PayVolleyReal());
        }

    }

}
