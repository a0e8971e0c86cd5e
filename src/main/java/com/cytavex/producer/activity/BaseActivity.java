package com.cytavex.producer.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens; each sets its own layout and binds it.
 */
public class BaseActivity extends AppCompatActivity {
}
