/*
 * Holds named int identifiers as public static final fields with no methods. Some are initialized
 * in place as compile-time constants, and the rest are blank finals set once in the static block.
 * Values rise in declaration order with no repeats.
 */
package app.resources;

public final class Strings {
    public static final int abc_action_bar_home_description = 2131623940;
    /**
     * Blank final taking 2131623941 in the static block, between the inline 2131623940 above and
     * 2131623942 below.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131623942;
    public static final int abc_action_mode_done = 2131623943;
    public static final int abc_activity_chooser_view_see_all = 2131623944;
    public static final int abc_activitychooserview_choose_application = 2131623945;
    public static final int abc_capital_off = 2131623946;
    public static final int abc_capital_on = 2131623947;
    /**
     * These ten blank finals take the consecutive values 2131623948 to 2131623957, in the same
     * order in the static block.
     */
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131623958;
    public static final int abc_searchview_description_clear = 2131623959;
    public static final int abc_searchview_description_query = 2131623960;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131623962;
    public static final int abc_searchview_description_voice = 2131623963;
    public static final int abc_shareactionprovider_share_with = 2131623964;
    public static final int abc_shareactionprovider_share_with_application = 2131623965;
    public static final int abc_toolbar_collapse_description = 2131623966;
    /**
     * The contiguous run ends at 2131623966 above; this value is 32 higher, and the last field
     * adds 5 more.
     */
    public static final int search_menu_title = 2131623998;
    public static final int status_bar_notification_info_overflow = 2131624003;

    static {
        // Each assignment runs once during class initialization and gives one blank final its only
        // value; the first read of any of these fields makes this block run before the value is
        // returned.
        abc_action_bar_up_description = 2131623941;
        abc_menu_alt_shortcut_label = 2131623948;
        abc_menu_ctrl_shortcut_label = 2131623949;
        abc_menu_delete_shortcut_label = 2131623950;
        abc_menu_enter_shortcut_label = 2131623951;
        abc_menu_function_shortcut_label = 2131623952;
        abc_menu_meta_shortcut_label = 2131623953;
        abc_menu_shift_shortcut_label = 2131623954;
        abc_menu_space_shortcut_label = 2131623955;
        abc_menu_sym_shortcut_label = 2131623956;
        abc_prepend_shortcut_label = 2131623957;
        // Fills 2131623961, the one gap between the inline 2131623960 and 2131623962.
        abc_searchview_description_search = 2131623961;
    }
}
