package com.belrito.theme4.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.VariantAdapter;

import org.greenrobot.eventbus.EventBus;

/** What the theme's screens share. A screen receives EventBus events while it is started. */
public class Theme4BaseActivity extends Activity {
    public Context context;
    public Handler handler;
    public RecyclerView variantRecycler;
    public VariantAdapter variantAdapter;

    /** Sets up the screen's context and its main-thread handler. */
    public void initLayout() {
        context = this;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
