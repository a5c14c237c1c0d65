/*
 * Hosts the game as an Android activity. onCreate builds the fixed frame buffer, shares it with
 * the render view and the graphics, creates the file, audio and input parts, and then takes the
 * start screen from the subclass. frame() runs the current screen once per call, and setScreen
 * swaps screens even from inside an update. Purchases go through a billing service whose callback
 * adds the credit of the matching item.
 */
package dp.android.framework.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.vending.billing.BillingService;

import dp.android.NightsOfArabian.Consts;
import dp.android.NightsOfArabian.Settings;
import dp.android.framework.Audio;
import dp.android.framework.FileIO;
import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

/**
 * The activity behind the game: it owns the 1136 x 640 frame buffer, the framework's parts and
 * the current screen, and runs the screen's frames through frame().
 */
public abstract class AndroidGame extends Activity implements Game {
    /**
     * The frame buffer's size in pixels. Input scales view touches to these numbers, so each touch
     * in a 568 x 320 view is doubled.
     */
    static final int FRAME_WIDTH = 1136;
    static final int FRAME_HEIGHT = 640;
    /**
     * SKUS and ITEMS are parallel arrays: a paid purchase of SKUS[i] adds ITEMS[i] to the credit,
     * so both must keep the same length and order.
     */
    static final String[] SKUS = {Consts.SKU_1, Consts.SKU_2, Consts.SKU_3, Consts.SKU_4, Consts.SKU_5};
    static final int[] ITEMS = {Consts.ITEM_1, Consts.ITEM_2, Consts.ITEM_3, Consts.ITEM_4, Consts.ITEM_5};

    Bitmap frameBuffer;
    AndroidFastRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;
    final BillingService billing = new BillingService();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RGB_565 uses two bytes per pixel and has no alpha, so everything drawn into the buffer
        // ends up opaque.
        frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.RGB_565);
        renderView = new AndroidFastRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        // Input attaches its listeners to the render view, so the view has to exist first.
        input = new AndroidInput(renderView, FRAME_WIDTH, FRAME_HEIGHT);
        // Runs after every part is built, so the start screen can reach them through the game.
        screen = getStartScreen();
        setContentView(renderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();
    }

    /** The screen stops its music in dispose(); resume() reloads its images and music. */
    @Override
    public void onPause() {
        super.onPause();
        // Pauses in the reverse order of onResume, which resumes the screen before the render
        // view.
        renderView.pause();
        screen.pause();
        screen.dispose();
    }

    /** One frame: the current screen's update, then its present (a new screen's, if update set one). */
    public void frame(float deltaTime) {
        // Update runs before present so present shows this frame's state. If update called
        // setScreen, the field now holds the new screen, and present draws that one.
        screen.update(deltaTime);
        screen.present(deltaTime);
    }

    public Bitmap getFrameBuffer() {
        return frameBuffer;
    }

    public Screen getCurrentScreen() {
        return screen;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setScreen(Screen screen) {
        // The old screen is paused and disposed before the new one resumes. The field is switched
        // before update(0), so a setScreen made inside that update ends the new screen, not the
        // old one.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
        screen.update(0);
    }

    @Override
    public void onBuyButtonClicked(String sku) {
        // RC_REQUEST is the request code, and onPurchaseFinished gets the SKU and whether it was
        // paid.
        billing.launchPurchaseFlow(this, sku, Consts.RC_REQUEST, this::onPurchaseFinished, Consts.payload);
    }

    /** A paid purchase adds the SKU's credits and saves them. */
    void onPurchaseFinished(String sku, boolean paid) {
        if (!paid) return;
        // Every SKU is compared, so an unknown SKU adds nothing. The credit is saved right after
        // it is added.
        for (int i = 0; i < SKUS.length; i++) {
            if (SKUS[i].equals(sku)) {
                Settings.credit = Settings.addSettings(Settings.credit, ITEMS[i]);
                Settings.save(fileIO, this);
            }
        }
    }
}
