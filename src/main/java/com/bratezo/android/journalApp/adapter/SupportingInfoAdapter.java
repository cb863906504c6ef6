/*
 * Lists supporting information entries, each shown as a single line of its title.
 */
package com.bratezo.android.journalApp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.wol.client.android.domain.entity.SupportingInfoMO;

import java.util.ArrayList;
import java.util.List;

/** The supporting information files of an article in the article viewer's info, by title. */
public class SupportingInfoAdapter extends ArrayAdapter<SupportingInfoMO> {

    public SupportingInfoAdapter(Context context, List<SupportingInfoMO> supportingInfos) {
        // A null list becomes an empty one, so the adapter shows no rows instead of failing.
        super(context, android.R.layout.simple_list_item_1, supportingInfos != null ? supportingInfos : new ArrayList<>());
        MainApplication.get(context).getAppComponent().inject(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base view is kept for its layout and recycling; only its text is replaced, since the
        // base would show the item's toString.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
