/*
 * Hosts the payment screen, where two tab labels switch between a full-payment fragment and a
 * partial-payment fragment in one container. onCreate reads the order id from the launching
 * intent, looks up by tag any fragments the system has already restored, and then selects the
 * full-payment tab. setTabSelection resets both tab styles and hides every existing fragment in
 * one transaction. It then adds the chosen fragment on first use, handing it the order id in its
 * arguments, or shows the one already added. Fragments are kept once created, so switching tabs
 * keeps what was typed.
 */
package com.zalvolor.vehiclelane.ui.payment;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.zalvolor.vehiclelane.R;
import com.zalvolor.vehiclelane.common.function.headtoptool.ReturnBackToolView;

/**
 * 付款界面
 * 
 * @category PaymentActivity
 * 
 */
public class PaymentActivity extends Activity
{

    /**
     * Each fragment field stays null until its tab is first opened or the system restores it by
     * tag; hideFragments skips the null ones.
     */
    private FragmentManager fragmentManager;

    private FragmentFullPayment fragmentFullPayment = null;
    private FragmentPaymentInPart fragmentPaymentInPart = null;
    private FragmentNoPayment fragmentNoPayment = null;

    private TextView fullTv;//全额
    private TextView inpartTv;//部分付款

    /**
     * Passed to each fragment in its arguments under "orderId", which the fragments read back in
     * onCreateView.
     */
    private String orderId;//订单id

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // A window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        orderId = getIntent().getStringExtra("orderId");
        ReturnBackToolView.showCommonBottomTool(this, getWindow().getDecorView());
        fragmentManager = getFragmentManager();
        // 重建时取回系统已恢复的碎片，不再重复添加
        fragmentFullPayment = (FragmentFullPayment) fragmentManager.findFragmentByTag("fullPayment");
        fragmentPaymentInPart = (FragmentPaymentInPart) fragmentManager.findFragmentByTag("paymentInPart");

        initView();
        // Runs on every create; after recreation the restored fragment found by tag is shown
        // rather than added a second time.
        setTabSelection(0);

    }

    /**
     * 控件赋值
     */
    private void initView()
    {
        fullTv = (TextView) findViewById(R.id.parment_full_tv);
        inpartTv = (TextView) findViewById(R.id.parment_in_part_tv);

        fullTv.setOnClickListener(new MenuOnClickListener('F'));
        inpartTv.setOnClickListener(new MenuOnClickListener('I'));

    }

    /**
     * 切换界面
     * 
     * @param type
     */
    private void setTabSelection(int type)
    {
        fullTv.setBackgroundResource(R.drawable.common_tab_left_nor);
        inpartTv.setBackgroundResource(R.drawable.common_tab_right_nor);

        fullTv.setTextColor(getResources().getColor(R.color.common_oper_tv_color));
        inpartTv.setTextColor(getResources().getColor(R.color.common_oper_tv_color));
        // One transaction hides everything and then adds or shows the selected fragment, so after
        // commit only one is visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (type)
        {
            case 0:
                fullTv.setTextColor(getResources().getColor(R.color.white));
                fullTv.setBackgroundResource(R.drawable.common_tab_left_press);
                if (fragmentFullPayment == null)
                {
                    fragmentFullPayment = new FragmentFullPayment();
                    Bundle arguments = new Bundle();
                    arguments.putString("orderId", orderId);
                    fragmentFullPayment.setArguments(arguments);
                    // This tag must match the string passed to findFragmentByTag in onCreate;
                    // otherwise a restored copy would be missed and another one added on top.
                    transaction.add(R.id.payment_content_fl, fragmentFullPayment, "fullPayment");
                } else
                {
                    transaction.show(fragmentFullPayment);
                }
                transaction.commit();
                break;
            case 1:
                inpartTv.setTextColor(getResources().getColor(R.color.white));
                inpartTv.setBackgroundResource(R.drawable.common_tab_center_press);
                if (fragmentPaymentInPart == null)
                {
                    fragmentPaymentInPart = new FragmentPaymentInPart();
                    Bundle arguments = new Bundle();
                    arguments.putString("orderId", orderId);
                    fragmentPaymentInPart.setArguments(arguments);
                    transaction.add(R.id.payment_content_fl, fragmentPaymentInPart, "paymentInPart");
                } else
                {
                    // An already-added fragment keeps its view and input, and is only made visible
                    // again.
                    transaction.show(fragmentPaymentInPart);
                }
                transaction.commit();
                break;

        }

    }

    /**
     * 隐藏所有的碎片
     * 
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction)
    {
        // Every fragment that exists is hidden, whichever tab was shown before.
        if (fragmentFullPayment != null)
        {
            transaction.hide(fragmentFullPayment);
        }
        if (fragmentPaymentInPart != null)
        {
            transaction.hide(fragmentPaymentInPart);
        }
        if (fragmentNoPayment != null)
        {
            transaction.hide(fragmentNoPayment);
        }
    }

    /**
     * 付款方式界面切换
     */
    class MenuOnClickListener implements OnClickListener
    {
        /**
         * Tab code given at construction, which onClick maps to a tab index.
         */
        char type = 0;

        MenuOnClickListener(char type)
        {
            this.type = type;
        }

        @Override
        public void onClick(View v)
        {
            // 'F' selects index 0, full payment; 'I' selects index 1, partial payment.
            switch (type)
            {
                case 'F':
                    setTabSelection(0);
                    break;
                case 'I':
                    setTabSelection(1);
                    break;
                case 'N':
                    setTabSelection(2);
                    break;

            }
        }
    }
}
