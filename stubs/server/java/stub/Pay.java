/*
 * At registration each service's picture is read from the resources and served under a "pay_"
 * prefix. Orders and the nextOrder counter live in the same pay object; an OrderCode is DD, the
 * day as yyyyMMdd, and the counter in four digits, so number 7 ends in 0007. Each item's period
 * begins on the order's day and ends the day before Months later, so one month from the 15th ends
 * on the 14th. An order is stored only when the summed item Money equals the body's Money by
 * compareTo, so 30 and 30.00 match. A charge's amount moves the point two places, so "30.00" gives
 * 3000. verify compares yyyy-MM-dd strings, whose text order is the date order.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import static stub.StubServer.str;

/**
 * Services, orders and their payment (data file stub/pay.json, pictures stub/pay/*.png):
 * Pay/GetServiceItem, InsOrder, GetOrderList, GetOrderInfo, GetCharge, DelOrder, VerifyServiceByDate.
 * An order is stored unpaid (PayFlag "False") with its items and their service periods, from the
 * order's day on. Nothing here makes an order paid: that takes a payment service, which this build
 * hasn't got.
 */
class Pay {
    static void register(StubServer s) {
        for (JsonElement service : s.data("pay").getAsJsonArray("services")) {
            String picture = str(service.getAsJsonObject(), "Picture");
            try (InputStream in = Pay.class.getResourceAsStream("/stub/pay/" + picture)) {
                s.files.put("pay_" + picture, in.readAllBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        s.route("Pay/GetServiceItem", body -> serviceItems(s, body));
        s.route("Pay/InsOrder", body -> insertOrder(s, body));
        s.route("Pay/GetOrderList", body -> orderList(s, body));
        s.route("Pay/GetOrderInfo", body -> orderInfo(s, body));
        s.route("Pay/GetCharge", body -> charge(s, body));
        s.route("Pay/DelOrder", body -> deleteOrder(s, body));
        s.route("Pay/VerifyServiceByDate", body -> verify(s, body));
    }

    private static JsonObject answer(String success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", success);
        answer.addProperty("Message", message);
        return answer;
    }

    /** The parent's order with this code, or null. */
    private static JsonObject order(StubServer s, JsonObject parent, String orderCode) {
        for (JsonElement o : s.data("pay").getAsJsonArray("orders")) {
            JsonObject order = o.getAsJsonObject();
            if (str(order, "OrderCode").equals(orderCode) && str(order, "UserCode").equals(str(parent, "UserCode"))) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject serviceItems(StubServer s, JsonObject body) {
        JsonObject answer = new JsonObject();
        boolean known = s.parent(body) != null;
        answer.add("Return", answer(known ? "1" : "0", known ? "" : "账号或密码错误"));
        if (known) {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data("pay").getAsJsonArray("services")) {
                JsonObject service = e.getAsJsonObject().deepCopy();
                String url = s.base() + "files/pay_" + str(service, "Picture");
                service.remove("Picture");
                service.addProperty("ImagUrl", url);
                service.addProperty("DetailImagUrl", url);
                list.add(service);
            }
            answer.add("List", list);
        }
        return answer;
    }

    private static JsonObject insertOrder(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        String childCode = str(body, "ChildCode");
        if (parent == null || !Accounts.linked(s, parent, childCode)) {
            return answer("0", parent == null ? "账号或密码错误" : "无权为该孩子下单");
        }
        JsonObject pay = s.data("pay");
        LocalDateTime now = LocalDateTime.now();
        JsonArray orderSub = new JsonArray();
        BigDecimal money = BigDecimal.ZERO;
        for (String id : Arrays.asList(str(body, "ServiceItemList").split(","))) {
            JsonObject sub = null;
            for (JsonElement service : pay.getAsJsonArray("services")) {
                for (JsonElement item : service.getAsJsonObject().getAsJsonArray("ListItem")) {
                    if (str(item.getAsJsonObject(), "ServiceItemID").equals(id)) {
                        sub = item.getAsJsonObject().deepCopy();
                        sub.addProperty("ServiceID", str(service.getAsJsonObject(), "ServiceID"));
                        sub.addProperty("ServiceName", str(service.getAsJsonObject(), "ServiceName"));
                    }
                }
            }
            if (sub == null) {
                return answer("0", "没有这个服务项目：" + id);
            }
            LocalDate begin = now.toLocalDate();
            sub.addProperty("BeginDate", begin.toString());
            sub.addProperty("EndDate", begin.plusMonths(sub.remove("Months").getAsInt()).minusDays(1).toString());
            money = money.add(new BigDecimal(str(sub, "Money")));
            orderSub.add(sub);
        }
        if (str(body, "Money").isEmpty() || money.compareTo(new BigDecimal(str(body, "Money"))) != 0) {
            return answer("0", "订单金额不符");
        }
        int number = pay.get("nextOrder").getAsInt();
        pay.addProperty("nextOrder", number + 1);
        JsonObject order = new JsonObject();
        order.addProperty("OrderCode", "DD" + now.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", number));
        order.addProperty("UserCode", str(parent, "UserCode"));
        order.addProperty("UserName", str(parent, "UserName"));
        order.addProperty("ChildCode", childCode);
        order.addProperty("ChildName", str(Accounts.child(s, childCode), "ChildName"));
        order.addProperty("BillDate", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        order.addProperty("Money", money.setScale(2).toPlainString());
        order.addProperty("PayFlag", "False");
        order.add("OrderSub", orderSub);
        pay.getAsJsonArray("orders").add(order);
        JsonObject answer = order.deepCopy();
        answer.addProperty("Success", "1");
        answer.addProperty("Message", "订单提交成功");
        return answer;
    }

    private static JsonObject orderList(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        if (parent == null) {
            return answer("0", "账号或密码错误");
        }
        JsonArray list = new JsonArray();
        for (JsonElement o : s.data("pay").getAsJsonArray("orders")) {
            if (str(o.getAsJsonObject(), "UserCode").equals(str(parent, "UserCode"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"OrderCode", "ChildName", "BillDate", "Money", "PayFlag"}) {
                    item.addProperty(key, str(o.getAsJsonObject(), key));
                }
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", "1");
        answer.add("ListItem", list);
        return answer;
    }

    private static JsonObject orderInfo(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        JsonObject order = parent == null ? null : order(s, parent, str(body, "OrderCode"));
        if (order == null) {
            return answer("0", parent == null ? "账号或密码错误" : "订单不存在");
        }
        JsonObject answer = order.deepCopy();
        answer.addProperty("Success", "1");
        return answer;
    }

    /** A charge for the stored order's amount (in fen) through the channel asked for. */
    private static JsonObject charge(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        JsonObject order = parent == null ? null : order(s, parent, str(body, "Order_no"));
        String channel = str(body, "Channel");
        if (order == null || "True".equals(str(order, "PayFlag")) || !Arrays.asList("wx", "alipay", "upacp").contains(channel)) {
            return answer("0", parent == null ? "账号或密码错误" : order == null ? "订单不存在"
                    : "True".equals(str(order, "PayFlag")) ? "订单已支付" : "不支持的支付渠道：" + channel);
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + str(order, "OrderCode") + "_" + channel);
        charge.addProperty("object", "charge");
        charge.addProperty("paid", false);
        charge.addProperty("channel", channel);
        charge.addProperty("order_no", str(order, "OrderCode"));
        charge.addProperty("amount", new BigDecimal(str(order, "Money")).movePointRight(2).intValueExact());
        charge.addProperty("subject", str(body, "Subject"));
        charge.addProperty("body", str(body, "Body"));
        charge.addProperty("client_ip", str(body, "Client_ip"));
        return charge;
    }

    private static JsonObject deleteOrder(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        JsonObject order = parent == null ? null : order(s, parent, str(body, "OrderCode"));
        boolean unpaid = order != null && !"True".equals(str(order, "PayFlag"));
        JsonObject answer = unpaid ? answer("1", "删除成功")
                : answer("0", parent == null ? "账号或密码错误" : order == null ? "订单不存在" : "已支付的订单不能删除");
        answer.addProperty("Count", unpaid ? "1" : "0");
        if (unpaid) {
            s.data("pay").getAsJsonArray("orders").remove(order);
        }
        return answer;
    }

    /** "1" when a paid order of the child holds the service on VerifyDate (yyyy-MM-dd), else "0". */
    private static JsonObject verify(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        String childCode = str(body, "ChildCode");
        String date = str(body, "VerifyDate");
        if (parent == null || !Accounts.linked(s, parent, childCode)) {
            return answer("0", parent == null ? "账号或密码错误" : "无权查询该孩子");
        }
        for (JsonElement o : s.data("pay").getAsJsonArray("orders")) {
            JsonObject order = o.getAsJsonObject();
            if (!str(order, "ChildCode").equals(childCode) || !"True".equals(str(order, "PayFlag"))) {
                continue;
            }
            for (JsonElement e : order.getAsJsonArray("OrderSub")) {
                JsonObject sub = e.getAsJsonObject();
                if (str(sub, "ServiceID").equals(str(body, "ServiceID"))
                        && str(sub, "BeginDate").compareTo(date) <= 0 && date.compareTo(str(sub, "EndDate")) <= 0) {
                    return answer("1", "已付费");
                }
            }
        }
        return answer("0", "未付费");
    }
}
