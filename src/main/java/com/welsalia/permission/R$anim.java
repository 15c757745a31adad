/*
 * Maps each named animation or interpolator resource to the int id that resource lookups take,
 * through one public static final int constant per entry. The class has no methods or state, so a
 * caller just reads a field, such as the field abc_fade_in, and passes its value to a call that
 * loads a resource by id.
 */
package com.welsalia.permission;

/**
 * Because each field is a static final int set to a literal, Java inlines it into every class that
 * reads it. A changed value here therefore reaches other classes only once they are compiled
 * again.
 */
public final class R$anim {
  /**
   * Every value in this class shares the same top 16 bits, 0x7f01, and only the low 16 bits tell
   * entries apart. For example, abc_tooltip_exit is 0x7f01000b, whose low part 0x000b is 11.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  /**
   * Values rise with the order of the names, so a new entry placed between two names must keep
   * this order and not reuse any value.
   */
  public static final int bottom_enter = 0x7f010010;
  public static final int bottom_exit = 0x7f010011;
  /**
   * These six entries run on consecutive values from 0x7f010012 to 0x7f010017, one step apart.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010012;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010013;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010014;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010015;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010016;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010017;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010018;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010019;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001a;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001b;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001c;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001d;
  public static final int bullet_bottom_dialog_enter = 0x7f01001e;
  public static final int bullet_bottom_dialog_exit = 0x7f01001f;
  /**
   * The cj_pay_ entries mix interpolators with animations, yet all draw on the same value range.
   * The class itself does not tell a caller which kind a given id refers to.
   */
  public static final int cj_pay_activity_add_in_animation = 0x7f010020;
  public static final int cj_pay_activity_fade_in_animation = 0x7f010021;
  public static final int cj_pay_activity_fade_out_animation = 0x7f010022;
  public static final int cj_pay_activity_remove_out_animation = 0x7f010023;
  public static final int cj_pay_expo_easeout_interpolator = 0x7f010024;
  public static final int cj_pay_fragment_down_out_animation = 0x7f010025;
  public static final int cj_pay_fragment_up_in_animation = 0x7f010026;
  public static final int cj_pay_quadratic_easein_interpolator = 0x7f010027;
  public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010028;
  public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010029;
  public static final int cj_pay_slide_right_in = 0x7f01002a;
  public static final int decelerate_factor_interpolator = 0x7f01002b;
  public static final int decelerate_low_factor_interpolator = 0x7f01002c;
  public static final int design_bottom_sheet_slide_in = 0x7f01002d;
  public static final int design_bottom_sheet_slide_out = 0x7f01002e;
  public static final int design_snackbar_in = 0x7f01002f;
  public static final int design_snackbar_out = 0x7f010030;
  /**
   * Each value must stay unique in this class: if two names held one value, a lookup through
   * either name would load the same resource.
   */
  public static final int ec_alpha_in = 0x7f010031;
  public static final int ec_alpha_out = 0x7f010032;
  public static final int ec_base_enter = 0x7f010033;
  public static final int ec_base_exit = 0x7f010034;
  public static final int ec_bottom_in = 0x7f010035;
  public static final int ec_bottom_out = 0x7f010036;
  public static final int ec_commerce_activity_in = 0x7f010037;
  public static final int ec_commerce_activity_out = 0x7f010038;
  public static final int ec_commerce_pre_out = 0x7f010039;
  public static final int ec_pop_bottom_in = 0x7f01003a;
  public static final int ec_pop_bottom_out = 0x7f01003b;
  public static final int ec_pop_slide_in = 0x7f01003c;
  public static final int ec_pop_slide_out = 0x7f01003d;
  public static final int ec_slide_in = 0x7f01003e;
  public static final int ec_slide_out = 0x7f01003f;
  public static final int ec_zoom_in = 0x7f010040;
  public static final int ec_zoom_out = 0x7f010041;
  public static final int fragment_fast_out_extra_slow_in = 0x7f010042;
  public static final int grow_from_bottom = 0x7f010043;
  public static final int grow_from_bottomleft_to_topright = 0x7f010044;
  public static final int grow_from_bottomright_to_topleft = 0x7f010045;
  public static final int grow_from_top = 0x7f010046;
  public static final int grow_from_topleft_to_bottomright = 0x7f010047;
  public static final int grow_from_topright_to_bottomleft = 0x7f010048;
  /**
   * mtrl_card_lowers_interpolator continues this group at 0x7f01004e, right after
   * mtrl_bottom_sheet_slide_out at 0x7f01004d.
   */
  public static final int mtrl_bottom_sheet_slide_in = 0x7f01004c;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f01004d;
  public static final int mtrl_card_lowers_interpolator = 0x7f01004e;
  public static final int scale_in = 0x7f010053;
  public static final int scale_in_center = 0x7f010054;
  public static final int scale_out_center = 0x7f010055;
  public static final int sheet_dialog_in = 0x7f010056;
  public static final int sheet_dialog_out = 0x7f010057;
  public static final int shopping_popup_fade_in = 0x7f010058;
  public static final int shopping_popup_fade_out = 0x7f010059;
  public static final int shrink_from_bottom = 0x7f01005a;
  public static final int shrink_from_bottomleft_to_topright = 0x7f01005b;
  public static final int shrink_from_bottomright_to_topleft = 0x7f01005c;
  public static final int shrink_from_top = 0x7f01005d;
  public static final int shrink_from_topleft_to_bottomright = 0x7f01005e;
  public static final int shrink_from_topright_to_bottomleft = 0x7f01005f;
  public static final int slide_right_in = 0x7f010060;
  /**
   * slide_up, at 0x7f010061, holds the highest value in the class.
   */
  public static final int slide_up = 0x7f010061;
}
