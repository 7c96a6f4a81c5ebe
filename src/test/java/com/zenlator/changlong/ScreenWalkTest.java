package com.zenlator.changlong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.activity.ChimelongGuideViewPagerActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongScenicSingleProductActivity;
import com.zenlator.changlong.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.res.ViewIds;

/**
 * The screens within a few touches of the start, on a phone of 360 by 740 dp, reached by touches
 * at the middle of each control: the consent, the guide, home's four tabs, the sign-in screen with
 * its terms and a slip (the code asked for with no number), the orders list once signed in and a
 * ticket from home's list. On each, every control shown has a size, lies on the screen (or in
 * something that scrolls) and is the view that a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    private final List<String> faults = new ArrayList<>();

    @Test
    public void eachScreenFromTheStartFitsThePhoneAndTakesTouches() {
        Dialog consent = AppBoot.firstLaunch();
        touch("consent", consent.findViewById(ViewIds.btn_ok));

        ChimelongGuideViewPagerActivity guide = AppBoot.next(ChimelongGuideViewPagerActivity.class);
        check("guide", guide);
        ((ViewPager) guide.findViewById(ViewIds.vp_activity)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        touch("guide", guide.findViewById(ViewIds.start_btn));

        ChimelongHomeFragmentActivity home = AppBoot.next(ChimelongHomeFragmentActivity.class);
        AppBoot.settle();
        touch("home", home.findViewById(ViewIds.tab_raiders_layout));
        AppBoot.settle();
        touch("discover tab", home.findViewById(ViewIds.tab_myself_layout));
        AppBoot.settle();

        // the orders tab asks for the sign-in first
        touch("my tab", home.findViewById(ViewIds.tab_plan_layout));
        LoginActivity login = AppBoot.next(LoginActivity.class);
        touch("sign-in", login.findViewById(ViewIds.get_code_btn));
        assertEquals("请输入手机号", AppBoot.toast());
        touch("sign-in", login.findViewById(ViewIds.agreement_text));
        Dialog terms = ShadowDialog.getLatestDialog();
        AppBoot.settle();
        check("terms", terms.getWindow().getDecorView());
        terms.dismiss();
        touch("sign-in", login.findViewById(ViewIds.phone_number));
        ((EditText) login.findViewById(ViewIds.phone_number)).setText("13800007788");
        touch("sign-in", login.findViewById(ViewIds.get_code_btn));
        AppBoot.await(() -> AppBoot.server().smsCode("13800007788") != null);
        ((EditText) login.findViewById(ViewIds.code)).setText(AppBoot.server().smsCode("13800007788"));
        touch("sign-in", login.findViewById(ViewIds.agreement_checkbox));
        touch("sign-in", login.findViewById(ViewIds.login_btn));
        AppBoot.await(() -> ChimelongApp.hasLocalUser);
        AppBoot.settle();
        touch("home", home.findViewById(ViewIds.tab_plan_layout));
        AppBoot.settle();

        touch("orders tab", home.findViewById(ViewIds.tab_home_layout));
        AppBoot.settle();
        RecyclerView hot = home.findViewById(ViewIds.recycler_view_product);
        touch("home", hot.findViewHolderForAdapterPosition(0).itemView);
        ChimelongScenicSingleProductActivity ticket = AppBoot.next(ChimelongScenicSingleProductActivity.class);
        AppBoot.settle();
        check("ticket", ticket);

        assertEquals("", String.join("\n", faults));
    }

    private void check(String screen, Activity activity) {
        check(screen, activity.getWindow().getDecorView());
    }

    /** Each control shown in the window: a size, on the screen or in something that scrolls, and the one a touch at its middle reaches. */
    private void check(String screen, View root) {
        for (View control : AppBoot.views(root, v -> v.isShown() && (v.hasOnClickListeners()
                || v instanceof EditText || v instanceof CompoundButton))) {
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(screen + ": " + name(control) + " is 0 px");
            } else if (!scrolls(control)) {
                int[] at = middle(control);
                if (at[0] < 0 || at[1] < 0 || at[0] >= root.getWidth() || at[1] >= root.getHeight()) {
                    faults.add(screen + ": " + name(control) + " is off the screen");
                } else if (!reaches(target(root, at[0], at[1]), control)) {
                    faults.add(screen + ": " + name(control) + " is covered by " + name(target(root, at[0], at[1])));
                }
            }
        }
    }

    /** The window checked, then a touch at the control's middle, as a finger gives it to the window; the control must be what it reaches. */
    private void touch(String screen, View control) {
        assertTrue(screen + ": " + name(control) + " not shown", control.isShown());
        // scrolled to first, as a finger would
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        AppBoot.await(() -> shadowOf(Looper.getMainLooper()).isIdle());
        View root = control.getRootView();
        check(screen, root);
        int[] at = middle(control);
        assertTrue(screen + ": " + name(control) + " not reached by a touch", reaches(target(root, at[0], at[1]), control));
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        AppBoot.await(() -> shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static int[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** The view that a touch at that place goes to: the topmost one shown there that takes touches. */
    private static View target(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = target(((ViewGroup) view).getChildAt(i), x, y);
            if (child != null) {
                return child;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** The touch went to the control or to a view inside it. */
    private static boolean reaches(View target, View control) {
        for (View view = target; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view == control) {
                return true;
            }
        }
        return false;
    }

    private static boolean scrolls(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof NestedScrollView
                    || parent instanceof AbsListView || parent instanceof RecyclerView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        return view == null ? "nothing" : view.getClass().getSimpleName()
                + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "");
    }
}
