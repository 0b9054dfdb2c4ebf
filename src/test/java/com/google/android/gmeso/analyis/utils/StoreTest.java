/*
 * Drives the store activity under Robolectric and checks its coin rewards against the preferences
 * file named by R.string.file. Each test seeds the preferences or the network shadow before
 * building the store, then taps views and reads back saved counts, toasts and started intents.
 * Leaving and returning is simulated by setting elapsedSeconds between pause and resume, and
 * assertFinishesAfterDelay advances the main looper to see the store close after a reward.
 */
package com.google.android.gmeso.analyis.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import store.app.game.spotthedifferencethree.R;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The file the store saves into; Robolectric gives each test a fresh application, so values
     * seeded in one test do not reach the next.
     */
    private final SharedPreferences prefs =
            app.getSharedPreferences(app.getString(R.string.file), Context.MODE_PRIVATE);

    private final ConnectivityManager network =
            (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * As the share and download tests assert, conf[0] is the text the share intent carries and
     * conf[1] the link the download intent opens.
     */
    private final String[] conf = app.getResources().getStringArray(R.array.conf);

    /**
     * setup() runs create, start and resume, so the store is already on screen; tests that pause
     * and resume keep the controller, the rest use open().
     */
    private ActivityController<str> start() {
        return Robolectric.buildActivity(str.class).setup();
    }

    private str open() {
        return start().get();
    }

    /**
     * The key is read from a string resource; an unwritten key reads 0, so an unrewarded store
     * shows 0 coins.
     */
    private int saved(int key) {
        return prefs.getInt(app.getString(key), 0);
    }

    /**
     * Only the most recent toast is compared, so earlier toasts in the same test do not count.
     */
    private void assertToast(int message) {
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** The user leaves the store, stays away for the given seconds and comes back. */
    private static void comeBack(ActivityController<str> store, int secondsAway) {
        store.pause();
        // Set while paused so the resume sees this many seconds away; with 0 the store grants
        // nothing.
        store.get().elapsedSeconds = secondsAway;
        store.resume();
    }

    /**
     * Taps the button and comes straight back (nothing is earned), then taps it again and comes back after
     * the seconds away it needs: 100 coins, the count and the time saved, the store finishes. Returns the
     * Intent the first tap started.
     */
    private Intent rewardOnlyAfter(ActivityController<str> controller, int button, int seconds, int countKey,
            String timeKey) {
        str store = controller.get();
        store.findViewById(button).performClick();
        // Read before comeBack so the returned Intent is the first tap's; the second tap's intent
        // stays queued.
        Intent started = shadowOf(store).getNextStartedActivity();
        comeBack(controller, 0);
        assertEquals(0, saved(R.string.coins));

        store.findViewById(button).performClick();
        comeBack(controller, seconds);
        assertEquals(100, saved(R.string.coins));
        assertEquals(1, saved(countKey));
        // The time key is a raw preference name such as sharefb_LR or doap, not a resource; any
        // positive value means the reward time was stored.
        assertTrue(prefs.getLong(timeKey, 0) > 0);
        assertToast(R.string.success_share);
        assertFinishesAfterDelay(store);
        return started;
    }

    private static void assertFinishesAfterDelay(str store) {
        assertFalse(store.isFinishing());
        // The store must not finish at once; it finishes once 2500 ms of posted main-looper work
        // has run, so the delay is above zero and at most that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(store.isFinishing());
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
        // With no counts saved, the video and both coin-pack buttons show while share and invite
        // stay hidden.
        assertEquals(View.VISIBLE, visibility(store, R.id.bu_playvideo));
        assertEquals(View.VISIBLE, visibility(store, R.id.bu_buy500));
        assertEquals(View.VISIBLE, visibility(store, R.id.bu_buy1000));
        assertEquals(View.GONE, visibility(store, R.id.bu_share));
        assertEquals(View.GONE, visibility(store, R.id.bu_invte));
    }

    @Test
    public void rewardedVideoAddsThirtyCoinsOnceTheAdHasLoaded() {
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no network at start, the ad load during setup fails; restoring the network
        // afterwards leaves the store without an ad, so the first tap only toasts that the ad is
        // loading.
        shadowOf(network).setActiveNetworkInfo(null);
        ActivityController<str> controller = start();
        str store = controller.get();
        shadowOf(network).setActiveNetworkInfo(online);
        store.findViewById(R.id.bu_playvideo).performClick();
        assertToast(R.string.rewardloading);
        assertEquals(0, saved(R.string.coins));

        // Pause and resume lets the store load an ad now the network is back; each tap then earns
        // 30 coins.
        controller.pause().resume();
        store.findViewById(R.id.bu_playvideo).performClick();
        assertToast(R.string.rewarded);
        assertEquals(30, saved(R.string.coins));
        assertEquals("30", text(store, R.id.tv_coins));
        // A second reward (60 in all) shows that the store has another ad ready after the first
        // one is used.
        store.findViewById(R.id.bu_playvideo).performClick();
        assertEquals(60, saved(R.string.coins));
        assertFinishesAfterDelay(store);
    }

    @Test
    public void offlineTapsStartNothing() {
        shadowOf(network).setActiveNetworkInfo(null);
        str store = open();
        for (int button : new int[] {R.id.bu_playvideo, R.id.bu_share, R.id.bu_down, R.id.bu_invte}) {
            // Reset before each tap so the toast checked belongs to this button, not the one
            // before it.
            ShadowToast.reset();
            store.findViewById(button).performClick();
            assertToast(R.string.nointernet);
        }
        // None of the four taps started an activity.
        assertNull(shadowOf(store).getNextStartedActivity());
        assertEquals(0, saved(R.string.coins));
    }

    @Test
    public void shareRewardsOnlyAfterTenSecondsAway() {
        // A down_app count of 2 makes the share button show; in the opening test, with no counts
        // saved, it stays hidden.
        prefs.edit().putInt(app.getString(R.string.down_app), 2).commit();
        ActivityController<str> controller = start();
        assertEquals(View.VISIBLE, visibility(controller.get(), R.id.bu_share));
        Intent share = rewardOnlyAfter(controller, R.id.bu_share, 10, R.string.share_count, "sharefb_LR");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(conf[0], share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadRewardsOnlyAfterFifteenSecondsAway() {
        // Fifteen seconds away for the download button, with count key down_app and time key doap.
        Intent view = rewardOnlyAfter(start(), R.id.bu_down, 15, R.string.down_app, "doap");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(conf[1], view.getDataString());
    }

    @Test
    public void coinPacksAreAddedOnlyWhenPaidThenConsumed() {
        str store = open();
        assertEquals(app.getString(R.string.bu1000), text(store, R.id.bu_buy500));
        assertEquals(app.getString(R.string.bu2500), text(store, R.id.bu_buy1000));
        // Without setPaying the purchase flow ends canceled, so no coins are added.
        store.findViewById(R.id.bu_buy500).performClick();
        assertEquals("0", text(store, R.id.tv_coins));

        // setPaying is package-private and reachable because this test shares the package.
        store.purchaseHelper.setPaying(true);
        store.findViewById(R.id.bu_buy500).performClick();
        assertToast(R.string.buy1000);
        assertEquals("1000", text(store, R.id.tv_coins));
        store.findViewById(R.id.bu_buy1000).performClick();
        assertToast(R.string.buy2500);
        // 1000 from the first pack plus 2500 from the second gives 3500.
        assertEquals(3500, saved(R.string.coins));
        Inventory[] left = new Inventory[1];
        // The inventory arrives through a post to the main looper, hence idle(); both purchases
        // being null shows each pack was consumed after payment.
        store.purchaseHelper.queryInventory((result, inventory) -> left[0] = inventory);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(left[0].getPurchase("coins_1000"));
        assertNull(left[0].getPurchase("coins_2000"));
    }

    @Test
    public void eachInvitationSentAddsCoins() {
        str store = open();
        ShadowActivity shadow = shadowOf(store);
        store.findViewById(R.id.bu_invte).performClick();
        ShadowActivity.IntentForResult invite = shadow.getNextStartedActivityForResult();
        // The invitation is started for a result with request code 1002.
        assertEquals(1002, invite.requestCode);
        // A canceled result must add nothing.
        shadow.receiveResult(invite.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, saved(R.string.coins));

        Intent sent = new Intent().putExtra(AppInvite.EXTRA_INVITATION_IDS, new String[] {"a", "b"});
        shadow.receiveResult(invite.intent, Activity.RESULT_OK, sent);
        // Two invitation ids at 100 coins each give 200, and invite_count becomes 2.
        assertEquals(200, saved(R.string.coins));
        assertEquals(2, saved(R.string.invite_count));
        assertTrue(prefs.getLong("invite_f_LR", 0) > 0);
    }

    @Test
    public void closeImageAndBackKeyFinish() {
        str store = open();
        store.findViewById(R.id.iv_close).performClick();
        assertTrue(store.isFinishing());

        store = open();
        // A full key press, down then up, is dispatched for back.
        store.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        store.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(store.isFinishing());
    }

    @Test
    public void orientationFollowsSavedSetting() {
        // With no checkOrint saved the store asks for portrait; saving 1 gives landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open().getRequestedOrientation());
        prefs.edit().putInt(app.getString(R.string.checkOrint), 1).commit();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, open().getRequestedOrientation());
    }

    @Test
    public void mutedStoreStillTakesTaps() {
        prefs.edit().putInt(app.getString(R.string.volume), 1).commit();
        str store = open();
        // With volume saved as 1, a tap still starts the ACTION_VIEW intent.
        store.findViewById(R.id.bu_down).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(store).getNextStartedActivity().getAction());
    }

    @Test
    public void shareAndDownloadHideByCountsAndRecentRewards() {
        // Counts of 5 downloads and 4 shares hide both buttons.
        prefs.edit().putInt(app.getString(R.string.down_app), 5)
                .putInt(app.getString(R.string.share_count), 4).commit();
        str store = open();
        assertEquals(View.GONE, visibility(store, R.id.bu_down));
        assertEquals(View.GONE, visibility(store, R.id.bu_share));

        long now = System.currentTimeMillis();
        // Counts low enough to show both buttons, but with rewards stamped now both stay hidden,
        // so a recent reward time also hides them.
        prefs.edit().putInt(app.getString(R.string.down_app), 2)
                .putInt(app.getString(R.string.share_count), 0)
                .putLong("sharefb_LR", now).putLong("doap", now).commit();
        store = open();
        assertEquals(View.GONE, visibility(store, R.id.bu_down));
        assertEquals(View.GONE, visibility(store, R.id.bu_share));
    }
}
