package com.bratezo.android.journalApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bratezo.android.journalApp.MainApplication;

import java.io.File;

/** Shows a downloaded PDF. Not written yet: it shows the file's name. */
public class PdfViewActivity extends Activity {

    private static final String PDF_PATH = "pdf_path";

    public static Intent getStartingIntent(Activity activity, String pdfPath) {
        return new Intent(activity, PdfViewActivity.class).putExtra(PDF_PATH, pdfPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
        TextView view = new TextView(this);
        view.setText(new File(getIntent().getStringExtra(PDF_PATH)).getName());
        setContentView(view);
    }
}
