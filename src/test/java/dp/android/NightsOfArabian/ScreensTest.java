/*
 * Tests the select screen, coin shop, other-apps screen, my-data pages and credit help by driving
 * the app with touches and frames from GameTestBase, then checking the current screen and the
 * static Settings fields. Most tests reach GameScreen with openGame and open a side screen from
 * the bottom bar with bar. Restarts run closeActivity, zero some Settings fields, then reopen, so
 * matching values afterwards can only have been read back from what the game saved. The paid flag
 * on BillingService is static, so unpay clears it after each test.
 */
package dp.android.NightsOfArabian;

import android.content.Intent;

import com.android.vending.billing.BillingService;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side screens (select, coin shop, other apps, my data) and the credit help, as the program opens them. */
public class ScreensTest extends GameTestBase {
    /** Centres of the select boxes (76,74), (217,103), (358,133), 131 x 75, +88 on x. */
    static final int[][] SELECT = {{76 + 88 + 65, 74 + 37}, {217 + 88 + 65, 103 + 37}, {358 + 88 + 65, 133 + 37}};
    /** Coin shop: FREE at (88+109, 150) and SKU_1 at (88+314, 150), 160 x 195, +88 on x. */
    static final int FREE_X = 88 + 88 + 109 + 80, SKU1_X = 88 + 88 + 314 + 80, SHOP_Y = 150 + 97;
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms, the gap expected between a free grant and the next one.
     */
    static final long FOUR_HOURS = 4L * 60 * 60 * 1000;

    @After
    public void unpay() {
        // Runs after every test, so a paid state set in the coin-shop test cannot carry over into
        // the other tests.
        BillingService.setPaidForTest(false);
    }

    /** Starts the app, loads, and touches the title; then Settings.level is set as the select screen reads it. */
    private void openSelect(int level) {
        // Closes any running activity first, so each of the three calls in one test starts from a
        // fresh title.
        closeActivity();
        startAtTitle();
        assertEquals(TitleScreen.class, activity.getCurrentScreen().getClass());
        touch(568, 320);
        frames(1);
        assertEquals(SelectScreen.class, activity.getCurrentScreen().getClass());
        Settings.level = level;
    }

    private void tap(int[] xy) {
        // One frame is enough for the side screens to read the touch; GameScreen needs the two
        // frames that bar gives.
        touch(xy[0], xy[1]);
        frames(1);
    }

    private Class<?> screen() {
        return activity.getCurrentScreen().getClass();
    }

    /** A bottom-bar button in GameScreen, then two frames: GameScreen reads touches in its 32 ms steps. */
    private void bar(int x) {
        assertEquals(GameScreen.class, screen());
        frames(2);
        touch(x, BAR_Y);
        frames(2);
    }

    @Test
    public void selectOpensOnlyUnlockedSelections() {
        openSelect(0);
        // Preset to 2 so that an unchanged 2 after the two locked taps shows they selected
        // nothing.
        Settings.selectGirl = 2;
        tap(SELECT[1]);
        tap(SELECT[2]);
        assertEquals("locked selections do nothing at level 0", SelectScreen.class, screen());
        assertEquals(2, Settings.selectGirl);
        tap(SELECT[0]);
        assertEquals(GameScreen.class, screen());
        assertEquals(0, Settings.selectGirl);

        // Level 1 unlocks selections 0 and 1; selection 2 stays locked until level 2.
        openSelect(1);
        tap(SELECT[2]);
        assertEquals("selection 2 is locked at level 1", SelectScreen.class, screen());
        tap(SELECT[1]);
        assertEquals(GameScreen.class, screen());
        assertEquals(1, Settings.selectGirl);

        openSelect(2);
        tap(SELECT[2]);
        assertEquals(GameScreen.class, screen());
        assertEquals(2, Settings.selectGirl);
    }

    @Test
    public void coinShopGivesFreeCreditsEveryFourHoursAndPaidPurchasesOnly() {
        openGame();
        bar(COINSHOP_X);
        assertEquals(CoinshopScreen.class, screen());
        int credit = Settings.credit;
        // The clock readings before and after the tap bracket the time the grant was made, so the
        // countdown end must lie 4 hours after some instant between them.
        long before = System.currentTimeMillis();
        touch(FREE_X, SHOP_Y);
        frames(1);
        long after = System.currentTimeMillis();
        assertEquals(credit + 500, Settings.credit);
        assertTrue("next service 4 hours ahead: " + (Settings.nextservicetime - before),
                Settings.nextservicetime >= before + FOUR_HOURS && Settings.nextservicetime <= after + FOUR_HOURS);
        // Kept so the restart can be checked to restore this exact countdown end, not a new one.
        long next = Settings.nextservicetime;
        touch(FREE_X, SHOP_Y);
        frames(1);
        assertEquals("no second grant while the countdown runs", credit + 500, Settings.credit);
        assertEquals(CoinshopScreen.class, screen());

        // A restart reads back the grant and the countdown, which still holds.
        closeActivity();
        // Zeroed so that the values seen after openGame can only come from the saved settings.
        Settings.credit = 0;
        Settings.nextservicetime = 0;
        openGame();
        assertEquals(credit + 500, Settings.credit);
        assertEquals(next, Settings.nextservicetime);
        bar(COINSHOP_X);
        touch(FREE_X, SHOP_Y);
        frames(1);
        // The countdown from the first grant still runs after the restart, so this tap grants
        // nothing.
        assertEquals(credit + 500, Settings.credit);

        // Unpaid: back to the game with nothing granted.
        touch(SKU1_X, SHOP_Y);
        frames(1);
        assertEquals(GameScreen.class, screen());
        assertEquals(credit + 500, Settings.credit);

        // Paid: SKU_1 grants ITEM_1 credits, saved for a restart.
        BillingService.setPaidForTest(true);
        bar(COINSHOP_X);
        assertEquals(CoinshopScreen.class, screen());
        touch(SKU1_X, SHOP_Y);
        frames(1);
        assertEquals(GameScreen.class, screen());
        assertEquals(credit + 500 + Consts.ITEM_1, Settings.credit);
        closeActivity();
        // Zeroed again, so the restored total shows the purchase was saved.
        Settings.credit = 0;
        openGame();
        assertEquals(credit + 500 + Consts.ITEM_1, Settings.credit);
    }

    @Test
    public void otherAppsOpensStorePagesAndSideStripsGoBack() {
        openGame();
        bar(OTHERAPPS_X);
        assertEquals(OtherAppScreen.class, screen());
        touch(88 + 132 + 150, 120 + 27);
        frames(1);
        // Robolectric's shadow hands back and removes the next started intent; the null check at
        // the end then shows the strip touches started nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the banner starts an activity", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=dp.android.BaseballSlot", intent.getDataString());
        assertEquals(OtherAppScreen.class, screen());

        // The strips lie at the left and right edges of the screen area that is shifted 88 px on
        // x.
        touch(88 + 30, 320);
        frames(1);
        assertEquals("left strip goes back", GameScreen.class, screen());
        bar(OTHERAPPS_X);
        assertEquals(OtherAppScreen.class, screen());
        touch(88 + 900 + 30, 320);
        frames(1);
        assertEquals("right strip goes back", GameScreen.class, screen());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void myDataTurnsEightPagesAndLeavesPastEitherEnd() {
        // Touch points on the left and right halves: left turns back a page, right turns forward.
        int left = 300, right = 800;
        openGame();
        bar(MYDATA_X);
        assertEquals(MydataScreen.class, screen());
        assertEquals(0, ((MydataScreen) activity.getCurrentScreen()).page);
        touch(left, 320);
        frames(1);
        assertEquals("back from page 0 leaves", GameScreen.class, screen());

        bar(MYDATA_X);
        MydataScreen data = (MydataScreen) activity.getCurrentScreen();
        assertEquals(0, data.page);
        // Pages run 0 to 7, so seven forward touches reach the last one.
        for (int page = 1; page <= 7; page++) {
            touch(right, 320);
            frames(1);
            assertEquals(page, data.page);
        }
        touch(left, 320);
        frames(1);
        assertEquals(6, data.page);
        touch(right, 320);
        frames(1);
        assertEquals(7, data.page);
        assertEquals(MydataScreen.class, screen());
        touch(right, 320);
        frames(1);
        assertEquals("forward past page 7 leaves", GameScreen.class, screen());
    }

    @Test
    public void creditHelpGrantsOneCreditEveryTenTicksBelowFifty() {
        openGame();
        Settings.credit = 10;
        // Long frames of 320 ms, as a slow device gives: GameScreen runs ten 32 ms steps in each.
        float longFrame = 10 * FRAME;
        for (int i = 0; i < 40 && Settings.credit == 10; i++) activity.frame(longFrame);
        assertEquals("first credit within ten ticks", 11, Settings.credit);
        int frames = 0;
        while (Settings.credit == 11 && frames < 40) {
            activity.frame(longFrame);
            frames++;
        }
        assertEquals(12, Settings.credit);
        // Ten ticks of 1 s at 32 ms a step: about 312 steps, 31 long frames.
        assertTrue("ten ticks apart: " + frames + " long frames", frames >= 30 && frames <= 33);

        // Credit + win at 50: nothing more, the pending win counts.
        Settings.credit = 40;
        // Credit 40 plus win 10 makes 50, which is not below 50, so forty long frames, about 12.8
        // s, must add nothing.
        Settings.win = 10;
        for (int i = 0; i < 40; i++) activity.frame(longFrame);
        assertEquals(40, Settings.credit);
        assertEquals(10, Settings.win);
    }
}
