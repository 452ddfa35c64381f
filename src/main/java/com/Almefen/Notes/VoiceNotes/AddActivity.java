/*
 * Lets the user write a note by typing or by speech recognition, saves it through DBHelper with a
 * formatted date-time stamp, and keeps an in-memory list of stored notes behind a filterable
 * Adapter. onCreate binds the views, loads the notes and sets up the recognizer, popup menu and
 * button listeners, then schedules a one-time showcase tour for one second later. VoiceView
 * callbacks drive recording: onRecordStart posts a runnable that repeats itself and starts
 * listening whenever SpeechRecognitionListener's flag says the recognizer is idle, and
 * onRecordFinish or onDestroy removes it. Each change to stored notes reloads allnoteslist from
 * the database, reverses it in place and builds a new Adapter over it.
 */
package com.Almefen.Notes.VoiceNotes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.Almefen.Notes.Ads.AdIntegration;
import com.Almefen.Notes.Ads.InterstitialAdsSingleton;
import com.Almefen.Notes.Model_Adapter.Adapter;
import com.Almefen.Notes.Model_Adapter.DataStore;
import com.Almefen.Notes.R;
import com.Almefen.Notes.SqliliteDataBase.DBHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Implements OnRecordListener so the mic view can start and stop the listening loop, and
 * OnQueryTextListener so typing in the SearchView filters the notes adapter.
 */
public class AddActivity extends AdIntegration implements VoiceView.OnRecordListener,SearchView.OnQueryTextListener {

    private static final String TAG = AddActivity.class.getName();
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 970;
    private SpeechRecognizer mSpeechRecognizer;
    /**
     * Runs the listening loop; post and removeCallbacks must use this same instance, which
     * onRecordStart, onRecordFinish, CopyingTextToclipboard, ShareText and onDestroy all do.
     */
    private Handler handler =new Handler();
    private Handler preview_handler = new Handler();
    /**
     * Holds the top candidate from the latest recognition result; each new result overwrites it
     * rather than appending.
     */
    public String recognizedText ="";
    private VoiceView mVoiceView;
    private boolean mIsRecording = false;
    public String currentDateTime;
    public int position_item;
    public EditText et_search,et_editext;
    private Handler mHandler;
    public ImageView iv_add;
    public String edittext_value;
    public Adapter notesadapter;
    public SearchView et;
    public AlertDialog alertDialog;
    public String lv_item_value;
    public String contenttext;
    private Intent mSpeechRecognizerIntent;
    private MediaRecorder mMediaRecorder;
    ImageView iv_save;
    public Snackbar snackbar;
    /**
     * True from onReadyForSpeech until onEndOfSpeech or onError; the polling runnable reads it so
     * it never calls startListening while a session is running.
     */
    private boolean IsSttActive;
    public TextView tv_hint;
    AnalyticsClass analyticsClass;
    private PopupMenu popup;
    public ImageButton menuButton;
    private TextView mTextView;

    private String content;
    public ArrayList<DataStore> allnoteslist = new ArrayList<>();
    /**
     * After each reload, sort is assigned the very same list object as allnoteslist, so reversing
     * sort also reverses allnoteslist, and positions in either list point to the same note.
     */
    public ArrayList<DataStore> sort = new ArrayList<>();
    public EditText ContentText;
    public RelativeLayout rel_container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layoutadd);
        // Called after setContentView so the ad container view exists when it is looked up.
        super.showAdd(this, findViewById(R.id.ad_parent_index), false);
        // Must run before any view field is used below; it also fills allnoteslist from the
        // database, which the adapter setup further down relies on.
        IntializeVIEWS();


// Sending Analytics Data
        checkAndRequestPermissions();
        analyticsClass = new AnalyticsClass(this);
        analyticsClass.sendScreenAnalytics(this, "Main Activity");

        // The tour runs one second after onCreate, once the activity has been attached and its
        // target views shown.
        preview_handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                presentShowcaseSequence();
            }
        };

        preview_handler.postDelayed(r, 1000);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Reverses in place: a list read as [A, B, C] becomes [C, B, A] under both names before
        // the adapter wraps it.
        if (allnoteslist != null) {
            sort = allnoteslist;
            Collections.reverse(sort);
            notesadapter = new Adapter(getApplicationContext(), sort);
        }
        // If recognizer creation throws, mSpeechRecognizer stays null; the runnable and onDestroy
        // then hit exceptions that their own try blocks catch and print.
        try {
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Asks the recognizer for the "es" language tag, so candidates come back for that
            // language.
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es");
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
            mSpeechRecognizer.setRecognitionListener(new SpeechRecognitionListener());
        } catch (Exception x) {
            x.printStackTrace();
        }

        mVoiceView.setOnRecordListener(this);

        // Bound explicitly to the main looper, unlike the two handlers created at field
        // initialisation.
        mHandler = new Handler(Looper.getMainLooper());

        // The popup is built once and anchored to menuButton; each tap shows the same menu again.
        popup = new PopupMenu(AddActivity.this, menuButton);
        popup.getMenuInflater().inflate(R.menu.drawermenu, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuClickListener());

        menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popup.show();
                analyticsClass.sendEventAnalytics("POPup", "Tapped");
            }
        });
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNotesPressed();
                analyticsClass.sendEventAnalytics("addnotes", "Tapped");

            }
        });

        // recognizedText is still empty here, so this starts the editor blank. Recognition results
        // update recognizedText later.
        et_editext.setText(recognizedText);
        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text that is empty or only whitespace counts as no note, so nothing is written
                // to the database.
                if (et_editext.getText().toString().trim().equals("")) {
                    snackbar = Snackbar.make(findViewById(android.R.id.content), "No Notes Found", Snackbar.LENGTH_LONG);
                    Snackbar();

                } else {
                    // Uses the default locale's date-time style; the formatted string is stored
                    // next to the note text.
                    currentDateTime = DateFormat.getDateTimeInstance()
                            .format(new Date());
                    new DBHelper(getApplicationContext()).insertNotes(currentDateTime, et_editext.getText().toString());
                    snackbar = Snackbar.make(findViewById(android.R.id.content), "Notes added", Snackbar.LENGTH_LONG);
                    Snackbar();

                    // After the insert the list is reloaded and the adapter rebuilt, then
                    // MainActivity starts with NEW_TASK | CLEAR_TASK, which clears the current
                    // task so Back cannot return to this screen.
                    if (allnoteslist != null) {
                        AllNotes();
                        sort = allnoteslist;
                        Collections.reverse(sort);
                        notesadapter = new Adapter(getApplicationContext(), sort);

// On click redirecting to Main
                        Intent i = new Intent(AddActivity.this, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();

                    }
                    // finish() does not end the method, so this clear still runs after a
                    // successful save.
                    et_search.getText().clear();

                }
                analyticsClass.sendEventAnalytics("save", "Tapped");

            }
        });

    }

    /**
     * Back finishes the activity at once, and any unsaved text in the editor is dropped.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Static, so it counts mic starts across every instance of this activity in the process:
     * starting at 1, the first start makes it 2, the second 3, and the third shows the
     * interstitial and resets it to 1.
     */
    private static int counter = 1;

    /**
     * Only tracks whether a session is running and copies the final result into the editor; the
     * other callbacks are left empty.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {
        @Override
        public void onBeginningOfSpeech() {
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onReadyForSpeech(Bundle bundle) {

            try {
                IsSttActive = true;
            } catch (Exception x) {
                x.printStackTrace();
            }
        }

        @Override
        public void onRmsChanged(float v) {
        }

        @Override
        public void onBufferReceived(byte[] bytes) {
        }

        @Override
        public void onEndOfSpeech() {
            try {
                // Marks the recognizer idle when speech ends, even before results arrive, so the
                // next tick of the runnable may start a new session.
                IsSttActive = false;

            } catch (Exception x) {
                x.printStackTrace();
            }

        }

        @Override
        public void onError(int error) {
            try {
                // An error also ends the session, so the polling loop will try startListening
                // again on its next tick.
                IsSttActive = false;

            } catch (Exception x) {
                x.printStackTrace();
            }

        }

        @Override
        public void onResults(Bundle bundle) {


            try {
                // Takes only index 0 of the candidates and replaces the editor text; if the list
                // is missing or empty, the exception is caught and the text stays as it was.
                recognizedText = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0);
                et_editext.setText(recognizedText);

            } catch (Exception x) {
                x.printStackTrace();
            }

        }

        @Override
        public void onPartialResults(Bundle bundle) {

        }

        @Override
        public void onEvent(int i, Bundle bundle) {

        }
    }

    @Override
    public void onRecordStart() {

        // Every third start shows an interstitial; see the trace on counter.
        if (counter == 3) {
            showInterstitial();
            counter = 1;
        } else {
            counter++;
        }
        Toast toast = Toast.makeText(this, "MIC ON and Listening Voice", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        analyticsClass.sendEventAnalytics("Micview", "Tapped");

        // Posted with no delay, so the first listening attempt happens at once rather than after
        // five seconds.
        handler.post(runnable);
    }

    @Override
    public void onRecordFinish() {

        Toast toast = Toast.makeText(this, "MIC OFF", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Stops further ticks only; a session that is already listening carries on until its end
        // or error callback.
        handler.removeCallbacks(runnable);
    }



    // Restarts listening every 5 seconds while the recognizer is idle
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Skips startListening while a session is active, so a running recognition is
                // never restarted over itself.
                if (!IsSttActive) {
                    try {
                        mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
            } catch (Exception x) {
                x.printStackTrace();
            }
            // Rescheduled outside both try blocks, so an exception from startListening does not
            // break the loop; only removeCallbacks ends it.
            handler.postDelayed(runnable, 5000);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Callbacks are removed before the recognizer is destroyed, so no pending tick can
            // call startListening on a destroyed recognizer; each step has its own try so one
            // failing does not skip the other.
            handler.removeCallbacks(runnable);
        } catch (Exception x) {
            x.printStackTrace();
        }
        try {
            mSpeechRecognizer.destroy();
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Clears the old list object first, which sort and the current adapter still reference, then
     * points the field at a new list from DBHelper; callers reverse it and build a new adapter
     * right after.
     */
    public void AllNotes() {
        allnoteslist.clear();
        allnoteslist = new DBHelper(getApplicationContext()).AllNotes();

    }

    /**
     * Tries the market: scheme first; if starting it throws, it falls back to the web URL and, on
     * success there, also finishes this activity, while a failure in the fallback is swallowed.
     */
    private void rateApp() {
        Intent viewIntent;
        try {
            viewIntent =
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id="));
            startActivity(viewIntent);
        } catch (Exception e) {
            try {

                Uri uri = Uri.parse("https://market.android.com" +
                        "/details?id=");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                finish();
            } catch (Exception e1) {

            }
        }
    }


    /**
     * Returns true for every item, so the popup treats each click as handled, including ids that
     * match no case.
     */
    private class MyMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {

                case R.id.about:
                    Intent intent = new Intent(AddActivity.this, AboutActivity.class);
                    startActivity(intent);
                    break;

                case R.id.rate:
                    rateApp();
                    break;
                case R.id.share:
                    shareMessage(getResources().getString(R.string.app_name),
                            getResources().getString(R.string.share_message));
                    break;
                case R.id.privacy:
                    Uri uri = Uri.parse("");
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(privacyIntent);

                    break;

            }

            return true;
        }
    }

    /**
     * Opens a chooser so the user picks the target app; the subject and body come from string
     * resources.
     */
    private void shareMessage(String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Binding order matters: et_search must be bound before hidekeyboard reads its window token,
     * and et before the query listener is attached.
     */
    public void IntializeVIEWS() {
        menuButton = findViewById(R.id.menu_button);
        tv_hint = findViewById(R.id.tv_hint);
        mVoiceView = findViewById(R.id.voiceview);
        iv_save = findViewById(R.id.save);
        et_search = findViewById(R.id.et_search);
        et_editext = findViewById(R.id.edittextt);
        et = findViewById(R.id.et);
        iv_add = findViewById(R.id.iv_add);
        rel_container = findViewById(R.id.rel_container);
        et.setOnQueryTextListener(this);
        AllNotes();
        hidekeyboard();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }


    /**
     * Acts on position_item and lv_item_value as they stand when the dialog opens; the which index
     * follows the order entries were added: 0 copy, 1 delete, 2 share, 3 edit.
     */
    public void ShowNotesOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("What you want to do ?");

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item);
        arrayAdapter.add("Copy Notes");
        arrayAdapter.add("Delete Notes");
        arrayAdapter.add("Share Notes");
        arrayAdapter.add("Edit Notes");

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    CopyingTextToclipboard();
                    analyticsClass.sendEventAnalytics("Copy", "Tapped");
                }
                if (which == 1) {
                    DeleteSelecteditem(position_item);
                    analyticsClass.sendEventAnalytics("Delete", "Tapped");
                }

                if (which == 2) {
                    ShareText();
                    analyticsClass.sendEventAnalytics("ShareText", "Tapped");

                }
                if (which == 3) {

                    showAddItemDialog(AddActivity.this);
                    analyticsClass.sendEventAnalytics("Showadd", "Tapped");

                }

            }
        }).show();

    }


    public void CopyingTextToclipboard() {

        // Removing the runnable stops the listening loop before the text is copied.
        handler.removeCallbacks(runnable);
        setClipboard(getApplicationContext(), lv_item_value);

    }

    @SuppressWarnings("deprecation")
    private void setClipboard(final Context context, final String text) {
        // Below Honeycomb the older text-only clipboard is used; from Honeycomb on, the text is
        // wrapped in ClipData with the label "Copied Text".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getApplicationContext(), "Copy text", Toast.LENGTH_SHORT).show();

    }

    public void ShareText() {
        // Stops the listening loop first, then hands lv_item_value to a plain-text share chooser;
        // any exception from starting it is printed.
        handler.removeCallbacks(runnable);

        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, lv_item_value);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share text to.."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the database id from allnoteslist at the given position, so a position outside the
     * list throws IndexOutOfBoundsException; after deleting the row, it notifies the current
     * adapter, then reloads, reverses and replaces the adapter.
     */
    public void DeleteSelecteditem(int pos_delete) {

        int id = allnoteslist.get(pos_delete).getId();
        new DBHelper(AddActivity.this).deleteRow(id);
        notesadapter.notifyDataSetChanged();
        AllNotes();
        sort = allnoteslist;
        Collections.reverse(sort);
        notesadapter = new Adapter(getApplicationContext(), sort);

    }

    /**
     * Writes edittext_value into the in-memory note, saves that text by id through DBHelper, then
     * reloads and rebuilds the list the same way as delete.
     */
    public void UpdateNotes(int pos) {

        int id = allnoteslist.get(pos).getId();
        allnoteslist.get(pos).setText(edittext_value);
        new DBHelper(this).Update(id, allnoteslist.get(pos).getText());
        AllNotes();
        sort = allnoteslist;
        Collections.reverse(sort);
        notesadapter = new Adapter(getApplicationContext(), sort);
        snackbar = Snackbar.make(findViewById(android.R.id.content), "Update current notes", Snackbar.LENGTH_LONG);
        Snackbar();
    }

    /**
     * Follows the same save path as the save button but reads et_search, stays on this screen and
     * clears the field afterwards.
     */
    public void AddNotesPressed() {

        hidekeyboard();
        if (et_search.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(findViewById(android.R.id.content), "No Notes Found", Snackbar.LENGTH_LONG);
            Snackbar();

        } else {

            currentDateTime = DateFormat
                    .getDateTimeInstance()
                    .format(new Date());
            new DBHelper(getApplicationContext()).insertNotes(currentDateTime, et_search.getText().toString());
            snackbar = Snackbar.make(findViewById(android.R.id.content), "Notes added", Snackbar.LENGTH_LONG);
            Snackbar();
            if (allnoteslist != null) {
                AllNotes();
                sort = allnoteslist;
                Collections.reverse(sort);
                notesadapter = new Adapter(getApplicationContext(), sort);

            }
            et_search.getText().clear();


        }

    }

    /**
     * The edit box is filled through String.valueOf, so a null lv_item_value shows as the text
     * "null"; the caret is placed at the end.
     */
    private void showAddItemDialog(Context c) {
        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(AddActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.custom_dialog, null);
        alert.setView(v);
        final EditText edt = v.findViewById(R.id.edit1);
        edt.setText(String.valueOf(lv_item_value));
        edt.setSelection(edt.getText().length());
        alert.setTitle("Voice Notes");
        alert.setMessage("Edit the Current Notes");
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                // edittext_value is stored before the blank check, but UpdateNotes runs only when
                // the trimmed text is not empty.
                edittext_value = edt.getText().toString();
                if (edt.getText().toString().trim().equals("")) {

                    snackbar = Snackbar.make(findViewById(android.R.id.content), "Empty Notes Found", Snackbar.LENGTH_LONG);
                    Snackbar();
                } else {
                    UpdateNotes(position_item);
                }
            }
        });


        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });
        alert.create().show();
    }

    @Override
    public void onPause() {
        // Re-applies adjust-resize so the layout shrinks above the soft keyboard when the activity
        // pauses and resumes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onPause();
    }

    @Override
    public void onResume() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onResume();

    }


    /**
     * Uses et_search's window token, so et_search must already be bound when this runs.
     */
    public void hidekeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }


    /**
     * Filters on every change, including the empty string when the query is cleared; returning
     * true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        notesadapter.filter(query);
        return true;
    }

    /**
     * Returning false lets the SearchView run its default submit action.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * YES goes to the store page through rateApp; NO just finishes the activity.
     */
    public void exitAlert() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Rate Us");
        alertDialogBuilder
                .setMessage("We would like to know your experience, Please give us your feedback.")
                .setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                rateApp();
                            }
                        })
                .setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * The snackbar field must be assigned just before each call; this restyles its text view black
     * on white and shows it.
     */
    public void Snackbar() {
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);
        snackbar.show();

    }

    public boolean show_case;
    private static final String SHOWCASE_ID = "notesmenu";


    /**
     * The sequence id lets the library keep track of whether the tour has been shown; items appear
     * in the order added (search, new note field, add button, list, mic), half a second apart.
     */
    private void presentShowcaseSequence() {

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(AddActivity.this, SHOWCASE_ID);

        sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(MaterialShowcaseView itemView, int position) {
            }
        });

        sequence.setConfig(config);


        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(this)
                        .setTarget(et)

                        .setDismissText("GOT IT")
                        .setDismissTextColor(getResources().getColor(R.color.white))
                        .setContentText("SEARCH ALL NOTES WITH DATE AND NOTE")
                        .setContentTextColor(getResources().getColor(R.color.darkorange))
                        .withRectangleShape()
                        .build()
        );

        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(this)
                        .setTarget(et_search)

                        .setDismissText("GOT IT")
                        .setDismissTextColor(getResources().getColor(R.color.white))
                        .setContentText("WRITE NEW NOTES HERE")
                        .setContentTextColor(getResources().getColor(R.color.darkorange))
                        .withRectangleShape()
                        .build()
        );

        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(this)
                        .setTarget(iv_add)

                        .setDismissText("GOT IT")
                        .setDismissTextColor(getResources().getColor(R.color.white))
                        .setContentText("AFTER PRESS, NEW NOTES ADDED IN LIST")
                        .setContentTextColor(getResources().getColor(R.color.darkorange))
                        .withRectangleShape()
                        .build()
        );

        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(this)
                        .setTarget(rel_container)
                        .setDismissText("GOT IT")
                        .setDismissTextColor(getResources().getColor(R.color.white))
                        .setContentText("VIEW All LIST OF NOTES WITH DATE AND TIME")
                        .setContentTextColor(getResources().getColor(R.color.darkorange))
                        .withRectangleShape()
                        .build()
        );

        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder(this)
                        .setTarget(mVoiceView)

                        .setDismissText("GOT IT")
                        .setDismissTextColor(getResources().getColor(R.color.white))
                        .setContentText("MIC ON-OFF")
                        .setContentTextColor(getResources().getColor(R.color.darkorange))
                        .withRectangleShape()
                        .build()
        );


        sequence.start();
    }

    /**
     * Collects whichever of the three permissions are not yet granted and asks for them in one
     * request with code 970; returns true only when all three are already granted.
     */
    private boolean checkAndRequestPermissions() {
        int recordAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int writeExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (recordAudio != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }
        if (writeExternalPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readExternalPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Shows the ad only if it has finished loading; otherwise nothing is shown, and counter has
     * already been reset to 1.
     */
    void showInterstitial() {


        // Show the ad if it's ready.
        if (InterstitialAdsSingleton.getInstance().getAd().isLoaded()) {

            InterstitialAdsSingleton.getInstance().getAd().show();


        }
    }



}
