/*
 * Holds a flat table of int constants, each annotated @DimenRes so Android lint treats it as a
 * reference to a dimension resource rather than as a size in itself. Turning one into an actual
 * measurement takes a runtime lookup such as Resources.getDimension or getDimensionPixelSize;
 * nothing here computes, caches or stores that measurement. There is no mutable state, no method
 * and no call order to respect, since every member is a static final compile-time constant. Values
 * rise strictly in declaration order but leave gaps, so each identifier must be reached through
 * its field name.
 */
package unnamed;

import androidx.annotation.DimenRes;

/**
 * Marked final, so no subclass can add entries or hide one of these fields behind a same-named
 * field of its own. No constructor is declared, so Java supplies a public no-argument one; an
 * instance would carry nothing, since every field is static and is read as DimensionIds.name.
 */
public final class DimensionIds {
  /**
   * Each field holds an identifier, not a measurement: passing 2131165844 straight to a size
   * setter would ask for a dimension of over two billion units. Because a static final int with a
   * literal initializer is a compile-time constant, javac copies the number into every class that
   * names the field, so a changed value reaches those classes only once they are recompiled.
   */
  @DimenRes public static final int abc_action_bar_content_inset_material = 2131165844;

  /**
   * Being compile-time constants, these fields may appear as switch case labels. No two fields
   * here share a value, which the strictly rising sequence confirms, so a switch that lists
   * several of them compiles without a duplicate-label error.
   */
  @DimenRes public static final int abc_action_bar_content_inset_with_nav = 2131165845;

  @DimenRes public static final int abc_action_bar_default_height_material = 2131165846;

  @DimenRes public static final int abc_action_bar_default_padding_end_material = 2131165847;

  @DimenRes public static final int abc_action_bar_default_padding_start_material = 2131165848;

  @DimenRes public static final int abc_action_bar_elevation_material = 2131165849;

  @DimenRes public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;

  @DimenRes public static final int abc_action_bar_overflow_padding_end_material = 2131165851;

  @DimenRes public static final int abc_action_bar_overflow_padding_start_material = 2131165852;

  /**
   * The sequence skips 2131165853: the field above holds 2131165852 and this one 2131165854. Code
   * that steps from one identifier to the next by adding one would land on a value that no field
   * in this class names.
   */
  @DimenRes public static final int abc_action_bar_stacked_max_height = 2131165854;

  @DimenRes public static final int abc_action_bar_stacked_tab_max_width = 2131165855;

  @DimenRes public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165856;

  @DimenRes public static final int abc_action_bar_subtitle_top_margin_material = 2131165857;

  @DimenRes public static final int abc_action_button_min_height_material = 2131165858;

  @DimenRes public static final int abc_action_button_min_width_material = 2131165859;

  @DimenRes public static final int abc_action_button_min_width_overflow_material = 2131165860;

  @DimenRes public static final int abc_alert_dialog_button_bar_height = 2131165861;

  @DimenRes public static final int abc_alert_dialog_button_dimen = 2131165862;

  @DimenRes public static final int abc_button_inset_horizontal_material = 2131165863;

  @DimenRes public static final int abc_button_inset_vertical_material = 2131165864;

  @DimenRes public static final int abc_button_padding_horizontal_material = 2131165865;

  @DimenRes public static final int abc_button_padding_vertical_material = 2131165866;

  @DimenRes public static final int abc_cascading_menus_min_smallest_width = 2131165867;

  /**
   * The name mixes camelCase into the otherwise underscore-separated list and must be spelled
   * exactly, since Java field names are case-sensitive; renaming it turns every reference
   * elsewhere into a compile error rather than a runtime failure.
   */
  @DimenRes public static final int abc_config_prefDialogWidth = 2131165868;

  @DimenRes public static final int abc_control_corner_material = 2131165869;

  @DimenRes public static final int abc_control_inset_material = 2131165870;

  @DimenRes public static final int abc_control_padding_material = 2131165871;

  @DimenRes public static final int abc_dialog_corner_radius_material = 2131165872;

  @DimenRes public static final int abc_dialog_fixed_height_major = 2131165873;

  @DimenRes public static final int abc_dialog_fixed_height_minor = 2131165874;

  @DimenRes public static final int abc_dialog_fixed_width_major = 2131165875;

  @DimenRes public static final int abc_dialog_fixed_width_minor = 2131165876;

  @DimenRes public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165877;

  @DimenRes public static final int abc_dialog_list_padding_top_no_title = 2131165878;

  /**
   * Another skipped value: the field above holds 2131165878 and this one 2131165880, so 2131165879
   * has no name in this class. From here the values climb in steps of one, without a break, up to
   * 2131165924 on action_bar_size.
   */
  @DimenRes public static final int abc_dialog_min_width_major = 2131165880;

  @DimenRes public static final int abc_dialog_min_width_minor = 2131165881;

  @DimenRes public static final int abc_dialog_padding_material = 2131165882;

  @DimenRes public static final int abc_dialog_padding_top_material = 2131165883;

  @DimenRes public static final int abc_dialog_title_divider_material = 2131165884;

  /**
   * The _dark and _light pair sit at adjacent values 2131165885 and 2131165886, but they are
   * separate identifiers; nothing in this class links one to the other, so the caller alone
   * decides which of the two to look up.
   */
  @DimenRes public static final int abc_disabled_alpha_material_dark = 2131165885;

  @DimenRes public static final int abc_disabled_alpha_material_light = 2131165886;

  @DimenRes public static final int abc_dropdownitem_icon_width = 2131165887;

  @DimenRes public static final int abc_dropdownitem_text_padding_left = 2131165888;

  @DimenRes public static final int abc_dropdownitem_text_padding_right = 2131165889;

  @DimenRes public static final int abc_edit_text_inset_bottom_material = 2131165890;

  @DimenRes public static final int abc_edit_text_inset_horizontal_material = 2131165891;

  @DimenRes public static final int abc_edit_text_inset_top_material = 2131165892;

  @DimenRes public static final int abc_floating_window_z = 2131165893;

  @DimenRes public static final int abc_list_item_height_large_material = 2131165894;

  @DimenRes public static final int abc_list_item_height_material = 2131165895;

  @DimenRes public static final int abc_list_item_height_small_material = 2131165896;

  @DimenRes public static final int abc_list_item_padding_horizontal_material = 2131165897;

  @DimenRes public static final int abc_panel_menu_list_width = 2131165898;

  @DimenRes public static final int abc_progress_bar_height_material = 2131165899;

  @DimenRes public static final int abc_search_view_preferred_height = 2131165900;

  @DimenRes public static final int abc_search_view_preferred_width = 2131165901;

  @DimenRes public static final int abc_seekbar_track_background_height_material = 2131165902;

  @DimenRes public static final int abc_seekbar_track_progress_height_material = 2131165903;

  @DimenRes public static final int abc_select_dialog_padding_start_material = 2131165904;

  @DimenRes public static final int abc_switch_padding = 2131165905;

  /**
   * The abc_text_size_ entries occupy 2131165906 through 2131165923, eighteen consecutive values,
   * since 2131165923 − 2131165906 + 1 = 18. Each value is written out literally rather than
   * computed from a neighbour, so editing one entry shifts none of the others.
   */
  @DimenRes public static final int abc_text_size_body_1_material = 2131165906;

  @DimenRes public static final int abc_text_size_body_2_material = 2131165907;

  @DimenRes public static final int abc_text_size_button_material = 2131165908;

  @DimenRes public static final int abc_text_size_caption_material = 2131165909;

  @DimenRes public static final int abc_text_size_display_1_material = 2131165910;

  @DimenRes public static final int abc_text_size_display_2_material = 2131165911;

  @DimenRes public static final int abc_text_size_display_3_material = 2131165912;

  @DimenRes public static final int abc_text_size_display_4_material = 2131165913;

  @DimenRes public static final int abc_text_size_headline_material = 2131165914;

  @DimenRes public static final int abc_text_size_large_material = 2131165915;

  @DimenRes public static final int abc_text_size_medium_material = 2131165916;

  @DimenRes public static final int abc_text_size_menu_header_material = 2131165917;

  @DimenRes public static final int abc_text_size_menu_material = 2131165918;

  @DimenRes public static final int abc_text_size_small_material = 2131165919;

  @DimenRes public static final int abc_text_size_subhead_material = 2131165920;

  @DimenRes public static final int abc_text_size_subtitle_material_toolbar = 2131165921;

  @DimenRes public static final int abc_text_size_title_material = 2131165922;

  @DimenRes public static final int abc_text_size_title_material_toolbar = 2131165923;

  /**
   * After this field the sequence jumps from 2131165924 to 2131165957 on the next one, a
   * difference of 33, so the 32 values in between belong to no field here.
   */
  @DimenRes public static final int action_bar_size = 2131165924;

  @DimenRes public static final int appcompat_dialog_background_inset = 2131165957;

  /**
   * The three cardview_ fields take 2131165974, 2131165975 and 2131165976 in order; the next
   * field, compat_button_inset_horizontal_material, jumps to 2131166083.
   */
  @DimenRes public static final int cardview_compat_inset_shadow = 2131165974;

  @DimenRes public static final int cardview_default_elevation = 2131165975;

  @DimenRes public static final int cardview_default_radius = 2131165976;

  @DimenRes public static final int compat_button_inset_horizontal_material = 2131166083;

  @DimenRes public static final int compat_button_inset_vertical_material = 2131166084;

  @DimenRes public static final int compat_button_padding_horizontal_material = 2131166085;

  @DimenRes public static final int compat_button_padding_vertical_material = 2131166086;

  @DimenRes public static final int compat_control_corner_material = 2131166087;

  @DimenRes public static final int compat_notification_large_icon_max_height = 2131166088;

  @DimenRes public static final int compat_notification_large_icon_max_width = 2131166089;

  /**
   * Sits at 2131166092, three past compat_notification_large_icon_max_width at 2131166089, leaving
   * two unnamed values between them; the design_ run that follows begins at 2131166117.
   */
  @DimenRes public static final int default_dimension = 2131166092;

  /**
   * The design_ entries form one unbroken run from 2131166117 here to 2131166162 on
   * design_textinput_caption_translate_y: 2131166162 − 2131166117 = 45, giving 46 fields with no
   * skipped value.
   */
  @DimenRes public static final int design_appbar_elevation = 2131166117;

  @DimenRes public static final int design_bottom_navigation_active_item_max_width = 2131166118;

  @DimenRes public static final int design_bottom_navigation_active_item_min_width = 2131166119;

  @DimenRes public static final int design_bottom_navigation_active_text_size = 2131166120;

  @DimenRes public static final int design_bottom_navigation_elevation = 2131166121;

  @DimenRes public static final int design_bottom_navigation_height = 2131166122;

  @DimenRes public static final int design_bottom_navigation_icon_size = 2131166123;

  @DimenRes public static final int design_bottom_navigation_item_max_width = 2131166124;

  @DimenRes public static final int design_bottom_navigation_item_min_width = 2131166125;

  @DimenRes public static final int design_bottom_navigation_margin = 2131166126;

  @DimenRes public static final int design_bottom_navigation_shadow_height = 2131166127;

  @DimenRes public static final int design_bottom_navigation_text_size = 2131166128;

  @DimenRes public static final int design_bottom_sheet_elevation = 2131166129;

  @DimenRes public static final int design_bottom_sheet_modal_elevation = 2131166130;

  @DimenRes public static final int design_bottom_sheet_peek_height_min = 2131166131;

  @DimenRes public static final int design_fab_border_width = 2131166132;

  @DimenRes public static final int design_fab_elevation = 2131166133;

  @DimenRes public static final int design_fab_image_size = 2131166134;

  @DimenRes public static final int design_fab_size_mini = 2131166135;

  @DimenRes public static final int design_fab_size_normal = 2131166136;

  @DimenRes public static final int design_fab_translation_z_hovered_focused = 2131166137;

  @DimenRes public static final int design_fab_translation_z_pressed = 2131166138;

  /**
   * The design_navigation_ fields fill 2131166139 through 2131166146, eight consecutive
   * identifiers, sitting between the design_fab_ group and the design_snackbar_ group without a
   * gap on either side.
   */
  @DimenRes public static final int design_navigation_elevation = 2131166139;

  @DimenRes public static final int design_navigation_icon_padding = 2131166140;

  @DimenRes public static final int design_navigation_icon_size = 2131166141;

  @DimenRes public static final int design_navigation_item_horizontal_padding = 2131166142;

  @DimenRes public static final int design_navigation_item_icon_padding = 2131166143;

  @DimenRes public static final int design_navigation_max_width = 2131166144;

  @DimenRes public static final int design_navigation_padding_bottom = 2131166145;

  @DimenRes public static final int design_navigation_separator_vertical_padding = 2131166146;

  /**
   * The design_snackbar_ group runs from 2131166147 to 2131166157, eleven identifiers in steps of
   * one, and is followed directly by the design_tab_ fields at 2131166158.
   */
  @DimenRes public static final int design_snackbar_action_inline_max_width = 2131166147;

  @DimenRes public static final int design_snackbar_action_text_color_alpha = 2131166148;

  @DimenRes public static final int design_snackbar_background_corner_radius = 2131166149;

  @DimenRes public static final int design_snackbar_elevation = 2131166150;

  @DimenRes public static final int design_snackbar_extra_spacing_horizontal = 2131166151;

  @DimenRes public static final int design_snackbar_max_width = 2131166152;

  @DimenRes public static final int design_snackbar_min_width = 2131166153;

  @DimenRes public static final int design_snackbar_padding_horizontal = 2131166154;

  @DimenRes public static final int design_snackbar_padding_vertical = 2131166155;

  @DimenRes public static final int design_snackbar_padding_vertical_2lines = 2131166156;

  @DimenRes public static final int design_snackbar_text_size = 2131166157;

  @DimenRes public static final int design_tab_max_width = 2131166158;

  @DimenRes public static final int design_tab_scrollable_min_width = 2131166159;

  @DimenRes public static final int design_tab_text_size = 2131166160;

  @DimenRes public static final int design_tab_text_size_2line = 2131166161;

  @DimenRes public static final int design_textinput_caption_translate_y = 2131166162;

  /**
   * The design_ run ends at 2131166162 and this field picks up at 2131166164, leaving 2131166163
   * unnamed; its _light sibling follows at 2131166165.
   */
  @DimenRes public static final int disabled_alpha_material_dark = 2131166164;

  @DimenRes public static final int disabled_alpha_material_light = 2131166165;

  /**
   * The three fastscroll_ identifiers run 2131166191 to 2131166193, after a jump of 26 from
   * 2131166165 on disabled_alpha_material_light.
   */
  @DimenRes public static final int fastscroll_default_thickness = 2131166191;

  @DimenRes public static final int fastscroll_margin = 2131166192;

  @DimenRes public static final int fastscroll_minimum_range = 2131166193;

  /**
   * The highlight_ and hint_ fields together fill 2131166200 through 2131166206, seven consecutive
   * values: three highlight_ entries followed by four hint_ entries.
   */
  @DimenRes public static final int highlight_alpha_material_colored = 2131166200;

  @DimenRes public static final int highlight_alpha_material_dark = 2131166201;

  @DimenRes public static final int highlight_alpha_material_light = 2131166202;

  @DimenRes public static final int hint_alpha_material_dark = 2131166203;

  @DimenRes public static final int hint_alpha_material_light = 2131166204;

  @DimenRes public static final int hint_pressed_alpha_material_dark = 2131166205;

  @DimenRes public static final int hint_pressed_alpha_material_light = 2131166206;

  /**
   * The item_touch_helper_ fields take 2131166217, 2131166218 and 2131166219; the next group,
   * material_, starts at 2131166243.
   */
  @DimenRes public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166217;

  @DimenRes public static final int item_touch_helper_swipe_escape_max_velocity = 2131166218;

  @DimenRes public static final int item_touch_helper_swipe_escape_velocity = 2131166219;

  @DimenRes public static final int material_emphasis_disabled = 2131166243;

  @DimenRes public static final int material_emphasis_high_type = 2131166244;

  @DimenRes public static final int material_emphasis_medium = 2131166245;

  /**
   * This field and the one ending in _override, at 2131166246 and 2131166247, are separate
   * resources: looking up one never yields the other, so a caller that needs the override must
   * name that field. Despite test in the name, both are public like the rest of the class.
   */
  @DimenRes public static final int material_text_view_test_line_height = 2131166246;

  @DimenRes public static final int material_text_view_test_line_height_override = 2131166247;

  /**
   * The mtrl_ entries start here at 2131166284 and end at mtrl_toolbar_default_height, 2131166430.
   * That span covers 147 values, but 2131166420 and 2131166424 are skipped, so it holds 145
   * fields.
   */
  @DimenRes public static final int mtrl_alert_dialog_background_inset_bottom = 2131166284;

  @DimenRes public static final int mtrl_alert_dialog_background_inset_end = 2131166285;

  @DimenRes public static final int mtrl_alert_dialog_background_inset_start = 2131166286;

  @DimenRes public static final int mtrl_alert_dialog_background_inset_top = 2131166287;

  @DimenRes public static final int mtrl_alert_dialog_picker_background_inset = 2131166288;

  @DimenRes public static final int mtrl_badge_horizontal_edge_offset = 2131166289;

  @DimenRes public static final int mtrl_badge_long_text_horizontal_padding = 2131166290;

  @DimenRes public static final int mtrl_badge_radius = 2131166291;

  @DimenRes public static final int mtrl_badge_text_horizontal_edge_offset = 2131166292;

  @DimenRes public static final int mtrl_badge_text_size = 2131166293;

  @DimenRes public static final int mtrl_badge_with_text_radius = 2131166294;

  /**
   * Precedes mtrl_bottomappbar_fab_bottom_margin in both position and value, 2131166295 against
   * 2131166296, matching character order in which uppercase O (code 79) sorts before underscore
   * (code 95).
   */
  @DimenRes public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166295;

  @DimenRes public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166296;

  @DimenRes public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166297;

  @DimenRes public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166298;

  @DimenRes public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166299;

  @DimenRes public static final int mtrl_bottomappbar_height = 2131166300;

  /**
   * The mtrl_btn_ group covers 2131166301 through 2131166322, twenty-two consecutive values, since
   * 2131166322 − 2131166301 + 1 = 22.
   */
  @DimenRes public static final int mtrl_btn_corner_radius = 2131166301;

  @DimenRes public static final int mtrl_btn_dialog_btn_min_width = 2131166302;

  @DimenRes public static final int mtrl_btn_disabled_elevation = 2131166303;

  @DimenRes public static final int mtrl_btn_disabled_z = 2131166304;

  @DimenRes public static final int mtrl_btn_elevation = 2131166305;

  @DimenRes public static final int mtrl_btn_focused_z = 2131166306;

  @DimenRes public static final int mtrl_btn_hovered_z = 2131166307;

  @DimenRes public static final int mtrl_btn_icon_btn_padding_left = 2131166308;

  @DimenRes public static final int mtrl_btn_icon_padding = 2131166309;

  @DimenRes public static final int mtrl_btn_inset = 2131166310;

  @DimenRes public static final int mtrl_btn_letter_spacing = 2131166311;

  @DimenRes public static final int mtrl_btn_padding_bottom = 2131166312;

  @DimenRes public static final int mtrl_btn_padding_left = 2131166313;

  @DimenRes public static final int mtrl_btn_padding_right = 2131166314;

  @DimenRes public static final int mtrl_btn_padding_top = 2131166315;

  @DimenRes public static final int mtrl_btn_pressed_z = 2131166316;

  @DimenRes public static final int mtrl_btn_stroke_size = 2131166317;

  @DimenRes public static final int mtrl_btn_text_btn_icon_padding = 2131166318;

  @DimenRes public static final int mtrl_btn_text_btn_padding_left = 2131166319;

  @DimenRes public static final int mtrl_btn_text_btn_padding_right = 2131166320;

  @DimenRes public static final int mtrl_btn_text_size = 2131166321;

  @DimenRes public static final int mtrl_btn_z = 2131166322;

  /**
   * The mtrl_calendar_ fields run without gaps from 2131166323 here to mtrl_calendar_year_width at
   * 2131166363, forty-one identifiers in all.
   */
  @DimenRes public static final int mtrl_calendar_action_height = 2131166323;

  @DimenRes public static final int mtrl_calendar_action_padding = 2131166324;

  @DimenRes public static final int mtrl_calendar_bottom_padding = 2131166325;

  @DimenRes public static final int mtrl_calendar_content_padding = 2131166326;

  @DimenRes public static final int mtrl_calendar_day_corner = 2131166327;

  @DimenRes public static final int mtrl_calendar_day_height = 2131166328;

  @DimenRes public static final int mtrl_calendar_day_horizontal_padding = 2131166329;

  @DimenRes public static final int mtrl_calendar_day_today_stroke = 2131166330;

  @DimenRes public static final int mtrl_calendar_day_vertical_padding = 2131166331;

  @DimenRes public static final int mtrl_calendar_day_width = 2131166332;

  @DimenRes public static final int mtrl_calendar_days_of_week_height = 2131166333;

  @DimenRes public static final int mtrl_calendar_dialog_background_inset = 2131166334;

  @DimenRes public static final int mtrl_calendar_header_content_padding = 2131166335;

  @DimenRes public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166336;

  @DimenRes public static final int mtrl_calendar_header_divider_thickness = 2131166337;

  @DimenRes public static final int mtrl_calendar_header_height = 2131166338;

  @DimenRes public static final int mtrl_calendar_header_height_fullscreen = 2131166339;

  @DimenRes public static final int mtrl_calendar_header_selection_line_height = 2131166340;

  @DimenRes public static final int mtrl_calendar_header_text_padding = 2131166341;

  @DimenRes public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166342;

  @DimenRes public static final int mtrl_calendar_header_toggle_margin_top = 2131166343;

  @DimenRes public static final int mtrl_calendar_landscape_header_width = 2131166344;

  @DimenRes public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166345;

  @DimenRes public static final int mtrl_calendar_month_horizontal_padding = 2131166346;

  @DimenRes public static final int mtrl_calendar_month_vertical_padding = 2131166347;

  @DimenRes public static final int mtrl_calendar_navigation_bottom_padding = 2131166348;

  @DimenRes public static final int mtrl_calendar_navigation_height = 2131166349;

  @DimenRes public static final int mtrl_calendar_navigation_top_padding = 2131166350;

  @DimenRes public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166351;

  @DimenRes public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166352;

  @DimenRes public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166353;

  @DimenRes public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166354;

  @DimenRes public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166355;

  @DimenRes public static final int mtrl_calendar_text_input_padding_top = 2131166356;

  @DimenRes public static final int mtrl_calendar_title_baseline_to_top = 2131166357;

  @DimenRes public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166358;

  @DimenRes public static final int mtrl_calendar_year_corner = 2131166359;

  @DimenRes public static final int mtrl_calendar_year_height = 2131166360;

  @DimenRes public static final int mtrl_calendar_year_horizontal_padding = 2131166361;

  @DimenRes public static final int mtrl_calendar_year_vertical_padding = 2131166362;

  @DimenRes public static final int mtrl_calendar_year_width = 2131166363;

  /**
   * The mtrl_card_ fields take six consecutive values, 2131166364 through 2131166369, ending just
   * before the two mtrl_chip_ entries at 2131166370 and 2131166371.
   */
  @DimenRes public static final int mtrl_card_checked_icon_margin = 2131166364;

  @DimenRes public static final int mtrl_card_checked_icon_size = 2131166365;

  @DimenRes public static final int mtrl_card_corner_radius = 2131166366;

  @DimenRes public static final int mtrl_card_dragged_z = 2131166367;

  @DimenRes public static final int mtrl_card_elevation = 2131166368;

  @DimenRes public static final int mtrl_card_spacing = 2131166369;

  @DimenRes public static final int mtrl_chip_pressed_translation_z = 2131166370;

  @DimenRes public static final int mtrl_chip_text_size = 2131166371;

  @DimenRes public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166372;

  @DimenRes public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166373;

  @DimenRes public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166374;

  /**
   * The mtrl_extended_fab_ group spans 2131166375 to 2131166391, seventeen identifiers in steps of
   * one, and the plain mtrl_fab_ fields continue directly from 2131166392.
   */
  @DimenRes public static final int mtrl_extended_fab_bottom_padding = 2131166375;

  @DimenRes public static final int mtrl_extended_fab_corner_radius = 2131166376;

  @DimenRes public static final int mtrl_extended_fab_disabled_elevation = 2131166377;

  @DimenRes public static final int mtrl_extended_fab_disabled_translation_z = 2131166378;

  @DimenRes public static final int mtrl_extended_fab_elevation = 2131166379;

  @DimenRes public static final int mtrl_extended_fab_end_padding = 2131166380;

  @DimenRes public static final int mtrl_extended_fab_end_padding_icon = 2131166381;

  @DimenRes public static final int mtrl_extended_fab_icon_size = 2131166382;

  @DimenRes public static final int mtrl_extended_fab_icon_text_spacing = 2131166383;

  @DimenRes public static final int mtrl_extended_fab_min_height = 2131166384;

  @DimenRes public static final int mtrl_extended_fab_min_width = 2131166385;

  @DimenRes public static final int mtrl_extended_fab_start_padding = 2131166386;

  @DimenRes public static final int mtrl_extended_fab_start_padding_icon = 2131166387;

  @DimenRes public static final int mtrl_extended_fab_top_padding = 2131166388;

  @DimenRes public static final int mtrl_extended_fab_translation_z_base = 2131166389;

  @DimenRes public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166390;

  @DimenRes public static final int mtrl_extended_fab_translation_z_pressed = 2131166391;

  @DimenRes public static final int mtrl_fab_elevation = 2131166392;

  @DimenRes public static final int mtrl_fab_min_touch_target = 2131166393;

  @DimenRes public static final int mtrl_fab_translation_z_hovered_focused = 2131166394;

  @DimenRes public static final int mtrl_fab_translation_z_pressed = 2131166395;

  /**
   * The mtrl_high_ripple_ fields, 2131166396 to 2131166399, and the mtrl_low_ripple_ fields,
   * 2131166401 to 2131166404, are split by mtrl_large_touch_target at 2131166400, so the two sets
   * of four do not form one contiguous block even though their suffixes come in the same order.
   */
  @DimenRes public static final int mtrl_high_ripple_default_alpha = 2131166396;

  @DimenRes public static final int mtrl_high_ripple_focused_alpha = 2131166397;

  @DimenRes public static final int mtrl_high_ripple_hovered_alpha = 2131166398;

  @DimenRes public static final int mtrl_high_ripple_pressed_alpha = 2131166399;

  @DimenRes public static final int mtrl_large_touch_target = 2131166400;

  @DimenRes public static final int mtrl_low_ripple_default_alpha = 2131166401;

  @DimenRes public static final int mtrl_low_ripple_focused_alpha = 2131166402;

  @DimenRes public static final int mtrl_low_ripple_hovered_alpha = 2131166403;

  @DimenRes public static final int mtrl_low_ripple_pressed_alpha = 2131166404;

  @DimenRes public static final int mtrl_min_touch_target_size = 2131166405;

  @DimenRes public static final int mtrl_navigation_elevation = 2131166406;

  @DimenRes public static final int mtrl_navigation_item_horizontal_padding = 2131166407;

  @DimenRes public static final int mtrl_navigation_item_icon_padding = 2131166408;

  @DimenRes public static final int mtrl_navigation_item_icon_size = 2131166409;

  @DimenRes public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166410;

  @DimenRes public static final int mtrl_navigation_item_shape_vertical_margin = 2131166411;

  @DimenRes public static final int mtrl_shape_corner_size_large_component = 2131166412;

  @DimenRes public static final int mtrl_shape_corner_size_medium_component = 2131166413;

  @DimenRes public static final int mtrl_shape_corner_size_small_component = 2131166414;

  @DimenRes public static final int mtrl_snackbar_action_text_color_alpha = 2131166415;

  @DimenRes public static final int mtrl_snackbar_background_corner_radius = 2131166416;

  @DimenRes public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166417;

  @DimenRes public static final int mtrl_snackbar_margin = 2131166418;

  @DimenRes public static final int mtrl_switch_thumb_elevation = 2131166419;

  /**
   * Here the sequence skips 2131166420: mtrl_switch_thumb_elevation holds 2131166419 and this
   * field 2131166421.
   */
  @DimenRes public static final int mtrl_textinput_box_corner_radius_medium = 2131166421;

  @DimenRes public static final int mtrl_textinput_box_corner_radius_small = 2131166422;

  @DimenRes public static final int mtrl_textinput_box_label_cutout_padding = 2131166423;

  /**
   * Another skip: the label cutout padding field holds 2131166423 and this one 2131166425, so
   * 2131166424 is unnamed; the mtrl_textinput_ fields after it step by one up to 2131166429.
   */
  @DimenRes public static final int mtrl_textinput_box_stroke_width_default = 2131166425;

  @DimenRes public static final int mtrl_textinput_box_stroke_width_focused = 2131166426;

  @DimenRes public static final int mtrl_textinput_end_icon_margin_start = 2131166427;

  @DimenRes public static final int mtrl_textinput_outline_box_expanded_padding = 2131166428;

  @DimenRes public static final int mtrl_textinput_start_icon_margin_end = 2131166429;

  @DimenRes public static final int mtrl_toolbar_default_height = 2131166430;

  /**
   * The notification_ identifiers span 2131166433 to 2131166447, fifteen consecutive values,
   * starting three past mtrl_toolbar_default_height at 2131166430 and so leaving 2131166431 and
   * 2131166432 unnamed.
   */
  @DimenRes public static final int notification_action_icon_size = 2131166433;

  @DimenRes public static final int notification_action_text_size = 2131166434;

  @DimenRes public static final int notification_big_circle_margin = 2131166435;

  @DimenRes public static final int notification_content_margin_start = 2131166436;

  @DimenRes public static final int notification_large_icon_height = 2131166437;

  @DimenRes public static final int notification_large_icon_width = 2131166438;

  @DimenRes public static final int notification_main_column_padding_top = 2131166439;

  @DimenRes public static final int notification_media_narrow_margin = 2131166440;

  @DimenRes public static final int notification_right_icon_size = 2131166441;

  @DimenRes public static final int notification_right_side_padding_top = 2131166442;

  @DimenRes public static final int notification_small_icon_background_padding = 2131166443;

  @DimenRes public static final int notification_small_icon_size_as_large = 2131166444;

  @DimenRes public static final int notification_subtext_size = 2131166445;

  @DimenRes public static final int notification_top_pad = 2131166446;

  @DimenRes public static final int notification_top_pad_large_text = 2131166447;

  /**
   * The test_ prefix carries no access restriction: the field is public static like the rest, at
   * 2131166485, and its camelCase tail must be matched exactly by any reference.
   */
  @DimenRes public static final int test_mtrl_calendar_day_cornerSize = 2131166485;

  /**
   * The tooltip_ block fills 2131166500 to 2131166507, eight fields in order. All values in the
   * class lie between 2131165844 and 2131166507, so the widest difference between any two is 663,
   * and subtracting or comparing them as int cannot overflow.
   */
  @DimenRes public static final int tooltip_corner_radius = 2131166500;

  @DimenRes public static final int tooltip_horizontal_padding = 2131166501;

  @DimenRes public static final int tooltip_margin = 2131166502;

  @DimenRes public static final int tooltip_precise_anchor_extra_offset = 2131166503;

  @DimenRes public static final int tooltip_precise_anchor_threshold = 2131166504;

  @DimenRes public static final int tooltip_vertical_padding = 2131166505;

  @DimenRes public static final int tooltip_y_offset_non_touch = 2131166506;

  /**
   * The last and largest identifier here, 2131166507, is 16317140 below Integer.MAX_VALUE
   * (2147483647), so every value in the class is a positive int and none turns negative when read
   * as a signed number.
   */
  @DimenRes public static final int tooltip_y_offset_touch = 2131166507;
}
