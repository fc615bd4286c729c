/*
 * Prints a text dump of the screens the launcher activity leads to, four at most. For each screen,
 * settle first lets queued work and background answers reach the UI. print then walks the window's
 * views depth first, so lines follow layout order, and a still-showing latest dialog and popup are
 * dumped after it. The next started intent decides which activity is built next, and the loop
 * stops early when none with a named component was started.
 */
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.businessmodel.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the backend stand-in on app.url, then the launcher activity,
 * and prints what the screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Follows the activities the app opens by itself (e.g. the login screen), a few at most.
        for (int i = 0; i < 4 && activity != null; i++) {
            settle();
            // A screen that finished itself during setup is still dumped, marked as finished.
            System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getSimpleName());
                print(dialog.getWindow().getDecorView());
            }
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                System.out.println("== popup " + popup.getClass().getSimpleName());
                print(popup.getContentView());
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An implicit intent, such as a dial action, has no component and ends the walk;
            // otherwise the named class is built with that same intent, so its extras reach the
            // new activity.
            activity = next == null || next.getComponent() == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds of idling and a 50 ms sleep give background threads about one second to
        // post answers, each picked up by the next idle.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty field falls back to its hint, printed with a [hint] tag; a TextView with
            // neither prints nothing.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + (tv.getText().length() > 0 ? "" : "[hint] ") + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
