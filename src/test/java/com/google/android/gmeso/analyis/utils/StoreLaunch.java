/*
 * Builds the store activity through its full create-to-resume cycle, then prints, one line each,
 * the title, the two text views, the coin count and the caption of every visible button in the
 * button group.
 */
package com.google.android.gmeso.analyis.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.app.game.spotthedifferencethree.R;

/** The start: opens the store as Android does and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StoreLaunch {
    @Test
    public void open() {
        str store = Robolectric.buildActivity(str.class).setup().get();
        for (int id : new int[] {R.id.tv_title, R.id.text1, R.id.text2}) {
            System.out.println(((TextView) store.findViewById(id)).getText());
        }
        System.out.println("Coins: " + ((TextView) store.findViewById(R.id.tv_coins)).getText());
        ViewGroup buttons = store.findViewById(R.id.buset);
        // Buttons that are not VISIBLE are skipped, so the printout lists only what this launch
        // shows; the cast assumes every child of the group is a Button.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            if (button.getVisibility() == View.VISIBLE) System.out.println("[ " + button.getText() + " ]");
        }
    }
}
