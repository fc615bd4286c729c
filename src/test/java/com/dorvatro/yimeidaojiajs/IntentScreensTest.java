/*
 * Drives screens opened by intent: weekly service time editing and saving, the feedback image
 * grid, the manual entries, the image pager indicator and the technician filter popup. The service
 * time tests find a day's slot through slot, which looks up the ServiceTimeFragment for that
 * weekday, and read its state through busy, which compares text colour. The feedback test writes
 * real PNG files with png into a per-test temporary folder and feeds them through pick as a picker
 * result, while lastIsAdd checks the tile count and whether the last tile is the add tile.
 */
package com.dorvatro.yimeidaojiajs;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.businessmodel.mine.FeedBackActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.JishiShouCeActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.ServiceTimeActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.ServiceTimeFragment;
import com.dorvatro.yimeidaojiajs.img_browse.ImagePagerActivity;
import com.dorvatro.yimeidaojiajs.popupwindow.TechnicianLeftPopup;
import com.dorvatro.yimeidaojiajs.popupwindow.TechnicianSecView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntentScreensTest extends AppTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test // seven days load, a tap toggles, "every day" copies the shown day, save reaches the stand-in
    public void serviceTimeSaved() {
        signIn();
        ServiceTimeActivity a = openServiceTime();
        // The tab layout's first child is the strip holding one view per day, so its children are
        // the seven day tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.modiftTabLayout)).getChildAt(0);
        assertEquals("周一", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Taps go to the parent of the slot's TextView; two taps on slot 0 must cancel out, and
        // one tap on slot 1 marks it busy.
        click((View) slot(a, "周一", 0).getParent());
        click((View) slot(a, "周一", 0).getParent());
        click((View) slot(a, "周一", 1).getParent());
        assertFalse(busy(slot(a, "周一", 0)));
        assertTrue(busy(slot(a, "周一", 1)));
        // peizhi_lv is pressed while Monday is shown, so Monday's pattern is copied; the seventh
        // tab then checks that Sunday has slot 1 busy and slot 0 free.
        click(a.findViewById(R.id.peizhi_lv));
        click(tabs.getChildAt(6));
        assertEquals(6, ((ViewPager) a.findViewById(R.id.tran_vp)).getCurrentItem());
        assertTrue(busy(slot(a, "周日", 1)));
        assertFalse(busy(slot(a, "周日", 0)));
        click(a.findViewById(R.id.add_tv));
        waitFor(a::isFinishing);
        assertEquals(string(R.string.mine_servicetime_text06), ShadowToast.getTextOfLatestToast());
        for (BackendServer.Day d : BackendServer.user(MOBILE).weekList) {
            for (BackendServer.Slot s : d.list) {
                // Every day must have 09:00 busy and every other slot free, which ties slot index
                // 1 to 09:00; the message names the day and time of a failing slot.
                assertEquals(d.week + s.time, s.time.equals("09:00"), s.busyFlag);
            }
        }
    }

    @Test // whole day and clear; FailMsg: save with a token the stand-in no longer knows
    public void serviceTimeWholeDayClearAndStaleToken() {
        signIn();
        ServiceTimeActivity a = openServiceTime();
        click((View) slot(a, "周一", 2).getParent());
        click(a.findViewById(R.id.select_lv));
        // select_lv marks the whole day and checks the select icon, and clear_lv frees it and
        // unchecks the icon; the loops look at Monday's first fourteen slots.
        assertEquals(R.mipmap.icon_check, resId(a.findViewById(R.id.select_img)));
        for (int i = 0; i < 14; i++) {
            assertTrue(busy(slot(a, "周一", i)));
        }
        click(a.findViewById(R.id.clear_lv));
        assertEquals(R.mipmap.icon_uncheck, resId(a.findViewById(R.id.select_img)));
        for (int i = 0; i < 14; i++) {
            assertFalse(busy(slot(a, "周一", i)));
        }
        click(a.findViewById(R.id.select_lv));
        // Signing the same mobile in again on the backend after select_lv means the save carries
        // busy slots under a token the backend now turns down.
        BackendServer.signIn(MOBILE);
        click(a.findViewById(R.id.add_tv));
        waitForToast("登录已失效，请重新登录");
        // On that failure the latest dialog is no longer showing, the screen stays open, and no
        // slot on the backend became busy.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        assertTrue(BackendServer.user(MOBILE).weekList.stream().allMatch(d -> d.list.stream().noneMatch(s -> s.busyFlag)));
    }

    @Test // the add tile shows below 3 images, is gone at 3, comes back after a delete; browse
    public void feedBackImages() throws Exception {
        // Storage and camera are granted first, so the add tile can go straight to the picker
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FeedBackActivity a = launch(FeedBackActivity.class, intent(FeedBackActivity.class));
        RecyclerView grid = a.findViewById(R.id.recyclerview);
        assertTrue(lastIsAdd(grid, 1));
        File p1 = png("a"), p2 = png("b"), p3 = png("c");
        // One picked image gives two tiles, the image and the add tile; two more reach three
        // images and the add tile is dropped, so all three tiles are images.
        pick(a, grid, p1);
        assertTrue(lastIsAdd(grid, 2));
        pick(a, grid, p2, p3);
        assertFalse(lastIsAdd(grid, 3));
        // Deleting the image at position 1 (p2) leaves p1 and p3 and brings the add tile back,
        // again three tiles.
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_img));
        assertTrue(lastIsAdd(grid, 3));
        // Tapping position 1, now p3, opens the browser with the two image paths only and index 1.
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent browse = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(Arrays.asList(p1.getPath(), p3.getPath()), browse.getStringArrayListExtra("image_urls"));
        assertEquals(1, browse.getIntExtra("image_index", -1));
    }

    @Test // the six manual entries show and their handlers run without leaving the screen
    public void jishiShouCeEntries() {
        JishiShouCeActivity a = launch(JishiShouCeActivity.class, intent(JishiShouCeActivity.class));
        assertEquals("技师操作手册", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
        int[] ids = {R.id.rzlc_tv, R.id.rzlc2_tv, R.id.sjap_tv, R.id.dwfa_tv, R.id.ddtz_tv, R.id.cldc_tv};
        String[] texts = {"认证流程", "入驻流程", "时间安排", "定位方案", "订单通知", "出行打车"};
        for (int i = 0; i < ids.length; i++) {
            TextView tv = a.findViewById(ids[i]);
            assertEquals(texts[i], tv.getText().toString());
            click(tv);
        }
        // None of the six handlers starts an activity or finishes the screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test // "i/n" from the given index, and page changes update it
    public void imagePagerFromIndex() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(png("a").getPath(), png("b").getPath(), png("c").getPath()));
        ImagePagerActivity a = launch(ImagePagerActivity.class, intent(ImagePagerActivity.class)
                .putStringArrayListExtra("image_urls", urls).putExtra("image_index", 1));
        TextView indicator = a.findViewById(R.id.indicator_tv);
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // The index is zero-based but the indicator is one-based: index 1 of three reads "2/3".
        assertEquals("2/3", indicator.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/3", indicator.getText().toString());
    }

    @Test // the filter popup flips its arrow, closes on a row, the backdrop or the back key; the second-level view
    public void technicianPopupAndSecView() {
        Activity a = launch(JishiShouCeActivity.class, intent(JishiShouCeActivity.class));
        // JishiShouCeActivity only hosts the views: a bar with two arrow images and the
        // second-level view gives the popups an anchor and arrows to flip.
        LinearLayout bar = new LinearLayout(a);
        ImageView left = new ImageView(a), right = new ImageView(a);
        bar.addView(left);
        bar.addView(right);
        View sec = new TechnicianSecView(a).secView();
        bar.addView(sec);
        a.addContentView(bar, new ViewGroup.LayoutParams(-1, -2));
        assertEquals("选项一选项二选项三", text(sec, R.id.btn_one) + text(sec, R.id.btn_two) + text(sec, R.id.btn_three));
        TechnicianLeftPopup popup = new TechnicianLeftPopup(a, 0, left, right);
        // A new ImageView has no drawable, so the checks right after construction show the
        // constructor sets pull_down, on the left arrow for index 0 and on the right one for index
        // 1.
        assertEquals(R.mipmap.pull_down, resId(left));
        popup.showAsDropDown(bar);
        waitFor(popup::isShowing);
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerview);
        // The list fills after showing; tapping the child at index 2 toasts "2***", dismisses the
        // popup and turns the left arrow to pull_up.
        waitFor(() -> list.getChildCount() == 5);
        click(list.getChildAt(2));
        assertEquals("2***", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.pull_up, resId(left));
        assertFalse(popup.isShowing());
        PopupWindow popup2 = new TechnicianLeftPopup(a, 1, left, right);
        assertEquals(R.mipmap.pull_down, resId(right));
        popup2.showAsDropDown(bar);
        // A tap on the backdrop view in_detaile_popup dismisses the second popup and flips the
        // right arrow.
        click(popup2.getContentView().findViewById(R.id.in_detaile_popup));
        assertEquals(R.mipmap.pull_up, resId(right));
        assertFalse(popup2.isShowing());
        PopupWindow popup3 = new TechnicianLeftPopup(a, 0, left, right);
        popup3.showAsDropDown(bar);
        View decor = popup3.getContentView().getRootView();
        // The back key goes to the popup's root view once it is attached, as a down and up pair,
        // and dismissal restores pull_up on the left arrow.
        waitFor(decor::isAttachedToWindow);
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(popup3.isShowing());
        assertEquals(R.mipmap.pull_up, resId(left));
    }

    private static ServiceTimeActivity openServiceTime() {
        ServiceTimeActivity a = launch(ServiceTimeActivity.class, intent(ServiceTimeActivity.class));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.modiftTabLayout)).getChildAt(0);
        waitFor(() -> tabs.getChildCount() == 7);
        return a;
    }

    private static TextView slot(ServiceTimeActivity a, String week, int i) {
        // Only a fragment whose getWeek equals the tab label matches; the holder at i must already
        // be bound or the lookup fails, and an unknown week fails with its name.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceTimeFragment && week.equals(((ServiceTimeFragment) f).getWeek())) {
                RecyclerView rv = f.getView().findViewById(R.id.recyclerview);
                return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.time_tv);
            }
        }
        throw new AssertionError(week);
    }

    private static boolean busy(TextView tv) {
        // A slot counts as busy when its text colour equals main_bottom_true.
        return tv.getCurrentTextColor() == ContextCompat.getColor(tv.getContext(), R.color.main_bottom_true);
    }

    private static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private File png(String name) throws Exception {
        File f = tmp.newFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 4×4 bitmap compressed to PNG gives a real image file for the picker and the pager
            // to load.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void pick(Activity a, RecyclerView grid, File... files) {
        // The last tile is tapped as the add tile, so callers pick only while fewer than three
        // images are shown.
        click(grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The first file starts the ClipData with an empty label and each further file is added as
        // an item, as a multi-select result carries them.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // The result goes back as RESULT_OK for the picker intent, and idling the looper lets the
        // grid update before the next check.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean lastIsAdd(RecyclerView grid, int tiles) {
        assertEquals(tiles, grid.getAdapter().getItemCount());
        View last = grid.findViewHolderForAdapterPosition(tiles - 1).itemView;
        return last.findViewById(R.id.delete_img).getVisibility() == View.GONE;
    }
}
