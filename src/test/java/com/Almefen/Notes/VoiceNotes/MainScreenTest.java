package com.Almefen.Notes.VoiceNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static String row(ListAdapter adapter, int position) {
        View row = adapter.getView(position, null, null);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + " | "
                + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    @Test
    public void openListsNotesNewestFirstWithTheirDates() throws Exception {
        MainActivity empty = (MainActivity) Launcher.start();
        assertEquals(View.VISIBLE, empty.tv_hint.getVisibility());
        assertEquals(1, ((LinearLayout) empty.findViewById(R.id.ad_parent_index)).getChildCount());
        assertTrue(Arrays.asList(shadowOf(empty).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)));

        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertNotes("Dec 1, 2026 9:00:00 AM", "first");
        db.insertNotes("Dec 2, 2026 9:00:00 AM", "second");
        MainActivity main = (MainActivity) Launcher.start();
        ListAdapter rows = main.lv.getAdapter();
        assertEquals(2, rows.getCount());
        assertEquals("second | Dec 2, 2026 9:00:00 AM", row(rows, 0));
        assertEquals("first | Dec 1, 2026 9:00:00 AM", row(rows, 1));
        assertEquals(View.GONE, main.tv_hint.getVisibility());
    }
}
