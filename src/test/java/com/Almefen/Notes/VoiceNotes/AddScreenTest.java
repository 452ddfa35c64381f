/*
 * Drives the dictation screen in Robolectric, reached as a user reaches it, from the main screen's
 * add button. openAddScreen launches the app, taps add and builds the started AddActivity from the
 * captured intent. recognize pushes a phrase into the newest speech recognizer as if the speech
 * service had answered, and idleFor moves the main looper clock on so delayed posts run.
 * CountingRecognizer is installed only by the mic test, which resets and reads its static count.
 */
package com.Almefen.Notes.VoiceNotes;

import static com.Almefen.Notes.VoiceNotes.MainScreenTest.add;
import static com.Almefen.Notes.VoiceNotes.MainScreenTest.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;

import com.Almefen.Notes.Launcher;
import com.Almefen.Notes.R;
import com.Almefen.Notes.SqliliteDataBase.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSpeechRecognizerImpl;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddScreenTest {

    /** The host's speech recognizer, counting the times it is asked to listen. */
    @Implements(className = "android.speech.SpeechRecognizerImpl", isInAndroidSdk = false)
    public static class CountingRecognizer extends ShadowSpeechRecognizerImpl {
        /**
         * Static so the count sums over every recognizer instance the screen makes; the test sets
         * it to zero before reading it.
         */
        static int starts;

        @Implementation
        @Override
        protected void startListening(Intent intent) {
            starts++;
            // Passing the call on to the parent keeps the stock shadow's handling, so only the
            // counting is added.
            super.startListening(intent);
        }
    }

    /** Feeds a phrase to the latest speech recognizer, as the speech service does. */
    static void recognize(String phrase) {
        Bundle results = new Bundle();
        // The results bundle holds a one-item list under RESULTS_RECOGNITION, the key a
        // recognition listener reads its candidates from.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    static void idleFor(int seconds) {
        // Moving the paused main looper on by a duration runs every message due within it, delayed
        // posts included; idleFor(0) runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens the dictation screen from the main screen's add button. */
    static AddActivity openAddScreen() throws Exception {
        MainActivity main = (MainActivity) Launcher.start();
        main.findViewById(R.id.add).performClick();
        // The click only records the intent on the shadow activity; the dictation screen exists
        // once it is built from that intent below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddActivity.class, intent).setup().get();
    }

    @Test
    public void quickAddStoresTheTypedNote() throws Exception {
        AddActivity screen = openAddScreen();
        // add types into the field, taps add and idles the looper; a blank entry must show the
        // not-found snackbar and store nothing.
        add(screen.et_search, screen.iv_add, "  ");
        assertEquals("No Notes Found", snackbarText(screen.snackbar));
        add(screen.et_search, screen.iv_add, "buy milk");
        assertEquals("Notes added", snackbarText(screen.snackbar));
        // A successful add empties the input field.
        assertEquals("", screen.et_search.getText().toString());
        // The stored note is the only row, since each test starts with an empty database.
        assertEquals("buy milk", new DBHelper(screen).AllNotes().get(0).getText());
    }

    @Test
    public void searchFiltersTheScreensNotes() throws Exception {
        AddActivity screen = openAddScreen();
        add(screen.et_search, screen.iv_add, "buy milk");
        add(screen.et_search, screen.iv_add, "call don't forget");
        // setQuery with submit false still fires the text-change callback, so the filter runs and
        // the case-blind match keeps only "buy milk".
        screen.et.setQuery("MILK", false);
        assertEquals(1, screen.notesadapter.getCount());
        assertEquals("buy milk", screen.notesadapter.getItem(0).getText());
    }

    @Test
    public void addButtonOpensTheDictationScreen() throws Exception {
        // Finding the view by its id shows that the dictation screen's layout, with its save
        // button, is the one on screen.
        assertEquals(R.id.save, openAddScreen().findViewById(R.id.save).getId());
    }

    @Test
    @Config(shadows = CountingRecognizer.class)
    public void micListensAtOnceThenEveryFiveSecondsWhileIdleUntilStopped() throws Exception {
        AddActivity screen = openAddScreen();
        View mic = screen.findViewById(R.id.voiceview);
        // Reset after the screen opens, so listens started during setup are not counted.
        CountingRecognizer.starts = 0;
        mic.performClick();
        idleFor(0);
        // idleFor(0) runs only what is already due: one listen right after the tap.
        assertEquals(1, CountingRecognizer.starts);
        idleFor(5);
        // Five seconds with no ready-for-speech signal bring a second listen.
        assertEquals(2, CountingRecognizer.starts);

        // Once the recognizer reports ready for speech it counts as busy, and the next five-second
        // tick adds no listen.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnReadyForSpeech(new Bundle());
        idleFor(5);
        assertEquals(2, CountingRecognizer.starts);
        recognize("pick up");
        recognize("the parcel");
        // Each result replaces the text instead of appending to it, so only the last phrase
        // remains.
        assertEquals("the parcel", screen.et_editext.getText().toString());
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnEndOfSpeech();
        idleFor(5);
        // End of speech makes the recognizer idle again, so the next tick starts a third listen.
        assertEquals(3, CountingRecognizer.starts);

        mic.performClick();
        assertEquals("MIC OFF", ShadowToast.getTextOfLatestToast());
        // After the stop tap, fifteen seconds, three ticks, start no further listen.
        idleFor(15);
        assertEquals(3, CountingRecognizer.starts);
    }

    @Test
    public void saveStoresTheDictatedNoteAndOpensTheMainScreenAlone() throws Exception {
        AddActivity screen = openAddScreen();
        screen.findViewById(R.id.save).performClick();
        // Saving with nothing dictated shows the not-found snackbar and stores no note.
        assertEquals("No Notes Found", snackbarText(screen.snackbar));
        assertTrue(new DBHelper(screen).AllNotes().isEmpty());

        screen.findViewById(R.id.voiceview).performClick();
        recognize("pick up the parcel");
        screen.findViewById(R.id.save).performClick();
        // With a dictated phrase, save finishes this screen and starts the main screen.
        assertTrue(screen.isFinishing());
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // NEW_TASK together with CLEAR_TASK opens the main screen in a fresh task with the earlier
        // screens removed.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The newest note is row 0, so the saved phrase leads the list.
        assertTrue(MainScreenTest.row(main.lv.getAdapter(), 0).startsWith("pick up the parcel | "));
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        AddActivity screen = openAddScreen();
        // A full press, key down then key up, is sent as a real back key would send it.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
