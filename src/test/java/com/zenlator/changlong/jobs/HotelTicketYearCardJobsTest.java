package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.activity.CLHotelTicketListActivity;
import com.zenlator.changlong.activity.CLHotelTicketsActivateActivity;
import com.zenlator.changlong.activity.CLHotelTicketsCheckActivity;
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.activity.ChimelongYearCardSingleProductActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.activity.YearCardListActivity;
import com.zenlator.changlong.activity.YearCardPersonalInfoCommitActivity;
import com.zenlator.changlong.activity.YearCardTransactionActivity;
import com.zenlator.changlong.utils.LinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.res.ViewIds;

/** Hotel-package tickets, future-hotel vouchers and year cards, each from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HotelTicketYearCardJobsTest {

    /** A home-feed link: signs in first when the route asks for it, then opens the screen. */
    private static <T extends Activity> T open(String path, Class<T> screen) {
        Activity home = AppBoot.startToHome();
        HashMap<String, Object> params = new HashMap<>();
        params.put("productCode", "Y1001");
        LinkRouter.routeByPath(home, path, params);
        if (signInIfAsked()) {
            LinkRouter.routeByPath(home, path, params);
        }
        return AppBoot.next(screen);
    }

    /** Signs in on the sign-in screen if the app has just opened it. */
    private static boolean signInIfAsked() {
        AppBoot.await(() -> shadowOf(Looper.getMainLooper()).isIdle());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (started == null || !LoginActivity.class.getName().equals(started.getComponent().getClassName())) {
            return false;
        }
        AppBoot.signIn(AppBoot.next(LoginActivity.class), "13800001111");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return true;
    }

    @Test
    public void hotelGuestFindsPackageTicketsByIdCard() {
        CLHotelTicketsCheckActivity check = open("hotelScenicFace/pages/platform/index", CLHotelTicketsCheckActivity.class);
        check.findViewById(ViewIds.btnCheckOrder).performClick();
        assertEquals("身份证号不能为空", AppBoot.toast());

        ((EditText) check.findViewById(ViewIds.etIdCard)).setText("110101199001011237");
        check.findViewById(ViewIds.btnCheckOrder).performClick();
        CLHotelTicketListActivity list = AppBoot.next(CLHotelTicketListActivity.class);
        AppBoot.settle();
        RecyclerView tickets = list.findViewById(ViewIds.recyclerView);
        assertEquals(1, tickets.getAdapter().getItemCount());

        tickets.getChildAt(0).findViewById(ViewIds.lltBtnTicketAction).performClick();
        CLHotelTicketsActivateActivity activate = AppBoot.next(CLHotelTicketsActivateActivity.class);
        activate.findViewById(ViewIds.btnSubmit).performClick();
        assertEquals("请先阅读《人像识别技术使用须知》，同意使用人脸识别功能后才可办理线上激活", AppBoot.toast());
    }

    @Test
    public void yearCardHolderFindsCardsByVoucherAndOpensTheActivationForm() {
        YearCardTransactionActivity query = open("yearCardBusiness/pages/platform/index", YearCardTransactionActivity.class);
        query.findViewById(ViewIds.btnQueryOrder).performClick();
        assertEquals("请输入凭证", ShadowToast.getTextOfLatestToast());

        ((EditText) query.findViewById(ViewIds.edtIdtCode)).setText("CL000002");
        ((EditText) query.findViewById(ViewIds.edtPhoneFourNumber)).setText("1111");
        query.findViewById(ViewIds.btnQueryOrder).performClick();
        YearCardListActivity list = AppBoot.next(YearCardListActivity.class);
        RecyclerView cards = list.findViewById(ViewIds.rcvOrder);
        assertEquals(1, cards.getAdapter().getItemCount());

        cards.getChildAt(0).findViewById(ViewIds.btnAction).performClick();
        YearCardPersonalInfoCommitActivity form = AppBoot.next(YearCardPersonalInfoCommitActivity.class);
        form.findViewById(ViewIds.btnSubmit).performClick();
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yearCardBuyerGetsAPriceAndAnOrderToConfirm() {
        Activity product = open("packageProduct/pages/yearCardProduct/index", ChimelongYearCardSingleProductActivity.class);
        AppBoot.settle();
        product.findViewById(ViewIds.all_shopping).performClick();
        if (signInIfAsked()) {
            product.findViewById(ViewIds.all_shopping).performClick();
        }
        AppBoot.settle();
        Dialog reserve = ShadowDialog.getLatestDialog();
        assertEquals("欢乐年卡", ((TextView) reserve.findViewById(ViewIds.tickte_name)).getText().toString());
        assertEquals("1280", ((TextView) reserve.findViewById(ViewIds.price_text)).getText().toString());
        reserve.findViewById(ViewIds.all_shopping).performClick();
        // the order confirmation itself is the checkout job's screen
        AppBoot.started(ChimelongOrderConfirmationActivity.class);
    }
}
