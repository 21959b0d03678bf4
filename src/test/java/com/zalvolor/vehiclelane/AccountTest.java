/*
 * Robolectric tests for login, the main tab switching, the my-lane menu and the screens it opens:
 * password change, about, feedback, messages and QR codes. Each test drives real activities
 * through inherited helpers that start screens, type, tap and wait. Results are checked in toasts,
 * started intents, the user cache and the fake server's stored users and feedback.
 */
package com.zalvolor.vehiclelane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolor.platform.companent.pulltorefresh.PullToRefreshListView;
import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;
import com.zalvolor.vehiclelane.ui.AboutUsActivity;
import com.zalvolor.vehiclelane.ui.FeedBackActivity;
import com.zalvolor.vehiclelane.ui.QRCodeActivity;
import com.zalvolor.vehiclelane.ui.login.LoginActivity;
import com.zalvolor.vehiclelane.ui.main.IndexFragment;
import com.zalvolor.vehiclelane.ui.main.MyVehicleLaneFragment;
import com.zalvolor.vehiclelane.ui.modifypwd.ModifyPasswordActivity;
import com.zalvolor.vehiclelane.ui.myinfomation.MyInfomationActivity;
import com.zalvolor.vehiclelane.ui.orderdetail.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Log in, the main tabs and the my-lane menu's screens. */
public class AccountTest extends AppTestCase {

    /**
     * Fills both fields on a freshly started login screen and taps submit without waiting; each
     * caller decides how to wait for the outcome.
     */
    private LoginActivity logIn(String userId, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login.getWindow().getDecorView(), R.id.login_name_et, userId);
        type(login.getWindow().getDecorView(), R.id.login_pwd_et, password);
        tap(login.getWindow().getDecorView(), R.id.login_submit_btn);
        return login;
    }

    @Test
    public void logInCachesTheUserSetsTheAliasAndOpensMain() {
        // The fixture account with password 123456 must return the profile fields asserted below.
        LoginActivity login = logIn("zhangsan", "123456");
        idleUntilToast("登录成功");
        UserInfo user = UserCache.getInstance().getUser(login);
        assertEquals("zhangsan", user.getUserId());
        assertEquals("张三", user.getUserName());
        assertEquals("13800138000", user.getMobile());
        assertEquals("021-62345678", user.getTelephone());
        // Push alias registration is observed only as a log line under this tag, so the assertion
        // depends on that exact message text.
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(log -> log.msg.equals("setAlias zhangsan")));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // Login finishes itself after starting main.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheReasonAndStays() {
        LoginActivity login = logIn("zhangsan", "bad");
        // A second submit while the first may still be pending. The wait below needs every shown
        // dialog to be closed, so each loading dialog must be dismissed on failure.
        tap(login.getWindow().getDecorView(), R.id.login_submit_btn);
        idleUntilToast("密码错误");
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertFalse(login.isFinishing());
        // A failed login leaves the cached user id as an empty string rather than null.
        assertEquals("", UserCache.getInstance().getUser(login).getUserId());
    }

    @Test
    public void emptyFieldSendsNothing() {
        // An empty password is rejected before any request, so there is no toast and no screen
        // starts.
        LoginActivity login = logIn("zhangsan", "");
        settle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(nextStarted(login));
    }

    @Test
    public void noNetworkSaysSoAndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity check fails, and the toast is asserted at once
        // without idling.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = logIn("zhangsan", "123456");
        assertEquals("网络连接不可用，请你稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void mainTabsSwitchFragments() {
        MainActivity main = start(MainActivity.class);
        View indexTab = main.findViewById(R.id.main_index_ll);
        View laneTab = main.findViewById(R.id.main_myvehiclelane_ll);
        // The selected tab is recognised by its ColorDrawable background matching the pressed
        // colour.
        int press = main.getResources().getColor(R.color.main_bottom_tab_press);
        assertTrue(fragment(main, IndexFragment.class).isVisible());
        assertEquals(press, ((ColorDrawable) indexTab.getBackground()).getColor());
        laneTab.performClick();
        settle();
        assertTrue(fragment(main, MyVehicleLaneFragment.class).isVisible());
        assertFalse(fragment(main, IndexFragment.class).isVisible());
        assertEquals(press, ((ColorDrawable) laneTab.getBackground()).getColor());
        indexTab.performClick();
        settle();
        assertTrue(fragment(main, IndexFragment.class).isVisible());
        assertFalse(fragment(main, MyVehicleLaneFragment.class).isVisible());
    }

    @Test
    public void mainShowsOnePageAfterSwitchBackAndRecreate() {
        // A controller is used so the same activity can be recreated later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Pushing an extra fragment, and later popping it with back, must not leave two pages
        // visible once a tab is chosen.
        main.switchContent(new ListFragment());
        settle();
        main.findViewById(R.id.main_myvehiclelane_ll).performClick();
        settle();
        assertTrue(fragment(main, MyVehicleLaneFragment.class).isVisible());
        assertEquals(1, visiblePages(main));
        main.switchContent(new ListFragment());
        settle();
        main.onBackPressed();
        main.findViewById(R.id.main_index_ll).performClick();
        settle();
        assertTrue(fragment(main, IndexFragment.class).isVisible());
        assertEquals(1, visiblePages(main));
        // Exactly two fragments must remain after the switches and after recreation, so tab
        // switching must reuse fragments rather than add new ones.
        assertEquals(2, main.getFragmentManager().getFragments().size());
        main = controller.recreate().get();
        settle();
        assertEquals(1, visiblePages(main));
        assertEquals(2, main.getFragmentManager().getFragments().size());
    }

    /**
     * Returns the first fragment of the type, or null, which makes the caller's isVisible call
     * throw.
     */
    private static <T extends android.app.Fragment> T fragment(Activity activity, Class<T> type) {
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void myLaneLoggedOutShowsLoginRow() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_myvehiclelane_ll).performClick();
        settle();
        // Logged out: the login row is shown and the exit entry is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_vehicle_event_rl).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_vehicle_exit_tv).getVisibility());
        main.findViewById(R.id.my_vehicle_login_tv).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void myLaneLogoutClearsTheCacheAndOpensLogin() {
        cacheUser("zhangsan");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_myvehiclelane_ll).performClick();
        settle();
        assertEquals("张三", ((TextView) main.findViewById(R.id.my_vehicle_name_tv)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.my_vehicle_event_rl).getVisibility());
        TextView exit = (TextView) main.findViewById(R.id.my_vehicle_exit_tv);
        assertEquals("注销", exit.getText().toString());
        exit.performClick();
        // Logout clears the cached id to an empty string and brings back the login row before
        // opening login.
        assertEquals("", UserCache.getInstance().getUser(main).getUserId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_vehicle_event_rl).getVisibility());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void myLaneMenuOpensEachScreen() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_myvehiclelane_ll).performClick();
        settle();
        ListView menu = (ListView) main.findViewById(R.id.index_oper_clv);
        // These three arrays are indexed by menu position. The last two entries open the same
        // screen and differ only in the qrcode extra.
        String[] names = {"修改密码", "关于车道", "信息反馈", "我的信息", "我的支付宝二维码", "我的微信二维码"};
        Class<?>[] screens = {ModifyPasswordActivity.class, AboutUsActivity.class, FeedBackActivity.class,
                MyInfomationActivity.class, QRCodeActivity.class, QRCodeActivity.class};
        String[] qrcode = {null, null, null, null, "zhifubao", "weixin"};
        assertEquals(names.length, menu.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // The row is built outside the ListView and clicked directly, so each row must carry
            // its own click listener.
            View row = menu.getAdapter().getView(i, null, menu);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.index_item_oper_name_tv)).getText().toString());
            row.performClick();
            Intent intent = nextStarted(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(qrcode[i], intent.getStringExtra("qrcode"));
        }
    }

    /**
     * Seeds a logged-in user, then fills the old, new and confirm fields and submits.
     */
    private ModifyPasswordActivity changePassword(String old, String newPwd, String sure) {
        cacheUser("zhangsan");
        ModifyPasswordActivity screen = start(ModifyPasswordActivity.class);
        View root = screen.getWindow().getDecorView();
        type(root, R.id.modify_pwd_old_et, old);
        type(root, R.id.modify_pwd_new_et, newPwd);
        type(root, R.id.modify_pwd_sure_et, sure);
        tap(root, R.id.modify_pwd_submit_btn);
        return screen;
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        ModifyPasswordActivity screen = changePassword("123456", "abc789", "abc789");
        idleUntilToast("修改密码成功");
        assertTrue(screen.isFinishing());
        // The fake server keeps the new password under the Password key.
        assertEquals("abc789", server.user("zhangsan").getString("Password"));
        logIn("zhangsan", "abc789");
        idleUntilToast("登录成功");
    }

    @Test
    public void changePasswordRules() {
        // A single space as the new password counts as empty: no toast and no request.
        changePassword("123456", " ", " ");
        settle();
        assertNull(ShadowToast.getLatestToast());
        changePassword("123456", "abc789", "abc780");
        // The mismatch message appears right after the tap, before any request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ModifyPasswordActivity screen = changePassword("wrong", "abc789", "abc789");
        // A wrong old password is rejected by the server: the screen stays open and the stored
        // password is unchanged.
        idleUntilToast("修改密码失败");
        assertFalse(screen.isFinishing());
        assertEquals("123456", server.user("zhangsan").getString("Password"));
    }

    @Test
    public void aboutShowsTheDecodedPage() {
        AboutUsActivity about = start(AboutUsActivity.class);
        WebView web = (WebView) about.findViewById(R.id.about_us_content_wv);
        // The page is loaded asynchronously, so the test waits until loadDataWithBaseURL has been
        // called.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h3>关于车道</h3>"));
    }

    private FeedBackActivity feedback(String mobile, String email, String content) {
        FeedBackActivity screen = start(FeedBackActivity.class);
        View root = screen.getWindow().getDecorView();
        type(root, R.id.feedback_phone_number_tv, mobile);
        type(root, R.id.feedback_email_tv, email);
        type(root, R.id.feedback_content_tv, content);
        tap(root, R.id.feedback_submit_btn);
        return screen;
    }

    @Test
    public void feedbackIsStoredAndThanked() {
        // Valid phone, email and content produce exactly one stored feedback.
        FeedBackActivity screen = feedback("13912345678", "li.si@example.com", "希望增加按车型统计的功能，方便月底对账，谢谢！");
        idleUntilToast("感谢您的意见，我们会尽快联系您");
        assertTrue(screen.isFinishing());
        assertEquals(1, server.feedbacks.size());
        assertEquals("希望增加按车型统计的功能，方便月底对账，谢谢！", server.feedbacks.get(0).getString("Content"));
        assertEquals("li.si@example.com", server.feedbacks.get(0).getString("Email"));
    }

    @Test
    public void feedbackChecksItsFields() {
        // Empty content fails silently. "12912345678" fails the 1[3-9] rule and "1391234567" has
        // only ten digits. "a@b" lacks a dotted domain, and "ab.com" lacks an @.
        feedback("13912345678", "a@b.com", "");
        settle();
        assertNull(ShadowToast.getLatestToast());
        feedback("12912345678", "a@b.com", "内容");
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        feedback("1391234567", "a@b.com", "内容");
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        feedback("13912345678", "a@b", "内容");
        assertEquals("邮箱不正确", ShadowToast.getTextOfLatestToast());
        feedback("13912345678", "ab.com", "内容");
        assertEquals("邮箱不正确", ShadowToast.getTextOfLatestToast());
        settle();
        // None of the rejected inputs reached the server.
        assertTrue(server.feedbacks.isEmpty());
    }

    @Test
    public void messagesListAndOpenTheirOrder() {
        cacheUser("zhangsan");
        MyInfomationActivity screen = start(MyInfomationActivity.class);
        // The adapter lives on the wrapper's inner list and is set only after the asynchronous
        // load finishes.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.my_info_message_ptrlv)).getRefreshableView();
        idleUntil(() -> list.getAdapter() != null);
        // The fixture holds two messages for this account.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单CD2026D003已预约，请按时联系客户", ((TextView) row.findViewById(R.id.my_info_content_tv)).getText().toString());
        row.performClick();
        Intent detail = nextStarted(screen);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Clicking a message passes its order id and status to the detail screen and closes the
        // message screen.
        assertEquals("CD2026D003", detail.getStringExtra("orderId"));
        assertEquals("已预约", detail.getStringExtra("status"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void qrCodesFollowTheExtra() {
        cacheUser("zhangsan");
        // Each pair is the qrcode extra and the title that extra must produce.
        String[][] cases = {{"weixin", "我的微信二维码"}, {"zhifubao", "我的支付宝二维码"}};
        for (String[] c : cases) {
            QRCodeActivity screen = start(QRCodeActivity.class, "qrcode", c[0]);
            assertEquals(c[1], ((TextView) screen.findViewById(R.id.common_top_title_tv)).getText().toString());
            ImageView image = (ImageView) screen.findViewById(R.id.qr_code_iv);
            // The QR image is set asynchronously, so the test waits for a drawable.
            idleUntil(() -> image.getDrawable() != null);
            assertNotNull(image.getDrawable());
        }
    }
}
