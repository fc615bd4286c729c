/*
 * Robolectric tests drive the profile screens against BackendServer: the profile screen built from
 * a copy of the user, the city picker, the tag grid and the introduction editor. Each test calls
 * signIn first, launches an activity, acts on its views, and then checks both the views and the
 * user record that BackendServer holds. The city test registers this instance on the default
 * EventBus so that onCity catches the posted choice in the posted field. The other tests read
 * their results from the backend or from Robolectric's record of started activities and results.
 */
package com.dorvatro.yimeidaojiajs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.bean.UserBean;
import com.dorvatro.yimeidaojiajs.bean.eventbus.CitySelectSucessEventBus;
import com.dorvatro.yimeidaojiajs.businessmodel.home.CitySelectActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.home.MyBiaoQianActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.home.PersonInfoActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.home.SelfInfoActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonInfoTest extends AppTestBase {

    /**
     * Null until onCity runs; the assertions read it after unregistering, so they rely on the
     * event having been delivered during the click itself.
     */
    private CitySelectSucessEventBus posted;

    /**
     * EventBus's default thread mode delivers on the posting thread, so a post made by the click
     * handler lands here before performClick returns.
     */
    @Subscribe
    public void onCity(CitySelectSucessEventBus event) {
        posted = event;
    }

    /**
     * The backend user is turned into the app's UserBean by a Gson round trip: it is serialised to
     * JSON and parsed back, so fields with matching names are carried over.
     */
    private static Intent personInfo() {
        Intent i = intent(PersonInfoActivity.class);
        return i.putExtra("userBean", new Gson().fromJson(new Gson().toJson(BackendServer.user(MOBILE)), UserBean.class));
    }

    /**
     * Collects the text of the view with the given id from each attached child, in child order;
     * only laid-out children count, so callers first wait for the expected child count.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    // profile shown, reloaded on resume, job title from the dict dialog, city through CitySelectActivity
    @Test
    public void personInfoShowsReloadsAndSetsJobTitleAndCity() {
        signIn();
        // setup runs create, start and resume, so the checks below see the user passed in the
        // extras before any reload.
        ActivityController<PersonInfoActivity> c = Robolectric.buildActivity(PersonInfoActivity.class, personInfo()).setup();
        PersonInfoActivity a = c.get();
        assertEquals(MOBILE, text(a, R.id.mobile_tv));
        assertEquals(user.nickName, text(a, R.id.nike_name_tv));
        // The introduction changes only on the server, so the label can pick it up only through
        // the reload that the pause/resume cycle triggers.
        post("/user/introduction", "introduction=十年美容经验");
        c.pause().resume();
        waitFor(() -> text(a, R.id.info_tv).equals("十年美容经验"));

        a.findViewById(R.id.technical_title_lv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The job-title dialog offers four entries; clicking position 2, the third entry, must
        // show up both on screen and in the stored user.
        assertEquals(4, dialog.getListView().getCount());
        dialog.getListView().performItemClick(null, 2, 2);
        waitFor(() -> text(a, R.id.technical_title_tv).equals("高级美容师"));
        assertEquals("高级美容师", BackendServer.user(MOBILE).jobTitle);

        a.findViewById(R.id.city_rl).performClick();
        // The started intent is taken and launched by hand, so the city screen runs while the
        // profile screen stays open.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), started.getComponent().getClassName());
        CitySelectActivity city = launch(CitySelectActivity.class, started);
        RecyclerView grid = city.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getChildCount() == 4);
        grid.getChildAt(1).performClick();
        // The profile screen is never given an activity result here, so its label and the stored
        // city must change through what the picker posts.
        waitFor(() -> text(a, R.id.city_tv).equals("宁波市") && "宁波市".equals(BackendServer.user(MOBILE).city));
    }

    // the grid holds the stand-in's cities; a tap posts the event and closes
    @Test
    public void citySelectShowsAreaCitiesAndPostsChoice() {
        signIn();
        CitySelectActivity a = launch(CitySelectActivity.class);
        RecyclerView grid = a.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getChildCount() == 4);
        // Grid order of the four cities, so child 3 is the last one.
        assertEquals(Arrays.asList("杭州市", "宁波市", "温州市", "绍兴市"), texts(grid, R.id.city_tv));
        // The subscription is held only around the click; the finally block removes it even if the
        // click throws, so it cannot reach later tests.
        EventBus.getDefault().register(this);
        try {
            grid.getChildAt(3).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(posted.isSucess());
        assertEquals("绍兴市", posted.getCity());
        assertTrue(a.isFinishing());
    }

    // passed tags preselected, a 4th selection refused, three tags stored
    @Test
    public void biaoQianPreselectsLimitsToThreeAndSubmits() {
        signIn();
        Intent i = intent(MyBiaoQianActivity.class);
        i.putStringArrayListExtra("bianqian", new ArrayList<>(Arrays.asList("准时守约", "沟通愉快")));
        MyBiaoQianActivity a = launch(MyBiaoQianActivity.class, i);
        RecyclerView grid = a.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getChildCount() == 6);
        // Selection is read from the label colour: a tag counts as chosen when its text has the
        // main_bottom_true colour.
        int on = a.getResources().getColor(R.color.main_bottom_true);
        List<Integer> selected = new ArrayList<>();
        for (int k = 0; k < 6; k++) {
            if (((TextView) grid.getChildAt(k).findViewById(R.id.label_tv)).getCurrentTextColor() == on) {
                selected.add(k);
            }
        }
        // The two passed tags are at positions 1 and 5, so they were matched by their text and not
        // by their order in the extra.
        assertEquals(Arrays.asList(1, 5), selected);
        // Child 0 is the third selection, so child 2 would be a fourth and must be refused with
        // the limit toast.
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        waitForToast(string(R.string.home_person_text19));
        a.findViewById(R.id.sub_btn).performClick();
        waitFor(a::isFinishing);
        // The stored order follows grid positions 0, 1 and 5, not the order of the clicks, and the
        // refused tag is absent.
        assertEquals(Arrays.asList("手法专业", "准时守约", "沟通愉快"), BackendServer.user(MOBILE).tagList);
    }

    // introduction sent, "content" returned to PersonInfoActivity and shown
    @Test
    public void selfInfoUpdatesIntroductionAndReturnsIt() {
        signIn();
        PersonInfoActivity p = launch(PersonInfoActivity.class, personInfo());
        p.findViewById(R.id.info_lv).performClick();
        // The intent started by the introduction row is launched by hand, so its result comes back
        // only through receiveResult below.
        Intent started = shadowOf(p).getNextStartedActivity();
        SelfInfoActivity a = launch(SelfInfoActivity.class, started);
        ((TextView) a.findViewById(R.id.content_et)).setText("擅长面部护理");
        a.findViewById(R.id.sub_btn).performClick();
        waitFor(a::isFinishing);
        assertEquals("擅长面部护理", BackendServer.user(MOBILE).introduction);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Robolectric does not pass a finished activity's result to its caller, so the test hands
        // SelfInfoActivity's result intent to the profile screen, using the same intent to match
        // the request.
        shadowOf(p).receiveResult(started, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals("擅长面部护理", text(p, R.id.info_tv));
    }

    // an empty introduction is refused with a toast
    @Test
    public void selfInfoRefusesEmptyIntroduction() {
        signIn();
        SelfInfoActivity a = launch(SelfInfoActivity.class);
        a.findViewById(R.id.sub_btn).performClick();
        waitForToast(string(R.string.home_person_text15));
        // The negative checks come after settle, so they do not pass just because a request was
        // still pending.
        settle();
        assertNull(BackendServer.user(MOBILE).introduction);
        assertFalse(a.isFinishing());
    }
}
