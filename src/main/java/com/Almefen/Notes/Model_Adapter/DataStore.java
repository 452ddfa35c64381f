package com.Almefen.Notes.Model_Adapter;

/**
 * 1. One stored note: its row id, the date-time it was added and its text.
 */
public class DataStore {
    private final int id;
    private final String date;
    private String text;

    public DataStore(int id, String date, String text) {
        this.id = id;
        this.date = date;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
