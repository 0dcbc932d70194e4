/*
 * Checks app start under Robolectric: the Application is the very instance App hands out, its
 * onCreate has left the key-value store and the Retrofit client ready to use, and the start
 * screen's layout inflates through data binding.
 */
package com.vellatia.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.databinding.ActivityStartBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndInflatesTheStartLayout() {
        App app = (App) RuntimeEnvironment.getApplication();
        // assertSame rather than assertEquals: the static accessor must return the object
        // Robolectric created.
        assertSame(app, App.getInstance());
        // App.onCreate initialised the encrypted store and the Retrofit client.
        SharedUtil.putString("probe", "stored");
        assertEquals("stored", SharedUtil.getString("probe"));
        assertNotNull(RetrofitManage.getInstance().getRequest(Api.class));

        ActivityStartBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.activity_start, null, false);
        assertNotNull(binding);
        // Fails if the generated id of the start layout moves away from this fixed value.
        assertEquals(0x7f0d002b, R.layout.activity_start);
    }
}
