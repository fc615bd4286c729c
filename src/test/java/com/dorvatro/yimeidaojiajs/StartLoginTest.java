/*
 * Robolectric tests that drive the app's start and login flow through its real activities: the
 * first-run agreement dialog on MainActivity, tab switching once signed in, code login behind the
 * block puzzle, the login screen's refusals, and the one-time channel report. The steps pass state
 * through BaseApplication's shared-preference config (XIEYIFLAG, LOGINFLAG, FIRST_LOGIN, token,
 * id), which the tests read directly. They also go through BackendServer, which the tests ask for
 * the code it last issued to a mobile and for the user record it holds. The puzzle helper may only
 * be called while the latest dialog shown is the BlockPuzzleDialog.
 */
package com.dorvatro.yimeidaojiajs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.businessmodel.MainActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.login_register.LoginActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.main_fragment.CenterFragment;
import com.dorvatro.yimeidaojiajs.businessmodel.main_fragment.HomeFragment;
import com.dorvatro.yimeidaojiajs.businessmodel.main_fragment.MineFragment;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.ServiceAgreementActivity;
import com.dorvatro.yimeidaojiajs.config.Constants;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.popupwindow.WelcomeDialog;
import com.dorvatro.yimeidaojiajs.view.yanzhengma.BlockPuzzleDialog;
import com.dorvatro.yimeidaojiajs.view.yanzhengma.BlockPuzzleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartLoginTest extends AppTestBase {

    /**
     * Reads a boolean from the app's shared-preference config, with a missing key giving false, so
     * a flag never written counts as unset.
     */
    private static boolean flag(String key) {
        return BaseApplication.mSharedPrefConfigUtil.getBoolean(key, false);
    }

    /**
     * Answers the block puzzle on the latest dialog by setting the seek bar to the view's gap x
     * position and then firing the stop-tracking callback, where the dialog checks the answer; the
     * tests use progress 0 as the wrong answer. The cast throws if some other dialog was shown
     * last.
     */
    private static void puzzle(boolean solve) {
        BlockPuzzleDialog dialog = (BlockPuzzleDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SeekBar bar = dialog.findViewById(R.id.puzzle_seek_bar);
        bar.setProgress(solve ? ((BlockPuzzleView) dialog.findViewById(R.id.puzzle_view)).getGapX() : 0);
        dialog.onStopTrackingTouch(bar);
    }

    /**
     * Gives the class of the first fragment that is not hidden, or null if none is added or all
     * are hidden. The tab test depends on MainActivity hiding the other tabs rather than removing
     * them.
     */
    private static Class<?> shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f.getClass();
            }
        }
        return null;
    }

    // first run: welcome dialog, its two agreement links, cancel closes all, agree -> login
    @Test
    public void firstRunWelcomeDialog() {
        // The launch by itself must show WelcomeDialog, whose content text carries the two
        // agreement links as clickable spans.
        MainActivity main = launch(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WelcomeDialog && dialog.isShowing());
        TextView content = dialog.findViewById(R.id.content_tv);
        // The loop expects the first span to open the service agreement and the second the privacy
        // policy, matching the rows of pages.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[][] pages = {{"服务协议", UrlAddress.FUWUXIEYI}, {"隐私政策", UrlAddress.YINSIZHENGCE}};
        Activity[] opened = new Activity[2];
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            // Under Robolectric a span click only records the start intent, so the test launches
            // ServiceAgreementActivity itself from that intent to check the page's title and
            // loaded URL.
            Intent next = shadowOf(main).getNextStartedActivity();
            opened[i] = launch(ServiceAgreementActivity.class, next);
            assertEquals(pages[i][0], ((TextView) opened[i].findViewById(R.id.title_name)).getText().toString());
            assertEquals(pages[i][1], shadowOf((WebView) opened[i].findViewById(R.id.web_view)).getLastLoadedUrl());
        }
        // Cancel must finish MainActivity and both agreement pages opened above, and must leave
        // XIEYIFLAG unset.
        click(dialog.findViewById(R.id.cancel_tv));
        assertTrue(main.isFinishing() && opened[0].isFinishing() && opened[1].isFinishing());
        assertFalse(flag("XIEYIFLAG"));

        // Because cancel stored nothing, a second launch shows the dialog again; agreeing stores
        // XIEYIFLAG, starts LoginActivity and finishes MainActivity.
        main = launch(MainActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        assertTrue(flag("XIEYIFLAG"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // signed in -> three tabs, setSelect switches
    @Test
    public void signedInShowsThreeTabs() {
        // Once signed in, MainActivity is expected to open on HomeFragment; setSelect takes the
        // tab index, with 0 for home, 1 for center and 2 for mine, as the checks below show.
        signIn();
        MainActivity main = launch(MainActivity.class);
        // Each tab check goes through waitFor, since the fragment transaction may not have run
        // when setSelect returns.
        waitFor(() -> shownTab(main) == HomeFragment.class);
        main.setSelect(1);
        waitFor(() -> shownTab(main) == CenterFragment.class);
        main.setSelect(2);
        waitFor(() -> shownTab(main) == MineFragment.class);
        main.setSelect(0);
        waitFor(() -> shownTab(main) == HomeFragment.class);
        // A full round of switching still leaves three fragments, so setSelect reuses the tabs
        // instead of adding new ones.
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
    }

    // mobile -> puzzle -> code sent, countdown -> code -> login stored -> MainActivity
    @Test
    public void loginWithCode() {
        LoginActivity login = launch(LoginActivity.class, intent(LoginActivity.class));
        ((EditText) login.findViewById(R.id.mobile_et)).setText(MOBILE);
        TextView codeBtn = login.findViewById(R.id.code_btn_tv);
        // The code button opens the block puzzle first; only a solved puzzle goes on to request a
        // code.
        click(codeBtn);
        puzzle(true);
        // Button text ending in login_text04 marks the running countdown, during which the button
        // must not be clickable.
        waitFor(() -> codeBtn.getText().toString().endsWith(string(R.string.login_text04)));
        assertFalse(codeBtn.isClickable());
        ((EditText) login.findViewById(R.id.code_tv)).setText(BackendServer.lastCode(MOBILE));
        click(login.findViewById(R.id.login_tv));
        // LOGINFLAG is the signal that login finished; after it, the stored token and id must
        // equal the server's record for the mobile.
        waitFor(() -> flag("LOGINFLAG"));
        BackendServer.User u = BackendServer.user(MOBILE);
        assertEquals(u.token, BaseApplication.mSharedPrefConfigUtil.getString("token", ""));
        assertEquals(u.id, BaseApplication.mSharedPrefConfigUtil.getString("id ", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    // empty mobile, empty code, no code yet, failed puzzle (no request), wrong code (server message)
    @Test
    public void loginRefusals() {
        LoginActivity login = launch(LoginActivity.class, intent(LoginActivity.class));
        EditText mobile = login.findViewById(R.id.mobile_et);
        EditText code = login.findViewById(R.id.code_tv);
        View loginTv = login.findViewById(R.id.login_tv);
        // Refusals are checked in order by their toasts: no mobile gives login_text01, mobile
        // without a code gives login_text06, and a typed code before any was requested gives
        // home_person_text57.
        click(loginTv);
        waitForToast(string(R.string.login_text01));
        mobile.setText(MOBILE);
        click(loginTv);
        waitForToast(string(R.string.login_text06));
        code.setText("123456");
        click(loginTv);
        waitForToast(string(R.string.home_person_text57));
        View codeBtn = login.findViewById(R.id.code_btn_tv);
        click(codeBtn);
        // A wrong puzzle answer must keep the puzzle dialog open and send no request, so the
        // server has no code for this mobile yet.
        puzzle(false);
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(BackendServer.lastCode(MOBILE));
        // Solving the same dialog then sends the code, seen as the button losing clickability.
        puzzle(true);
        waitFor(() -> !codeBtn.isClickable());
        // Picks a code sure to differ from the issued one: if the server issued 000000 it types
        // 000001, otherwise 000000.
        code.setText(BackendServer.lastCode(MOBILE).equals("000000") ? "000001" : "000000");
        click(loginTv);
        // The error text for a wrong code comes from the server; the test then checks that neither
        // the login flag nor a next activity follows.
        waitForToast("验证码错误");
        assertFalse(flag("LOGINFLAG"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // the channel is reported once, FIRST_LOGIN stored; a later login screen reports nothing
    @Test
    public void channelReportedOnce() {
        // After signIn, opening the login screen must report Constants.CHANNEL on this mobile's
        // user and store FIRST_LOGIN.
        signIn();
        launch(LoginActivity.class, intent(LoginActivity.class));
        waitFor(() -> flag("FIRST_LOGIN"));
        assertEquals(Constants.CHANNEL, BackendServer.user(MOBILE).channel);
        // A second user's token is stored and committed before the next launch while FIRST_LOGIN
        // stays set, so that screen should report no channel for it.
        String other = "13800000002";
        BaseApplication.mSharedPrefConfigUtil.putString("token", BackendServer.signIn(other).token);
        BaseApplication.mSharedPrefConfigUtil.commit();
        launch(LoginActivity.class, intent(LoginActivity.class));
        // Nothing is expected to happen here, so the test settles instead of waiting for a
        // condition before checking that the channel stayed null.
        settle();
        assertNull(BackendServer.user(other).channel);
    }
}
