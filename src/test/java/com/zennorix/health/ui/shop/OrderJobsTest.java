/*
 * Covers the order flow on pages hosted by SimpleNoActionBarActivity. Pages are opened through
 * ShopJobsTest.openPage with a SimpleBackPage value and an argument Bundle, and checked with its
 * shows and root helpers. Each test starts StandIn and saves a logged-in user with id 7 before any
 * page opens. Navigation is checked by reading the next started intent and comparing its
 * BUNDLE_KEY_PAGE extra with the expected page's value; the my orders test then replays that
 * intent to open the detail page.
 */
package com.zennorix.health.ui.shop;

import static com.zennorix.health.ui.shop.ShopJobsTest.openPage;
import static com.zennorix.health.ui.shop.ShopJobsTest.root;
import static com.zennorix.health.ui.shop.ShopJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belledex.toutiao.R;
import com.norvivel.core.bean.User;
import com.zennorix.health.AppContext;
import com.zennorix.health.StandIn;
import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.model.shop.Order;
import com.zennorix.health.model.shop.RespCart;
import com.zennorix.health.model.shop.RespProduct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/** Cart, order confirm, payment, my orders and an order's detail from them, addresses, coupons. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        User user = new User();
        user.setId(7L);
        // Each listed string setter is called with an empty string through reflection, so the
        // saved user has none of these fields null; a setter missing from User makes getMethod
        // throw and fails setUp.
        for (String f : new String[]{"Username", "RealName", "Nickname", "Sex", "Signature", "PortraitUrl", "Province", "City"}) {
            User.class.getMethod("set" + f, String.class).invoke(user, "");
        }
        // Saved after StandIn.start, so every page the tests open sees a logged-in user with id 7.
        AppContext.getInstance().saveUserInfo(user);
    }

    @Test
    public void cartShowsItsItems() throws Exception {
        Activity cart = openPage(SimpleBackPage.ShoppingCart, null);
        assertTrue(shows(root(cart), "二甲双胍缓释片"));
        assertTrue(shows(root(cart), "阿司匹林肠溶片"));
        android.widget.ListView list = (android.widget.ListView) cart.findViewById(R.id.listview);
        // The id checked is the cart item's own id, 601, which differs from the product id 501
        // that confirmArgs uses.
        assertEquals(Long.valueOf(601), ((RespCart.CartItem) list.getItemAtPosition(0)).getId());
    }

    /** One product bought from the mall, as the cart hands it to the confirm page. */
    private static Bundle confirmArgs() {
        RespProduct product = new RespProduct();
        product.setId(501L);
        product.setName("二甲双胍缓释片");
        product.setPrice(new BigDecimal("28.00"));
        // ArrayList is used because putSerializable needs a Serializable type; the one item has
        // quantity 1 at a price of 28.00.
        ArrayList<RespCart.CartItem> items = new ArrayList<RespCart.CartItem>();
        items.add(new RespCart.CartItem(product, 1));
        Bundle args = new Bundle();
        args.putSerializable("items", items);
        args.putString("type", "mall");
        return args;
    }

    @Test
    public void confirmShowsReceiverAndSubmitOpensPayment() throws Exception {
        // Set before openPage so the value is already in place when the confirm page is created.
        AppContext.set("KEY_BILL", false);
        Activity confirm = openPage(SimpleBackPage.OrderConfirmFragment, confirmArgs());
        assertTrue(shows(root(confirm), "王小明"));

        // After submitting and settling, the confirm page is expected to have started the payment
        // page and finished itself.
        confirm.findViewById(R.id.submit).performClick();
        StandIn.settle(800);
        Intent next = shadowOf(confirm).getNextStartedActivity();
        // The -1 default makes a missing page extra fail the comparison.
        assertEquals(SimpleBackPage.OrderPay.getValue(), next.getIntExtra("BUNDLE_KEY_PAGE", -1));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void addressLineOnConfirmOpensAddressList() throws Exception {
        Activity confirm = openPage(SimpleBackPage.OrderConfirmFragment, confirmArgs());
        StandIn.click(confirm.findViewById(R.id.tv_address_addrdesc));
        Intent next = shadowOf(confirm).getNextStartedActivity();
        // The address line leads to the Receiver page, the same page the address list test opens
        // directly.
        assertEquals(SimpleBackPage.Receiver.getValue(), next.getIntExtra("BUNDLE_KEY_PAGE", -1));
    }

    @Test
    public void alipayAnswersUnpaidUntilPaymentIsReported() throws Exception {
        // Only id, serial number, amount and creation time are set; the serial number is the text
        // the payment page must show.
        Order order = new Order();
        order.setId(901L);
        order.setOrderSn("SN20261216001");
        order.setPayAmount(new BigDecimal("64.00"));
        order.setCreateTime(new Date());
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        Activity pay = openPage(SimpleBackPage.OrderPay, args);
        assertTrue(shows(root(pay), "SN20261216001"));

        // Alipay is chosen first, and settle lets the choice apply before the confirm button reads
        // it.
        pay.findViewById(R.id.ll_alipay).performClick();
        StandIn.settle(100);
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        StandIn.settle(800);
        // The toast says Alipay is unavailable and the order is unpaid, and the completion panel
        // stays hidden.
        assertEquals("支付宝支付不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pay.findViewById(R.id.ll_payComplete).getVisibility());

        // Only the test itself reports a payment as made.
        pay.sendBroadcast(new Intent("com.zennorix.health.action.PAY_COMPLETE").putExtra("isPayComplete", true));
        // The broadcast carries isPayComplete true; settle lets the page's receiver run before the
        // panel's visibility is read.
        StandIn.settle(200);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_payComplete).getVisibility());
    }

    @Test
    public void myOrdersListShowsOrders() throws Exception {
        Bundle args = new Bundle();
        args.putInt("position", 0);
        Activity orders = openPage(SimpleBackPage.UserOrders, args);
        StandIn.settle(800);
        assertTrue(shows(root(orders), "二甲双胍缓释片"));

        // A row takes a finger's tap and opens the detail of the order from the list.
        StandIn.tap(orders.findViewById(R.id.item_more_pack));
        // The detail page is identified by its page extra, and the same intent is then built into
        // SimpleNoActionBarActivity to open it as the app would.
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(SimpleBackPage.OrderDetail.getValue(), next.getIntExtra("BUNDLE_KEY_PAGE", -1));
        Activity detail = org.robolectric.Robolectric.buildActivity(com.zennorix.health.ui.SimpleNoActionBarActivity.class, next).setup().get();
        assertTrue(shows(root(detail), "请尽快完成支付"));
        // The unpaid order counts down to its automatic closing.
        StandIn.settle(800);
        // The main looper is idled for one more second so the countdown's next tick has run before
        // the remaining time text is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The text must match exactly, so it depends on the order data StandIn returns and on the
        // looper clock.
        assertTrue(shows(root(detail), "剩余1小时2分4秒自动关闭"));
    }

    @Test
    public void orderDetailShowsDeliveryAndReviewNeedsText() throws Exception {
        // fastjson parses the order from a path relative to the working directory, so the tests
        // must run from a directory that holds stubs/data.
        Order order = com.alibaba.fastjson.JSON.parseObject(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/data/api/orderDetail.json")), "UTF-8"), Order.class);
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        Activity detail = openPage(SimpleBackPage.OrderDetail, args);
        assertTrue(shows(root(detail), "王小明"));
        assertTrue(shows(root(detail), "快件已到达杭州转运中心"));

        Bundle review = new Bundle();
        review.putSerializable("order", order);
        // The review page takes the order and its first item; get(0) throws if the file holds no
        // items.
        review.putSerializable("product", order.getOrderItemSet().get(0));
        Activity evaluate = openPage(SimpleBackPage.ORDEREVALUATE, review);
        // Submitting without any text is refused with a toast asking for the buyer's experience.
        evaluate.findViewById(R.id.btn_submit_evaluate).performClick();
        assertEquals("请写下购买体会哦!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressesListAndEmptyFormIsRefused() throws Exception {
        Activity list = openPage(SimpleBackPage.Receiver, null);
        assertTrue(shows(root(list), "李红"));

        Bundle args = new Bundle();
        // A new Receiver has no fields set, and only the sex is chosen before saving, so the save
        // is refused for the empty contact and the page stays open.
        args.putSerializable("receiver", new com.zennorix.health.model.shop.Receiver());
        Activity edit = openPage(SimpleBackPage.ReceiverEdit, args);
        ((android.widget.RadioButton) edit.findViewById(R.id.address_usersex_male)).setChecked(true);
        edit.findViewById(R.id.tv_receiver_save).performClick();
        StandIn.settle(300);
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void couponSelectionRefusesExpiredAndReturnsValid() throws Exception {
        Bundle args = new Bundle();
        // Both arguments are strings: "true" for BUNDLE_KEY_CATALOG and the amount "56.00" as
        // text.
        args.putString("BUNDLE_KEY_CATALOG", "true");
        args.putString("BUNDLE_KEY_TEXT", "56.00");
        Activity coupons = openPage(SimpleBackPage.MYCOUPON, args);
        StandIn.settle(800);
        android.widget.ListView list = (android.widget.ListView) coupons.findViewById(R.id.listview);
        // Row 1 is an expired coupon, so clicking it only shows a toast; position and id are both
        // passed as the row index.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("该优惠券已过期了", ShadowToast.getTextOfLatestToast());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Row 0 is valid, and choosing it sets the activity result, whose "cm" extra carries "10".
        assertEquals("10", shadowOf(coupons).getResultIntent().getStringExtra("cm"));
    }
}
