/*
 * Tests the main notes screen launched as the app starts, and holds helpers the dictation tests
 * reuse. startWithNotes writes notes to the database before launch, with day numbers rising so the
 * last argument is the newest; row renders one adapter row as "text | date"; add, pick and edit
 * act as a user typing a note, choosing a note option or confirming the edit dialog, each idling
 * the main looper so posted work runs before assertions. Tests cover ordering, adding, search by
 * text or date, the note options, edits and deletes after a search, voice search and the mic
 * toggle.
 */
package com.Almefen.Notes.VoiceNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.Almefen.Notes.Launcher;
import com.Almefen.Notes.R;
import com.Almefen.Notes.SqliliteDataBase.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static String row(ListAdapter adapter, int position) {
        // With no view to reuse, the adapter inflates a new row, so each call reads the current
        // texts.
        View row = adapter.getView(position, null, null);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + " | "
                + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    static String snackbarText(android.support.design.widget.Snackbar snackbar) {
        // The assertion fails the test when no snackbar is shown or queued, before any text is
        // read.
        assertTrue(snackbar.isShownOrQueued());
        return ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    static MainActivity startWithNotes(String... notes) throws Exception {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        for (int i = 0; i < notes.length; i++) {
            // notes[i] gets day i + 1, so with startWithNotes("a", "b") note b has the later day
            // and shows as row 0.
            db.insertNotes("Dec " + (i + 1) + ", 2026 9:00:00 AM", notes[i]);
        }
        return (MainActivity) Launcher.start();
    }

    static void add(EditText input, View addButton, String text) {
        input.setText(text);
        addButton.performClick();
        // Idling runs whatever the click posted to the main looper before the caller checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the note at the list position and picks an option: 0 copy, 1 delete, 2 share, 3 edit. */
    static void pick(MainActivity main, int position, int option) {
        // A null view is enough to fire the list's item click listener; the position is the list
        // position, which after a search is the filtered row.
        main.lv.performItemClick(null, position, 0);
        // The options dialog is the latest alert dialog, and clickOnItem picks its item by index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void edit(MainActivity main, int position, String text) {
        pick(main, position, 3);
        // The edit dialog is a support AlertDialog, so it is taken from ShadowDialog's latest
        // dialog and cast.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit1)).setText(text);
        // The positive button submits the typed text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openListsNotesNewestFirstWithTheirDates() throws Exception {
        MainActivity empty = (MainActivity) Launcher.start();
        // With no notes the hint stays visible.
        assertEquals(View.VISIBLE, empty.tv_hint.getVisibility());
        // The ad parent holds exactly one child, the banner.
        assertEquals(1, ((LinearLayout) empty.findViewById(R.id.ad_parent_index)).getChildCount());
        // The last permission request must include record audio and both storage permissions.
        assertTrue(Arrays.asList(shadowOf(empty).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)));

        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertNotes("Dec 1, 2026 9:00:00 AM", "first");
        db.insertNotes("Dec 2, 2026 9:00:00 AM", "second");
        MainActivity main = (MainActivity) Launcher.start();
        ListAdapter rows = main.lv.getAdapter();
        assertEquals(2, rows.getCount());
        // The note with the higher id is row 0, so the database's ascending order is reversed for
        // display.
        assertEquals("second | Dec 2, 2026 9:00:00 AM", row(rows, 0));
        assertEquals("first | Dec 1, 2026 9:00:00 AM", row(rows, 1));
        assertEquals(View.GONE, main.tv_hint.getVisibility());
    }

    @Test
    public void addTypedNoteListsItFirstAndClearsTheInput() throws Exception {
        MainActivity main = (MainActivity) Launcher.start();
        add(main.et_search, main.iv_add, "buy milk");
        add(main.et_search, main.iv_add, "call don't forget");
        assertEquals("Notes added", snackbarText(main.snackbar));
        assertEquals("", main.et_search.getText().toString());
        assertEquals(2, main.lv.getAdapter().getCount());
        // The latest added note is at row 0.
        assertTrue(row(main.lv.getAdapter(), 0).startsWith("call don't forget | "));

        // Whitespace-only text counts as empty: a snackbar warns and the database still holds two
        // notes.
        add(main.et_search, main.iv_add, "   ");
        assertEquals("No Notes Found", snackbarText(main.snackbar));
        assertEquals(2, new DBHelper(main).AllNotes().size());
    }

    @Test
    public void searchFiltersByTextOrDateIgnoringCase() throws Exception {
        MainActivity main = startWithNotes("buy milk", "call don't forget");
        main.et.setQuery("MILK", false);
        assertEquals(1, main.lv.getAdapter().getCount());
        assertEquals("buy milk | Dec 1, 2026 9:00:00 AM", row(main.lv.getAdapter(), 0));

        // This query matches only the second note's date, showing the date column is searched too.
        main.et.setQuery("dec 2,", false);
        assertEquals(1, main.lv.getAdapter().getCount());
        assertTrue(row(main.lv.getAdapter(), 0).startsWith("call don't forget"));

        // An empty query brings back every note.
        main.et.setQuery("", false);
        assertEquals(2, main.lv.getAdapter().getCount());
    }

    @Test
    public void noteOptionsCopyShareEditAndDelete() throws Exception {
        MainActivity main = startWithNotes("buy milk", "call don't forget");
        // Position 1 is "buy milk", the older note; option 0 copies its text to the clipboard.
        pick(main, 1, 0);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("buy milk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy text", ShadowToast.getTextOfLatestToast());

        // Option 2 shares through a chooser wrapping a send intent whose text is the note.
        pick(main, 1, 2);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("buy milk", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The first edit is stored; the blank one is refused with a snackbar, so the stored text
        // stays "buy oat milk".
        edit(main, 1, "buy oat milk");
        edit(main, 1, "  ");
        assertEquals("Empty Notes Found", snackbarText(main.snackbar));
        // A fresh launch reads from the database, so this proves the edit was stored and not only
        // shown.
        Activity reopened = Launcher.start();
        assertEquals("buy oat milk | Dec 1, 2026 9:00:00 AM", row(((MainActivity) reopened).lv.getAdapter(), 1));

        // Deleting row 0 removes the newer note, leaving one.
        pick(main, 0, 1);
        assertEquals(1, main.lv.getAdapter().getCount());
        assertEquals("buy oat milk", new DBHelper(main).AllNotes().get(0).getText());
    }

    @Test
    public void deleteAndEditAfterSearchHitTheTappedNoteAndKeepQuotes() throws Exception {
        MainActivity main = startWithNotes("buy milk", "call don't forget", "water plants");
        // Only "buy milk" has an i in its text or date, so the filtered list has one row and
        // position 0 is that note, although it is the oldest.
        main.et.setQuery("i", false);
        assertEquals(1, main.lv.getAdapter().getCount());
        // Editing filtered position 0 must change "buy milk", and the apostrophe must be stored as
        // typed.
        edit(main, 0, "buy oat's milk");
        // The query "water" leaves only "water plants" at position 0, which is then deleted.
        main.et.setQuery("water", false);
        pick(main, 0, 1);

        DBHelper db = new DBHelper(main);
        // Two notes remain in id order: the edited one and the untouched one, both with their
        // quotes intact.
        assertEquals(2, db.AllNotes().size());
        assertEquals("buy oat's milk", db.AllNotes().get(0).getText());
        assertEquals("call don't forget", db.AllNotes().get(1).getText());
        // After the delete the list holds both remaining notes, not the filtered set.
        assertEquals(2, main.lv.getAdapter().getCount());
    }

    @Test
    public void voiceSearchFiltersTheListByTheSpokenWord() throws Exception {
        MainActivity main = startWithNotes("pick up the parcel", "buy milk");
        // The mic button starts voice search on this screen.
        main.findViewById(R.id.mic).performClick();
        AddScreenTest.recognize("parcel");
        // The recognized word becomes the search query and filters the list.
        assertEquals("parcel", main.et.getQuery().toString());
        assertEquals(1, main.lv.getAdapter().getCount());
        assertTrue(row(main.lv.getAdapter(), 0).startsWith("pick up the parcel"));
    }

    @Test
    public void micToggleToastsAndAsksForTheInterstitialOnEveryThirdStart() throws Exception {
        MainActivity main = (MainActivity) Launcher.start();
        View mic = main.findViewById(R.id.voiceview);
        StringBuilder asked = new StringBuilder();
        // Six start-stop rounds; each round is marked 'A' if an InterstitialAd log line appeared
        // during it, else '-'.
        for (int start = 0; start < 6; start++) {
            int before = ShadowLog.getLogsForTag("InterstitialAd").size();
            mic.performClick();
            assertEquals("MIC ON and Listening Voice", ShadowToast.getTextOfLatestToast());
            mic.performClick();
            assertEquals("MIC OFF", ShadowToast.getTextOfLatestToast());
            asked.append(ShadowLog.getLogsForTag("InterstitialAd").size() > before ? 'A' : '-');
        }
        // The count is kept across screens, so the first ask may fall on any of the first three starts.
        assertTrue(asked.toString(), Arrays.asList("A--A--", "-A--A-", "--A--A").contains(asked.toString()));
    }
}
