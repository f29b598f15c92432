/*
 * Holds the integer jump types that GlobalIntentUtil.dispatchIntent switches on, together with
 * string page names.
 */
package com.draratra.shoppingguide.util.intent.constant;

/**
 * 常量
 */

public class IntentConstants {


    /**
     * Each constant's value equals its suffix; dispatchIntent uses these alongside plain literals
     * such as 9, 12 and 100 for the other types.
     */
    public static final int INTENT_TYPE1 = 1;
    public static final int INTENT_TYPE3 = 3;
    public static final int INTENT_TYPE4 = 4;
    public static final int INTENT_TYPE5 = 5;
    public static final int INTENT_TYPE6 = 6;
    public static final int INTENT_TYPE7 = 7;
    public static final int INTENT_TYPE8 = 8;
    public static final int INTENT_TYPE11 = 11;
    public static final int INTENT_TYPE15 = 15;
    public static final int INTENT_TYPE17 = 17;
    public static final int INTENT_TYPE19 = 19;
    /**
     * Declared after the others but still equals 10, the login-guarded type in dispatchIntent.
     */
    public static final int INTENT_TYPE10 = 10;

    //埋点
    public static final String HOME_PAGE="HomePage";
    /**
     * Same value as HOME_PAGE, so the two cannot be told apart by value.
     */
    public static final String HOME_PAGE_ALIAS="HomePage";
    public static final String NINE_PAGE ="Nine" ;
    public static final String SHOG_PAGE ="SHOG" ;
    public static final String CATEGORY_PAGE ="CategoryPage" ;
    public static final String COLLECTION_PAGE="Collection";
    public static final String OWN_PAGE = "OwnPage";
    public static final String THINGS_PAGE="Things";
    /**
     * Differs from OWN_PAGE only by the trailing "1".
     */
    public static final String OWN_PAGE_ALT = "OwnPage1";
    public static final String COLUMN_FRAGMENT_PAGE = "ColumnFg";
    public static final String DDQ_LIST_PAGE = "DdqList";
    public static final String EDITOR_SAY_PAGE = "EditorSay";
    public static final String SNAP_UP_LIST_PAGE = "SnapUpList";
    public static final String HALF_PRICE_PAGE = "HalfPrice";
    public static final String INTEGRAL_DETAIL_PAGE = "IntegralDetail";
    /**
     * Starts with a lowercase letter, unlike the other names; these values are case-sensitive
     * strings.
     */
    public static final String MESSAGE_LIST_PAGE = "messageList";
    public static final String ADVANCE_LIST_PAGE = "AdvanceList";
    public static final String DEEP_DISCOUNT_PAGE = "DeepDiscount";
    public static final String JHS_GROUP_PAGE = "JhsGroup";
    public static final String REGISTER_PAGE = "Register";
    public static final String BRAND_COLUMN_PAGE = "BrandColumn";
    public static final String BROWSING_PAGE = "BrowsingPage";
    public static final String LQ_HELP_PAGE = "LqHelp";
    public static final String CUSTOMER_SERVICE_PAGE = "CustomerService";
    public static final String SEARCH_PAGE = "SearchPage";
    public static final String SYNTHETIC_FEEDBACK_PAGE = "SyntheticFeedback";
    public static final String GOODS_FEEDBACK_PAGE = "GoodsFeedback";


}
