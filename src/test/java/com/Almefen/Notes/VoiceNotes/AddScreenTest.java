package com.Almefen.Notes.VoiceNotes;

import static com.Almefen.Notes.VoiceNotes.MainScreenTest.add;
import static com.Almefen.Notes.VoiceNotes.MainScreenTest.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.Almefen.Notes.Launcher;
import com.Almefen.Notes.R;
import com.Almefen.Notes.SqliliteDataBase.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddScreenTest {

    /** Opens the dictation screen from the main screen's add button. */
    static AddActivity openAddScreen() throws Exception {
        MainActivity main = (MainActivity) Launcher.start();
        main.findViewById(R.id.add).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddActivity.class, intent).setup().get();
    }

    @Test
    public void quickAddStoresTheTypedNote() throws Exception {
        AddActivity screen = openAddScreen();
        add(screen.et_search, screen.iv_add, "  ");
        assertEquals("No Notes Found", snackbarText(screen.snackbar));
        add(screen.et_search, screen.iv_add, "buy milk");
        assertEquals("Notes added", snackbarText(screen.snackbar));
        assertEquals("", screen.et_search.getText().toString());
        assertEquals("buy milk", new DBHelper(screen).AllNotes().get(0).getText());
    }

    @Test
    public void searchFiltersTheScreensNotes() throws Exception {
        AddActivity screen = openAddScreen();
        add(screen.et_search, screen.iv_add, "buy milk");
        add(screen.et_search, screen.iv_add, "call don't forget");
        screen.et.setQuery("MILK", false);
        assertEquals(1, screen.notesadapter.getCount());
        assertEquals("buy milk", screen.notesadapter.getItem(0).getText());
    }
}
