/*
 * Shows the About screen as one padded TextView built in code, holding the app name, a blank line
 * and the about text from string resources.
 */
package com.Almefen.Notes.VoiceNotes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.Almefen.Notes.R;

/**
 * 1. The About screen: the app's name and what it does.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView about = new TextView(this);
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px on each side, and the int cast
        // drops any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        about.setPadding(padding, padding, padding, padding);
        about.setText(getString(R.string.app_name) + "\n\n" + getString(R.string.about_text));
        setContentView(about);
    }
}
