/*
 * Tests the mine tab of MainActivity and the screens it opens, against BackendServer. openMine
 * launches MainActivity, switches to the mine tab and waits for the signed-in mobile. It stores
 * the activity in main and the tab's view in mine for tap and text. next checks and consumes the
 * next started intent, so a test can launch that screen with the intent the app built. popup and
 * popupTap act on the application-wide latest PopupWindow. drag sends a synthetic vertical swipe,
 * and upload posts a PNG as multipart form data and returns its stored path.
 */
package com.dorvatro.yimeidaojiajs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.businessmodel.MainActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.login_register.LoginActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.main_fragment.CenterFragment;
import com.dorvatro.yimeidaojiajs.businessmodel.main_fragment.MineFragment;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.AboutMeActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.JoinMerchantsActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.QRCodeActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.ServiceAgreementActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.ServiceProjectActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.ServiceRegionGaoDeActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.ServiceSelectProjectActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.SettingActivity;
import com.dorvatro.yimeidaojiajs.config.Constants;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends AppTestBase {

    private MainActivity main;
    private View mine;

    /**
     * Returns the root view of the first fragment of the given type, or null while none has been
     * added.
     */
    private View tab(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private void openMine() {
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.mine_tv));
        // mine is reassigned on every poll, so once the wait ends it holds the view that showed
        // the mobile number.
        waitFor(() -> (mine = tab(MineFragment.class)) != null && MOBILE.equals(text(mine, R.id.mobile_tv)));
    }

    private void tap(int id) {
        click(mine.findViewById(id));
    }

    private static Intent next(Activity a, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts; with none started, the class check throws.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void popupTap(int id) {
        click(popup().getContentView().findViewById(id));
    }

    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Events go DOWN at from, MOVE to the midpoint, MOVE to to and UP at to, 10 ms apart at x
        // 100; from 300 to 150 this gives 300, 225, 150, 150, a swipe up.
        float[] ys = {from, (from + to) / 2, to, to};
        for (int i = 0; i < 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String upload() throws Exception {
        // A 40×30 image, so its 4:3 shape can be recognised once the app loads it.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        HttpURLConnection c = (HttpURLConnection) new URL(UrlAddress.URL + "/file/upload").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        try (OutputStream out = c.getOutputStream()) {
            out.write("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n\r\n".getBytes());
            out.write(png.toByteArray());
            out.write("\r\n--b--\r\n".getBytes());
        }
        // The greedy leading .* makes the group take the last quoted /files/ path in the body; a
        // body without one is returned whole.
        return new String(c.getInputStream().readAllBytes()).replaceAll(".*\"(/files/[^\"]+)\".*", "$1");
    }

    @Test
    public void centerTabRefreshesOnePageAndLoadsMore() {
        signIn();
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.center_tv));
        View[] center = new View[1];
        waitFor(() -> (center[0] = tab(CenterFragment.class)) != null);
        RecyclerView rv = center[0].findViewById(R.id.recyclerview);
        // The first page holds ten items; pulling up at the bottom (300 to 150) loads a second
        // page for twenty, and pulling down at the top (100 to 250) refreshes back to ten, each
        // drag waiting until the list is at that edge.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        rv.scrollToPosition(9);
        waitFor(() -> !rv.canScrollVertically(1));
        drag(center[0].findViewById(R.id.refresh), 300, 150);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        rv.scrollToPosition(0);
        waitFor(() -> !rv.canScrollVertically(-1));
        drag(center[0].findViewById(R.id.refresh), 100, 250);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void mineTabShowsProfileSummary() throws Exception {
        signInJoined(1);
        // The uploaded path is posted as both avatar and photo, so the mine tab's photo comes from
        // that 40×30 image.
        String avatar = upload();
        post("/user/photo", "avatar=" + avatar + "&photo=" + avatar + "&realPercent=90");
        post("/user/realname", "name=张三&idcard=330100199001011234&idcardFront=/files/f.png&idcardBack=/files/b.png");
        openMine();
        assertEquals(string(R.string.home_person_text36), text(mine, R.id.renzheng_tv));
        assertEquals("丽人美容会所", text(mine, R.id.add_shop_tv));
        assertEquals("已接单：0单", text(mine, R.id.order_num_tv));
        ImageView photo = mine.findViewById(R.id.photo_img);
        // width × 3 == height × 4 holds for any 4:3 bitmap such as the 40×30 upload (120 == 120),
        // and for no square one.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() * 3 == ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight() * 4);
    }

    @Test
    public void serviceProjectsAreChosenFromTheMerchantsList() {
        signInJoined(1);
        openMine();
        tap(R.id.service_project_tv);
        // The controller is kept so the screen can be paused and resumed later to reload its list.
        ActivityController<ServiceProjectActivity> pc = Robolectric.buildActivity(ServiceProjectActivity.class, next(main, ServiceProjectActivity.class)).setup();
        ServiceProjectActivity projects = pc.get();
        click(projects.findViewById(R.id.right_text));
        ServiceSelectProjectActivity select = launch(ServiceSelectProjectActivity.class, next(projects, ServiceSelectProjectActivity.class));
        RecyclerView rv = select.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getChildCount() == 3);
        // Checking the second of the merchant's three projects and saving stores its id, "1012",
        // and closes the picker.
        click(rv.getChildAt(1).findViewById(R.id.check_lv));
        click(select.findViewById(R.id.right_text));
        waitFor(select::isFinishing);
        assertEquals(Collections.singletonList("1012"), BackendServer.user(MOBILE).projectIds);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        RecyclerView mineList = projects.findViewById(R.id.recyclerview);
        // Pausing and resuming the project screen makes it fetch again; it then shows the one
        // chosen project.
        pc.pause().resume();
        waitFor(() -> mineList.getChildCount() == 1 && "肩颈舒缓按摩".equals(text(mineList.getChildAt(0), R.id.name_tv)));
        click(projects.findViewById(R.id.right_text));
        select = launch(ServiceSelectProjectActivity.class, next(projects, ServiceSelectProjectActivity.class));
        RecyclerView rv2 = select.findViewById(R.id.recyclerview);
        waitFor(() -> rv2.getChildCount() == 3);
        // The second picker opens with that project checked, so tapping it clears the selection;
        // saving zero projects is refused with a toast and the picker stays open.
        click(rv2.getChildAt(1).findViewById(R.id.check_lv));
        click(select.findViewById(R.id.right_text));
        assertEquals("当前服务项目个数为0，请至少选择一个服务项目！", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
    }

    @Test // the merchant gate of service projects and service region
    public void merchantGateBlocksUntilJoined() {
        signIn();
        openMine();
        // With no merchant, each gated row shows a popup that differs from the previous latest
        // one.
        for (int id : new int[]{R.id.service_project_tv, R.id.service_region_tv}) {
            PopupWindow before = popup();
            tap(id);
            assertNotSame(before, popup());
            assertTrue(popup().isShowing());
        }
        // login_tv in that popup closes it and opens JoinMerchantsActivity.
        popupTap(R.id.login_tv);
        assertFalse(popup().isShowing());
        next(main, JoinMerchantsActivity.class);
        post("/merchant/join", "param=" + BackendServer.MERCHANT1_CODE);
        BackendServer.audit(MOBILE, -1);
        // Re-selecting the mine tab reloads it; the wait on the merchant name shows the refusal
        // has been read.
        click(main.findViewById(R.id.mine_tv));
        waitFor(() -> "丽人美容会所".equals(text(mine, R.id.add_shop_tv)));
        for (int id : new int[]{R.id.service_project_tv, R.id.service_region_tv}) {
            PopupWindow before = popup();
            ShadowToast.reset();
            tap(id);
            // A refused merchant gets order_text44 and a new popup as well.
            assertEquals(string(R.string.order_text44), ShadowToast.getTextOfLatestToast());
            assertNotSame(before, popup());
        }
        // Joining merchant 2 without an audit leaves the request checking: each row answers with
        // order_text43 and no new popup, and nothing is started.
        post("/merchant/join", "param=" + BackendServer.MERCHANT2_CODE);
        click(main.findViewById(R.id.mine_tv));
        waitFor(() -> "悦颜美业中心".equals(text(mine, R.id.add_shop_tv)));
        for (int id : new int[]{R.id.service_project_tv, R.id.service_region_tv}) {
            PopupWindow before = popup();
            ShadowToast.reset();
            tap(id);
            assertEquals(string(R.string.order_text43), ShadowToast.getTextOfLatestToast());
            assertSame(before, popup());
        }
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void customerServiceCallOpensDialer() {
        signIn();
        openMine();
        tap(R.id.jssc_tv);
        // The confirm popup names the number, and sure opens the dialer with it and dismisses the
        // popup.
        assertEquals("呼叫  400-0000-000", text(popup().getContentView(), R.id.content_tv));
        popupTap(R.id.sure_tv);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());
        assertFalse(popup().isShowing());
    }

    @Test
    public void joinByMerchantCodeThenSecede() {
        signIn();
        openMine();
        tap(R.id.join_merchants_tv);
        JoinMerchantsActivity join = launch(JoinMerchantsActivity.class, next(main, JoinMerchantsActivity.class));
        assertEquals("未加入", text(join, R.id.status_tv));
        assertEquals(View.GONE, join.findViewById(R.id.secede_tv).getVisibility());
        ((TextView) join.findViewById(R.id.code_et)).setText("SH9999");
        // An unknown code is answered with a toast and leaves merchantId unset.
        click(join.findViewById(R.id.join_tv));
        waitForToast("商户编码不存在");
        assertEquals(null, BackendServer.user(MOBILE).merchantId);
        ((TextView) join.findViewById(R.id.code_et)).setText(BackendServer.MERCHANT1_CODE);
        // Merchant 1's code stores merchant id "101" with newStatus 0, pending until an audit, and
        // closes the screen.
        click(join.findViewById(R.id.join_tv));
        waitFor(join::isFinishing);
        assertEquals("申请已提交，请等待商户审核", ShadowToast.getTextOfLatestToast());
        assertEquals("101", BackendServer.user(MOBILE).merchantId);
        assertEquals(0, BackendServer.user(MOBILE).newStatus);
        click(main.findViewById(R.id.mine_tv));
        waitFor(() -> "丽人美容会所".equals(text(mine, R.id.add_shop_tv)));
        tap(R.id.join_merchants_tv);
        JoinMerchantsActivity secede = launch(JoinMerchantsActivity.class, next(main, JoinMerchantsActivity.class));
        // Reopened while pending, the screen shows order_text43, and secede_tv clears merchantId.
        assertEquals(string(R.string.order_text43), text(secede, R.id.status_tv));
        click(secede.findViewById(R.id.secede_tv));
        waitFor(secede::isFinishing);
        assertEquals("已退出商户", ShadowToast.getTextOfLatestToast());
        assertEquals(null, BackendServer.user(MOBILE).merchantId);
    }

    @Test
    public void settingsOpenAgreementsAndAbout() {
        signIn();
        openMine();
        tap(R.id.about_me_tv);
        SettingActivity setting = launch(SettingActivity.class, next(main, SettingActivity.class));
        click(setting.findViewById(R.id.tv_user_xieyi));
        ServiceAgreementActivity page = launch(ServiceAgreementActivity.class, next(setting, ServiceAgreementActivity.class));
        assertEquals("用户注册协议", text(page, R.id.title_name));
        // The user agreement opens in a WebView loading UrlAddress.FUWUXIEYI; the privacy row
        // passes UrlAddress.YINSIZHENGCE as the url extra.
        assertEquals(UrlAddress.FUWUXIEYI, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(setting.findViewById(R.id.tv_yinsi_xieyi));
        assertEquals(UrlAddress.YINSIZHENGCE, next(setting, ServiceAgreementActivity.class).getStringExtra("url"));
        click(setting.findViewById(R.id.tv_about));
        AboutMeActivity about = launch(AboutMeActivity.class, next(setting, AboutMeActivity.class));
        // The about screen shows the app name followed by " v1.0", and its two rows open the
        // agreement screen with the same two urls.
        assertEquals(string(R.string.app_name) + " v1.0", text(about, R.id.name_version_tv));
        click(about.findViewById(R.id.xieyi_tv));
        assertEquals(UrlAddress.FUWUXIEYI, next(about, ServiceAgreementActivity.class).getStringExtra("url"));
        click(about.findViewById(R.id.yinsi_tv));
        assertEquals(UrlAddress.YINSIZHENGCE, next(about, ServiceAgreementActivity.class).getStringExtra("url"));
    }

    private static void assertSignedOut(Activity from) {
        // the signed-in screens go with the old task, so back does not return to them
        assertTrue((next(from, LoginActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(popup().isShowing());
        // The agreement flag survives sign-out, while the login flag, the token and the "id " key
        // are cleared; that key keeps its trailing space, as signIn writes it.
        assertTrue(BaseApplication.mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false));
        assertFalse(BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false));
        assertEquals("", BaseApplication.mSharedPrefConfigUtil.getString("token", ""));
        assertEquals("", BaseApplication.mSharedPrefConfigUtil.getString("id ", ""));
    }

    @Test
    public void accountCancelClearsAllButAgreement() {
        signIn();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting.findViewById(R.id.tv_zhuxiao));
        // Account cancel from settings asks for confirmation in a popup with mine_zhuxiao_text18,
        // and sure signs out.
        assertEquals(string(R.string.mine_zhuxiao_text18), text(popup().getContentView(), R.id.content_tv));
        popupTap(R.id.sure_tv);
        assertSignedOut(setting);
    }

    @Test
    public void quitLoginClearsAllButAgreement() {
        signIn();
        openMine();
        tap(R.id.quit_login_tv);
        // Quit login from the mine tab asks with mine_servicetime_text17 and ends in the same
        // signed-out state.
        assertEquals(string(R.string.mine_servicetime_text17), text(popup().getContentView(), R.id.content_tv));
        popupTap(R.id.sure_tv);
        assertSignedOut(main);
    }

    @Test
    public void serviceTimeShowsCenterTab() {
        signIn();
        openMine();
        tap(R.id.service_time_img);
        // service_time_img switches MainActivity to the center tab: the center fragment is shown,
        // mine is hidden and center_tv takes the main_bottom_true colour.
        waitFor(() -> tab(CenterFragment.class) != null);
        assertTrue(tab(CenterFragment.class).isShown());
        assertFalse(mine.isShown());
        assertEquals(main.getResources().getColor(R.color.main_bottom_true), ((TextView) main.findViewById(R.id.center_tv)).getCurrentTextColor());
    }

    @Test
    public void serviceRegionRadiusIsSetAndStored() {
        signInJoined(1);
        locate();
        openMine();
        tap(R.id.service_region_tv);
        Intent[] started = new Intent[1];
        // The intent may arrive after the tap returns, so the wait polls for it; Constants.LAT
        // then holds the latitude 30.25 that locate set.
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(30.25, Constants.LAT, 1e-9);
        ServiceRegionGaoDeActivity region = launch(ServiceRegionGaoDeActivity.class, started[0]);
        assertEquals("5公里", text(region, R.id.km_et));
        // The radius starts at 5 km and stops at 1: five decrements go 4, 3, 2, 1, 1, and one
        // increment gives 2.
        for (int i = 0; i < 5; i++) {
            click(region.findViewById(R.id.jian_tv));
        }
        assertEquals("1公里", text(region, R.id.km_et));
        click(region.findViewById(R.id.jia_tv));
        assertEquals("2公里", text(region, R.id.km_et));
        click(region.findViewById(R.id.submit_btn));
        waitFor(region::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Submitting stores 2 on the backend, and a fresh region screen reads it back as "2公里".
        assertEquals(2, BackendServer.user(MOBILE).serviceDistance);
        assertEquals("2公里", text(launch(ServiceRegionGaoDeActivity.class), R.id.km_et));
    }

    @Test
    public void invitationShowsQrCodeOfTheLink() throws Exception {
        signIn();
        openMine();
        tap(R.id.yaoqingyoujiang_tv);
        QRCodeActivity qr = launch(QRCodeActivity.class, next(main, QRCodeActivity.class));
        // The link embeds the signed-in user's id; the text and the decoded QR code must both
        // equal it.
        String link = UrlAddress.URL + "/invite?uid=" + user.id;
        assertEquals(link, text(qr, R.id.link_tv));
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_img)).getDrawable()).getBitmap();
        // getPixels gives packed ARGB ints, the form RGBLuminanceSource takes; PURE_BARCODE tells
        // ZXing the image holds the code alone.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }

    @Test
    public void locationPermissionRowOpensAppSettings() {
        signIn();
        openMine();
        tap(R.id.location_permission_tv);
        // The row opens the system's app details settings for this package.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + main.getPackageName(), i.getDataString());
    }
}
