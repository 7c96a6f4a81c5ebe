package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.CLEarnPointActivity;
import com.zenlator.changlong.activity.CLMemberLevelActivity;
import com.zenlator.changlong.activity.CLPointsMallActivity;
import com.zenlator.changlong.activity.CLPointsYearCardCompanyHomeActivity;
import com.zenlator.changlong.activity.ChimelongBenefitListActivity;
import com.zenlator.changlong.activity.ChimelongCouponFragmentActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongMultiCardListActivity;
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.activity.ChimelongPointDelicacySingleProductActivity;
import com.zenlator.changlong.activity.ChimelongPointsScenicSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongSapPayActivity;
import com.zenlator.changlong.activity.ChimelongSapPayResultActivity;
import com.zenlator.changlong.activity.ChimelongVIPCardActivity;
import com.zenlator.changlong.activity.ChimelongVIPBindActivity;
import com.zenlator.changlong.activity.ChimelongVIPCenterActivity;
import com.zenlator.changlong.activity.ChimelongAddEditAddressActivity;
import com.zenlator.changlong.activity.ChimelongAddressListActivity;
import com.zenlator.changlong.activity.ChimelongAddressManageActivity;
import com.zenlator.changlong.activity.ChimelongEquityActivity;
import com.zenlator.changlong.activity.ChimelongGoodsDetailsActivity;
import com.zenlator.changlong.activity.ChimelongNewPayActivity;
import com.zenlator.changlong.activity.OrderConfirmationActivity;
import com.zenlator.changlong.entity.ChimelongRegionEntity;
import com.zenlator.changlong.activity.ChimelongYearCardSingleProductActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.entity.ChimelongUserAddressEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.res.ViewIds;
import callbacks.ResponseCallback;

/** Points mall, earning points, member level and VIP centre, coupons. */
@RunWith(RobolectricTestRunner.class)
public class PointsMemberJobsTest {

    // each test its own member: the stand-in keeps a member's points and tasks for the whole run
    private static final String MOBILE = "13800001212";

    /** The my tab scrolled to its points row (item type 4): the points-mall button. */
    private static View myTab(ChimelongHomeFragmentActivity home) {
        return myTabRow(home, 4, ViewIds.tv_points_shopping);
    }

    /** The my tab, scrolled down to the first row of the item type, and the view with the id in it. */
    private static View myTabRow(ChimelongHomeFragmentActivity home, int type, int id) {
        home.findViewById(ViewIds.tab_myself_layout).performClick();
        AppBoot.settle();
        RecyclerView list = home.findViewById(ViewIds.rv_content);
        AppBoot.await(() -> list.getAdapter().getItemCount() > 4);
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            if (list.getAdapter().getItemViewType(i) == type) {
                list.scrollToPosition(i);
            }
        }
        AppBoot.await(() -> list.findViewById(id) != null);
        return list.findViewById(id);
    }

    @Test
    public void pointsMallFromMyTabListsTheStandInsProducts() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        myTab(home).performClick();
        CLPointsMallActivity mall = AppBoot.next(CLPointsMallActivity.class);
        RecyclerView products = mall.findViewById(ViewIds.recycler_view_points_mall);
        AppBoot.await(() -> products.findViewById(ViewIds.name_text) != null);
        // the stand-in's first points product: its park and its name
        assertEquals("森林野生动物园 森林野生动物园成人票", ((TextView) products.findViewById(ViewIds.name_text)).getText().toString());
        // paid with points alone: its points, no cash
        assertEquals("3000", ((TextView) products.findViewById(ViewIds.point_text)).getText().toString());
        assertEquals(View.VISIBLE, products.findViewById(ViewIds.point_text).getVisibility());
        assertEquals(View.GONE, products.findViewById(ViewIds.price_text).getVisibility());
        // the lake meal's row (the fourth), paid with points plus cash: its points beside the cash
        AppBoot.await(() -> products.getAdapter().getItemCount() > 3);
        products.scrollToPosition(3);
        AppBoot.await(() -> products.findViewHolderForAdapterPosition(3) != null);
        View mixed = products.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("湖景中餐厅 湖景中餐双人套餐", ((TextView) mixed.findViewById(ViewIds.name_text)).getText().toString());
        assertEquals("3000", ((TextView) mixed.findViewById(ViewIds.point_text)).getText().toString());
        assertEquals(View.VISIBLE, mixed.findViewById(ViewIds.point_text).getVisibility());
        assertEquals(View.VISIBLE, mixed.findViewById(ViewIds.price_text).getVisibility());
        // the meal's row (the third) opens its page, points-only too: its points
        ChimelongPointDelicacySingleProductActivity meal = mallProduct(mall, 2, ChimelongPointDelicacySingleProductActivity.class);
        TextView points = meal.findViewById(ViewIds.point_price);
        AppBoot.await(() -> points.getText().length() > 0);
        assertEquals("1680", points.getText().toString());

        // redeemed by a member who has given no ID (signed in when it asks): its confirmation asks for it
        AppBoot.server().newMember("13800001219");
        meal.findViewById(ViewIds.all_shopping).performClick();
        AppBoot.signIn(AppBoot.next(LoginActivity.class), "13800001219");
        meal.findViewById(ViewIds.all_shopping).performClick();
        AppBoot.settle();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.all_shopping).performClick();
        ChimelongOrderConfirmationActivity confirm = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        AppBoot.settle();
        Dialog info = ShadowDialog.getLatestDialog();
        TextView hint = info.findViewById(ViewIds.tv_perfect_info_title);
        assertEquals("完善个人信息后可使用积分，请先完成实名信息", hint.getText().toString());
        assertTrue(hint.isShown());
        // on its own panel: the member's mobile, the name and ID fields by their hints, the close picture
        assertNotNull(((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0).getBackground());
        assertEquals("13800001219", shownText(info.getWindow(), ViewIds.et_phone));
        assertEquals("请输入姓名", ((EditText) info.findViewById(ViewIds.et_name)).getHint().toString());
        assertEquals("身份证", shownText(info.getWindow(), ViewIds.tv_certificate));
        assertEquals("请输入身份证号码", ((EditText) info.findViewById(ViewIds.et_certificate)).getHint().toString());
        ImageView close = info.findViewById(ViewIds.iv_close);
        assertTrue(close.isShown() && close.getDrawable() != null);
        close.performClick();
        assertFalse(info.isShowing());

        // the confirmation's 提交 asks again; the name typed, the ID forgotten: its message, once
        confirm.findViewById(ViewIds.all_shopping).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        ((EditText) again.findViewById(ViewIds.et_name)).setText("张三");
        int toasts = ShadowToast.shownToastCount();
        AppBoot.tap(again, "提交");
        assertEquals("证件号码不能为空", AppBoot.toast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // a good ID: saved, the confirmation reloaded asks no more
        ((EditText) again.findViewById(ViewIds.et_certificate)).setText("440106199001011235");
        int asked = AppBoot.server().requests().size();
        AppBoot.tap(again, "提交");
        AppBoot.await(() -> !again.isShowing());
        AppBoot.settle();
        assertEquals("更新会员信息成功", AppBoot.toast());
        assertTrue(AppBoot.server().requests().subList(asked, AppBoot.server().requests().size()).stream()
                .anyMatch(request -> request.endsWith("/checkout/buynow")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // and the meal redeemed with the SMS code: its points spent
        confirm.findViewById(ViewIds.order_notice_check_img).performClick();
        confirm.findViewById(ViewIds.btn_mobile_code).performClick();
        AppBoot.await(() -> AppBoot.server().smsCode("13800001219") != null);
        ((EditText) confirm.findViewById(ViewIds.et_checkCode)).setText(AppBoot.server().smsCode("13800001219"));
        confirm.findViewById(ViewIds.all_shopping).performClick();
        ChimelongSapPayResultActivity done = AppBoot.next(ChimelongSapPayResultActivity.class);
        assertEquals("1680", ((ChimelongSapOrderCreateResultEntity) done.getIntent().getSerializableExtra("result")).getPay_integral());
        assertEquals("3320", points(done));
    }

    @Test
    public void pointsProductRedeemedSpendsTheMembersPoints() {
        CLPointsMallActivity mall = signedInMall(MOBILE);
        ChimelongPointsScenicSingleProductActivity product = mallProduct(mall, 1, ChimelongPointsScenicSingleProductActivity.class);
        TextView points = product.findViewById(ViewIds.point_price);
        AppBoot.await(() -> points.getText().length() > 0);
        assertEquals("3000", points.getText().toString());
        product.findViewById(ViewIds.all_shopping).performClick();
        AppBoot.settle();
        // the redeem dialog prices the ticket in points
        Dialog redeem = ShadowDialog.getLatestDialog();
        assertEquals("3000", ((TextView) redeem.findViewById(ViewIds.price_text)).getText().toString());
        redeem.findViewById(ViewIds.all_shopping).performClick();

        ChimelongOrderConfirmationActivity confirm = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        AppBoot.settle();
        confirm.findViewById(ViewIds.order_notice_check_img).performClick();
        ((EditText) confirm.findViewById(ViewIds.person_name)).setText("张三");
        ((EditText) confirm.findViewById(ViewIds.person_id_edit)).setText("440106199001011235");
        // points are spent only with the SMS code sent to the member
        confirm.findViewById(ViewIds.all_shopping).performClick();
        assertEquals("请输入短信验证码", AppBoot.toast());
        confirm.findViewById(ViewIds.btn_mobile_code).performClick();
        AppBoot.await(() -> AppBoot.server().smsCode(MOBILE) != null);
        ((EditText) confirm.findViewById(ViewIds.et_checkCode)).setText(AppBoot.server().smsCode(MOBILE));
        confirm.findViewById(ViewIds.all_shopping).performClick();
        // paid with points only: no cash to pay, the result screen at once
        ChimelongSapPayResultActivity done = AppBoot.next(ChimelongSapPayResultActivity.class);
        ChimelongSapOrderCreateResultEntity result = (ChimelongSapOrderCreateResultEntity)
                done.getIntent().getSerializableExtra("result");
        assertEquals("3000", result.getPay_integral());
        assertEquals("2000", points(product));
        // its title, and the order's code and the points spent under their labels, on the screen
        assertEquals("支付成功", ((TextView) done.findViewById(ViewIds.success_title)).getText().toString());
        assertEquals("订单号", ((TextView) done.findViewById(ViewIds.order_id_title)).getText().toString());
        assertEquals(result.getIncrement_id(), ((TextView) done.findViewById(ViewIds.order_id_value)).getText().toString());
        assertEquals("实付 3000积分", shownText(done, ViewIds.pay_amount_unit) + " " + shownText(done, ViewIds.pay_point_num)
                + shownText(done, ViewIds.pay_point));
        assertTrue(onScreen(done.findViewById(ViewIds.pay_point)));
        assertTrue(onScreen(done.findViewById(ViewIds.pay_amount_unit)));

        // its points paid it: redeemed again, the confirmation opens
        ChimelongOrderConfirmationActivity again = redeem(product);
        AppBoot.settle();
        assertFalse(again.isFinishing());
        assertTrue(again.findViewById(ViewIds.all_shopping).isShown());
        again.finish();

        // the meal for points and cash (its fourth row): 1000 points on the slider, the rest (¥298) left unpaid on the pay screen
        ChimelongPointDelicacySingleProductActivity meal = mallProduct(mall, 3, ChimelongPointDelicacySingleProductActivity.class);
        AppBoot.await(() -> ((TextView) meal.findViewById(ViewIds.point_price)).getText().length() > 0);
        // its points on its page, beside the cash
        assertEquals("3000", ((TextView) meal.findViewById(ViewIds.point_price)).getText().toString());
        meal.findViewById(ViewIds.all_shopping).performClick();
        AppBoot.settle();
        Dialog buy = ShadowDialog.getLatestDialog();
        ((SeekBar) AppBoot.views(buy.getWindow().getDecorView(), v -> v instanceof SeekBar).get(0)).setProgress(100);
        buy.findViewById(ViewIds.all_shopping).performClick();
        ChimelongOrderConfirmationActivity cash = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        AppBoot.settle();
        cash.findViewById(ViewIds.order_notice_check_img).performClick();
        String earlier = AppBoot.server().smsCode(MOBILE);
        cash.findViewById(ViewIds.btn_mobile_code).performClick();
        AppBoot.await(() -> !earlier.equals(AppBoot.server().smsCode(MOBILE)));
        ((EditText) cash.findViewById(ViewIds.et_checkCode)).setText(AppBoot.server().smsCode(MOBILE));
        cash.findViewById(ViewIds.all_shopping).performClick();
        ChimelongSapPayActivity pay = AppBoot.next(ChimelongSapPayActivity.class);
        AppBoot.await(() -> "298".equals(((TextView) pay.findViewById(ViewIds.pay_totalPrice)).getText().toString()));
        assertEquals("1000", points(pay));
        pay.findViewById(ViewIds.back).performClick();
        AppBoot.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && "确认离开".equals(((TextView) v).getText().toString())).get(0).performClick();
        AppBoot.await(pay::isFinishing);
        // so the next confirmation says so and closes
        ChimelongOrderConfirmationActivity held = redeem(product);
        AppBoot.await(held::isFinishing);
        assertEquals("您有未支付的积分商城订单", AppBoot.toast());
    }

    /** The points page's redeem button, then its dialog's: the order's confirmation. */
    private static ChimelongOrderConfirmationActivity redeem(Activity product) {
        product.findViewById(ViewIds.all_shopping).performClick();
        AppBoot.settle();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.all_shopping).performClick();
        return AppBoot.next(ChimelongOrderConfirmationActivity.class);
    }

    @Test
    public void pointTaskCompletedEarnsItsPoints() {
        CLPointsMallActivity mall = signedInMall("13800001213");
        View earn = mall.findViewById(ViewIds.earn_points_text);
        // the entry shows once the member has tasks to do
        AppBoot.await(() -> earn.getVisibility() == View.VISIBLE);
        AppBoot.settle();
        earn.performClick();
        CLEarnPointActivity tasks = AppBoot.next(CLEarnPointActivity.class);
        RecyclerView list = tasks.findViewById(ViewIds.recyclerview);
        AppBoot.await(() -> list.findViewById(ViewIds.tv_to_complete) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("完善资料送积分", ((TextView) row.findViewById(ViewIds.tv_title)).getText().toString());
        TextView button = row.findViewById(ViewIds.tv_to_complete);
        assertEquals("去完成", button.getText().toString());
        // the member's details are complete: the task is done at once
        button.performClick();
        AppBoot.await(() -> "已完成".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(ViewIds.tv_to_complete)).getText().toString()));
        assertEquals("5050", points(tasks));
    }

    @Test
    public void pointsMallHeaderShowsTheMembersPicture() {
        CLPointsMallActivity mall = signedInMall("13800001226");
        // the page and the member's details in: the stand-in's picture of the member (solid 0x4E342E)
        AppBoot.settle();
        ImageView head = mall.findViewById(ViewIds.head_img);
        assertTrue(head.isShown() && head.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xFF4E342E, ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(10, 10));
    }

    @Test
    public void memberRightsShowTheMembersLevel() {
        ChimelongHomeFragmentActivity home = signedInHome("13800001214");
        myTabRow(home, 2, ViewIds.layer_member_rights).performClick();
        CLMemberLevelActivity levels = AppBoot.next(CLMemberLevelActivity.class);
        ViewPager2 pager = levels.findViewById(ViewIds.view_pager);
        AppBoot.await(() -> pager.findViewById(ViewIds.tv_growth_value) != null);
        // a normal member: the classic card is the current one, with the member's growth value
        assertEquals(0, pager.getCurrentItem());
        View card = pager.findViewById(ViewIds.cly_root);
        assertEquals("成长值 120", ((TextView) card.findViewById(ViewIds.tv_growth_value)).getText().toString());
        // the growth value and its hint within the screen
        assertTrue(onScreen(card.findViewById(ViewIds.tv_growth_value)) && onScreen(card.findViewById(ViewIds.tv_integral_hint)));
        assertEquals(View.VISIBLE, card.findViewById(ViewIds.tv_classic_level).getVisibility());
        // the level holds until a day to come
        assertEquals("有效期至 " + LocalDate.now().plusDays(265), ((TextView) card.findViewById(ViewIds.tv_validity)).getText().toString());
    }

    @Test
    public void vipCentreFromThePageMenuShowsTheMembersCard() throws Exception {
        ChimelongVIPCenterActivity vip = vipCentre("13800001215");
        TextView tier = vip.findViewById(ViewIds.member_card_type);
        AppBoot.await(() -> tier.getText().length() > 0);
        assertEquals("普通会员", tier.getText().toString());
        assertEquals("5000", ((TextView) vip.findViewById(ViewIds.integral_number)).getText().toString());
        // the centre's menu: 会员权益 lists the member's benefit products
        GridView menus = vip.findViewById(ViewIds.vip_center_menu);
        AppBoot.settle();
        menus.performItemClick(menus.getAdapter().getView(2, null, menus), 2, 2);
        ChimelongBenefitListActivity benefits = AppBoot.next(ChimelongBenefitListActivity.class);
        GridView list = benefits.findViewById(ViewIds.chosen_list);
        AppBoot.await(() -> list.findViewById(ViewIds.text) != null);
        assertEquals("森林野生动物园成人票", ((TextView) list.findViewById(ViewIds.text)).getText().toString());
        assertEquals("¥300", ((TextView) list.findViewById(ViewIds.pice_text)).getText().toString());
        // and 会员卡: the member's own card number, and the QR code of its own dynamic code (its number and the time)
        AppBoot.settle();
        menus.performItemClick(menus.getAdapter().getView(3, null, menus), 3, 3);
        ChimelongVIPCardActivity card = AppBoot.next(ChimelongVIPCardActivity.class);
        ImageView qr = card.findViewById(ViewIds.iv_qr_code);
        AppBoot.await(() -> qr.getDrawable() != null);
        assertFalse(AppBoot.views(card.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && "M13800001215".equals(((TextView) v).getText().toString())).isEmpty());
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertTrue(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(),
                code.getHeight(), pixels)))).getText().matches("M13800001215-\\d{14}"));
        assertTrue(qr.isShown());
    }

    @Test
    public void couponsListedByStateAndOneClaimed() {
        ChimelongHomeFragmentActivity home = signedInHome("13800001216");
        myTabRow(home, 2, ViewIds.layer_discount_coupon).performClick();
        ChimelongCouponFragmentActivity coupons = AppBoot.next(ChimelongCouponFragmentActivity.class);
        View root = coupons.getWindow().getDecorView();
        AppBoot.await(() -> !shownCoupons(root).isEmpty());
        assertEquals(Arrays.asList("满300减30"), shownCoupons(root));
        coupons.findViewById(ViewIds.tab_text2).performClick();
        AppBoot.await(() -> shownCoupons(root).contains("酒店9折券"));
        assertEquals(Arrays.asList("酒店9折券"), shownCoupons(root));

        // one to claim: claimed, it counts among the member's unused coupons
        TextView unused = coupons.findViewById(ViewIds.tab_unuse_coupons_num);
        TextView claimable = coupons.findViewById(ViewIds.tab_unreceived_coupons_num);
        assertEquals("1", unused.getText().toString());
        assertEquals("1", claimable.getText().toString());
        coupons.findViewById(ViewIds.tab_text3).performClick();
        AppBoot.await(() -> shownCoupons(root).contains("餐饮满100减20"));
        View claim = shownViews(root, ViewIds.go_use).get(0);
        assertEquals("去领取", ((TextView) claim).getText().toString());
        claim.performClick();
        AppBoot.await(() -> "2".equals(unused.getText().toString()));
        assertEquals("领取成功", AppBoot.toast());
        assertEquals(View.GONE, claimable.getVisibility());
        AppBoot.settle();
    }

    /** The list laid out on a phone's screen, so that its rows can be read and tapped. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The points mall's menu: its year cards (route app.point.yearcard). */
    @Test
    public void pointsYearCardsListedByRegionAndOneOpened() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        myTab(home).performClick();
        CLPointsMallActivity mall = AppBoot.next(CLPointsMallActivity.class);
        ViewGroup menu = mall.findViewById(ViewIds.view_pager_menu);
        AppBoot.await(() -> menu.findViewById(ViewIds.title_text) != null);
        TextView entry = menu.findViewById(ViewIds.title_text);
        assertEquals("积分年卡", entry.getText().toString());
        ((View) entry.getParent()).performClick();
        CLPointsYearCardCompanyHomeActivity yearCards = AppBoot.next(CLPointsYearCardCompanyHomeActivity.class);
        RecyclerView list = yearCards.findViewById(ViewIds.recycler_view_year_card_list);
        AppBoot.await(() -> list.getAdapter().getItemCount() == 1);
        View card = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("欢乐年卡", ((TextView) card.findViewById(ViewIds.product_name_text)).getText().toString());
        assertEquals("12800", ((TextView) card.findViewById(ViewIds.point_text)).getText().toString());
        // the regions' tabs: none in 珠海, the card again in 广州
        ViewGroup regions = yearCards.findViewById(ViewIds.select_layout);
        assertEquals(3, regions.getChildCount());
        regions.getChildAt(2).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, yearCards.findViewById(ViewIds.loading_empty_layout).getVisibility());
        regions.getChildAt(1).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        // its page: the card's points alone
        ChimelongYearCardSingleProductActivity product = AppBoot.next(ChimelongYearCardSingleProductActivity.class);
        TextView points = product.findViewById(ViewIds.point_price);
        AppBoot.await(() -> points.getText().length() > 0);
        assertEquals("12800", points.getText().toString());
        assertEquals(View.GONE, product.findViewById(ViewIds.point_plus).getVisibility());
    }

    @Test
    public void coBrandedCardBoundFromTheVipCentre() {
        ChimelongVIPCenterActivity vip = vipCentre("13800001217");
        AppBoot.await(() -> ((TextView) vip.findViewById(ViewIds.member_card_type)).getText().length() > 0);
        GridView menus = vip.findViewById(ViewIds.vip_center_menu);
        AppBoot.settle();
        // 我的联名卡: the card list, its bind button
        menus.performItemClick(menus.getAdapter().getView(4, null, menus), 4, 4);
        ChimelongMultiCardListActivity cards = AppBoot.next(ChimelongMultiCardListActivity.class);
        AppBoot.settle();
        assertEquals(0, ((ListView) cards.findViewById(ViewIds.card_list)).getAdapter().getCount());
        cards.findViewById(ViewIds.bind_card_btn).performClick();
        ChimelongVIPBindActivity bind = AppBoot.next(ChimelongVIPBindActivity.class);
        // the screen's image code and its notes, from the server
        ImageView code = bind.findViewById(ViewIds.img_code);
        AppBoot.await(() -> code.getDrawable() != null);
        assertTrue(shadowOf((WebView) bind.findViewById(ViewIds.details_text)).getLastLoadDataWithBaseURL().data
                .contains("联名卡的会员权益"));
        assertEquals("联名卡卡号", ((TextView) bind.findViewById(ViewIds.vip_card_lab)).getText().toString());
        bind.findViewById(ViewIds.bind_btn).performClick();
        assertEquals("请输入卡号", AppBoot.toast());

        ((EditText) bind.findViewById(ViewIds.vip_card_value)).setText("6200000000000001");
        ((EditText) bind.findViewById(ViewIds.vip_card_pwd_value)).setText("123456");
        ((EditText) bind.findViewById(ViewIds.vip_card_idcard_value)).setText("440106199001011235");
        ((EditText) bind.findViewById(ViewIds.img_code_value)).setText("8888");
        bind.findViewById(ViewIds.bind_btn).performClick();
        AppBoot.await(bind::isFinishing);
        // bound: the card number goes back to the screen that opened it, and the card list holds it
        assertEquals("6200000000000001", shadowOf(bind).getResultIntent().getStringExtra("card_no"));
        menus.performItemClick(menus.getAdapter().getView(4, null, menus), 4, 4);
        ListView bound = AppBoot.next(ChimelongMultiCardListActivity.class).findViewById(ViewIds.card_list);
        AppBoot.await(() -> bound.getAdapter().getCount() == 1);
        View card = bound.getAdapter().getView(0, null, bound);
        assertEquals("6200000000000001", ((TextView) card.findViewById(ViewIds.card_no)).getText().toString());
        assertEquals("工银星澜联名卡", ((TextView) card.findViewById(ViewIds.level_text)).getText().toString());
    }

    @Test
    public void equityGoodsOrderedToTheDefaultAddressStayUnpaid() throws Exception {
        ChimelongVIPCenterActivity vip = vipCentre("13800001218");
        AppBoot.await(() -> ((TextView) vip.findViewById(ViewIds.member_card_type)).getText().length() > 0);
        GridView menus = vip.findViewById(ViewIds.vip_center_menu);
        AppBoot.settle();
        // 权益商品: the equity goods, the first one opened
        menus.performItemClick(menus.getAdapter().getView(6, null, menus), 6, 6);
        ChimelongEquityActivity equity = AppBoot.next(ChimelongEquityActivity.class);
        GridView goods = equity.findViewById(ViewIds.chosen_list);
        AppBoot.await(() -> goods.findViewById(ViewIds.text) != null);
        assertEquals("熊猫公仔", ((TextView) goods.findViewById(ViewIds.text)).getText().toString());
        // under the grid's header row (two columns)
        goods.performItemClick(goods.getAdapter().getView(2, null, goods), 2, 2);
        ChimelongGoodsDetailsActivity details = AppBoot.next(ChimelongGoodsDetailsActivity.class);
        TextView price = details.findViewById(ViewIds.goods_price);
        AppBoot.await(() -> price.getText().length() > 0);
        assertEquals("¥ 99", price.getText().toString());
        details.findViewById(ViewIds.goods_jia).performClick();
        details.findViewById(ViewIds.add_reserve).performClick();

        // two at ¥99; no address yet, so the order asks for one
        OrderConfirmationActivity confirm = AppBoot.next(OrderConfirmationActivity.class);
        AppBoot.await(() -> confirm.findViewById(ViewIds.all_shopping_layout).isShown());
        assertEquals("¥198.00", ((TextView) confirm.findViewById(ViewIds.all_price)).getText().toString());
        ((EditText) confirm.findViewById(ViewIds.person_name_edit)).setText("张三");
        ((EditText) confirm.findViewById(ViewIds.person_email_edit)).setText("zhang@example.com");
        // the back key asks before the order is given up; 继续填写 keeps it open with what was typed
        confirm.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppBoot.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView
                && "继续填写".equals(((TextView) v).getText().toString())).get(0).performClick();
        assertFalse(confirm.isFinishing());
        confirm.findViewById(ViewIds.all_shopping).performClick();
        assertEquals("请添加收货人地址", AppBoot.toast());

        // the first address, added from the order: the form's own message for a short mobile
        confirm.findViewById(ViewIds.goods_address).performClick();
        Intent addAsked = AppBoot.started(ChimelongAddEditAddressActivity.class);
        ChimelongAddEditAddressActivity add = Robolectric.buildActivity(ChimelongAddEditAddressActivity.class, addAsked).setup().get();
        fillAddress(add, "张三", "1380000", 18, 0, "天河路 1 号");
        assertEquals("手机格式不正确", AppBoot.toast());
        ((EditText) add.findViewById(ViewIds.mobile)).setText("13800001218");
        add.findViewById(ViewIds.save_text).performClick();
        receive(confirm, addAsked, add);
        assertEquals("广东省广州市天河路 1 号", ((TextView) confirm.findViewById(ViewIds.user_address)).getText().toString());
        // with the goods' freight
        assertEquals("¥208.00", ((TextView) confirm.findViewById(ViewIds.all_price)).getText().toString());

        // the second, added on the address list's manage screen and made the default there
        confirm.findViewById(ViewIds.goods_user_address).performClick();
        Intent listAsked = AppBoot.started(ChimelongAddressListActivity.class);
        ChimelongAddressListActivity list = Robolectric.buildActivity(ChimelongAddressListActivity.class, listAsked).setup().get();
        ListView listed = list.findViewById(ViewIds.address_list);
        AppBoot.await(() -> listed.getCount() == 1);
        list.findViewById(ViewIds.address_manage_text).performClick();
        Intent manageAsked = AppBoot.started(ChimelongAddressManageActivity.class);
        ChimelongAddressManageActivity manage = Robolectric.buildActivity(ChimelongAddressManageActivity.class, manageAsked).setup().get();
        manage.findViewById(ViewIds.add_user_address).performClick();
        Intent secondAsked = AppBoot.started(ChimelongAddEditAddressActivity.class);
        ChimelongAddEditAddressActivity second = Robolectric.buildActivity(ChimelongAddEditAddressActivity.class, secondAsked).setup().get();
        fillAddress(second, "李四", "13900001111", 0, 0, "长安街 2 号");
        receive(manage, secondAsked, second);
        ListView managed = manage.findViewById(ViewIds.address_list);
        assertEquals(2, managed.getCount());
        managed.getAdapter().getView(1, null, managed).findViewById(ViewIds.setting_default_layout).performClick();
        AppBoot.await(() -> "设置成功".equals(AppBoot.toast()));
        manage.findViewById(ViewIds.back).performClick();
        receive(list, manageAsked, manage);
        // listed again, the default first: picked for the order
        AppBoot.await(() -> listed.getCount() == 2 && "李四".equals(((ChimelongUserAddressEntity) listed.getItemAtPosition(0)).getName()));
        listed.performItemClick(listed.getAdapter().getView(0, null, listed), 0, 0);
        receive(confirm, listAsked, list);
        assertEquals("北京市东城区长安街 2 号", ((TextView) confirm.findViewById(ViewIds.user_address)).getText().toString());

        // submitted: the pay screen, where the payment never comes, so the order stays unpaid
        confirm.findViewById(ViewIds.all_shopping).performClick();
        ChimelongNewPayActivity pay = AppBoot.next(ChimelongNewPayActivity.class);
        assertEquals("¥208.00", ((TextView) pay.findViewById(ViewIds.pay_totalPrice)).getText().toString());
        ListView ways = pay.findViewById(ViewIds.pay_way_list);
        AppBoot.await(() -> ways.getCount() == 3);
        ways.performItemClick(ways.getAdapter().getView(2, null, ways), 2, 2);
        pay.findViewById(ViewIds.submit_pay).performClick();
        // UnionPay's plugin is not here: the app offers to install it, and nothing is paid
        AppBoot.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("银联支付控件"));
        AppBoot.settle();
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Fills the address form (the province and city by their place in the picker) and saves it. */
    private static void fillAddress(ChimelongAddEditAddressActivity form, String name, String mobile, int province, int city,
                                    String address) throws Exception {
        ((EditText) form.findViewById(ViewIds.name)).setText(name);
        ((EditText) form.findViewById(ViewIds.mobile)).setText(mobile);
        ((EditText) form.findViewById(ViewIds.address)).setText(address);
        // the picker opens once the form's start has stored every region and closed its loading dialog
        AppBoot.await(() -> {
            try {
                return !ShadowDialog.getLatestDialog().isShowing() && ChimelongApp.dbUtils.count(ChimelongRegionEntity.class) == 522;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        form.findViewById(ViewIds.province_city_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView provinces = picker.findViewById(ViewIds.province_select_list);
        provinces.performItemClick(null, province, province);
        ListView cities = picker.findViewById(ViewIds.city_select_list);
        cities.performItemClick(null, city, city);
        form.findViewById(ViewIds.save_text).performClick();
    }

    /** The screen's answer handed back to the screen that asked for it, once it has finished. */
    private static void receive(Activity caller, Intent asked, Activity answered) {
        AppBoot.await(answered::isFinishing);
        shadowOf(caller).receiveResult(asked, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    /** Signed in, the VIP centre from a points page's menu. */
    private static ChimelongVIPCenterActivity vipCentre(String mobile) {
        ChimelongPointsScenicSingleProductActivity product = pointsProduct(mobile);
        View menu = product.findViewById(ViewIds.image_menu);
        // the menu acts once the product is in (it shows from the start)
        AppBoot.settle();
        menu.performClick();
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(ViewIds.menu_recycler_view);
        AppBoot.await(() -> items.findViewHolderForAdapterPosition(1) != null);
        View vipItem = items.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("会员中心", ((TextView) vipItem.findViewById(ViewIds.menu_title)).getText().toString());
        vipItem.performClick();
        return AppBoot.next(ChimelongVIPCenterActivity.class);
    }

    /** The coupon names that the screen shows now. */
    private static List<String> shownCoupons(View root) {
        List<String> names = new ArrayList<>();
        for (View name : shownViews(root, ViewIds.coupon_allow_user)) {
            names.add(((TextView) name).getText().toString());
        }
        return names;
    }

    /** The text of a view that is shown, or "" for one that is not. */
    private static String shownText(Activity screen, int id) {
        return shownText(screen.getWindow(), id);
    }

    private static String shownText(Window window, int id) {
        TextView view = window.findViewById(id);
        return view.isShown() ? view.getText().toString() : "";
    }

    /** Shown, and drawn whole within its window. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getHeight() > 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    private static List<View> shownViews(View root, int id) {
        return AppBoot.views(root, v -> v.getId() == id && v.isShown());
    }

    /** Signed in, the mall's first hot product opened: its points page. */
    private static ChimelongPointsScenicSingleProductActivity pointsProduct(String mobile) {
        return mallProduct(signedInMall(mobile), 1, ChimelongPointsScenicSingleProductActivity.class);
    }

    /** The mall's hot product in that row (the page's header is row 0), scrolled to and opened: its page. */
    private static <T extends Activity> T mallProduct(CLPointsMallActivity mall, int row, Class<T> page) {
        RecyclerView products = mall.findViewById(ViewIds.recycler_view_points_mall);
        // the hot list in: the header and the stand-in's three products
        AppBoot.await(() -> products.getAdapter().getItemCount() > 3);
        // the page's other replies in first: a pull-to-refresh that ends while the next screen is
        // built scrolls on a standing clock
        AppBoot.settle();
        products.scrollToPosition(row);
        AppBoot.await(() -> products.findViewHolderForAdapterPosition(row) != null);
        products.findViewHolderForAdapterPosition(row).itemView.performClick();
        return AppBoot.next(page);
    }

    private static ChimelongHomeFragmentActivity signedInHome(String mobile) {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        AppBoot.signIn(AppBoot.next(LoginActivity.class), mobile);
        return home;
    }

    /** Home, signed in from the orders tab, the points mall from the my tab. */
    private static CLPointsMallActivity signedInMall(String mobile) {
        myTab(signedInHome(mobile)).performClick();
        return AppBoot.next(CLPointsMallActivity.class);
    }

    /** The member's points as the stand-in has them now. */
    private static String points(android.app.Activity screen) {
        String[] points = new String[1];
        ChimelongApp.dataApi.getCustomerDetail(new ResponseCallback(screen) {
            @Override
            public void onResponse(ChimelongResponseEntity response) {
                points[0] = JsonUtils.getString(response.data, "integralAvailable");
            }
        });
        AppBoot.await(() -> points[0] != null);
        return points[0];
    }
}
