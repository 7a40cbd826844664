/*
 * Base activity that registers itself on the default EventBus from onStart to onStop. It also
 * holds a context, a Handler and the variant list views for subclasses.
 */
package com.belrito.theme4.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.VariantAdapter;

import org.greenrobot.eventbus.EventBus;

/** A screen of the theme; it gets EventBus events while started. */
public class Theme4BaseActivity extends Activity {
    public Context context;
    public Handler handler;
    public RecyclerView variantRecycler;
    public VariantAdapter variantAdapter;

    public void initLayout() {
        context = this;
        // The Handler binds to the calling thread's looper, and initLayout must run before handler
        // is used.
        handler = new Handler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if this class and its parents declare no @Subscribe method, so
        // subclasses need at least one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
