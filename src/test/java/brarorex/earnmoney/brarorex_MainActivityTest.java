/*
 * Robolectric tests that start MainActivity against a local HTTP server and check the offers list,
 * install credit, share button, wallet, recharge history and banner slot. Before each test,
 * OffersServer serves the offers in stubs/offers/offers.json on the proxy port. A test can call
 * serve to swap in its own handler on the same port, and the server is stopped after every test.
 * Network replies reach the app on the main looper, so waitFor keeps idling that looper while it
 * polls a condition. Several tests set brarorex_Glob's static fields or stored values before
 * starting the activity.
 */
package brarorex.earnmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import offers.OffersServer;

@RunWith(RobolectricTestRunner.class)
public class brarorex_MainActivityTest {
    // the JVM's http.proxyHost/http.proxyPort send the app's offers request to this port
    private static final int PORT = Integer.getInteger("http.proxyPort");
    private HttpServer server;
    /**
     * The application context, whose stored values and package manager the tests change and read
     * back.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startOffersServer() throws Exception {
        // This file holds two offers, "com.example.notes" and "com.example.puzzle", with the
        // puzzle offer at position 1 and an instant credit of 20.
        server = OffersServer.start("stubs/offers/offers.json", PORT);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // There are at most 500 rounds of idle plus a 20 ms sleep, so waitFor gives up after
        // roughly 10 seconds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition never became true within the rounds.
        assertTrue(done.getAsBoolean());
    }

    private static boolean loaded() {
        // True once the most recently shown dialog is closed; each offers load shows one while it
        // runs.
        return !ShadowDialog.getLatestDialog().isShowing();
    }

    private void serve(HttpHandler handler) throws Exception {
        // The running server holds the port, so it must stop before a new one can bind the same
        // address.
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", handler);
        server.start();
    }

    private static long volleyThreads() {
        // Counts live Volley dispatcher threads. Each RequestQueue starts 4 of them by default, so
        // one extra queue adds 4.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, int position) {
        // Without measure and layout, the RecyclerView creates no view holders and the lookup
        // below returns null. An 800-pixel-tall frame lays out at least the first two rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Activity start() {
        // setup() moves the activity through create, start, resume and visible, so onCreate has
        // already run and the first offers load has begun.
        return Robolectric.buildActivity(brarorex_MainActivity.class).setup().get();
    }

    private Activity startOnMenu(int item) {
        Activity activity = start();
        shadowOf(activity).clickMenuItem(item);
        // Runs the fragment replace that the menu click committed asynchronously.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startOpensOffersListAndFillsBannerSlot() throws Exception {
        // Taken before start, so the later check counts only threads that this test's activity
        // created.
        long threads = volleyThreads();
        Activity activity = start();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        FragmentManager fragments = activity.getFragmentManager();
        Fragment home = fragments.findFragmentById(R.id.container);
        fragments.beginTransaction().detach(home).commitNow();
        // Detaching and attaching rebuilds the home fragment's view, which starts a second offers
        // load while the first list is already shown.
        fragments.beginTransaction().attach(home).commitNow();
        waitFor(brarorex_MainActivityTest::loaded);
        // Still 2 after the second load, so reloading replaces the list instead of appending to
        // it.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // of the loads' request queues, only the offer icons' one stays
        waitFor(() -> volleyThreads() <= threads + 4);
        RelativeLayout slot = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertTrue(slot.getChildAt(0) instanceof AdView);
    }

    @Test
    public void offersStoredOrInstalledAreNotListed() throws Exception {
        // The notes offer is marked as already stored, and the puzzle offer is reported installed
        // below, so both offers are filtered out and the list is empty.
        brarorex_Glob.setInstallList(context, Arrays.asList("com.example.notes"));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.puzzle";
        shadowOf(context.getPackageManager()).installPackage(installed);
        Activity activity = start();
        waitFor(brarorex_MainActivityTest::loaded);
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void replyWithoutOfferListListsNothingAndClosesDialog() throws Exception {
        serve(exchange -> {
            // "{}" is 2 bytes, so the length given matches the body. It is valid JSON, but it has
            // no "earnMoneylist" key.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        Activity activity = start();
        waitFor(brarorex_MainActivityTest::loaded);
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void failedOfferRequestIsRetriedThreeTimesOnly() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        serve(exchange -> {
            asked.incrementAndGet();
            // A length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        start();
        // a retry opens a new dialog as the failed one closes: it stays closed once retrying stops
        waitFor(() -> asked.get() >= 4 && loaded());
        // 4 requests are one first try plus three retries, and no more arrive after the dialog
        // stays closed.
        assertEquals(4, asked.get());
    }

    @Test
    public void tappingOfferRemembersItAndOpensStorePage() throws Exception {
        Activity activity = start();
        RecyclerView list = list(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = row(list, 1);
        assertEquals("Photo Puzzle", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        row.performClick();
        assertEquals("com.example.puzzle", brarorex_Glob.IntallPackageName);
        // The global takes the offer's instant credit, 20 for this offer.
        assertEquals(20, brarorex_Glob.InstallMoney);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.puzzle"), store.getData());
    }

    @Test
    public void installOfPickedOfferEarnsItsCreditOnce() {
        start();
        // Sets the pending offer directly, as a tap on the notes row would.
        brarorex_Glob.IntallPackageName = "com.example.notes";
        brarorex_Glob.InstallMoney = 10;
        // the picked offer twice, then an app that was not picked
        for (String installed : new String[] {"com.example.notes", "com.example.notes", "com.example.other"}) {
            // A package: URI is needed for the broadcast to match the receiver's filter in
            // MainActivity.
            context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + installed)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 10, not 20 or 30: the second install of the same package pays nothing, and an app that
        // was not picked pays nothing.
        assertEquals(10, brarorex_Glob.getBalance(context));
        // The paid package is recorded once.
        assertEquals(Arrays.asList("com.example.notes"), brarorex_Glob.getInstallList(context));
    }

    @Test
    public void shareButtonBouncesAndSendsAppLink() {
        Activity activity = start();
        View share = activity.findViewById(R.id.btnshare);
        // Shows the button was given an animation when the activity started.
        assertTrue(share.getAnimation() != null);
        share.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Checks only the end of the shared text, the app's own package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=brarorex.earnmoney"));
    }

    private void storeRecharges() {
        // The two recharges total 20 + 15 = 35, which the wallet shows as used.
        brarorex_Glob.setRechargeHistoryList(context, new ArrayList<>(Arrays.asList(
                new brarorex_RechargeHistory("01-12-2026", "9876543210", 20),
                new brarorex_RechargeHistory("05-12-2026", "9123456789", 15))));
    }

    @Test
    public void walletShowsBalanceAndUsedTotalAndAlternatesInterstitialCalls() {
        storeRecharges();
        brarorex_Glob.setBalance(context, 50);
        // The flag's value is saved rather than assumed, because static fields can carry over from
        // earlier tests.
        boolean track = brarorex_Glob.FullAdsOpenTrack;
        Activity activity = startOnMenu(1);
        assertEquals("₹ 50", ((TextView) activity.findViewById(R.id.txt_total)).getText().toString());
        assertEquals("₹ 35", ((TextView) activity.findViewById(R.id.txt_used)).getText().toString());
        // Each opening of the wallet flips the flag, so a second opening below brings it back to
        // the saved value.
        assertEquals(!track, brarorex_Glob.FullAdsOpenTrack);
        shadowOf(activity).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(track, brarorex_Glob.FullAdsOpenTrack);
    }

    @Test
    public void rechargeHistoryListsStoredRecharges() {
        storeRecharges();
        RecyclerView list = list(startOnMenu(2));
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 1);
        // Row 1 is the second stored recharge, shown in stored order. Its amount appears without
        // the "₹ " prefix.
        assertEquals("05-12-2026", ((TextView) row.findViewById(R.id.txt_date)).getText().toString());
        assertEquals("9123456789", ((TextView) row.findViewById(R.id.txt_mobile)).getText().toString());
        assertEquals("15", ((TextView) row.findViewById(R.id.txt_amount)).getText().toString());
    }

    @Test
    public void walletStoreAddsDeductsAndStartsEmpty() {
        // No recharge is stored yet at the start of this test.
        assertTrue(brarorex_Glob.getRechargeHistoryList(context).isEmpty());
        brarorex_Glob.setBalance(context, 100);
        brarorex_Glob.setRechargeBalance(context, 30);
        // 100 minus 30 gives 70: setRechargeBalance deducts from the stored balance.
        assertEquals(70, brarorex_Glob.getBalance(context));
    }

    @Test
    public void offlineStartLeavesBannerSlotEmpty() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isOnline false. The banner slot is then hidden, and no
        // AdView is added to it.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(brarorex_Glob.isOnline(context));
        RelativeLayout slot = start().findViewById(R.id.adView);
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }
}
