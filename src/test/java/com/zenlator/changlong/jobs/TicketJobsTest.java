/*
 * Robolectric tests that drive the app from its home screen into parks and their tickets, hotel
 * rooms, restaurants and their meals, shows, and venue details, checking what each screen shows
 * and what it hands to the next one. Each step clicks a view, then AppBoot.next builds the screen
 * that click led to, or AppBoot.started only checks that the screen was asked for, and
 * AppBoot.settle lets pending work finish before anything is read. The helpers homeOpens,
 * firstParkHome and openRestaurant chain these steps so that a test starts on the screen it is
 * about. Sign-in lives in static fields that the @After method clears, and ticketAsks counts the
 * ticket requests that AppBoot.server() recorded.
 */
package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;

import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.CLCircusParadiseDetailActivity;
import com.zenlator.changlong.activity.CLCircusParadiseListActivity;
import com.zenlator.changlong.activity.CLCompanyDetailsActivity;
import com.zenlator.changlong.activity.CLCompanyDetailsInfoActivity;
import com.zenlator.changlong.activity.CLCompanyQuestionActivity;
import com.zenlator.changlong.activity.CLEquipmentActivity;
import com.zenlator.changlong.activity.CLPerformListActivity;
import com.zenlator.changlong.activity.CLScenicCompanyHomeActivity;
import com.zenlator.changlong.activity.CLDelicacyCompanyHomeActivity;
import com.zenlator.changlong.activity.CLDelicacyListActivity;
import com.zenlator.changlong.activity.CLHotelCompanyHomeNewActivity;
import com.zenlator.changlong.activity.CLHotelScenicListActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongImageGalleryActivity;
import com.zenlator.changlong.activity.ChimelongNewCalendarActivity;
import com.zenlator.changlong.activity.ChimelongNewHotelSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.activity.ChimelongRecreationDetailsActivity;
import com.zenlator.changlong.activity.ChimelongScenicSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongShoppingCartActivity;
import com.zenlator.changlong.activity.ChimelongTrendsListActivity;
import com.zenlator.changlong.activity.ChimelongViewPageGalleryActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLSiteRotateNewsEntity;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.ChimelongImageEntity;
import com.zenlator.changlong.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.res.ServerConfig;
import app.res.ViewIds;

/** Parks and tickets, hotels, dining, venue information; each from home's entries. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    /** A new process starts signed out; the user of this one stays in ChimelongApp's statics. */
    @After
    public void signOut() {
        // Without this reset, homeOpens in a later test would find the flag still set and skip the
        // login path, so what a test does would depend on which tests ran before it.
        ChimelongApp.hasLocalUser = false;
        ChimelongApp.currentUser = null;
    }

    /** Signed in from home's hint, then home's entry to the app page of this code tapped. */
    private static ChimelongHomeFragmentActivity homeOpens(String code) {
        // Home comes first because its message hint is the way into login when nobody is signed
        // in.
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        // Login runs only while the static flag says nobody is signed in, so a second call within
        // one test goes straight to the tap.
        if (!ChimelongApp.hasLocalUser) {
            home.findViewById(ViewIds.tv_open_message).performClick();
            // signIn is given the login screen that the hint's click opened, together with the
            // number the member signs in with.
            AppBoot.signIn(AppBoot.next(LoginActivity.class), "13800000009");
        }
        // The code chooses which entry is tapped: the tests below use "scenic-page" for the park
        // list, "hotel-page" for hotels, "restaurant-page" for dining, "circus-page" for shows,
        // and "SC001" for a banner link that goes straight to one park.
        AppBoot.tapHome(home, code);
        return home;
    }

    /** The park list from home, then the first park's home. */
    private static CLCircusParadiseDetailActivity firstParkHome() {
        homeOpens("scenic-page");
        // The list screen is built from the start that the tap requested, and it is settled before
        // its recycler is read.
        CLCircusParadiseListActivity list = AppBoot.next(CLCircusParadiseListActivity.class);
        // Settling first lets the list's server answer arrive and the recycler lay out rows,
        // without which the view holder lookup below would find nothing.
        AppBoot.settle();
        RecyclerView parks = list.findViewById(ViewIds.perform_recycler_view);
        // This guards the click below, because findViewHolderForAdapterPosition returns null for a
        // position that has no laid-out row.
        assertTrue(parks.getAdapter().getItemCount() > 0);
        // A click on the whole row is how the list opens a park, and here the first park is the
        // one used.
        parks.findViewHolderForAdapterPosition(0).itemView.performClick();
        CLCircusParadiseDetailActivity park = AppBoot.next(CLCircusParadiseDetailActivity.class);
        AppBoot.settle();
        return park;
    }

    @Test
    public void parkListLeadsToATicketAndItsPrice() {
        // The shared helper leaves the test on the first park's home with its tickets loaded.
        CLCircusParadiseDetailActivity park = firstParkHome();
        // nothing chosen yet: the page's own message
        park.findViewById(ViewIds.btnBuyNow).performClick();
        // With no quantity chosen, the buy button only shows this toast and opens nothing.
        assertEquals("请选择商品数量", ShadowToast.getTextOfLatestToast());
        RecyclerView tickets = park.findViewById(ViewIds.productRecylerView);
        // The plus inside the first ticket row adds one of that ticket, which is the only quantity
        // on the page.
        tickets.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.imgPlus).performClick();
        AppBoot.settle();
        // One ticket gives a total of 300, and the total is compared as plain text, so it shows no
        // decimals.
        assertEquals("300", ((TextView) park.findViewById(ViewIds.tvTotalPrice)).getText().toString());
        // With a quantity set, the same button now starts the order confirmation instead of
        // showing the toast.
        park.findViewById(ViewIds.btnBuyNow).performClick();
        // the order confirmation opens (its own screen is the checkout job's)
        AppBoot.started(ChimelongOrderConfirmationActivity.class);
    }

    @Test
    public void parkListsSouthTabListsItsParksAndAParksNewsItsOwnArticles() {
        // This test stays on the list screen, so it walks the path itself instead of using
        // firstParkHome.
        homeOpens("scenic-page");
        CLCircusParadiseListActivity list = AppBoot.next(CLCircusParadiseListActivity.class);
        AppBoot.settle();
        // the south region's tab lists its own parks, and a park's news its own articles
        ((TabLayout) list.findViewById(ViewIds.tab_layout)).getTabAt(1).view.performClick();
        AppBoot.settle();
        RecyclerView parks = list.findViewById(ViewIds.perform_recycler_view);
        // That region's answer holds exactly two parks, so the count also shows that the tab
        // replaced the earlier list rather than appending to it.
        assertEquals(2, parks.getAdapter().getItemCount());
        parks.findViewHolderForAdapterPosition(0).itemView.performClick();
        CLCircusParadiseDetailActivity park = AppBoot.next(CLCircusParadiseDetailActivity.class);
        AppBoot.settle();
        // its news ticker turns its own articles
        assertFalse(AppBoot.views(park.findViewById(ViewIds.marquee_view), v -> v instanceof TextView
                && "海洋公园亲子玩法".equals(((TextView) v).getText().toString())).isEmpty());
        // The more icon beside the ticker opens the full news list for the same park.
        park.findViewById(ViewIds.more_img).performClick();
        ListView news = AppBoot.next(ChimelongTrendsListActivity.class).findViewById(ViewIds.trends_list);
        AppBoot.settle();
        // The list's first article is the same title that the ticker turned.
        assertEquals("海洋公园亲子玩法", ((CLSiteRotateNewsEntity) news.getAdapter().getItem(0)).getName());
        // A ListView with footers wraps its adapter and counts the footer rows too, so those are
        // subtracted to get the articles alone.
        assertEquals(2, news.getAdapter().getCount() - news.getFooterViewsCount());
        // opened again with the network down: the ticker turns the news it kept
        ServerConfig.apiBaseUrl = "http://127.0.0.1:1/v1/";
        // The list screen is still alive, so its first row opens the park again, and with the API
        // base now at an unreachable port no fresh news can load.
        parks.findViewHolderForAdapterPosition(0).itemView.performClick();
        CLCircusParadiseDetailActivity again = AppBoot.next(CLCircusParadiseDetailActivity.class);
        AppBoot.settle();
        // The title can only come from news kept from the first visit, because the request for
        // this visit fails.
        assertFalse(AppBoot.views(again.findViewById(ViewIds.marquee_view), v -> v instanceof TextView
                && "海洋公园亲子玩法".equals(((TextView) v).getText().toString())).isEmpty());
    }

    @Test
    public void homesHotTicketIsPricedForTheNumberChosenAndBought() {
        // This test taps no home entry, so it boots and signs in itself instead of calling
        // homeOpens.
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        home.findViewById(ViewIds.tv_open_message).performClick();
        AppBoot.signIn(AppBoot.next(LoginActivity.class), "13800000009");
        // Settling after sign-in lets home's hot product list load before the test reads it.
        AppBoot.settle();
        // the hot list's second ticket, the circus seat: its own page
        ((RecyclerView) home.findViewById(ViewIds.recycler_view_product)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 of the hot list is the circus seat, and its click opens the single-product
        // page.
        ChimelongScenicSingleProductActivity product = AppBoot.next(ChimelongScenicSingleProductActivity.class);
        AppBoot.settle();
        assertEquals("国际大马戏普通座", ((TextView) product.findViewById(ViewIds.name_text)).getText().toString());
        // today picked on the page's date strip (the page opens on tomorrow)
        product.findViewById(ViewIds.tv_today).performClick();
        // The tap on today has to settle first so that the buy sheet opens on today's date rather
        // than tomorrow's.
        AppBoot.settle();
        // all_shopping on the product page opens the buy sheet as a dialog rather than a new
        // screen.
        product.findViewById(ViewIds.all_shopping).performClick();
        AppBoot.settle();
        // the buy sheet: the day picked and the price as it opens, then the price of two tickets
        Dialog buy = ShadowDialog.getLatestDialog();
        // The sheet's date reads today's date followed by a space and 今天.
        assertEquals(DateUtils.getTodayDate() + " 今天", ((TextView) buy.findViewById(ViewIds.check_in_date_val)).getText().toString());
        // One ticket costs 380 when the sheet opens.
        assertEquals("380", ((TextView) buy.findViewById(ViewIds.price_text)).getText().toString());
        // The sheet's own button carries the same id as the page's button but its own label.
        assertEquals("立即购买", ((TextView) buy.findViewById(ViewIds.all_shopping)).getText().toString());
        buy.findViewById(ViewIds.room_jia).performClick();
        AppBoot.settle();
        // After one tap on plus the quantity is two, and 2 × 380 = 760.
        assertEquals("760", ((TextView) buy.findViewById(ViewIds.price_text)).getText().toString());
        buy.findViewById(ViewIds.all_shopping).performClick();
        // The order's start intent is only checked, not built, which is enough to read its extras.
        Intent order = AppBoot.started(ChimelongOrderConfirmationActivity.class);
        // productList is a serializable list of CartProductParam, and its first entry is the
        // ticket being bought.
        CartProductParam line = (CartProductParam) ((List<?>) order.getSerializableExtra("productList")).get(0);
        assertEquals("P3001", line.getProductCode());
        // The number is the two chosen on the sheet, not the one it opened with.
        assertEquals(2, line.getNumber());
    }

    @Test
    public void hotelListLeadsToARoomAndItsPrice() throws Exception {
        homeOpens("hotel-page");
        CLHotelScenicListActivity list = AppBoot.next(CLHotelScenicListActivity.class);
        AppBoot.settle();
        RecyclerView hotels = list.findViewById(ViewIds.rv_list);
        assertTrue(hotels.getAdapter().getItemCount() > 0);
        hotels.findViewHolderForAdapterPosition(0).itemView.performClick();
        CLHotelCompanyHomeNewActivity hotel = AppBoot.next(CLHotelCompanyHomeNewActivity.class);
        AppBoot.settle();
        ListView rooms = hotel.findViewById(ViewIds.clean_room_listview);
        // getView with a null convertView inflates a fresh row that is not attached to the list,
        // yet its click listeners still run.
        View room = rooms.getAdapter().getView(0, null, rooms);
        assertEquals("湖景大床房", ((TextView) room.findViewById(ViewIds.text)).getText().toString());
        // 899 is the room's price for one night.
        assertEquals("899", ((TextView) room.findViewById(ViewIds.price_text)).getText().toString());
        room.findViewById(ViewIds.booking_btn).performClick();
        ChimelongNewHotelSingleProductActivity product = AppBoot.next(ChimelongNewHotelSingleProductActivity.class);
        AppBoot.settle();
        assertEquals("899", ((TextView) product.findViewById(ViewIds.price_text)).getText().toString());
        // The page opens for a one-night stay, so its price equals the nightly price.
        assertEquals("住1晚", ((TextView) product.findViewById(ViewIds.total_day)).getText().toString());
        // the room's category heads the page with its introduction
        assertEquals("湖景房", ((TextView) product.findViewById(ViewIds.category_name)).getText().toString());
        // The introduction joins the room's area and its bed type with a bar.
        assertEquals("35平米 | 大床", ((TextView) product.findViewById(ViewIds.intro_text)).getText().toString());
        // a cash room: no points slider
        assertFalse(product.findViewById(ViewIds.seek_bar_layout).isShown());
        // its room comparison opens the hotel's rooms on a panel, the room's own first; the close closes it
        assertTrue(product.findViewById(ViewIds.tv_room_comparison).isShown());
        // The comparison panel opens as a dialog over the product page.
        product.findViewById(ViewIds.tv_room_comparison).performClick();
        AppBoot.settle();
        Dialog compare = ShadowDialog.getLatestDialog();
        // The panel's title is the room the page was opened for, which is listed first among the
        // hotel's rooms.
        assertEquals("湖景大床房", ((TextView) compare.findViewById(ViewIds.tv_title)).getText().toString());
        View close = compare.findViewById(ViewIds.image_close);
        // The close button must be visible, and its parent must have a background, so the button
        // sits on the panel itself.
        assertTrue(close.isShown() && ((View) close.getParent()).getBackground() != null);
        close.performClick();
        assertFalse(compare.isShowing());

        // a stay of two nights picked on the hotel's calendar: the room is for those nights, at the price of both
        hotel.findViewById(ViewIds.hotel_date_select_layout).performClick();
        // The calendar is started from the hotel's date picker, not from the product page, so the
        // dates change for every room.
        Intent asked = AppBoot.started(ChimelongNewCalendarActivity.class);
        // The start intent is only recorded, so the calendar is built by hand from that same
        // intent to carry the hotel's arguments.
        ChimelongNewCalendarActivity calendar = Robolectric.buildActivity(ChimelongNewCalendarActivity.class, asked).setup().get();
        AppBoot.settle();
        // Check-in is three days from today, so tomorrow lies outside the stay.
        String in = DateUtils.plusDays(DateUtils.getTodayDate(), 3);
        AppBoot.dayCell(calendar.findViewById(ViewIds.calendar_view), in).performClick();
        // The second tap, two days after the first, is check-out, which makes a stay of two
        // nights.
        AppBoot.dayCell(calendar.findViewById(ViewIds.calendar_view), DateUtils.plusDays(in, 2)).performClick();
        // The calendar closes on its own after a choice, so the test waits for it to finish before
        // reading its result.
        AppBoot.await(calendar::isFinishing);
        // The result is handed back to the hotel as the system would deliver it, together with the
        // request that started it.
        shadowOf(hotel).receiveResult(asked, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        AppBoot.settle();
        // The room row is inflated again so that its booking button opens the product page with
        // the new dates.
        rooms.getAdapter().getView(0, null, rooms).findViewById(ViewIds.booking_btn).performClick();
        product = AppBoot.next(ChimelongNewHotelSingleProductActivity.class);
        AppBoot.settle();
        assertEquals("住2晚", ((TextView) product.findViewById(ViewIds.total_day)).getText().toString());
        // Two nights at 899 each gives 1798.
        assertEquals("1798", ((TextView) product.findViewById(ViewIds.price_text)).getText().toString());
        // its added ticket is offered on each day of the stay, check-out's too, not tomorrow; it counts up on the
        // check-in day's row to that day's stock, and once more is refused with the server's message, the count kept
        View decor = product.getWindow().getDecorView();
        // The added ticket's name label ends with the ticket's title and must be visible, not only
        // present.
        assertTrue(AppBoot.views(decor, v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith("森林野生动物园成人票")).get(0).isShown());
        // rows keeps each date from its sixth character on and matches a visible label that shows
        // that part twice around a tilde, a one-day range.
        Function<String, List<View>> rows = d -> AppBoot.views(decor, v -> v instanceof TextView && v.isShown()
                && (d.substring(5) + "~" + d.substring(5)).equals(((TextView) v).getText().toString()));
        // Nights 0, 1 and 2 are check-in, the next day and check-out, so there are three rows even
        // though the stay is two nights.
        for (int night = 0; night <= 2; night++) assertFalse(rows.apply(DateUtils.plusDays(in, night)).isEmpty());
        // Tomorrow comes before check-in, so no row for it may show.
        assertTrue(rows.apply(DateUtils.plusDays(DateUtils.getTodayDate(), 1)).isEmpty());
        // The row is found afresh on each call through its label's grandparent, because settling
        // can rebind the views after each tap.
        Supplier<View> day = () -> (View) rows.apply(in).get(0).getParent().getParent();
        for (int tap = 1; tap <= 4; tap++) {
            // Each tap on plus asks the server about stock for the check-in day.
            day.get().findViewById(ViewIds.plus).performClick();
            AppBoot.settle();
            // The count label stays visible from the first tap onward.
            assertTrue(day.get().findViewById(ViewIds.sum).isShown());
            // Taps 1 to 3 show 1, 2 and 3, while the fourth is refused, so the count stays 3, the
            // day's stock.
            assertEquals(String.valueOf(Math.min(tap, 3)), ((TextView) day.get().findViewById(ViewIds.sum)).getText().toString());
        }
        // The refused tap shows the server's message with the number of tickets left.
        assertEquals("森林野生动物园成人票库存不足，仅剩3张", AppBoot.toast());
    }

    @Test
    public void hotelBannersVideoPageLetGoReleasesItsPlayer() throws Exception {
        // The second hotel tab's first hotel is the one whose banner holds a video page.
        homeOpens("hotel-page");
        CLHotelScenicListActivity list = AppBoot.next(CLHotelScenicListActivity.class);
        AppBoot.settle();
        ((TabLayout) list.findViewById(ViewIds.tab_layout)).getTabAt(1).view.performClick();
        AppBoot.settle();
        ((RecyclerView) list.findViewById(ViewIds.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        CLHotelCompanyHomeNewActivity hotel = AppBoot.next(CLHotelCompanyHomeNewActivity.class);
        AppBoot.settle();
        // The banner's inner ViewPager is driven directly, without waiting for auto-turning.
        ViewPager pager = ((ConvenientBanner<?>) hotel.findViewById(ViewIds.convenientBanner)).getViewPager();
        // Of the views in the pager, the video player that has a player attached is used, and its
        // playback looper thread is kept, because releasing an ExoPlayer quits that thread.
        Thread playback = ((ExoPlayer) ((StyledPlayerView) AppBoot.views(pager, v -> v instanceof StyledPlayerView
                && ((StyledPlayerView) v).getPlayer() != null).get(0)).getPlayer()).getPlaybackLooper().getThread();
        // the banner paged on until the video's page is let go: its player is released
        pager.setCurrentItem(pager.getCurrentItem() + 3, false);
        // Settling lets the pager drop the video's page once it is three pages away, with the jump
        // made without animation.
        AppBoot.settle();
        // Release finishes asynchronously, so the test waits up to five seconds for the thread to
        // end.
        playback.join(5000);
        // A thread still alive after the wait means the player was not released when its page was
        // let go.
        assertFalse(playback.isAlive());
    }

    @Test
    public void roomQuantityRepricesAndBuyingOpensTheOrder() {
        homeOpens("hotel-page");
        CLHotelScenicListActivity list = AppBoot.next(CLHotelScenicListActivity.class);
        AppBoot.settle();
        ((RecyclerView) list.findViewById(ViewIds.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        CLHotelCompanyHomeNewActivity hotel = AppBoot.next(CLHotelCompanyHomeNewActivity.class);
        AppBoot.settle();
        ListView rooms = hotel.findViewById(ViewIds.clean_room_listview);
        rooms.getAdapter().getView(0, null, rooms).findViewById(ViewIds.booking_btn).performClick();
        ChimelongNewHotelSingleProductActivity product = AppBoot.next(ChimelongNewHotelSingleProductActivity.class);
        AppBoot.settle();
        // room_jia raises the number of rooms from one to two.
        product.findViewById(ViewIds.room_jia).performClick();
        AppBoot.settle();
        assertEquals("2", ((TextView) product.findViewById(ViewIds.hotel_room_num)).getText().toString());
        // Two rooms for one night at 899 each gives 1798.
        assertEquals("1798", ((TextView) product.findViewById(ViewIds.price_text)).getText().toString());
        // one tap buys: the page fetched whether the member may check out with the room
        product.findViewById(ViewIds.all_shopping).performClick();
        // The buy goes through only after the member check that the page fetches, and the order
        // screen is only checked as started.
        Intent order = AppBoot.started(ChimelongOrderConfirmationActivity.class);
        // the order confirmation gets the two rooms chosen
        assertEquals(2, ((CartProductParam) ((List<?>) order.getSerializableExtra("productList")).get(0)).getNumber());
    }

    @Test
    public void diningListShowsRestaurantsWithTheirPrices() {
        // The dining list is reached through home's restaurant entry.
        homeOpens("restaurant-page");
        CLDelicacyListActivity list = AppBoot.next(CLDelicacyListActivity.class);
        AppBoot.settle();
        RecyclerView restaurants = list.findViewById(ViewIds.delicacy_recycler_view);
        // Once the list has settled, the first restaurant's row is laid out and can be read.
        View first = restaurants.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("丛林自助餐厅", ((TextView) first.findViewById(ViewIds.title_text)).getText().toString());
        // The list shows the restaurant's price as a whole number, 168.
        assertEquals("168", ((TextView) first.findViewById(ViewIds.tvPrice)).getText().toString());
        first.performClick();
        CLDelicacyCompanyHomeActivity restaurant = AppBoot.next(CLDelicacyCompanyHomeActivity.class);
        AppBoot.settle();
        // its own phone, dialled from the page's phone button
        restaurant.findViewById(ViewIds.phone).performClick();
        // The phone button only asks first, so the dialog's confirm button is what dials.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirm).performClick();
        // The dial intent is taken from the application's started activities, and its data is a
        // tel URI with the restaurant's own number.
        assertEquals("tel:020-00000003", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The restaurant's products are listed by category on its home screen.
        RecyclerView products = restaurant.findViewById(ViewIds.product_category_recycler_view);
        View meal = products.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("丛林自助午餐", ((TextView) meal.findViewById(ViewIds.delicacy_child_ticket_type_text)).getText().toString());
        // The meal's own price matches the price shown on the list.
        assertEquals("168", ((TextView) meal.findViewById(ViewIds.delicacy_child_ticket_price_text)).getText().toString());
        // its quantity's + shows a picture to tap
        assertNotNull(((ImageView) meal.findViewById(ViewIds.iv_plus)).getDrawable());
        // the meal's details open in a sheet that shows it once its answer is in
        meal.findViewById(ViewIds.tv_detail).performClick();
        // The details sheet waits for its answer before it shows, so settling is needed before it
        // is read.
        AppBoot.settle();
        Dialog details = ShadowDialog.getLatestDialog();
        TextView name = details.findViewById(ViewIds.tvProductName);
        assertEquals("丛林自助午餐", name.getText().toString());
        // The name must be shown and not only set, which proves that the sheet became visible once
        // its answer arrived.
        assertTrue(name.isShown());
        // its 可退 tag, whatever the order of the answer's keys
        assertTrue(AppBoot.views(details.getWindow().getDecorView(), v -> v instanceof TextView
                && "可退".contentEquals(((TextView) v).getText())).get(0).isShown());
        // on the sheet's own panel, not on the dim
        assertNotNull(((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0).getBackground());
    }

    /** Home's dining link, then the first restaurant of the list. */
    private static CLDelicacyCompanyHomeActivity openRestaurant() {
        // This walks the same path as the dining test but stops on the first restaurant's home.
        homeOpens("restaurant-page");
        CLDelicacyListActivity list = AppBoot.next(CLDelicacyListActivity.class);
        AppBoot.settle();
        ((RecyclerView) list.findViewById(ViewIds.delicacy_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        CLDelicacyCompanyHomeActivity restaurant = AppBoot.next(CLDelicacyCompanyHomeActivity.class);
        AppBoot.settle();
        // The restaurant is returned settled, with its default day and products loaded.
        return restaurant;
    }

    @Test
    public void restaurantHomeStartsOnTheServersDefaultDay() {
        // The helper leaves the restaurant loaded on the day that the server gives as its default.
        CLDelicacyCompanyHomeActivity restaurant = openRestaurant();
        // the stand-in's default start day is today: "订今天" is the chosen day, not one in 1970
        TextView today = restaurant.findViewById(ViewIds.tv_today);
        // The today label reads 订今天 when the default day is today.
        assertEquals("订今天", today.getText().toString());
        // The label's tag is its date entity, and that entity is the one marked selected.
        assertTrue(((CLDateSelectEntity) today.getTag()).isIs_select());
        // The selected entity's request date is today's date, as DateUtils writes it.
        assertEquals(DateUtils.getTodayDate(), ((CLDateSelectEntity) today.getTag()).getRequest_date());
        // a meal bought that day: its confirmation's line has a meal's words
        RecyclerView products = restaurant.findViewById(ViewIds.product_category_recycler_view);
        // One meal is added through the plus on the first product row.
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.iv_plus).performClick();
        AppBoot.settle();
        restaurant.findViewById(ViewIds.all_shopping).performClick();
        // This test builds the confirmation screen instead of only checking its start, so it can
        // read the screen's text.
        ChimelongOrderConfirmationActivity confirm = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        // The product line shows the meal's validity text rather than a ticket's.
        assertEquals("用餐当日有效", ((TextView) confirm.findViewById(ViewIds.product_info_text)).getText().toString());
    }

    @Test
    public void restaurantTopMenuOpensItsLinks() {
        CLDelicacyCompanyHomeActivity restaurant = openRestaurant();
        // The top menu opens as a PopupWindow, which is read from the shadow application.
        restaurant.findViewById(ViewIds.image_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Settling after the popup opens lets its recycler lay out its rows.
        AppBoot.settle();
        RecyclerView items = menu.getContentView().findViewById(ViewIds.menu_recycler_view);
        // The menu holds three links.
        assertEquals(3, items.getAdapter().getItemCount());
        // The cart is the third link, at index 2.
        View cart = items.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("购物车", ((TextView) cart.findViewById(ViewIds.menu_title)).getText().toString());
        cart.performClick();
        // Tapping it starts the shopping cart, which is only checked as started.
        AppBoot.started(ChimelongShoppingCartActivity.class);
    }

    @Test
    public void parkGalleryShowsItsPhotosOneByOne() {
        CLCircusParadiseDetailActivity park = firstParkHome();
        // The more-pictures row on the park's home opens its gallery.
        park.findViewById(ViewIds.hotel_picture_more_layout).performClick();
        ChimelongImageGalleryActivity gallery = AppBoot.next(ChimelongImageGalleryActivity.class);
        AppBoot.settle();
        // The album label counts the park's two photos.
        assertEquals("相册(2)", ((TextView) gallery.findViewById(ViewIds.photos_text)).getText().toString());
        // The empty message stays hidden when photos exist.
        assertTrue(!gallery.findViewById(ViewIds.empty_msg_text).isShown());
        // the grid's first photo comes after its header row
        GridView grid = gallery.findViewById(ViewIds.gridview);
        // Header rows are grid items that are not image entities, so the loop steps past them to
        // the first photo's position.
        int first = 0;
        while (!(grid.getAdapter().getItem(first) instanceof ChimelongImageEntity)) {
            first++;
        }
        // first + 1 is the second photo, so the pager should open on the last of the two.
        grid.performItemClick(null, first + 1, 0);
        ChimelongViewPageGalleryActivity photo = AppBoot.next(ChimelongViewPageGalleryActivity.class);
        // the pager opens on the tapped photo: its counter under the photo
        ViewGroup pager = (ViewGroup) ((ViewGroup) photo.findViewById(android.R.id.content)).getChildAt(0);
        // The counter is the second child of the pager screen's root and reads tapped over total,
        // so here it reads 2/2.
        assertEquals("2/2", ((TextView) pager.getChildAt(1)).getText().toString());
    }

    @Test
    public void parkDetailsShowTheirSectionsAndAnItemsIntroduction() {
        CLCircusParadiseDetailActivity park = firstParkHome();
        // The details link on the park's home opens its company details screen.
        park.findViewById(ViewIds.detail_text).performClick();
        CLCompanyDetailsActivity details = AppBoot.next(CLCompanyDetailsActivity.class);
        AppBoot.settle();
        // one tab and one section for each part the server sends, the first tab chosen
        ViewGroup tabs = details.findViewById(ViewIds.tab_layout);
        // The server sends three parts, so there are three tabs.
        assertEquals(3, tabs.getChildCount());
        assertEquals("特色项目", ((TextView) tabs.getChildAt(1).findViewById(ViewIds.text)).getText().toString());
        // The first tab is chosen, so its underline is the one visible.
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(ViewIds.line).getVisibility());
        ViewGroup sections = details.findViewById(ViewIds.content_layout);
        // Each part also gets one section in the content layout, three in all.
        assertEquals(3, sections.getChildCount());
        // the list section's items open their own introduction
        RecyclerView items = sections.getChildAt(1).findViewById(ViewIds.recycler_view);
        // The second section is the list one, and its second item is tapped.
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent info = AppBoot.started(CLCompanyDetailsInfoActivity.class);
        assertEquals("熊猫馆", info.getStringExtra("title"));
        // The item's title and HTML body are passed on as extras without change.
        assertEquals("<p>三胞胎熊猫的家。</p>", info.getStringExtra("html"));
    }

    @Test
    public void performChannelLeadsToAShowsQuestionsAndItsPlays() {
        // The perform list is reached through AppBoot.parkHome with the channel's label.
        AppBoot.parkHome("演出");
        CLPerformListActivity list = AppBoot.next(CLPerformListActivity.class);
        AppBoot.settle();
        // The list's header shows the same label that opened it.
        assertEquals("演出", ((TextView) list.findViewById(ViewIds.head_text)).getText().toString());
        ((RecyclerView) list.findViewById(ViewIds.perform_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first show opens a scenic company home.
        CLScenicCompanyHomeActivity show = AppBoot.next(CLScenicCompanyHomeActivity.class);
        AppBoot.settle();
        // its own picture on top
        assertEquals(Collections.singletonList(AppBoot.server().baseUrl() + "img/banner_circus.png"),
                ((ConvenientBanner<?>) show.findViewById(ViewIds.convenientBanner)).getmDatas());
        // the show's home lists the day's tickets and its common questions; 更多 opens all of them
        ListView tickets = show.findViewById(ViewIds.scenic_list);
        // The first ticket row is inflated with a null convertView, so it is built fresh from the
        // adapter.
        View ticket = tickets.getAdapter().getView(0, null, tickets);
        assertEquals("大马戏门票 普通座", ((TextView) ticket.findViewById(ViewIds.text)).getText().toString());
        // The price shown is the ticket's current price, 380.
        assertEquals("380", ((TextView) ticket.findViewById(ViewIds.price_new)).getText().toString());
        // its 预订 opens the buy sheet with the ticket's name and price; the sheet's close button closes it
        ticket.findViewById(ViewIds.reserve_btn).performClick();
        // The reserve button's sheet is a dialog that needs settling before it is read.
        AppBoot.settle();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("大马戏门票 普通座", ((TextView) buy.findViewById(ViewIds.product_name)).getText().toString());
        assertEquals("380", ((TextView) buy.findViewById(ViewIds.price_text)).getText().toString());
        buy.findViewById(ViewIds.close_img).performClick();
        // The close image dismisses the sheet.
        assertTrue(!buy.isShowing());
        // a recommended ticket that is sold out says so on its disabled button
        TextView soldOut = ((RecyclerView) show.findViewById(ViewIds.rec_recycler_view)).findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.reserve_btn);
        // A sold-out recommended ticket shows 售罄 as its button text.
        assertEquals("售罄", soldOut.getText().toString());
        // The same button is disabled, so it cannot be reserved.
        assertFalse(soldOut.isEnabled());
        // The show's home lists only one of its questions.
        assertEquals(1, ((RecyclerView) show.findViewById(ViewIds.problem_recycler_view)).getAdapter().getItemCount());
        show.findViewById(ViewIds.problem_more).performClick();
        CLCompanyQuestionActivity questions = AppBoot.next(CLCompanyQuestionActivity.class);
        AppBoot.settle();
        // The questions screen has its own header.
        assertEquals("常见问题", ((TextView) questions.findViewById(ViewIds.head_text)).getText().toString());
        RecyclerView asked = questions.findViewById(ViewIds.question_recycler_view);
        // The full list holds both questions, one more than the home shows.
        assertEquals(2, asked.getAdapter().getItemCount());
        View first = asked.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("演出时长多久？", ((TextView) first.findViewById(ViewIds.title)).getText().toString());
        // and its plays' 更多 shows every play whole (the grid's header and footer rows aside)
        show.findViewById(ViewIds.play_more).performClick();
        // The plays' more link opens the equipment grid for the same show.
        CLEquipmentActivity equipment = AppBoot.next(CLEquipmentActivity.class);
        AppBoot.settle();
        assertEquals("游玩项目", ((TextView) equipment.findViewById(ViewIds.head_text)).getText().toString());
        // Only the grid's laid-out children are read, so the test checks what is on screen.
        GridView grid = equipment.findViewById(ViewIds.gridView);
        List<String> plays = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(ViewIds.cate_name);
            // Rows without a name, such as header and footer rows, are skipped, and a play counts
            // only if its bottom edge is inside the grid, that is, if it is shown whole.
            if (name != null && grid.getChildAt(i).getBottom() <= grid.getHeight()) {
                plays.add(name.getText().toString());
            }
        }
        // Both plays are shown whole and in the server's order.
        assertEquals(Arrays.asList("空中飞人", "驯兽表演"), plays);
        // the page turned sideways is made again, its plays listed once
        ActivityController<CLEquipmentActivity> turned = Robolectric.buildActivity(CLEquipmentActivity.class, equipment.getIntent()).setup();
        // A second instance is built from the same intent so that it can be recreated through its
        // controller.
        AppBoot.settle();
        // The landscape qualifier changes the configuration that the recreated activity sees.
        RuntimeEnvironment.setQualifiers("+land");
        // recreate rebuilds the activity as a rotation would.
        turned.recreate();
        AppBoot.settle();
        // Exactly two name views after rebuilding means the plays were not appended again to the
        // ones already listed.
        assertEquals(2, AppBoot.views(turned.get().findViewById(ViewIds.gridView), v -> v.getId() == ViewIds.cate_name).size());
        // and restored after its process ended, a play opens with the show's id
        Bundle saved = new Bundle();
        // The rotated instance's state is saved as the system would save it before ending the
        // process.
        turned.saveInstanceState(saved);
        // A new instance is built from the saved bundle, as after the process was restarted.
        GridView again = Robolectric.buildActivity(CLEquipmentActivity.class, equipment.getIntent()).setup(saved).get().findViewById(ViewIds.gridView);
        AppBoot.settle();
        // Only direct children of the grid that hold a play name are taken, so header and footer
        // rows are left out.
        View play = AppBoot.views(again, v -> v.getParent() == again && v.findViewById(ViewIds.cate_name) != null).get(0);
        // The click goes through the grid at the child's adapter position, as a real tap on that
        // play would.
        again.performItemClick(play, again.getPositionForView(play), 0);
        // The recreation details screen gets the same productId that the equipment screen was
        // opened with, even after the restore.
        assertEquals(equipment.getIntent().getStringExtra("productId"), AppBoot.started(ChimelongRecreationDetailsActivity.class).getStringExtra("productId"));
    }

    @Test
    public void circusListLeadsToAShowTimesTicket() {
        homeOpens("circus-page");
        CLCircusParadiseListActivity list = AppBoot.next(CLCircusParadiseListActivity.class);
        AppBoot.settle();
        // the circus list holds the shows only
        RecyclerView shows = list.findViewById(ViewIds.perform_recycler_view);
        // The circus list holds one show and no parks.
        assertEquals(1, shows.getAdapter().getItemCount());
        shows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CLCircusParadiseDetailActivity show = AppBoot.next(CLCircusParadiseDetailActivity.class);
        AppBoot.settle();
        // the first show time is chosen, and the seats on sale for it are listed
        RecyclerView times = show.findViewById(ViewIds.rv_show_time);
        // The show's home lists its show times, with the first already chosen.
        assertTrue(times.getAdapter().getItemCount() > 0);
        RecyclerView tickets = show.findViewById(ViewIds.productRecylerView);
        View seat = tickets.findViewHolderForAdapterPosition(0).itemView;
        seat.findViewById(ViewIds.imgPlus).performClick();
        AppBoot.settle();
        // One seat for that time costs 380.
        assertEquals("380", ((TextView) show.findViewById(ViewIds.tvTotalPrice)).getText().toString());
        show.findViewById(ViewIds.btnBuyNow).performClick();
        ChimelongOrderConfirmationActivity order = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        // The order screen is built here, so its extras are read from its own intent.
        CartProductParam line = (CartProductParam) ((List<?>) order.getIntent().getSerializableExtra("productList")).get(0);
        assertEquals("P3001", line.getProductCode());
        // The line carries the chosen show time's code as well as the product code.
        assertEquals("ST1930", line.getShowTimeCode());
        // the seat's subtotal, its day, and the signed-in member as the contact
        AppBoot.settle();
        assertEquals("小计：¥380", ((TextView) order.findViewById(ViewIds.item_price)).getText().toString());
        // The date label is built from the line's own in-date.
        assertEquals("游玩日期：" + line.getInDate(), ((TextView) order.findViewById(ViewIds.product_date)).getText().toString());
        // The contact phone is the signed-in member's number with its country code in brackets.
        assertEquals("(86)13800000009", ((TextView) order.findViewById(ViewIds.phone_no)).getText().toString());
    }

    @Test
    public void parkCalendarDayReloadsTheTickets() throws Exception {
        CLCircusParadiseDetailActivity park = firstParkHome();
        // The more-dates row on the park's home opens the calendar.
        park.findViewById(ViewIds.rly_more_date).performClick();
        Intent asked = AppBoot.started(ChimelongNewCalendarActivity.class);
        // The calendar is only recorded as started, so it is built by hand from the same intent.
        ChimelongNewCalendarActivity calendar = Robolectric.buildActivity(ChimelongNewCalendarActivity.class, asked).setup().get();
        AppBoot.settle();
        // the user taps the day three days on
        String day = DateUtils.plusDays(DateUtils.getTodayDate(), 3);
        // One tap on a day cell chooses that day as the start date.
        AppBoot.dayCell(calendar.findViewById(ViewIds.calendar_view), day).performClick();
        // it shows the choice for a second, then closes with it
        AppBoot.await(calendar::isFinishing);
        Intent picked = shadowOf(calendar).getResultIntent();
        // The picked day comes back in the selectStartDate extra.
        assertEquals(day, picked.getStringExtra("selectStartDate"));
        // The number of ticket requests so far is taken before the result is delivered, so that
        // exactly one new request can be checked.
        int asks = ticketAsks();
        shadowOf(park).receiveResult(asked, Activity.RESULT_OK, picked);
        AppBoot.settle();
        // the park asks its tickets for that day and lists them
        assertEquals(asks + 1, ticketAsks());
        // The reloaded list is not empty.
        assertTrue(((RecyclerView) park.findViewById(ViewIds.productRecylerView)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void parkFromAHomeLinkPricesItsTicketOnAnotherDay() throws Exception {
        // the park opened from home's banner link, which names no park type
        homeOpens("SC001");
        // The banner link opens the park's home directly, with no list in between.
        CLCircusParadiseDetailActivity park = AppBoot.next(CLCircusParadiseDetailActivity.class);
        AppBoot.settle();
        RecyclerView tickets = park.findViewById(ViewIds.productRecylerView);
        tickets.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.imgPlus).performClick();
        AppBoot.settle();
        // One ticket gives a total of 300, the same as from the list.
        assertEquals("300", ((TextView) park.findViewById(ViewIds.tvTotalPrice)).getText().toString());
        // the day three days on, from the calendar: the ticket chosen stays chosen and priced
        park.findViewById(ViewIds.rly_more_date).performClick();
        Intent asked = AppBoot.started(ChimelongNewCalendarActivity.class);
        ChimelongNewCalendarActivity calendar = Robolectric.buildActivity(ChimelongNewCalendarActivity.class, asked).setup().get();
        AppBoot.settle();
        AppBoot.dayCell(calendar.findViewById(ViewIds.calendar_view), DateUtils.plusDays(DateUtils.getTodayDate(), 3)).performClick();
        AppBoot.await(calendar::isFinishing);
        shadowOf(park).receiveResult(asked, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        AppBoot.settle();
        // After the new day is set, the total is still 300, so the chosen ticket and its quantity
        // were kept across the reload.
        assertEquals("300", ((TextView) park.findViewById(ViewIds.tvTotalPrice)).getText().toString());
    }

    private static int ticketAsks() {
        // The count is the number of recorded requests whose text is exactly this method and path,
        // so it relies on the format in which AppBoot.server() records requests.
        return Collections.frequency(AppBoot.server().requests(), "POST /v1/storefront/product/scenic/ticketProducts");
    }
}
