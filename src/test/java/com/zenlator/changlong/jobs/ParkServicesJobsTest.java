/*
 * Robolectric tests that drive the app's park-service screens from end to end, starting from the
 * discovery tab's service image or from a park's own home, then tapping through lists, dialogs,
 * tabs and maps and checking what each screen shows. Each test follows the same order: open an
 * entry, wait with AppBoot.await for the data to arrive and the main looper to go idle, lay out
 * the list or map at a 1080×1920 phone size so that rows and on-screen markers exist, and only
 * then tap or assert. Screens that hand back a result, such as the note editor and the marker
 * filter, have that result passed on by hand through the Robolectric shadows. The helpers share no
 * state, and each one takes the screens it needs from AppBoot.
 */
package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.activity.CLDigitalMapActivity;
import com.zenlator.changlong.activity.CLDigitalMapDetailActivity;
import com.zenlator.changlong.activity.CLItineraryAssistantActivity;
import com.zenlator.changlong.activity.CLItineraryRecommendActivity;
import com.zenlator.changlong.activity.CLShowTimeDetailActivity;
import com.zenlator.changlong.activity.CLShowTimeQueryActivity;
import com.zenlator.changlong.activity.CLTrafficGuideActivity;
import com.zenlator.changlong.activity.CLWaitingTimeDetailActivity;
import com.zenlator.changlong.activity.CLWaitingTimeQueryActivity;
import com.zenlator.changlong.activity.ChimelongAnimalPhotoDetailActivity;
import com.zenlator.changlong.activity.ChimelongCarPositionActivity;
import com.zenlator.changlong.activity.ChimelongEditNoteActivity;
import com.zenlator.changlong.activity.ChimelongFeedbackActivity;
import com.zenlator.changlong.activity.ChimelongFilterMarkerActivity;
import com.zenlator.changlong.activity.ChimelongHotelDescriptionActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongIntelligentMapFragmentActivity;
import com.zenlator.changlong.activity.ChimelongIntelligentMapMarkerDetailActivity;
import com.zenlator.changlong.activity.ChimelongMapAnimalListActivity;
import com.zenlator.changlong.activity.ChimelongMapCollectionFragmentActivity;
import com.zenlator.changlong.activity.ChimelongMapMessageListActivity;
import com.zenlator.changlong.activity.ChimelongMapPlayRouteListActivity;
import com.zenlator.changlong.activity.ChimelongMapPlayRouteListDetailsActivity;
import com.zenlator.changlong.activity.ChimelongMapPlayRouteSelectActivity;
import com.zenlator.changlong.activity.ChimelongOnePositionActivity;
import com.zenlator.changlong.activity.ChimelongParkOperationTimeActivity;
import com.zenlator.changlong.activity.ChimelongParkListActivity;
import com.zenlator.changlong.activity.ChimelongPositionSelectListActivity;
import com.zenlator.changlong.activity.CLScannerResultActivity;
import com.zenlator.changlong.activity.CLScenicCompanyHomeActivity;
import com.zenlator.changlong.activity.ChimelongNewLocationActivity;
import com.zenlator.changlong.activity.ChimelongScannerActivity;
import com.zenlator.changlong.activity.ChimelongShowRemindListActivity;
import com.zenlator.changlong.activity.ChimelongTrafficGuideActivity;
import com.zenlator.changlong.activity.ChimelongVrPlayerActivity;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.entity.ChimelongMessageEntity;
import com.zenlator.changlong.entity.StrategyEntity;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import app.res.ViewIds;
import dialog.ui.IdRes;

/** Show times, waiting times, the digital map, the traffic guide and the itinerary assistant, from the discovery tab; the older traffic guide, a park's location and the smart map, from a park's own home. */
@RunWith(RobolectricTestRunner.class)
public class ParkServicesJobsTest {

    /** The discovery tab's service image: one hot area each for the five entries, left to right. */
    private static <T extends Activity> T openFromDiscovery(int entry, Class<T> screen) {
        // The app is booted to its home screen first, because the service image sits under that
        // screen's discovery tab.
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        // The tab must be switched before waiting, because the header holding the hot-area image
        // is built for this tab.
        home.findViewById(ViewIds.tab_raiders_layout).performClick();
        // the tab's pull-to-refresh loads it; the header is back once the looper has nothing left to run
        AppBoot.await(() -> hotArea(home) != null && hotArea(home).getWidth() > 0
                && !((PtrFrameLayout) home.findViewById(ViewIds.refresh_layout)).isRefreshing()
                && shadowOf(Looper.getMainLooper()).isIdle());
        // The await above has already proved this is non-null and laid out, so the taps below get
        // real coordinates.
        View image = hotArea(home);
        // The image's width is split into five equal slots, and the tap lands in the middle of
        // slot entry. For example, with a width of 1000 and entry 2, x = 1000 × 2.5 / 5 = 500, the
        // centre of the third fifth, and y is half the height. Only an ACTION_UP at time 0 is
        // sent, so the view has to choose the entry from that one event's position.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                image.getWidth() * (entry + 0.5f) / 5, image.getHeight() / 2f, 0));
        // The screen that the tap started is returned, cast to the class the caller expects.
        return AppBoot.next(screen);
    }

    /**
     * This returns null while the navigation layout is missing, so the await in openFromDiscovery
     * keeps polling rather than throwing.
     */
    private static View hotArea(Activity home) {
        // navigation_layout is looked up on the whole activity, since the header may be rebuilt
        // when the tab refreshes.
        View nav = home.findViewById(ViewIds.navigation_layout);
        return nav == null ? null : hotAreaView(nav);
    }

    private static View hotAreaView(View v) {
        // The hot-area view is recognised by its tag being a List rather than by an id, and the
        // first such descendant found is taken.
        List<View> found = AppBoot.views(v, view -> view.getTag() instanceof List);
        // An empty search gives null, not an exception, which the await in openFromDiscovery reads
        // as "not ready yet".
        return found.isEmpty() ? null : found.get(0);
    }

    /** Waits for the screen's list to fill and lays it out, so that its rows can be tapped. */
    private static RecyclerView filledList(Activity screen, int id) {
        // The id is the caller's, so the same helper serves every screen's RecyclerView, for
        // example recycler_view, rv_destination or rv_hotel_style.
        RecyclerView list = screen.findViewById(id);
        // The list must have an adapter holding at least one item and the main looper must be
        // idle, so that no pending post can still replace the data after this returns.
        AppBoot.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        // Under Robolectric a RecyclerView gets no real size on its own. Measuring at exactly
        // 1080×1920 and then laying out makes it bind view holders for the rows that fit, and rows
        // past the 1920 px height get no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Calling this again after the data changes, as several tests do, relays out the list so
        // the holders show the new rows.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so a
        // position outside what filledList laid out fails here with a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Picks the second park in the show-time list (row 1) and checks that its detail page loads
     * HTML naming the water park's show times.
     */
    @Test
    public void showTimesListParksAndShowTheChosenParksTimetable() {
        CLShowTimeQueryActivity query = openFromDiscovery(0, CLShowTimeQueryActivity.class);
        tapRow(filledList(query, ViewIds.recycler_view), 1);
        CLShowTimeDetailActivity detail = AppBoot.next(CLShowTimeDetailActivity.class);
        // The timetable is checked on the WebView's recorded load call, since the shadow WebView
        // renders nothing.
        WebView page = detail.findViewById(ViewIds.webDetail);
        // The page is set through loadDataWithBaseURL, so the test waits until the shadow has
        // recorded one such call.
        AppBoot.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("水上乐园表演时间"));
    }

    /**
     * Opens the waiting-time list (entry 1), picks row 1, and checks the first ride's name and its
     * wait.
     */
    @Test
    public void waitingTimesListOpenParksAndTheirRidesWaits() {
        CLWaitingTimeQueryActivity query = openFromDiscovery(1, CLWaitingTimeQueryActivity.class);
        tapRow(filledList(query, ViewIds.recycler_view), 1);
        CLWaitingTimeDetailActivity detail = AppBoot.next(CLWaitingTimeDetailActivity.class);
        // The detail screen's list is filled and laid out in the same way, so its first row's
        // holder exists.
        RecyclerView rides = filledList(detail, ViewIds.recycler_view);
        View first = rides.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("激流勇进", ((TextView) first.findViewById(ViewIds.name)).getText().toString());
        // The number and its unit are in separate TextViews and are joined here, for example "25"
        // + "分钟" gives "25分钟".
        assertEquals("25分钟", ((TextView) first.findViewById(ViewIds.waiting_time)).getText().toString()
                + ((TextView) first.findViewById(ViewIds.unit)).getText());
    }

    /**
     * Opens the digital-map list (entry 2), switches to the third region tab, and checks that its
     * single park opens a map page whose URL ends in map/ZH56.
     */
    @Test
    public void digitalMapOpensTheChosenParksGuideMap() {
        CLDigitalMapActivity maps = openFromDiscovery(2, CLDigitalMapActivity.class);
        // The first fill is awaited before switching tabs, so the tab click does not race the
        // list's first load.
        filledList(maps, ViewIds.recycler_view);
        // the 珠海 tab lists that region's parks only; its park opens its own map
        ((TabLayout) maps.findViewById(ViewIds.tab_layout)).getTabAt(2).view.performClick();
        // filledList runs again to wait for the region's list and lay it out anew, because the old
        // holders belong to the unfiltered list.
        RecyclerView parks = filledList(maps, ViewIds.recycler_view);
        assertEquals(1, parks.getAdapter().getItemCount());
        tapRow(parks, 0);
        CLDigitalMapDetailActivity detail = AppBoot.next(CLDigitalMapDetailActivity.class);
        assertEquals("海岛乐园", ((TextView) detail.findViewById(ViewIds.head_text)).getText().toString());
        WebView page = detail.findViewById(ViewIds.webview);
        // Here the page is loaded by URL rather than by data, so getLastLoadedUrl is the value to
        // watch.
        AppBoot.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("map/ZH56"));
    }

    /**
     * Opens the traffic guide (entry 3) and checks that a way's description is hidden until its
     * row is tapped.
     */
    @Test
    public void trafficGuideListsTheWaysThereAndOpensOneOnTap() {
        CLTrafficGuideActivity guide = openFromDiscovery(3, CLTrafficGuideActivity.class);
        RecyclerView ways = filledList(guide, ViewIds.recycler_view);
        // Before the tap, row 0's description view is GONE.
        assertEquals(View.GONE, ways.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tv_content).getVisibility());
        tapRow(ways, 0);
        // The list is filled and laid out again, so row 0's holder reflects the expanded state
        // after the tap.
        View opened = filledList(guide, ViewIds.recycler_view).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, opened.findViewById(ViewIds.tv_content).getVisibility());
        // the way's description reads as text, its markup gone
        assertEquals("乘坐地铁至园区站，从E出口步行约5分钟。", ((TextView) opened.findViewById(ViewIds.tv_content)).getText().toString().trim());
    }

    /**
     * Opens the itinerary assistant (entry 4): asking with no destination only shows a toast, and
     * after a destination, hotel style and arrival time are picked the recommend screen lists a
     * hotel.
     */
    @Test
    public void itineraryAssistantAsksForADestinationThenRecommendsATrip() {
        CLItineraryAssistantActivity assistant = openFromDiscovery(4, CLItineraryAssistantActivity.class);
        RecyclerView destinations = filledList(assistant, ViewIds.rv_destination);
        // The show button is pressed before any destination is picked, to reach the guard that
        // shows "请选择目的地".
        assistant.findViewById(ViewIds.tv_show_btn).performClick();
        assertEquals("请选择目的地", AppBoot.toast());

        tapRow(destinations, 0);
        // settle lets the destination's hotel-style request finish. Tapping a hotel style before
        // that would be undone when the styles arrive and reset the choice.
        AppBoot.settle(); // the destination's hotel styles arrive, resetting the choice
        tapRow(filledList(assistant, ViewIds.rv_hotel_style), 0);
        // The arrival-time list is filled only after layer_date is tapped, so filledList on
        // rv_arrival_time comes after this click.
        assistant.findViewById(ViewIds.layer_date).performClick();
        tapRow(filledList(assistant, ViewIds.rv_arrival_time), 0);
        assistant.findViewById(ViewIds.tv_show_btn).performClick();
        CLItineraryRecommendActivity recommend = AppBoot.next(CLItineraryRecommendActivity.class);
        View hotel = filledList(recommend, ViewIds.recycler_view).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("湖畔酒店", ((TextView) hotel.findViewById(ViewIds.tv_company)).getText().toString());
        // isShown is false when the view or any of its ancestors is not visible, so this checks
        // that the empty/loading layer is gone once the hotels are in.
        assertFalse(recommend.findViewById(ViewIds.loading_empty_layout).isShown());
    }

    /** The park's own home (AppBoot.parkHome), one of the images under its name tapped: the smart map's, or the park's location. */
    private static <T extends Activity> T openFromParkHome(int image, Class<T> screen) {
        // parkHome is given null here, and the image on the screen it returns is tapped. The tests
        // that pass a name instead take the following screen with AppBoot.next.
        AppBoot.parkHome(null).findViewById(image).performClick();
        return AppBoot.next(screen);
    }

    /**
     * Opens the older traffic guide from the park home by its name and checks that the two city
     * tabs swap both the ways listed and the tab marks.
     */
    @Test
    public void olderTrafficGuideListsEachCitysWaysThere() {
        AppBoot.parkHome("交通指南");
        ChimelongTrafficGuideActivity guide = AppBoot.next(ChimelongTrafficGuideActivity.class);
        ExpandableListView ways = guide.findViewById(ViewIds.expandableListView);
        // The expandable list starts on 珠海 with two groups, and the test waits for exactly that
        // count before reading group 0.
        AppBoot.await(() -> ways.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("城轨", ((StrategyEntity) ways.getExpandableListAdapter().getGroup(0)).getTitle());
        // its tabs read 广州 and 珠海, the city it opens on (珠海) marked in colour and its word the darker
        TextView guangzhou = guide.findViewById(ViewIds.textView2_guangzhou);
        TextView zhuhai = guide.findViewById(ViewIds.textView1_zhuhai);
        View guangzhouMark = guide.findViewById(ViewIds.view_guangzhou);
        View zhuhaiMark = guide.findViewById(ViewIds.view_zhuhai);
        assertEquals("广州", guangzhou.getText().toString());
        assertEquals("珠海", zhuhai.getText().toString());
        // The mark's background is cast to ColorDrawable, and its alpha above 0 shows that it is
        // painted and not transparent.
        assertTrue(zhuhaiMark.isShown() && ((ColorDrawable) zhuhaiMark.getBackground()).getAlpha() > 0);
        assertFalse(guangzhouMark.isShown());
        // The selected city's text is 0xFF333333 and the other city's is the lighter 0xFF999999.
        // The pair is checked again in reverse only through the marks after the switch.
        assertEquals(0xFF333333, zhuhai.getCurrentTextColor());
        assertEquals(0xFF999999, guangzhou.getCurrentTextColor());
        assertTrue(guangzhou.isShown());
        guangzhou.performClick();
        // Tapping 广州 reloads the list, which the test tells apart by its three groups and by 地铁 as
        // the first one.
        AppBoot.await(() -> ways.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("地铁", ((StrategyEntity) ways.getExpandableListAdapter().getGroup(0)).getTitle());
        // the mark moved to 广州
        assertTrue(guangzhouMark.isShown());
        assertFalse(zhuhaiMark.isShown());
    }

    /**
     * Opens the park's location screen, checks its single marker at latitude 23.0, and checks that
     * choosing the first map app builds an androidamap route intent to that spot.
     */
    @Test
    public void parkLocationMarksTheParkAndHandsItToAMapApp() {
        ChimelongNewLocationActivity location = openFromParkHome(ViewIds.image_year_card_bug, ChimelongNewLocationActivity.class);
        MapView map = location.findViewById(ViewIds.bmapView);
        // The MapView is laid out at phone size so that getMapScreenMarkers has a visible area to
        // count markers in.
        map.layout(0, 0, 1080, 1920);
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(23.0, markers.get(0).getPosition().latitude, 1e-9);
        location.findViewById(ViewIds.button1).performClick();
        // button1 opens a chooser dialog. The latest shown dialog is that chooser, and its first
        // app option is found by the tag Integer 0, since findViewWithTag compares with equals.
        Dialog apps = ShadowDialog.getLatestDialog();
        ((ViewGroup) apps.findViewById(android.R.id.content)).getChildAt(0).findViewWithTag(0).performClick();
        // The chosen app is reached through an Intent that the shadow records instead of starting
        // it.
        Intent route = shadowOf(location).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The route's destination, dlat=23.0 and dlon=113.3, matches the marker checked above,
        // with sourceApplication naming the app.
        assertTrue(route.getDataString().startsWith("androidamap://route?sourceApplication=chimelong&dlat=23.0&dlon=113.3"));
    }

    /** Nothing in the app starts the scanner (no caller is implied); the stand-in camera scans nothing, so the code is handed to its listener. */
    @Test
    public void scannedTextOpensTheScanResultPage() {
        // The app is booted to home first, so the scanner starts inside a running app.
        AppBoot.startToHome();
        // setup drives the activity through create, start and resume, so its views exist before
        // the result is handed in.
        ChimelongScannerActivity scanner = Robolectric.buildActivity(ChimelongScannerActivity.class).setup().get();
        // The Result carries only text and a QR_CODE format, with null raw bytes and null result
        // points, and ResultParser turns it into the parsed form that onScannerCompletion takes.
        Result scan = new Result("TICKET-2026", null, null, BarcodeFormat.QR_CODE);
        scanner.onScannerCompletion(scan, ResultParser.parseResult(scan), null);
        CLScannerResultActivity result = AppBoot.next(CLScannerResultActivity.class);
        // The result page shows the scanned text exactly as it was scanned.
        assertEquals("TICKET-2026", ((TextView) result.findViewById(ViewIds.result_text)).getText().toString());
    }

    /** The park that the park home's smart-map image opens, in the colour that its link gives; its name on top switches the map to another open park. */
    @Test
    public void smartMapOpensTheLinkedParkInItsColoursAndSwitchesToAnotherPark() {
        ChimelongIntelligentMapFragmentActivity map = linkedParkMap();
        // The top bar's background is read as a ColorDrawable, so its exact ARGB value 0xFF336699
        // can be compared.
        assertEquals(0xFF336699, ((ColorDrawable) map.findViewById(ViewIds.ll_top_layout).getBackground()).getColor());
        TextView title = map.findViewById(ViewIds.title_text);
        assertEquals("森林动物乐园", title.getText().toString());
        // Tapping the park name in the title opens the list of parks to switch to.
        title.performClick();

        ChimelongPositionSelectListActivity select = AppBoot.next(ChimelongPositionSelectListActivity.class);
        assertEquals("森林动物乐园", ((TextView) select.findViewById(ViewIds.current_position_name)).getText().toString());
        ListView others = select.findViewById(ViewIds.position_list);
        // Two other parks are listed. The first is not yet available and only shows a toast, and
        // the second opens.
        AppBoot.await(() -> others.getAdapter().getCount() == 2);
        // performItemClick is given a null view, so the list's click handling here relies on the
        // position and id alone.
        others.performItemClick(null, 0, 0);
        assertEquals("开发进行中，敬请期待...", AppBoot.toast());
        others.performItemClick(null, 1, 1);

        ChimelongIntelligentMapFragmentActivity other = AppBoot.next(ChimelongIntelligentMapFragmentActivity.class);
        ListView places = other.findViewById(ViewIds.marker_list);
        // More than one row in the marker list means the new park's places have arrived.
        AppBoot.await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 1);
        assertEquals("海洋公园", ((TextView) other.findViewById(ViewIds.title_text)).getText().toString());
        // The second park's top bar has its own colour, 0xFF8B3A62, which proves the colour
        // changes with the park.
        assertEquals(0xFF8B3A62, ((ColorDrawable) other.findViewById(ViewIds.ll_top_layout).getBackground()).getColor());
        // shownMarkers lays the map out first, so the first marker on screen can be read by its
        // title.
        assertEquals("海豚剧场", shownMarkers(other.findViewById(ViewIds.map)).get(0).getTitle());
        // its 我的 tab's messages are its own
        myTab(other);
        other.findViewById(ViewIds.msg_image).performClick();
        ListView messages = AppBoot.next(ChimelongMapMessageListActivity.class).findViewById(ViewIds.list_view_msg);
        // The second park's message list has one message, and its title belongs to that park.
        AppBoot.await(() -> messages.getAdapter().getCount() == 1);
        assertEquals("海豚表演加场", ((ChimelongMessageEntity) messages.getAdapter().getItem(0)).getTitle());
    }

    /** The map's 我的 tab, tapped and waited for (its rows are inflated when it is first shown). */
    private static void myTab(ChimelongIntelligentMapFragmentActivity park) {
        // tab_raiders_layout is the id of the 我的 tab inside the map activity.
        park.findViewById(ViewIds.tab_raiders_layout).performClick();
        // The await is on msg_image because that view appears only after the tab's rows are
        // inflated.
        AppBoot.await(() -> park.findViewById(ViewIds.msg_image) != null);
    }

    /** The markers that the map puts on the part of it that a phone screen shows. */
    private static List<Marker> shownMarkers(MapView map) {
        // The map must be laid out at phone size before the markers are read, because
        // getMapScreenMarkers counts only those inside the visible area.
        map.layout(0, 0, 1080, 1920);
        return map.getMap().getMapScreenMarkers();
    }

    /**
     * Goes in through the park list, checks a park's two markers, opens the second place's detail
     * page, and then its location screen.
     */
    @Test
    public void smartMapShowsTheChosenParksPlacesAndOnePlacesDetailAndLocation() {
        AppBoot.parkHome("智慧游园");
        ChimelongParkListActivity parks = AppBoot.next(ChimelongParkListActivity.class);
        ListView list = parks.findViewById(ViewIds.list_view);
        // The list has three parks. Row 1 is not available yet and only shows a toast, while row 0
        // opens that park's map.
        AppBoot.await(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        assertEquals("开发进行中，敬请期待...", AppBoot.toast());
        list.performItemClick(null, 0, 0);

        ChimelongIntelligentMapFragmentActivity park = AppBoot.next(ChimelongIntelligentMapFragmentActivity.class);
        ListView places = park.findViewById(ViewIds.marker_list);
        AppBoot.await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 1);
        List<Marker> markers = shownMarkers(park.findViewById(ViewIds.map));
        // There are two markers on screen, and the first is 森林过山车.
        assertEquals(2, markers.size());
        assertEquals("森林过山车", markers.get(0).getTitle());
        // Pending posts are run before the tap, so the marker list is final when row 1 is clicked.
        AppBoot.settle();
        places.performItemClick(null, 1, 1);

        // the place tapped (by its id), its wait and its location
        ChimelongIntelligentMapMarkerDetailActivity detail = AppBoot.next(ChimelongIntelligentMapMarkerDetailActivity.class);
        TextView name = detail.findViewById(ViewIds.name);
        // The detail fills in after its request, so the test waits until the name reads 小火车.
        AppBoot.await(() -> "小火车".equals(name.getText().toString()));
        // time_text shows only the number of minutes, 10, for this place.
        assertEquals("10", ((TextView) detail.findViewById(ViewIds.time_text)).getText().toString());
        detail.findViewById(ViewIds.map_localtion_layout).performClick();

        // the stand-in map has no fix of the user, so the place alone is marked
        ChimelongOnePositionActivity location = AppBoot.next(ChimelongOnePositionActivity.class);
        assertEquals("地理位置", ((TextView) location.findViewById(ViewIds.head_text)).getText().toString());
        MapView map = location.findViewById(ViewIds.map);
        // The location screen waits for exactly one marker, which is the place's own.
        AppBoot.await(() -> shownMarkers(map).size() == 1);
        // The marker's longitude, 113.325, is the place's, checked to within 1e-9.
        assertEquals(113.325, shownMarkers(map).get(0).getPosition().longitude, 1e-9);
    }

    /** The smart map of the park that the park home's image names, once its places are in. */
    private static ChimelongIntelligentMapFragmentActivity linkedParkMap() {
        // image_wisdom_garden on the park home opens the smart map of the park that its link
        // names.
        ChimelongIntelligentMapFragmentActivity park = openFromParkHome(ViewIds.image_wisdom_garden, ChimelongIntelligentMapFragmentActivity.class);
        ListView places = park.findViewById(ViewIds.marker_list);
        // More than one row in the marker list means the park's places are in.
        AppBoot.await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 1);
        // Pending posts are run before the map is returned, so the callers' first taps act on a
        // settled screen.
        AppBoot.settle();
        return park;
    }

    @Test
    public void smartMapAnimalPlaceListsItsAnimalsAndOpensOne() {
        // Opens an animal place from the linked park's list and checks its VR entry on mobile data
        // and then on Wi-Fi, its animal list, and one animal's page.
        ChimelongIntelligentMapFragmentActivity park = linkedParkMap();
        ((ViewGroup) park.findViewById(ViewIds.ll_root)).getChildAt(1).performClick();
        // the list icon shows the places on the panel's own opaque white (the order detail seen on the way does not fade it)
        park.findViewById(ViewIds.map_list_switch).performClick();
        View panel = park.findViewById(ViewIds.fl_content_list);
        // The list panel must be shown and fully opaque, alpha 255, after map_list_switch is
        // tapped.
        assertTrue(panel.isShown());
        assertEquals(255, panel.getBackground().getAlpha());
        ListView places = park.findViewById(ViewIds.marker_list);
        places.performItemClick(null, 0, 0);
        ChimelongIntelligentMapMarkerDetailActivity detail = AppBoot.next(ChimelongIntelligentMapMarkerDetailActivity.class);
        // The animal section loads after the place itself, so the test waits for its "more" link
        // before going on.
        AppBoot.await(() -> detail.findViewById(ViewIds.animal_display_more_text) != null);
        // its VR video: on mobile data once 继续 is tapped, on Wi-Fi at once (the entry enabled again), its address handed to the player
        View vr = detail.findViewById(ViewIds.detail_view_layout).findViewById(ViewIds.vr_layout);
        vr.performClick();
        // On mobile data, tapping VR first shows a prompt whose button1 reads 继续.
        TextView go = ShadowDialog.getLatestDialog().findViewById(IdRes.button1);
        assertEquals("继续", go.getText().toString());
        go.performClick();
        AppBoot.settle();
        // AppBoot.started hands back the Intent for the player, and its url extra ends with the
        // place's VR video file.
        assertTrue(AppBoot.started(ChimelongVrPlayerActivity.class).getStringExtra("url").endsWith("video/vr_VR004.mp4"));
        ConnectivityManager network = detail.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network is switched to Wi-Fi by giving it Wi-Fi transport capabilities, so
        // the next VR tap should skip the prompt.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        vr.performClick();
        // The wait is on vr becoming enabled again, which the test takes as the sign that the
        // Wi-Fi path has finished.
        AppBoot.await(vr::isEnabled);
        // A second player start is expected, this time with no prompt answered.
        AppBoot.started(ChimelongVrPlayerActivity.class);
        detail.findViewById(ViewIds.animal_display_more_text).performClick();
        ChimelongMapAnimalListActivity animals = AppBoot.next(ChimelongMapAnimalListActivity.class);
        TextView count = animals.findViewById(ViewIds.animal_count_text);
        // The animal list's header shows the count as 全部动物 (2), and the test waits for that text.
        AppBoot.await(() -> "全部动物 (2)".equals(count.getText().toString()));
        ListView list = animals.findViewById(ViewIds.animal_list);
        // Row 1, the second animal, opens its photo page, and the page's name is awaited as 小熊猫.
        list.performItemClick(null, 1, 1);
        ChimelongAnimalPhotoDetailActivity animal = AppBoot.next(ChimelongAnimalPhotoDetailActivity.class);
        TextView name = animal.findViewById(ViewIds.animal_name);
        AppBoot.await(() -> "小熊猫".equals(name.getText().toString()));
    }

    @Test
    public void smartMapMoreTabOpensTheParksOperatingTimes() {
        // Opens the linked park's More tab and checks that its first row leads to the operating
        // times.
        ChimelongIntelligentMapFragmentActivity park = linkedParkMap();
        park.findViewById(ViewIds.tab_more_layout).performClick();
        // more_list is both inflated and given an adapter only after the tab is shown, so both are
        // awaited.
        AppBoot.await(() -> park.findViewById(ViewIds.more_list) != null
                && ((ListView) park.findViewById(ViewIds.more_list)).getAdapter() != null);
        ListView more = park.findViewById(ViewIds.more_list);
        // The More tab lists exactly two rows.
        assertEquals(2, more.getAdapter().getCount());
        more.performItemClick(null, 0, 0);
        ChimelongParkOperationTimeActivity times = AppBoot.next(ChimelongParkOperationTimeActivity.class);
        WebView page = times.findViewById(ViewIds.web_view);
        // The operating times are loaded as HTML data, so the recorded loadDataWithBaseURL call is
        // awaited and then searched.
        AppBoot.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("开放时间 09:30-18:00"));
    }

    /**
     * Checks that search with no word only shows a toast, and that searching 火车 leaves one marker
     * on the map.
     */
    @Test
    public void smartMapSearchAsksForAWordThenMarksThePlacesFound() {
        ChimelongIntelligentMapFragmentActivity park = linkedParkMap();
        park.findViewById(ViewIds.search_layout).performClick();
        EditText words = park.findViewById(ViewIds.keywords_text);
        // Only an ACTION_DOWN for Enter is sent. The empty field makes that key event show
        // "请输入关键字".
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入关键字", AppBoot.toast());

        words.setText("火车");
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView found = park.findViewById(ViewIds.marker_list);
        // The list then has two rows while the map shows one marker, 小火车, so the row count and the
        // marker count are checked separately.
        AppBoot.await(() -> found.getAdapter().getCount() == 2);
        List<Marker> markers = shownMarkers(park.findViewById(ViewIds.map));
        assertEquals(1, markers.size());
        assertEquals("小火车", markers.get(0).getTitle());
    }

    /**
     * Collects a place, checks the 我的 tab's five rows and the screens they open, then finds the
     * place in the collection list and on its map.
     */
    @Test
    public void smartMapPlaceCollectedShowsInTheMyTabsCollection() {
        ChimelongIntelligentMapFragmentActivity park = linkedParkMap();
        ((ListView) park.findViewById(ViewIds.marker_list)).performItemClick(null, 0, 0);
        ChimelongIntelligentMapMarkerDetailActivity detail = AppBoot.next(ChimelongIntelligentMapMarkerDetailActivity.class);
        TextView name = detail.findViewById(ViewIds.name);
        AppBoot.await(() -> "森林过山车".equals(name.getText().toString()));
        // Tapping the collection icon confirms with the toast 已收藏.
        detail.findViewById(ViewIds.image_collection).performClick();
        assertEquals("已收藏", AppBoot.toast());

        myTab(park);
        // the tab's rows, each with its word, open their screens
        int[] rows = {ViewIds.map_route_layout, ViewIds.map_remind_layout, ViewIds.map_car_position_layout, ViewIds.map_feedback_layout, ViewIds.map_colleaction_layout};
        String[] words = {"游玩路线", "演出提醒", "停车定位", "意见反馈", "收藏"};
        // The element type is Class<?>, so asSubclass below is needed to hand each entry to
        // AppBoot.started as an Activity class.
        Class<?>[] screens = {ChimelongMapPlayRouteListActivity.class, ChimelongShowRemindListActivity.class, ChimelongCarPositionActivity.class, ChimelongFeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = park.findViewById(rows[i]);
            // Each row's first child is its label TextView.
            assertEquals(words[i], ((TextView) row.getChildAt(0)).getText().toString());
            row.performClick();
            // For the first four rows, started asserts the screen opened. The fifth opens the
            // collection, which is checked after the loop.
            if (i < screens.length) AppBoot.started(screens[i].asSubclass(Activity.class));
        }
        ChimelongMapCollectionFragmentActivity collection = AppBoot.next(ChimelongMapCollectionFragmentActivity.class);
        assertEquals("收藏", ((TextView) collection.findViewById(ViewIds.head_text)).getText().toString());
        ExpandableListView places = collection.findViewById(ViewIds.expandableListView);
        AppBoot.await(() -> places.getExpandableListAdapter() != null);
        // One group holds the single collected place, read as a marker entity at child 0,0.
        assertEquals(1, places.getExpandableListAdapter().getGroupCount());
        assertEquals("森林过山车", ((ChimelongMapMarkerEntity) places.getExpandableListAdapter().getChild(0, 0)).getName());
        // map mode: the map under the title bar opens on the park's middle at zoom 17, ~1 km from
        // the place, which a pan onto it (the stand-in map takes no gesture) shows marked
        collection.findViewById(ViewIds.right_image).performClick();
        // Map mode is ready once the collection's map exists and has a height, because markers are
        // only counted on a laid-out map.
        AppBoot.await(() -> collection.findViewById(ViewIds.map) != null && collection.findViewById(ViewIds.map).getHeight() > 0);
        MapView map = collection.findViewById(ViewIds.map);
        // moveCamera to (23.005, 113.305) pans onto the collected place, which brings its marker
        // into view.
        map.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(23.005, 113.305)));
        assertEquals(1, map.getMap().getMapScreenMarkers().size());
    }

    @Test
    public void smartMapMessagesOpenTheirPlace() {
        // Opens the linked park's message list from the 我的 tab, and checks that a text message
        // opens its own page and that a place message opens the place.
        ChimelongIntelligentMapFragmentActivity park = linkedParkMap();
        myTab(park);
        // The 我的 tab's head shows 消息 in its first child, and msg_image must have a drawable to be
        // tappable.
        assertEquals("消息", ((TextView) ((ViewGroup) park.findViewById(ViewIds.time_head)).getChildAt(0)).getText().toString());
        assertNotNull(((ImageView) park.findViewById(ViewIds.msg_image)).getDrawable());
        park.findViewById(ViewIds.msg_image).performClick();
        ChimelongMapMessageListActivity messages = AppBoot.next(ChimelongMapMessageListActivity.class);
        assertEquals("消息", ((TextView) messages.findViewById(ViewIds.head_text)).getText().toString());
        ListView list = messages.findViewById(ViewIds.list_view_msg);
        // Two messages are listed. Row 1 is a text message and row 0 points at a place.
        AppBoot.await(() -> list.getAdapter().getCount() == 2);
        // a text message under its title, and back
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ChimelongHotelDescriptionActivity text = AppBoot.next(ChimelongHotelDescriptionActivity.class);
        assertEquals("闭园提醒", ((TextView) text.findViewById(ViewIds.head_text)).getText().toString());
        text.findViewById(ViewIds.back).performClick();
        // back finishes the text page, which isFinishing confirms.
        assertTrue(text.isFinishing());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ChimelongIntelligentMapMarkerDetailActivity place = AppBoot.next(ChimelongIntelligentMapMarkerDetailActivity.class);
        TextView name = place.findViewById(ViewIds.name);
        AppBoot.await(() -> "熊猫馆".equals(name.getText().toString()));
    }

    /** The 我的 tab's parking spot: saved where the phone's fix puts it, with a note; the map (kept under the parking screen) then reads 返回停车位置, which shows the spot again; cleared. */
    @Test
    public void smartMapParkingSpotSavedWithANoteShownAgainAndCleared() {
        // the phone has its fix before the map has its park
        CLScenicCompanyHomeActivity home = AppBoot.parkHome(null);
        // A GPS fix at 23.0061, 113.3262 is fed to the LocationManager shadow before the map is
        // opened.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.0061);
        here.setLongitude(113.3262);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        home.findViewById(ViewIds.image_wisdom_garden).performClick();
        // The map is rebuilt through a controller with the Intent that the image started, so the
        // test can pause and resume it around the parking screen.
        ActivityController<ChimelongIntelligentMapFragmentActivity> map = Robolectric.buildActivity(ChimelongIntelligentMapFragmentActivity.class,
                AppBoot.started(ChimelongIntelligentMapFragmentActivity.class)).setup();
        ChimelongIntelligentMapFragmentActivity park = map.get();
        AppBoot.settle();
        myTab(park);
        TextView parking = park.findViewById(ViewIds.stop_car_text);
        assertEquals("停车定位", parking.getText().toString());
        park.findViewById(ViewIds.map_car_position_layout).performClick();
        // The map is paused here, like an activity covered by the parking screen, so its resume
        // later has to refresh the row's text.
        map.pause();
        ChimelongCarPositionActivity car = AppBoot.next(ChimelongCarPositionActivity.class);
        car.findViewById(ViewIds.btn_save).performClick();
        // After saving, the save button is hidden.
        assertFalse(car.findViewById(ViewIds.btn_save).isShown());
        car.findViewById(ViewIds.tv_note).performClick();
        ChimelongEditNoteActivity edit = AppBoot.next(ChimelongEditNoteActivity.class);
        assertEquals("编辑备注", ((TextView) edit.findViewById(ViewIds.head_text)).getText().toString());
        ((EditText) edit.findViewById(ViewIds.edit_text)).setText("B2层 C区 18号");
        edit.findViewById(ViewIds.btn_save).performClick();
        // The shadow does not pass a result between activities, so the note editor's result code
        // and Intent are given to the parking screen by hand, against the request it started.
        shadowOf(car).receiveResult(shadowOf(car).getNextStartedActivityForResult().intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        car.findViewById(ViewIds.back).performClick();
        // Resuming the map is what changes the row from 停车定位 to 返回停车位置.
        map.resume();
        assertEquals("返回停车位置", parking.getText().toString());

        park.findViewById(ViewIds.map_car_position_layout).performClick();
        ChimelongCarPositionActivity again = AppBoot.next(ChimelongCarPositionActivity.class);
        TextView note = again.findViewById(ViewIds.tv_note);
        assertEquals("B2层 C区 18号", note.getText().toString());
        // The saved spot's marker sits at the simulated fix's latitude, 23.0061.
        assertEquals(23.0061, shownMarkers(again.findViewById(ViewIds.map)).get(0).getPosition().latitude, 1e-9);
        // right_image clears the spot: the save button returns, the park-info panel hides and the
        // note shows the placeholder 添加备注.
        again.findViewById(ViewIds.right_image).performClick();
        assertTrue(again.findViewById(ViewIds.btn_save).isShown());
        assertFalse(again.findViewById(ViewIds.rl_park_info).isShown());
        assertEquals("添加备注", note.getText().toString());
        // a spot saved after clearing carries no note of the cleared one
        again.findViewById(ViewIds.btn_save).performClick();
        again.findViewById(ViewIds.back).performClick();
        park.findViewById(ViewIds.map_car_position_layout).performClick();
        // After clearing and saving again, the reopened screen's note is a single space, not the
        // old note.
        assertEquals(" ", ((TextView) AppBoot.next(ChimelongCarPositionActivity.class).findViewById(ViewIds.tv_note)).getText().toString());
    }

    /** A show time tapped and its prompt answered 是 (the add prompt's button1, the cancel prompt's button2), its mark then shown or gone. */
    private static void answerYes(ViewGroup times, int time, int yes, int mark) {
        // The time row's tap opens the prompt that the latest dialog then stands for.
        times.getChildAt(time).performClick();
        ShadowDialog.getLatestDialog().findViewById(yes).performClick();
        // The wait is on the row's show_time_icon reaching the expected visibility, VISIBLE after
        // adding and GONE after cancelling.
        AppBoot.await(() -> times.getChildAt(time).findViewById(ViewIds.show_time_icon).getVisibility() == mark);
    }

    @Test
    public void smartMapShowTimeRemindedListedCancelledAndDeleted() {
        // Opens the third park's first place, whose show-time rows are tapped to add, list, cancel
        // and delete reminders.
        AppBoot.parkHome("智慧游园");
        ListView parks = AppBoot.next(ChimelongParkListActivity.class).findViewById(ViewIds.list_view);
        AppBoot.await(() -> parks.getAdapter().getCount() == 3);
        parks.performItemClick(null, 2, 2);
        ChimelongIntelligentMapFragmentActivity park = AppBoot.next(ChimelongIntelligentMapFragmentActivity.class);
        ListView places = park.findViewById(ViewIds.marker_list);
        AppBoot.await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
        ViewGroup times = AppBoot.next(ChimelongIntelligentMapMarkerDetailActivity.class).findViewById(ViewIds.show_time_items_layout);
        // The place has three show times. Row 0 is past, while rows 1 and 2 are ahead.
        AppBoot.await(() -> times.getChildCount() == 3);
        // a time already past asks nothing; one ahead is reminded and listed
        Dialog before = ShadowDialog.getLatestDialog();
        times.getChildAt(0).performClick();
        // assertSame shows that tapping the past time opened no new dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        answerYes(times, 1, IdRes.button1, View.VISIBLE);
        // After the add, one more dialog's button1 is tapped before leaving the page.
        ShadowDialog.getLatestDialog().findViewById(IdRes.button1).performClick();
        myTab(park);
        park.findViewById(ViewIds.map_remind_layout).performClick();
        ListView listed = AppBoot.next(ChimelongShowRemindListActivity.class).findViewById(ViewIds.list_view_remind);
        assertEquals(1, listed.getAdapter().getCount());
        // The listed reminder's time equals row 1's show_time_text on the place page.
        assertEquals(((TextView) times.getChildAt(1).findViewById(ViewIds.show_time_text)).getText().toString(),
                ((TextView) listed.getAdapter().getView(0, null, listed).findViewById(ViewIds.show_time)).getText().toString());

        // cancelled on the place's page; another reminded, then deleted from the list (the one cancelled not in it)
        answerYes(times, 1, IdRes.button2, View.GONE);
        answerYes(times, 2, IdRes.button1, View.VISIBLE);
        park.findViewById(ViewIds.map_remind_layout).performClick();
        ChimelongShowRemindListActivity reminders = AppBoot.next(ChimelongShowRemindListActivity.class);
        ListView rows = reminders.findViewById(ViewIds.list_view_remind);
        // Only row 2's reminder is listed, so the cancelled one is gone.
        assertEquals(1, rows.getAdapter().getCount());
        reminders.findViewById(ViewIds.right_image).performClick();
        // In edit mode the delete button stays disabled until a row is picked.
        assertFalse(reminders.findViewById(ViewIds.btn_delete_remind).isEnabled());
        rows.performItemClick(null, 0, 0);
        reminders.findViewById(ViewIds.btn_delete_remind).performClick();
        AppBoot.await(() -> rows.getAdapter().getCount() == 0);
        // Once the list is empty, its empty layout is shown.
        assertTrue(reminders.findViewById(ViewIds.loading_empty_layout).isShown());
    }

    /** The map's filter opened, its words tapped in turn (a tap lands on the clickable view round the word), its result handed to the map. */
    private static void filter(ChimelongIntelligentMapFragmentActivity park, String... words) {
        ImageView icon = park.findViewById(ViewIds.map_marker_filter);
        // The filter icon must have a drawable before it is tapped.
        assertNotNull(icon.getDrawable());
        icon.performClick();
        ChimelongFilterMarkerActivity filter = AppBoot.next(ChimelongFilterMarkerActivity.class);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText appends matches whose text contains the word, so the wait ends once
        // any view mentioning 亲子 exists and the options are in.
        AppBoot.await(() -> {
            filter.getWindow().getDecorView().findViewsWithText(found, "亲子", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        for (String word : words) {
            // found is cleared before each word, so found.get(0) is always a match for the current
            // word.
            found.clear();
            filter.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
            View tapped = found.get(0);
            while (!tapped.isClickable()) tapped = (View) tapped.getParent();
            tapped.performClick();
        }
        ShadowActivity.IntentForResult asked = shadowOf(park).getNextStartedActivityForResult();
        // The filter's result is given to the map by hand, against the request the map started,
        // because the shadow does not pass it on.
        shadowOf(park).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    @Test
    public void smartMapFilterShowsOnlyThePlacesOfTheChosenOptionAndResetShowsAll() {
        ChimelongIntelligentMapFragmentActivity park = linkedParkMap();
        // 亲子 is selected and then 使用 applies it, so the words are tapped in that order.
        filter(park, "亲子", "使用");
        ListView places = park.findViewById(ViewIds.marker_list);
        // The list shows two rows but only one marker, 小火车.
        AppBoot.await(() -> places.getAdapter().getCount() == 2);
        List<Marker> markers = shownMarkers(park.findViewById(ViewIds.map));
        assertEquals(1, markers.size());
        assertEquals("小火车", markers.get(0).getTitle());

        // 重置 followed by 使用 clears the choice, and the map goes back to both markers.
        filter(park, "重置", "使用");
        AppBoot.await(() -> shownMarkers(park.findViewById(ViewIds.map)).size() == 2);
    }

    /** The filter's one place still the only one marked after the map, left for another app and come back to, has its places again. */
    @Test
    public void smartMapFilterKeepsItsPlacesWhenTheMapRefreshes() {
        // Builds the map through a controller, applies a filter, refreshes the map by pausing and
        // resuming it, and checks that the filter's single marker survives the reload.
        AppBoot.parkHome(null).findViewById(ViewIds.image_wisdom_garden).performClick();
        ActivityController<ChimelongIntelligentMapFragmentActivity> map = Robolectric.buildActivity(ChimelongIntelligentMapFragmentActivity.class,
                AppBoot.started(ChimelongIntelligentMapFragmentActivity.class)).setup();
        ChimelongIntelligentMapFragmentActivity park = map.get();
        ListView places = park.findViewById(ViewIds.marker_list);
        AppBoot.await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 1);
        AppBoot.settle();
        // The pause before the filter and the resume after it act like the map being covered by
        // the filter screen.
        map.pause();
        filter(park, "亲子", "使用");
        map.resume();
        AppBoot.await(() -> shownMarkers(park.findViewById(ViewIds.map)).size() == 1);
        // The request count is recorded here, so only requests made after this point are searched
        // below.
        int asked = AppBoot.server().requests().size();
        // pause and resume chain on the controller, like leaving for another app and coming back.
        map.pause().resume();
        AppBoot.settle();
        // The refresh must have asked again for the park map, as the request "GET
        // /v1/storefront/wisdom/parkMap".
        assertTrue(AppBoot.server().requests().subList(asked, AppBoot.server().requests().size()).contains("GET /v1/storefront/wisdom/parkMap"));
        List<Marker> markers = shownMarkers(park.findViewById(ViewIds.map));
        assertEquals(1, markers.size());
        // Even after the reload, the only marker is still the filtered 小火车.
        assertEquals("小火车", markers.get(0).getTitle());
    }

    @Test
    public void smartMapRouteAsksForOneTypeOfEachGroupThenRoutesByThemToAStop() {
        // Picks one type in each of the two route groups, checks that one alone is refused, then
        // follows the route to its second stop.
        AppBoot.parkHome("智慧游园");
        ChimelongParkListActivity parks = AppBoot.next(ChimelongParkListActivity.class);
        ListView list = parks.findViewById(ViewIds.list_view);
        AppBoot.await(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 0, 0);
        ChimelongIntelligentMapFragmentActivity park = AppBoot.next(ChimelongIntelligentMapFragmentActivity.class);
        ListView places = park.findViewById(ViewIds.marker_list);
        AppBoot.await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 1);
        AppBoot.settle();
        ImageView icon = park.findViewById(ViewIds.map_line);
        assertNotNull(icon.getDrawable());
        icon.performClick();

        ChimelongMapPlayRouteSelectActivity select = AppBoot.next(ChimelongMapPlayRouteSelectActivity.class);
        ViewGroup groups = select.findViewById(ViewIds.ll_root);
        // The route screen has two groups, and settle lets their grids fill before the taps.
        AppBoot.await(() -> groups.getChildCount() == 2);
        AppBoot.settle();
        ((GridView) groups.getChildAt(0).findViewById(ViewIds.grid_view_play_route)).performItemClick(null, 0, 0);
        select.findViewById(ViewIds.btn_ok).performClick();
        // With only group 0 chosen, OK shows "请选择一个类型" and stays on the screen.
        assertEquals("请选择一个类型", AppBoot.toast());
        ((GridView) groups.getChildAt(1).findViewById(ViewIds.grid_view_play_route)).performItemClick(null, 1, 1);
        select.findViewById(ViewIds.btn_ok).performClick();

        ChimelongMapPlayRouteListActivity routes = AppBoot.next(ChimelongMapPlayRouteListActivity.class);
        TextView line = routes.findViewById(ViewIds.line_desc);
        // the route list asks once the location SDK has answered (here: no fix)
        AppBoot.await(() -> "亲子一日游，全程约2.5公里".equals(line.getText().toString()));
        ListView stops = routes.findViewById(ViewIds.list_view);
        // The route has two stops, and row 1, the second, opens 熊猫馆.
        assertEquals(2, stops.getAdapter().getCount());
        stops.performItemClick(null, 1, 1);
        ChimelongMapPlayRouteListDetailsActivity stop = AppBoot.next(ChimelongMapPlayRouteListDetailsActivity.class);
        assertEquals("熊猫馆", ((TextView) stop.findViewById(ViewIds.title)).getText().toString());
        AppBoot.settle(); // its pictures in
        // its note on its page and the n/N counter, on the screen below them
        View note = AppBoot.views(stop.findViewById(ViewIds.view_pager), v -> v instanceof TextView && "再看大熊猫".equals(((TextView) v).getText().toString())).get(0);
        TextView count = stop.findViewById(ViewIds.tv_count);
        // getGlobalVisibleRect returns true only when a view has some visible area on screen, so
        // both the note and the counter are shown.
        assertTrue(note.getGlobalVisibleRect(new Rect()) && count.getGlobalVisibleRect(new Rect()));
        // tv_position and tv_count read 2 and 2, so joined with a slash they give 2/2 for the
        // second picture.
        assertEquals("2/2", ((TextView) stop.findViewById(ViewIds.tv_position)).getText() + "/" + count.getText());
    }
}
