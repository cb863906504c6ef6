/*
 * Shows a title and message from intent extras in a view built in code, with an OK button that
 * closes the activity. show() stores the two strings under the private keys TITLE and MESSAGE, and
 * onCreate reads them back, so both sides must use the same keys.
 */
package com.bratezo.android.journalApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratezo.android.journalApp.MainApplication;

/** An alert shown as a dialog-themed activity: title, message and OK. */
public class AlertDialogActivity extends Activity {

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    /** @param kind the alert's kind; 3 (a plain alert with OK) is the only one in use */
    public static void show(Activity activity, String title, String message, int kind) {
        // A null title or message comes back as null from getStringExtra, and the title and text
        // view then show nothing.
        activity.startActivity(new Intent(activity, AlertDialogActivity.class).putExtra(TITLE, title)
                .putExtra(MESSAGE, message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.get(this).getAppComponent().inject(this);
        setTitle(getIntent().getStringExtra(TITLE));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra(MESSAGE));
        layout.addView(message);
        Button ok = new Button(this);
        // Uses the platform's own OK string, so the button follows the device language without an
        // app resource.
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is the button's only action; nothing is reported back to the activity
                // that started it.
                finish();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }
}
