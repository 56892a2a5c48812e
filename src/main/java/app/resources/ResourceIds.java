/*
 * Gathers string resource ids under plain static int constants so code can refer to them through
 * one class. The first block copies its values from the generated R.string class when this class
 * initializes, so those values follow the app's resource table. From
 * bottomsheet_action_expand_halfway on, every field except grant instead holds an integer literal
 * written here. The of method passes an id through unchanged, so callers can give it either a
 * constant from here or an R.string value directly.
 */
package app.resources;

import com.nurutalk.app.R;

public abstract class ResourceIds {


  /**
   * Read from R.string at class initialization, so the value matches whatever id the build
   * assigned to that string.
   */
  public static final int additional_permissions_msg = R.string.additional_permissions_msg;

  /**
   * Also taken from R.string; the order of these declarations has no effect on their values.
   */
  public static final int additional_permissions_title = R.string.additional_permissions_title;
  public static final int huawei_permissions_msg = R.string.huawei_permissions_msg;
  /**
   * allow and maybe_later are two more R.string aliases; adding one means declaring a field whose
   * initializer names the matching R.string entry.
   */
  public static final int allow = R.string.allow;
  public static final int maybe_later = R.string.maybe_later;
  /**
   * The abc_ block below, through bottom_sheet_behavior, likewise reads each value from R.string,
   * so removing or renaming one of these strings in resources makes this class fail to compile
   * rather than yield a wrong id.
   */
  public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
  public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
  public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
  public static final int abc_action_mode_done = R.string.abc_action_mode_done;
  public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
  public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
  public static final int abc_capital_off = R.string.abc_capital_off;
  public static final int abc_capital_on = R.string.abc_capital_on;
  public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
  public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
  public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
  public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
  public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
  public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
  public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
  public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
  public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
  public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
  public static final int abc_search_hint = R.string.abc_search_hint;
  public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
  public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
  public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
  public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
  public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
  public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
  public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
  public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
  /**
   * appbar_scrolling_view_behavior and bottom_sheet_behavior close the first run of R.string
   * references.
   */
  public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
  public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
  /**
   * From here the values are integer literals fixed in this class and not looked up in R.string;
   * changing one means editing the number itself.
   */
  public static final int bottomsheet_action_expand_halfway = 2132083059;
  /**
   * The character_counter entries are consecutive literals, 2132083255 to 2132083257.
   */
  public static final int character_counter_content_description = 2132083255;
  public static final int character_counter_overflowed_content_description = 2132083256;
  public static final int character_counter_pattern = 2132083257;
  public static final int clear_text_end_icon_content_description = 2132083333;
  public static final int error_icon_content_description = 2132083993;
  public static final int exposed_dropdown_menu_content_description = 2132084047;
  public static final int fab_transformation_scrim_behavior = 2132084052;
  public static final int fab_transformation_sheet_behavior = 2132084053;
  /**
   * grant is the only entry in this literal run that is read from R.string.
   */
  public static final int grant = R.string.grant;
  /**
   * The run of literals resumes after grant and continues to the end of the field list.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 2132084272;
  public static final int icon_content_description = 2132084302;
  public static final int item_view_role_description = 2132084395;
  public static final int m3_ref_typeface_brand_medium = 2132084480;
  public static final int m3_ref_typeface_brand_regular = 2132084481;
  public static final int m3_ref_typeface_plain_medium = 2132084482;
  public static final int m3_ref_typeface_plain_regular = 2132084483;
  public static final int m3_sys_motion_easing_emphasized = 2132084484;
  public static final int m3_sys_motion_easing_linear = 2132084491;
  public static final int m3_sys_motion_easing_standard = 2132084492;
  /**
   * The material_ fields are literals in ascending order; the order of declaration has no effect
   * on their values.
   */
  public static final int material_clock_display_divider = 2132084505;
  public static final int material_clock_toggle_content_description = 2132084506;
  /**
   * The hour and minute selection and suffix ids come in pairs: 2132084508 with 2132084509, and
   * 2132084510 with 2132084511.
   */
  public static final int material_hour_selection = 2132084508;
  public static final int material_hour_suffix = 2132084509;
  public static final int material_minute_selection = 2132084510;
  public static final int material_minute_suffix = 2132084511;
  public static final int material_motion_easing_accelerated = 2132084512;
  public static final int material_motion_easing_decelerated = 2132084513;
  public static final int material_motion_easing_emphasized = 2132084514;
  public static final int material_motion_easing_linear = 2132084515;
  public static final int material_motion_easing_standard = 2132084516;
  public static final int material_slider_range_end = 2132084517;
  public static final int material_slider_range_start = 2132084518;
  /**
   * The material_timepicker_ literals run from 2132084520 to 2132084526 with no gaps.
   */
  public static final int material_timepicker_am = 2132084520;
  public static final int material_timepicker_clock_mode_description = 2132084521;
  public static final int material_timepicker_hour = 2132084522;
  public static final int material_timepicker_minute = 2132084523;
  public static final int material_timepicker_pm = 2132084524;
  public static final int material_timepicker_select_time = 2132084525;
  public static final int material_timepicker_text_input_mode_description = 2132084526;
  /**
   * The mtrl_ literals span 2132084630 to 2132084691; each field is a compile-time constant, so
   * code that reads it gets the number inlined when that code is compiled and must be recompiled
   * to see a changed value.
   */
  public static final int mtrl_badge_numberless_content_description = 2132084630;
  public static final int mtrl_chip_close_icon_content_description = 2132084642;
  public static final int mtrl_exceed_max_badge_number_content_description = 2132084643;
  public static final int mtrl_exceed_max_badge_number_suffix = 2132084644;
  /**
   * The mtrl_picker_ entries form the largest group here, from 2132084645 to 2132084681.
   */
  public static final int mtrl_picker_a11y_next_month = 2132084645;
  public static final int mtrl_picker_a11y_prev_month = 2132084646;
  public static final int mtrl_picker_announce_current_selection = 2132084648;
  public static final int mtrl_picker_cancel = 2132084650;
  public static final int mtrl_picker_confirm = 2132084651;
  public static final int mtrl_picker_date_header_selected = 2132084652;
  public static final int mtrl_picker_date_header_title = 2132084653;
  public static final int mtrl_picker_date_header_unselected = 2132084654;
  public static final int mtrl_picker_day_of_week_column_header = 2132084655;
  /**
   * The invalid_format trio takes the consecutive literals 2132084657 to 2132084659.
   */
  public static final int mtrl_picker_invalid_format = 2132084657;
  public static final int mtrl_picker_invalid_format_example = 2132084658;
  public static final int mtrl_picker_invalid_format_use = 2132084659;
  public static final int mtrl_picker_invalid_range = 2132084660;
  public static final int mtrl_picker_navigate_to_year_description = 2132084662;
  public static final int mtrl_picker_out_of_range = 2132084663;
  public static final int mtrl_picker_range_header_only_end_selected = 2132084664;
  public static final int mtrl_picker_range_header_only_start_selected = 2132084665;
  public static final int mtrl_picker_range_header_selected = 2132084666;
  public static final int mtrl_picker_range_header_title = 2132084667;
  public static final int mtrl_picker_range_header_unselected = 2132084668;
  public static final int mtrl_picker_save = 2132084669;
  public static final int mtrl_picker_text_input_date_hint = 2132084671;
  public static final int mtrl_picker_text_input_date_range_end_hint = 2132084672;
  public static final int mtrl_picker_text_input_date_range_start_hint = 2132084673;
  public static final int mtrl_picker_text_input_day_abbr = 2132084674;
  public static final int mtrl_picker_text_input_month_abbr = 2132084675;
  public static final int mtrl_picker_text_input_year_abbr = 2132084676;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132084678;
  public static final int mtrl_picker_toggle_to_day_selection = 2132084679;
  public static final int mtrl_picker_toggle_to_text_input_mode = 2132084680;
  public static final int mtrl_picker_toggle_to_year_selection = 2132084681;
  public static final int mtrl_timepicker_confirm = 2132084691;
  /**
   * password_toggle and the path_password_ entries are neighbouring literals: 2132084950, then
   * 2132084952 to 2132084955.
   */
  public static final int password_toggle_content_description = 2132084950;
  public static final int path_password_eye = 2132084952;
  public static final int path_password_eye_mask_strike_through = 2132084953;
  public static final int path_password_eye_mask_visible = 2132084954;
  public static final int path_password_strike_through = 2132084955;
  /**
   * These are the last two literal fields; a new id can be added below in either form used above,
   * a literal or an R.string reference.
   */
  public static final int search_menu_title = 2132085267;
  /**
   * status_bar_notification_info_overflow holds the largest literal in the class, 2132085470.
   */
  public static final int status_bar_notification_info_overflow = 2132085470;

  /** The resource id as the current resource table numbers it (the generated R value). */
  public static int of(int resId) {
    // Identity: of(allow) returns exactly allow, and of(2132085267) returns 2132085267, with no
    // lookup or check.
    return resId;
  }
}
