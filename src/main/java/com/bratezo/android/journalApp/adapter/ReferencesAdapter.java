package com.bratezo.android.journalApp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.bratezo.android.journalApp.MainApplication;

import java.util.List;

/** The references of an article in the article viewer's info. */
public class ReferencesAdapter extends ArrayAdapter<String> {

    public ReferencesAdapter(Context context, List<String> references) {
        super(context, android.R.layout.simple_list_item_1, references);
        MainApplication.get(context).getAppComponent().inject(this);
    }
}
