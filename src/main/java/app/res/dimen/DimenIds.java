/*
 * Holds a flat table of named int identifiers as public static final fields, so other code can
 * refer to each dimension entry by name instead of by its raw number. There are no methods and no
 * mutable state, and class initialization is the only behaviour. Most fields carry their value in
 * the declaration and are compile-time constants. A smaller set are blank finals that get their
 * values from the static initializer at the bottom. The two kinds interleave in number order, so
 * finding any field's value means checking both its declaration and the static block.
 */
package app.res.dimen;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies an
 * implicit public no-argument one and instances can be created, though they would hold no state
 * because every member is static.
 */
public final class DimenIds
{
    /**
     * Initialized with a literal, so this field and every one written the same way is a constant
     * expression. Code that reads it has the number copied in when that code is compiled, so
     * changing the value here does not reach already compiled users until they are rebuilt.
     * Reading such a field also does not trigger initialization of this class. 2131165844 is the
     * lowest value in the table.
     */
    public static final int abc_action_bar_content_inset_material = 2131165844;
    public static final int abc_action_bar_content_inset_with_nav = 2131165845;
    /**
     * In this run the values rise by one per line in the alphabetical order of the names:
     * 2131165845 on the line above, 2131165846 here. Each number is a literal, so inserting a new
     * name between two fields does not shift any existing value; the new field needs its own
     * number.
     */
    public static final int abc_action_bar_default_height_material = 2131165846;
    public static final int abc_action_bar_default_padding_end_material = 2131165847;
    public static final int abc_action_bar_default_padding_start_material = 2131165848;
    public static final int abc_action_bar_elevation_material = 2131165849;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
    public static final int abc_action_bar_stacked_max_height = 2131165853;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165854;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
    public static final int abc_action_button_min_height_material = 2131165857;
    public static final int abc_action_button_min_width_material = 2131165858;
    public static final int abc_action_button_min_width_overflow_material = 2131165859;
    /**
     * The run stays consecutive across name prefixes: 2131165859 on the line above, 2131165860
     * here. Any two fields holding the same number could not be told apart by value, for example
     * as separate case labels, so a new literal has to avoid every number already used here and in
     * the static block.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131165860;
    public static final int abc_alert_dialog_button_dimen = 2131165861;
    public static final int abc_button_inset_horizontal_material = 2131165862;
    public static final int abc_button_inset_vertical_material = 2131165863;
    public static final int abc_button_padding_horizontal_material = 2131165864;
    public static final int abc_button_padding_vertical_material = 2131165865;
    public static final int abc_cascading_menus_min_smallest_width = 2131165866;
    public static final int abc_config_prefDialogWidth = 2131165867;
    public static final int abc_control_corner_material = 2131165868;
    public static final int abc_control_inset_material = 2131165869;
    public static final int abc_control_padding_material = 2131165870;
    public static final int abc_dialog_corner_radius_material = 2131165871;
    public static final int abc_dialog_fixed_height_major = 2131165872;
    public static final int abc_dialog_fixed_height_minor = 2131165873;
    public static final int abc_dialog_fixed_width_major = 2131165874;
    public static final int abc_dialog_fixed_width_minor = 2131165875;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
    public static final int abc_dialog_list_padding_top_no_title = 2131165877;
    public static final int abc_dialog_min_width_major = 2131165878;
    public static final int abc_dialog_min_width_minor = 2131165879;
    public static final int abc_dialog_padding_material = 2131165880;
    public static final int abc_dialog_padding_top_material = 2131165881;
    public static final int abc_dialog_title_divider_material = 2131165882;
    public static final int abc_disabled_alpha_material_dark = 2131165883;
    public static final int abc_disabled_alpha_material_light = 2131165884;
    public static final int abc_dropdownitem_icon_width = 2131165885;
    public static final int abc_dropdownitem_text_padding_left = 2131165886;
    public static final int abc_dropdownitem_text_padding_right = 2131165887;
    public static final int abc_edit_text_inset_bottom_material = 2131165888;
    public static final int abc_edit_text_inset_horizontal_material = 2131165889;
    public static final int abc_edit_text_inset_top_material = 2131165890;
    public static final int abc_floating_window_z = 2131165891;
    public static final int abc_list_item_height_large_material = 2131165892;
    public static final int abc_list_item_height_material = 2131165893;
    public static final int abc_list_item_height_small_material = 2131165894;
    public static final int abc_list_item_padding_horizontal_material = 2131165895;
    public static final int abc_panel_menu_list_width = 2131165896;
    public static final int abc_progress_bar_height_material = 2131165897;
    public static final int abc_search_view_preferred_height = 2131165898;
    public static final int abc_search_view_preferred_width = 2131165899;
    public static final int abc_seekbar_track_background_height_material = 2131165900;
    public static final int abc_seekbar_track_progress_height_material = 2131165901;
    public static final int abc_select_dialog_padding_start_material = 2131165902;
    public static final int abc_switch_padding = 2131165903;
    public static final int abc_text_size_body_1_material = 2131165904;
    public static final int abc_text_size_body_2_material = 2131165905;
    public static final int abc_text_size_button_material = 2131165906;
    public static final int abc_text_size_caption_material = 2131165907;
    public static final int abc_text_size_display_1_material = 2131165908;
    public static final int abc_text_size_display_2_material = 2131165909;
    public static final int abc_text_size_display_3_material = 2131165910;
    public static final int abc_text_size_display_4_material = 2131165911;
    public static final int abc_text_size_headline_material = 2131165912;
    public static final int abc_text_size_large_material = 2131165913;
    public static final int abc_text_size_medium_material = 2131165914;
    public static final int abc_text_size_menu_header_material = 2131165915;
    public static final int abc_text_size_menu_material = 2131165916;
    public static final int abc_text_size_small_material = 2131165917;
    public static final int abc_text_size_subhead_material = 2131165918;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165919;
    public static final int abc_text_size_title_material = 2131165920;
    public static final int abc_text_size_title_material_toolbar = 2131165921;
    /**
     * This closes the first unbroken run at 2131165922. The next field holds 2131165925, so
     * 2131165923 and 2131165924 belong to no name in this class, and nothing here reads them.
     */
    public static final int action_bar_size = 2131165922;
    public static final int appcompat_dialog_background_inset = 2131165925;
    public static final int cardview_compat_inset_shadow = 2131165926;
    public static final int cardview_default_elevation = 2131165927;
    public static final int cardview_default_radius = 2131165928;
    public static final int compat_button_inset_horizontal_material = 2131165929;
    public static final int compat_button_inset_vertical_material = 2131165930;
    public static final int compat_button_padding_horizontal_material = 2131165931;
    public static final int compat_button_padding_vertical_material = 2131165932;
    public static final int compat_control_corner_material = 2131165933;
    public static final int compat_notification_large_icon_max_height = 2131165934;
    public static final int compat_notification_large_icon_max_width = 2131165935;
    /**
     * Holds 2131165936. The next field is a blank final that the static block sets to 2131165941,
     * so no name in this class has 2131165937 through 2131165940.
     */
    public static final int default_dimension = 2131165936;
    /**
     * Blank final: it has no initializer, so Java requires the static block to assign it exactly
     * once, which it does with 2131165941. Unlike the literal-initialized fields, it is not a
     * constant expression. It cannot serve as a switch case label or an annotation element value,
     * and each read goes through the field at run time, initializing the class on first use if it
     * has not been initialized yet.
     */
    public static final int design_appbar_elevation;
    public static final int design_bottom_navigation_active_item_max_width;
    public static final int design_bottom_navigation_active_item_min_width;
    /**
     * Holds 2131165944, which sits between the two blank finals above (set to 2131165942 and
     * 2131165943) and the one below (set to 2131165946). Renumbering either the declarations or
     * the static block without the other could give two names the same value, so both places have
     * to be edited together.
     */
    public static final int design_bottom_navigation_active_text_size = 2131165944;
    public static final int design_bottom_navigation_elevation = 2131165945;
    /**
     * Starts six blank finals in a row, which the static block sets to 2131165946 through
     * 2131165951. The run then returns to an inline literal, 2131165952, for
     * design_bottom_navigation_text_size.
     */
    public static final int design_bottom_navigation_height;
    public static final int design_bottom_navigation_icon_size;
    public static final int design_bottom_navigation_item_max_width;
    public static final int design_bottom_navigation_item_min_width;
    public static final int design_bottom_navigation_margin;
    public static final int design_bottom_navigation_shadow_height;
    public static final int design_bottom_navigation_text_size = 2131165952;
    public static final int design_bottom_sheet_elevation = 2131165953;
    public static final int design_bottom_sheet_modal_elevation = 2131165954;
    /**
     * Assigned 2131165955 in the static block, which fills the slot between 2131165954 on the line
     * above and 2131165956 on the line below.
     */
    public static final int design_bottom_sheet_peek_height_min;
    public static final int design_fab_border_width = 2131165956;
    public static final int design_fab_elevation = 2131165957;
    public static final int design_fab_image_size = 2131165958;
    /**
     * This field and the next are set to 2131165959 and 2131165960 in the static block, between
     * the inline 2131165958 above and 2131165961 below.
     */
    public static final int design_fab_size_mini;
    public static final int design_fab_size_normal;
    public static final int design_fab_translation_z_hovered_focused = 2131165961;
    public static final int design_fab_translation_z_pressed = 2131165962;
    public static final int design_navigation_elevation = 2131165963;
    public static final int design_navigation_icon_padding = 2131165964;
    /**
     * Set to 2131165965 in the static block, between the inline 2131165964 above and 2131165966
     * below.
     */
    public static final int design_navigation_icon_size;
    public static final int design_navigation_item_horizontal_padding = 2131165966;
    public static final int design_navigation_item_icon_padding = 2131165967;
    public static final int design_navigation_max_width = 2131165968;
    public static final int design_navigation_padding_bottom = 2131165969;
    public static final int design_navigation_separator_vertical_padding = 2131165970;
    public static final int design_snackbar_action_inline_max_width = 2131165971;
    public static final int design_snackbar_action_text_color_alpha = 2131165972;
    public static final int design_snackbar_background_corner_radius = 2131165973;
    public static final int design_snackbar_elevation = 2131165974;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165975;
    public static final int design_snackbar_max_width = 2131165976;
    public static final int design_snackbar_min_width = 2131165977;
    public static final int design_snackbar_padding_horizontal = 2131165978;
    /**
     * This field and the next get 2131165979 and 2131165980 from the static block, continuing from
     * the inline 2131165978 above and leading into 2131165981 below.
     */
    public static final int design_snackbar_padding_vertical;
    public static final int design_snackbar_padding_vertical_2lines;
    public static final int design_snackbar_text_size = 2131165981;
    public static final int design_tab_max_width = 2131165982;
    /**
     * Set to 2131165983. Together with the inline 2131165984 and the blank finals set to
     * 2131165985 and 2131165986, this block of four continues the count without a break.
     */
    public static final int design_tab_scrollable_min_width;
    public static final int design_tab_text_size = 2131165984;
    public static final int design_tab_text_size_2line;
    public static final int design_textinput_caption_translate_y;
    public static final int disabled_alpha_material_dark = 2131165987;
    public static final int disabled_alpha_material_light = 2131165988;
    /**
     * 2131165989 is skipped: the line above ends at 2131165988 and this field holds 2131165990.
     */
    public static final int fastscroll_default_thickness = 2131165990;
    public static final int fastscroll_margin = 2131165991;
    public static final int fastscroll_minimum_range = 2131165992;
    /**
     * The numbers jump from 2131165992 on the line above to 2131166020 here, so the 27 values from
     * 2131165993 through 2131166019 have no name in this class.
     */
    public static final int highlight_alpha_material_colored = 2131166020;
    public static final int highlight_alpha_material_dark = 2131166021;
    public static final int highlight_alpha_material_light = 2131166022;
    public static final int hint_alpha_material_dark = 2131166023;
    public static final int hint_alpha_material_light = 2131166024;
    public static final int hint_pressed_alpha_material_dark = 2131166025;
    public static final int hint_pressed_alpha_material_light = 2131166026;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166027;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166028;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166029;
    public static final int material_emphasis_disabled = 2131166030;
    public static final int material_emphasis_high_type = 2131166031;
    public static final int material_emphasis_medium = 2131166032;
    public static final int material_text_view_test_line_height = 2131166033;
    public static final int material_text_view_test_line_height_override = 2131166034;
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166035;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166036;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166037;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166038;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166039;
    /**
     * The first of four blank finals that the static block sets to 2131166040 through 2131166043.
     * They continue directly from the inline 2131166039 above, and are followed by the inline
     * 2131166044 and another blank final set to 2131166045.
     */
    public static final int mtrl_badge_horizontal_edge_offset;
    public static final int mtrl_badge_long_text_horizontal_padding;
    public static final int mtrl_badge_radius;
    public static final int mtrl_badge_text_horizontal_edge_offset;
    public static final int mtrl_badge_text_size = 2131166044;
    public static final int mtrl_badge_with_text_radius;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166046;
    /**
     * Set to 2131166047 in the static block, between the inline 2131166046 above and 2131166048
     * below.
     */
    public static final int mtrl_bottomappbar_fab_bottom_margin;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166048;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166049;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166050;
    public static final int mtrl_bottomappbar_height = 2131166051;
    public static final int mtrl_btn_corner_radius = 2131166052;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166053;
    public static final int mtrl_btn_disabled_elevation = 2131166054;
    public static final int mtrl_btn_disabled_z = 2131166055;
    public static final int mtrl_btn_elevation = 2131166056;
    public static final int mtrl_btn_focused_z = 2131166057;
    public static final int mtrl_btn_hovered_z = 2131166058;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166059;
    public static final int mtrl_btn_icon_padding = 2131166060;
    public static final int mtrl_btn_inset = 2131166061;
    public static final int mtrl_btn_letter_spacing = 2131166062;
    public static final int mtrl_btn_padding_bottom = 2131166063;
    public static final int mtrl_btn_padding_left = 2131166064;
    public static final int mtrl_btn_padding_right = 2131166065;
    public static final int mtrl_btn_padding_top = 2131166066;
    public static final int mtrl_btn_pressed_z = 2131166067;
    public static final int mtrl_btn_stroke_size = 2131166068;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166069;
    public static final int mtrl_btn_text_btn_padding_left = 2131166070;
    public static final int mtrl_btn_text_btn_padding_right = 2131166071;
    public static final int mtrl_btn_text_size = 2131166072;
    public static final int mtrl_btn_z = 2131166073;
    public static final int mtrl_calendar_action_height = 2131166074;
    public static final int mtrl_calendar_action_padding = 2131166075;
    public static final int mtrl_calendar_bottom_padding = 2131166076;
    public static final int mtrl_calendar_content_padding = 2131166077;
    public static final int mtrl_calendar_day_corner = 2131166078;
    /**
     * Set to 2131166079 in the static block, between the inline 2131166078 above and 2131166080
     * below.
     */
    public static final int mtrl_calendar_day_height;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166080;
    public static final int mtrl_calendar_day_today_stroke = 2131166081;
    public static final int mtrl_calendar_day_vertical_padding = 2131166082;
    public static final int mtrl_calendar_day_width = 2131166083;
    public static final int mtrl_calendar_days_of_week_height = 2131166084;
    public static final int mtrl_calendar_dialog_background_inset = 2131166085;
    public static final int mtrl_calendar_header_content_padding = 2131166086;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166087;
    public static final int mtrl_calendar_header_divider_thickness = 2131166088;
    public static final int mtrl_calendar_header_height = 2131166089;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166090;
    public static final int mtrl_calendar_header_selection_line_height = 2131166091;
    public static final int mtrl_calendar_header_text_padding = 2131166092;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166093;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166094;
    public static final int mtrl_calendar_landscape_header_width = 2131166095;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166096;
    public static final int mtrl_calendar_month_horizontal_padding = 2131166097;
    public static final int mtrl_calendar_month_vertical_padding = 2131166098;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166099;
    public static final int mtrl_calendar_navigation_height = 2131166100;
    public static final int mtrl_calendar_navigation_top_padding = 2131166101;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166102;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166103;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166104;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166105;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166106;
    public static final int mtrl_calendar_text_input_padding_top = 2131166107;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166108;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166109;
    public static final int mtrl_calendar_year_corner = 2131166110;
    public static final int mtrl_calendar_year_height = 2131166111;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166112;
    public static final int mtrl_calendar_year_vertical_padding = 2131166113;
    public static final int mtrl_calendar_year_width = 2131166114;
    public static final int mtrl_card_checked_icon_margin = 2131166115;
    public static final int mtrl_card_checked_icon_size = 2131166116;
    public static final int mtrl_card_corner_radius = 2131166117;
    public static final int mtrl_card_dragged_z = 2131166118;
    public static final int mtrl_card_elevation = 2131166119;
    public static final int mtrl_card_spacing = 2131166120;
    public static final int mtrl_chip_pressed_translation_z = 2131166121;
    public static final int mtrl_chip_text_size = 2131166122;
    /**
     * This small group alternates kinds: 2131166123 and 2131166124 come from the static block,
     * 2131166125 is inline, and 2131166126 comes from the static block again. Only the inline one
     * is a constant expression.
     */
    public static final int mtrl_edittext_rectangle_top_offset;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166125;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
    public static final int mtrl_extended_fab_bottom_padding = 2131166127;
    public static final int mtrl_extended_fab_corner_radius = 2131166128;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166129;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166130;
    public static final int mtrl_extended_fab_elevation = 2131166131;
    public static final int mtrl_extended_fab_end_padding = 2131166132;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166133;
    public static final int mtrl_extended_fab_icon_size = 2131166134;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166135;
    public static final int mtrl_extended_fab_min_height = 2131166136;
    public static final int mtrl_extended_fab_min_width = 2131166137;
    public static final int mtrl_extended_fab_start_padding = 2131166138;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166139;
    public static final int mtrl_extended_fab_top_padding = 2131166140;
    public static final int mtrl_extended_fab_translation_z_base = 2131166141;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166142;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166143;
    public static final int mtrl_fab_elevation = 2131166144;
    /**
     * Set to 2131166145 in the static block, between the inline 2131166144 above and 2131166146
     * below.
     */
    public static final int mtrl_fab_min_touch_target;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166146;
    public static final int mtrl_fab_translation_z_pressed = 2131166147;
    public static final int mtrl_high_ripple_default_alpha = 2131166148;
    public static final int mtrl_high_ripple_focused_alpha = 2131166149;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166150;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166151;
    public static final int mtrl_large_touch_target = 2131166152;
    public static final int mtrl_low_ripple_default_alpha = 2131166153;
    public static final int mtrl_low_ripple_focused_alpha = 2131166154;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166155;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166156;
    public static final int mtrl_min_touch_target_size = 2131166157;
    public static final int mtrl_navigation_elevation = 2131166158;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166159;
    public static final int mtrl_navigation_item_icon_padding = 2131166160;
    public static final int mtrl_navigation_item_icon_size = 2131166161;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166162;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166163;
    public static final int mtrl_shape_corner_size_large_component = 2131166164;
    public static final int mtrl_shape_corner_size_medium_component = 2131166165;
    /**
     * Set to 2131166166 in the static block, between the inline 2131166165 above and 2131166167
     * below.
     */
    public static final int mtrl_shape_corner_size_small_component;
    public static final int mtrl_slider_halo_radius = 2131166167;
    public static final int mtrl_slider_label_padding = 2131166168;
    public static final int mtrl_slider_label_radius = 2131166169;
    public static final int mtrl_slider_label_square_side = 2131166170;
    public static final int mtrl_slider_thumb_elevation = 2131166171;
    public static final int mtrl_slider_thumb_radius = 2131166172;
    public static final int mtrl_slider_track_height = 2131166173;
    public static final int mtrl_slider_track_side_padding = 2131166174;
    public static final int mtrl_slider_track_top = 2131166175;
    public static final int mtrl_slider_widget_height = 2131166176;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166177;
    /**
     * Set to 2131166178 in the static block, between the inline 2131166177 and 2131166179 around
     * it.
     */
    public static final int mtrl_snackbar_background_corner_radius;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166179;
    public static final int mtrl_snackbar_margin = 2131166180;
    public static final int mtrl_switch_thumb_elevation = 2131166181;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166182;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166183;
    /**
     * Starts four blank finals that the static block sets to 2131166184 through 2131166187. The
     * inline 2131166188 on the following line continues the count.
     */
    public static final int mtrl_textinput_box_label_cutout_padding;
    public static final int mtrl_textinput_box_stroke_width_default;
    public static final int mtrl_textinput_box_stroke_width_focused;
    public static final int mtrl_textinput_counter_margin_start;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166188;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166189;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166190;
    public static final int mtrl_toolbar_default_height = 2131166191;
    public static final int mtrl_tooltip_arrowSize = 2131166192;
    public static final int mtrl_tooltip_cornerSize = 2131166193;
    public static final int mtrl_tooltip_minHeight = 2131166194;
    public static final int mtrl_tooltip_minWidth = 2131166195;
    public static final int mtrl_tooltip_padding = 2131166196;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166197;
    public static final int notification_action_icon_size = 2131166198;
    public static final int notification_action_text_size = 2131166199;
    public static final int notification_big_circle_margin = 2131166200;
    public static final int notification_content_margin_start = 2131166201;
    public static final int notification_large_icon_height = 2131166202;
    public static final int notification_large_icon_width = 2131166203;
    public static final int notification_main_column_padding_top = 2131166204;
    public static final int notification_media_narrow_margin = 2131166205;
    public static final int notification_right_icon_size = 2131166206;
    public static final int notification_right_side_padding_top = 2131166207;
    public static final int notification_small_icon_background_padding = 2131166208;
    public static final int notification_small_icon_size_as_large = 2131166209;
    public static final int notification_subtext_size = 2131166210;
    public static final int notification_top_pad = 2131166211;
    public static final int notification_top_pad_large_text = 2131166212;
    /**
     * The numbers jump from 2131166212 on the line above to 2131166219, so the six values
     * 2131166213 through 2131166218 have no name here.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166219;
    /**
     * Another jump, from 2131166219 to 2131166258, leaves the 38 values 2131166220 through
     * 2131166257 without a name in this class.
     */
    public static final int tooltip_corner_radius = 2131166258;
    public static final int tooltip_horizontal_padding = 2131166259;
    public static final int tooltip_margin = 2131166260;
    public static final int tooltip_precise_anchor_extra_offset = 2131166261;
    public static final int tooltip_precise_anchor_threshold = 2131166262;
    public static final int tooltip_vertical_padding = 2131166263;
    public static final int tooltip_y_offset_non_touch = 2131166264;
    /**
     * Holds 2131166265, the highest value in the table.
     */
    public static final int tooltip_y_offset_touch = 2131166265;

    /**
     * Runs once, when the class is initialized, and assigns the blank finals in the order listed.
     * Code that only reads the literal-initialized fields never causes it to run, because such
     * reads do not initialize the class. Code that reads any field assigned here does cause it to
     * run first.
     */
    static
    {
        // Java's definite-assignment rules make each blank final above receive exactly one
        // assignment in this block. 35 blank finals are declared and 35 assignments follow,
        // starting with 2131165941.
        design_appbar_elevation = 2131165941;
        design_bottom_navigation_active_item_max_width = 2131165942;
        design_bottom_navigation_active_item_min_width = 2131165943;
        design_bottom_navigation_height = 2131165946;
        design_bottom_navigation_icon_size = 2131165947;
        design_bottom_navigation_item_max_width = 2131165948;
        design_bottom_navigation_item_min_width = 2131165949;
        design_bottom_navigation_margin = 2131165950;
        design_bottom_navigation_shadow_height = 2131165951;
        design_bottom_sheet_peek_height_min = 2131165955;
        design_fab_size_mini = 2131165959;
        design_fab_size_normal = 2131165960;
        design_navigation_icon_size = 2131165965;
        design_snackbar_padding_vertical = 2131165979;
        design_snackbar_padding_vertical_2lines = 2131165980;
        design_tab_scrollable_min_width = 2131165983;
        design_tab_text_size_2line = 2131165985;
        design_textinput_caption_translate_y = 2131165986;
        // The assignments from here down cover the mtrl blank finals. Their numbers start at
        // 2131166040 and rise in the same order as the declarations.
        mtrl_badge_horizontal_edge_offset = 2131166040;
        mtrl_badge_long_text_horizontal_padding = 2131166041;
        mtrl_badge_radius = 2131166042;
        mtrl_badge_text_horizontal_edge_offset = 2131166043;
        mtrl_badge_with_text_radius = 2131166045;
        mtrl_bottomappbar_fab_bottom_margin = 2131166047;
        mtrl_calendar_day_height = 2131166079;
        mtrl_edittext_rectangle_top_offset = 2131166123;
        mtrl_exposed_dropdown_menu_popup_elevation = 2131166124;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166126;
        mtrl_fab_min_touch_target = 2131166145;
        mtrl_shape_corner_size_small_component = 2131166166;
        mtrl_snackbar_background_corner_radius = 2131166178;
        mtrl_textinput_box_label_cutout_padding = 2131166184;
        mtrl_textinput_box_stroke_width_default = 2131166185;
        mtrl_textinput_box_stroke_width_focused = 2131166186;
        // The last assignment is 2131166187. A new blank final declared above needs its own
        // assignment in this block, or the class will not compile. A second assignment to any of
        // these fields is also rejected.
        mtrl_textinput_counter_margin_start = 2131166187;
    }
}
