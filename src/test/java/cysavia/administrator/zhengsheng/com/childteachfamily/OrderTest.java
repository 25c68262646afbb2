/*
 * Covers ordering services end to end. The path runs from home's growth statistics through Order,
 * OrderPay and a payment result, then to OrderManager, OrderDetail and DayFocus. The static
 * helpers are shared with other test classes. openOrder, placeOrder, storedOrder, orderCode and
 * pay build on one another. placeOrder always ticks the same two services, so the total of 120 +
 * 128 = 248 runs through several tests. pay builds PaymentActivity from the charge Intent the
 * screen started and feeds its result code and Intent back to that screen. Some tests edit the
 * order kept in the server's "pay" data directly. They do this to reach paid or whole-yuan cases
 * the screens cannot produce.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.DayFocus;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.GrowDataStatistics;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Order;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.OrderDetail;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.OrderItemDetail;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.OrderManager;
import cysavia.administrator.zhengsheng.com.childteachfamily.activity.OrderPay;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.OrderFragment2;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.OrderFragment3;
import cysavia.administrator.zhengsheng.com.childteachfamily.fragment.OrderFragment4;

import static cysavia.administrator.zhengsheng.com.childteachfamily.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /** Order, opened from the home grid's growth statistics, with its service lists loaded. */
    static Activity openOrder() {
        // Home grid position 4 opens GrowDataStatistics, and its subscribe text starts Order.
        Activity statistics = GrowthTest.openFromHome(4, GrowDataStatistics.class);
        click(statistics, R.id.subscriber_tv);
        Activity order = Robolectric.buildActivity(Order.class, nextStarted(statistics)).setup().get();
        // Waits for four_list_view's adapter as the sign that the service lists have loaded.
        waitUntil("the service lists", () -> list(order, R.id.four_list_view).getAdapter() != null);
        return order;
    }

    static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Ticks the check box of one row of a service list. */
    static void tick(Activity order, int listId, int row) {
        ListView lv = list(order, listId);
        // Builds a new row view for the given position and clicks its check box. A second click on
        // the same row's box unticks it.
        click(lv.getAdapter().getView(row, null, lv).findViewById(R.id.cb));
    }

    /** Places an order of the seeded services for the given child; returns OrderPay as started. */
    static Activity placeOrder(int child) {
        Activity order = openOrder();
        ((Spinner) order.findViewById(R.id.stu_name_spinner)).setSelection(child);
        tick(order, R.id.grow_date_list_view, 0);   // 成长数据统计 一学期 120
        tick(order, R.id.four_list_view, 1);        // 每日关注 一学期 128
        assertEquals("2", text(order, R.id.order_count_tv));
        assertEquals("总价：248元", text(order, R.id.all_price_tv));
        click(order, R.id.go_pay_tv);
        // The order is stored on the server, and OrderPay opens only after the success toast.
        assertEquals("订单提交成功！", nextToast());
        Intent pay = nextStarted(order);
        return Robolectric.buildActivity(OrderPay.class, pay).setup().get();
    }

    static JsonObject storedOrder(String code) {
        // Searches the server's live "pay" data. Returns null when no order has that code, which
        // is how a deleted order is detected.
        for (JsonElement o : server().data("pay").getAsJsonArray("orders")) {
            if (code.equals(o.getAsJsonObject().get("OrderCode").getAsString())) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    static String orderCode(Activity pay) {
        // OrderPay shows the code with a label in front of it, and removing that label leaves the
        // code.
        return text(pay, R.id.order_num_tv).replace("订单号：", "");
    }

    /** Starts the payment stand-in with the charge the screen handed it, and gives its answer back. */
    static Intent pay(Activity screen) {
        Intent charge = nextStarted(screen);
        // The charge Intent started by the screen is used to build PaymentActivity, and its result
        // is taken from that activity without waiting.
        Activity payment = Robolectric.buildActivity(com.pingplusplus.android.PaymentActivity.class, charge).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(payment);
        // Hands the result to the screen as if PaymentActivity had returned to it, which runs its
        // onActivityResult.
        Shadows.shadowOf(screen).receiveResult(charge, shadow.getResultCode(), shadow.getResultIntent());
        return charge;
    }

    @Test
    public void chooseServicesAndPlaceOrder() {
        Activity pay = placeOrder(1);
        assertEquals("王小红", text(pay, R.id.stu_name_tv));
        assertEquals("小二班", text(pay, R.id.class_name_tv));
        // The order date is today's date in LocalDate's yyyy-MM-dd form.
        assertEquals("订单日期：" + LocalDate.now(), text(pay, R.id.order_date_tv));
        assertEquals("订单人：王芳", text(pay, R.id.order_person_name_tv));
        assertEquals("248元", text(pay, R.id.all_price_tv));
        // Two rows, one for each ticked service.
        assertEquals(2, list(pay, R.id.list_view).getAdapter().getCount());
        JsonObject stored = storedOrder(orderCode(pay));
        assertEquals("C002", stored.get("ChildCode").getAsString());
        // The server keeps the money with two decimal places, here 248.00.
        assertEquals("248.00", stored.get("Money").getAsString());
        // A newly placed order is unpaid.
        assertEquals("False", stored.get("PayFlag").getAsString());
    }

    @Test
    public void orderRulesCountTotalAndEmptyCart() {
        Activity order = openOrder();
        // With nothing ticked, "go pay" shows the empty-cart toast and places no order.
        click(order, R.id.go_pay_tv);
        assertEquals(order.getString(R.string.order_buyCar_null), ShadowToast.getTextOfLatestToast());
        tick(order, R.id.mic_list_view, 0);
        tick(order, R.id.electronic_grow_record_list_view, 0);
        // Ticking mic row 0 twice cancels out, leaving only the electronic growth record. That
        // gives a count of 1 and a total of 398.
        tick(order, R.id.mic_list_view, 0);
        assertEquals("1", text(order, R.id.order_count_tv));
        assertEquals("总价：398元", text(order, R.id.all_price_tv));
        // Ticking boxes never leaves the screen, and the cart check above started nothing.
        assertNull(Shadows.shadowOf(order).getNextStartedActivity());

        order.onBackPressed();
        // On the back-press dialog, the negative button keeps Order open and the positive button
        // closes it.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(order.isFinishing());
        order.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(order.isFinishing());
    }

    @Test
    public void payOrderStandInAnswersCancelOnlyTestMarksSuccess() {
        Activity pay = placeOrder(0);
        String code = orderCode(pay);
        click(pay, R.id.weiChat_pay_ll);
        Intent charge = pay(pay);
        // The charge is passed as a JSON string under PaymentActivity's CHARGE extra.
        JsonObject sent = JsonParser.parseString(charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getAsJsonObject();
        assertEquals(code, sent.get("order_no").getAsString());
        assertEquals("wx", sent.get("channel").getAsString());
        // The amount is the total times 100, so 248 yuan is sent as 24800.
        assertEquals(24800, sent.get("amount").getAsInt());
        // PaymentActivity's own result is treated as a cancel. The Alipay row stays visible and
        // the order stays unpaid.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.aliPay_ll).getVisibility());
        assertEquals("False", storedOrder(code).get("PayFlag").getAsString());

        // only here, in the tests: the SDK answers paid
        Shadows.shadowOf(pay).receiveResult(charge, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        // A RESULT_OK with pay_result "success" marks the order paid and hides the Alipay row.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pay.findViewById(R.id.aliPay_ll).getVisibility());
        click(pay, R.id.to_order_ll);
        assertEquals(OrderManager.class.getName(), nextStarted(pay).getComponent().getClassName());
        // Once the order is paid, back closes OrderPay with no dialog.
        pay.onBackPressed();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void leavingUnpaidAsksThenDeletesOrder() {
        Activity pay = placeOrder(0);
        String code = orderCode(pay);
        pay.onBackPressed();
        // OrderPay uses its own dialog layout, not an AlertDialog, so its views are found by id.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("支付未完成，订单将被取消。退出请选择确定按钮，继续支付请选择取消按钮。", ((TextView) ask.findViewById(R.id.c_content_tv)).getText().toString());
        // The negative button keeps paying: the screen stays open and the order stays stored.
        click(ask.findViewById(R.id.negative_btn));
        assertFalse(pay.isFinishing());
        assertNotNull(storedOrder(code));

        // The back image asks the same question as the back key.
        click(pay, R.id.back_img);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
        assertTrue(pay.isFinishing());
        // The delete request is asynchronous, so this waits until the order has left the server
        // data.
        waitUntil("the order deleted", () -> storedOrder(code) == null);
    }

    @Test
    public void listOrdersOpenOneAndPayAgain() {
        String code = orderCode(placeOrder(0));
        Activity manager = Robolectric.buildActivity(OrderManager.class).setup().get();
        ListView lv = list(manager, R.id.list_view);
        waitUntil("the order list", () -> lv.getAdapter() != null);
        int row = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            TextView item = (TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.order_num_tv);
            // row stays -1 if no row shows this code. If several rows match, the last one wins.
            row = item.getText().toString().equals("订单号：" + code) ? i : row;
        }
        assertTrue(row >= 0);
        lv.performItemClick(null, row, row);
        Intent open = nextStarted(manager);
        assertEquals(code, open.getStringExtra("orderCode"));

        Activity detail = Robolectric.buildActivity(OrderDetail.class, open).setup().get();
        // OrderDetail loads asynchronously, so an empty state text means it has not answered yet.
        waitUntil("the order detail", () -> text(detail, R.id.order_state).length() > 0);
        assertEquals("未支付", text(detail, R.id.order_state));
        assertEquals("248元", text(detail, R.id.all_price_tv));
        ListView periods = list(detail, R.id.list_view2);
        String today = LocalDate.now().toString().replace("-", ".");
        // The service period runs from today to six months later minus one day, with dots in place
        // of LocalDate's hyphens.
        String end = LocalDate.now().plusMonths(6).minusDays(1).toString().replace("-", ".");
        assertEquals(today + "-" + end, ((TextView) periods.getAdapter().getView(0, null, periods).findViewById(R.id.date_tv)).getText().toString());

        click(detail, R.id.pay_tv);
        // OrderDetail's payment choice is a PopupWindow, found as the latest popup window the
        // application has shown.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.aliPay_btn));
        assertEquals("alipay", JsonParser.parseString(pay(detail).getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"))
                .getAsJsonObject().get("channel").getAsString());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // The popup closes once the payment answer comes back.
        assertFalse(popup.isShowing());
    }

    @Test
    public void paidOrderIsShownPaidAndOpensDayFocusForItsPeriodOnly() {
        String code = orderCode(placeOrder(0));
        // This edits the object held in the server data, so OrderDetail and DayFocus later read
        // the order as paid.
        storedOrder(code).addProperty("PayFlag", "True");   // only here, in the tests: the order is paid

        Activity detail = Robolectric.buildActivity(OrderDetail.class, new Intent().putExtra("orderCode", code)).setup().get();
        waitUntil("the order detail", () -> text(detail, R.id.order_state).length() > 0);
        assertEquals("已支付", text(detail, R.id.order_state));
        // The pay button of a paid order is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.pay_tv).getVisibility());

        Activity focus = DayFocusTest.openDayFocus();
        DayFocusTest.pickDate(focus, LocalDate.now().minusDays(1).toString());
        // Yesterday lies before the paid period, which starts today, so DayFocus sends the user to
        // Order.
        assertEquals(Order.class.getName(), nextStarted(focus).getComponent().getClassName());
        DayFocusTest.pickDate(focus, LocalDate.now().toString());
        // Lets any pending answer for today's date arrive before checking that nothing was
        // started.
        settle();
        assertNull(Shadows.shadowOf(focus).getNextStartedActivity());
    }

    @Test
    public void serviceDetailShowsTheServicesPicture() {
        Activity order = openOrder();
        click(order, R.id.detail_one_tv);
        Activity picture = Robolectric.buildActivity(OrderItemDetail.class, nextStarted(order)).setup().get();
        ImageView image = (ImageView) picture.findViewById(R.id.detail_img);
        waitUntil("the picture", () -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 96);
        click(picture, R.id.back_img);
        assertTrue(picture.isFinishing());
    }

    @Test
    public void detailTapBeforeTheServicesLoadedOpensNothing() {
        Activity statistics = GrowthTest.openFromHome(4, GrowDataStatistics.class);
        click(statistics, R.id.subscriber_tv);
        Intent intent = nextStarted(statistics);
        // The Order screen is built while Pay/GetServiceItem fails. After the failure toast, a
        // detail tap must start nothing, because no service list was loaded. whileFailing's result
        // must equal 3.
        assertEquals(3, whileFailing("Pay/GetServiceItem", () -> {
            Activity order = Robolectric.buildActivity(Order.class, intent).setup().get();
            waitForToast("获取数据失败");
            click(order, R.id.detail_one_tv);
            assertNull(Shadows.shadowOf(order).getNextStartedActivity());
        }));
    }

    @Test
    public void orderOfWholeYuanIsShownAndAMissingOrderCanBeLeft() {
        String code = orderCode(placeOrder(0));
        // With a money value that has no decimals, the total still shows as 248元.
        storedOrder(code).addProperty("Money", "248");
        Activity detail = Robolectric.buildActivity(OrderDetail.class, new Intent().putExtra("orderCode", code)).setup().get();
        waitUntil("the order detail", () -> text(detail, R.id.order_state).length() > 0);
        assertEquals("248元", text(detail, R.id.all_price_tv));

        Activity missing = Robolectric.buildActivity(OrderDetail.class, new Intent().putExtra("orderCode", "NO-SUCH")).setup().get();
        // No order matches this code. settle waits out the lookup, and back must still close the
        // screen.
        settle();
        click(missing, R.id.back_img);
        assertTrue(missing.isFinishing());
    }

    /** Shows an earlier order screen, which nothing in this version hosts, in a plain activity. */
    static FragmentActivity host(Fragment screen) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be found as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commitNow();
        return host;
    }

    @Test
    public void earlierOrderScreensListTheirServicesAndPayButtonLeavesForDayFocus() {
        FragmentActivity two = host(new OrderFragment2());
        ListView services = list(two, R.id.myListView);
        // OrderFragment2 builds its six services itself, and row 1 is priced 688.
        assertEquals(6, services.getAdapter().getCount());
        assertEquals("688", ((TextView) services.getAdapter().getView(1, null, services).findViewById(R.id.price_tv)).getText().toString());
        click(two, R.id.aliPay_btn);
        assertEquals("支付宝", ShadowToast.getTextOfLatestToast());
        // The Alipay button shows a toast, starts DayFocus and finishes its host activity.
        assertEquals(DayFocus.class.getName(), nextStarted(two).getComponent().getClassName());
        assertTrue(two.isFinishing());

        Bundle args = new Bundle();
        args.putString("titleName", "每日关注");
        args.putString("mPosition", "1");
        OrderFragment3 threeScreen = new OrderFragment3();
        threeScreen.setArguments(args);
        FragmentActivity three = host(threeScreen);
        // OrderFragment3 shows the titleName and mPosition arguments as they were passed.
        assertEquals("每日关注", text(three, R.id.titleName_tv));
        assertEquals("1", text(three, R.id.position_tv));

        FragmentActivity four = host(new OrderFragment4());
        assertEquals(4, list(four, R.id.listView).getAdapter().getCount());
        ListView also = list(four, R.id.also_listView);
        assertEquals("智慧金话筒视频录像", ((TextView) also.getAdapter().getView(1, null, also).findViewById(R.id.title_name_tv)).getText().toString());
    }
}
