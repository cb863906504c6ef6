package com.bratezo.android.journalApp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratezo.android.journalApp.MainApplication;
import com.bratezo.android.journalApp.R;

/** The Get Access dialog, host of the access screens (fragment.access). Not written yet: a title and a progress. */
public class GetAccessDialogFragment extends FragmentActivity {

    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.get_access);
        layout.addView(title);
        progress = new ProgressBar(this);
        progress.setVisibility(View.GONE);
        layout.addView(progress);
        setContentView(layout);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /** Shows the first screen; the screens are not written yet. */
    public void backToScreenA() {
    }

    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }
}
