/*
 * Declares 278 named int constants and nothing else: no methods and no instance state. The names
 * appear in character-code order, and the values rise strictly in that same order, from 2130968580
 * for actionBarDivider to 2130969529 for windowNoTitle, so no two constants share a value. Every
 * field is static, final and set from a literal, which makes each one a compile-time constant that
 * javac copies into the class files of any code that uses it. A changed value here reaches that
 * code only after it is recompiled.
 */
package app.resources.attr;

/**
 * Final, so the table cannot be subclassed; since every member is static, callers read values as
 * Attr.name without creating an instance.
 */
public final class Attr {
    /**
     * Lowest value in the table: the 950 integers from here to windowNoTitle's 2130969529 hold
     * only 278 constants, so 672 values in that span match no field.
     */
    public static final int actionBarDivider = 2130968580;

    /**
     * Each field is a constant expression, so it can serve as a switch case label, where the
     * distinct values keep the labels from colliding.
     */
    public static final int actionBarItemBackground = 2130968581;

    public static final int actionBarPopupTheme = 2130968582;

    public static final int actionBarSize = 2130968583;

    public static final int actionBarSplitStyle = 2130968584;

    public static final int actionBarStyle = 2130968585;

    public static final int actionBarTabBarStyle = 2130968586;

    public static final int actionBarTabStyle = 2130968587;

    public static final int actionBarTabTextStyle = 2130968588;

    public static final int actionBarTheme = 2130968589;

    public static final int actionBarWidgetTheme = 2130968590;

    public static final int actionButtonStyle = 2130968591;

    public static final int actionDropDownStyle = 2130968592;

    public static final int actionLayout = 2130968593;

    public static final int actionMenuTextAppearance = 2130968594;

    public static final int actionMenuTextColor = 2130968595;

    public static final int actionModeBackground = 2130968596;

    public static final int actionModeCloseButtonStyle = 2130968597;

    public static final int actionModeCloseDrawable = 2130968598;

    public static final int actionModeCopyDrawable = 2130968599;

    public static final int actionModeCutDrawable = 2130968600;

    public static final int actionModeFindDrawable = 2130968601;

    public static final int actionModePasteDrawable = 2130968602;

    public static final int actionModePopupWindowStyle = 2130968603;

    public static final int actionModeSelectAllDrawable = 2130968604;

    public static final int actionModeShareDrawable = 2130968605;

    public static final int actionModeSplitBackground = 2130968606;

    public static final int actionModeStyle = 2130968607;

    public static final int actionModeWebSearchDrawable = 2130968608;

    public static final int actionOverflowButtonStyle = 2130968609;

    public static final int actionOverflowMenuStyle = 2130968610;

    /**
     * actionBarDivider through this field take the 32 consecutive values 2130968580 to 2130968611,
     * but 2130968612 is skipped before actionViewClass, so neighbouring names cannot be assumed to
     * differ by exactly one.
     */
    public static final int actionProviderClass = 2130968611;

    public static final int actionViewClass = 2130968613;

    public static final int activityChooserViewStyle = 2130968614;

    public static final int alertDialogButtonGroupStyle = 2130968619;

    public static final int alertDialogCenterButtons = 2130968620;

    public static final int alertDialogStyle = 2130968621;

    public static final int alertDialogTheme = 2130968622;

    /**
     * alertDialogTheme ends at 2130968622 and this field starts at 2130968626, so 2130968623 to
     * 2130968625 match no constant here.
     */
    public static final int allowStacking = 2130968626;

    public static final int alpha = 2130968627;

    public static final int alphabeticModifiers = 2130968628;

    /**
     * Follows alphabeticModifiers at 2130968628 with a jump of 8, leaving seven values that no
     * field in this class uses.
     */
    public static final int arrowHeadLength = 2130968636;

    public static final int arrowShaftLength = 2130968637;

    public static final int autoCompleteTextViewStyle = 2130968639;

    public static final int autoSizeMaxTextSize = 2130968640;

    public static final int autoSizeMinTextSize = 2130968641;

    public static final int autoSizePresetSizes = 2130968642;

    public static final int autoSizeStepGranularity = 2130968643;

    public static final int autoSizeTextType = 2130968644;

    public static final int background = 2130968646;

    /**
     * The six values 2130968647 to 2130968652 lie between background and this field and belong to
     * none of the constants.
     */
    public static final int backgroundSplit = 2130968653;

    public static final int backgroundStacked = 2130968654;

    public static final int backgroundTint = 2130968655;

    public static final int backgroundTintMode = 2130968656;

    public static final int barLength = 2130968660;

    public static final int borderlessButtonStyle = 2130968676;

    public static final int buttonBarButtonStyle = 2130968693;

    public static final int buttonBarNegativeButtonStyle = 2130968694;

    public static final int buttonBarNeutralButtonStyle = 2130968695;

    public static final int buttonBarPositiveButtonStyle = 2130968696;

    public static final int buttonBarStyle = 2130968697;

    public static final int buttonCompat = 2130968698;

    public static final int buttonGravity = 2130968699;

    public static final int buttonIconDimen = 2130968700;

    public static final int buttonPanelSideLayout = 2130968701;

    public static final int buttonStyle = 2130968703;

    public static final int buttonStyleSmall = 2130968704;

    public static final int buttonTint = 2130968705;

    public static final int buttonTintMode = 2130968706;

    /**
     * Follows buttonTintMode at 2130968706 after eleven absent values.
     */
    public static final int checkboxStyle = 2130968718;

    public static final int checkedTextViewStyle = 2130968725;

    /**
     * Sits 24 above checkedTextViewStyle at 2130968725, so the 23 values between them are
     * unassigned in this class.
     */
    public static final int closeIcon = 2130968749;

    public static final int closeItemLayout = 2130968756;

    public static final int collapseContentDescription = 2130968757;

    public static final int collapseIcon = 2130968758;

    public static final int color = 2130968761;

    public static final int colorAccent = 2130968762;

    public static final int colorBackgroundFloating = 2130968763;

    public static final int colorButtonNormal = 2130968765;

    public static final int colorControlActivated = 2130968766;

    public static final int colorControlHighlight = 2130968767;

    public static final int colorControlNormal = 2130968768;

    /**
     * The color names are adjacent in name order but not in value: 2130968764 and 2130968769 are
     * skipped, and eight more absent values follow colorError before colorPrimary at 2130968779.
     */
    public static final int colorError = 2130968770;

    public static final int colorPrimary = 2130968779;

    public static final int colorPrimaryDark = 2130968780;

    public static final int colorSwitchThumbNormal = 2130968787;

    public static final int commitIcon = 2130968788;

    public static final int contentDescription = 2130968795;

    public static final int contentInsetEnd = 2130968796;

    public static final int contentInsetEndWithActions = 2130968797;

    public static final int contentInsetLeft = 2130968798;

    public static final int contentInsetRight = 2130968799;

    public static final int contentInsetStart = 2130968800;

    public static final int contentInsetStartWithNavigation = 2130968801;

    public static final int controlBackground = 2130968809;

    public static final int customNavigationLayout = 2130968837;

    public static final int defaultQueryHint = 2130968848;

    public static final int dialogCornerRadius = 2130968856;

    public static final int dialogPreferredPadding = 2130968861;

    public static final int dialogTheme = 2130968862;

    public static final int displayOptions = 2130968865;

    public static final int divider = 2130968866;

    public static final int dividerHorizontal = 2130968867;

    public static final int dividerPadding = 2130968868;

    public static final int dividerVertical = 2130968869;

    /**
     * drawableBottomCompat through drawerArrowStyle run without gaps from 2130968874 to
     * 2130968883, ten values for ten fields.
     */
    public static final int drawableBottomCompat = 2130968874;

    public static final int drawableEndCompat = 2130968875;

    public static final int drawableLeftCompat = 2130968876;

    public static final int drawableRightCompat = 2130968877;

    public static final int drawableSize = 2130968878;

    public static final int drawableStartCompat = 2130968879;

    public static final int drawableTint = 2130968880;

    public static final int drawableTintMode = 2130968881;

    public static final int drawableTopCompat = 2130968882;

    public static final int drawerArrowStyle = 2130968883;

    public static final int dropDownListViewStyle = 2130968885;

    /**
     * Sorts after dropDownListViewStyle because the order compares character codes, and uppercase
     * D (68) comes before lowercase d (100); the values follow the same order, 2130968885 then
     * 2130968886.
     */
    public static final int dropdownListPreferredItemHeight = 2130968886;

    public static final int editTextBackground = 2130968889;

    public static final int editTextColor = 2130968890;

    public static final int editTextStyle = 2130968892;

    public static final int elevation = 2130968893;

    public static final int expandActivityOverflowButtonDrawable = 2130968918;

    /**
     * expandActivityOverflowButtonDrawable is 2130968918, so the 22 values up to 2130968940 are
     * absent before this field.
     */
    public static final int firstBaselineToTopHeight = 2130968941;

    /**
     * font through fontWeight take the eleven consecutive values 2130968963 to 2130968973, one per
     * field in name order.
     */
    public static final int font = 2130968963;

    public static final int fontFamily = 2130968964;

    public static final int fontProviderAuthority = 2130968965;

    public static final int fontProviderCerts = 2130968966;

    public static final int fontProviderFetchStrategy = 2130968967;

    public static final int fontProviderFetchTimeout = 2130968968;

    public static final int fontProviderPackage = 2130968969;

    public static final int fontProviderQuery = 2130968970;

    public static final int fontStyle = 2130968971;

    public static final int fontVariationSettings = 2130968972;

    public static final int fontWeight = 2130968973;

    public static final int gapBetweenBars = 2130968977;

    public static final int goIcon = 2130968979;

    public static final int height = 2130968984;

    public static final int hideOnContentScroll = 2130968990;

    public static final int homeAsUpIndicator = 2130968996;

    public static final int homeLayout = 2130968997;

    public static final int icon = 2130969000;

    public static final int iconTint = 2130969007;

    public static final int iconTintMode = 2130969008;

    public static final int iconifiedByDefault = 2130969009;

    public static final int imageButtonStyle = 2130969012;

    public static final int indeterminateProgressStyle = 2130969013;

    public static final int initialActivityCount = 2130969014;

    public static final int isLightTheme = 2130969017;

    public static final int itemPadding = 2130969028;

    public static final int lastBaselineToBottomHeight = 2130969050;

    public static final int layout = 2130969052;

    /**
     * layout at 2130969052 and lineHeight at 2130969121 are 69 apart, the widest step between
     * neighbours in the table, so 68 values between them are absent.
     */
    public static final int lineHeight = 2130969121;

    /**
     * listChoiceBackgroundIndicator through logoDescription fill the 17 consecutive values
     * 2130969123 to 2130969139.
     */
    public static final int listChoiceBackgroundIndicator = 2130969123;

    public static final int listChoiceIndicatorMultipleAnimated = 2130969124;

    public static final int listChoiceIndicatorSingleAnimated = 2130969125;

    public static final int listDividerAlertDialog = 2130969126;

    public static final int listItemLayout = 2130969127;

    public static final int listLayout = 2130969128;

    public static final int listMenuViewStyle = 2130969129;

    public static final int listPopupWindowStyle = 2130969130;

    public static final int listPreferredItemHeight = 2130969131;

    public static final int listPreferredItemHeightLarge = 2130969132;

    public static final int listPreferredItemHeightSmall = 2130969133;

    public static final int listPreferredItemPaddingEnd = 2130969134;

    public static final int listPreferredItemPaddingLeft = 2130969135;

    public static final int listPreferredItemPaddingRight = 2130969136;

    public static final int listPreferredItemPaddingStart = 2130969137;

    public static final int logo = 2130969138;

    public static final int logoDescription = 2130969139;

    public static final int maxButtonHeight = 2130969162;

    public static final int measureWithLargestChild = 2130969169;

    public static final int menu = 2130969170;

    public static final int multiChoiceItemLayout = 2130969191;

    public static final int navigationContentDescription = 2130969193;

    public static final int navigationIcon = 2130969194;

    public static final int navigationMode = 2130969195;

    public static final int numericModifiers = 2130969201;

    public static final int overlapAnchor = 2130969211;

    public static final int paddingBottomNoButtons = 2130969213;

    public static final int paddingEnd = 2130969215;

    public static final int paddingStart = 2130969218;

    public static final int paddingTopNoTitle = 2130969219;

    public static final int panelBackground = 2130969220;

    public static final int panelMenuListTheme = 2130969221;

    public static final int panelMenuListWidth = 2130969222;

    public static final int popupMenuStyle = 2130969247;

    public static final int popupTheme = 2130969248;

    public static final int popupWindowStyle = 2130969249;

    public static final int preserveIconSpacing = 2130969263;

    public static final int progressBarPadding = 2130969265;

    public static final int progressBarStyle = 2130969266;

    public static final int queryBackground = 2130969267;

    public static final int queryHint = 2130969268;

    public static final int radioButtonStyle = 2130969269;

    public static final int ratingBarStyle = 2130969271;

    public static final int ratingBarStyleIndicator = 2130969272;

    public static final int ratingBarStyleSmall = 2130969273;

    public static final int searchHintIcon = 2130969307;

    public static final int searchIcon = 2130969308;

    public static final int searchViewStyle = 2130969309;

    public static final int seekBarStyle = 2130969312;

    public static final int selectableItemBackground = 2130969314;

    public static final int selectableItemBackgroundBorderless = 2130969315;

    public static final int showAsAction = 2130969323;

    public static final int showDividers = 2130969324;

    public static final int showText = 2130969328;

    public static final int showTitle = 2130969329;

    public static final int singleChoiceItemLayout = 2130969331;

    public static final int spinBars = 2130969341;

    public static final int spinnerDropDownItemStyle = 2130969342;

    public static final int spinnerStyle = 2130969343;

    public static final int splitTrack = 2130969344;

    public static final int srcCompat = 2130969345;

    /**
     * The only name with underscores, yet it still sorts by plain character codes, which place it
     * after srcCompat and before subMenuArrow.
     */
    public static final int state_above_anchor = 2130969354;

    public static final int subMenuArrow = 2130969365;

    public static final int submitBackground = 2130969366;

    public static final int subtitle = 2130969367;

    public static final int subtitleTextAppearance = 2130969368;

    public static final int subtitleTextColor = 2130969369;

    public static final int subtitleTextStyle = 2130969370;

    public static final int suggestionRowLayout = 2130969374;

    public static final int switchMinWidth = 2130969378;

    public static final int switchPadding = 2130969379;

    public static final int switchStyle = 2130969382;

    public static final int switchTextAppearance = 2130969383;

    public static final int textAllCaps = 2130969417;

    /**
     * textAllCaps at 2130969417 jumps 11 to this field, and the textAppearance names that follow
     * skip 2130969429 and 2130969433.
     */
    public static final int textAppearanceLargePopupMenu = 2130969428;

    public static final int textAppearanceListItem = 2130969430;

    public static final int textAppearanceListItemSecondary = 2130969431;

    public static final int textAppearanceListItemSmall = 2130969432;

    public static final int textAppearancePopupMenuHeader = 2130969434;

    public static final int textAppearanceSearchResultSubtitle = 2130969435;

    public static final int textAppearanceSearchResultTitle = 2130969436;

    public static final int textAppearanceSmallPopupMenu = 2130969437;

    public static final int textColorAlertDialogListItem = 2130969440;

    public static final int textColorSearchUrl = 2130969441;

    public static final int textLocale = 2130969445;

    public static final int theme = 2130969449;

    public static final int thickness = 2130969451;

    public static final int thumbTextPadding = 2130969455;

    public static final int thumbTint = 2130969456;

    public static final int thumbTintMode = 2130969457;

    public static final int tickMark = 2130969461;

    public static final int tickMarkTint = 2130969462;

    public static final int tickMarkTintMode = 2130969463;

    public static final int tint = 2130969464;

    public static final int tintMode = 2130969465;

    public static final int title = 2130969466;

    /**
     * Two above title's 2130969467 slot is skipped, and titleMargin through titleTextStyle then
     * fill 2130969468 to 2130969476 without a gap.
     */
    public static final int titleMargin = 2130969468;

    public static final int titleMarginBottom = 2130969469;

    public static final int titleMarginEnd = 2130969470;

    public static final int titleMarginStart = 2130969471;

    public static final int titleMarginTop = 2130969472;

    public static final int titleMargins = 2130969473;

    public static final int titleTextAppearance = 2130969474;

    public static final int titleTextColor = 2130969475;

    public static final int titleTextStyle = 2130969476;

    public static final int toolbarNavigationButtonStyle = 2130969478;

    public static final int toolbarStyle = 2130969479;

    public static final int tooltipForegroundColor = 2130969480;

    public static final int tooltipFrameBackground = 2130969481;

    /**
     * 2130969482, between tooltipFrameBackground and this field, belongs to no constant here.
     */
    public static final int tooltipText = 2130969483;

    public static final int track = 2130969487;

    public static final int trackTint = 2130969492;

    public static final int trackTintMode = 2130969493;

    public static final int ttcIndex = 2130969502;

    public static final int viewInflaterClass = 2130969510;

    public static final int voiceIcon = 2130969512;

    /**
     * The window names close the table with ten consecutive values, 2130969520 to 2130969529.
     */
    public static final int windowActionBar = 2130969520;

    public static final int windowActionBarOverlay = 2130969521;

    public static final int windowActionModeOverlay = 2130969522;

    public static final int windowFixedHeightMajor = 2130969523;

    public static final int windowFixedHeightMinor = 2130969524;

    public static final int windowFixedWidthMajor = 2130969525;

    public static final int windowFixedWidthMinor = 2130969526;

    public static final int windowMinWidthMajor = 2130969527;

    public static final int windowMinWidthMinor = 2130969528;

    /**
     * Highest value, and still below Integer.MAX_VALUE of 2147483647, so every constant fits in an
     * int and is positive.
     */
    public static final int windowNoTitle = 2130969529;
}
