/*
 * Holds a flat table of named int values and nothing else: no methods, no instance state, and
 * every field is public, static and final. Most fields get their value from a literal in the
 * declaration. Four are blank finals that the static block fills in when the class is initialized.
 * Taken in declaration order, the values strictly increase and none repeats, from 2131230841 at
 * the top to 2131231565 at the bottom. The static-block values fall into that same order. Within
 * each named family the numbers are mostly consecutive, and there are jumps between families.
 */
package app.resources.drawable;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, and instances can be created even though they carry no state. Callers
 * read the fields through the class name. Because every field is static, there is no per-instance
 * copy that could differ.
 */
public final class DrawableResourceIds {
  /**
   * Each field initialized with a literal here is a constant variable. The compiler copies its
   * value into every class that reads it, so changing a number here has no effect on callers until
   * they are recompiled as well. This first family runs without gaps from 2131230841 to
   * 2131230926, which is 86 fields in declaration order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230841;

  public static final int abc_action_bar_item_background_material = 2131230842;

  public static final int abc_btn_borderless_material = 2131230843;

  public static final int abc_btn_check_material = 2131230844;

  public static final int abc_btn_check_material_anim = 2131230845;

  /**
   * The numeric suffix in the name is not an offset into the values. The _000 and _015 pair differ
   * by 15 in their names but are 2131230846 and 2131230847 here, only one apart. Adding a suffix
   * to a base value therefore gives the wrong field.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230846;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230847;

  public static final int abc_btn_colored_material = 2131230848;

  public static final int abc_btn_default_mtrl_shape = 2131230849;

  public static final int abc_btn_radio_material = 2131230850;

  public static final int abc_btn_radio_material_anim = 2131230851;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230852;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230853;

  /**
   * As with the pairs above, the suffixes 00001 and 00012 suggest a gap of eleven, but the values
   * 2131230854 and 2131230855 are adjacent.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230854;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230855;

  public static final int abc_cab_background_internal_bg = 2131230856;

  public static final int abc_cab_background_top_material = 2131230857;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230858;

  public static final int abc_control_background_material = 2131230859;

  public static final int abc_dialog_material_background = 2131230860;

  public static final int abc_edit_text_material = 2131230861;

  public static final int abc_ic_ab_back_material = 2131230862;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230863;

  public static final int abc_ic_clear_material = 2131230864;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230865;

  public static final int abc_ic_go_search_api_material = 2131230866;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230867;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230868;

  public static final int abc_ic_menu_overflow_material = 2131230869;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230870;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230871;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230872;

  public static final int abc_ic_search_api_material = 2131230873;

  /**
   * The six star entries run from 2131230874 to 2131230879. All three full-star sizes come first,
   * then the three half-star sizes, so a half-star value is its full-star counterpart plus three:
   * for 36dp, 2131230875 + 3 = 2131230878.
   */
  public static final int abc_ic_star_black_16dp = 2131230874;

  public static final int abc_ic_star_black_36dp = 2131230875;

  public static final int abc_ic_star_black_48dp = 2131230876;

  public static final int abc_ic_star_half_black_16dp = 2131230877;

  public static final int abc_ic_star_half_black_36dp = 2131230878;

  public static final int abc_ic_star_half_black_48dp = 2131230879;

  public static final int abc_ic_voice_search_api_material = 2131230880;

  public static final int abc_item_background_holo_dark = 2131230881;

  public static final int abc_item_background_holo_light = 2131230882;

  public static final int abc_list_divider_material = 2131230883;

  public static final int abc_list_divider_mtrl_alpha = 2131230884;

  public static final int abc_list_focused_holo = 2131230885;

  public static final int abc_list_longpressed_holo = 2131230886;

  public static final int abc_list_pressed_holo_dark = 2131230887;

  public static final int abc_list_pressed_holo_light = 2131230888;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230889;

  public static final int abc_list_selector_background_transition_holo_light = 2131230890;

  public static final int abc_list_selector_disabled_holo_dark = 2131230891;

  public static final int abc_list_selector_disabled_holo_light = 2131230892;

  public static final int abc_list_selector_holo_dark = 2131230893;

  public static final int abc_list_selector_holo_light = 2131230894;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230895;

  public static final int abc_popup_background_mtrl_mult = 2131230896;

  public static final int abc_ratingbar_indicator_material = 2131230897;

  public static final int abc_ratingbar_material = 2131230898;

  public static final int abc_ratingbar_small_material = 2131230899;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230900;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230901;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230902;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230903;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230904;

  public static final int abc_seekbar_thumb_material = 2131230905;

  public static final int abc_seekbar_tick_mark_material = 2131230906;

  public static final int abc_seekbar_track_material = 2131230907;

  public static final int abc_spinner_mtrl_am_alpha = 2131230908;

  public static final int abc_spinner_textfield_background_material = 2131230909;

  public static final int abc_switch_thumb_material = 2131230910;

  public static final int abc_switch_track_mtrl_alpha = 2131230911;

  public static final int abc_tab_indicator_material = 2131230912;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230913;

  public static final int abc_text_cursor_material = 2131230914;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230915;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230916;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230917;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230918;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230919;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230920;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230921;

  public static final int abc_textfield_default_mtrl_alpha = 2131230922;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230923;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230924;

  public static final int abc_textfield_search_material = 2131230925;

  /**
   * This is the last of the consecutive abc_ run. The next field jumps from 2131230926 to
   * 2131230983, so code that steps through these values by adding one would cross into numbers
   * that no field here holds.
   */
  public static final int abc_vector_test = 2131230926;

  /**
   * The eight btn_ fields are consecutive from 2131230983 to 2131230990, alternating between a
   * static state and a transition entry for the checkbox and then for the radio button.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230983;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230984;

  public static final int btn_checkbox_unchecked_mtrl = 2131230985;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230986;

  public static final int btn_radio_off_mtrl = 2131230987;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230988;

  public static final int btn_radio_on_mtrl = 2131230989;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230990;

  /**
   * Values jump again here to 2131231113. The ic_ fields below are consecutive only within small
   * groups, and for example 2131231115 and 2131231116 belong to no field in this class.
   */
  public static final int ic_audiotrack_dark = 2131231113;

  public static final int ic_audiotrack_light = 2131231114;

  /**
   * The checked and unchecked checkbox entries are far apart: 2131231117 here against 2131231425
   * further down. Neither can be computed from the other.
   */
  public static final int ic_checked_checkbox = 2131231117;

  public static final int ic_dialog_close_dark = 2131231125;

  public static final int ic_dialog_close_light = 2131231126;

  /**
   * The sixteen collapse frames are consecutive, so frame n has the value 2131231157 + n. Frame
   * 09, for example, gives 2131231157 + 9 = 2131231166, which matches the field below.
   */
  public static final int ic_group_collapse_00 = 2131231157;

  public static final int ic_group_collapse_01 = 2131231158;

  public static final int ic_group_collapse_02 = 2131231159;

  public static final int ic_group_collapse_03 = 2131231160;

  public static final int ic_group_collapse_04 = 2131231161;

  public static final int ic_group_collapse_05 = 2131231162;

  public static final int ic_group_collapse_06 = 2131231163;

  public static final int ic_group_collapse_07 = 2131231164;

  public static final int ic_group_collapse_08 = 2131231165;

  public static final int ic_group_collapse_09 = 2131231166;

  public static final int ic_group_collapse_10 = 2131231167;

  public static final int ic_group_collapse_11 = 2131231168;

  public static final int ic_group_collapse_12 = 2131231169;

  public static final int ic_group_collapse_13 = 2131231170;

  public static final int ic_group_collapse_14 = 2131231171;

  public static final int ic_group_collapse_15 = 2131231172;

  /**
   * The expand frames continue directly after collapse frame 15 (2131231172 + 1 = 2131231173), so
   * expand frame n is 2131231173 + n. Frame 12 gives 2131231185.
   */
  public static final int ic_group_expand_00 = 2131231173;

  public static final int ic_group_expand_01 = 2131231174;

  public static final int ic_group_expand_02 = 2131231175;

  public static final int ic_group_expand_03 = 2131231176;

  public static final int ic_group_expand_04 = 2131231177;

  public static final int ic_group_expand_05 = 2131231178;

  public static final int ic_group_expand_06 = 2131231179;

  public static final int ic_group_expand_07 = 2131231180;

  public static final int ic_group_expand_08 = 2131231181;

  public static final int ic_group_expand_09 = 2131231182;

  public static final int ic_group_expand_10 = 2131231183;

  public static final int ic_group_expand_11 = 2131231184;

  public static final int ic_group_expand_12 = 2131231185;

  public static final int ic_group_expand_13 = 2131231186;

  public static final int ic_group_expand_14 = 2131231187;

  public static final int ic_group_expand_15 = 2131231188;

  /**
   * The media fields come in dark/light pairs, and each light value is its dark value plus one:
   * pause is 2131231211/2131231212, play 2131231213/2131231214, stop 2131231215/2131231216.
   */
  public static final int ic_media_pause_dark = 2131231211;

  public static final int ic_media_pause_light = 2131231212;

  public static final int ic_media_play_dark = 2131231213;

  public static final int ic_media_play_light = 2131231214;

  public static final int ic_media_stop_dark = 2131231215;

  public static final int ic_media_stop_light = 2131231216;

  /**
   * The connected frames interleave dark and light. Frame n dark is 2131231220 + 2n and frame n
   * light is one more. Frame 07 gives 2131231220 + 14 = 2131231234 dark and 2131231235 light, and
   * frame 30 ends the run at 2131231280 and 2131231281. Reordering these declarations and their
   * values would break that relation.
   */
  public static final int ic_mr_button_connected_00_dark = 2131231220;

  public static final int ic_mr_button_connected_00_light = 2131231221;

  public static final int ic_mr_button_connected_01_dark = 2131231222;

  public static final int ic_mr_button_connected_01_light = 2131231223;

  public static final int ic_mr_button_connected_02_dark = 2131231224;

  public static final int ic_mr_button_connected_02_light = 2131231225;

  public static final int ic_mr_button_connected_03_dark = 2131231226;

  public static final int ic_mr_button_connected_03_light = 2131231227;

  public static final int ic_mr_button_connected_04_dark = 2131231228;

  public static final int ic_mr_button_connected_04_light = 2131231229;

  public static final int ic_mr_button_connected_05_dark = 2131231230;

  public static final int ic_mr_button_connected_05_light = 2131231231;

  public static final int ic_mr_button_connected_06_dark = 2131231232;

  public static final int ic_mr_button_connected_06_light = 2131231233;

  public static final int ic_mr_button_connected_07_dark = 2131231234;

  public static final int ic_mr_button_connected_07_light = 2131231235;

  public static final int ic_mr_button_connected_08_dark = 2131231236;

  public static final int ic_mr_button_connected_08_light = 2131231237;

  public static final int ic_mr_button_connected_09_dark = 2131231238;

  public static final int ic_mr_button_connected_09_light = 2131231239;

  public static final int ic_mr_button_connected_10_dark = 2131231240;

  public static final int ic_mr_button_connected_10_light = 2131231241;

  public static final int ic_mr_button_connected_11_dark = 2131231242;

  public static final int ic_mr_button_connected_11_light = 2131231243;

  public static final int ic_mr_button_connected_12_dark = 2131231244;

  public static final int ic_mr_button_connected_12_light = 2131231245;

  public static final int ic_mr_button_connected_13_dark = 2131231246;

  public static final int ic_mr_button_connected_13_light = 2131231247;

  public static final int ic_mr_button_connected_14_dark = 2131231248;

  public static final int ic_mr_button_connected_14_light = 2131231249;

  public static final int ic_mr_button_connected_15_dark = 2131231250;

  public static final int ic_mr_button_connected_15_light = 2131231251;

  public static final int ic_mr_button_connected_16_dark = 2131231252;

  public static final int ic_mr_button_connected_16_light = 2131231253;

  public static final int ic_mr_button_connected_17_dark = 2131231254;

  public static final int ic_mr_button_connected_17_light = 2131231255;

  public static final int ic_mr_button_connected_18_dark = 2131231256;

  public static final int ic_mr_button_connected_18_light = 2131231257;

  public static final int ic_mr_button_connected_19_dark = 2131231258;

  public static final int ic_mr_button_connected_19_light = 2131231259;

  public static final int ic_mr_button_connected_20_dark = 2131231260;

  public static final int ic_mr_button_connected_20_light = 2131231261;

  public static final int ic_mr_button_connected_21_dark = 2131231262;

  public static final int ic_mr_button_connected_21_light = 2131231263;

  public static final int ic_mr_button_connected_22_dark = 2131231264;

  public static final int ic_mr_button_connected_22_light = 2131231265;

  public static final int ic_mr_button_connected_23_dark = 2131231266;

  public static final int ic_mr_button_connected_23_light = 2131231267;

  public static final int ic_mr_button_connected_24_dark = 2131231268;

  public static final int ic_mr_button_connected_24_light = 2131231269;

  public static final int ic_mr_button_connected_25_dark = 2131231270;

  public static final int ic_mr_button_connected_25_light = 2131231271;

  public static final int ic_mr_button_connected_26_dark = 2131231272;

  public static final int ic_mr_button_connected_26_light = 2131231273;

  public static final int ic_mr_button_connected_27_dark = 2131231274;

  public static final int ic_mr_button_connected_27_light = 2131231275;

  public static final int ic_mr_button_connected_28_dark = 2131231276;

  public static final int ic_mr_button_connected_28_light = 2131231277;

  public static final int ic_mr_button_connected_29_dark = 2131231278;

  public static final int ic_mr_button_connected_29_light = 2131231279;

  public static final int ic_mr_button_connected_30_dark = 2131231280;

  public static final int ic_mr_button_connected_30_light = 2131231281;

  /**
   * The connecting frames pick up right after connected frame 30 light (2131231281 + 1). Frame n
   * dark is 2131231282 + 2n and light is one more, so frame 15 gives 2131231282 + 30 = 2131231312
   * dark and 2131231313 light, ending at 2131231343 for frame 30 light.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131231282;

  public static final int ic_mr_button_connecting_00_light = 2131231283;

  public static final int ic_mr_button_connecting_01_dark = 2131231284;

  public static final int ic_mr_button_connecting_01_light = 2131231285;

  public static final int ic_mr_button_connecting_02_dark = 2131231286;

  public static final int ic_mr_button_connecting_02_light = 2131231287;

  public static final int ic_mr_button_connecting_03_dark = 2131231288;

  public static final int ic_mr_button_connecting_03_light = 2131231289;

  public static final int ic_mr_button_connecting_04_dark = 2131231290;

  public static final int ic_mr_button_connecting_04_light = 2131231291;

  public static final int ic_mr_button_connecting_05_dark = 2131231292;

  public static final int ic_mr_button_connecting_05_light = 2131231293;

  public static final int ic_mr_button_connecting_06_dark = 2131231294;

  public static final int ic_mr_button_connecting_06_light = 2131231295;

  public static final int ic_mr_button_connecting_07_dark = 2131231296;

  public static final int ic_mr_button_connecting_07_light = 2131231297;

  public static final int ic_mr_button_connecting_08_dark = 2131231298;

  public static final int ic_mr_button_connecting_08_light = 2131231299;

  public static final int ic_mr_button_connecting_09_dark = 2131231300;

  public static final int ic_mr_button_connecting_09_light = 2131231301;

  public static final int ic_mr_button_connecting_10_dark = 2131231302;

  public static final int ic_mr_button_connecting_10_light = 2131231303;

  public static final int ic_mr_button_connecting_11_dark = 2131231304;

  public static final int ic_mr_button_connecting_11_light = 2131231305;

  public static final int ic_mr_button_connecting_12_dark = 2131231306;

  public static final int ic_mr_button_connecting_12_light = 2131231307;

  public static final int ic_mr_button_connecting_13_dark = 2131231308;

  public static final int ic_mr_button_connecting_13_light = 2131231309;

  public static final int ic_mr_button_connecting_14_dark = 2131231310;

  public static final int ic_mr_button_connecting_14_light = 2131231311;

  public static final int ic_mr_button_connecting_15_dark = 2131231312;

  public static final int ic_mr_button_connecting_15_light = 2131231313;

  public static final int ic_mr_button_connecting_16_dark = 2131231314;

  public static final int ic_mr_button_connecting_16_light = 2131231315;

  public static final int ic_mr_button_connecting_17_dark = 2131231316;

  public static final int ic_mr_button_connecting_17_light = 2131231317;

  public static final int ic_mr_button_connecting_18_dark = 2131231318;

  public static final int ic_mr_button_connecting_18_light = 2131231319;

  public static final int ic_mr_button_connecting_19_dark = 2131231320;

  public static final int ic_mr_button_connecting_19_light = 2131231321;

  public static final int ic_mr_button_connecting_20_dark = 2131231322;

  public static final int ic_mr_button_connecting_20_light = 2131231323;

  public static final int ic_mr_button_connecting_21_dark = 2131231324;

  public static final int ic_mr_button_connecting_21_light = 2131231325;

  public static final int ic_mr_button_connecting_22_dark = 2131231326;

  public static final int ic_mr_button_connecting_22_light = 2131231327;

  public static final int ic_mr_button_connecting_23_dark = 2131231328;

  public static final int ic_mr_button_connecting_23_light = 2131231329;

  public static final int ic_mr_button_connecting_24_dark = 2131231330;

  public static final int ic_mr_button_connecting_24_light = 2131231331;

  public static final int ic_mr_button_connecting_25_dark = 2131231332;

  public static final int ic_mr_button_connecting_25_light = 2131231333;

  public static final int ic_mr_button_connecting_26_dark = 2131231334;

  public static final int ic_mr_button_connecting_26_light = 2131231335;

  public static final int ic_mr_button_connecting_27_dark = 2131231336;

  public static final int ic_mr_button_connecting_27_light = 2131231337;

  public static final int ic_mr_button_connecting_28_dark = 2131231338;

  public static final int ic_mr_button_connecting_28_light = 2131231339;

  public static final int ic_mr_button_connecting_29_dark = 2131231340;

  public static final int ic_mr_button_connecting_29_light = 2131231341;

  public static final int ic_mr_button_connecting_30_dark = 2131231342;

  public static final int ic_mr_button_connecting_30_light = 2131231343;

  /**
   * These five fields continue the connecting run without a gap: disabled is
   * 2131231344/2131231345, disconnected 2131231346/2131231347, and grey is the single value
   * 2131231348.
   */
  public static final int ic_mr_button_disabled_dark = 2131231344;

  public static final int ic_mr_button_disabled_light = 2131231345;

  public static final int ic_mr_button_disconnected_dark = 2131231346;

  public static final int ic_mr_button_disconnected_light = 2131231347;

  public static final int ic_mr_button_grey = 2131231348;

  public static final int ic_unchecked_checkbox = 2131231425;

  /**
   * The volume fields form one consecutive block from 2131231428 to 2131231435, with mute and
   * unmute at its two ends and the dark/light speaker, speaker-group and tv fields between them.
   */
  public static final int ic_vol_mute = 2131231428;

  public static final int ic_vol_type_speaker_dark = 2131231429;

  public static final int ic_vol_type_speaker_group_dark = 2131231430;

  public static final int ic_vol_type_speaker_group_light = 2131231431;

  public static final int ic_vol_type_speaker_light = 2131231432;

  public static final int ic_vol_type_tv_dark = 2131231433;

  public static final int ic_vol_type_tv_light = 2131231434;

  public static final int ic_vol_unmute = 2131231435;

  /**
   * The eight mr_button fields are consecutive from 2131231450 to 2131231457. The first mr_cast
   * field, assigned in the static block, continues the sequence at 2131231458.
   */
  public static final int mr_button_connected_dark = 2131231450;

  public static final int mr_button_connected_light = 2131231451;

  public static final int mr_button_connecting_dark = 2131231452;

  public static final int mr_button_connecting_light = 2131231453;

  public static final int mr_button_dark = 2131231454;

  public static final int mr_button_dark_static = 2131231455;

  public static final int mr_button_light = 2131231456;

  public static final int mr_button_light_static = 2131231457;

  /**
   * This field has no initializer, so it is a blank final that the static block must assign
   * exactly once. It is therefore not a constant expression: it cannot serve as a switch case
   * label or an annotation element value. Reading it from another class also triggers
   * initialization of this class.
   */
  public static final int mr_cast_checkbox;

  /**
   * This literal, 2131231459, sits between the two static-block values 2131231458 and 2131231460,
   * so the declared order stays strictly increasing across both kinds of field.
   */
  public static final int mr_cast_group_seekbar_track = 2131231459;

  /**
   * This is the same kind of blank final as mr_cast_checkbox. Its value, 2131231460, assigned in
   * the static block, keeps the sequence from 2131231459 to 2131231461 unbroken.
   */
  public static final int mr_cast_mute_button;

  public static final int mr_cast_route_seekbar_track = 2131231461;

  public static final int mr_cast_stop = 2131231462;

  public static final int mr_cast_thumb = 2131231463;

  /**
   * The four dialog fields are consecutive from 2131231464 to 2131231467, with dark before light
   * for both the close entry and the material background.
   */
  public static final int mr_dialog_close_dark = 2131231464;

  public static final int mr_dialog_close_light = 2131231465;

  public static final int mr_dialog_material_background_dark = 2131231466;

  public static final int mr_dialog_material_background_light = 2131231467;

  /**
   * This is a blank final filled in by the static block with 2131231468. Any code that needs this
   * value at compile time, such as a case label, has to use the literal rather than this field.
   */
  public static final int mr_group_collapse;

  /**
   * Like mr_group_collapse, this gets its value from the static block. The value 2131231469 is one
   * above the collapse entry, and the literal-initialized mr_media fields resume at 2131231470.
   */
  public static final int mr_group_expand;

  /**
   * The six mr_media fields follow the same dark-then-light pairing as the ic_media ones, from
   * 2131231470 to 2131231475. They do not share values with the ic_media fields, which lie between
   * 2131231211 and 2131231216.
   */
  public static final int mr_media_pause_dark = 2131231470;

  public static final int mr_media_pause_light = 2131231471;

  public static final int mr_media_play_dark = 2131231472;

  public static final int mr_media_play_light = 2131231473;

  public static final int mr_media_stop_dark = 2131231474;

  public static final int mr_media_stop_light = 2131231475;

  /**
   * These two close the mr_ family at 2131231476 and 2131231477. The next field jumps to
   * 2131231488.
   */
  public static final int mr_vol_type_audiotrack_dark = 2131231476;

  public static final int mr_vol_type_audiotrack_light = 2131231477;

  /**
   * The notification fields, together with notify_panel_notification_icon_bg, run consecutively
   * from 2131231488 to 2131231499, which is twelve fields.
   */
  public static final int notification_action_background = 2131231488;

  public static final int notification_bg = 2131231489;

  public static final int notification_bg_low = 2131231490;

  public static final int notification_bg_low_normal = 2131231491;

  public static final int notification_bg_low_pressed = 2131231492;

  public static final int notification_bg_normal = 2131231493;

  public static final int notification_bg_normal_pressed = 2131231494;

  public static final int notification_icon_background = 2131231495;

  public static final int notification_template_icon_bg = 2131231496;

  public static final int notification_template_icon_low_bg = 2131231497;

  public static final int notification_tile_bg = 2131231498;

  public static final int notify_panel_notification_icon_bg = 2131231499;

  /**
   * The two tooltip fields hold the highest values in the class, 2131231564 and 2131231565, after
   * a jump from 2131231499.
   */
  public static final int tooltip_frame_dark = 2131231564;

  public static final int tooltip_frame_light = 2131231565;

  // Set at class initialization, so these are not compile-time constants.
  static {
    // Java requires each blank static final to be definitely assigned exactly once before the
    // class finishes initializing. Removing one of these four assignments, or assigning a field
    // twice, is a compile error. Moving a literal up into the declaration would turn that field
    // into a constant variable, and callers would then get the value copied in at compile time.
    mr_cast_checkbox = 2131231458;
    mr_cast_mute_button = 2131231460;
    // The collapse and expand values assigned here (2131231468 and 2131231469) are adjacent, so
    // expand is collapse plus one, just as the literal-initialized pairs nearby follow a fixed
    // offset.
    mr_group_collapse = 2131231468;
    mr_group_expand = 2131231469;
  }
}
