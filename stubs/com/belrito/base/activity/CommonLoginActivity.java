// Stand-in for the app's sign-in screen (a service not rebuilt here): it shows what it was opened
// for, the type and the product id it was given.
package com.belrito.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CommonLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getClass().getSimpleName() + ": " + getIntent().getStringExtra("type") + " " + getIntent().getStringExtra("productId"));
        setContentView(text);
    }
}
