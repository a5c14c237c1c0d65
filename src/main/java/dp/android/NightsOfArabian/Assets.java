package dp.android.NightsOfArabian;

import dp.android.framework.Music;
import dp.android.framework.Pixmap;
import dp.android.framework.Sound;

/** Images and sounds that LoadingScreen and the screens load and every screen draws or plays. */
public class Assets {
    public static Pixmap chara, reelcover, reel, wakudai, wakudai2, numberbig, bigwin, lamp, basedouble;
    public static Pixmap banner1, banner2, banner3;
    /** Loaded and disposed by the screens themselves. */
    public static Pixmap bg, bg1, datasbase;

    public static Music bgm1, bgm2, bgm3, bgm4, bgm5, bgm6, bgm7;
    public static Music bgm8_0, bgm8_1, bgm8_2, bgm8_3, bgm8_4;
    public static Music pay1, pay2;

    public static Sound hit1, hit2, hit3, hit4, hit5, hit6, pay;
    public static Sound se01, se02, se03, se04, se05, se06, start01, stop01;
    public static Sound fan1, fan2, fan3;
    public static Sound yokoku1, yokoku2, yokoku3, yokoku4, yokoku5, yokoku6, yokoku7, yokoku8, yokoku9, yokoku10;
    public static Sound jackpot;
    public static Sound seb03, seb04, seb05, seb06, seb07, seb08, seb09, seb10, seb11, seb12;
}
