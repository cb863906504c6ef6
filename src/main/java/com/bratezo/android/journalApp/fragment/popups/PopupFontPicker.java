/*
 * Lets the user step the article text size down or up inside the PopupFragment frame. Each tap
 * writes the clamped size to mSettings and refreshes the label, reading the stored value back
 * rather than keeping a local copy.
 */
package com.bratezo.android.journalApp.fragment.popups;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.di.components.JasAppComponent;
import com.bratezo.wol.client.android.domain.entity.ArticleMO;

/** The article text size: smaller and larger steps, kept in Settings (SETTINGS_CHANGED "article_font_size"). */
public class PopupFontPicker extends PopupFragment {
    /**
     * These equal the Settings tab's font constants, so both screens keep the size between 12 and
     * 30 in steps of 2.
     */
    private static final float MIN_SIZE = 12f, MAX_SIZE = 30f, STEP = 2f;

    @Override
    protected void injectMembersWithoutViews(final JasAppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int getTitle() {
        return R.string.font_size_title;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ArticleMO article) {
        View view = inflater.inflate(R.layout.popup_font_picker, null);
        TextView size = view.findViewById(R.id.font_size);
        size.setText(getResources().getString(R.string.font_size, mSettings.getArticleFontSize()));
        view.findViewById(R.id.font_smaller).setOnClickListener(v -> changeSize(size, -STEP));
        view.findViewById(R.id.font_larger).setOnClickListener(v -> changeSize(size, STEP));
        return view;
    }

    private void changeSize(TextView size, float step) {
        // Clamps after adding: at 28 a larger step gives 30, at 30 it stays 30, and at 12 a
        // smaller step stays 12. A stored size off the step grid, such as 13, goes to 11 on a
        // smaller step and is then raised to 12.
        mSettings.setArticleFontSize(Math.max(MIN_SIZE, Math.min(MAX_SIZE, mSettings.getArticleFontSize() + step)));
        size.setText(getResources().getString(R.string.font_size, mSettings.getArticleFontSize()));
    }
}
