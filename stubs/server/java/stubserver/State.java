/*
 * Part of the stand-in API server (stubs/server): what the flows change. SMS codes, the tokens
 * that quickLogin gives, and for each signed-in mobile its cart lines, orders (made by
 * confirmOrder/buynow and createOrder; cancelled, refunded, re-dated), shared travellers,
 * feedback and points (points-only lines cost the catalogue's pointNum, cash-plus-points lines the points
 * chosen; createOrder spends them; a completed point task adds its giftPoint), claimed coupons, delivery addresses and goods orders
 * (unpaid for good), activated year cards and exchanged future-hotel voucher codes, its picture,
 * the messages pushed to it and the one it read last; the hotel-package tickets activated online.
 * Shapes come from the data file of the path; this class fills in what changes, and picks the
 * content that a request names (itineraries, questions, venues' details and galleries, searches).
 * Payment is never taken: an order with cash due stays CREATED until a test calls StubServer.setPaid (and a
 * paid one is completed only by a test's StubServer.setCompleted); one with none due is paid by the points that
 * createOrder spends, and a room booked with the code of a voucher that a test marked paid is paid by that voucher.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubserver.StubServer.Answer;

final class State {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    final List<String> requests = new ArrayList<>();
    private final StubServer server;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private int serial = 1000;
    /** The popup types (popupActivity/getOne) a test has offered, each answered once. */
    private final Set<String> popups = new HashSet<>();
    /** Whether a test has made the next update check answer a forced update. */
    private boolean forcedUpdate;
    /** The mobiles whose SMS a test has made wait for an image code, with the code of the image last given. */
    private final Map<String, String> imageCodes = new HashMap<>();
    /** The hotel-package orders (subOrderCode) activated online. */
    private final Set<String> activeBundles = new HashSet<>();

    State(StubServer server) {
        this.server = server;
    }

    /** What one signed-in mobile has. */
    static final class Account {
        final List<JsonObject> cart = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> refunds = new ArrayList<>();
        /** Date changes that cost a fee, waiting for it to be paid. */
        final List<JsonObject> changes = new ArrayList<>();
        final List<JsonObject> shares = new ArrayList<>();
        final List<JsonObject> leaveWords = new ArrayList<>();
        /** The year cards activated, by yearCardId. */
        final Map<String, JsonObject> yearCards = new HashMap<>();
        int shareUpdates;
        /** The member's points; null until first read from the customer detail's integralAvailable. */
        Integer points;
        /** The point tasks (actCode) the member has completed. */
        final List<String> tasksDone = new ArrayList<>();
        /** The coupons the member has claimed (obtainCoupon), not yet used. */
        final List<JsonObject> coupons = new ArrayList<>();
        /** The co-branded cards the member has bound (bindCard with cardType 2). */
        final List<JsonObject> cards = new ArrayList<>();
        /** The member's own details; null until a test makes a new member or the member saves them. */
        JsonObject profile;
        /** The member's show reminders (a place's show time), by id. */
        final Map<String, JsonObject> reminds = new HashMap<>();
        /** The picture the member saved (saveProfilePicture); null: the data file's. */
        String picture;
        /** The messages pushed to the member, newest first, and the msgCode of the one last read. */
        final List<JsonObject> messages = new ArrayList<>();
        String readMsgCode;
    }

    /** A mobile that has not filled in its details yet: the name is the mobile, no ID card. */
    synchronized void newMember(String mobile) throws IOException {
        JsonObject profile = file("storefront/customerDetail/getCustomerModifyDetail").getAsJsonObject();
        profile.addProperty("name", mobile);
        profile.addProperty("idCard", "");
        profile.remove("birthday");
        profile.addProperty("needFillInfo", 1);
        profile.addProperty("isCompleted", 0);
        accounts.computeIfAbsent(mobile, m -> new Account()).profile = profile;
    }

    /** A message pushed to the mobile now: its newest, unread. */
    synchronized void push(String mobile, String title, String content) throws IOException {
        JsonObject message = template(file("storefront/apppushmessage/list").getAsJsonObject(), "dataItem");
        message.addProperty("msgCode", "MSG" + (++serial));
        message.addProperty("messageTitle", title);
        message.addProperty("messageContent", content);
        for (String key : new String[] {"createTime", "pushTime", "updateTime"}) message.addProperty(key, LocalDateTime.now().format(TIME));
        accounts.computeIfAbsent(mobile, m -> new Account()).messages.add(0, message);
    }

    synchronized void forceUpdate() {
        forcedUpdate = true;
    }

    synchronized void offerPopup(String popupType) {
        popups.add(popupType);
    }

    synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    synchronized void askImageCode(String mobile) {
        imageCodes.put(mobile, server.newCode().substring(2));
    }

    synchronized String imageCode(String mobile) {
        return imageCodes.get(mobile);
    }

    /** The mobile that a token was given to, or null. */
    synchronized String user(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized boolean setPaid(String orderCode) {
        for (Account account : accounts.values()) {
            for (JsonObject order : account.orders) {
                if (orderCode.equals(str(order, "orderCode")) && "CREATED".equals(str(order, "orderStatus"))) {
                    paid(order);
                    return true;
                }
            }
            for (JsonObject change : account.changes) {
                if (orderCode.equals(str(change, "changeCode")) && !change.has("paid")) {
                    change.addProperty("paid", true);
                    changeDates(order(account, str(change, "orderCode")), change.getAsJsonArray("orderEntries"));
                    return true;
                }
            }
        }
        return false;
    }

    synchronized boolean setCompleted(String orderCode) {
        for (Account account : accounts.values()) {
            JsonObject order = order(account, orderCode);
            if (order != null && "EXECUTING".equals(str(order, "orderStatus"))) {
                setStatus(order, "COMPLETED");
                return true;
            }
        }
        return false;
    }

    /** The answer of a path that keeps state, or null for the plain data file. */
    synchronized Answer answer(String path, JsonObject req, String mobile, String token) throws IOException {
        Account account = mobile == null ? null : accounts.computeIfAbsent(mobile, m -> new Account());
        Answer goods = goodsAndAddresses(path, req, mobile);
        if (goods != null) return goods;
        switch (path) {
            // sign-in and SMS codes
            case "storefront/customer/sendSms":
                // "30025": the image code is wanted (or wrong); the right one lets the SMS go
                if (imageCodes.containsKey(str(req, "mobile")) && !imageCodes.remove(str(req, "mobile"), str(req, "checkCode"))) {
                    return Answer.fail("30025", "图形验证码错误");
                }
            case "storefront/customer/sendAuthenticationSms":
            case "storefront/customer/sendCreditsExchangeVerificationSms":
            case "storefront/customer/sendHotelPeriodSms":
            case "storefront/yearCard/sendSms":
                return sendSms(path, str(req, "mobile") != null ? str(req, "mobile") : mobile);
            case "storefront/customer/checkAuthenticationSms":
            case "storefront/customer/checkCreditsExchangeSms":
            case "storefront/yearCard/checkSmsCode":
                return checkSms(str(req, "mobile") != null ? str(req, "mobile") : mobile,
                        str(req, "checkCode") != null ? str(req, "checkCode") : str(req, "smsCode"));
            case "storefront/customer/getImgCheckCode":
                if (imageCodes.containsKey(str(req, "mobile"))) imageCodes.put(str(req, "mobile"), server.newCode().substring(2));
                return null;
            case "storefront/customer/quickLogin":
                return quickLogin(req);
            case "storefront/customer/aliYunQuickLogin":
                return login(str(file(path).getAsJsonObject(), "mobile"), path);
            case "storefront/customer/refreshToken": {
                JsonObject user = file("storefront/customer/quickLogin").getAsJsonObject();
                user.addProperty("token", token);
                user.addProperty("mobile", mobile);
                user.addProperty("memberCode", memberCode(mobile));
                return Answer.ok(user);
            }
            case "storefront/customer/unsubscribe":
                tokens.values().removeIf(mobile::equals);
                accounts.remove(mobile);
                return Answer.ok(true);
            // cart
            case "storefront/cart/add":
                return cartAdd(account, req);
            case "storefront/cart/list":
                return Answer.ok(cart(account));
            case "storefront/cart/count":
                return Answer.ok(new JsonPrimitive(account.cart.size()));
            case "storefront/cart/del":
                account.cart.removeIf(line -> str(line, "cartEntryId").equals(str(req, "cartEntryId")));
                return Answer.ok(cart(account));
            case "storefront/cart/updateNumber":
            case "storefront/cart/updatePointForList": {
                JsonObject line = cartLine(account, str(req, "cartEntryId"));
                if (line == null) return Answer.fail("20001", "购物车商品不存在");
                if (req.has("number")) line.addProperty("number", Integer.parseInt(str(req, "number")));
                if (req.has("payMoney")) line.addProperty("payMoney", req.get("payMoney").getAsInt());
                return Answer.ok(cart(account));
            }
            case "storefront/cart/updateStatus":
                for (JsonElement change : arr(req, "selectChanges")) {
                    JsonObject line = cartLine(account, str(change.getAsJsonObject(), "cartEntryId"));
                    if (line != null) line.addProperty("selected", change.getAsJsonObject().get("status").getAsInt());
                }
                return Answer.ok(cart(account));
            case "storefront/cart/updateApplyPromotion":
                return Answer.ok(cart(account));
            case "storefront/cart/countPrice": {
                JsonObject count = file(path).getAsJsonObject();
                JsonArray products = new JsonArray();
                double total = 0;
                int number = 0;
                for (JsonElement e : arr(req, "productList")) {
                    JsonObject line = product(e.getAsJsonObject());
                    JsonObject p = template(count, "products");
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) p.add(f.getKey(), f.getValue());
                    p.addProperty("price", price(line));
                    // a line costs its points and the rest in cash (the points a cash-plus-points line may take, and its least cash)
                    JsonObject info = p.getAsJsonObject("pointInfo");
                    info.addProperty("payPoint", linePoints(line));
                    info.addProperty("payMoney", cash(line));
                    if (cashPlusPoint(line)) {
                        info.addProperty("maxPoint", maxPoints(line));
                        info.addProperty("leastCashValue", leastCash(line) * line.get("number").getAsInt());
                        info.addProperty("minLeastCashValue", leastCash(line));
                    }
                    total += cash(line);
                    products.add(p);
                    number += line.get("number").getAsInt();
                }
                count.add("products", products);
                count.addProperty("actualPrice", total);
                count.addProperty("total_price", money(total));
                count.addProperty("number", number);
                return Answer.ok(count);
            }
            // a room's stay: the days the request asks for, at the hotel's check-in and check-out times
            case "storefront/product/hotel/queryProduct": {
                // the room category asked for, for the stay asked for
                JsonObject detail = StubServer.select(file(path), req).getAsJsonObject();
                String in = str(req, "checkInTime");
                String out = str(req, "checkOutTime");
                if (in != null && in.length() >= 10 && out != null && out.length() >= 10) {
                    detail.addProperty("checkInTime", in.substring(0, 10) + str(detail, "checkInTime").substring(10));
                    detail.addProperty("checkOutTime", out.substring(0, 10) + str(detail, "checkOutTime").substring(10));
                    for (JsonElement product : detail.getAsJsonArray("products")) {
                        product.getAsJsonObject().addProperty("in_date", in.substring(0, 10));
                        product.getAsJsonObject().addProperty("out_date", out.substring(0, 10));
                    }
                }
                return Answer.ok(detail);
            }
            // a room's added products, on the days of the stay asked for
            case "storefront/product/hotel/relatedProduct":
                return Answer.ok(relatedProducts(str(req, "checkInTime"), str(req, "checkOutTime")));
            // the park ticket asked for (productCode), on the day asked for (the file's day when none is asked)
            case "storefront/product/scenic/queryProduct": {
                JsonElement product = StubServer.select(file(path), req);
                if (product == null) return Answer.fail("40400", "没有找到");
                JsonObject detail = product.getAsJsonObject();
                String day = str(req, "date");
                if (day != null && day.length() >= 10) {
                    for (String key : new String[] {"date", "startDate", "endDate"}) detail.addProperty(key, day.substring(0, 10));
                    detail.addProperty("ticketValidStartDate", day.substring(0, 10) + " 00:00:00");
                    detail.addProperty("ticketValidEndDate", day.substring(0, 10) + " 00:00:00");
                }
                return Answer.ok(detail);
            }
            // a restaurant's detail by its code, a park's restaurant as a hotel's
            case "storefront/scenicRestaurant/info": {
                JsonElement restaurant = StubServer.select(file("storefront/hotelRestaurant/info"), req);
                return restaurant == null ? Answer.fail("40400", "没有找到") : Answer.ok(restaurant);
            }
            // checkout and orders
            case "storefront/checkout/confirmOrder": {
                List<JsonObject> lines = new ArrayList<>();
                for (JsonObject line : account.cart) {
                    if (line.get("selected").getAsInt() == 1) lines.add(line);
                }
                if (lines.isEmpty()) return Answer.fail("20002", "请选择要购买的商品");
                return Answer.ok(confirmation(account, mobile, lines, "CART" + mobile));
            }
            case "storefront/checkout/buynow": {
                List<JsonObject> lines = new ArrayList<>();
                for (JsonElement item : arr(req, "productList")) lines.add(product(item.getAsJsonObject()));
                if (lines.isEmpty()) return Answer.fail("20002", "请选择要购买的商品");
                // a voucher's exchange: the room is paid by the voucher, with no difference to pay (nor another day)
                boolean exchange = req.has("isHotelPeriodExchange") && req.get("isHotelPeriodExchange").getAsBoolean();
                if (exchange) for (JsonObject line : lines) line.addProperty("isHotelPeriodExchange", true);
                JsonObject confirmed = confirmation(account, mobile, lines, "");
                if (req.has("isHotelPeriodExchange")) confirmed.add("periodExchangeFlag", req.get("isHotelPeriodExchange"));
                return Answer.ok(confirmed);
            }
            // a room's added tickets, each within the stock of its day
            case "storefront/checkout/checkTicketNumber":
                return ticketStock(req);
            case "storefront/checkout/createOrder":
                return createOrder(account, req);
            case "storefront/order/personalOrderList":
                return Answer.ok(orderList(account, req));
            case "storefront/order/personalOrder": {
                JsonObject order = order(account, str(req, "orderCode"));
                return order == null ? Answer.fail("30001", "订单不存在") : Answer.ok(orderDetail(path, order, account, mobile));
            }
            case "storefront/order/cancelUnpaidOrder": {
                JsonObject order = order(account, str(req, "orderId"));
                if (order == null || !"CREATED".equals(str(order, "orderStatus"))) {
                    return Answer.fail("30002", "该订单不能取消");
                }
                setStatus(order, "CANCELED");
                // the points it spent come back
                account.points = points(account, file("storefront/customerDetail/getCustomerDetail").getAsJsonObject())
                        + order.get("payTotalPoint").getAsInt();
                return Answer.ok(true);
            }
            case "storefront/order/deleteOrder":
            case "storefront/order/sapDeleteOrder": {
                JsonObject order = order(account, str(req, "orderCode"));
                if (order == null || order.get("canDelete").getAsInt() != 1) return Answer.fail("30003", "该订单不能删除");
                account.orders.remove(order);
                return Answer.ok(true);
            }
            case "storefront/order/refundOrder":
                return refund(account, req);
            // a line's visitors, for the ID edit, and the edit applied to them
            case "storefront/order/findOrderPassengers": {
                JsonObject order = order(account, str(req, "orderCode"));
                JsonObject detail = order == null ? null : orderDetail("storefront/order/personalOrder", order, account, mobile);
                for (JsonElement sub : detail == null ? new JsonArray() : detail.getAsJsonArray("subOrderList")) {
                    JsonObject row = sub.getAsJsonObject().getAsJsonArray("entryList").get(0).getAsJsonObject();
                    if (str(row, "entryNumber").equals(str(req, "entryNumber"))) return Answer.ok(row);
                }
                return Answer.fail("30001", "订单不存在");
            }
            case "storefront/order/modifyOrderPassengers":
            case "storefront/order/modifyPassengersWithCommission": {
                JsonObject order = order(account, str(req, "orderCode"));
                if (order == null || !"EXECUTING".equals(str(order, "orderStatus"))) return Answer.fail("30012", "该订单不能修改");
                for (JsonElement e : arr(req, "orderEntries")) {
                    for (JsonElement o : order.getAsJsonArray("entries")) {
                        if (!str(o.getAsJsonObject(), "entryNumber").equals(str(e.getAsJsonObject(), "entryNumber"))) continue;
                        // once edited, the line offers no other edit, refund or date change
                        o.getAsJsonObject().addProperty("passengersModified", true);
                        for (JsonElement m : arr(e.getAsJsonObject(), "modifyPersons")) {
                            JsonObject old = m.getAsJsonObject().getAsJsonObject("oldPerson");
                            JsonObject now = m.getAsJsonObject().getAsJsonObject("newPerson");
                            for (JsonElement t : arr(o.getAsJsonObject(), "travellers")) {
                                JsonObject visitor = t.getAsJsonObject();
                                if (!str(old, "certificateId").equals(str(visitor, "cardIdNo"))) continue;
                                copy(now, visitor, "firstName", "lastName");
                                visitor.addProperty("cardIdNo", str(now, "certificateId"));
                                visitor.addProperty("cardIdType", str(now, "certificateType"));
                            }
                        }
                    }
                }
                return null;
            }
            case "storefront/order/personalRefundList":
                return Answer.ok(page(account.refunds, req));
            case "storefront/order/invoiceList":
                return Answer.ok(invoiceList(account, req));
            // the invoice page of the orders sent
            case "storefront/order/invoiceLink":
                return Answer.ok(new JsonPrimitive(file(path).getAsString() + str(req, "orderIds")));
            case "storefront/order/invoiceLinkJD": {
                JsonObject link = file(path).getAsJsonObject();
                link.addProperty("url", str(link, "url") + str(req, "orderIds"));
                return Answer.ok(link);
            }
            case "storefront/takeTicket/hotelMealCodeTakeTicket":
                return takeTicket(account, mobile, req);
            case "storefront/order/getChangeOrderDateRange": {
                JsonObject order = order(account, str(req, "orderId"));
                if (order == null || !"EXECUTING".equals(str(order, "orderStatus"))) {
                    return Answer.fail("30004", "该订单不能改期");
                }
                JsonObject range = file(path).getAsJsonObject();
                JsonArray entries = new JsonArray();
                for (JsonElement e : order.getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject();
                    JsonObject row = changeRow(range, entry);
                    row.addProperty("ticketNote", subOrderCode(order, entry));
                    row.addProperty("isChangeDate", movable(entry) ? "1" : "0");
                    entries.add(row);
                }
                range.add("orderEntries", entries);
                return Answer.ok(range);
            }
            case "storefront/order/applyChangeOrder":
            case "storefront/order/changeOrder": {
                JsonObject order = order(account, str(req, "orderId"));
                if (order == null || !"EXECUTING".equals(str(order, "orderStatus"))) {
                    return Answer.fail("30004", "该订单不能改期");
                }
                int fee = 0;
                for (JsonElement e : arr(req, "orderEntries")) {
                    for (JsonElement o : order.getAsJsonArray("entries")) {
                        if (str(o.getAsJsonObject(), "entryNumber").equals(str(e.getAsJsonObject(), "entryNumber"))) {
                            // a line the date change does not offer (one moved already, among others) is not moved
                            if (!movable(o.getAsJsonObject())) return Answer.fail("30004", "该订单不能改期");
                            fee += changeFee(o.getAsJsonObject());
                        }
                    }
                }
                JsonObject applied = new JsonObject();
                if (fee == 0) {
                    // free: done at once, no change code is due
                    changeDates(order, arr(req, "orderEntries"));
                    return Answer.ok(applied);
                }
                // with a fee: done once its change code is paid (never, but for a test's setPaid)
                JsonObject change = new JsonObject();
                change.addProperty("changeCode", "CH" + (++serial));
                change.addProperty("orderCode", str(order, "orderCode"));
                change.addProperty("fee", fee);
                change.add("orderEntries", arr(req, "orderEntries"));
                copy(req, change, "remark", "reviseReasonCode");
                account.changes.add(change);
                applied.addProperty("changeCode", str(change, "changeCode"));
                return Answer.ok(applied);
            }
            // the member's change of the order asked that waits for its fee: its lines, their old and new days
            case "storefront/order/getUnpaidChangeDateOrder": {
                JsonObject change = unpaidChange(account, str(req, "orderId"));
                if (change == null) return Answer.fail("30005", "没有待支付的改期申请");
                JsonObject unpaid = file(path).getAsJsonObject();
                JsonArray entries = new JsonArray();
                JsonArray lines = order(account, str(change, "orderCode")).getAsJsonArray("entries");
                for (JsonElement e : change.getAsJsonArray("orderEntries")) {
                    JsonObject moved = e.getAsJsonObject();
                    for (JsonElement o : lines) {
                        JsonObject entry = o.getAsJsonObject();
                        if (!str(entry, "entryNumber").equals(str(moved, "entryNumber"))) continue;
                        JsonObject row = changeRow(unpaid, entry);
                        row.addProperty("newBeginDate", str(moved, "startDate"));
                        row.addProperty("newEndDate", str(moved, "endDate"));
                        entries.add(row);
                    }
                }
                unpaid.add("orderEntries", entries);
                unpaid.getAsJsonObject("commission").addProperty("value", change.get("fee").getAsInt());
                copy(change, unpaid, "changeCode", "remark", "reviseReasonCode");
                return Answer.ok(unpaid);
            }
            // the waiting change given up: the order keeps its days
            case "storefront/order/cancelChangeOrder":
                if (account.changes.removeIf(c -> str(c, "changeCode").equals(str(req, "changeCode")) && !c.has("paid"))) return Answer.ok(true);
                return Answer.fail("30005", "没有待支付的改期申请");
            // payment: nothing is ever paid
            case "storefront/pay/appPayParams":
            case "storefront/pay/getOrderStatus":
            case "storefront/pay/getFeeStatus": {
                String code = str(req, "orderCode") != null ? str(req, "orderCode") : str(req, "changeCode");
                JsonObject order = code == null ? null : order(account, code);
                JsonObject change = null;
                for (JsonObject c : account.changes) {
                    if (str(c, "changeCode").equals(code)) change = c;
                }
                if (order == null && change == null && path.endsWith("appPayParams")) return Answer.fail("40001", "订单不存在");
                JsonObject data = file(path).getAsJsonObject();
                if (path.endsWith("appPayParams")) {
                    // WeChat pays in its mini program, on the page of the order
                    data.addProperty("orderCode", code);
                    data.addProperty("path", str(data, "path") + code);
                    return Answer.ok(data);
                }
                data.addProperty("orderCode", code);
                if (change != null) {
                    data.addProperty("payMoney", str(change, "fee"));
                    data.addProperty("payStatus", change.has("paid") ? "PAID" : "UNPAID");
                }
                if (order != null) {
                    data.addProperty("orderStatus", str(order, "orderStatus"));
                    data.addProperty("payMoney", str(order, "actualPrice"));
                    data.addProperty("payStatus", "CREATED".equals(str(order, "orderStatus")) ? "UNPAID" : "PAID");
                }
                return Answer.ok(data);
            }
            // shared travellers
            case "storefront/customer/share/getSharePack": {
                JsonObject pack = file(path).getAsJsonObject();
                JsonArray list = new JsonArray();
                for (JsonObject share : account.shares) {
                    // ID numbers go out encoded, as the app decodes them
                    JsonObject out = share.deepCopy();
                    out.addProperty("idCard", Base64.getEncoder().encodeToString(str(share, "idCard").getBytes(StandardCharsets.UTF_8)));
                    list.add(out);
                }
                pack.add("shareList", list);
                pack.addProperty("thisSaveNumber", pack.get("maxSaveNumber").getAsInt() - account.shares.size());
                pack.addProperty("thisUpdateNumber", pack.get("maxUpdateNumber").getAsInt() - account.shareUpdates);
                return Answer.ok(pack);
            }
            case "storefront/customer/share/saveShare": {
                JsonObject pack = file("storefront/customer/share/getSharePack").getAsJsonObject();
                if (account.shares.size() >= pack.get("maxSaveNumber").getAsInt()) {
                    return Answer.fail("50001", "共享人数已达上限");
                }
                JsonObject share = new JsonObject();
                share.addProperty("id", (long) ++serial);
                copy(req, share, "idCard", "idCardType", "name");
                share.addProperty("createTime", LocalDateTime.now().format(TIME));
                share.addProperty("isSelected", false);
                account.shares.add(share);
                return Answer.ok(true);
            }
            case "storefront/customer/share/updateShare":
                if (account.shareUpdates >= file("storefront/customer/share/getSharePack").getAsJsonObject().get("maxUpdateNumber").getAsInt()) {
                    return Answer.fail("50003", "本年度修改次数已用完");
                }
                for (JsonObject share : account.shares) {
                    if (str(share, "id").equals(str(req, "id"))) {
                        account.shareUpdates++;
                        copy(req, share, "idCard", "idCardType", "name");
                        return Answer.ok(true);
                    }
                }
                return Answer.fail("50002", "共享人不存在");
            // point tasks: a completed task is done for good and adds its giftPoint to the points
            case "storefront/ackTask/findList": {
                JsonArray tasks = file(path).getAsJsonArray();
                for (JsonElement task : tasks) {
                    if (account.tasksDone.contains(str(task.getAsJsonObject(), "actCode"))) {
                        task.getAsJsonObject().addProperty("actStatus", "已完成");
                    }
                }
                return Answer.ok(tasks);
            }
            case "storefront/customer/task/pointTask":
                for (JsonElement e : file("storefront/ackTask/findList").getAsJsonArray()) {
                    JsonObject task = e.getAsJsonObject();
                    if (str(task, "actCode").equals(str(req, "actCode")) && !account.tasksDone.contains(str(task, "actCode"))) {
                        account.tasksDone.add(str(task, "actCode"));
                        account.points = points(account, file("storefront/customerDetail/getCustomerDetail").getAsJsonObject())
                                + task.get("giftPoint").getAsInt();
                        return Answer.ok(new JsonPrimitive(true));
                    }
                }
                return Answer.ok(new JsonPrimitive(false));
            // coupons: listed by status; a claimed coupon joins the member's unused ones
            case "storefront/customerCoupon/queryCustomerCoupon": {
                JsonObject query = req.has("queryObject") ? req.getAsJsonObject("queryObject") : new JsonObject();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : file(path).getAsJsonObject().getAsJsonArray("dataItem")) rows.add(e.getAsJsonObject());
                rows.addAll(account.coupons);
                String status = str(query, "couponStatus");
                rows.removeIf(coupon -> status != null && !status.equals(str(coupon, "couponStatus")));
                return Answer.ok(page(rows, req));
            }
            case "storefront/customerCoupon/queryCustomerObtainCoupon": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : file(path).getAsJsonObject().getAsJsonArray("dataItem")) {
                    if (coupon(account, str(e.getAsJsonObject(), "couponCode")) == null) rows.add(e.getAsJsonObject());
                }
                return Answer.ok(page(rows, req));
            }
            case "storefront/customerCoupon/queryCustomerCouponCount": {
                JsonObject count = file(path).getAsJsonObject();
                JsonArray own = file("storefront/customerCoupon/queryCustomerCoupon").getAsJsonObject().getAsJsonArray("dataItem");
                int unused = account.coupons.size();
                for (JsonElement e : own) {
                    if ("NOT_USED".equals(str(e.getAsJsonObject(), "couponStatus"))) unused++;
                }
                int claimable = 0;
                for (JsonElement e : file("storefront/customerCoupon/queryCustomerObtainCoupon").getAsJsonObject().getAsJsonArray("dataItem")) {
                    if (coupon(account, str(e.getAsJsonObject(), "couponCode")) == null) claimable++;
                }
                count.addProperty("unUseCount", unused);
                count.addProperty("obtainCount", claimable);
                count.addProperty("totalCount", own.size() + account.coupons.size());
                return Answer.ok(count);
            }
            case "storefront/customerCoupon/obtainCoupon":
                if (coupon(account, str(req, "couponCode")) != null) return Answer.fail("70001", "您已领取过该优惠券");
                for (JsonElement e : file("storefront/customerCoupon/queryCustomerObtainCoupon").getAsJsonObject().getAsJsonArray("dataItem")) {
                    if (str(e.getAsJsonObject(), "couponCode").equals(str(req, "couponCode"))) {
                        JsonObject coupon = e.getAsJsonObject();
                        coupon.addProperty("couponStatus", "NOT_USED");
                        account.coupons.add(coupon);
                        return Answer.ok(new JsonPrimitive(true));
                    }
                }
                return Answer.fail("70002", "优惠券不存在");
            // the member's details
            case "storefront/customerDetail/getCustomerDetail": {
                JsonObject detail = file(path).getAsJsonObject();
                detail.addProperty("integralAvailable", points(account, detail));
                if (account.picture != null) detail.addProperty("profilePicture", account.picture);
                return Answer.ok(detail);
            }
            case "storefront/customerDetail/saveProfilePicture":
                if (str(req, "profilePicture") == null || str(req, "profilePicture").isEmpty()) return Answer.fail("60001", "请上传头像");
                account.picture = str(req, "profilePicture");
                return Answer.ok(true);
            // messages: those pushed to the member before the data file's; unread while the newest is not the one last read
            case "storefront/apppushmessage/list":
                return Answer.ok(page(messages(account), req));
            case "storefront/apppushmessage/checkMessage": {
                List<JsonObject> messages = messages(account);
                return Answer.ok(!messages.isEmpty() && !str(messages.get(0), "msgCode").equals(account.readMsgCode));
            }
            case "storefront/apppushmessageread/updateReadStatus":
                for (JsonObject message : messages(account)) {
                    if (str(message, "msgCode").equals(str(req, "msgCode"))) {
                        account.readMsgCode = str(message, "msgCode");
                        return Answer.ok(true);
                    }
                }
                return Answer.fail("40400", "消息不存在");
            case "storefront/customerDetail/getCustomerModifyDetail":
                return account.profile == null ? null : Answer.ok(account.profile.deepCopy());
            // the member card's code: the member's own code and the time asked; its own ID (none without one)
            case "storefront/customerDetail/getDynamicCode": {
                JsonObject code = new JsonObject();
                code.addProperty("dynamicCode", memberCode(mobile) + "-" + LocalDateTime.now().format(STAMP));
                code.addProperty("idCard", idCard(account));
                return Answer.ok(code);
            }
            // checking out: certified once the member has given its ID, held back by its unpaid order that spends points
            case "storefront/customerDetail/canCheckoutIntegralOrder": {
                JsonObject check = new JsonObject();
                check.addProperty("isSetPassword", "1".equals(str(profile(account), "isSetPassword")));
                // a member as sign-in says (is_member)
                check.addProperty("isMember", file("storefront/customer/quickLogin").getAsJsonObject().get("is_member").getAsInt() == 1);
                check.addProperty("isCertified", idCard(account) != null);
                check.addProperty("noPayIntegralOrder", unpaidPointOrder(account));
                return Answer.ok(check);
            }
            case "storefront/customerDetail/saveNameGender":
            case "storefront/customerDetail/saveNameGenderIdCard":
                if (account.profile == null) {
                    account.profile = file("storefront/customerDetail/getCustomerModifyDetail").getAsJsonObject();
                }
                copy(req, account.profile, "name", "gender", "idCard", "idCardType", "birthday");
                account.profile.addProperty("needFillInfo", 0);
                account.profile.addProperty("isCompleted", 1);
                return Answer.ok(true);
            // feedback and left words
            case "storefront/customer/service/addFeedBack":
            case "storefront/customer/service/addLeaveWord": {
                if (str(req, "contents") == null || str(req, "contents").isEmpty()) {
                    return Answer.fail("60001", "请填写内容");
                }
                JsonObject word = new JsonObject();
                word.addProperty("id", String.valueOf(++serial));
                word.addProperty("contents", str(req, "contents"));
                word.addProperty("source", str(req, "source"));
                word.addProperty("categoryName", path.endsWith("addFeedBack") ? "意见反馈" : "咨询留言");
                word.addProperty("phoneNumber", mobile);
                word.addProperty("answer", "");
                word.addProperty("createTime", LocalDateTime.now().format(TIME));
                word.addProperty("updateTime", LocalDateTime.now().format(TIME));
                account.leaveWords.add(0, word);
                return Answer.ok(true);
            }
            case "storefront/filestore/verify/path": {
                JsonObject verified = file(path).getAsJsonObject();
                if (str(req, "filePath") != null) verified.addProperty("resourceUrl", server.baseUrl() + "files/" + str(req, "filePath"));
                return Answer.ok(verified);
            }
            case "storefront/customer/service/getLeaveWordlist":
                return Answer.ok(page(account.leaveWords, req));
            case "storefront/yearCard/submit": {
                // the card is activated for the people submitted: its info answers them from now on
                JsonObject card = file("storefront/yearCard/info").getAsJsonObject();
                JsonArray people = new JsonArray();
                for (JsonElement e : arr(req, "peopleInfo")) {
                    JsonObject person = template(card, "peopleInfo");
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) person.add(f.getKey(), f.getValue());
                    people.add(person);
                }
                card.add("peopleInfo", people);
                copy(req, card, "yearCardId", "yearCardType", "countryCode", "mobile");
                for (JsonElement e : yearCardList().getAsJsonObject("yearCardInfoMapList").getAsJsonArray("WAIT_HANDLE")) {
                    if (str(e.getAsJsonObject(), "yearCardId").equals(str(req, "yearCardId"))) copy(e.getAsJsonObject(), card, "endDate");
                }
                account.yearCards.put(str(req, "yearCardId"), card);
                JsonObject submitted = new JsonObject();
                submitted.addProperty("yearCardId", str(req, "yearCardId"));
                return Answer.ok(submitted);
            }
            case "storefront/yearCard/list": {
                // by ID: the cards whose holder has that ID; by voucher: the cards of the order that the code
                // (or a line of it) names, whose mobile ends in the four digits sent; none answers no match
                boolean byId = "ID_NUMBER".equals(str(req, "requestTypeCode"));
                JsonObject found = yearCardList();
                boolean any = false;
                for (Map.Entry<String, JsonElement> list : found.getAsJsonObject("yearCardInfoMapList").entrySet()) {
                    JsonArray cards = new JsonArray();
                    for (JsonElement e : list.getValue().getAsJsonArray()) {
                        JsonObject card = e.getAsJsonObject();
                        String ordered = str(card, "mobile");
                        if (byId ? str(card, "certificateId").equals(str(req, "certificateId"))
                                : (str(card, "orderId").equals(str(req, "ticketCode")) || str(req, "ticketCode").equals(str(card, "ticketNote")))
                                && ordered.substring(ordered.length() - 4).equals(str(req, "phoneFourCode"))) cards.add(e);
                    }
                    list.setValue(cards);
                    any |= cards.size() > 0;
                }
                return any ? Answer.ok(found) : Answer.fail("40400", null);
            }
            case "storefront/yearCard/info":
                return account.yearCards.containsKey(str(req, "yearCardId"))
                        ? Answer.ok(account.yearCards.get(str(req, "yearCardId"))) : null;
            // bound cards
            case "storefront/customerDetail/bindCard":
                return bindCard(account, req, path);
            case "storefront/customerDetail/getMultiCardList":
                return Answer.ok(multiCards(account));
            // content picked by what the request names
            case "storefront/scenicbase/list": {
                // the parks of the type asked for, in the region asked for (none: every region)
                JsonArray parks = StubServer.select(file(path), req).getAsJsonArray();
                return Answer.ok(str(req, "region") == null || str(req, "region").isEmpty() ? parks : matching(parks, req, "region"));
            }
            case "storefront/travel/helper/findHotelStyleList":
                return Answer.ok(matching(file(path).getAsJsonArray(), req, "destinationId"));
            case "storefront/travel/helper/findHelperList": {
                JsonArray helpers = matching(file(path).getAsJsonArray(), req, "destinationId", "hotelStyleId", "arrivalTimeId");
                if (helpers.size() == 0) return Answer.fail("80001", "暂无匹配的行程");
                JsonObject helper = helpers.get(0).getAsJsonObject();
                copy(req, helper, "adultNum", "childrenNum", "stayNightNumber");
                return Answer.ok(helper);
            }
            case "storefront/wisdom/positionSearch": {
                JsonObject found = file(path).getAsJsonObject();
                String word = str(req, "keyword") == null ? "" : str(req, "keyword");
                // the places of the park asked for
                for (JsonElement type : StubServer.select(file("storefront/wisdom/parkMap"), req).getAsJsonObject().getAsJsonArray("types")) {
                    for (JsonElement place : type.getAsJsonObject().getAsJsonArray("positions")) {
                        if (!word.isEmpty() && str(place.getAsJsonObject(), "name").contains(word)) found.getAsJsonArray("positions").add(place);
                    }
                }
                return Answer.ok(found);
            }
            // show reminders: each kept under an id of its own, dropped by the ids sent
            case "storefront/wisdom/remind/add": {
                if (str(req, "positionId") == null || str(req, "showTime") == null) return Answer.fail("60001", "请选择演出场次");
                JsonObject remind = new JsonObject();
                remind.addProperty("id", String.valueOf(++serial));
                copy(req, remind, "productId", "positionId", "showTime");
                account.reminds.put(str(remind, "id"), remind);
                JsonObject added = new JsonObject();
                added.addProperty("id", str(remind, "id"));
                return Answer.ok(added);
            }
            case "storefront/wisdom/remind/delete": {
                List<String> ids = List.of(String.valueOf(str(req, "ids")).split(","));
                if (!account.reminds.keySet().containsAll(ids)) return Answer.fail("40400", "提醒不存在");
                account.reminds.keySet().removeAll(ids);
                return Answer.ok(true);
            }
            case "storefront/customer/service/getCommonProblemList": {
                // a category's questions, or the hot ones
                JsonArray questions = matching(file(path).getAsJsonArray(), req, "categoryId");
                return Answer.ok(req.has("hotQuestion") ? matching(questions, req, "hotQuestion") : questions);
            }
            case "storefront/company/details":
            case "storefront/company/questions":
            case "storefront/company/equipments": {
                // a venue is its type and id: a park's restaurant has the park's id
                JsonElement venue = file(path).getAsJsonObject().get(str(req, "companyType") + ":" + str(req, "companyId"));
                return Answer.ok(venue == null ? new JsonArray() : venue);
            }
            case "storefront/branchImageCategory/getBranchImageCategorys":
            case "storefront/hotelImageCategory/getHotelImageCategorys":
                return Answer.ok(gallery(file(path).getAsJsonObject(), str(req, "belongBusiCode"), str(req, "mediaType")));
            case "storefront/customerDetail/getCustomerYearCard": {
                // the member's cards, with those activated from today
                JsonObject cards = file(path).getAsJsonObject();
                for (JsonObject card : account.yearCards.values()) {
                    JsonObject row = template(cards, "yearCards");
                    copy(card, row, "yearCardId", "endDate");
                    row.addProperty("startDate", LocalDate.now().toString());
                    cards.getAsJsonArray("yearCards").add(row);
                }
                return Answer.ok(cards);
            }
            // hotel-package tickets: the orders booked for the ID card, those activated online listed as such
            case "storefront/hotelBundleFace/findOrder": {
                JsonObject found = file(path).getAsJsonObject();
                JsonArray waiting = new JsonArray();
                JsonArray activated = new JsonArray();
                for (String list : new String[]{"waitAciveList", "hadAciveList"}) {
                    for (JsonElement e : arr(found, list)) {
                        JsonObject order = e.getAsJsonObject();
                        if (!str(order, "certificateId").equals(str(req, "certificateId"))) continue;
                        boolean active = list.startsWith("had") || activeBundles.contains(str(order, "subOrderCode"));
                        order.addProperty("hasOnlineActive", active);
                        (active ? activated : waiting).add(order);
                    }
                }
                found.add("waitAciveList", waiting);
                found.add("hadAciveList", activated);
                return Answer.ok(found);
            }
            case "storefront/hotelBundleFace/onlineActive":
                for (JsonElement e : arr(req, "subOrderCodes")) activeBundles.add(e.getAsString());
                return null;
            // future-hotel vouchers: the SMS code sent to the mobile opens a voucher's rooms; a code books one
            case "storefront/hotelPeriodExchange/getExchangeList": {
                Answer checked = checkSms(str(req, "mobile"), str(req, "checkCode"));
                if (!"0".equals(checked.code)) return checked;
                // the rooms of the voucher's product, for the member's paid voucher that has not used this code
                JsonObject voucher = voucher(account, str(req, "exchangeCode"));
                JsonElement rooms = null;
                for (JsonElement e : voucher == null ? new JsonArray() : voucher.getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject();
                    if ("HOTEL_PERIOD".equals(str(entry, "productType")) && str(entry, "productCode").equals(str(req, "hotelPeriodCode"))) {
                        rooms = file(path).getAsJsonObject().get(str(entry, "productCode"));
                    }
                }
                return rooms == null ? Answer.fail("30011", "兑换码不可用") : Answer.ok(rooms);
            }
            case "storefront/hotelperiodbase/queryProductDetail": {
                JsonObject detail = file(path).getAsJsonObject();
                copy(req, detail, "checkInTime", "checkOutTime");
                return Answer.ok(detail);
            }
            case "storefront/checkout/exchangeHotelPeriod":
                return exchange(account, req);
            case "storefront/order/hotelPeriodExchangOrderCancel":
                return cancelExchange(account, str(req, "orderCode"));
            // a forced update only once a test asks for it, so it stays off every other test's home
            case "storefront/app/sys/has_update":
                path = forcedUpdate ? "storefront/app/sys/has_update_forced" : path;
                forcedUpdate = false;
                return Answer.ok(file(path));
            // a popup only once a test offers it, so it stays off every other test's home
            case "storefront/popupActivity/getOne":
                return Answer.ok(file(path).getAsJsonObject().get(popups.remove(str(req, "popupType")) ? str(req, "popupType") : "*"));
            default:
                if (path.startsWith("storefront/order/personalRefundInfo/")) {
                    return refundInfo(account, path.substring(path.lastIndexOf('/') + 1));
                }
                return null;
        }
    }

    // ---- year cards ----

    /**
     * The year cards there are: the data file's, and one for each year card bought in a paid order, waiting
     * to be activated (by its order's code or its line's ticket code) until a member has activated it.
     */
    private JsonObject yearCardList() throws IOException {
        JsonObject found = file("storefront/yearCard/list").getAsJsonObject();
        JsonObject lists = found.getAsJsonObject("yearCardInfoMapList");
        JsonObject template = lists.getAsJsonArray("WAIT_HANDLE").get(0).getAsJsonObject();
        for (Map.Entry<String, Account> holder : accounts.entrySet()) {
            for (JsonObject order : holder.getValue().orders) {
                if (!"EXECUTING".equals(str(order, "orderStatus")) && !"COMPLETED".equals(str(order, "orderStatus"))) continue;
                for (JsonElement e : order.getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject();
                    for (int i = 1; "YEAR_CARD".equals(str(entry, "productType")) && i <= entry.get("number").getAsInt(); i++) {
                        JsonObject card = template.deepCopy();
                        String id = subOrderCode(order, entry) + "-" + i;
                        boolean active = accounts.values().stream().anyMatch(a -> a.yearCards.containsKey(id));
                        card.addProperty("yearCardId", id);
                        card.addProperty("orderId", str(order, "orderCode"));
                        card.addProperty("ticketNote", subOrderCode(order, entry));
                        card.addProperty("mobile", holder.getKey());
                        card.addProperty("certificateId", "");
                        card.addProperty("createOrderDate", str(order, "orderTime").substring(0, 10));
                        card.addProperty("endDate", LocalDate.now().plusYears(1).toString());
                        card.addProperty("status", active ? "HAS_HANDLE" : "WAIT_HANDLE");
                        copy(entry, card, "productName");
                        lists.getAsJsonArray(active ? "HAS_HANDLE" : "WAIT_HANDLE").add(card);
                    }
                }
            }
        }
        return found;
    }

    // ---- bound cards ----

    /** A co-branded card (cardType 2) is kept for the member's card list, under the number sent. */
    private Answer bindCard(Account account, JsonObject req, String path) throws IOException {
        if ("2".equals(str(req, "cardType"))) {
            JsonObject card = template(file("storefront/customerDetail/getMultiCardList").getAsJsonObject(), "list");
            card.addProperty("bank_no", str(req, "cardNo"));
            account.cards.add(card);
        }
        return Answer.ok(file(path));
    }

    private JsonObject multiCards(Account account) throws IOException {
        JsonObject list = file("storefront/customerDetail/getMultiCardList").getAsJsonObject();
        list.add("list", StubServer.array(account.cards));
        return list;
    }

    private Answer refundInfo(Account account, String refundCode) throws IOException {
        for (JsonObject refund : account.refunds) {
            if (refundCode.equals(str(refund, "refundCode"))) {
                JsonObject info = file("storefront/order/personalRefundInfo").getAsJsonObject();
                copy(refund, info, "refundCode", "refundId", "orderCode", "subOrderCodes", "refundReason", "refundTime",
                        "totalActualRefundPrice", "totalRefundOriginPrice", "totalCommission");
                JsonArray details = new JsonArray();
                for (JsonElement e : refund.getAsJsonArray("details")) {
                    JsonObject d = template(info, "details");
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                        if (!f.getKey().equals("refundStatus")) d.add(f.getKey(), f.getValue());
                    }
                    details.add(d);
                }
                info.add("details", details);
                // filed, to be reviewed: its one log is the filing
                info.getAsJsonArray("logs").get(0).getAsJsonObject().addProperty("operTime", str(refund, "refundTime"));
                return Answer.ok(info);
            }
        }
        return Answer.fail("30009", "退款单不存在");
    }

    /**
     * The tickets of a completed order's line, taken by the line's ticket code (serialNo) and the
     * last four digits of the member's mobile, both sent in Base64: one ticket for each one bought.
     */
    private Answer takeTicket(Account account, String mobile, JsonObject req) {
        String code = new String(Base64.getDecoder().decode(str(req, "serialNo")), StandardCharsets.UTF_8);
        String tail = new String(Base64.getDecoder().decode(str(req, "mobile")), StandardCharsets.UTF_8);
        for (JsonObject order : account.orders) {
            for (JsonElement e : order.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                if (!"COMPLETED".equals(str(order, "orderStatus")) || left(entry) == 0 || !mobile.endsWith(tail)
                        || !code.equals(subOrderCode(order, entry))) continue;
                JsonArray tickets = new JsonArray();
                for (int i = 1; i <= left(entry); i++) {
                    JsonObject ticket = new JsonObject();
                    ticket.addProperty("barCode", code + "-" + i);
                    ticket.addProperty("enBarCode", code + "-" + i);
                    ticket.addProperty("ticketName", str(entry, "productName"));
                    ticket.addProperty("startDate", str(entry, "inDate"));
                    ticket.addProperty("endDate", outDate(entry));
                    ticket.addProperty("orderId", str(order, "orderCode"));
                    copy(entry, ticket, "productCode", "productType");
                    copy(req, ticket, "serialNo", "mobile");
                    JsonObject price = new JsonObject();
                    price.addProperty("currencyIso", "CNY");
                    price.addProperty("value", price(entry));
                    ticket.add("price", price);
                    tickets.add(ticket);
                }
                JsonObject taken = new JsonObject();
                taken.add("ticketList", tickets);
                return Answer.ok(taken);
            }
        }
        return Answer.fail("30011", "没有可取的票");
    }

    private Answer sendSms(String path, String mobile) throws IOException {
        if (mobile == null || mobile.isEmpty()) return Answer.fail("10001", "请输入手机号码");
        String code = server.newCode();
        smsCodes.put(mobile, code);
        System.out.println("stand-in SMS to " + mobile + ": " + code);
        JsonElement data = server.data(path);
        return Answer.ok(data == null ? new JsonPrimitive(true) : data);
    }

    private Answer checkSms(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) return Answer.fail("10002", "验证码错误");
        return Answer.ok(true);
    }

    private Answer quickLogin(JsonObject req) throws IOException {
        String mobile = str(req, "mobile");
        String code = str(req, "checkCode");
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            return Answer.fail("10002", "验证码错误");
        }
        smsCodes.remove(mobile);
        return login(mobile, "storefront/customer/quickLogin");
    }

    private Answer login(String mobile, String path) throws IOException {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        JsonObject user = file(path).getAsJsonObject();
        user.addProperty("token", token);
        user.addProperty("mobile", mobile);
        user.addProperty("memberCode", memberCode(mobile));
        // a member who has not filled in the details yet signs in as one
        Account account = accounts.get(mobile);
        if (account != null && account.profile != null) copy(account.profile, user, "name", "needFillInfo", "isCompleted");
        return Answer.ok(user);
    }

    // ---- cart ----

    private Answer cartAdd(Account account, JsonObject req) throws IOException {
        JsonArray list = arr(req, "productList");
        if (list.size() == 0) return Answer.fail("20003", "请选择商品");
        for (JsonElement e : list) {
            JsonObject line = product(e.getAsJsonObject());
            line.addProperty("cartEntryId", ++serial);
            line.addProperty("selected", 1);
            account.cart.add(line);
        }
        return Answer.ok(new JsonPrimitive(account.cart.size()));
    }

    /**
     * The added products of a room for a stay: each one on every day from check-in through check-out
     * (yyyy-MM-dd first), at the price and stock of its calendar entry in the data file; a stay not
     * named is the one night from tomorrow.
     */
    private JsonArray relatedProducts(String in, String out) throws IOException {
        JsonArray groups = file("storefront/product/hotel/relatedProduct").getAsJsonArray();
        LocalDate first = in != null && in.length() >= 10 ? LocalDate.parse(in.substring(0, 10)) : LocalDate.now().plusDays(1);
        LocalDate last = out != null && out.length() >= 10 ? LocalDate.parse(out.substring(0, 10)) : first.plusDays(1);
        for (JsonElement g : groups) {
            for (JsonElement p : arr(g.getAsJsonObject(), "products")) {
                JsonObject product = p.getAsJsonObject();
                JsonArray days = new JsonArray();
                for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
                    JsonObject day = template(product, "priceCalendar");
                    day.addProperty("date", d.toString());
                    day.addProperty("outDate", d.toString());
                    days.add(day);
                }
                product.add("priceCalendar", days);
                product.addProperty("inData", first.toString());
                product.addProperty("outData", first.toString());
            }
        }
        return groups;
    }

    /**
     * The added tickets of a room (checkTicketNumber): each one's number against the stockLevel that
     * the room's added products give it on its day of the room's stay (hotelProduct's inDate and outDate);
     * past it (or on a day not sold) refused, named.
     */
    private Answer ticketStock(JsonObject req) throws IOException {
        JsonObject room = req.getAsJsonObject("hotelProduct");
        JsonArray groups = relatedProducts(str(room, "inDate"), str(room, "outDate"));
        for (JsonElement e : arr(req, "ticketProducts")) {
            JsonObject ticket = e.getAsJsonObject();
            String name = "门票";
            int stock = 0;
            for (JsonElement g : groups) {
                for (JsonElement p : arr(g.getAsJsonObject(), "products")) {
                    if (!str(ticket, "productCode").equals(str(p.getAsJsonObject(), "productCode"))) continue;
                    name = str(p.getAsJsonObject(), "productName");
                    for (JsonElement day : arr(p.getAsJsonObject(), "priceCalendar")) {
                        if (str(ticket, "inDate").equals(str(day.getAsJsonObject(), "date"))) stock = day.getAsJsonObject().get("stockLevel").getAsInt();
                    }
                }
            }
            if (ticket.get("number").getAsInt() > stock) return Answer.fail("30013", name + "库存不足，仅剩" + stock + "张");
        }
        return Answer.ok(true);
    }

    /** A product line: what the request names, completed from the catalogue (data/_products.json). */
    private JsonObject product(JsonObject item) throws IOException {
        JsonObject line = new JsonObject();
        String productCode = str(item, "productCode");
        JsonElement known = file("_products").getAsJsonObject().get(productCode);
        if (known != null) {
            for (Map.Entry<String, JsonElement> e : known.getAsJsonObject().entrySet()) line.add(e.getKey(), e.getValue());
        } else {
            line.addProperty("productName", "门票");
            line.addProperty("price", item.has("price") ? item.get("price").getAsDouble() : 100);
        }
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            // (the price, type and pointRate are the catalogue's; a name sent blank, as a year card's, keeps the catalogue's)
            boolean catalogue = known != null && (e.getKey().equals("price") || e.getKey().equals("productType") || e.getKey().equals("pointRate")
                    || e.getKey().equals("productName") && new JsonPrimitive("").equals(e.getValue()));
            if (!e.getValue().isJsonNull() && !catalogue) line.add(e.getKey(), e.getValue());
        }
        if (!line.has("number")) line.addProperty("number", 1);
        if (!line.has("inDate")) line.addProperty("inDate", LocalDate.now().plusDays(1).toString());
        line.addProperty("number", Integer.parseInt(str(line, "number")));
        return line;
    }

    private JsonObject cartLine(Account account, String cartEntryId) {
        for (JsonObject line : account.cart) {
            if (str(line, "cartEntryId").equals(cartEntryId)) return line;
        }
        return null;
    }

    private JsonObject cart(Account account) throws IOException {
        JsonObject cart = file("storefront/cart/list").getAsJsonObject();
        JsonArray products = new JsonArray();
        double total = 0;
        int selected = 0;
        for (JsonObject line : account.cart) {
            JsonObject p = template(cart, "products");
            for (Map.Entry<String, JsonElement> e : line.entrySet()) p.add(e.getKey(), e.getValue());
            double sum = sum(line);
            p.addProperty("totalPrice", sum);
            p.addProperty("actualPrice", sum);
            p.addProperty("stayNight", "HOTEL".equals(str(line, "productType")) ? nights(line) : 0);
            p.addProperty("ticketValidStartDate", str(line, "inDate"));
            p.addProperty("ticketValidEndDate", str(line, "inDate"));
            dateTag(p, line);
            products.add(p);
            if (line.get("selected").getAsInt() == 1) {
                total += sum;
                selected++;
            }
        }
        cart.add("products", products);
        cart.addProperty("totalPrice", money(total));
        cart.addProperty("totalMoney", money(total));
        cart.addProperty("discountPrice", "0");
        cart.addProperty("actualPrice", (int) total);
        cart.addProperty("payTotalMoney", (int) total);
        cart.addProperty("selectNumber", selected);
        return cart;
    }

    // ---- orders ----

    private JsonObject confirmation(Account account, String mobile, List<JsonObject> lines, String cartCode) throws IOException {
        JsonObject wrapper = file("storefront/checkout/confirmOrder").getAsJsonObject();
        JsonArray products = new JsonArray();
        double total = 0;
        int points = 0;
        for (JsonObject line : lines) {
            JsonObject p = template(wrapper, "products");
            for (Map.Entry<String, JsonElement> e : line.entrySet()) p.add(e.getKey(), e.getValue());
            // a line costs its points (all of a points-only line's price) and the rest in cash
            int sum = (int) cash(line);
            int linePoints = linePoints(line);
            if (linePoints > 0) {
                p.addProperty("payPoint", linePoints);
                p.getAsJsonObject("pointInfo").addProperty("payPoint", linePoints);
                points += linePoints;
            }
            p.addProperty("payMoney", sum);
            p.getAsJsonObject("pointInfo").addProperty("payMoney", sum);
            p.addProperty("price", (int) price(line));
            p.addProperty("totalPrice", sum);
            p.addProperty("actualPrice", sum);
            p.addProperty("date", str(line, "inDate"));
            p.addProperty("ticketValidStartDate", str(line, "inDate"));
            p.addProperty("ticketValidEndDate", str(line, "inDate"));
            p.addProperty("passengerNum", line.get("number").getAsInt());
            dateTag(p, line);
            products.add(p);
            total += sum;
        }
        wrapper.add("products", products);
        wrapper.addProperty("cartCode", cartCode);
        wrapper.addProperty("totalPrice", total);
        wrapper.addProperty("actualPrice", total);
        wrapper.addProperty("payTotalPoint", points);
        wrapper.addProperty("selectNumber", lines.size());
        wrapper.getAsJsonObject("user").addProperty("mobile", mobile);
        wrapper.getAsJsonObject("user").addProperty("name", name(account));
        return wrapper;
    }

    private Answer createOrder(Account account, JsonObject req) throws IOException {
        JsonArray products = arr(req, "products");
        if (products.size() == 0) return Answer.fail("30006", "订单中没有商品");
        int payPoint = req.has("payTotalPoint") ? req.get("payTotalPoint").getAsInt() : 0;
        int points = points(account, file("storefront/customerDetail/getCustomerDetail").getAsJsonObject());
        if (payPoint > points) return Answer.fail("30010", "积分不足");
        account.points = points - payPoint;
        JsonObject order = new JsonObject();
        String orderCode = "CL" + LocalDate.now().toString().replace("-", "") + (++serial);
        order.addProperty("orderCode", orderCode);
        order.addProperty("orderTime", LocalDateTime.now().format(TIME));
        JsonArray entries = new JsonArray();
        double total = 0;
        int entryNumber = 0;
        for (JsonElement e : products) {
            JsonObject item = e.getAsJsonObject();
            JsonObject entry;
            try {
                entry = product(item);
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
            entry.addProperty("entryNumber", entryNumber++);
            entry.addProperty("changed", 0);
            entries.add(entry);
            total += cash(entry);
        }
        order.add("entries", entries);
        order.addProperty("actualPrice", money(total));
        // what it spent in points; with no cash due those points pay it, else the cash stays due (unpaid)
        order.addProperty("payTotalPoint", payPoint);
        if (total == 0 && payPoint > 0) {
            paid(order);
        } else {
            setStatus(order, "CREATED");
        }
        account.orders.add(0, order);
        String cartCode = str(req, "cartCode");
        if (cartCode != null && !cartCode.isEmpty()) {
            account.cart.removeIf(line -> line.get("selected").getAsInt() == 1);
        }
        return Answer.ok(new JsonPrimitive(orderCode));
    }

    /** The order's entries moved to the days (and shows) of the changes. */
    private static void changeDates(JsonObject order, JsonArray changes) {
        for (JsonElement e : changes) {
            JsonObject change = e.getAsJsonObject();
            for (JsonElement o : order.getAsJsonArray("entries")) {
                JsonObject entry = o.getAsJsonObject();
                if (str(entry, "entryNumber").equals(str(change, "entryNumber"))) {
                    // a room keeps its nights: its check-out moves with its check-in
                    if ("HOTEL".equals(str(entry, "productType"))) {
                        entry.addProperty("outDate", LocalDate.parse(str(change, "startDate").substring(0, 10)).plusDays(nights(entry)).toString());
                    }
                    entry.addProperty("inDate", str(change, "startDate"));
                    if (str(change, "showTimeCode") != null) entry.addProperty("showTimeCode", str(change, "showTimeCode"));
                    entry.addProperty("changed", 1);
                }
            }
        }
    }

    /** The member's latest change of the order that waits for its fee, or null. */
    private static JsonObject unpaidChange(Account account, String orderCode) {
        JsonObject unpaid = null;
        for (JsonObject change : account.changes) {
            if (str(change, "orderCode").equals(orderCode) && !change.has("paid")) unpaid = change;
        }
        return unpaid;
    }

    /** A line of a date change's answer (the data file's first line as its template): the order's entry, its day and what moving it costs. */
    private static JsonObject changeRow(JsonObject holder, JsonObject entry) {
        JsonObject row = template(holder, "orderEntries");
        copy(entry, row, "companyCode", "companyName", "productCode", "productName", "showTimeCode", "showTimeName");
        row.addProperty("entryNumber", str(entry, "entryNumber"));
        row.addProperty("number", str(entry, "number"));
        row.addProperty("date", str(entry, "inDate"));
        row.addProperty("orderType", str(entry, "productType"));
        // a room's nights, which the new check-out keeps
        if ("HOTEL".equals(str(entry, "productType"))) row.addProperty("stayNight", nights(entry));
        row.getAsJsonObject("commission").addProperty("value", changeFee(entry));
        return row;
    }

    /**
     * Whether a line's day can be changed: the date change offers it and its 可改期 tag says so. A ticket, meal or room
     * bought for its day can; a year card or a room voucher (no day of their own), goods paid with points only, a room
     * exchanged for a voucher, a line whose visitors' IDs were changed, a line with a ticket refunded and a line already
     * moved cannot.
     */
    private static boolean movable(JsonObject line) {
        String type = str(line, "productType");
        return !"YEAR_CARD".equals(type) && !"HOTEL_PERIOD".equals(type) && !onlyPoint(line)
                && !(line.has("isHotelPeriodExchange") && line.get("isHotelPeriodExchange").getAsBoolean())
                && !line.has("passengersModified") && !line.has("refunded") && !moved(line);
    }

    /** Whether an order's line was moved to another day: 产品改期后无法退改, it is neither refunded nor moved again. */
    private static boolean moved(JsonObject entry) {
        return entry.has("changed") && entry.get("changed").getAsInt() == 1;
    }

    /**
     * Whether a line may be refunded: not paid with points only (积分不退), a ticket of it not refunded yet, its visitors'
     * IDs not changed, not moved, and its product refundable (unless the catalogue's couldReturn says 0: the year card,
     * 不可退 on its page).
     */
    private static boolean refundable(JsonObject line) {
        return !onlyPoint(line) && left(line) > 0 && !line.has("passengersModified") && !moved(line)
                && (!line.has("couldReturn") || line.get("couldReturn").getAsInt() != 0);
    }

    /** A cart or confirmation line's tags (its template's) lose 可改期 where the line's day cannot be changed. */
    private static void dateTag(JsonObject p, JsonObject line) {
        if (movable(line) || !p.has("showTags")) return;
        JsonArray tags = new JsonArray();
        for (JsonElement tag : p.getAsJsonArray("showTags")) {
            if (!"可改期".equals(tag.getAsString())) tags.add(tag);
        }
        p.add("showTags", tags);
    }

    /** What moving an entry to another day costs: its product's changeFee for each ticket. */
    private static int changeFee(JsonObject entry) {
        return entry.has("changeFee") ? entry.get("changeFee").getAsInt() * entry.get("number").getAsInt() : 0;
    }

    /** An order paid: to be used (EXECUTING), paid now. */
    private static void paid(JsonObject order) {
        setStatus(order, "EXECUTING");
        order.addProperty("payDate", LocalDateTime.now().format(TIME));
    }

    private static void setStatus(JsonObject order, String status) {
        order.addProperty("orderStatus", status);
        String name;
        switch (status) {
            case "CREATED": name = "待支付"; break;
            case "EXECUTING": name = "待使用"; break;
            case "COMPLETED": name = "已完成"; break;
            default: name = "已取消"; break;
        }
        order.addProperty("orderStatusName", name);
        order.addProperty("canDelete", "CANCELED".equals(status) || "COMPLETED".equals(status) ? 1 : 0);
    }

    private JsonObject order(Account account, String orderCode) {
        for (JsonObject order : account.orders) {
            if (str(order, "orderCode").equals(orderCode)) return order;
        }
        return null;
    }

    private JsonObject orderList(Account account, JsonObject req) throws IOException {
        JsonObject query = req.has("queryObject") ? req.getAsJsonObject("queryObject") : new JsonObject();
        String status = str(query, "orderStatus");
        JsonObject template = file("storefront/order/personalOrderList").getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : account.orders) {
            if (status != null && !status.isEmpty() && !status.equals(str(order, "orderStatus"))) continue;
            JsonObject row = template(template, "dataItem");
            copy(order, row, "orderCode", "orderStatus", "orderStatusName", "orderTime", "canDelete", "periodExchangeFlag");
            row.addProperty("actualPrice", Double.parseDouble(str(order, "actualPrice")));
            row.addProperty("settlementInfo", "¥" + str(order, "actualPrice"));
            JsonArray entries = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("entries")) {
                JsonObject entry = template(row, "entryList");
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) entry.add(f.getKey(), f.getValue());
                entry.addProperty("date", str(e.getAsJsonObject(), "inDate"));
                entries.add(entry);
            }
            row.add("entryList", entries);
            rows.add(row);
        }
        return page(rows, req);
    }

    private JsonObject orderDetail(String path, JsonObject order, Account account, String mobile) throws IOException {
        JsonObject detail = file(path).getAsJsonObject();
        copy(order, detail, "orderCode", "orderStatus", "orderStatusName", "orderTime", "canDelete", "actualPrice", "payDate", "periodExchangeFlag");
        detail.addProperty("totalPrice", str(order, "actualPrice"));
        detail.getAsJsonObject("userInfo").addProperty("mobile", mobile);
        detail.getAsJsonObject("userInfo").addProperty("userName", name(account));
        JsonObject template = template(detail, "subOrderList");
        JsonArray subs = new JsonArray();
        boolean paid = "EXECUTING".equals(str(order, "orderStatus"));
        boolean completed = "COMPLETED".equals(str(order, "orderStatus"));
        boolean cancelled = "CANCELED".equals(str(order, "orderStatus"));
        boolean changeable = false;
        // each line is a sub-order of its own, with its own code and type
        for (JsonElement e : order.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject sub = template.deepCopy();
            sub.addProperty("subOrderCode", subOrderCode(order, entry));
            sub.addProperty("actualPrice", money(sum(entry)));
            sub.addProperty("orderType", str(entry, "productType"));
            JsonObject row = template(sub, "entryList");
            for (Map.Entry<String, JsonElement> f : entry.entrySet()) row.add(f.getKey(), f.getValue());
            row.addProperty("date", str(entry, "inDate"));
            row.addProperty("beginDate", str(entry, "inDate"));
            row.addProperty("endDate", outDate(entry));
            row.addProperty("productPrice", money(price(entry)));
            row.addProperty("actualPrice", money(sum(entry)));
            row.addProperty("orderType", str(entry, "productType"));
            row.add("travellers", visitors(entry, "idType", "idNo", subOrderCode(order, entry)));
            row.add("persons", visitors(entry, "certificateType", "certificateId", null));
            boolean edited = entry.has("passengersModified");
            boolean movable = !completed && !cancelled && movable(entry);
            changeable |= movable;
            // 可改期 only while the line can be moved (as the date change offers it)
            row.addProperty("showTag", movable ? "可改期" : "");
            row.addProperty("canCancel", paid && refundable(entry) ? 1 : 0);
            row.addProperty("hadRefund", entry.has("refunded"));
            // the line's ticket code; once the order is completed its tickets are taken with it
            row.addProperty("ticketNote", subOrderCode(order, entry));
            row.addProperty("takeTicketDisplay", completed);
            row.addProperty("canUseTicket", left(entry));
            // the visitors' ID numbers can be changed on a paid ticket whose product allows it
            row.addProperty("canModifyPassenger", paid && !edited && entry.has("canModifyPassenger") ? entry.get("canModifyPassenger").getAsInt() : 0);
            if (entry.has("refunded")) {
                row.addProperty("refund_status", 1);
                row.addProperty("refund_status_text", "退款中");
            }
            if (paid && "HOTEL_PERIOD".equals(str(entry, "productType"))) {
                // a paid voucher holds an exchange code per room night bought, to exchange or exchanged for a hotel order
                JsonArray codes = new JsonArray();
                int usable = 0;
                for (int i = 1; i <= entry.get("number").getAsInt(); i++) {
                    JsonObject code = new JsonObject();
                    code.addProperty("exchangeCode", str(order, "orderCode") + "-" + i);
                    JsonObject exchanged = exchanged(order).getAsJsonObject(str(code, "exchangeCode"));
                    if (exchanged != null) for (Map.Entry<String, JsonElement> f : exchanged.entrySet()) code.add(f.getKey(), f.getValue());
                    code.addProperty("status", exchanged == null ? 1 : 2);
                    code.addProperty("productCode", str(entry, "productCode"));
                    codes.add(code);
                    if (exchanged == null) usable++;
                }
                row.add("hotelPeriodExchangeStatusList", codes);
                row.addProperty("canUseTicket", usable);
            }
            if ("YEAR_CARD".equals(str(entry, "productType"))) {
                // its cards are activated by the line's ticket code and the member's mobile (once completed, 激活年卡)
                row.addProperty("showYearCardActive", true);
                row.addProperty("serialNoType", "CODE");
            }
            JsonArray entries = new JsonArray();
            entries.add(row);
            sub.add("entryList", entries);
            subs.add(sub);
        }
        detail.add("subOrderList", subs);
        detail.addProperty("canChangeDate", paid && changeable ? 1 : 0);
        // a change waiting for its fee: the detail's 申请改期 opens it to pay
        detail.addProperty("hasUnpaidCommissionOrder", unpaidChange(account, str(order, "orderCode")) != null ? 1 : 0);
        return detail;
    }

    /**
     * A paid voucher's exchange code books the room: a hotel order, paid by the voucher, and the code
     * marked exchanged for it.
     */
    private Answer exchange(Account account, JsonObject req) throws IOException {
        String code = str(req, "periodCouponExchangeCode");
        JsonObject voucher = voucher(account, code);
        if (voucher == null) return Answer.fail("30011", "兑换码不可用");
        Answer created = createOrder(account, req);
        if (!"0".equals(created.code)) return created;
        JsonObject order = account.orders.get(0);
        setStatus(order, "EXECUTING");
        order.addProperty("actualPrice", "0");
        order.addProperty("periodExchangeFlag", true);
        JsonObject entry = order.getAsJsonArray("entries").get(0).getAsJsonObject();
        entry.addProperty("isHotelPeriodExchange", true);
        entry.addProperty("periodCouponOrderCode", str(voucher, "orderCode"));
        JsonObject record = new JsonObject();
        record.addProperty("exchangeHotelOrderCode", str(order, "orderCode"));
        record.addProperty("exchangeDate", LocalDate.now().toString());
        copy(entry, record, "productName", "companyName", "inDate", "outDate");
        exchanged(voucher).add(code, record);
        JsonObject booked = file("storefront/checkout/exchangeHotelPeriod").getAsJsonObject();
        booked.addProperty("orderCode", str(order, "orderCode"));
        return Answer.ok(booked);
    }

    /**
     * A room booked with a voucher's code, cancelled (only the member's own, while booked): the room's order
     * cancelled and the code free to be exchanged again.
     */
    private Answer cancelExchange(Account account, String orderCode) {
        JsonObject order = order(account, orderCode);
        JsonObject entry = order == null ? null : order.getAsJsonArray("entries").get(0).getAsJsonObject();
        JsonObject voucher = entry == null || !entry.has("periodCouponOrderCode") ? null : order(account, str(entry, "periodCouponOrderCode"));
        if (voucher == null || !"EXECUTING".equals(str(order, "orderStatus"))) return Answer.fail("30015", "该预约不能取消");
        exchanged(voucher).entrySet().removeIf(e -> orderCode.equals(str(e.getValue().getAsJsonObject(), "exchangeHotelOrderCode")));
        setStatus(order, "CANCELED");
        return Answer.ok(true);
    }

    /** The member's paid voucher order whose code this is, while the code is not exchanged; else null. */
    private JsonObject voucher(Account account, String code) {
        JsonObject voucher = code == null || code.indexOf('-') < 0 ? null : order(account, code.substring(0, code.lastIndexOf('-')));
        return voucher == null || !"EXECUTING".equals(str(voucher, "orderStatus")) || exchanged(voucher).has(code) ? null : voucher;
    }

    /** A voucher order's exchanged codes, each with the record of its hotel order. */
    private static JsonObject exchanged(JsonObject voucher) {
        if (!voucher.has("exchanged")) voucher.add("exchanged", new JsonObject());
        return voucher.getAsJsonObject("exchanged");
    }

    /** Paid orders are there to be invoiced (NOT_INVOICED); none is being or has been invoiced. */
    private JsonObject invoiceList(Account account, JsonObject req) throws IOException {
        JsonObject template = file("storefront/order/invoiceList").getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        String status = str(req, "invoiceStatus");
        for (JsonObject order : account.orders) {
            boolean paid = "EXECUTING".equals(str(order, "orderStatus")) || "COMPLETED".equals(str(order, "orderStatus"));
            if (!paid || (status != null && !"NOT_INVOICED".equals(status))) continue;
            JsonObject row = template(template, "dataItem");
            row.addProperty("orderCode", str(order, "orderCode"));
            row.addProperty("clOrderCode", str(order, "orderCode"));
            row.addProperty("actualPrice", Double.parseDouble(str(order, "actualPrice")));
            row.addProperty("invoicePrice", Double.parseDouble(str(order, "actualPrice")));
            row.addProperty("orderTime", str(order, "orderTime"));
            JsonArray entries = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject line = template(row, "orderEntries");
                double sum = sum(entry);
                copy(entry, line, "productCode", "productName", "productType", "price");
                line.addProperty("quantity", entry.get("number").getAsInt());
                line.addProperty("totalPrice", sum);
                line.addProperty("settlementPrice", sum);
                line.addProperty("invoicePrice", sum);
                line.addProperty("subOrderId", subOrderCode(order, entry));
                entries.add(line);
            }
            row.add("orderEntries", entries);
            row.addProperty("productName", str(order.getAsJsonArray("entries").get(0).getAsJsonObject(), "productName"));
            rows.add(row);
        }
        return page(rows, new JsonObject());
    }

    /**
     * action 0 quotes the refund of one entry, action 1 files it (only a paid order can be refunded): the number of its
     * tickets picked (cancelNumber), or without an entry each line's tickets not refunded yet.
     */
    private Answer refund(Account account, JsonObject req) throws IOException {
        JsonObject order = order(account, str(req, "orderCode"));
        if (order == null || !"EXECUTING".equals(str(order, "orderStatus"))) {
            return Answer.fail("30007", "该订单不能退款");
        }
        JsonObject want = req.has("entry") && req.get("entry").isJsonObject() ? req.getAsJsonObject("entry") : null;
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject();
            if (refundable(entry) && (want == null || str(want, "entryNumber") == null
                    || str(want, "entryNumber").equals(str(entry, "entryNumber")))) {
                entries.add(entry);
            }
        }
        if (entries.isEmpty()) return Answer.fail("30008", "没有可退的商品");
        // the number picked of the entry asked for (0 quotes nothing yet), else each line's tickets not refunded
        int picked = want == null || str(want, "cancelNumber") == null ? -1 : want.get("cancelNumber").getAsInt();
        if (picked > left(entries.get(0)) || picked == 0 && req.get("action").getAsInt() == 1) return Answer.fail("30009", "可退数量不足");
        double sum = 0;
        for (JsonObject entry : entries) sum += cash(entry, picked < 0 ? left(entry) : picked);
        if (req.get("action").getAsInt() == 0) {
            JsonObject quote = file("storefront/order/refundOrder").getAsJsonObject();
            JsonObject entry = entries.get(0);
            quote.addProperty("orderCode", str(order, "orderCode"));
            quote.addProperty("orderTime", str(order, "orderTime"));
            quote.addProperty("subOrderCode", subOrderCode(order, entry));
            quote.addProperty("originActualPrice", money(cash(entry, left(entry))));
            quote.addProperty("actualRefundPrice", money(sum));
            quote.addProperty("sendRefundPrice", money(sum));
            JsonObject cancel = quote.getAsJsonObject("cancelEntry");
            copy(entry, cancel, "productCode", "productName", "companyCode", "companyName", "imgUrl", "inDate", "outDate");
            cancel.addProperty("entryNumber", str(entry, "entryNumber"));
            // what the line still has to refund, the screen's most; and the number picked
            cancel.addProperty("originNumber", left(entry));
            cancel.addProperty("cancelNumber", picked < 0 ? left(entry) : picked);
            cancel.addProperty("orderType", str(entry, "productType"));
            cancel.addProperty("originActualPrice", money(cash(entry, left(entry))));
            return Answer.ok(quote);
        }
        JsonObject refund = template(file("storefront/order/personalRefundList").getAsJsonObject(), "dataItem");
        String refundCode = "RF" + (++serial);
        refund.addProperty("refundCode", refundCode);
        refund.addProperty("refundId", refundCode);
        refund.addProperty("orderCode", str(order, "orderCode"));
        // the reason picked (its name in the quote's list), with the user's own words when given
        String reason = str(req, "cancelReasonCode");
        for (JsonElement r : arr(file("storefront/order/refundOrder").getAsJsonObject(), "refundReasonList")) {
            if (str(r.getAsJsonObject(), "code").equals(reason)) reason = str(r.getAsJsonObject(), "name");
        }
        String remark = str(req, "remark");
        refund.addProperty("refundReason", remark == null || remark.isEmpty() ? reason : reason + "：" + remark);
        refund.addProperty("refundStatus", "处理中");
        refund.addProperty("refundTime", LocalDateTime.now().format(TIME));
        refund.addProperty("totalActualRefundPrice", money(sum));
        refund.addProperty("totalRefundOriginPrice", money(sum));
        refund.addProperty("totalCommission", "0");
        JsonArray details = new JsonArray();
        List<String> subOrderCodes = new ArrayList<>();
        for (JsonObject entry : entries) {
            int number = picked < 0 ? left(entry) : picked;
            int before = entry.get("number").getAsInt() - left(entry);
            subOrderCodes.add(subOrderCode(order, entry));
            JsonObject d = template(refund, "details");
            copy(entry, d, "companyName", "imgUrl", "inDate", "outDate", "productName", "productType");
            d.addProperty("cancelNumber", number);
            d.addProperty("subOrderCodes", subOrderCode(order, entry));
            d.addProperty("outDate", outDate(entry));
            // the refunded tickets' visitors: the line's next ones after those of its tickets refunded before
            JsonArray visitors = visitors(entry, "idType", "idNo", subOrderCode(order, entry));
            JsonArray theirs = new JsonArray();
            for (int i = before; i < Math.min(before + number, visitors.size()); i++) theirs.add(visitors.get(i));
            d.add("travellers", theirs);
            d.addProperty("actualRefundPrice", money(cash(entry, number)));
            d.addProperty("originPrice", money(cash(entry, number)));
            d.addProperty("refundStatus", "处理中");
            details.add(d);
            entry.addProperty("refunded", before + number);
        }
        refund.add("details", details);
        refund.addProperty("subOrderCodes", String.join(",", subOrderCodes));
        account.refunds.add(0, refund);
        // filed, the refund stays under review (审核中; nothing here ends it): the order keeps its status
        // the filed refund, shaped as the quote with its refund code
        JsonObject filed = file("storefront/order/refundOrder").getAsJsonObject();
        filed.addProperty("orderCode", str(order, "orderCode"));
        filed.addProperty("subOrderCode", subOrderCode(order, entries.get(0)));
        filed.addProperty("refundCode", refundCode);
        filed.addProperty("actualRefundPrice", money(sum));
        filed.addProperty("sendRefundPrice", money(sum));
        return Answer.ok(filed);
    }

    // ---- register; equity goods, delivery addresses and goods orders ----

    /** Each member's delivery addresses, the default one first. */
    private final Map<String, List<JsonObject>> addressBooks = new HashMap<>();
    /** Each member's goods orders, newest first: unpaid, as no payment is ever taken. */
    private final Map<String, List<JsonObject>> goodsOrders = new HashMap<>();

    /** The answer of a register, equity goods, address or goods-order path; null for any other path. */
    private Answer goodsAndAddresses(String path, JsonObject req, String mobile) throws IOException {
        List<JsonObject> book = mobile == null ? null : addressBooks.computeIfAbsent(mobile, m -> new ArrayList<>());
        switch (path) {
            case "storefront/customer/register": {
                // a mobile the stand-in already has a member for cannot register again
                if (accounts.containsKey(str(req, "mobile")) || tokens.containsValue(str(req, "mobile"))) return Answer.fail("10003", "该手机号已注册");
                if (str(req, "password") == null || str(req, "password").isEmpty()) return Answer.fail("10004", "请输入密码");
                Answer user = quickLogin(req);
                if ("0".equals(user.code)) accounts.put(str(req, "mobile"), new Account());
                return user;
            }
            case "storefront/product/equity/productList": {
                JsonObject list = file(path).getAsJsonObject();
                JsonArray all = list.getAsJsonArray("list");
                int start = str(req, "start") == null ? 0 : Integer.parseInt(str(req, "start"));
                int size = str(req, "size") == null ? 10 : Integer.parseInt(str(req, "size"));
                JsonArray page = new JsonArray();
                for (int i = start; i < Math.min(all.size(), start + size); i++) page.add(all.get(i));
                list.add("list", page);
                list.addProperty("next_start", String.valueOf(start + page.size()));
                list.addProperty("last_page", start + size >= all.size() ? 1 : 0);
                return Answer.ok(list);
            }
            case "storefront/customer/address/list": {
                JsonArray list = new JsonArray();
                for (JsonObject address : book) list.add(delivered(address, str(req, "goods_data")));
                return Answer.ok(list);
            }
            case "storefront/customer/address/save": {
                String[] place = place(str(req, "province_id"), str(req, "city_id"));
                if (place == null) return Answer.fail("80001", "请选择省市");
                if (str(req, "name") == null || str(req, "name").isEmpty() || str(req, "address") == null || str(req, "address").isEmpty()) {
                    return Answer.fail("80002", "请填写收货人和详细地址");
                }
                JsonObject address = address(book, str(req, "id"));
                if (address == null && str(req, "id") != null && !str(req, "id").isEmpty()) return Answer.fail("80003", "收货地址不存在");
                if (address == null) {
                    address = new JsonObject();
                    address.addProperty("id", String.valueOf(++serial));
                    book.add(address);
                }
                copy(req, address, "name", "mobile", "address");
                address.addProperty("province_id", Integer.parseInt(str(req, "province_id")));
                address.addProperty("province", place[0]);
                address.addProperty("city_id", Integer.parseInt(str(req, "city_id")));
                address.addProperty("city", place[1]);
                address.addProperty("is_default", 0);
                if ("1".equals(str(req, "is_default"))) makeDefault(book, address);
                return new Answer("0", "保存成功", delivered(address, str(req, "goods_data")));
            }
            case "storefront/customer/address/delete":
            case "storefront/customer/address/setDefault": {
                JsonObject address = address(book, str(req, "id"));
                if (address == null) return Answer.fail("80003", "收货地址不存在");
                if (path.endsWith("delete")) {
                    book.remove(address);
                    return new Answer("0", "删除成功", new JsonPrimitive(true));
                }
                makeDefault(book, address);
                return new Answer("0", "设置成功", new JsonPrimitive(true));
            }
            case "storefront/checkout/goodsOrderConfirm": {
                JsonArray lines = JsonParser.parseString(str(req, "goods_data")).getAsJsonArray();
                if (lines.size() == 0) return Answer.fail("30011", "请选择商品");
                JsonObject confirm = file(path).getAsJsonObject();
                JsonArray goodsData = new JsonArray();
                for (JsonElement e : lines) {
                    JsonObject goods = goods(str(e.getAsJsonObject(), "goods_id"));
                    if (goods == null) return Answer.fail("30012", "商品不存在");
                    if (Integer.parseInt(str(e.getAsJsonObject(), "number")) > goods.get("total_num").getAsInt()) {
                        return Answer.fail("30013", str(goods, "goods_name") + "库存不足");
                    }
                    // delivered goods go by express, the others are picked up at the goods' address
                    JsonObject row = template(confirm, "goods_data");
                    row.getAsJsonObject("master").addProperty("goods_id", str(goods, "id"));
                    row.getAsJsonObject("admission").addProperty("type", goods.get("is_distribution").getAsInt() == 1 ? "express" : "self");
                    row.getAsJsonObject("admission").addProperty("address", str(goods, "distribution_add"));
                    goodsData.add(row);
                }
                confirm.add("goods_data", goodsData);
                if (!book.isEmpty() && book.get(0).get("is_default").getAsInt() == 1) {
                    confirm.add("user_address", delivered(book.get(0), str(req, "goods_data")));
                }
                return Answer.ok(confirm);
            }
            case "storefront/checkout/goodsOrderCreate": {
                JsonArray lines = JsonParser.parseString(str(req, "goods_data")).getAsJsonArray();
                if (lines.size() == 0) return Answer.fail("30011", "请选择商品");
                double total = 0;
                boolean delivered = false;
                for (JsonElement e : lines) {
                    JsonObject goods = goods(str(e.getAsJsonObject(), "goods_id"));
                    if (goods == null) return Answer.fail("30012", "商品不存在");
                    total += goods.get("price").getAsDouble() * Integer.parseInt(str(e.getAsJsonObject(), "number"));
                    delivered |= goods.get("is_distribution").getAsInt() == 1;
                }
                String addressJson = str(req, "address");
                JsonObject address = addressJson == null || addressJson.isEmpty() ? null
                        : address(book, str(JsonParser.parseString(addressJson).getAsJsonObject(), "address_id"));
                if (delivered && address == null) return Answer.fail("30014", "请添加收货人地址");
                JsonObject order = new JsonObject();
                order.addProperty("order_id", "G" + LocalDate.now().toString().replace("-", "") + (++serial));
                order.addProperty("order_date", LocalDateTime.now().format(TIME));
                order.addProperty("pay_money", money(total + (delivered ? freight(str(req, "goods_data")) : 0)));
                order.addProperty("status", "CREATED");
                order.add("goods_data", lines);
                order.add("address", delivered ? address.deepCopy() : null);
                order.add("contact", JsonParser.parseString(str(req, "contact")));
                goodsOrders.computeIfAbsent(mobile, m -> new ArrayList<>()).add(0, order);
                JsonObject made = new JsonObject();
                copy(order, made, "order_id", "order_date", "pay_money");
                return Answer.ok(made);
            }
            case "storefront/pay/orderPayWays":
            case "storefront/pay/createPayOrder": {
                JsonObject order = null;
                for (JsonObject o : goodsOrders.getOrDefault(mobile, new ArrayList<>())) {
                    if (str(o, "order_id").equals(str(req, "order_id"))) order = o;
                }
                if (order == null || !"CREATED".equals(str(order, "status"))) return Answer.fail("40002", "该订单不能支付");
                // the pay way's parameters, from a payment service that takes no money: the order stays unpaid
                JsonElement answer = StubServer.select(file(path), req);
                return answer == null ? Answer.fail("40003", "不支持的支付方式") : Answer.ok(answer);
            }
            default:
                return null;
        }
    }

    /** The names of the province and of its city, or null when the ids are not such a pair. */
    private String[] place(String provinceId, String cityId) throws IOException {
        for (JsonElement p : file("storefront/region/list").getAsJsonArray()) {
            if (!str(p.getAsJsonObject(), "id").equals(provinceId)) continue;
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("city")) {
                if (str(c.getAsJsonObject(), "id").equals(cityId)) {
                    return new String[]{str(p.getAsJsonObject(), "region_name"), str(c.getAsJsonObject(), "region_name")};
                }
            }
        }
        return null;
    }

    private static JsonObject address(List<JsonObject> book, String id) {
        for (JsonObject address : book) {
            if (str(address, "id").equals(id)) return address;
        }
        return null;
    }

    /** The one default address, first in the book. */
    private static void makeDefault(List<JsonObject> book, JsonObject address) {
        for (JsonObject a : book) a.addProperty("is_default", 0);
        address.addProperty("is_default", 1);
        book.remove(address);
        book.add(0, address);
    }

    /** A copy of the address as the goods go there: delivered, and the freight of the goods. */
    private JsonObject delivered(JsonObject address, String goodsData) throws IOException {
        JsonObject out = address.deepCopy();
        out.addProperty("is_express", 1);
        out.addProperty("freight_price", money(freight(goodsData)));
        return out;
    }

    /**
     * One parcel: the highest freight of the delivered goods named, as the goods-id-to-number map
     * of the address screens or the order lines of the confirmation.
     */
    private double freight(String goodsData) throws IOException {
        List<String> ids = new ArrayList<>();
        JsonElement data = goodsData == null || goodsData.isEmpty() ? new JsonObject() : JsonParser.parseString(goodsData);
        if (data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) ids.add(str(e.getAsJsonObject(), "goods_id"));
        } else {
            ids.addAll(data.getAsJsonObject().keySet());
        }
        double freight = 0;
        for (String id : ids) {
            JsonObject goods = goods(id);
            if (goods != null && goods.get("is_distribution").getAsInt() == 1) freight = Math.max(freight, goods.get("freight_money").getAsDouble());
        }
        return freight;
    }

    private JsonObject goods(String goodsId) throws IOException {
        JsonElement goods = goodsId == null ? null : file("storefront/goods/detail").getAsJsonObject().get(goodsId);
        return goods != null && goods.isJsonObject() ? goods.getAsJsonObject() : null;
    }

    /** The venue's categories, each with its items of the media type asked for; the counts are the venue's. */
    private static JsonObject gallery(JsonObject gallery, String venue, String mediaType) {
        JsonArray categories = new JsonArray();
        int images = 0;
        int videos = 0;
        for (JsonElement e : gallery.getAsJsonArray("hotelImageCategoryBaseData")) {
            JsonObject category = e.getAsJsonObject();
            if (!str(category, "belongBusiCode").equals(venue)) continue;
            JsonArray items = new JsonArray();
            for (JsonElement item : category.getAsJsonArray("hotelImageDataList")) {
                String type = str(item.getAsJsonObject(), "mediaType");
                if ("Video".equals(type)) videos++; else images++;
                if (mediaType == null || mediaType.equals(type)) items.add(item);
            }
            category.add("hotelImageDataList", items);
            if (items.size() > 0) categories.add(category);
        }
        gallery.add("hotelImageCategoryBaseData", categories);
        gallery.addProperty("imageCount", images);
        gallery.addProperty("videoCount", videos);
        return gallery;
    }

    // ---- helpers ----

    /** The items whose values of the keys are those of the request (a key the request leaves out matches all). */
    private static JsonArray matching(JsonArray items, JsonObject req, String... keys) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            boolean match = true;
            for (String key : keys) {
                match &= str(req, key) == null || str(req, key).equals(str(item.getAsJsonObject(), key));
            }
            if (match) found.add(item);
        }
        return found;
    }

    /** The data file of a path (a copy, free to change). */
    private JsonElement file(String path) throws IOException {
        JsonElement data = server.data(path);
        if (data == null) throw new IOException("no data file for " + path);
        return data;
    }

    /** The member's messages, newest first: those pushed to it, then the data file's. */
    private List<JsonObject> messages(Account account) throws IOException {
        List<JsonObject> messages = new ArrayList<>(account.messages);
        for (JsonElement e : file("storefront/apppushmessage/list").getAsJsonObject().getAsJsonArray("dataItem")) messages.add(e.getAsJsonObject());
        return messages;
    }

    /** A copy of the first item of a list in a data file, the shape for new items of that list. */
    private static JsonObject template(JsonObject holder, String list) {
        JsonArray items = holder.getAsJsonArray(list);
        return items != null && items.size() > 0 ? items.get(0).getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** One page of rows with pageNumber and pageSize from the request (first page 1). */
    private static JsonObject page(List<JsonObject> rows, JsonObject req) {
        int size = req.has("pageSize") ? Math.max(1, req.get("pageSize").getAsInt()) : 10;
        int number = req.has("pageNumber") ? Math.max(1, req.get("pageNumber").getAsInt()) : 1;
        JsonObject page = new JsonObject();
        page.addProperty("pageNumber", number);
        page.addProperty("pageSize", size);
        page.addProperty("totalCount", rows.size());
        page.addProperty("totalPage", (rows.size() + size - 1) / size);
        JsonArray items = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(rows.size(), number * size); i++) items.add(rows.get(i));
        page.add("dataItem", items);
        return page;
    }

    private static JsonObject coupon(Account account, String couponCode) {
        for (JsonObject coupon : account.coupons) {
            if (str(coupon, "couponCode").equals(couponCode)) return coupon;
        }
        return null;
    }

    private static int points(Account account, JsonObject detail) {
        if (account.points == null) account.points = detail.get("integralAvailable").getAsInt();
        return account.points;
    }

    /** A line paid with points only; its points per unit come from the catalogue's pointNum. */
    private static boolean onlyPoint(JsonObject line) {
        return "ONLYPOINT".equals(str(line, "payType"));
    }

    private static int pointNum(JsonObject line) {
        JsonElement p = line.get("pointNum");
        return p == null || p.isJsonNull() ? 0 : p.getAsInt();
    }

    /** A line paid with cash and points, as the catalogue offers (its pointRate, the cash a point is worth, and minPayPrice). */
    private static boolean cashPlusPoint(JsonObject line) {
        return "CASHPLUSPOINT".equals(str(line, "payType")) && line.has("pointRate") && line.has("minPayPrice");
    }

    /** The least cash a cash-plus-points line takes for each one: the catalogue's minPayPrice. */
    private static double leastCash(JsonObject line) {
        return line.get("minPayPrice").getAsDouble();
    }

    /** The most points a cash-plus-points line takes: what it costs above its least cash, in points. */
    private static int maxPoints(JsonObject line) {
        return (int) Math.round((sum(line) - leastCash(line) * line.get("number").getAsInt()) / line.get("pointRate").getAsDouble());
    }

    /** The points a line is paid with: a points-only line's pointNum for each one, the points chosen for a cash-plus-points line (payPoint, at most its maxPoints). */
    private static int linePoints(JsonObject line) {
        if (onlyPoint(line)) return pointNum(line) * line.get("number").getAsInt();
        if (!cashPlusPoint(line) || !line.has("payPoint")) return 0;
        return Math.max(0, Math.min(line.get("payPoint").getAsInt(), maxPoints(line)));
    }

    /** What a line costs in cash: none for a points-only line, else its sum less what its points are worth (whole yuan). */
    private static double cash(JsonObject line) {
        if (onlyPoint(line)) return 0;
        return cashPlusPoint(line) ? sum(line) - Math.round(linePoints(line) * line.get("pointRate").getAsDouble()) : sum(line);
    }

    /** What a line costs: its price for each one bought, and for a room each night from inDate to outDate. */
    private static double sum(JsonObject line) {
        return price(line) * line.get("number").getAsInt() * nights(line);
    }

    /** The cash that number of a line's tickets (or rooms) cost: their share of the line's. */
    private static double cash(JsonObject line, int number) {
        return cash(line) * number / line.get("number").getAsInt();
    }

    /** The tickets of a line not refunded (its refunded is their count). */
    private static int left(JsonObject line) {
        return line.get("number").getAsInt() - (line.has("refunded") ? line.get("refunded").getAsInt() : 0);
    }

    /** The nights of a room line (1 for any other line). */
    private static long nights(JsonObject line) {
        String in = str(line, "inDate");
        String out = str(line, "outDate");
        if (!"HOTEL".equals(str(line, "productType")) || in == null || out == null || in.length() < 10 || out.length() < 10) return 1;
        return Math.max(1, ChronoUnit.DAYS.between(LocalDate.parse(in.substring(0, 10)), LocalDate.parse(out.substring(0, 10))));
    }

    /**
     * A line's visitors (the order sent them as travellers) under the names a reader takes: the
     * detail's idType and idNo with the line's ticket code, or the ID edit's certificateType and certificateId;
     * each with its place on the line as the flagId that the ID edit pairs it with its row by.
     */
    private static JsonArray visitors(JsonObject entry, String typeKey, String idKey, String ticketCode) {
        JsonArray visitors = new JsonArray();
        for (JsonElement e : arr(entry, "travellers")) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject visitor = new JsonObject();
            copy(sent, visitor, "firstName", "lastName");
            visitor.addProperty(typeKey, str(sent, "cardIdType"));
            visitor.addProperty(idKey, str(sent, "cardIdNo"));
            if (ticketCode != null) visitor.addProperty("psmCode", ticketCode);
            visitor.addProperty("flagId", String.valueOf(visitors.size() + 1));
            visitors.add(visitor);
        }
        return visitors;
    }

    /** The last day of a line: its outDate, or for a one-day line its inDate. */
    private static String outDate(JsonObject entry) {
        String out = str(entry, "outDate");
        return out == null || out.isEmpty() ? str(entry, "inDate") : out;
    }

    /** Each line of an order is a sub-order of its own. */
    private static String subOrderCode(JsonObject order, JsonObject entry) {
        return str(order, "orderCode") + "-" + (entry.get("entryNumber").getAsInt() + 1);
    }

    /** The member's name: the details saved, or the name that sign-in gives. */
    private String name(Account account) throws IOException {
        return str(account.profile != null ? account.profile : file("storefront/customer/quickLogin").getAsJsonObject(), "name");
    }

    /** A member's own code: M and its mobile. */
    private static String memberCode(String mobile) {
        return "M" + mobile;
    }

    /** The member's details: those saved, or the ones a member has before it changes them. */
    private JsonObject profile(Account account) throws IOException {
        return account.profile != null ? account.profile : file("storefront/customerDetail/getCustomerModifyDetail").getAsJsonObject();
    }

    /** The ID card number the member has given, or null for none. */
    private String idCard(Account account) throws IOException {
        String id = str(profile(account), "idCard");
        return id == null || id.isEmpty() ? null : id;
    }

    /** Whether the member has an order not paid yet that has spent points (its cash still due). */
    private static boolean unpaidPointOrder(Account account) {
        for (JsonObject order : account.orders) {
            if ("CREATED".equals(str(order, "orderStatus")) && order.get("payTotalPoint").getAsInt() > 0) return true;
        }
        return false;
    }

    private static double price(JsonObject line) {
        JsonElement p = line.get("price");
        return p == null || p.isJsonNull() ? 0 : p.getAsDouble();
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) to.add(key, from.get(key));
        }
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
