package com.google.android.gmeso.analyis.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.app.game.spotthedifferencethree.R;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            app.getSharedPreferences(app.getString(R.string.file), Context.MODE_PRIVATE);

    private str open() {
        return Robolectric.buildActivity(str.class).setup().get();
    }

    private static String text(str store, int id) {
        return ((TextView) store.findViewById(id)).getText().toString();
    }

    private static int visibility(str store, int id) {
        return store.findViewById(id).getVisibility();
    }

    @Test
    public void openingShowsSavedCoinsAndFirstVisitButtons() {
        prefs.edit().putInt(app.getString(R.string.coins), 250).commit();
        str store = open();

        assertEquals("250", text(store, R.id.tv_coins));
        assertEquals(View.VISIBLE, visibility(store, R.id.bu_playvideo));
        assertEquals(View.VISIBLE, visibility(store, R.id.bu_buy500));
        assertEquals(View.VISIBLE, visibility(store, R.id.bu_buy1000));
        assertEquals(View.GONE, visibility(store, R.id.bu_share));
        assertEquals(View.GONE, visibility(store, R.id.bu_invte));
    }
}
