/*
 * Tests the overflow menu on both screens and the first-run walkthrough. choose opens the popup
 * from the menu button, finds the titled item in the newest window, climbs to its ListView and
 * clicks it, then returns the next intent the application started; shown finds views by their
 * text. The walkthrough tests move the looper clock on to check when each step appears, its
 * colours and place, and that it runs once.
 */
package com.Almefen.Notes.VoiceNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.Almefen.Notes.Launcher;
import com.Almefen.Notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuAndWalkthroughTest {

    static ArrayList<View> shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text containing the given string, ignoring case, so a
        // longer label holding it is found too.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** Taps the menu button, then the item with the title in the popup that opens; returns the intent it started. */
    static Intent choose(Activity activity, String title) {
        activity.findViewById(R.id.menu_button).performClick();
        // Idling lets the popup's window be added before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] roots = windows.getViewRootNames();
        // The popup is the last root window added, so the item is looked for there, not in the
        // activity's window.
        View item = shown(windows.getRootView(roots[roots.length - 1]), title).get(0);
        ViewParent list = item.getParent();
        // The item view sits inside a row layout, so parents are walked up until the popup's
        // ListView.
        while (!(list instanceof ListView)) {
            list = list.getParent();
        }
        ((ListView) list).performItemClick(item, ((ListView) list).getPositionForView(item), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The application shadow sees starts from any activity, and taking the intent leaves the
        // next choose to see only its own.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mainMenuOpensAboutRateShareAndPrivacy() throws Exception {
        Activity main = Launcher.start();
        Intent about = choose(main, "About");
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Choosing a menu item also sends an analytics event, seen in the log under the Analytics
        // tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("event: POPup / Tapped"));
        assertEquals("market://details?id=com.Almefen.Notes", choose(main, "Rate").getDataString());
        assertEquals("Check out the App at: https://play.google.com/store/apps/details?id=com.Almefen.Notes",
                choose(main, "Share").getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://voicenotes.example/privacy-policy.html", choose(main, "Privacy").getDataString());
    }

    @Test
    public void dictationMenuOpensAboutRateShareAndPrivacy() throws Exception {
        AddActivity screen = AddScreenTest.openAddScreen();
        assertEquals(AboutActivity.class.getName(), choose(screen, "About").getComponent().getClassName());
        // On the dictation screen Share goes through a chooser, so the send intent is taken out of
        // EXTRA_INTENT.
        Intent share = choose(screen, "Share").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(screen.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(screen.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.ACTION_VIEW, choose(screen, "Privacy").getAction());
        assertEquals("market://details?id=", choose(screen, "Rate").getDataString());

        // Without a store app the web page opens instead, and the screen closes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, an intent no app resolves cannot start; only this web intent
        // gets a resolver.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id="));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, browser);
        // The store intent finds no app, so the started intent is the web one.
        assertEquals(web.getData(), choose(screen, "Rate").getData());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutScreenShowsTheAppsNameAndWhatItDoes() throws Exception {
        Intent intent = choose(Launcher.start(), "About");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        View screen = about.getWindow().getDecorView();
        // Text is matched by substring, so the About text need only contain these words.
        assertTrue(shown(screen, "Voice Notes").size() > 0);
        assertTrue(shown(screen, "dictated").size() > 0);
    }

    @Test
    public void walkthroughStartsOneSecondAfterOpeningOverTheSearch() throws Exception {
        Activity main = Launcher.start();
        View window = main.getWindow().getDecorView();
        // At 900 ms no step shows; 100 ms more reaches one second and the first step appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(shown(window, "GOT IT").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView content = (TextView) shown(window, "SEARCH ALL NOTES WITH DATE AND NOTE").get(0);
        // Step text uses the dark orange colour and the dismiss label is white.
        assertEquals(main.getResources().getColor(R.color.darkorange), content.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.white), ((TextView) shown(window, "GOT IT").get(0)).getCurrentTextColor());
        int[] search = new int[2];
        int[] text = new int[2];
        main.findViewById(R.id.et).getLocationInWindow(search);
        content.getLocationInWindow(text);
        // The step text must start at or below the search view's bottom: search at y 100 with
        // height 48 needs text at y 148 or lower.
        assertTrue(text[1] > search[1] + main.findViewById(R.id.et).getHeight() - 1);
    }

    @Test
    public void walkthroughShowsItsFiveStepsInOrderOnce() throws Exception {
        String[] steps = {"SEARCH ALL NOTES WITH DATE AND NOTE", "WRITE NEW NOTES HERE",
                "AFTER PRESS, NEW NOTES ADDED IN LIST", "VIEW All LIST OF NOTES WITH DATE AND TIME", "MIC ON-OFF"};
        View window = Launcher.start().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (String step : steps) {
            // Each step shows exactly once, with one dismiss label.
            assertEquals(step, 1, shown(window, step).size());
            assertEquals(1, shown(window, "GOT IT").size());
            shown(window, "GOT IT").get(0).performClick();
            // The tap removes the step at once; half a second later the next step shows.
            assertTrue(shown(window, "GOT IT").isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // After the fifth step nothing remains.
        assertTrue(shown(window, "GOT IT").isEmpty());

        // A second launch shows no walkthrough even after two seconds, since it has already run
        // once.
        View again = Launcher.start().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown(again, "GOT IT").isEmpty());
    }
}
