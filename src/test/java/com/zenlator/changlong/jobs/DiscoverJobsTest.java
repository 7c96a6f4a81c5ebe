/*
 * Drives the discover tab and the pages reached from it or from home through the app's real
 * activities, with the server's answers set beforehand through AppBoot.server(). Each test starts
 * at home with AppBoot.startToHome and, in most cases, moves to discover through discoverTab. From
 * there it taps a view with performClick and takes the opened screen with AppBoot.next. It calls
 * AppBoot.settle before reading that screen's views. Checks compare shown text, list counts and
 * intent extras with fixed expected values. Some also read ChimelongApp's static preferences and
 * currentUser after an action.
 */
package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.AdapterViewFlipper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;

import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.R;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.activity.dialog.GiftCreditedDialog;
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog;
import com.zenlator.changlong.appwidget.advertisement.CLHomeDialog;
import com.zenlator.changlong.activity.CLActivityActivity;
import com.zenlator.changlong.activity.CLCircusParadiseDetailActivity;
import com.zenlator.changlong.activity.CLGraphicRaidersActivity;
import com.zenlator.changlong.activity.CLRaidersQueryActivity;
import com.zenlator.changlong.activity.CLVideoRaidersActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongTravelsDetailActivity;
import com.zenlator.changlong.activity.ChimelongTrendsListActivity;
import com.zenlator.changlong.activity.ChimelongVRDetailsActivity;
import com.zenlator.changlong.activity.ChimelongVRVideoListActivity;
import com.zenlator.changlong.activity.ChimelongVrPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;

/** Discover: the tab's guides from the stand-in, a guide opened, the news list and an item of it. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /**
     * Both settle calls come before the caller's lookups, so callers can find the discover tab's
     * views by id straight from the returned home activity.
     */
    private static ChimelongHomeFragmentActivity discoverTab() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        AppBoot.settle();
        home.findViewById(ViewIds.tab_raiders_layout).performClick();
        AppBoot.settle();
        return home;
    }

    @Test
    public void discoverTabListsGuidesAndOpensTheOneTapped() {
        ChimelongHomeFragmentActivity home = discoverTab();
        RecyclerView guides = home.findViewById(ViewIds.raiders_list);
        assertTrue(guides.isShown());
        // getChildAt reads attached rows in layout order, so index 0 and 1 are the first two
        // guides on screen.
        assertEquals("森林野生动物园一日游攻略", ((TextView) guides.getChildAt(0).findViewById(ViewIds.title)).getText().toString());
        assertEquals("国际大马戏观演指南", ((TextView) guides.getChildAt(1).findViewById(ViewIds.title)).getText().toString());

        // an article component is fetched first; it starts with text, so it opens as a graphic guide
        guides.getChildAt(1).performClick();
        CLGraphicRaidersActivity guide = AppBoot.next(CLGraphicRaidersActivity.class);
        AppBoot.settle();
        assertEquals("国际大马戏观演指南", ((TextView) guide.findViewById(ViewIds.title)).getText().toString());
        assertEquals("国际大马戏 | ", ((TextView) guide.findViewById(ViewIds.item)).getText().toString());
    }

    @Test
    public void articleStartingWithAVideoOpensTheVideoGuide() {
        RecyclerView guides = discoverTab().findViewById(ViewIds.raiders_list);
        // The third row, index 2, is the guide whose article is expected to start with a video.
        guides.getChildAt(2).performClick();
        CLVideoRaidersActivity video = AppBoot.next(CLVideoRaidersActivity.class);
        AppBoot.settle();
        assertEquals("海洋公园亲子玩法", ((TextView) video.findViewById(ViewIds.title)).getText().toString());
        assertTrue(video.findViewById(ViewIds.video_progressbar).isEnabled());
        // the player is handed the guide's video
        assertTrue(((StyledPlayerView) video.findViewById(ViewIds.video_view)).getPlayer().getCurrentMediaItem()
                .localConfiguration.uri.toString().endsWith("video/ocean.mp4"));
    }

    @Test
    public void campaignNoticeOpensItsActivityPage() {
        AdapterViewFlipper notices = discoverTab().findViewById(ViewIds.text_switcher);
        // Shows the third notice at once instead of waiting for the flipper to reach it.
        notices.setDisplayedChild(2);
        // the flipper frames each notice; the notice's own text takes the tap
        ((ViewGroup) notices.getCurrentView()).getChildAt(0).performClick();
        CLActivityActivity page = AppBoot.next(CLActivityActivity.class);
        AppBoot.settle();
        assertEquals("summer", page.getIntent().getStringExtra("code"));
        assertEquals("精彩活动", ((TextView) page.findViewById(ViewIds.head_text)).getText().toString());
        ViewGroup themes = page.findViewById(ViewIds.root_view);
        assertTrue(themes.getChildCount() > 0);
    }

    @Test
    public void campaignPageBannerOpensThePark() {
        AdapterViewFlipper notices = discoverTab().findViewById(ViewIds.text_switcher);
        notices.setDisplayedChild(2);
        ((ViewGroup) notices.getCurrentView()).getChildAt(0).performClick();
        CLActivityActivity page = AppBoot.next(CLActivityActivity.class);
        AppBoot.settle();
        // its swiper (no pagination or slide type given): the first page opens that park's page
        ConvenientBanner<?> banner = page.findViewById(ViewIds.convenientBanner);
        // Jumping without animation makes page 0 the current view at once, so the click below goes
        // to the first page.
        banner.setCurrentItem(0, false);
        banner.getPageAdapter().getCurrentView().performClick();
        assertEquals("SC001", AppBoot.started(CLCircusParadiseDetailActivity.class).getStringExtra("scenicCode"));
    }

    @Test
    public void noticeArrowOpensTheNewsList() {
        ChimelongHomeFragmentActivity home = discoverTab();
        home.findViewById(ViewIds.news_arrow).performClick();
        ChimelongTrendsListActivity news = AppBoot.next(ChimelongTrendsListActivity.class);
        AppBoot.settle();
        ListView list = news.findViewById(ViewIds.trends_list);
        // A ListView that has footers counts them in its adapter, so they are subtracted: 3 news
        // items remain.
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());

        // the item tapped opens with its own title and its body's text
        list.performItemClick(null, 2, 2);
        ChimelongTravelsDetailActivity item = AppBoot.next(ChimelongTravelsDetailActivity.class);
        AppBoot.settle();
        assertEquals("海洋公园亲子玩法", ((TextView) item.findViewById(ViewIds.detail_title)).getText().toString());
        ViewGroup body = item.findViewById(ViewIds.lltViewContent);
        // The body's second child holds the text, with the trailing newline kept.
        assertEquals("上午先看海豚表演，午后到儿童戏水区玩水，傍晚去鲸鲨馆看喂食。园内可租婴儿车。\n", ((TextView) body.getChildAt(1)).getText().toString());
        // under its title bar, whose back closes it
        assertEquals("资讯详情", ((TextView) item.findViewById(ViewIds.head_text)).getText().toString());
        item.findViewById(ViewIds.btn_back).performClick();
        // Finishing is set by the back tap itself, so no settle is needed before this check.
        assertTrue(item.isFinishing());
    }

    @Test
    public void homePopupShowsOnceItsPictureIsInAndOpensItsLink() {
        // The popup is offered before the start, so it is already set up when home first runs.
        AppBoot.server().offerPopup("TC");
        AppBoot.startToHome();
        AppBoot.await(() -> ShadowDialog.getLatestDialog() instanceof CLHomeDialog);
        CLHomeDialog popup = (CLHomeDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // the day it showed is kept: no further popup asked for today
        assertTrue(ChimelongApp.preferences.getLong("ad_tc_open_ad_date", 0L) > 0);
        // its close button stands where the user can tap it
        View close = popup.findViewById(ViewIds.close_icon);
        // The close view's height stays 0 until it has been laid out, so the check waits for
        // layout before testing whether it is shown.
        AppBoot.await(() -> close.getHeight() > 0);
        assertTrue(close.isShown());
        popup.findViewById(ViewIds.act_img).performClick();
        // Tapping the picture both closes the popup and starts the activity page carrying the
        // campaign code.
        assertFalse(popup.isShowing());
        assertEquals("summer", AppBoot.started(CLActivityActivity.class).getStringExtra("code"));
        AppBoot.settle();
    }

    @Test
    public void newMemberSignedInFromTheHomeCardFillsInTheDetailsForTheGift() {
        AppBoot.server().newMember("13900000014");
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        AppBoot.settle();
        TextView card = home.findViewById(ViewIds.hint);
        assertEquals("登录查看会员权益", card.getText().toString());
        card.performClick();
        Intent asked = AppBoot.started(LoginActivity.class);
        // Robolectric records the intent home started without launching it, so the sign-in screen
        // is built from that same intent. Its result is then handed back to home with
        // receiveResult, as onActivityResult would get it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        AppBoot.signIn(login, "13900000014");
        shadowOf(home).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        // The cast fails the test with ClassCastException if the latest dialog is not the details
        // dialog.
        ImproveInfoDialog improve = (ImproveInfoDialog) ShadowDialog.getLatestDialog();
        improve.findViewById(ViewIds.submit_btn).performClick();
        // Submitting with empty fields first gives the member-name-empty message.
        assertEquals(home.getString(R.string.str_member_name_empty), AppBoot.toast());
        ((EditText) improve.findViewById(ViewIds.member_name_edit)).setText("林小龙");
        ((EditText) improve.findViewById(ViewIds.id_card_edit)).setText("110101199003070011");
        improve.findViewById(ViewIds.submit_btn).performClick();
        AppBoot.await(() -> ShadowDialog.getLatestDialog() instanceof GiftCreditedDialog);
        assertFalse(improve.isShowing());
        // Once the details are accepted, the current user's need-fill-info flag reads 0.
        assertEquals(0, ChimelongApp.currentUser.getNeedFillInfo());
        AppBoot.settle();
    }

    @Test
    public void discoverBannerOpensTheGuidesOfEachCity() {
        discoverTab().findViewById(ViewIds.banner).performClick();
        CLRaidersQueryActivity query = AppBoot.next(CLRaidersQueryActivity.class);
        AppBoot.settle();
        RecyclerView guides = query.findViewById(ViewIds.recycler_view);
        // The adapter holds one item beyond the guides, so 1 is subtracted: 3 guides for the first
        // city, then 1 after the second tab is selected.
        assertEquals(3, guides.getAdapter().getItemCount() - 1);
        assertEquals("森林野生动物园一日游攻略", ((TextView) guides.getChildAt(0).findViewById(ViewIds.title)).getText().toString());

        TabLayout cities = query.findViewById(ViewIds.tab_layout);
        cities.getTabAt(1).select();
        AppBoot.settle();
        assertEquals(1, guides.getAdapter().getItemCount() - 1);
        assertEquals("海洋王国两日游攻略", ((TextView) guides.getChildAt(0).findViewById(ViewIds.title)).getText().toString());
    }

    @Test
    public void vrVideoLinkListsTheVideosAndOpensTheOneTapped() {
        // The link key "video-list" is tapped on home's feed, not on the discover tab.
        AppBoot.tapHome(AppBoot.startToHome(), "video-list");
        ChimelongVRVideoListActivity vr = AppBoot.next(ChimelongVRVideoListActivity.class);
        AppBoot.settle();
        ListView list = vr.findViewById(ViewIds.vr_list);
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
        View second = list.getChildAt(1);
        assertEquals("鲸鲨馆海底漫游", ((TextView) second.findViewById(ViewIds.vr_video_name)).getText().toString());
        // The second row's time line joins the park name, three spaces and the video's length.
        assertEquals("海洋王国   02:45", ((TextView) second.findViewById(ViewIds.play_time)).getText().toString());

        // Clicks the second row (position 1) with id 0.
        list.performItemClick(second, 1, 0);
        ChimelongVRDetailsActivity details = AppBoot.next(ChimelongVRDetailsActivity.class);
        AppBoot.settle();
        // the video tapped heads its details, the others beside it; a tap plays it
        ListView videos = details.findViewById(R.id.vr_details_list);
        assertEquals(3, videos.getAdapter().getCount());
        // getView with no recycled view builds a fresh row, so the first entry's text can be read
        // whether or not the list has been laid out.
        View first = videos.getAdapter().getView(0, null, videos);
        assertEquals("鲸鲨馆海底漫游", ((TextView) first.findViewById(ViewIds.vr_video_name)).getText().toString());
        videos.performItemClick(first, 0, 0);
        // The player is started with the tapped video's URL, checked by its file-name suffix.
        assertTrue(AppBoot.started(ChimelongVrPlayerActivity.class).getStringExtra("url").endsWith("video/vr_VR002.mp4"));
    }
}
