/*
 * Drives the order screens under Robolectric against the `server` object of the base test case.
 * Home buttons build OrderListActivity intents, list rows open a detail or invoice upload, and the
 * sort tabs and the filter screen reload the list. Detail buttons route by status, and a push
 * broadcast opens a detail. Each test starts with a cached user set in logIn. Expected values are
 * mostly read back from `server.order`, so the assertions follow the server's data. The helpers
 * `column` and `names` turn a ListView, or a set of order ids, into comparable lists of strings.
 */
package com.zalvolor.vehiclelane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvolor.utils.DateUtil;
import com.zalvolor.vehiclelane.ui.HaveMentionCarActivity;
import com.zalvolor.vehiclelane.ui.MakeAnAppointmentActivity;
import com.zalvolor.vehiclelane.ui.ConfirmationAppointmentActivity;
import com.zalvolor.vehiclelane.ui.PayFullAmountActivity;
import com.zalvolor.vehiclelane.ui.RefundActivity;
import com.zalvolor.vehiclelane.ui.UploadInvoiceActivity;
import com.zalvolor.vehiclelane.ui.orderdetail.OrderDetailActivity;
import com.zalvolor.vehiclelane.ui.orderlist.OrderListActivity;
import com.zalvolor.vehiclelane.ui.orderlog.OrderLogActivity;
import com.zalvolor.vehiclelane.ui.reservationprocessing.ReservationProcessingActivity;
import com.zalvolor.vehiclelane.ui.screeningcondition.ScreeningConditionActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Order lists from the home screen, sorting, filtering, order detail, order log and push. */
public class OrderBrowsingTest extends AppTestCase {

    /**
     * Runs before every test so each screen below starts with a cached user already in place.
     */
    @Before
    public void logIn() {
        cacheUser("zhangsan");
    }

    /** Text of the given view in each row of the list, once the list has come. */
    private static List<String> column(ListView list, int id) {
        // The adapter may only be set once the activity's load has finished, and calling getCount
        // on a null adapter would throw, so rows are read only after this wait.
        idleUntil(() -> list.getAdapter() != null);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated with a null convertView, and its view with the given id is cast
            // to TextView, so the id must exist in the row layout and name a TextView or the cast
            // fails.
            values.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return values;
    }

    /**
     * Maps short ids such as "D003" to the CustomerName stored for order "CD2026D003", keeping the
     * argument order.
     */
    private static List<String> names(String... orderIds) {
        List<String> names = new ArrayList<>();
        for (String orderId : orderIds) {
            names.add(server.order("CD2026" + orderId).getString("CustomerName"));
        }
        return names;
    }

    @Test
    public void homeButtonsOpenTheirLists() {
        MainActivity main = start(MainActivity.class);
        String today = DateUtil.getDateNow();
        // Each case holds the button id, expected title extra, status extra, createTime extra and
        // expected order ids; null ids mean the full list. A null createTime means the intent must
        // carry no such extra, since getStringExtra returns null then.
        Object[][] cases = {
                {R.id.index_matching_success_ib, "核销成功列表", "核销成功", today, new String[] {"D009"}},
                {R.id.zhongjian_index_whole_order_order_ib, "全部订单", "", "", null},
                {R.id.index_today_order_ib, "今日订单", "", today, new String[] {"D001", "D003", "D009"}},
                {R.id.index_whole_dai_appointment_ib, "全部待预约订单", "待预约", null, new String[] {"D001", "D002"}},
                {R.id.index_finish_ib, "已完成列表", "已完成", null, new String[] {"D011"}},
                {R.id.index_whole_yi_appointment_ib, "全部已预约订单", "已预约", null, new String[] {"D003", "D004"}},
                {R.id.index_matching_fail_ib, "核销失败列表", "核销失败", null, new String[] {"D010"}}};
        for (Object[] c : cases) {
            // The click is expected to start OrderListActivity with the extras checked below.
            main.findViewById((Integer) c[0]).performClick();
            Intent intent = nextStarted(main);
            assertEquals(OrderListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(c[1], intent.getStringExtra("title"));
            assertEquals(c[2], intent.getStringExtra("status"));
            assertEquals(c[3], intent.getStringExtra("createTime"));
            // The captured intent is replayed into a new OrderListActivity, so the list is checked
            // with exactly the extras the home screen sent.
            OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
            assertEquals(c[1], ((TextView) list.findViewById(R.id.common_top_title_tv)).getText().toString());
            List<String> shown = column((ListView) list.findViewById(R.id.order_list_order_lv), R.id.orderlist_name_tv);
            if (c[4] == null) {
                // Twelve matches the orders CD2026D001 to CD2026D012 that the sort test reads from
                // the server.
                assertEquals(12, shown.size());
            } else {
                // Both sides are sorted because row order is not under test here; sort(null) uses
                // natural String order.
                shown.sort(null);
                List<String> expected = names((String[]) c[4]);
                expected.sort(null);
                assertEquals(expected, shown);
            }
        }
    }

    @Test
    public void rowShowsTheOrderAndOpensIt() {
        // With status 已预约, the first row is expected to be order D003, so its stored fields are
        // compared cell by cell.
        OrderListActivity screen = start(OrderListActivity.class, "title", "全部已预约订单", "status", "已预约");
        ListView list = (ListView) screen.findViewById(R.id.order_list_order_lv);
        idleUntil(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        JSONObject order = server.order("CD2026D003");
        int[] ids = {R.id.orderlist_name_tv, R.id.orderlist_phone_tv, R.id.orderlist_motorcycle_type_tv, R.id.orderlist_state_tv};
        String[] keys = {"CustomerName", "CustomerMobile", "CarType", "Status"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(order.getString(keys[i]), ((TextView) row.findViewById(ids[i])).getText().toString());
        }
        // The stored CreateTime is split across two views, and joining the date and time parts
        // with one space must give back the stored string.
        assertEquals(order.getString("CreateTime"), ((TextView) row.findViewById(R.id.orderlist_date_tv)).getText() + " "
                + ((TextView) row.findViewById(R.id.orderlist_time_tv)).getText());
        // Clicking the row opens the detail with the order id and the list's own status extra.
        row.performClick();
        Intent detail = nextStarted(screen);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CD2026D003", detail.getStringExtra("orderId"));
        assertEquals("已预约", detail.getStringExtra("status"));

        // In a 全部付款 list a row opens UploadInvoiceActivity rather than the detail; its first row
        // is expected to be D008.
        screen = start(OrderListActivity.class, "title", "全部订单", "status", "全部付款");
        ListView paid = (ListView) screen.findViewById(R.id.order_list_order_lv);
        idleUntil(() -> paid.getAdapter() != null);
        paid.getAdapter().getView(0, null, paid).performClick();
        detail = nextStarted(screen);
        assertEquals(UploadInvoiceActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CD2026D008", detail.getStringExtra("orderId"));
    }

    @Test
    public void sortTabsReloadNewestFirst() {
        OrderListActivity screen = start(OrderListActivity.class, "title", "全部订单", "status", "", "createTime", "");
        ListView list = (ListView) screen.findViewById(R.id.order_list_order_lv);
        TextView orderTime = (TextView) screen.findViewById(R.id.orderlist_order_time_tv);
        idleUntil(() -> list.getAdapter() != null);
        // Both tabs are tested in turn on the same screen, and the expected order is rebuilt each
        // round from all 12 server orders sorted descending by that field.
        for (String sortBy : new String[] {"CreateTime", "UpdateTime"}) {
            TextView tab = (TextView) screen.findViewById("CreateTime".equals(sortBy) ? R.id.orderlist_order_time_tv : R.id.orderlist_update_time_tv);
            // The current adapter is kept so the wait ends only once the click has installed a new
            // one; otherwise column would read the old list at once.
            Object old = list.getAdapter();
            tab.performClick();
            idleUntil(() -> list.getAdapter() != old);
            List<String> shown = column(list, R.id.orderlist_name_tv);
            List<JSONObject> orders = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                orders.add(server.order(String.format("CD2026D%03d", i)));
            }
            // Comparing b to a gives descending order. Comparing the timestamps as strings matches
            // time order only while they share one fixed-width format.
            orders.sort((a, b) -> b.getString(sortBy).compareTo(a.getString(sortBy)));
            List<String> expected = new ArrayList<>();
            for (JSONObject order : orders) {
                expected.add(order.getString("CustomerName"));
            }
            assertEquals(expected, shown);
            // The clicked tab turns white. The create-time tab stays white in its own round and
            // shows the common color after the update-time tab is picked.
            assertEquals(screen.getResources().getColor(R.color.white), tab.getCurrentTextColor());
            assertEquals("CreateTime".equals(sortBy) ? screen.getResources().getColor(R.color.white)
                    : screen.getResources().getColor(R.color.common_oper_tv_color), orderTime.getCurrentTextColor());
        }
    }

    @Test
    public void filterReloadsTheListWithTheCondition() {
        // Built through a controller rather than start, so the test can pause and resume the
        // screen around the result delivered below.
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("title", "全部订单")
                        .putExtra("status", "").putExtra("createTime", "")).setup();
        OrderListActivity screen = controller.get();
        screen.findViewById(R.id.common_top_screening_tv).performClick();
        Intent filterIntent = nextStarted(screen);
        assertEquals(ScreeningConditionActivity.class.getName(), filterIntent.getComponent().getClassName());

        // The filter screen is built from the intent the list sent, so any extras the list put on
        // it reach the filter unchanged.
        ScreeningConditionActivity filter = Robolectric.buildActivity(ScreeningConditionActivity.class, filterIntent).setup().get();
        Spinner orderType = (Spinner) filter.findViewById(R.id.screening_condition_order_type_sp);
        Spinner carType = (Spinner) filter.findViewById(R.id.screening_condition_card_type_sp);
        assertEquals(Arrays.asList("所有订单", "已预约", "待预约", "核销成功", "核销失败", "已完成"), items(orderType));
        // Car types are loaded, unlike the fixed order-type entries, so the test waits for their
        // adapter first.
        idleUntil(() -> carType.getAdapter() != null);
        assertEquals(Arrays.asList("所有车型", "宝马X1", "奥迪A4L", "大众帕萨特", "丰田凯美瑞"), items(carType));
        // Index 1 in each spinner is the first real choice after the all-items entry.
        orderType.setSelection(1);
        carType.setSelection(1);
        // Tapping the start date opens a dialog; confirming it without changes fills in today's
        // date.
        filter.findViewById(R.id.screening_condition_start_time_et).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.house_minute_pop_win_sure_tv).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals(DateUtil.getDateNow(), ((EditText) filter.findViewById(R.id.screening_condition_start_time_et)).getText().toString());
        settle();
        filter.findViewById(R.id.screening_condition_submit_btn).performClick();
        // Submit finishes the filter with a result whose keys are Status and CarType, capitalised
        // unlike the extras the list screen is started with.
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("已预约", result.getStringExtra("Status"));
        assertEquals("宝马X1", result.getStringExtra("CarType"));

        // The pause and resume reproduce the lifecycle around a returning result before the reload
        // is awaited.
        controller.pause();
        shadowOf(screen).receiveResult(filterIntent, Activity.RESULT_OK, result);
        controller.resume();
        ListView list = (ListView) screen.findViewById(R.id.order_list_order_lv);
        // The wait requires exactly one row because the unfiltered adapter is already non-null.
        // Only D003 is expected to match 已预约 with the chosen car type.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(names("D003"), column(list, R.id.orderlist_name_tv));
    }

    /**
     * Collects the raw adapter items rather than views, so the spinner data is compared without
     * layout.
     */
    private static List<Object> items(Spinner spinner) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i));
        }
        return items;
    }

    /**
     * Opens a detail screen with the same two extras a list row sends.
     */
    private OrderDetailActivity detail(String orderId, String status) {
        return start(OrderDetailActivity.class, "orderId", orderId, "status", status);
    }

    @Test
    public void detailShowsTheOrderWithItsDateInRed() {
        // Each case holds an order id, the status extra and the text expected in the red tip of
        // the status row. The tip includes a time for 已预约 and only a date for the other two.
        String[][] cases = {{"CD2026D003", "已预约", "2026-12-28 10:00"}, {"CD2026D005", "已提车", "2026-12-20"}, {"CD2026D006", "已付全款", "2026-12-20"}};
        for (String[] c : cases) {
            OrderDetailActivity screen = detail(c[0], c[1]);
            ListView customer = (ListView) screen.findViewById(R.id.orderdetail_distributor_slv);
            ListView order = (ListView) screen.findViewById(R.id.orderdetail_orderinfo_slv);
            JSONObject stored = server.order(c[0]);
            // The customer list has seven rows; region, dealer and channel rows are compared with
            // fixed text, not stored fields.
            assertEquals(Arrays.asList(stored.getString("CustomerName"), stored.getString("CustomerMobile"), "上海", "上海",
                    stored.getString("CustomerAddress"), "上海东方汽车销售", "天猫"), column(customer, R.id.orderdetail_content_tv));
            // Row 4 shows the status extra passed in, not a stored field, so the screen displays
            // the status its caller sent.
            assertEquals(Arrays.asList(c[0], stored.getString("CarType"), stored.getString("CreateTime"), stored.getString("UpdateTime"),
                    c[1], stored.getString("Attribute"), stored.getString("PayAmount")), column(order, R.id.orderdetail_content_tv));
            // Row 4 is the status row, which also carries the tip.
            TextView tip = (TextView) order.getAdapter().getView(4, null, order).findViewById(R.id.orderdetail_tip_tv);
            assertEquals(c[2], tip.getText().toString());
            assertEquals(screen.getResources().getColor(R.color.red), tip.getCurrentTextColor());
        }
    }

    @Test
    public void detailButtonsFollowTheStatus() {
        // Each case holds a status, then the left button's text and target, then the right
        // button's text and target; a null text means that button must be hidden.
        Object[][] cases = {
                {"待预约", "预约", MakeAnAppointmentActivity.class, "错误返回", ConfirmationAppointmentActivity.class},
                {"已预约", "已提车", HaveMentionCarActivity.class, "未提车", ReservationProcessingActivity.class},
                {"已付全款", "提车", HaveMentionCarActivity.class, "退款", RefundActivity.class},
                {"部份付款", "付全款", PayFullAmountActivity.class, "退款", RefundActivity.class},
                {"已提车", "上传发票", UploadInvoiceActivity.class, null, null},
                {"已完成", null, null, null, null}};
        for (Object[] c : cases) {
            for (int side = 0; side < 2; side++) {
                // A new screen is opened for each side because a click finishes the detail, as
                // asserted below. One order id serves every status because only the status extra
                // is varied.
                OrderDetailActivity screen = detail("CD2026D001", (String) c[0]);
                Button button = (Button) screen.findViewById(side == 0 ? R.id.order_detail_oper_left_btn : R.id.order_detail_oper_right_btn);
                // The index 1 + side * 2 picks the text column: side 0 reads c[1] and side 1 reads
                // c[3], and the target class sits in the next column.
                if (c[1 + side * 2] == null) {
                    assertEquals(View.GONE, button.getVisibility());
                    continue;
                }
                assertEquals(View.VISIBLE, button.getVisibility());
                assertEquals(c[1 + side * 2], button.getText().toString());
                button.performClick();
                Intent next = nextStarted(screen);
                assertEquals(((Class<?>) c[2 + side * 2]).getName(), next.getComponent().getClassName());
                assertEquals("CD2026D001", next.getStringExtra("orderId"));
                assertTrue(screen.isFinishing());
            }
        }
    }

    @Test
    public void detailLogAndCalls() {
        OrderDetailActivity screen = detail("CD2026D003", "已预约");
        // The log button passes only the order id.
        screen.findViewById(R.id.order_detail_log_btn).performClick();
        Intent log = nextStarted(screen);
        assertEquals(OrderLogActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("CD2026D003", log.getStringExtra("orderId"));

        ListView customer = (ListView) screen.findViewById(R.id.orderdetail_distributor_slv);
        idleUntil(() -> customer.getAdapter() != null);
        // Row 1 of the customer list is the mobile row, and clicking it dials the stored number
        // with ACTION_CALL.
        customer.getAdapter().getView(1, null, customer).performClick();
        Intent call = nextStarted(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13711110003"), call.getData());

        // The header's customer service button dials a fixed number.
        screen.findViewById(R.id.common_top_customer_service_tv).performClick();
        assertEquals(Uri.parse("tel:10086"), nextStarted(screen).getData());
    }

    @Test
    public void logListsTheHistoryWithNewActions() {
        // Submitting a refund should add a log entry, so the log is checked after a new action as
        // well as for the entry already there.
        RefundActivity refund = start(RefundActivity.class, "orderId", "CD2026D006");
        type(refund.getWindow().getDecorView(), R.id.refund_remark_et, "客户改买其他车型");
        tap(refund.getWindow().getDecorView(), R.id.refund_submit_btn);
        idleUntilToast("退款申请成功");

        OrderLogActivity log = start(OrderLogActivity.class, "orderId", "CD2026D006");
        ListView list = (ListView) log.findViewById(R.id.order_log_order_lv);
        // Entries are oldest first: the earlier change to 已付全款, then the refund moving the order
        // to 待退款 with the typed remark.
        assertEquals(Arrays.asList("待预约", "已付全款"), column(list, R.id.orderlog_old_state_tv));
        assertEquals(Arrays.asList("已付全款", "待退款"), column(list, R.id.orderlog_new_state_tv));
        assertEquals(Arrays.asList("客户已确认", "客户改买其他车型"), column(list, R.id.order_log_remark_tv));
        // The new entry names the logged-in user and carries the order's UpdateTime, which shows
        // the refund also updated the order.
        assertEquals("张三", column(list, R.id.order_log_name_tv).get(1));
        assertEquals(server.order("CD2026D006").getString("UpdateTime"), column(list, R.id.order_log_time_tv).get(1));
    }

    @Test
    public void pushNotificationOpensTheOrder() {
        // Mimics the broadcast the push SDK sends when a notification is opened; category and
        // package aim it at the app's own receiver.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.addCategory("com.zalvolor.vehiclelane");
        push.setPackage("com.zalvolor.vehiclelane");
        // EXTRA_EXTRA carries the JSON payload whose OrderID and Status become the detail extras.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"OrderID\":\"CD2026D004\",\"Status\":\"已预约\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        settle();
        // No activity started the detail, so its intent is read from the application's shadow.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CD2026D004", detail.getStringExtra("orderId"));
        assertEquals("已预约", detail.getStringExtra("status"));
    }
}
