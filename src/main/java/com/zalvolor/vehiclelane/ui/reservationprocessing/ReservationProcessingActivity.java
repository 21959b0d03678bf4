/*
 * Shows one order under two tabs, cancel order and appointment again, by swapping fragments inside
 * a single content container. onCreate reads the order id from the launching intent and picks up
 * any fragments the system restored under their tags. It then wires the tab labels and opens the
 * first tab. Each tab switch runs one transaction: existing fragments are hidden, and the chosen
 * one is shown, or is created with the order id in its arguments and added on first use. The two
 * labels are restyled so only the chosen one looks pressed.
 */
package com.zalvolor.vehiclelane.ui.reservationprocessing;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;

/**
 * 预约处理
 */
public class ReservationProcessingActivity extends Activity {

    // 再次预约 Fragment
    private FragmentAgainAppointment againAppointmentFragment = null;

    // 取消订单 Fragment
    private FragmentOrderCancel orderCancelFragment = null;

    // 再次预约 文本框
    private TextView againAppointmentTv;

    // 取消订单 文本框
    private TextView orderCancelTv;

    // Fragment 管理器
    private FragmentManager fragmentManager;

    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is set, because Android rejects
        // window feature requests once setContentView has added content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.reservation_processing);
        ReturnBackToolView.showCommonBottomTool(this, this.getWindow().getDecorView());
        // 触发 Fragment 管理器
        fragmentManager = getFragmentManager();
        // 重建时取回系统已恢复的 Fragment，不再重复添加
        orderCancelFragment = (FragmentOrderCancel) fragmentManager.findFragmentByTag("orderCancel");
        // These tags must match the ones passed to transaction.add in setTabSelection; otherwise
        // restored fragments are not found and a second copy is added on top of them.
        againAppointmentFragment = (FragmentAgainAppointment) fragmentManager.findFragmentByTag("againAppointment");
        // A missing extra gives null, which is then stored as the fragments' orderId argument.
        // Only fragments created after this point receive the value; restored ones keep the
        // arguments they were created with.
        orderId = this.getIntent().getStringExtra("orderId");
        // 初始化控件
        this.initView();
        // 选择第一项
        this.setTabSelection(0);
    }

    private void initView() {
        // 初始化 控件
        orderCancelTv = (TextView) this.findViewById(R.id.reservation_process_cancel_order_tv);
        againAppointmentTv = (TextView) this.findViewById(R.id.reservation_process_again_appointment_tv);
        // 绑定点击事件监听器
        orderCancelTv.setOnClickListener(new MenuOnClickListener('C'));
        againAppointmentTv.setOnClickListener(new MenuOnClickListener('A'));
    }

    // 切换 Fragment 标签
    private void setTabSelection(int index) {
        // 复原 选项标签的背景颜色和文字颜色
        orderCancelTv.setBackgroundResource(R.drawable.common_tab_left_nor);
        // Both labels are reset to the normal look first, so after the switch only the chosen tab
        // carries the pressed drawable and white text.
        againAppointmentTv.setBackgroundResource(R.drawable.common_tab_right_nor);
        orderCancelTv.setTextColor(getResources().getColor(R.color.common_oper_tv_color));
        againAppointmentTv.setTextColor(getResources().getColor(R.color.common_oper_tv_color));
        // 触发 选项卡Fragment 事务管理器
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏 全部 Fragment
        hideFragments(transaction);
        // On first launch both fields are null, so nothing is hidden and case 0 adds the cancel
        // fragment. Tapping 'A' hides that fragment and adds the appointment one. Tapping 'C'
        // again hides both and only shows the existing cancel fragment, so each fragment keeps its
        // state while hidden.
        switch (index) {
            case 0:
                // 取消订单
                orderCancelTv.setTextColor(getResources().getColor(R.color.white));
                orderCancelTv.setBackgroundResource(R.drawable.common_tab_left_press);
                if (orderCancelFragment == null) {
                    orderCancelFragment = new FragmentOrderCancel();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    orderCancelFragment.setArguments(bundle);
                    transaction.add(R.id.reservation_processing_content_fl, orderCancelFragment, "orderCancel");
                } else {
                    transaction.show(orderCancelFragment);
                }
                break;
            case 1:
                // 再次预约
                againAppointmentTv.setTextColor(getResources().getColor(R.color.white));
                againAppointmentTv.setBackgroundResource(R.drawable.common_tab_right_press);
                if (againAppointmentFragment == null) {
                    againAppointmentFragment = new FragmentAgainAppointment();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    againAppointmentFragment.setArguments(bundle);
                    transaction.add(R.id.reservation_processing_content_fl, againAppointmentFragment, "againAppointment");
                } else {
                    transaction.show(againAppointmentFragment);
                }
                break;
        }
        // 提交事务
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments are created lazily, so each one is hidden only once it exists, and hide never
        // receives null.
        if (orderCancelFragment != null) {
            transaction.hide(orderCancelFragment);
        }

        if (againAppointmentFragment != null) {
            transaction.hide(againAppointmentFragment);
        }

        if (thenAppointmentFragment != null) {
            transaction.hide(thenAppointmentFragment);
        }
    }

    /**
     * Each instance keeps the char code given at construction and turns a click into the matching
     * setTabSelection index, with 'C' giving 0 and 'A' giving 1.
     */
    class MenuOnClickListener implements View.OnClickListener {
        char type;

        MenuOnClickListener(char type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            switch (type) {
                case 'C':
                    ReservationProcessingActivity.this.setTabSelection(0);
                    break;
                case 'A':
                    ReservationProcessingActivity.this.setTabSelection(1);
                    break;
                case 'T':
                    ReservationProcessingActivity.this.setTabSelection(2);
                    break;
            }
        }
    }

    // 档期 Fragment
    private FragmentThenAppointment thenAppointmentFragment = null;
}
