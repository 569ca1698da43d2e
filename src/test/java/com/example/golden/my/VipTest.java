/*
 * Robolectric tests of the VIP screen against the test server. Each test logs in a phone number,
 * builds OpeningVipActivity and waits for its prices and the user name to load. Purchases go
 * through the payment-type dialog and are checked in the server's orders table. Exchange codes go
 * through the redeem dialog and are checked through the toast, the expiry label, the button text
 * and the user's stored memberGrade and vipExpire. The share test only checks that a menu item
 * leads to a WeChat sendReq in the log.
 */
package com.example.golden.my;

import static com.example.golden.my.My.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.ui.fragment.my.activity.OpeningVipActivity;
import com.example.golden.ui.fragment.my.bean.RechargeMoneyBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Before
    public void setUp() {
        fresh();
    }

    /**
     * Logs in before the activity is built, so its requests are made as that user. It returns only
     * once the price grid holds exactly 3 options and the user name is non-empty, so callers can
     * read both straight away.
     */
    private OpeningVipActivity open(String phone) {
        TestServer.login(phone);
        OpeningVipActivity a = Robolectric.buildActivity(OpeningVipActivity.class).setup().get();
        TestServer.waitFor(() -> ((GridView) a.findViewById(R.id.cgMoney)).getAdapter().getCount() == 3
                && text(a.getWindow().getDecorView(), R.id.tvUserName).length() > 0);
        return a;
    }

    private void pay(OpeningVipActivity a, int row) {
        // Clears the last toast first, so a caller waiting for a particular toast text cannot
        // match one left over from an earlier payment.
        ShadowToast.reset();
        tap(a.findViewById(R.id.tvOpeningVip));
        // The dialog is found by a view id it contains. The list row picked sets the pay way: row
        // 1 stores payWay 1, and row 0 stores payWay 2.
        View d = dialog(a, R.id.clvDialogPaymentType);
        ((ListView) d.findViewById(R.id.clvDialogPaymentType)).performItemClick(null, row, row);
        tap(d, R.id.tvDialogConfirmPayment);
    }

    @Test
    public void purchaseOrdersThePickedTermAndBothPayWaysAnswerUnpaid() {
        OpeningVipActivity a = open("13800000001");
        View v = a.getWindow().getDecorView();
        assertEquals("立即开通", text(v, R.id.tvOpeningVip));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvNoVip).getVisibility());
        GridView prices = a.findViewById(R.id.cgMoney);
        assertEquals("299.00", ((RechargeMoneyBean) prices.getAdapter().getItem(0)).getMoney());
        // Picks the third price option (position 2) before any payment is started.
        prices.performItemClick(null, 2, 2);

        // Row 1 makes the server record an order with payWay 1 and payState 0, and the screen
        // reports a failed payment.
        pay(a, 1);
        TestServer.waitFor(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = server.table("orders").get(0).getAsJsonObject();
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(1, order.get("payWay").getAsInt());
        assertEquals(0, order.get("payState").getAsInt());

        // A second payment with row 0 adds a second order. memberGrade stays 1 and the button
        // keeps its first text, because neither order was paid.
        pay(a, 0);
        TestServer.waitFor(() -> "调用微信失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.table("orders").get(1).getAsJsonObject().get("payWay").getAsInt());
        assertEquals(1, user("1").get("memberGrade").getAsInt());
        assertEquals("立即开通", text(v, R.id.tvOpeningVip));
    }

    private void redeem(OpeningVipActivity a, String code) {
        ShadowToast.reset();
        // Taps the redeem entry only when the dialog is not already showing, because a refused
        // code leaves it open and the next call must reuse it.
        if (dialog(a, R.id.etExchangeCode) == null) tap(a.findViewById(R.id.tvRedeemCode));
        View d = dialog(a, R.id.etExchangeCode);
        ((EditText) d.findViewById(R.id.etExchangeCode)).setText(code);
        tap(d, R.id.tvOpengVip);
        // Any toast counts as the answer; this works because the toast was reset at the start of
        // this method.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void exchangeCodeAddsItsDaysOnceAndEmptyUnknownOrUsedCodesAreRefused() {
        OpeningVipActivity a = open("13800000001");
        View v = a.getWindow().getDecorView();
        redeem(a, "");
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        redeem(a, "NOSUCHCODE");
        assertEquals("兑换码不存在", ShadowToast.getTextOfLatestToast());
        // An unknown code keeps the dialog open for another try, while a good code closes it.
        assertNotNull(dialog(a, R.id.etExchangeCode));

        redeem(a, "JZ2024VIP30");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(a, R.id.etExchangeCode));
        // Built from LocalDate.now(), so it matches only if the screen prints the expiry as an ISO
        // date after the prefix.
        String until = "有效期至:" + LocalDate.now().plusDays(30);
        TestServer.waitFor(() -> text(v, R.id.tvVipYxTime).equals(until));
        assertEquals("续费", text(v, R.id.tvOpeningVip));
        assertEquals(2, user("1").get("memberGrade").getAsInt());

        // Redeeming the same code again is refused. The stored vipExpire stays at today plus 30
        // days and does not grow to 60.
        redeem(a, "JZ2024VIP30");
        assertEquals("兑换码已被使用", ShadowToast.getTextOfLatestToast());
        assertEquals(LocalDate.now().plusDays(30).toString(), user("1").get("vipExpire").getAsString());
    }

    @Test
    public void posterGoesToWeChatOnTheFirstTap() {
        OpeningVipActivity a = open("13800000001");
        tap(a.findViewById(R.id.ivShareVip));
        TestServer.waitFor(() -> dialog(a, R.id.gvShareMenu) != null);
        GridView menu = dialog(a, R.id.gvShareMenu).findViewById(R.id.gvShareMenu);
        // The log is cleared just before the tap, so any sendReq entry found must come from menu
        // item 2.
        org.robolectric.shadows.ShadowLog.clear();
        menu.performItemClick(null, 2, 2);
        assertTrue("handed to WeChat", org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("sendReq")));
    }
}
