package com.zenlator.changlong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.zenlator.changlong.activity.CLCircusParadiseDetailActivity;
import com.zenlator.changlong.activity.ChimelongActActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongRegistActivity;
import com.zenlator.changlong.activity.ChimelongScenicSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongSystemSettingActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.activity.dialog.ForceUpdateDialog;
import com.zenlator.changlong.activity.dialog.LoginImageCodeDialog;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.fragment.CLHomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The start (launcher, consent, guide, home with its four tabs), and signing in and out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String MOBILE = "13800001234";

    @Test
    public void launcherLeadsThroughConsentToHomeWithItsFourTabs() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();

        int[] tabs = {ViewIds.tab_home_text, ViewIds.tab_raiders_text, ViewIds.tab_plan_text, ViewIds.tab_myself_text};
        String[] names = {"预订", "发现", "订单", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = home.findViewById(tabs[i]);
            assertEquals(names[i], tab.getText().toString());
            assertTrue(tab.isShown());
        }
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(CLHomePageFragment.TAG).isVisible());
        // the home feed: each group of the stand-in's page drawn by its theme
        AppBoot.settle();
        assertEquals(8, ((ViewGroup) home.findViewById(ViewIds.content_view)).getChildCount());
        // its banner's page opens the park's page, and the hot list's first ticket its product
        AppBoot.tapHome(home, "SC001");
        assertEquals("SC001", AppBoot.started(CLCircusParadiseDetailActivity.class).getStringExtra("scenicCode"));
        ((RecyclerView) home.findViewById(ViewIds.recycler_view_product)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ChimelongScenicSingleProductActivity product = AppBoot.next(ChimelongScenicSingleProductActivity.class);
        AppBoot.settle();
        assertEquals("森林野生动物园成人票", ((TextView) product.findViewById(ViewIds.name_text)).getText().toString());
        assertEquals("300", ((TextView) product.findViewById(ViewIds.all_price)).getText().toString());
        // the content block's first row (动物园, 游乐园) lies above its second (熊猫, 考拉); 游乐园 tapped shows its own
        TextView rides = text(home, "游乐园");
        int[] above = new int[2], below = new int[2];
        rides.getLocationOnScreen(above);
        text(home, "熊猫").getLocationOnScreen(below);
        assertTrue(above[1] + rides.getHeight() <= below[1]);
        ((View) rides.getParent()).performClick();
        assertTrue(text(home, "过山车").isShown());
        home.findViewById(ViewIds.tab_raiders_layout).performClick();
        AppBoot.settle();
        // the discover tab: the stand-in's articles in its list
        TextView first = home.getSupportFragmentManager().findFragmentByTag("CLRaidersFragment").getView().findViewById(ViewIds.title);
        assertEquals("森林野生动物园一日游攻略", first.getText().toString());
        // The consent is kept, so the next start runs the SDKs without asking.
        assertTrue(ChimelongApp.preferences.getInt("privacy_policy_version", -1)
                >= ChimelongApp.preferences.getInt("privacy_policy_update_version", 0));
    }

    /** Home's hot list: its selected tab (tickets) tapped again stays selected. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hotListsSelectedTabTappedAgainStaysSelected() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        AppBoot.settle();
        View hot = (View) home.findViewById(ViewIds.recycler_view_product).getParent();
        ImageView tickets = (ImageView) ((ViewGroup) hot.findViewById(ViewIds.ll_root)).getChildAt(0);
        // the stand-in's pictures are one colour each: the tickets' selected picture (tab_ticket_on) is green
        AppBoot.await(() -> colour(tickets) == 0x2E7D32);
        tickets.performClick();
        AppBoot.settle();
        assertEquals(0x2E7D32, colour(tickets));
    }

    /** The colour of the picture an image view shows (the stand-in's pictures are one colour each). */
    private static int colour(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) & 0xFFFFFF : -1;
    }

    @Test
    public void laterLaunchShowsTheDaysLaunchAdThatCountsDownToHome() {
        AppBoot.startToHome();
        AppBoot.server().offerPopup("TP");
        AppBoot.laterLaunch();
        ChimelongActActivity ad = AppBoot.next(ChimelongActActivity.class);
        // the picture shown over the screen above the skip label, the label counting down a second a tick, then home by itself
        View picture = ad.findViewById(ViewIds.act_img);
        assertTrue(picture.isShown());
        assertEquals(((View) picture.getParent()).getHeight() - ad.findViewById(ViewIds.jumped_advert).getHeight(), picture.getHeight());
        assertTrue(((TextView) ad.findViewById(ViewIds.jumped_advert)).getText().toString().matches("跳过 [123]"));
        AppBoot.started(ChimelongHomeFragmentActivity.class);
        assertTrue(ad.isFinishing());
        // once a day: the next launch goes straight home
        AppBoot.laterLaunch();
        AppBoot.started(ChimelongHomeFragmentActivity.class);
    }

    @Test
    public void forcedUpdateHoldsHomeUntilTheUserGoesToTheMarket() {
        AppBoot.server().forceUpdate();
        AppBoot.startToHome();
        AppBoot.await(() -> ShadowDialog.getLatestDialog() instanceof ForceUpdateDialog);
        ForceUpdateDialog update = (ForceUpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版本 7.5.8：旧版本已停止服务，请更新后使用。", ((TextView) update.findViewById(ViewIds.force_update_txt)).getText().toString());
        update.onBackPressed();
        assertTrue(update.isShowing());
        // on its own panel, its button found by its word
        AppBoot.tap(update, "确定");
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().endsWith("pkgname=com.zenlator.changlong"));
        AppBoot.settle();
    }

    @Test
    public void ordersTabAsksForSignInAndSettingsSignsOut() throws Exception {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        LoginActivity login = AppBoot.next(LoginActivity.class);

        login.findViewById(ViewIds.login_btn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(ViewIds.phone_number)).setText(MOBILE);
        login.findViewById(ViewIds.login_btn).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        boolean[] told = {false};
        home.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("action.login.success.status"));
        AppBoot.signIn(login, MOBILE);
        assertTrue(ChimelongApp.dbUtils.findFirst(ChimelongUserEntity.class).getToken().length() > 0);
        assertTrue(told[0]);

        home.findViewById(ViewIds.tab_plan_layout).performClick();
        AppBoot.settle();
        // signed in, the orders tab shows its order list with "all" picked out
        TextView all = home.getSupportFragmentManager().findFragmentByTag("CLOrderPageFragment").getView().findViewById(ViewIds.order_all_text);
        assertEquals(0xFF7809FF, all.getCurrentTextColor());
        home.findViewById(ViewIds.tab_myself_layout).performClick();
        AppBoot.settle();
        // my tab: the member row of the signed-in user
        assertEquals("游客1234", ((TextView) home.findViewById(ViewIds.tv_name)).getText().toString());
        home.findViewById(ViewIds.iv_setting).performClick();
        ChimelongSystemSettingActivity settings = AppBoot.next(ChimelongSystemSettingActivity.class);
        settings.findViewById(ViewIds.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button1).performClick();
        assertFalse(ChimelongApp.hasLocalUser);
        assertNull(ChimelongApp.dbUtils.findFirst(ChimelongUserEntity.class));
    }

    /** An SMS as the phone delivers it from the app's SMS gateway (1069012759), its words in UCS-2. */
    private static byte[] gatewaySms(String words) {
        byte[] text = words.getBytes(StandardCharsets.UTF_16BE);
        // no service centre, SMS-DELIVER, the sender's 10 digits, protocol 0, UCS-2, a time stamp
        byte[] head = {0x00, 0x04, 10, (byte) 0x81, 0x01, (byte) 0x96, 0x10, 0x72, (byte) 0x95,
                0x00, 0x08, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00, (byte) text.length};
        byte[] pdu = Arrays.copyOf(head, head.length + text.length);
        System.arraycopy(text, 0, pdu, head.length, text.length);
        return pdu;
    }

    @Test
    public void registerLinkRegistersTheMobileAndSignsItIn() throws Exception {
        String mobile = "13800004321";
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        LoginActivity login = AppBoot.next(LoginActivity.class);
        TextView link = login.findViewById(ViewIds.regist_text);
        assertEquals("注册", link.getText().toString());
        link.performClick();
        ChimelongRegistActivity regist = AppBoot.next(ChimelongRegistActivity.class);
        regist.findViewById(ViewIds.code_btn).performClick();
        assertEquals("请输入手机号", AppBoot.toast());
        ((EditText) regist.findViewById(ViewIds.phone_edit)).setText(mobile);
        regist.findViewById(ViewIds.code_btn).performClick();
        AppBoot.await(() -> AppBoot.server().smsCode(mobile) != null);
        // the gateway's SMS fills in its code, not the other numbers in its words
        String code = AppBoot.server().smsCode(mobile);
        regist.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {gatewaySms("【星河】验证码" + code + "，5分钟内有效")}));
        AppBoot.settle();
        assertEquals(code, ((EditText) regist.findViewById(ViewIds.code_edit)).getText().toString());
        regist.findViewById(ViewIds.regist_btn).performClick();
        assertEquals("请输入密码", AppBoot.toast());
        ((EditText) regist.findViewById(ViewIds.password_edit)).setText("abc12345");
        regist.findViewById(ViewIds.regist_btn).performClick();
        AppBoot.await(regist::isFinishing);
        assertEquals("注册成功", AppBoot.toast());

        // the sign-in screen takes the new member as signed in, and tells its caller "regist"
        shadowOf(login).receiveResult(regist.getIntent(), shadowOf(regist).getResultCode(), shadowOf(regist).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals("regist", shadowOf(login).getResultIntent().getStringExtra("type"));
        assertTrue(ChimelongApp.hasLocalUser);
        assertEquals(mobile, ChimelongApp.currentUser.getMobile());
        assertEquals(ChimelongApp.currentUser.getToken(), ChimelongApp.dbUtils.findFirst(ChimelongUserEntity.class).getToken());
    }

    @Test
    public void signInTakesTheImageCodeWhenTheServerAsksForIt() {
        String mobile = "13800005678";
        AppBoot.server().askImageCode(mobile);
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        LoginActivity login = AppBoot.next(LoginActivity.class);
        ((EditText) login.findViewById(ViewIds.phone_number)).setText(mobile);
        login.findViewById(ViewIds.get_code_btn).performClick();
        // the server answers "30025": the image code's dialog shows the picture it fetched
        AppBoot.await(() -> ShadowDialog.getLatestDialog() instanceof LoginImageCodeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView picture = dialog.findViewById(ViewIds.image_code);
        // the data URI decoded (bare base64 would throw) and drawn to the view's size
        AppBoot.await(() -> picture.getDrawable() instanceof BitmapDrawable);

        ((EditText) dialog.findViewById(ViewIds.et_code)).setText(AppBoot.server().imageCode(mobile));
        dialog.findViewById(ViewIds.btn_ok).performClick();
        // the stand-in sends the SMS only with the right image code
        AppBoot.await(() -> AppBoot.server().smsCode(mobile) != null);
        assertFalse(dialog.isShowing());
    }

    /** The home screen's text view that reads this. */
    private static TextView text(ChimelongHomeFragmentActivity home, String words) {
        return (TextView) AppBoot.views(home.getWindow().getDecorView(),
                v -> v instanceof TextView && words.contentEquals(((TextView) v).getText())).get(0);
    }
}
