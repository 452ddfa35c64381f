/*
 * Runs the main note screen: notes are loaded from DBHelper into allnoteslist, reversed, and shown
 * through an Adapter in the list view. Text typed into et_search is saved with a timestamp, and a
 * list tap opens a dialog to copy, delete, share or edit that note. Each change writes to the
 * database, reloads the whole list and builds a new adapter. Speech recognized after the mic tap
 * is put into the SearchView, and that query filters the list through the adapter. VoiceView
 * record callbacks count taps for the interstitial ad and start or stop a self-reposting handler
 * loop.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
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
 * 1. This Main activity of Voice Notes Apps.
 * 2. Click Mic button and listening voice and create the day_to_day Notes  .
 * 3. Shows an interstitial ad on every third mic tap.
 * 4. Banner ads are loaded through AdIntegration, which this class extends.
 */
public class MainActivity extends AdIntegration implements VoiceView.OnRecordListener, SearchView.OnQueryTextListener {
    ImageView iv_Addnextscreen,iv_mic;
    public ImageView iv_add;
    private VoiceView mVoiceView;
    public ListView lv;
    public ImageButton menuButton;
    private SpeechRecognizer mSpeechRecognizer;
    private Intent mSpeechRecognizerIntent;
    /**
     * Set true in onReadyForSpeech and false in onEndOfSpeech or onError, so it tracks whether the
     * recognizer is currently listening.
     */
    private boolean IsSttActive;
    /**
     * Created when the activity object is built on the main thread, so it posts to the main
     * looper; it drives the polling runnable started in onRecordStart.
     */
    private Handler handler = new Handler();
    public AlertDialog alertDialog;
    public TextView tv_hint;
    public EditText et_search, ContentText;
    public SearchView et;
    private String content;
    /**
     * lv_item_value holds the text of the last tapped note and edittext_value holds the edited
     * text from the edit dialog; copy, share and update read them after a list tap.
     */
    public String currentDateTime,lv_item_value,edittext_value,contenttext;
    public RelativeLayout rel_container;
    public Snackbar snackbar;
    /**
     * Index of the last tapped row, set in the list click handler and later used by delete and
     * update to look up the note's id in allnoteslist.
     */
    public int position_item;
    /**
     * Replaced, not refilled, by AllNotes, so any other reference to the old list object becomes
     * stale after a reload.
     */
    public ArrayList<DataStore> allnoteslist = new ArrayList<DataStore>();
    public Adapter notesadapter;
    private PopupMenu popup;
    /**
     * Each refresh assigns sort to the same object as allnoteslist before reversing it, so both
     * names see the same reversed order and a row position in the view matches the index in
     * allnoteslist.
     */
    public ArrayList<DataStore> sort = new ArrayList<DataStore>();
    private Handler preview_handler = new Handler();
    private TextView mTextView;
    private Handler mHandler;
    // Audio recorder
    private MediaRecorder mMediaRecorder;
    private boolean mIsRecording = false;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 970;
    private static final String TAG = "com.Almefen.Notes.VoiceNotes.MainActivity";
    public boolean show_case;
    private static final String SHOWCASE_ID = "notesmenu";
    AnalyticsClass analyticsClass;
    /**
     * Static, so the count carries over between MainActivity instances for the life of the
     * process. It runs 1, 2, 3, and on 3 the ad is tried and the count resets to 1.
     */
    private static int counter=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layouttry);
        // Banner setup from AdIntegration runs before the views are initialized, against the ad
        // container in the freshly inflated layout.
        super.showAdd(MainActivity.this, findViewById(R.id.ad_parent_index), false);
        // Must run before anything below, because it finds every view and loads allnoteslist, and
        // the adapter block and the listeners need both.
        IntializeVIEWS();
        checkAndRequestPermissions();
        analyticsClass = new AnalyticsClass(MainActivity.this);
        analyticsClass.sendScreenAnalytics(MainActivity.this, "Main Activity");
        preview_handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                presentShowcaseSequence();
            }
        };
        // Delays the walkthrough by one second so the target views have been laid out before the
        // showcase tries to highlight them.
        preview_handler.postDelayed(runnable,1000);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // IntializeVIEWS has already filled allnoteslist through AllNotes, so this builds the
        // first adapter from the database contents.
        if (allnoteslist != null)
        {
            sort = allnoteslist;
            // Reverses the list in place. Because sort and allnoteslist are one object, later
            // lookups by position in allnoteslist follow the displayed order.
            Collections.reverse(sort);
            notesadapter = new Adapter(getApplicationContext(), sort);
            lv.setAdapter(notesadapter);
        }
        try
        {
            // Recognizer setup is inside a try block so that a failure is only printed and the
            // rest of onCreate still runs.
            mSpeechRecognizer = SpeechRecognizer
                    .createSpeechRecognizer(this);
            mSpeechRecognizerIntent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Asks the recognizer for Spanish ("es"), whatever the device language.
            mSpeechRecognizerIntent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE, "es");
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                    this.getPackageName());
            // Results come back through SpeechRecognitionListener, which writes the best match
            // into the SearchView.
            mSpeechRecognizer.setRecognitionListener(new SpeechRecognitionListener());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Lets VoiceView call onRecordStart and onRecordFinish on this activity.
        mVoiceView.setOnRecordListener(this);
        mHandler = new Handler(Looper.getMainLooper());
        popup = new PopupMenu(MainActivity.this, menuButton);
        menuButton.setVisibility(View.VISIBLE);
        // The popup is built once and reused, and menuButton shows it on each tap.
        popup.getMenuInflater().inflate(R.menu.drawermenu, popup.getMenu());
        popup.setOnMenuItemClickListener(new MainActivity.MyMenuClickListener());
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                popup.show();
                analyticsClass.sendEventAnalytics("POPup", "Tapped");
            }
        });
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        });
// Click Listeners
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                      @Override
                                      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                                      {
                                          // Reads the note at the tapped position from
                                          // allnoteslist. This matches the row shown only because
                                          // the adapter was built on the same reversed list
                                          // object.
                                          lv_item_value = allnoteslist.get(position).getText();
                                          position_item = position;
                                          ShowNotesOptions();
                                          analyticsClass.sendEventAnalytics("Listview", "Tapped");
                                      }
                                  }
        );
        iv_add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AddNotesPressed();
                analyticsClass.sendEventAnalytics("addnotes", "Tapped");
            }
        });
        iv_Addnextscreen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i=new Intent(MainActivity.this, AddActivity.class);
                startActivity(i);
                analyticsClass.sendEventAnalytics("Addnextscreen", "Tapped");
            }
        });
        iv_mic.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                // Starts one recognition session; the outcome arrives in
                // SpeechRecognitionListener.onResults or onError.
                mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
            }
        });
    }

    /**
     * 1. Callback from VoiceView when recording starts.
     * 2. Shows an interstitial on every third start and begins polling the recognizer state.
     */
    @Override
    public void onRecordStart()
    {
        //counter for the external interstitial ad loading.
        if (counter==3)
        {
            // Shown on every third onRecordStart. If the ad is not loaded yet, nothing is shown
            // but the count still resets.
            showInterstitial();
            counter=1;
        }
        else
            counter++;

        Toast toast = Toast.makeText(MainActivity.this, "MIC ON and Listening Voice", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        analyticsClass.sendEventAnalytics("Micview", "Tapped");
        // Starts the five-second repost loop of the runnable field, which keeps going until
        // removeCallbacks is called.
        handler.post(runnable);
    }
  /**
     * 1. Stops the polling runnable and releases the speech recognizer.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Each release is in its own try block so that a failure here still lets the
            // recognizer be destroyed below.
            handler.removeCallbacks(runnable);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            mSpeechRecognizer.destroy();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 1. Callback from VoiceView when recording stops.
     */
    @Override
    public void onRecordFinish()
    {
        Toast toast = Toast.makeText(MainActivity.this, "MIC OFF", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // removeCallbacks drops every pending post of this runnable, which ends the loop even if
        // more than one start has posted it.
        handler.removeCallbacks(runnable);
    }



    /**
     * 1. Get the all notes list
     */
    public void AllNotes() {
        // The list is cleared before being replaced, so an adapter still holding the old object
        // briefly sees an empty list until callers build a new adapter.
        allnoteslist.clear();
        // allnoteslist now points to a new list from DBHelper; callers must reassign sort and set
        // a new adapter to display it.
        allnoteslist = new DBHelper(getApplicationContext()).AllNotes();
    }

    /**
     * 1. Open the privacy policy page
     */
    private void privacyPolicy() {
        Intent mPrivacyPolicyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://voicenotes.example/privacy-policy.html"));
        startActivity(mPrivacyPolicyIntent);
    }

    /**
     * 1. Share the app's store link with other apps.
     *
     * @param context
     */
    private void shareApp(final Context context) {
        String packageName = getApplication().getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The intent is started from the application context rather than the activity, so it needs
        // the new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
        intent.setType("text/plain");
        // The shared text is the store page address built from this app's package name.
        getApplication().startActivity(intent);
    }

    void rateUs() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // A market scheme URI with the package id asks the device's store app to open this app's
        // page.
        intent.setData(Uri.parse("market://details?id="
                + getPackageName()));
        startActivity(intent);
    }


    public void IntializeVIEWS() {
        menuButton = findViewById(R.id.menu_button);
        lv = findViewById(R.id.lv);
        tv_hint = findViewById(R.id.tv_hint);
        mVoiceView = findViewById(R.id.voiceview);
        iv_Addnextscreen = findViewById(R.id.add);
        iv_mic=findViewById(R.id.mic);
        // The hint view is shown in place of the list while the adapter reports no items.
        lv.setEmptyView(findViewById(R.id.tv_hint));
        et_search = findViewById(R.id.et_search);
        et = findViewById(R.id.et);
        iv_add = findViewById(R.id.iv_add);
        rel_container = findViewById(R.id.rel_container);
        // The query listener is registered here, before onCreate creates notesadapter;
        // onQueryTextChange relies on the adapter existing by the time text changes.
        et.setOnQueryTextListener(this);
        // Loads the notes here so the adapter block in onCreate finds allnoteslist already filled.
        AllNotes();
        hidekeyboard();
        // Keeps the keyboard hidden when the screen first appears, together with the hidekeyboard
        // call above.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * 1. When tapped on custom Notes list show the Alert Dialog with option
     * 2. copy, delete, share and edit this selected notes.
     */
    public void ShowNotesOptions() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                // The values of which follow the order the four items were added to arrayAdapter:
                // 0 copy, 1 delete, 2 share, 3 edit. Changing that order needs these checks
                // changed too.
                if (which == 0) {
                    CopyingTextToclipboard();
                    analyticsClass.sendEventAnalytics("Copy", "Tapped");
                }
                if (which == 1) {
                    // position_item was set by the list click that opened this dialog.
                    DeleteSelecteditem(position_item);
                    analyticsClass.sendEventAnalytics("Delete", "Tapped");
                }
                if (which == 2) {
                    ShareText();
                    analyticsClass.sendEventAnalytics("ShareText", "Tapped");
                }
                if (which == 3) {
                    showAddItemDialog(MainActivity.this);
                    analyticsClass.sendEventAnalytics("Showadd", "Tapped");
                }
            }
        });
        builder.show();
    }

    /**
     * 1. Copy the selected text  to your clip board and ready to share text
     */
    public void CopyingTextToclipboard() {
        // Stops the polling loop before copying, the same as ShareText does before sharing.
        handler.removeCallbacks(runnable);
        setClipboard(getApplicationContext(), lv_item_value);
    }

    /**
     * 1. this is the main method for the copy text and save it in clip board
     * 2. Here check the build version and give alert with Notes copied
     *
     * @param context
     * @param text
     */
    private void setClipboard(Context context, String text) {
        // Before Honeycomb only the text-based android.text.ClipboardManager exists; later
        // versions use the content ClipboardManager with a ClipData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label "Copied Text" describes the clip; the note text itself is the clip's
            // content.
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getApplicationContext(), "Copy text", Toast.LENGTH_SHORT).show();
    }

    /**
     * 1. Here the text is share in other application with Intent share text
     */
    public void ShareText() {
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
     * 1. in this method the selected list position   delete from data base
     * 2. And again get the value from Database.
     *
     * @param position
     */
    public void DeleteSelecteditem(int position)
    {
        // The database row is found by the note's id, not by its position, so the row deleted is
        // the one behind the tapped item.
        int id = allnoteslist.get(position).getId();
        new DBHelper(MainActivity.this).deleteRow(id);
        notesadapter.notifyDataSetChanged();
        AllNotes();
        // Rebuilds the view from a fresh database read instead of removing the item from the old
        // list, so the list and the database match after the delete.
        sort= allnoteslist;
        Collections.reverse(sort);
        notesadapter=new Adapter(getApplicationContext(), sort);
        lv.setAdapter(notesadapter);

    }

    /**
     * 1. When dialog show to edit the Current list
     * 2. then update it in data base and display on the list.
     *
     * @param position
     */
    public void UpdateNotes(int position)
    {
        int id = allnoteslist.get(position).getId();
        // The in-memory note is changed first and its new text is then written to the database by
        // id; the reload that follows replaces it anyway.
        allnoteslist.get(position).setText(edittext_value);
        new DBHelper(MainActivity.this).Update(id, allnoteslist.get(position).getText());
        AllNotes();
        sort= allnoteslist;
        Collections.reverse(sort);
        notesadapter=new Adapter(getApplicationContext(), sort);
        lv.setAdapter(notesadapter);
        snackbar = Snackbar.make(findViewById(android.R.id.content), "Update current notes", Snackbar.LENGTH_SHORT);
        Snackbar();
    }


    /**
     * 1. it will add the Current  Notes in data base and execute
     * 2. giving alert and if no notes to add list then add it..
     */
    public void AddNotesPressed() {
        hidekeyboard();
        // Whitespace-only input counts as empty, but the stored text below is not trimmed. For
        // example "  hi " is saved with its spaces.
        if (et_search.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(findViewById(android.R.id.content), "No Notes Found", Snackbar.LENGTH_SHORT);
            Snackbar();
        } else {
            // Uses the default locale's date-time format, so the stored date string depends on the
            // device settings.
            currentDateTime = DateFormat.getDateTimeInstance().format(new Date());
            new DBHelper(getApplicationContext()).insertNotes(currentDateTime, et_search.getText().toString());
            snackbar = Snackbar.make(findViewById(android.R.id.content), "Notes added", Snackbar.LENGTH_SHORT);
            Snackbar();
            // allnoteslist is set during IntializeVIEWS, so this check passes unless DBHelper
            // returned null.
            if (allnoteslist != null) {
                AllNotes();
                sort= allnoteslist;
                Collections.reverse(sort);
                notesadapter=new Adapter(getApplicationContext(), sort);
                lv.setAdapter(notesadapter);
            }
            // The input is cleared only after a successful insert, so an empty-input attempt
            // leaves the field as it was.
            et_search.getText().clear();
        }
    }

    /**
     * 1. when click on select list dialog show of Edit the Current list
     * 2. Showing the selected list content and ready to edit and save in Data base
     *
     * @param con
     */
    private void showAddItemDialog(Context con)
    {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.custom_dialog, null);
        builder.setView(dialogLayout);
        final EditText edt = dialogLayout.findViewById(R.id.edit1);
        // String.valueOf turns a null lv_item_value into the text "null" instead of throwing.
        edt.setText(String.valueOf(lv_item_value));
        // Puts the cursor at the end of the existing note so typing appends to it.
        edt.setSelection(edt.getText().length());
        builder.setTitle("Voice Notes");
        builder.setMessage("Edit the Current Notes");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialogInterface, int i)
            {
                edittext_value = edt.getText().toString();
                // A blank edit is rejected with a snackbar, and the stored note keeps its old
                // text.
                if (edt.getText().toString().trim().equals("")) {
                    snackbar = Snackbar.make(findViewById(android.R.id.content), "Empty Notes Found", Snackbar.LENGTH_SHORT);
                    Snackbar();
                } else {
                    // Updates the row that was tapped to open the options dialog, since
                    // position_item is not changed in between.
                    UpdateNotes(position_item);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onPause() {
        // Pan mode is set again on pause and resume so the focused input stays visible above the
        // keyboard after the window comes back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onPause();
    }

    @Override
    public void onResume() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onResume();
    }

    public void hidekeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token; et_search must already be found, which
        // IntializeVIEWS does before calling this.
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    //when text change in search view.
    @Override
    public boolean onQueryTextChange(String newText) {
        // Runs on every change, including the text set by speech recognition through setQuery, so
        // spoken words filter the list as well.
        notesadapter.filter(newText);  //filter get the all notes this is in custom adapter list
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Returning false leaves submit handling to the SearchView's default behaviour; filtering
        // already happened in onQueryTextChange.
        return false;
    }

    /**
     * 1. show custom snackbar
     * 2. with white background and black text color
     */
    public void Snackbar() {
        // Styles whatever Snackbar was last stored in the snackbar field, so callers must assign
        // it first.
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.BLACK);
        tv.setBackgroundColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * 1. Introduce the app and how to use it.
     * 2. this is similar to software walkthough sequence.
     */

    private void presentShowcaseSequence() {
         ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase
        // The sequence is keyed by SHOWCASE_ID, which the library uses to remember that this
        // walkthrough has already been shown.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, SHOWCASE_ID);
        sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(MaterialShowcaseView itemView, int position) {
            }
        });
        sequence.setConfig(config);
        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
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
        // Items appear in the order added: search view, note input, add button, list container and
        // mic view, with a 500 ms gap between them.
        sequence.start();
    }

    /**
     * 1. Checks the record audio and storage permissions.
     * 2. Requests the missing ones; returns true only when all are granted.
     */
    private boolean checkAndRequestPermissions()
    {
        // Checks audio and storage permissions separately and collects only the missing ones, so
        // the system dialog never asks again for one already granted.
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
        // When anything is missing the request is sent and false is returned; the user's answer
        // comes back later through the activity's permission callback.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }
    // create a class for menu click listener
    private class MyMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem)
        {
            // Ids not listed here fall through and are still reported as handled by returning
            // true.
            switch (menuItem.getItemId()) {
                case R.id.privacy:
                    privacyPolicy();
                    break;
                case R.id.rate:
                    rateUs();
                    break;

                case R.id.about:
                    Intent aboutIntent = new Intent(MainActivity.this, AboutActivity.class);
                    startActivity(aboutIntent);
                    break;
                case R.id.share:
                    shareApp(getApplicationContext());
                    break;
            }
            // Returning true marks the click as consumed so the popup does no further handling.
            return true;
        }
    }

    /** Re-posts itself every five seconds while recording. */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself every 5000 ms and does nothing else; only handler.removeCallbacks
            // ends the chain.
            handler.postDelayed(runnable, 5000);
        }
    };

    protected class SpeechRecognitionListener implements RecognitionListener
    {

        @Override
        public void onBeginningOfSpeech() {

        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {
            try {
                // Recognition has ended, so the active flag is cleared here and also on error.
                IsSttActive = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(int error) {

            try {
                IsSttActive = false;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }

        @SuppressLint("WrongConstant")
        @Override
        public void onReadyForSpeech(Bundle params) {
            try {
                // The recognizer is now ready to hear speech, so the active flag is set.
                IsSttActive = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onResults(Bundle results) {
            try {
                ArrayList<String> matches = results
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Takes only the first, highest-ranked match. An empty or missing result list
                // throws and is caught below, leaving the query unchanged.
                String text = matches.get(0);
                // Submitting with true also fires onQueryTextChange, which filters the notes by
                // the recognized text.
                et.setQuery(text,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }

    }
    void showInterstitial() {
        // The ad comes from a shared singleton and is shown only once it has finished loading.
        if (InterstitialAdsSingleton.getInstance().getAd().isLoaded()) {
            InterstitialAdsSingleton.getInstance().getAd().show();
        }

    }

}
