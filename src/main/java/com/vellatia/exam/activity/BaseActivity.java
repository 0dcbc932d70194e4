package com.vellatia.exam.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.util.ActivityManager;
import com.vellatia.exam.util.FontSizeUtil;
import com.vellatia.exam.util.NetworkStateReceiver;

/**
 * Base of every screen: binds the layout from getLayoutId, then runs initView and initData, and
 * reports connectivity changes to onNetworkChange while the screen exists.
 */
public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {

    protected VB binding;

    private NetworkStateReceiver networkStateReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so finishOutActivity and the font-size
        // recreation can reach this screen.
        ActivityManager.getInstance().addActivity(this);
        FontSizeUtil.registerActivity(this);
        // The stored font scale is applied before inflation, so a recreated screen uses the new
        // size.
        FontSizeUtil.applyFontSize(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        initView();
        initData();
        // The receiver is registered last, so the first sticky call to onNetworkChange comes after
        // initView and initData.
        registerNetworkReceiver();
    }

    /**
     * CONNECTIVITY_ACTION is sticky, so the current state arrives once right after registering and
     * then on every change.
     */
    private void registerNetworkReceiver() {
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.setNetworkChangeCallback(this::onNetworkChange);
        // Exported because the connectivity broadcast comes from the system.
        ContextCompat.registerReceiver(this, networkStateReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_EXPORTED);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    protected void onNetworkChange(boolean isConnected) {
    }

    @Override
    protected void onDestroy() {
        if (networkStateReceiver != null) {
            // The callback is cleared first, so a delivery already under way calls no destroyed
            // screen.
            networkStateReceiver.setNetworkChangeCallback(null);
            unregisterReceiver(networkStateReceiver);
            networkStateReceiver = null;
        }
        FontSizeUtil.unregisterActivity(this);
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
