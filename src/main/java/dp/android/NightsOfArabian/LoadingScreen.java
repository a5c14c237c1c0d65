/*
 * Loads saved settings and every image, music track and sound effect into the static fields of
 * Assets in one update call, then leaves for the next screen. Every music track is set to loop at
 * volume 1. Settings.averageDeltaTime then picks the next screen: TitleScreen when it lies between
 * 0.032 and 0.096 seconds, BenchMark otherwise. The other Screen methods do nothing.
 */
package dp.android.NightsOfArabian;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Graphics.PixmapFormat;
import dp.android.framework.Screen;

public class LoadingScreen extends Screen {
    public LoadingScreen(Game game) {
        super(game);
    }

    public void update(float deltaTime) {
        Graphics g = game.getGraphics();
        // Runs first, ahead of the averageDeltaTime check at the end of this method.
        Settings.load(game.getFileIO());

        // All images ask for RGB565; one with transparency keeps its alpha.
        Assets.chara = g.newPixmap("chara.png", PixmapFormat.RGB565);
        Assets.reelcover = g.newPixmap("reelcover.png", PixmapFormat.RGB565);
        Assets.reel = g.newPixmap("reel.png", PixmapFormat.RGB565);
        Assets.wakudai = g.newPixmap("wakudai.png", PixmapFormat.RGB565);
        Assets.wakudai2 = g.newPixmap("effect.png", PixmapFormat.RGB565);
        Assets.numberbig = g.newPixmap("numberbig.png", PixmapFormat.RGB565);
        Assets.bigwin = g.newPixmap("bigwin.png", PixmapFormat.RGB565);
        Assets.lamp = g.newPixmap("lamp.png", PixmapFormat.RGB565);
        Assets.basedouble = g.newPixmap("bgdouble.png", PixmapFormat.RGB565);
        Assets.banner1 = g.newPixmap("9010.png", PixmapFormat.RGB565);
        Assets.banner2 = g.newPixmap("9009.png", PixmapFormat.RGB565);
        Assets.banner3 = g.newPixmap("9011.png", PixmapFormat.RGB565);

        // Tracks from newMusic are set to loop below; short effects come from newSound further
        // down.
        Assets.bgm1 = game.getAudio().newMusic("BGM_02.ogg");
        Assets.bgm2 = game.getAudio().newMusic("BGM_01.ogg");
        Assets.bgm3 = game.getAudio().newMusic("55BGM_23.ogg");
        Assets.bgm4 = game.getAudio().newMusic("56BGM_24.ogg");
        Assets.bgm5 = game.getAudio().newMusic("48BGM_16.ogg");
        Assets.bgm6 = game.getAudio().newMusic("49BGM_17.ogg");
        Assets.bgm7 = game.getAudio().newMusic("50BGM_18.ogg");
        // Loads the same file as bgm7, into a separate field.
        Assets.bgm8_0 = game.getAudio().newMusic("50BGM_18.ogg");
        Assets.bgm8_1 = game.getAudio().newMusic("51BGM_19.ogg");
        Assets.bgm8_2 = game.getAudio().newMusic("52BGM_20.ogg");
        Assets.bgm8_3 = game.getAudio().newMusic("53BGM_21.ogg");
        Assets.bgm8_4 = game.getAudio().newMusic("54BGM_22.ogg");


        // Each track gets the same two calls, looping and volume 1; a new track needs both to
        // match.
        Assets.bgm1.setLooping(true);
        Assets.bgm1.setVolume(1);

        Assets.bgm2.setLooping(true);
        Assets.bgm2.setVolume(1);

        Assets.bgm3.setLooping(true);
        Assets.bgm3.setVolume(1);

        Assets.bgm4.setLooping(true);
        Assets.bgm4.setVolume(1);

        Assets.bgm5.setLooping(true);
        Assets.bgm5.setVolume(1);

        Assets.bgm6.setLooping(true);
        Assets.bgm6.setVolume(1);

        Assets.bgm7.setLooping(true);
        Assets.bgm7.setVolume(1);

        Assets.bgm8_0.setLooping(true);
        Assets.bgm8_0.setVolume(1);

        Assets.bgm8_1.setLooping(true);
        Assets.bgm8_1.setVolume(1);

        Assets.bgm8_2.setLooping(true);
        Assets.bgm8_2.setVolume(1);


        Assets.bgm8_3.setLooping(true);
        Assets.bgm8_3.setVolume(1);

        Assets.bgm8_4.setLooping(true);
        Assets.bgm8_4.setVolume(1);


        Assets.pay1 = game.getAudio().newMusic("59PAY_02.ogg");
        Assets.pay1.setLooping(true);
        Assets.pay1.setVolume(1);
        // Same file as pay1, with its own field and the same looping and volume.
        Assets.pay2 = game.getAudio().newMusic("59PAY_02.ogg");
        Assets.pay2.setLooping(true);
        Assets.pay2.setVolume(1);

        Assets.hit1 = game.getAudio().newSound("HIT_01.ogg");
        Assets.hit2 = game.getAudio().newSound("HIT_02.ogg");
        Assets.hit3 = game.getAudio().newSound("HIT_03.ogg");
        Assets.hit4 = game.getAudio().newSound("HIT_04.ogg");
        Assets.hit5 = game.getAudio().newSound("HIT_05.ogg");
        Assets.hit6 = game.getAudio().newSound("HIT_06.ogg");
        Assets.pay = game.getAudio().newSound("PAY_01.ogg");
        Assets.se01 = game.getAudio().newSound("SE_01.ogg");
        Assets.se02 = game.getAudio().newSound("SE_02.ogg");
        Assets.se03 = game.getAudio().newSound("SE_03.ogg");
        Assets.se04 = game.getAudio().newSound("SE_04.ogg");
        Assets.se05 = game.getAudio().newSound("SE_05.ogg");
        Assets.se06 = game.getAudio().newSound("SE_06.ogg");
        Assets.start01 = game.getAudio().newSound("START_01.ogg");
        Assets.stop01 = game.getAudio().newSound("STOP_01.ogg");
        Assets.fan1 = game.getAudio().newSound("45FAN_07.ogg");
        Assets.fan2 = game.getAudio().newSound("46FAN_08.ogg");
        Assets.fan3 = game.getAudio().newSound("47FAN_09.ogg");

        Assets.yokoku1 = game.getAudio().newSound("YOKOKU_01.ogg");
        Assets.yokoku2 = game.getAudio().newSound("YOKOKU_02.ogg");
        Assets.yokoku3 = game.getAudio().newSound("YOKOKU_03.ogg");
        Assets.yokoku4 = game.getAudio().newSound("YOKOKU_04.ogg");
        Assets.yokoku5 = game.getAudio().newSound("YOKOKU_05.ogg");
        Assets.yokoku6 = game.getAudio().newSound("YOKOKU_06.ogg");
        Assets.yokoku7 = game.getAudio().newSound("YOKOKU_07.ogg");
        Assets.yokoku8 = game.getAudio().newSound("YOKOKU_08.ogg");
        Assets.yokoku9 = game.getAudio().newSound("62YOKOKU_03.ogg");
        Assets.yokoku10 = game.getAudio().newSound("63YOKOKU_04.ogg");
        Assets.jackpot = game.getAudio().newSound("61JACKPOTBELL_01.ogg");

        Assets.seb03 = game.getAudio().newSound("SEB_03.ogg");
        Assets.seb04 = game.getAudio().newSound("SEB_04.ogg");
        Assets.seb05 = game.getAudio().newSound("SEB_05.ogg");
        Assets.seb06 = game.getAudio().newSound("SEB_06.ogg");
        Assets.seb07 = game.getAudio().newSound("SEB_07.ogg");
        Assets.seb08 = game.getAudio().newSound("SEB_08.ogg");
        Assets.seb09 = game.getAudio().newSound("SEB_09.ogg");
        Assets.seb10 = game.getAudio().newSound("SEB_10.ogg");
        Assets.seb11 = game.getAudio().newSound("SEB_11.ogg");
        Assets.seb12 = game.getAudio().newSound("SEB_12.ogg");

        // Runs after every asset is in place, just before the screen switch.
        Settings.credithelpup.set();

        // Both bounds are inclusive. In frames per second the range is about 31 down to 10, since
        // 1 / 0.032 is 31.25 and 1 / 0.096 is about 10.4.
        if (Settings.averageDeltaTime <= 0.096f && Settings.averageDeltaTime >= 0.032f) {
            game.setScreen(new TitleScreen(game));
        } else
            game.setScreen(new BenchMark(game));
    }

    /**
     * Nothing is drawn; update replaces this screen at the end of its call.
     */
    public void present(float deltaTime) {

    }

    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }
}
