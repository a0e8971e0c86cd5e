/*
 * Shows a static disclaimer screen whose only action is the back button, which closes it.
 */
package com.cytavex.producer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;

/**
 * The disclaimer (免责声明) behind the About screen; its text is a string resource.
 */
public class AboutStatementActivity extends BaseActivity {

    /**
     * Starts the screen with no extras, so it needs no state from the caller.
     */
    public static void launch(Context activity) {
        Intent intent = new Intent(activity, AboutStatementActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_statement);
        // Binding must come after setContentView, because ButterKnife finds backIv in the inflated
        // layout and wires onClick to it.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }
}
