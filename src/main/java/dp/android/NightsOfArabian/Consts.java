/*
 * Holds purchase constants: a request code, five credit amounts that match the numbers in the
 * product ids, and the ids that the coin shop passes to game.onBuyButtonClicked.
 */
package dp.android.NightsOfArabian;

public class Consts {
    public static final boolean DEBUG = false;
    public static final  int RC_REQUEST = 10001;

    public static final int ITEM_1 = 1500;
    public static final int ITEM_2 = 3000;
    public static final int ITEM_3 = 5000;
    public static final int ITEM_4 = 10000;
    public static final int ITEM_5 = 30000;

	public static final String payload = "";

    public static final String SKU_1 = "nightsofarabian_1500credits";
    public static final String SKU_2 = "nightsofarabian_3000credits";
    public static final String SKU_3 = "nightsofarabian_5000credits";
    public static final String SKU_4 = "nightsofarabian_10000credits";
    public static final String SKU_5 = "nightsofarabian_30000credits";

}
