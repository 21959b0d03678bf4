/*
 * Drives each screen that moves an order from one status to the next against the loopback server.
 * A test starts the screen with an orderId extra, fills fields through the date and time dialogs
 * or by typing, submits, and waits for the success toast. It then checks the server's order record
 * and, through assertMoved, the newest entry in that order's history. A cached user is logged in
 * before every test, and the base class resets the server first.
 */
package com.zalvolor.vehiclelane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolor.utils.DateUtil;
import com.zalvolor.vehiclelane.ui.ConfirmationAppointmentActivity;
import com.zalvolor.vehiclelane.ui.HaveMentionCarActivity;
import com.zalvolor.vehiclelane.ui.MakeAnAppointmentActivity;
import com.zalvolor.vehiclelane.ui.PayFullAmountActivity;
import com.zalvolor.vehiclelane.ui.RefundActivity;
import com.zalvolor.vehiclelane.ui.payment.FragmentPaymentInPart;
import com.zalvolor.vehiclelane.ui.payment.PaymentActivity;
import com.zalvolor.vehiclelane.ui.reservationprocessing.FragmentAgainAppointment;
import com.zalvolor.vehiclelane.ui.reservationprocessing.FragmentThenAppointment;
import com.zalvolor.vehiclelane.ui.reservationprocessing.ReservationProcessingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The actions that move an order on. */
public class OrderActionTest extends AppTestCase {

    @Before
    public void logIn() {
        // The user's server name is what assertMoved expects as UpdateUserName in each new history
        // entry.
        cacheUser("zhangsan");
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Picks 2027-01-05 in the date dialog that the field opens. */
    private static void pickDate(View root, int field) {
        // DatePicker months are zero-based, so (2027, 0, 5) is January 5, which the field shows as
        // "2027-01-05". The date and time dialogs share the confirm button id.
        tap(root, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.month_day_content_dp)).updateDate(2027, 0, 5);
        dialog.findViewById(R.id.house_minute_pop_win_sure_tv).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Picks 09:05 in the time dialog that the field opens. */
    private static void pickTime(View root, int field) {
        tap(root, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = (TimePicker) dialog.findViewById(R.id.hour_minute_tp);
        // Hour 9 and minute 5 show as "09:05"; together with pickDate the order records
        // "2027-01-05 09:05".
        picker.setCurrentHour(9);
        picker.setCurrentMinute(5);
        dialog.findViewById(R.id.house_minute_pop_win_sure_tv).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The order's newest history entry. */
    private static JSONObject lastEntry(String orderId) {
        JSONArray history = server.historyOf(orderId);
        // Takes the last element, so an order with no history fails here on index -1.
        return history.getJSONObject(history.size() - 1);
    }

    /**
     * Checks the order's current status, then the newest history entry's old and new status,
     * updater name and remark. A remark of null means the entry has no Remark value.
     */
    private static void assertMoved(String orderId, String oldStatus, String newStatus, String remark) {
        assertEquals(newStatus, server.order(orderId).getString("Status"));
        JSONObject entry = lastEntry(orderId);
        assertEquals(oldStatus, entry.getString("OldStatus"));
        assertEquals(newStatus, entry.getString("NewStatus"));
        assertEquals("张三", entry.getString("UpdateUserName"));
        assertEquals(remark, entry.getString("Remark"));
    }

    @Test
    public void appointmentNeedsDateAndTime() {
        MakeAnAppointmentActivity screen = start(MakeAnAppointmentActivity.class, "orderId", "CD2026D001");
        pickDate(root(screen), R.id.make_an_date_et);
        assertEquals("2027-01-05", ((EditText) screen.findViewById(R.id.make_an_date_et)).getText().toString());
        tap(root(screen), R.id.make_an_submit_btn);
        // A date without a time neither toasts nor changes the order; settle gives any request 500
        // ms to show up.
        settle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals("待预约", server.order("CD2026D001").getString("Status"));

        pickTime(root(screen), R.id.make_an_time_et);
        type(root(screen), R.id.make_an_remark_et, "客户周末到店");
        tap(root(screen), R.id.make_an_submit_btn);
        idleUntilToast("预约成功");
        assertTrue(screen.isFinishing());
        assertMoved("CD2026D001", "待预约", "已预约", "客户周末到店");
        assertEquals("2027-01-05 09:05", server.order("CD2026D001").getString("ReservationDate"));
    }

    @Test
    public void unknownOrderShowsTheServersReason() {
        // An order id the server doesn't know. The toast shows the reason the server answers with,
        // and the screen stays open.
        RefundActivity screen = start(RefundActivity.class, "orderId", "CD2026X999");
        tap(root(screen), R.id.refund_submit_btn);
        idleUntilToast("订单不存在");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void refundAndConfirmation() {
        RefundActivity refund = start(RefundActivity.class, "orderId", "CD2026D007");
        type(root(refund), R.id.refund_remark_et, "客户放弃购买");
        tap(root(refund), R.id.refund_submit_btn);
        idleUntilToast("退款申请成功");
        assertTrue(refund.isFinishing());
        assertMoved("CD2026D007", "部份付款", "待退款", "客户放弃购买");

        ConfirmationAppointmentActivity confirm = start(ConfirmationAppointmentActivity.class, "orderId", "CD2026D002");
        type(root(confirm), R.id.confirmation_remark_et, "订单信息有误");
        tap(root(confirm), R.id.confirmation_submit_btn);
        idleUntilToast("确认预约成功");
        assertTrue(confirm.isFinishing());
        assertMoved("CD2026D002", "待预约", "重确认", "订单信息有误");
    }

    @Test
    public void pickupSendsDateDriveCouponAndRemark() {
        HaveMentionCarActivity screen = start(HaveMentionCarActivity.class, "orderId", "CD2026D004");
        // The pickup date field starts at today's date, which is also what the order records as
        // GetCarDate.
        assertEquals(DateUtil.getDateNow(), ((EditText) screen.findViewById(R.id.have_mention_date_et)).getText().toString());
        tap(root(screen), R.id.have_mention_drive_tbtn);
        type(root(screen), R.id.have_mention_coupon_et, "保养券");
        type(root(screen), R.id.have_mention_remark_et, "已交车");
        tap(root(screen), R.id.have_mention_submit_btn);
        idleUntilToast("提车成功");
        assertTrue(screen.isFinishing());
        assertMoved("CD2026D004", "已预约", "已提车", "已交车");
        JSONObject order = server.order("CD2026D004");
        assertEquals(DateUtil.getDateNow(), order.getString("GetCarDate"));
        // No amount is typed, and the order records "0.00".
        assertEquals("0.00", order.getString("PayAmount"));
        assertEquals("false", order.getString("IsTestDrive"));
        assertEquals("保养券", order.getString("Coupon"));
    }

    @Test
    public void reservationProcessingCancelsOrAppointsAgain() {
        ReservationProcessingActivity screen = start(ReservationProcessingActivity.class, "orderId", "CD2026D003");
        type(root(screen), R.id.cancel_order_remark_et, "客户未到店");
        // Typing into the cancel tab first lets the later steps check that switching tabs keeps
        // its text.
        tap(root(screen), R.id.reservation_process_again_appointment_tv);
        settle();
        View again = screen.findViewById(R.id.again_appointment_submit_btn);
        assertTrue(again.isShown());
        pickDate(root(screen), R.id.again_appointment_date_et);
        again.performClick();
        // A date without a time sends nothing: the status is unchanged and the history keeps its
        // single earlier entry.
        settle();
        assertEquals("已预约", server.order("CD2026D003").getString("Status"));
        assertEquals(1, server.historyOf("CD2026D003").size());

        tap(root(screen), R.id.reservation_process_cancel_order_tv);
        settle();
        // Switching tabs keeps each tab's typed remark and picked date.
        assertEquals("客户未到店", ((TextView) screen.findViewById(R.id.cancel_order_remark_et)).getText().toString());
        tap(root(screen), R.id.reservation_process_again_appointment_tv);
        settle();
        assertEquals("2027-01-05", ((TextView) screen.findViewById(R.id.again_appointment_date_et)).getText().toString());
        pickTime(root(screen), R.id.again_appointment_time_et);
        again.performClick();
        idleUntilToast("重新预约成功");
        assertTrue(screen.isFinishing());
        // The remark sent with the new appointment is empty, not the cancel tab's text.
        assertMoved("CD2026D003", "已预约", "已预约", "");
        assertEquals("2027-01-05 09:05", server.order("CD2026D003").getString("ReservationDate"));

        // A second order is used for the cancel path, because the first one has already been
        // finished here.
        screen = start(ReservationProcessingActivity.class, "orderId", "CD2026D004");
        type(root(screen), R.id.cancel_order_remark_et, "客户未到店");
        tap(root(screen), R.id.cancel_order_submit_btn);
        idleUntilToast("取消订单成功");
        assertTrue(screen.isFinishing());
        assertMoved("CD2026D004", "已预约", "待退款", "客户未到店");
    }

    @Test
    public void thenAppointmentPutsTheOrderBackToWaiting() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentThenAppointment fragment = new FragmentThenAppointment();
        Bundle arguments = new Bundle();
        arguments.putString("orderId", "CD2026D004");
        fragment.setArguments(arguments);
        // The fragment reads its order id from arguments, and on success it finishes the plain
        // host activity.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        type(root(host), R.id.then_appointment_remark_et, "客户改期");
        tap(root(host), R.id.then_appointment_submit_btn);
        idleUntilToast("重新待预约成功");
        assertTrue(host.isFinishing());
        assertMoved("CD2026D004", "已预约", "待预约", "客户改期");
    }

    @Test
    public void payFullAmountChecksTheAmount() {
        PayFullAmountActivity screen = start(PayFullAmountActivity.class, "orderId", "CD2026D007");
        tap(root(screen), R.id.pay_full_amount_submit_btn);
        // An empty amount neither toasts nor sends anything.
        settle();
        assertNull(ShadowToast.getLatestToast());
        // "0120" is rejected synchronously by the amount check, while "120" is accepted.
        type(root(screen), R.id.pay_pay_full_amount_amout_et, "0120");
        tap(root(screen), R.id.pay_full_amount_submit_btn);
        assertEquals("输入的金额不符合要求", ShadowToast.getTextOfLatestToast());
        type(root(screen), R.id.pay_pay_full_amount_amout_et, "120");
        tap(root(screen), R.id.pay_full_amount_submit_btn);
        idleUntilToast("付款成功");
        assertTrue(screen.isFinishing());
        assertMoved("CD2026D007", "部份付款", "全部付款", null);
        // A whole amount is stored with two decimals ("120.00"), while "120.5" below is stored as
        // typed.
        assertEquals("120.00", server.order("CD2026D007").getString("PayAmount"));
        PayFullAmountActivity again = start(PayFullAmountActivity.class, "orderId", "CD2026D007");
        type(root(again), R.id.pay_pay_full_amount_amout_et, "120.5");
        tap(root(again), R.id.pay_full_amount_submit_btn);
        idleUntil(again::isFinishing);
        assertEquals("120.5", server.order("CD2026D007").getString("PayAmount"));
    }

    @Test
    public void paymentScreenFullNeedsThePickupDate() {
        PaymentActivity screen = start(PaymentActivity.class, "orderId", "CD2026D004");
        type(root(screen), R.id.pay_full_pay_amout_et, "0");
        // Validation order: first the amount ("0" is rejected), then the missing pickup date, and
        // only then is the request sent.
        tap(root(screen), R.id.full_pay_submit_btn);
        assertEquals("输入的金额不符合要求", ShadowToast.getTextOfLatestToast());
        type(root(screen), R.id.pay_full_pay_amout_et, "150000");
        tap(root(screen), R.id.full_pay_submit_btn);
        assertEquals("请选择提出时间", ShadowToast.getTextOfLatestToast());
        pickDate(root(screen), R.id.full_pay_date_et);
        type(root(screen), R.id.full_pay_remark_et, "全款已到账");
        tap(root(screen), R.id.full_pay_submit_btn);
        idleUntilToast("付款成功");
        assertTrue(screen.isFinishing());
        assertMoved("CD2026D004", "已预约", "全部付款", "全款已到账");
        JSONObject order = server.order("CD2026D004");
        assertEquals("150000.00", order.getString("PayAmount"));
        assertEquals("2027-01-05", order.getString("GetCarDate"));
        PaymentActivity again = start(PaymentActivity.class, "orderId", "CD2026D004");
        type(root(again), R.id.pay_full_pay_amout_et, "150000.5");
        pickDate(root(again), R.id.full_pay_date_et);
        tap(root(again), R.id.full_pay_submit_btn);
        idleUntil(again::isFinishing);
        assertEquals("150000.5", server.order("CD2026D004").getString("PayAmount"));
    }

    @Test
    public void paymentScreenInPart() {
        PaymentActivity screen = start(PaymentActivity.class, "orderId", "CD2026D004");
        tap(root(screen), R.id.parment_in_part_tv);
        settle();
        // Tapping the in-part tab makes that tab's fragment the one shown.
        assertSame(FragmentPaymentInPart.class, visibleFragment(screen).getClass());
        type(root(screen), R.id.pay_in_part_pay_amout_et, "20000");
        tap(root(screen), R.id.pay_in_part_submit_btn);
        idleUntilToast("付款成功");
        assertMoved("CD2026D004", "已预约", "部分付款", null);
        assertEquals("20000.00", server.order("CD2026D004").getString("PayAmount"));
        PaymentActivity again = start(PaymentActivity.class, "orderId", "CD2026D004");
        tap(root(again), R.id.parment_in_part_tv);
        settle();
        type(root(again), R.id.pay_in_part_pay_amout_et, "20000.5");
        tap(root(again), R.id.pay_in_part_submit_btn);
        idleUntil(again::isFinishing);
        assertEquals("20000.5", server.order("CD2026D004").getString("PayAmount"));
    }

    @Test
    public void recreatedTabScreensKeepOnePage() {
        // Pairs each tab screen with the tab to tap before the activity is recreated.
        Object[][] screens = {{ReservationProcessingActivity.class, R.id.reservation_process_again_appointment_tv},
                {PaymentActivity.class, R.id.parment_in_part_tv}};
        for (Object[] screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) screen[0]).putExtra("orderId", "CD2026D004");
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) screen[0], intent).setup();
            tap(root(controller.get()), (Integer) screen[1]);
            settle();
            // recreate() rebuilds the activity as a configuration change would. Afterwards exactly
            // one page must be visible and the manager must still hold only two fragments, with
            // none added twice.
            Activity recreated = controller.recreate().get();
            settle();
            assertEquals(1, visiblePages(recreated));
            assertEquals(2, recreated.getFragmentManager().getFragments().size());
        }
    }

    /**
     * Returns the first visible fragment in the manager's order, or null when none is shown.
     */
    private static android.app.Fragment visibleFragment(Activity activity) {
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
