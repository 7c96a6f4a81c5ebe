/*
 * Drives the app's "my" tab end to end under Robolectric. Each test either signs in a member or
 * starts at home, taps through real screens, and then checks the text shown, the toasts raised and
 * the intents started. Small helpers read and type text by view id and wrap routes that several
 * tests repeat: settings, account security, customer service, the avatar's album and the feedback
 * photo picker. A screen opened by a tap is taken up with AppBoot.next. AppBoot.settle or
 * AppBoot.await follows each step whose result arrives later. Robolectric only records started
 * activities and services, so the tests run those screens themselves and hand their results back
 * with receiveResult.
 */
package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.R;
import com.zenlator.changlong.activity.CLAICustomerServiceActivity;
import com.zenlator.changlong.activity.CLAccountLogActivity;
import com.zenlator.changlong.activity.CLAccountSecurityActivity;
import com.zenlator.changlong.activity.CLActivityActivity;
import com.zenlator.changlong.activity.CLCancelAccountActivity;
import com.zenlator.changlong.activity.CLCancelAccountTipActivity;
import com.zenlator.changlong.activity.CLCustomerServiceActivity;
import com.zenlator.changlong.activity.CLEditSharedPersonActivity;
import com.zenlator.changlong.activity.CLPermissionListActivity;
import com.zenlator.changlong.activity.CLPersonalInfoActivity;
import com.zenlator.changlong.activity.CLSharedPersonActivity;
import com.zenlator.changlong.activity.ChimelongClipImageActivity;
import com.zenlator.changlong.activity.ChimelongExternallinksActivity;
import com.zenlator.changlong.activity.ChimelongFeedbackNewActivity;
import com.zenlator.changlong.activity.ChimelongHotlineListActivity;
import com.zenlator.changlong.activity.ChimelongLeavingMsgListActivity;
import com.zenlator.changlong.activity.ChimelongMessageActivity;
import com.zenlator.changlong.activity.ChimelongSettingPasswordActivity;
import com.zenlator.changlong.activity.ChimelongSystemSettingActivity;
import com.zenlator.changlong.activity.CopywritingDetailActivity;
import com.zenlator.changlong.activity.CopywritingListActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongMyMsgListNewActivity;
import com.zenlator.changlong.activity.ChimelongQuestionsListActivity;

import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.LeaveMessageRequest;
import com.zenlator.changlong.entity.QuestionEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.receiver.MyJPushMessageReceiver;
import com.zenlator.changlong.service.InvincibleDownloadService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.res.ServerConfig;
import app.res.ViewIds;
import callbacks.ResponseCallback;
import cn.jpush.android.api.NotificationMessage;
import in.srain.cube.views.ptr.PtrFrameLayout;

/** The "my" tab's jobs: profile, shared travellers, addresses, settings, messages, customer service. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    /**
     * Searches the whole decor view, so the id is found anywhere in the activity's window, not
     * only inside its content layout.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * The cast means an id that belongs to a non-text view fails with ClassCastException, and an
     * id that is absent fails with NullPointerException, instead of giving an empty string.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Sets the whole string in one call and sends no key events, so only text watchers on the
     * field react to it.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Home, the "my" tab signed in, the customer-service screen with its categories. */
    private static CLCustomerServiceActivity customerService(String mobile) {
        ChimelongHomeFragmentActivity home = AppBoot.signedInMyTab(mobile);
        home.findViewById(ViewIds.layer_common_problem).performClick();
        CLCustomerServiceActivity service = AppBoot.next(CLCustomerServiceActivity.class);
        // Waits for the category list to load before returning, because callers read its rows
        // straight away.
        AppBoot.settle();
        return service;
    }

    /** The feedback form's add tile, the album, the photo picked there: the form counts it. */
    private static void pickPhoto(ChimelongFeedbackNewActivity feedback, File photo) {
        // The add tile opens a popup window, and the album row is looked up inside that popup's
        // content view.
        feedback.findViewById(ViewIds.add_img_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(ViewIds.album_layout).performClick();
        // Taking the recorded album intent removes it from the queue; the result is then delivered
        // by hand as a file URI for the photo.
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(feedback).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits for the counter to read 1/5. The form must therefore hold no photo beforehand,
        // which is why the feedback test deletes its first pick before picking again.
        AppBoot.await(() -> "1/5".equals(text(feedback, ViewIds.img_count_text)));
    }

    /** The "my" tab's avatar. */
    private static ImageView avatar(ChimelongHomeFragmentActivity home) {
        // The avatar sits in the first child of the tab's recycler view, so that list must already
        // be laid out.
        return ((RecyclerView) home.findViewById(ViewIds.rv_content)).getChildAt(0).findViewById(ViewIds.iv_avatar);
    }

    /** The "my" tab's avatar tapped, then 从相册选择 (found by its word) on the sheet: the album it opens. */
    private static Intent album(ChimelongHomeFragmentActivity home) {
        avatar(home).performClick();
        // A one-element array lets the lambda keep the popup it finds, because a lambda can only
        // capture effectively final locals.
        PopupWindow[] sheet = new PopupWindow[1];
        AppBoot.await(() -> (sheet[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && sheet[0].isShowing());
        // The label is matched by its exact visible text, and get(0) throws if the sheet has no
        // such label.
        View label = AppBoot.views(sheet[0].getContentView(), v -> v instanceof TextView && "从相册选择".contentEquals(((TextView) v).getText())).get(0);
        assertTrue(label.isShown());
        ((View) label.getParent()).performClick();
        // Pops the album intent off Robolectric's queue of started activities, so a later call
        // only sees what was started after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The "my" tab pulled down once its header is back from the last pull, and reloaded. */
    private static void pullDown(ChimelongHomeFragmentActivity home) {
        PtrFrameLayout pulled = AppBoot.refreshFrame(home.findViewById(ViewIds.rv_content));
        // Waits until the content view's top is back at 0, that is, until the last pull's header
        // has closed, so autoRefresh starts a new pull instead of overlapping the old one.
        AppBoot.await(() -> pulled.getContentView().getTop() == 0);
        pulled.autoRefresh();
        // Lets the reload triggered by the pull finish before the caller checks the tab.
        AppBoot.settle();
    }

    /** The push service delivering a custom message while the app is in front. */
    private static void deliverPush(Activity home, String message) {
        // setPackage limits the broadcast to receivers in the app's own package.
        Intent delivered = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(home.getPackageName());
        delivered.putExtra("cn.jpush.android.MESSAGE", message);
        // The extra is a JSON object with message_type "activity", the same value the notification
        // test passes in its extras.
        delivered.putExtra("cn.jpush.android.EXTRA", "{\"message_type\":\"activity\"}");
        home.sendBroadcast(delivered);
    }

    /** The "my" tab's settings. */
    private static ChimelongSystemSettingActivity settings(ChimelongHomeFragmentActivity home) {
        // Opens the "my" tab first, because the settings icon is tapped on that tab.
        home.findViewById(ViewIds.tab_myself_layout).performClick();
        AppBoot.settle();
        home.findViewById(ViewIds.iv_setting).performClick();
        ChimelongSystemSettingActivity settings = AppBoot.next(ChimelongSystemSettingActivity.class);
        AppBoot.settle();
        return settings;
    }

    /** Home, the "my" tab signed in, settings, account and security. */
    private static CLAccountSecurityActivity accountSecurity(String mobile) {
        // The settings row with id setting_pwd_layout opens account security. The password test
        // later taps that same id on the security screen to reach the password form.
        ChimelongSystemSettingActivity settings = settings(AppBoot.signedInMyTab(mobile));
        settings.findViewById(ViewIds.setting_pwd_layout).performClick();
        return AppBoot.next(CLAccountSecurityActivity.class);
    }

    @Test
    public void newMemberFillsInTheProfileAfterTheEmptyNameMessage() {
        // The member is created fresh on the server before sign-in, so the profile starts empty
        // and the first submit runs into the empty-name check.
        AppBoot.server().newMember("13900000013");
        ChimelongHomeFragmentActivity home = AppBoot.signedInMyTab("13900000013");
        home.findViewById(ViewIds.tv_name).performClick();
        CLPersonalInfoActivity info = AppBoot.next(CLPersonalInfoActivity.class);
        AppBoot.settle();
        info.findViewById(ViewIds.submit_btn).performClick();
        // Nothing has been typed yet, so the toast is the empty-name string from resources.
        assertEquals(info.getString(R.string.str_member_name_empty), AppBoot.toast());

        type(info, ViewIds.member_name_edit, "林小龙");
        type(info, ViewIds.id_card_edit, "110101199003070011");
        info.findViewById(ViewIds.submit_btn).performClick();
        AppBoot.settle();
        assertEquals("提交成功", AppBoot.toast());
        // A successful submit both closes the screen and updates the in-memory current user.
        assertTrue(info.isFinishing());
        assertEquals("林小龙", ChimelongApp.currentUser.getName());
        // the next visit shows the saved details, locked
        home.findViewById(ViewIds.tv_name).performClick();
        info = AppBoot.next(CLPersonalInfoActivity.class);
        AppBoot.settle();
        // Once saved, the id card number shows when the screen is opened again, and the name field
        // is disabled.
        assertEquals("110101199003070011", ((TextView) info.findViewById(ViewIds.id_card_edit)).getText().toString());
        assertFalse(info.findViewById(ViewIds.member_name_edit).isEnabled());
    }

    @Test
    public void avatarPickedFromTheAlbumIsClippedUploadedAndShownAfterANewLaunch() throws Exception {
        // Each test signs in with its own mobile number.
        ChimelongHomeFragmentActivity home = AppBoot.signedInMyTab("13900000024");
        // the album left without a picture: nothing to clip
        shadowOf(home).receiveResult(album(home), Activity.RESULT_CANCELED, null);
        // After a cancel, no clip screen or any other activity has been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        File photo = new File(home.getCacheDir(), "me.png");
        // A 60x80 bitmap filled with one opaque colour. It is written as PNG, which is lossless,
        // so every pixel keeps that colour.
        Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFE040A0);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(album(home), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // its square clipped (确定, found by its word), then uploaded
        Intent clipping = AppBoot.started(ChimelongClipImageActivity.class);
        // The clip screen is built from the intent that home started. After its confirm, its
        // result code and intent are handed back to home as the answer to that same intent.
        ChimelongClipImageActivity clip = Robolectric.buildActivity(ChimelongClipImageActivity.class, clipping).setup().get();
        AppBoot.views(clip.getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).get(0).performClick();
        shadowOf(home).receiveResult(clipping, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        AppBoot.settle();

        // a new launch: the my tab shows the picture, fetched back from the server
        ChimelongHomeFragmentActivity again = AppBoot.relaunch();
        again.findViewById(ViewIds.tab_myself_layout).performClick();
        AppBoot.settle();
        // The picture is a single colour, so pixel (20,20) matches however the square was cut and
        // scaled. The check only requires the bitmap to be at least 21 pixels on each side.
        AppBoot.await(() -> avatar(again).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar(again).getDrawable()).getBitmap().getPixel(20, 20) == 0xFFE040A0);
        assertTrue(avatar(again).isShown());
    }

    @Test
    public void settingsOpenThePoliciesAndThePermissions() {
        // Not signed in: settings and its policy pages open without a member.
        ChimelongSystemSettingActivity settings = settings(AppBoot.startToHome());

        settings.findViewById(ViewIds.privacy_setting_layout).performClick();
        CopywritingListActivity policies = AppBoot.next(CopywritingListActivity.class);
        AppBoot.settle();
        policies.findViewById(ViewIds.tvPrivacyPolicy).performClick();
        CopywritingDetailActivity policy = AppBoot.next(CopywritingDetailActivity.class);
        AppBoot.settle();
        // the policy the list fetched, shown without asking again, under its title
        assertEquals("隐私政策", text(policy, ViewIds.head_text));
        // getLastLoadDataWithBaseURL returns the HTML passed to loadDataWithBaseURL; one sentence
        // of the policy is looked for in it.
        assertTrue(shadowOf((WebView) policy.findViewById(ViewIds.contentWebView))
                .getLastLoadDataWithBaseURL().data.contains("未经您同意不会提供给第三方"));
        policy.findViewById(ViewIds.back).performClick();
        // Back closes only the detail page. The settings screen is still there, and its rows are
        // tapped next.
        assertTrue(policy.isFinishing());
        // the SDK list, fetched by its code: its own title and text
        settings.findViewById(ViewIds.sdk_info_layout).performClick();
        CopywritingDetailActivity sdks = AppBoot.next(CopywritingDetailActivity.class);
        AppBoot.settle();
        assertEquals("第三方SDK信息共享清单", text(sdks, ViewIds.head_text));
        assertTrue(shadowOf((WebView) sdks.findViewById(ViewIds.contentWebView))
                .getLastLoadDataWithBaseURL().data.contains("推送SDK"));

        settings.findViewById(ViewIds.permission_layout).performClick();
        CLPermissionListActivity permissions = AppBoot.next(CLPermissionListActivity.class);
        // No permission is granted in this test, so the second row's status reads 未授权.
        assertEquals("未授权", text(permissions, ViewIds.status_text_2));
    }

    @Test
    public void messagesListFillsALinkOpensTheInAppWebPageAndTheMarkClearsUntilAPush() {
        ChimelongHomeFragmentActivity home = AppBoot.signedInMyTab("13900000014");
        // The same view is kept so that the later pulls can check its visibility again.
        View unread = home.findViewById(ViewIds.iv_unread_message);
        assertTrue(unread.isShown());
        home.findViewById(ViewIds.iv_remind).performClick();
        ChimelongMyMsgListNewActivity messages = AppBoot.next(ChimelongMyMsgListNewActivity.class);
        AppBoot.settle();
        ListView list = messages.findViewById(ViewIds.msg_list);
        // A ListView with footers reports them in its adapter's count, so they are subtracted: 2
        // messages are left.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

        // Position 1 is the second message. Its link is expected to open in the in-app web view at
        // activity/summer under the web base URL.
        list.performItemClick(null, 1, 1);
        ChimelongExternallinksActivity web = AppBoot.next(ChimelongExternallinksActivity.class);
        assertEquals(AppBoot.server().webBaseUrl() + "activity/summer",
                shadowOf((WebView) web.findViewById(ViewIds.external_web)).getLastLoadedUrl());

        // read once opened: the tab, pulled down, has no mark until a push to the member
        messages.findViewById(ViewIds.back).performClick();
        // Coming back from the list and pulling down reloads the tab, and the message already read
        // no longer marks it.
        pullDown(home);
        assertFalse(unread.isShown());
        // The server records a message for this member, and deliverPush then sends the app the
        // broadcast as if the push service had received it.
        AppBoot.server().push("13900000014", "夏日活动", "夏日活动开始了");
        deliverPush(home, "夏日活动开始了");
        pullDown(home);
        assertTrue(unread.isShown());
        // the list heads with it
        home.findViewById(ViewIds.iv_remind).performClick();
        messages = AppBoot.next(ChimelongMyMsgListNewActivity.class);
        AppBoot.settle();
        list = messages.findViewById(ViewIds.msg_list);
        // The pushed text is in child 0, so the newest message is at the top of the list.
        assertTrue(AppBoot.views(list.getChildAt(0), v -> v instanceof TextView && "夏日活动开始了".contentEquals(((TextView) v).getText())).get(0).isShown());
    }

    @Test
    public void sharedTravellerIsAddedAfterTheEmptyNameMessageThenEdited() {
        AppBoot.server().newMember("13900000015");
        ChimelongHomeFragmentActivity home = AppBoot.signedInMyTab("13900000015");
        // the tile is labelled as the server's icon list names it, not with the layout's default
        assertEquals("快乐共享", text(home.getWindow().getDecorView(), ViewIds.tv_annal_card));
        home.findViewById(ViewIds.layer_annal_card).performClick();
        // a new member fills in the details first, in the dialog the tile opens, then goes on
        Dialog details = ShadowDialog.getLatestDialog();
        ((EditText) details.findViewById(ViewIds.member_name_edit)).setText("林大龙");
        ((EditText) details.findViewById(ViewIds.id_card_edit)).setText("110101198505120029");
        // its 提交 on the dialog's panel, tapped by its word
        AppBoot.tap(details, "提交");
        // Waits for the submit's server call before checking that the dialog closed and the
        // shared-person screen opened.
        AppBoot.settle();
        assertFalse(details.isShowing());
        CLSharedPersonActivity shared = AppBoot.next(CLSharedPersonActivity.class);
        AppBoot.settle();
        shared.findViewById(ViewIds.tv_first_save).performClick();
        // Saving with no name entered shows the same empty-name string the profile form uses.
        assertEquals(shared.getString(R.string.str_member_name_empty), AppBoot.toast());

        type(shared, ViewIds.edit_name, "林小凤");
        type(shared, ViewIds.edit_id_card, "110101199003070011");
        shared.findViewById(ViewIds.tv_first_save).performClick();
        // The save asks for confirmation, and btn_accept on that dialog sends it.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_accept).performClick();
        AppBoot.settle();
        RecyclerView list = shared.findViewById(ViewIds.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("林小凤", text(list.getChildAt(0), ViewIds.tv_member_name));
        // The hint is read after the list loads and states the limits: 5 people at most, 3 changes
        // a year.
        assertEquals("最多可保存5位共享人，每年可修改3次", text(shared, ViewIds.tv_top_hint));

        // the row's edit control shows its picture, and a tap on it opens the edit
        View editInfo = list.getChildAt(0).findViewById(ViewIds.iv_edit_info);
        assertTrue(editInfo.isShown() && ((ImageView) editInfo).getDrawable() != null);
        editInfo.performClick();
        CLEditSharedPersonActivity edit = AppBoot.next(CLEditSharedPersonActivity.class);
        // The edit screen opens prefilled with the saved id card number, and only the name is
        // changed.
        assertEquals("110101199003070011", text(edit.getWindow().getDecorView(), ViewIds.edit_id_card));
        type(edit, ViewIds.edit_name, "林小龙");
        edit.findViewById(ViewIds.btn_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_accept).performClick();
        AppBoot.settle();
        assertTrue(edit.isFinishing());
        // After the edit screen finishes, the existing row on the list shows the new name without
        // the list being reopened.
        assertEquals("林小龙", text(list.getChildAt(0), ViewIds.tv_member_name));
    }

    @Test
    public void expiringPointsNoticeStaysOnTheMemberCardAfterAPullDown() {
        ChimelongHomeFragmentActivity home = AppBoot.signedInMyTab("13900000025");
        RecyclerView list = home.findViewById(ViewIds.rv_content);
        // The notice is read from the member card, the first child of the tab's list.
        assertEquals("12月31日，有100积分即将过期", text(list.getChildAt(0), ViewIds.tv_integral_hint));
        pullDown(home);
        // The same text after a reload shows that the pull does not clear or replace the notice.
        assertEquals("12月31日，有100积分即将过期", text(list.getChildAt(0), ViewIds.tv_integral_hint));
    }

    @Test
    public void memberExplainTileOpensItsOwnPage() {
        // Works without sign-in: the member explanation page opens from the tab as a guest.
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        home.findViewById(ViewIds.tab_myself_layout).performClick();
        AppBoot.settle();
        home.findViewById(ViewIds.layer_member_details).performClick();
        CLActivityActivity page = AppBoot.next(CLActivityActivity.class);
        AppBoot.settle();
        assertEquals("会员说明", text(page, ViewIds.head_text));
    }

    @Test
    public void customerServiceIconDraggedSidewaysOpensNothingAndATapOpensTheService() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        home.findViewById(ViewIds.tab_myself_layout).performClick();
        AppBoot.settle();
        View icon = home.findViewById(ViewIds.customerServiceIcon).findViewById(ViewIds.rltContent);
        // moved sideways, a pixel off level: a drag, not a tap
        long t = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, 200, 401, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 32, MotionEvent.ACTION_UP, 100, 401, 0));
        AppBoot.settle();
        // A drag starts nothing; the queue of started activities stays empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // tapped where it rests: the service opens
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_DOWN, 100, 401, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, 100, 401, 0));
        CLAICustomerServiceActivity service = AppBoot.next(CLAICustomerServiceActivity.class);
        AppBoot.settle();
        // the chat page's picture field (the camera allowed): its sheet left by the back key, the
        // page hears nothing was picked; asked again, the sheet's 从相册选择 opens the album
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebView chat = service.findViewById(ViewIds.contentWebView);
        // FileChooserParams is abstract. This subclass asks for one image in open mode, without
        // capture, and gives no intent of its own.
        WebChromeClient.FileChooserParams image = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        // answered becomes true only when the callback is given null, which is the page's way of
        // being told that nothing was picked.
        boolean[] answered = {false};
        shadowOf(chat).getWebChromeClient().onShowFileChooser(chat, uris -> answered[0] = uris == null, image);
        // Back on the sheet dismisses it, and the wait lasts until the page's callback has run.
        ShadowDialog.getLatestDialog().onBackPressed();
        AppBoot.await(() -> answered[0]);
        // A second request with a callback that ignores its answer; only the intent that follows
        // is checked.
        shadowOf(chat).getWebChromeClient().onShowFileChooser(chat, uris -> { }, image);
        AppBoot.tap(ShadowDialog.getLatestDialog(), "从相册选择");
        // Choosing from the album starts a plain ACTION_GET_CONTENT intent.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void customerServiceListsTheQuestionsOfACategory() {
        CLCustomerServiceActivity service = customerService("13900000016");
        RecyclerView categories = service.findViewById(ViewIds.common_problem_recycler_view);
        // More than one category must exist so that child 1 below is present.
        assertTrue(categories.getAdapter().getItemCount() > 1);

        // the second category's questions, its own alone
        categories.getChildAt(1).performClick();
        ChimelongQuestionsListActivity questions = AppBoot.next(ChimelongQuestionsListActivity.class);
        AppBoot.settle();
        ExpandableListAdapter asked = ((ExpandableListView) questions.findViewById(ViewIds.expandableListView)).getExpandableListAdapter();
        // Only the one question that belongs to the tapped category is listed: a single group.
        assertEquals(1, asked.getGroupCount());
        assertEquals("酒店几点可以入住？", ((QuestionEntity) asked.getGroup(0)).getQuestion());
    }

    @Test
    public void hotlineListShowsTheNumbersAndATapDials() {
        // CALL_PHONE is granted up front because an ACTION_CALL intent dials directly and needs
        // that permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CLCustomerServiceActivity service = customerService("13900000017");
        service.findViewById(ViewIds.banner).performClick();
        ChimelongHotlineListActivity hotlines = AppBoot.next(ChimelongHotlineListActivity.class);
        AppBoot.settle();
        LinearLayout rows = hotlines.findViewById(ViewIds.hotline_root);
        // Two hotline groups are expected, and the first carries the 客服热线 title.
        assertEquals(2, rows.getChildCount());
        assertEquals("客服热线", text(rows.getChildAt(0), ViewIds.hotline_img_title));
        ListView numbers = rows.getChildAt(0).findViewById(ViewIds.hotel_line_list);
        // getView builds row 0 on its own, so its texts can be read and clicked without waiting
        // for the list to lay out.
        View row = numbers.getAdapter().getView(0, null, numbers);
        assertEquals("游客服务中心：", text(row, ViewIds.msg_title));
        assertEquals("020-00000000", text(row, ViewIds.msg_no));

        row.findViewById(ViewIds.msg_no).performClick();
        // 是否拨打 on its panel, its 确定 found by the word
        AppBoot.tap(ShadowDialog.getLatestDialog(), "确定");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI carries the number exactly as the row shows it.
        assertEquals("tel:020-00000000", call.getDataString());
    }

    @Test
    public void feedbackAsksForTheTextThenIsSentAndListed() throws Exception {
        CLCustomerServiceActivity service = customerService("13900000018");
        RecyclerView categories = service.findViewById(ViewIds.common_problem_recycler_view);
        // the feedback tile comes after the categories
        categories.getChildAt(categories.getAdapter().getItemCount() - 1).performClick();
        ChimelongFeedbackNewActivity feedback = AppBoot.next(ChimelongFeedbackNewActivity.class);
        AppBoot.settle();
        RecyclerView types = feedback.findViewById(ViewIds.type_recycler_view);
        // A type is chosen first, so the only thing missing is the text, and that check raises the
        // toast.
        types.getChildAt(0).performClick();
        feedback.findViewById(ViewIds.save_btn).performClick();
        assertEquals("请输入反馈意见", AppBoot.toast());

        // a picture: the add tile, the album (its access granted), a photo picked, then uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        File photo = new File(feedback.getCacheDir(), "sign.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 60x80 bitmap is enough here; only the photo's presence, size and count are
            // checked.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(feedback, photo);
        // shown as an 80dp square with its delete (24dp) on it; the delete removes it, and it is picked again
        RecyclerView photos = feedback.findViewById(ViewIds.img_recycler_view);
        AppBoot.await(() -> photos.getChildCount() == 1);
        ImageView shown = photos.getChildAt(0).findViewById(ViewIds.img);
        View delete = photos.getChildAt(0).findViewById(ViewIds.delete_img);
        // For example, at density 2.0 the image must be 160 by 160 pixels and the delete control
        // 48 pixels high.
        float dp = feedback.getResources().getDisplayMetrics().density;
        assertTrue(shown.getDrawable() != null && shown.getHeight() == Math.round(80 * dp) && shown.getWidth() == shown.getHeight());
        assertTrue(delete.isShown() && delete.getBackground() != null && delete.getHeight() == Math.round(24 * dp));
        delete.performClick();
        // The delete drops the counter back to 0/5, and the photo is picked again so that the sent
        // feedback carries one.
        assertEquals("0/5", text(feedback, ViewIds.img_count_text));
        pickPhoto(feedback, photo);

        type(feedback, ViewIds.msg_input, "园区指示牌不够清楚");
        type(feedback, ViewIds.contact_edit, "13900000018");
        feedback.findViewById(ViewIds.save_btn).performClick();
        AppBoot.settle();
        Dialog done = ShadowDialog.getLatestDialog();
        TextView message = done.findViewById(ViewIds.tvContent);
        // Success is reported in a dialog rather than a toast, and the dialog's text view holds
        // the message.
        assertEquals("反馈成功", message.getText().toString());
        // its 确定, found by the word, under the message on the dialog's panel
        View confirm = AppBoot.views(done.getWindow().getDecorView(),
                v -> v instanceof TextView && "确定".equals(((TextView) v).getText().toString())).get(0);
        // The confirm must lie below the message (its top at or under the message's bottom) on a
        // parent with a background.
        assertTrue(confirm.isShown() && confirm.getTop() >= message.getBottom() && ((View) confirm.getParent()).getBackground() != null);
        confirm.performClick();
        // The confirm closes the form, leaving the customer-service screen on top.
        assertTrue(feedback.isFinishing());

        // the stand-in kept it: the left-message list shows the text sent
        service.findViewById(ViewIds.message_text).performClick();
        ChimelongLeavingMsgListActivity words = AppBoot.next(ChimelongLeavingMsgListActivity.class);
        AppBoot.settle();
        RecyclerView list = words.findViewById(ViewIds.leaving_recycler_view);
        assertEquals("园区指示牌不够清楚", text(list.getChildAt(0), ViewIds.content_text));
        // The new entry has no reply yet, so the reply line shows the not-yet-answered text.
        assertEquals("星海客服：尚未回复", text(list.getChildAt(0), ViewIds.solve_person_reply_content_text));
    }

    @Test
    public void accountIsCancelledAfterTheCodeAndTheConfirmations() {
        CLAccountSecurityActivity security = accountSecurity("13900000019");
        security.findViewById(ViewIds.cancel_account_layout).performClick();
        CLCancelAccountTipActivity tip = AppBoot.next(CLCancelAccountTipActivity.class);
        AppBoot.settle();
        assertEquals("注销账号", text(tip, ViewIds.title_text));
        tip.findViewById(ViewIds.btn_next).performClick();
        // Next is refused until the agreement box is ticked.
        assertEquals("请勾选用户协议", AppBoot.toast());
        tip.findViewById(ViewIds.notice_check_img).performClick();
        tip.findViewById(ViewIds.btn_next).performClick();
        // Ticking and pressing Next brings up a confirmation dialog, and its btn_ok opens the
        // cancellation screen.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();

        CLCancelAccountActivity cancel = AppBoot.next(CLCancelAccountActivity.class);
        cancel.findViewById(ViewIds.btn_verify).performClick();
        // Verifying with an empty code field raises this toast before any request is sent.
        assertEquals("请输入验证码", AppBoot.toast());
        cancel.findViewById(ViewIds.btn_code).performClick();
        AppBoot.settle();
        Dialog imageCode = ShadowDialog.getLatestDialog();
        ((EditText) imageCode.findViewById(ViewIds.et_code)).setText("1234");
        imageCode.findViewById(ViewIds.btn_ok).performClick();
        AppBoot.settle();
        // The SMS code is read back from the server for this number and typed into the field.
        type(cancel, ViewIds.code_text, AppBoot.server().smsCode("13900000019"));
        cancel.findViewById(ViewIds.btn_verify).performClick();
        AppBoot.settle();
        cancel.findViewById(ViewIds.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();
        AppBoot.settle();
        // After the final confirmation, the third step's layout becomes visible with its success
        // title.
        assertEquals(View.VISIBLE, cancel.findViewById(ViewIds.cancel_account_layout_3).getVisibility());
        assertEquals("账号注销成功", text(cancel, ViewIds.title_3));

        cancel.findViewById(ViewIds.btn_ok).performClick();
        assertTrue(cancel.isFinishing());
        // Closing the last step also clears the app's record that a local user is signed in.
        assertFalse(ChimelongApp.hasLocalUser);
    }

    @Test
    public void pushMessageMarksHomeAndItsNotificationOpensTheMessages() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        // The mark starts hidden. It is awaited after the push because the broadcast is handled
        // later, not inside sendBroadcast.
        assertEquals(View.GONE, home.findViewById(ViewIds.red_mark0).getVisibility());
        deliverPush(home, "夏日活动开始了");
        AppBoot.await(() -> home.findViewById(ViewIds.red_mark0).getVisibility() == View.VISIBLE);

        // and, as it does for a tapped notification, calls the app's JPush receiver
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "星海假日";
        message.notificationContent = "夏日活动开始了";
        message.notificationExtras = "{\"message_type\":\"activity\"}";
        // The receiver is called directly with home as its context and a hand-built message whose
        // extras match the push.
        new MyJPushMessageReceiver().onNotifyMessageOpened(home, message);
        AppBoot.started(ChimelongMyMsgListNewActivity.class);
    }

    @Test
    public void newVersionIsDownloadedAndOfferedForInstall() {
        ChimelongSystemSettingActivity settings = settings(AppBoot.startToHome());
        settings.findViewById(ViewIds.check_version_layout).performClick();
        AppBoot.settle();
        Dialog update = ShadowDialog.getLatestDialog();
        // The update dialog's text names the new version and its note.
        assertEquals("新版本 7.5.8：优化购票与订单体验。", text(update.getWindow().getDecorView(), ViewIds.message));
        // button1 is the dialog's positive button.
        update.findViewById(ViewIds.button1).performClick();

        // Starting a service is only recorded. The intent is popped here and its Key_App_Name
        // extra gives the file name of the apk.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("app_7.5.8.apk", download.getStringExtra("Key_App_Name"));
        // The download service is created and started by hand with flags 0 and start id 1 so that
        // its work actually runs.
        Robolectric.buildService(InvincibleDownloadService.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // Waits until the service starts an activity, then checks that it is a view intent for the
        // downloaded apk, with the package-archive MIME type.
        AppBoot.await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().getPath().endsWith("/app_7.5.8.apk"));
    }

    @Test
    public void passwordIsSetAfterTheDocumentTypeMessage() {
        CLAccountSecurityActivity security = accountSecurity("13900000021");
        // On the security screen, setting_pwd_layout opens the password form.
        security.findViewById(ViewIds.setting_pwd_layout).performClick();
        ChimelongSettingPasswordActivity password = AppBoot.next(ChimelongSettingPasswordActivity.class);
        AppBoot.settle();
        password.findViewById(ViewIds.save_btn).performClick();
        // With nothing filled in, the document type is the first thing checked.
        assertEquals("请选择证件类型", AppBoot.toast());

        password.findViewById(ViewIds.card_select_layout).performClick();
        AppBoot.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView types = picker.findViewById(ViewIds.main_select_list);
        // the picker's title above its list, a row's check beside its word; the row tapped by its word
        View label = AppBoot.views(types, v -> v instanceof TextView && "身份证".contentEquals(((TextView) v).getText())).get(0);
        View row = (View) label.getParent();
        // getLocationInWindow fills each array with x and y, so index 1 compares vertical
        // positions: title[1] < list[1] places the title above the list.
        int[] title = new int[2], list = new int[2];
        picker.findViewById(ViewIds.dialog_title).getLocationInWindow(title);
        types.getLocationInWindow(list);
        // The check image's right edge at or before the label's left edge puts the check to the
        // left of the word.
        assertTrue(label.isShown() && title[1] < list[1] && row.findViewById(ViewIds.select_img).getRight() <= label.getLeft());
        // The row's position comes from getPositionForView, so the list reports the click for the
        // row that was actually found.
        types.performItemClick(row, types.getPositionForView(row), 0);
        assertEquals("身份证", text(password, ViewIds.card_edit));
        type(password, ViewIds.idcard_edit, "110101199003070011");
        type(password, ViewIds.password_step_1_edit, "abc12345");
        type(password, ViewIds.password_step_2_edit, "abc12345");
        // the password is shown masked
        assertTrue(((EditText) password.findViewById(ViewIds.password_step_1_edit)).getTransformationMethod() instanceof PasswordTransformationMethod);
        password.findViewById(ViewIds.save_btn).performClick();
        AppBoot.settle();
        assertTrue(password.isFinishing());
        // A saved password is also recorded in the local database, on the first user entity, as
        // is_setPassword = 1.
        assertEquals(1, DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class).getIs_setPassword());
    }

    @Test
    public void accountLogListsTheSignInsWithTheAddressMasked() {
        CLAccountSecurityActivity security = accountSecurity("13900000022");
        security.findViewById(ViewIds.account_log_layout).performClick();
        CLAccountLogActivity log = AppBoot.next(CLAccountLogActivity.class);
        AppBoot.settle();
        ListView list = log.findViewById(ViewIds.list_view);
        // Two sign-ins are listed once footer rows are subtracted from the adapter's count.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("广州", text(row, ViewIds.loginAddress));
        // The third part of the address is masked with asterisks, and the other three parts are
        // kept.
        assertEquals("127.0.***.1", text(row, ViewIds.loginIP));
    }

    @Test
    public void leftMessageAsksForTheQuestionThenHeadsTheList() {
        CLCustomerServiceActivity service = customerService("13900000023");
        service.findViewById(ViewIds.message_text).performClick();
        ChimelongLeavingMsgListActivity words = AppBoot.next(ChimelongLeavingMsgListActivity.class);
        AppBoot.settle();
        words.findViewById(ViewIds.leaving_msg_layout).performClick();
        // The compose screen is only recorded as started, so it is built from that intent and run
        // by hand.
        Intent compose = AppBoot.started(ChimelongMessageActivity.class);
        ChimelongMessageActivity message = Robolectric.buildActivity(ChimelongMessageActivity.class, compose).setup().get();
        AppBoot.settle();
        ((RecyclerView) message.findViewById(ViewIds.type_recycler_view)).getChildAt(0).performClick();
        message.findViewById(ViewIds.save_btn).performClick();
        // With a type chosen but no text, the save is refused with this toast.
        assertEquals("请输入问题", AppBoot.toast());

        type(message, ViewIds.msg_input, "年卡可以转让吗");
        message.findViewById(ViewIds.save_btn).performClick();
        AppBoot.settle();
        assertTrue(message.isFinishing());
        // The compose screen's result is handed back to the list under the same intent, and the
        // list then reloads.
        shadowOf(words).receiveResult(compose, Activity.RESULT_OK, null);
        AppBoot.settle();
        RecyclerView list = words.findViewById(ViewIds.leaving_recycler_view);
        // The new question is at child 0, at the head of the list.
        assertEquals("年卡可以转让吗", text(list.getChildAt(0), ViewIds.content_text));
    }

    @Test
    public void leftMessagesPageThatFailedToLoadIsLoadedOnItsRetry() {
        CLCustomerServiceActivity service = customerService("13900000026");
        // eleven left messages, one after another: two pages
        int[] sent = {0};
        for (int i = 1; i <= 11; i++) {
            LeaveMessageRequest word = new LeaveMessageRequest();
            word.setContents("问题" + i);
            // Each message is sent straight through dataApi, with a callback bound to the service
            // screen.
            ChimelongApp.dataApi.addLeaveWord(new ResponseCallback(service) {
                @Override
                public void onSuccess(ChimelongResponseEntity response) {
                    sent[0]++;
                }
            }, word);
            // count is an effectively final copy of i for the lambda. Waiting for each reply
            // before sending the next stores the messages in order from 问题1 to 问题11.
            int count = i;
            AppBoot.await(() -> sent[0] == count);
        }
        service.findViewById(ViewIds.message_text).performClick();
        ChimelongLeavingMsgListActivity words = AppBoot.next(ChimelongLeavingMsgListActivity.class);
        AppBoot.settle();
        RecyclerView list = words.findViewById(ViewIds.leaving_recycler_view);
        // the network down as the list's end comes into sight: its last row offers to try again
        ServerConfig.apiBaseUrl = "http://127.0.0.1:1/v1/";
        // Rows 0 to 9 hold the first page, and position 10 is the row at the list's end, which
        // shows rl_load_f once loading fails.
        list.scrollToPosition(10);
        AppBoot.await(() -> list.findViewHolderForAdapterPosition(10) != null
                && list.findViewHolderForAdapterPosition(10).itemView.findViewById(ViewIds.rl_load_f).isShown());
        // back on the network, the row tapped: the second page
        AppBoot.server();
        // Tapping the failed row asks for the page again, now that AppBoot.server() has been
        // called again.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        AppBoot.settle();
        list.scrollToPosition(10);
        AppBoot.await(() -> list.findViewHolderForAdapterPosition(10) != null);
        // The list is newest first (问题11 at position 0), so position 10 on the second page holds
        // 问题1.
        assertEquals("问题1", text(list.findViewHolderForAdapterPosition(10).itemView, ViewIds.content_text));
    }
}
