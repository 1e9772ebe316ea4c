// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api): its service screen, built in code.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/** Shows the title, the consultation source and the user info it was opened with. */
public class ServiceActivity extends Activity {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_USER = "user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        StringBuilder text = new StringBuilder();
        text.append(title).append("\n\n").append(getIntent().getStringExtra(EXTRA_SOURCE));
        String user = getIntent().getStringExtra(EXTRA_USER);
        if (user != null) {
            text.append("\n\n").append(user);
        }
        TextView view = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
