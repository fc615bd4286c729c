/*
 * Robolectric tests cover the screens that send images: the head-portrait check, the real-name ID
 * cards, the album grid, and the qualification and health uploads. Pictures are PNGs drawn into a
 * temporary folder for each test. A gallery pick is faked by answering the GET_CONTENT intent the
 * screen started with a file URI. A camera shot is faked by writing through the EXTRA_OUTPUT URI
 * before answering. Before each test, grant gives storage and camera permissions and signs in, and
 * the checks read the user record and the stored files kept by BackendServer.
 */
package com.dorvatro.yimeidaojiajs;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.businessmodel.home.HeadPortraitActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.home.JianKangRenzhengActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.home.MyAlbumActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.home.RealNameAuthenticationActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.home.ZiZhiRenzhengActivity;
import com.dorvatro.yimeidaojiajs.img_browse.ImagePagerActivity;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ProfileUploadTest extends AppTestBase {

    /**
     * Each test gets a new folder for its generated images, and the folder is removed afterwards,
     * so files from different tests never collide.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        signIn();
    }

    /**
     * Draws a 64x64 image. The left half (x < 32) is rgb; the right half is rgb with the 0x20 bit
     * of each channel flipped, so 0x806040 gives 0xA04060, 0xffffff gives 0xdfdfdf and 0x000000
     * gives 0x202020. Two calls with the same rgb therefore yield identical pixels.
     */
    private File png(int rgb) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, x < 32 ? rgb : rgb ^ 0x202020);
            }
        }
        File f = tmp.newFile();
        ImageIO.write(img, "png", f);
        return f;
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Clicks the view, asserts that the screen asked for a content pick, and answers that request
     * with RESULT_OK and the file's file: URI as the data, as a gallery would.
     */
    private static void pick(Activity a, int id, File f) {
        click(a, id);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /**
     * Passes only when the backend holds a file under the path that the user record names.
     */
    private static void stored(String serverPath) {
        assertNotNull(BackendServer.file(serverPath));
    }

    private void photo(HeadPortraitActivity a, File f) throws Exception {
        click(a, R.id.photograph_tv);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen chooses where the photo goes; the test writes the picture bytes to that URI
        // as a camera would.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes its photo through the provider behind the URI it is handed
        try (OutputStream os = a.getContentResolver().openOutputStream(out)) {
            Files.copy(f.toPath(), os);
        }
        // No data intent is returned, so the screen must read the photo from the URI it supplied
        // itself.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    // FileProvider keeps the first test's folders in a static cache; each test has new ones
    private HeadPortraitActivity headPortrait() throws Exception {
        // Registers a fake activity that handles ACTION_IMAGE_CAPTURE with CATEGORY_DEFAULT, so
        // the capture intent resolves to a handler; addActivityIfNotPresent avoids adding the
        // activity twice across tests.
        ComponentName cam = new ComponentName("com.camera", "com.camera.Capture");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(cam);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(cam, filter);
        // sCache is a private static map, reached by reflection; clearing it makes FileProvider
        // rebuild its roots for this test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return launch(HeadPortraitActivity.class);
    }

    // gallery portrait + camera photo -> similarity shown -> both uploaded, USERPHOTO stored
    @Test
    public void headPortraitComparesUploadsAndSubmits() throws Exception {
        HeadPortraitActivity a = headPortrait();
        File face = png(0x806040);
        pick(a, R.id.head_portrait_tv, face);
        // The same picture is used as both portrait and photo, so the screen must report full
        // similarity.
        photo(a, face);
        TextView similar = a.findViewById(R.id.similar_tv);
        waitFor(() -> similar.getText().toString().equals("相似度 100%"));
        click(a, R.id.sure_btn);
        waitFor(a::isFinishing);
        BackendServer.User u = BackendServer.user(MOBILE);
        stored(u.avatar);
        stored(u.photo);
        // The similarity is stored as the text "100".
        assertEquals("100", u.realPercent);
    }

    // missing portrait, missing photo and similarity below 65 are refused with toasts
    @Test
    public void headPortraitRefusals() throws Exception {
        HeadPortraitActivity a = headPortrait();
        // The refusals are met in turn: no portrait, then no photo, then low similarity.
        click(a, R.id.sure_btn);
        waitForToast(string(R.string.home_person_text31));
        pick(a, R.id.head_portrait_tv, png(0xffffff));
        click(a, R.id.sure_btn);
        waitForToast(string(R.string.home_person_text40));
        // A black photo against a white portrait; the test waits only for some percentage to
        // appear before expecting the low-similarity toast.
        photo(a, png(0x000000));
        TextView similar = a.findViewById(R.id.similar_tv);
        waitFor(() -> similar.getText().toString().startsWith("相似度 "));
        click(a, R.id.sure_btn);
        waitForToast(string(R.string.home_person_text39));
        // a passed check does not carry over to a portrait picked after it
        photo(a, png(0xffffff));
        waitFor(() -> similar.getText().toString().equals("相似度 100%"));
        pick(a, R.id.head_portrait_tv, png(0x000000));
        // Clears earlier toasts so that the next wait is not satisfied by the same text shown
        // before.
        ShadowToast.reset();
        click(a, R.id.sure_btn);
        waitForToast(string(R.string.home_person_text39));
        settle();
        // The screen is still open and no avatar is stored, so none of the four submits went
        // through.
        assertFalse(a.isFinishing());
        assertNull(BackendServer.user(MOBILE).avatar);
    }

    // name, ID number, both sides -> UPLOAD -> REALNAME (status 1)
    @Test
    public void realNameUploadsAndSubmits() throws Exception {
        RealNameAuthenticationActivity a = launch(RealNameAuthenticationActivity.class);
        ((TextView) a.findViewById(R.id.name_et)).setText("张丽");
        ((TextView) a.findViewById(R.id.idcard_et)).setText("330102199001011234");
        pick(a, R.id.positive_btn, png(0x336699));
        pick(a, R.id.reverse_btn, png(0x993366));
        // With all four inputs filled, the backend must hold status 1, the name, the number and a
        // stored file for each side.
        click(a, R.id.sub_btn);
        waitFor(a::isFinishing);
        BackendServer.User u = BackendServer.user(MOBILE);
        assertEquals(1, u.realnameStatus);
        assertEquals("张丽", u.realName);
        assertEquals("330102199001011234", u.idcard);
        stored(u.idcardFront);
        stored(u.idcardBack);
    }

    // each empty field in turn gives its own toast
    @Test
    public void realNameRefusesEachEmptyField() throws Exception {
        RealNameAuthenticationActivity a = launch(RealNameAuthenticationActivity.class);
        // The fields are filled one at a time, and each submit expects the toast for the first
        // field still empty: name, ID number, front side, back side.
        click(a, R.id.sub_btn);
        waitForToast(string(R.string.home_person_text21));
        ((TextView) a.findViewById(R.id.name_et)).setText("张丽");
        click(a, R.id.sub_btn);
        waitForToast(string(R.string.home_person_text22));
        ((TextView) a.findViewById(R.id.idcard_et)).setText("330102199001011234");
        click(a, R.id.sub_btn);
        waitForToast(string(R.string.home_person_text23));
        pick(a, R.id.positive_btn, png(0x336699));
        click(a, R.id.sub_btn);
        waitForToast(string(R.string.home_person_text24));
        // The status stays 0 because no submit passed.
        assertEquals(0, BackendServer.user(MOBILE).realnameStatus);
    }

    /**
     * Opens the album screen with the given server paths as the images already kept.
     */
    private static MyAlbumActivity album(String... kept) {
        Intent i = intent(MyAlbumActivity.class).putStringArrayListExtra("albumList",
                new ArrayList<>(Arrays.asList(kept)));
        return launch(MyAlbumActivity.class, i);
    }

    /**
     * Runs the main looper so adapter changes are laid out, then counts children whose delete_img
     * is GONE as add tiles; exactly one is required when withAdd is true and none when it is
     * false. The returned count includes the add tile.
     */
    private static int tiles(MyAlbumActivity a, boolean withAdd) {
        RecyclerView grid = a.findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        int adds = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            adds += grid.getChildAt(i).findViewById(R.id.delete_img).getVisibility() == View.GONE ? 1 : 0;
        }
        assertEquals(withAdd ? 1 : 0, adds);
        return grid.getChildCount();
    }

    private static View tile(MyAlbumActivity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(i);
    }

    // one kept image, one picked, browse, submit -> new one uploaded, kept one re-sent
    @Test
    public void albumAddsBrowsesAndSubmits() throws Exception {
        MyAlbumActivity a = album("/files/kept.png");
        assertEquals(2, tiles(a, true));
        // With one kept image, tile 1 is the add tile, so tapping it opens the picker.
        tile(a, 1).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        File f = png(0x44aa44);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertEquals(3, tiles(a, true));
        // After the pick, tile 1 is the new image and the add tile moves to 2; tapping an image
        // opens the browser at that image's index.
        tile(a, 1).performClick();
        Intent browse = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), browse.getComponent().getClassName());
        // Kept images are listed as UrlAddress.URL followed by their server path; picked images
        // are listed by their local file path.
        assertEquals(Arrays.asList(UrlAddress.URL + "/files/kept.png", f.getPath()), browse.getStringArrayListExtra("image_urls"));
        assertEquals(1, browse.getIntExtra("image_index", -1));
        click(a, R.id.sub_btn);
        waitFor(a::isFinishing);
        List<String> stored = BackendServer.user(MOBILE).albumList;
        // The kept path is sent back unchanged first, followed by the server path of the newly
        // uploaded image.
        assertEquals(2, stored.size());
        assertEquals("/files/kept.png", stored.get(0));
        stored(stored.get(1));
    }

    // the add tile shows below 3 images, goes at 3, comes back after deleting one
    @Test
    public void albumAddTileRules() throws Exception {
        MyAlbumActivity a = album("/files/a.png", "/files/b.png");
        assertEquals(3, tiles(a, true));
        tile(a, 2).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(0x123456))));
        // Two kept images plus one pick make three, the limit, so there is no add tile and the
        // count stays 3.
        assertEquals(3, tiles(a, false));
        // Deleting an image leaves two images plus the returning add tile, so the count is 3
        // again.
        tile(a, 0).findViewById(R.id.delete_img).performClick();
        assertEquals(3, tiles(a, true));
    }

    // qualification picked then uploaded -> JISHIZIZHI
    @Test
    public void ziZhiUploadsPickedImage() throws Exception {
        ZiZhiRenzhengActivity a = launch(ZiZhiRenzhengActivity.class);
        pick(a, R.id.upload_img, png(0x887766));
        // A pick alone stores nothing; the qualification is uploaded only when upload_tv is
        // tapped.
        settle();
        assertNull(BackendServer.user(MOBILE).qualification);
        click(a, R.id.upload_tv);
        waitFor(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        stored(BackendServer.user(MOBILE).qualification);
        // The qualification upload leaves the health field untouched.
        assertNull(BackendServer.user(MOBILE).health);
    }

    // with an earlier health image, picking a new one uploads it at once -> JIANKANG
    @Test
    public void jianKangWithEarlierImageUploadsAtOnce() throws Exception {
        // The zizhiPath extra marks an earlier image, which gives the button its re-upload text
        // and makes a new pick upload straight away.
        JianKangRenzhengActivity a = launch(JianKangRenzhengActivity.class,
                intent(JianKangRenzhengActivity.class).putExtra("zizhiPath", "/files/old.png"));
        assertEquals("重新上传", ((TextView) a.findViewById(R.id.upload_tv)).getText().toString());
        pick(a, R.id.upload_tv, png(0x665544));
        waitFor(a::isFinishing);
        stored(BackendServer.user(MOBILE).health);
    }

    // a refused answer (stale sign-in token) shows the server message and stores nothing
    @Test
    public void jianKangRefusedAnswerShowsMessage() throws Exception {
        JianKangRenzhengActivity a = launch(JianKangRenzhengActivity.class,
                intent(JianKangRenzhengActivity.class).putExtra("zizhiPath", "/files/old.png"));
        // Signing in again on the backend after launch means the token the app already holds is no
        // longer the current one.
        BackendServer.signIn(MOBILE);
        pick(a, R.id.upload_tv, png(0x665544));
        waitForToast("登录已失效，请重新登录");
        // The screen stays open after the refusal, and the health field stays empty.
        assertFalse(a.isFinishing());
        assertNull(BackendServer.user(MOBILE).health);
    }
}
