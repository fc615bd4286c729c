/*
 * Checks the home tab of MainActivity against BackendServer. Each test signs in, often joins
 * merchant 1 through signInJoined, and may post profile data or set a location. It then launches a
 * fresh MainActivity through home, which waits until a chosen TextView shows an expected text, so
 * answers from the io thread have been applied before anything is asserted. The local click clears
 * the last toast before each tap, so a toast that is waited for belongs to that tap.
 */
package com.dorvatro.yimeidaojiajs;

import android.content.Intent;

import com.dorvatro.yimeidaojiajs.bean.UserBean;
import com.dorvatro.yimeidaojiajs.businessmodel.MainActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.home.PersonInfoActivity;
import com.dorvatro.yimeidaojiajs.popupwindow.TipsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends AppTestBase {

    /**
     * Name BackendServer gives merchant 1; once joined, it is shown in add_shanghu_tv in place of
     * the join prompt.
     */
    private static final String MERCHANT = "丽人美容会所";

    private static MainActivity home(int waitId, String shown) {
        MainActivity main = launch(MainActivity.class);
        // The null check keeps text from reading a view that is not in the layout yet.
        waitFor(() -> main.findViewById(waitId) != null && shown.equals(text(main, waitId)));
        return main;
    }

    private static void click(MainActivity main, int id) {
        ShadowToast.reset();
        click(main.findViewById(id));
    }

    // profile summary for a fresh user, then joined with real name, photo, introduction and job title
    @Test
    public void profileSummary() {
        signIn();
        MainActivity main = home(R.id.status_tv, "未加入");
        assertEquals(string(R.string.home_person_text49), text(main, R.id.avator_identify_tv));
        assertEquals(string(R.string.home_person_text35), text(main, R.id.real_name_identify_tv));
        assertEquals(string(R.string.home_person_text50), text(main, R.id.add_shanghu_tv));

        // The profile is written with post under the token signInJoined stored, so a new
        // MainActivity has to be launched to read it back.
        signInJoined(1);
        post("/user/realname", "name=张三&idcard=330102199001011234&idcardFront=/files/a.png&idcardBack=/files/b.png");
        post("/user/photo", "avatar=/files/c.png&photo=/files/d.png&realPercent=90");
        post("/user/introduction", "introduction=从业五年");
        post("/user/jobTitle", "jobTitle=高级美容师");
        main = home(R.id.status_tv, "已加入");
        assertEquals(string(R.string.home_person_text37), text(main, R.id.avator_identify_tv));
        assertEquals(string(R.string.home_person_text36), text(main, R.id.real_name_identify_tv));
        assertEquals(MERCHANT, text(main, R.id.add_shanghu_tv));
        assertEquals("从业五年", text(main, R.id.info_tv));
        assertEquals("高级美容师", text(main, R.id.job_title_tv));
    }

    // joined merchant updates location -> POSITION "lng,lat" stored -> tips dialog
    @Test
    public void updateLocation() {
        signInJoined(1);
        locate();
        MainActivity main = home(R.id.status_tv, "已加入");
        click(main, R.id.update_location_tv);
        waitFor(() -> BackendServer.user(MOBILE).points != null);
        // Coordinates are stored longitude first: locate set lat 30.25 and lng 120.5, so the
        // stored string is "120.5,30.25".
        assertEquals("120.5,30.25", BackendServer.user(MOBILE).points);
        // Waiting on the dialog's type keeps an older dialog from satisfying the check.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // emergency opens the dialer with 110
    @Test
    public void emergencyDialsPolice() {
        signIn();
        MainActivity main = home(R.id.status_tv, "未加入");
        click(main, R.id.baojing_tv);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
    }

    // joined technician opens PersonInfoActivity with the profile from both entries
    @Test
    public void personInfoOpens() {
        signInJoined(1);
        MainActivity main = home(R.id.status_tv, "已加入");
        // Both the person info row and the avatar must open the same screen;
        // getNextStartedActivity removes each intent it returns, so each click is checked on its
        // own.
        for (int id : new int[]{R.id.person_info_tv, R.id.avator_img}) {
            click(main, id);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(PersonInfoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(MOBILE, ((UserBean) next.getParcelableExtra("userBean")).getMobile());
        }
    }

    // merchant-status gates of location update and person info (none, checking, refused)
    @Test
    public void merchantStatusGates() {
        signIn();
        locate();
        MainActivity main = home(R.id.status_tv, "未加入");
        click(main, R.id.update_location_tv);
        waitForToast("请先加入商户");
        // Without a merchant, the location update is blocked but person info still opens.
        click(main, R.id.person_info_tv);
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A join with no audit leaves the merchant at checking: status_tv shows order_text43, both
        // actions answer with that toast, person info starts nothing and no location reaches the
        // backend.
        post("/merchant/join", "param=" + BackendServer.MERCHANT1_CODE);
        main = home(R.id.status_tv, string(R.string.order_text43));
        click(main, R.id.update_location_tv);
        waitForToast(string(R.string.order_text43));
        click(main, R.id.person_info_tv);
        assertEquals(string(R.string.order_text43), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(BackendServer.user(MOBILE).points);

        BackendServer.audit(MOBILE, -1);
        // After a refusal, the wait is keyed on the merchant name in add_shanghu_tv; location
        // update is then refused with order_text44 and no tips dialog appears.
        main = home(R.id.add_shanghu_tv, MERCHANT);
        click(main, R.id.update_location_tv);
        waitForToast(string(R.string.order_text44));
        assertNull(BackendServer.user(MOBILE).points);
        assertFalse(ShadowDialog.getLatestDialog() instanceof TipsDialog);
    }
}
