package com.Almefen.Notes.Model_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 1. The notes list adapter: each row shows a note's text and its date-time.
 * 2. filter() narrows the very list it was given, in place, so the activities can index that
 *    same list by list position.
 */
public class Adapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<DataStore> notes;
    private final ArrayList<DataStore> allNotes;

    public Adapter(Context context, ArrayList<DataStore> notes) {
        this.context = context;
        this.notes = notes;
        this.allNotes = new ArrayList<>(notes);
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public DataStore getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return notes.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        DataStore note = notes.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(note.getText());
        ((TextView) row.findViewById(android.R.id.text2)).setText(note.getDate());
        return row;
    }

    /**
     * 1. Keeps the notes whose text or date contains the query, ignoring case.
     * 2. An empty query shows all notes again.
     */
    public void filter(String query) {
        String q = query.toLowerCase(Locale.getDefault());
        notes.clear();
        for (DataStore note : allNotes) {
            if (q.isEmpty() || note.getText().toLowerCase(Locale.getDefault()).contains(q)
                    || note.getDate().toLowerCase(Locale.getDefault()).contains(q)) {
                notes.add(note);
            }
        }
        notifyDataSetChanged();
    }
}
