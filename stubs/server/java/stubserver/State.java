/*
 * Part of the stand-in API server (stubs/server): what the flows change. SMS codes, the tokens
 * that quickLogin gives, and for each signed-in mobile its cart lines, orders (made by
 * confirmOrder/buynow and createOrder; cancelled, refunded, re-dated), shared travellers,
 * feedback and points (points-only lines cost the catalogue's pointNum; createOrder spends them;
 * a completed point task adds its giftPoint), claimed coupons, activated year cards and exchanged
 * future-hotel voucher codes; the hotel-package tickets activated online.
 * Shapes come from the data file of the path; this class fills in what changes.
 * Payment is never taken: an order stays CREATED until a test calls StubServer.setPaid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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
        /** The member's own details; null until a test makes a new member or the member saves them. */
        JsonObject profile;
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
                    setStatus(order, "EXECUTING");
                    order.addProperty("payDate", LocalDateTime.now().format(TIME));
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

    /** The answer of a path that keeps state, or null for the plain data file. */
    synchronized Answer answer(String path, JsonObject req, String mobile, String token) throws IOException {
        Account account = mobile == null ? null : accounts.computeIfAbsent(mobile, m -> new Account());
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
                    if (onlyPoint(line)) {
                        // a points-only line costs its points, no cash
                        p.getAsJsonObject("pointInfo").addProperty("payPoint", pointNum(line) * line.get("number").getAsInt());
                        p.getAsJsonObject("pointInfo").addProperty("payMoney", 0);
                    } else {
                        total += price(line) * line.get("number").getAsInt();
                    }
                    products.add(p);
                    number += line.get("number").getAsInt();
                }
                count.add("products", products);
                count.addProperty("actualPrice", total);
                count.addProperty("total_price", money(total));
                count.addProperty("number", number);
                return Answer.ok(count);
            }
            // checkout and orders
            case "storefront/checkout/confirmOrder": {
                List<JsonObject> lines = new ArrayList<>();
                for (JsonObject line : account.cart) {
                    if (line.get("selected").getAsInt() == 1) lines.add(line);
                }
                if (lines.isEmpty()) return Answer.fail("20002", "请选择要购买的商品");
                return Answer.ok(confirmation(path, lines, "CART" + mobile));
            }
            case "storefront/checkout/buynow": {
                List<JsonObject> lines = new ArrayList<>();
                for (JsonElement item : arr(req, "productList")) lines.add(product(item.getAsJsonObject()));
                if (lines.isEmpty()) return Answer.fail("20002", "请选择要购买的商品");
                JsonObject confirmed = confirmation(path, lines, "");
                // a voucher's exchange: the room is paid by the voucher, with no difference to pay
                if (req.has("isHotelPeriodExchange")) confirmed.add("periodExchangeFlag", req.get("isHotelPeriodExchange"));
                return Answer.ok(confirmed);
            }
            case "storefront/checkout/createOrder":
                return createOrder(account, req);
            case "storefront/order/personalOrderList":
                return Answer.ok(orderList(account, req));
            case "storefront/order/personalOrder": {
                JsonObject order = order(account, str(req, "orderCode"));
                return order == null ? Answer.fail("30001", "订单不存在") : Answer.ok(orderDetail(path, order));
            }
            case "storefront/order/cancelUnpaidOrder": {
                JsonObject order = order(account, str(req, "orderId"));
                if (order == null || !"CREATED".equals(str(order, "orderStatus"))) {
                    return Answer.fail("30002", "该订单不能取消");
                }
                setStatus(order, "CANCELED");
                return Answer.ok(true);
            }
            case "storefront/order/deleteOrder": {
                JsonObject order = order(account, str(req, "orderCode"));
                if (order == null || order.get("canDelete").getAsInt() != 1) return Answer.fail("30003", "该订单不能删除");
                account.orders.remove(order);
                return Answer.ok(true);
            }
            case "storefront/order/refundOrder":
                return refund(account, req);
            case "storefront/order/personalRefundList":
                return Answer.ok(page(account.refunds, req));
            case "storefront/order/invoiceList":
                return Answer.ok(invoiceList(account, req));
            case "storefront/order/getChangeOrderDateRange": {
                JsonObject order = order(account, str(req, "orderId"));
                if (order == null || !"EXECUTING".equals(str(order, "orderStatus"))) {
                    return Answer.fail("30004", "该订单不能改期");
                }
                JsonObject range = file(path).getAsJsonObject();
                JsonArray entries = new JsonArray();
                for (JsonElement e : order.getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject();
                    JsonObject row = template(range, "orderEntries");
                    copy(entry, row, "companyCode", "companyName", "productCode", "productName", "showTimeCode", "showTimeName");
                    row.addProperty("entryNumber", str(entry, "entryNumber"));
                    row.addProperty("number", str(entry, "number"));
                    row.addProperty("date", str(entry, "inDate"));
                    row.addProperty("orderType", str(entry, "productType"));
                    row.getAsJsonObject("commission").addProperty("value", changeFee(entry));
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
                account.changes.add(change);
                applied.addProperty("changeCode", str(change, "changeCode"));
                return Answer.ok(applied);
            }
            case "storefront/order/getUnpaidChangeDateOrder":
            case "storefront/order/cancelChangeOrder":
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
                if (path.endsWith("appPayParams")) return Answer.ok(data);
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
                return Answer.ok(detail);
            }
            case "storefront/customerDetail/getCustomerModifyDetail":
                return account.profile == null ? null : Answer.ok(account.profile.deepCopy());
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
                copy(req, card, "yearCardId", "countryCode", "mobile");
                for (JsonElement e : file("storefront/yearCard/list").getAsJsonObject().getAsJsonObject("yearCardInfoMapList").getAsJsonArray("WAIT_HANDLE")) {
                    if (str(e.getAsJsonObject(), "yearCardId").equals(str(req, "yearCardId"))) copy(e.getAsJsonObject(), card, "endDate");
                }
                account.yearCards.put(str(req, "yearCardId"), card);
                JsonObject submitted = new JsonObject();
                submitted.addProperty("yearCardId", str(req, "yearCardId"));
                return Answer.ok(submitted);
            }
            case "storefront/yearCard/info":
                return account.yearCards.containsKey(str(req, "yearCardId"))
                        ? Answer.ok(account.yearCards.get(str(req, "yearCardId"))) : null;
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
                return "0".equals(checked.code) ? null : checked;
            }
            case "storefront/hotelperiodbase/queryProductDetail": {
                JsonObject detail = file(path).getAsJsonObject();
                copy(req, detail, "checkInTime", "checkOutTime");
                return Answer.ok(detail);
            }
            case "storefront/checkout/exchangeHotelPeriod":
                return exchange(account, req);
            case "storefront/hotelPeriodExchange/getExchangeRecords":
                return Answer.ok(exchangeRecords(account, req));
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

    private Answer refundInfo(Account account, String refundCode) throws IOException {
        for (JsonObject refund : account.refunds) {
            if (refundCode.equals(str(refund, "refundCode"))) {
                JsonObject info = file("storefront/order/personalRefundInfo").getAsJsonObject();
                copy(refund, info, "refundCode", "refundId", "orderCode", "refundReason", "refundTime",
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
                return Answer.ok(info);
            }
        }
        return Answer.fail("30009", "退款单不存在");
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
            // a known product keeps the catalogue's price and type (the app sends the type in lower case)
            boolean catalogued = known != null && (e.getKey().equals("price") || e.getKey().equals("productType"));
            if (!e.getValue().isJsonNull() && !catalogued) line.add(e.getKey(), e.getValue());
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
            double sum = price(line) * line.get("number").getAsInt();
            p.addProperty("totalPrice", sum);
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

    private JsonObject confirmation(String path, List<JsonObject> lines, String cartCode) throws IOException {
        JsonObject wrapper = file("storefront/checkout/confirmOrder").getAsJsonObject();
        JsonArray products = new JsonArray();
        double total = 0;
        int points = 0;
        for (JsonObject line : lines) {
            JsonObject p = template(wrapper, "products");
            for (Map.Entry<String, JsonElement> e : line.entrySet()) p.add(e.getKey(), e.getValue());
            int sum = (int) (price(line) * line.get("number").getAsInt());
            if (onlyPoint(line)) {
                int linePoints = pointNum(line) * line.get("number").getAsInt();
                p.addProperty("payPoint", linePoints);
                p.addProperty("payMoney", 0);
                p.getAsJsonObject("pointInfo").addProperty("payPoint", linePoints);
                p.getAsJsonObject("pointInfo").addProperty("payMoney", 0);
                points += linePoints;
                sum = 0;
            }
            p.addProperty("price", (int) price(line));
            p.addProperty("totalPrice", sum);
            p.addProperty("actualPrice", sum);
            p.addProperty("date", str(line, "inDate"));
            p.addProperty("passengerNum", line.get("number").getAsInt());
            products.add(p);
            total += sum;
        }
        wrapper.add("products", products);
        wrapper.addProperty("cartCode", cartCode);
        wrapper.addProperty("totalPrice", total);
        wrapper.addProperty("actualPrice", total);
        wrapper.addProperty("payTotalPoint", points);
        wrapper.addProperty("selectNumber", lines.size());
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
            if (!onlyPoint(entry)) total += price(entry) * entry.get("number").getAsInt();
        }
        order.add("entries", entries);
        order.addProperty("actualPrice", money(total));
        setStatus(order, "CREATED");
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
                    entry.addProperty("inDate", str(change, "startDate"));
                    if (str(change, "showTimeCode") != null) entry.addProperty("showTimeCode", str(change, "showTimeCode"));
                    entry.addProperty("changed", 1);
                }
            }
        }
    }

    /** What moving an entry to another day costs: its product's changeFee for each ticket. */
    private static int changeFee(JsonObject entry) {
        return entry.has("changeFee") ? entry.get("changeFee").getAsInt() * entry.get("number").getAsInt() : 0;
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

    private JsonObject orderDetail(String path, JsonObject order) throws IOException {
        JsonObject detail = file(path).getAsJsonObject();
        copy(order, detail, "orderCode", "orderStatus", "orderStatusName", "orderTime", "canDelete", "actualPrice", "payDate", "periodExchangeFlag");
        detail.addProperty("totalPrice", str(order, "actualPrice"));
        detail.addProperty("canChangeDate", "EXECUTING".equals(str(order, "orderStatus")) ? 1 : 0);
        JsonObject sub = template(detail, "subOrderList");
        sub.addProperty("subOrderCode", str(order, "orderCode") + "-1");
        sub.addProperty("actualPrice", str(order, "actualPrice"));
        JsonArray entries = new JsonArray();
        boolean paid = "EXECUTING".equals(str(order, "orderStatus"));
        for (JsonElement e : order.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject row = template(sub, "entryList");
            for (Map.Entry<String, JsonElement> f : entry.entrySet()) row.add(f.getKey(), f.getValue());
            row.addProperty("date", str(entry, "inDate"));
            row.addProperty("beginDate", str(entry, "inDate"));
            row.addProperty("endDate", str(entry, "outDate") != null ? str(entry, "outDate") : str(entry, "inDate"));
            row.addProperty("productPrice", money(price(entry)));
            row.addProperty("actualPrice", money(price(entry) * entry.get("number").getAsInt()));
            row.addProperty("orderType", str(entry, "productType"));
            row.addProperty("canCancel", paid && !entry.has("refunded") ? 1 : 0);
            row.addProperty("hadRefund", entry.has("refunded"));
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
            entries.add(row);
            sub.addProperty("orderType", str(entry, "productType"));
        }
        sub.add("entryList", entries);
        JsonArray subs = new JsonArray();
        subs.add(sub);
        detail.add("subOrderList", subs);
        return detail;
    }

    /**
     * A paid voucher's exchange code books the room: a hotel order, paid by the voucher, and the code
     * marked exchanged for it.
     */
    private Answer exchange(Account account, JsonObject req) throws IOException {
        String code = str(req, "periodCouponExchangeCode");
        JsonObject voucher = code == null || code.indexOf('-') < 0 ? null : order(account, code.substring(0, code.lastIndexOf('-')));
        if (voucher == null || !"EXECUTING".equals(str(voucher, "orderStatus")) || exchanged(voucher).has(code)) {
            return Answer.fail("30011", "兑换码不可用");
        }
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

    /** A voucher order's exchanged codes, each with the record of its hotel order. */
    private static JsonObject exchanged(JsonObject voucher) {
        if (!voucher.has("exchanged")) voucher.add("exchanged", new JsonObject());
        return voucher.getAsJsonObject("exchanged");
    }

    /** The hotel orders booked with a voucher's code, a page of them in the rows of the records list. */
    private JsonObject exchangeRecords(Account account, JsonObject req) throws IOException {
        JsonObject records = file("storefront/hotelPeriodExchange/getExchangeRecords").getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : account.orders) {
            if (!order.has("periodExchangeFlag")) continue;
            JsonObject entry = order.getAsJsonArray("entries").get(0).getAsJsonObject();
            JsonObject row = template(records, "list");
            row.addProperty("increment_id", str(order, "orderCode"));
            row.addProperty("order_status", str(order, "orderStatusName"));
            row.addProperty("date_time", str(order, "orderTime"));
            row.addProperty("name", str(entry, "companyName"));
            row.addProperty("product_name", str(entry, "productName"));
            row.addProperty("date", "入住时间:" + str(entry, "inDate"));
            row.addProperty("number", entry.get("number").getAsInt());
            row.getAsJsonArray("imgs").set(0, entry.get("imgUrl"));
            rows.add(row);
        }
        JsonObject page = page(rows, req);
        records.addProperty("current_page", page.get("pageNumber").getAsInt());
        records.addProperty("total_page", page.get("totalPage").getAsInt());
        records.addProperty("next_page", String.valueOf(page.get("pageNumber").getAsInt() + 1));
        records.add("list", page.get("dataItem"));
        return records;
    }

    /** Paid orders are there to be invoiced (NOT_INVOICED); none is being or has been invoiced. */
    private JsonObject invoiceList(Account account, JsonObject req) throws IOException {
        JsonObject template = file("storefront/order/invoiceList").getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        String status = str(req, "invoiceStatus");
        for (JsonObject order : account.orders) {
            if (!"EXECUTING".equals(str(order, "orderStatus")) || (status != null && !"NOT_INVOICED".equals(status))) continue;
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
                double sum = price(entry) * entry.get("number").getAsInt();
                copy(entry, line, "productCode", "productName", "productType", "price");
                line.addProperty("quantity", entry.get("number").getAsInt());
                line.addProperty("totalPrice", sum);
                line.addProperty("settlementPrice", sum);
                line.addProperty("invoicePrice", sum);
                line.addProperty("subOrderId", str(order, "orderCode") + "-1");
                entries.add(line);
            }
            row.add("orderEntries", entries);
            row.addProperty("productName", str(order.getAsJsonArray("entries").get(0).getAsJsonObject(), "productName"));
            rows.add(row);
        }
        return page(rows, new JsonObject());
    }

    /** action 0 quotes the refund of one entry, action 1 files it (only a paid order can be refunded). */
    private Answer refund(Account account, JsonObject req) throws IOException {
        JsonObject order = order(account, str(req, "orderCode"));
        if (order == null || !"EXECUTING".equals(str(order, "orderStatus"))) {
            return Answer.fail("30007", "该订单不能退款");
        }
        JsonObject want = req.has("entry") && req.get("entry").isJsonObject() ? req.getAsJsonObject("entry") : null;
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject();
            if (!entry.has("refunded") && (want == null || str(want, "entryNumber") == null
                    || str(want, "entryNumber").equals(str(entry, "entryNumber")))) {
                entries.add(entry);
            }
        }
        if (entries.isEmpty()) return Answer.fail("30008", "没有可退的商品");
        double sum = 0;
        for (JsonObject entry : entries) sum += price(entry) * entry.get("number").getAsInt();
        if (req.get("action").getAsInt() == 0) {
            JsonObject quote = file("storefront/order/refundOrder").getAsJsonObject();
            JsonObject entry = entries.get(0);
            quote.addProperty("orderCode", str(order, "orderCode"));
            quote.addProperty("orderTime", str(order, "orderTime"));
            quote.addProperty("subOrderCode", str(order, "orderCode") + "-1");
            quote.addProperty("originActualPrice", money(sum));
            quote.addProperty("actualRefundPrice", money(sum));
            quote.addProperty("sendRefundPrice", money(sum));
            JsonObject cancel = quote.getAsJsonObject("cancelEntry");
            copy(entry, cancel, "productCode", "productName", "companyCode", "companyName", "imgUrl", "inDate", "outDate");
            cancel.addProperty("entryNumber", str(entry, "entryNumber"));
            cancel.addProperty("originNumber", entry.get("number").getAsInt());
            cancel.addProperty("cancelNumber", entry.get("number").getAsInt());
            cancel.addProperty("orderType", str(entry, "productType"));
            cancel.addProperty("originActualPrice", money(sum));
            return Answer.ok(quote);
        }
        JsonObject refund = template(file("storefront/order/personalRefundList").getAsJsonObject(), "dataItem");
        String refundCode = "RF" + (++serial);
        refund.addProperty("refundCode", refundCode);
        refund.addProperty("refundId", refundCode);
        refund.addProperty("orderCode", str(order, "orderCode"));
        refund.addProperty("refundReason", str(req, "remark"));
        refund.addProperty("refundStatus", "处理中");
        refund.addProperty("refundTime", LocalDateTime.now().format(TIME));
        refund.addProperty("totalActualRefundPrice", money(sum));
        refund.addProperty("totalRefundOriginPrice", money(sum));
        refund.addProperty("totalCommission", "0");
        JsonArray details = new JsonArray();
        for (JsonObject entry : entries) {
            entry.addProperty("refunded", true);
            JsonObject d = template(refund, "details");
            copy(entry, d, "companyName", "imgUrl", "inDate", "outDate", "productName", "productType");
            d.addProperty("cancelNumber", entry.get("number").getAsInt());
            d.addProperty("actualRefundPrice", money(price(entry) * entry.get("number").getAsInt()));
            d.addProperty("originPrice", money(price(entry) * entry.get("number").getAsInt()));
            d.addProperty("refundStatus", "处理中");
            details.add(d);
        }
        refund.add("details", details);
        account.refunds.add(0, refund);
        boolean all = true;
        for (JsonElement e : order.getAsJsonArray("entries")) all &= e.getAsJsonObject().has("refunded");
        if (all) setStatus(order, "CANCELED");
        // the filed refund, shaped as the quote with its refund code
        JsonObject filed = file("storefront/order/refundOrder").getAsJsonObject();
        filed.addProperty("orderCode", str(order, "orderCode"));
        filed.addProperty("subOrderCode", str(order, "orderCode") + "-1");
        filed.addProperty("refundCode", refundCode);
        filed.addProperty("actualRefundPrice", money(sum));
        filed.addProperty("sendRefundPrice", money(sum));
        return Answer.ok(filed);
    }

    // ---- helpers ----

    /** The data file of a path (a copy, free to change). */
    private JsonElement file(String path) throws IOException {
        JsonElement data = server.data(path);
        if (data == null) throw new IOException("no data file for " + path);
        return data;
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
