/*
 * Collects integer identifiers for an application's resources in nested holder classes, one per
 * resource kind, plus arrays that group attribute identifiers for three custom views. Nothing here
 * runs: every field is a static final constant, and the int fields are compile-time constants that
 * javac copies into each class that reads them, so a changed value takes effect only after those
 * readers are recompiled. Callers reach a value by its field name; within most classes the values
 * climb by one in declaration order, but several classes break that order, so neither a field's
 * position nor arithmetic on a value reliably finds a neighbour. The Styleable arrays reuse the
 * numbers of the Attr constants and are paired with index constants that give each attribute's
 * position in its array.
 */
package com.b;

/** Resource identifiers, grouped by resource type. */
public final class Resources {
	/**
	 * Attribute identifiers; the six PB-prefixed keyboard entries, the four activation entries and
	 * the two input box entries reappear by value inside the Styleable arrays, so a value changed
	 * here has to be changed there too or the arrays stop matching these names.
	 */
	public static final class Attr {
		/**
		 * Lowest value of the class; the twelve attributes run upward by one from here in the
		 * order declared, so this entry is the base of an unbroken range ending at
		 * PBPinyinToMatch.
		 */
		public static final int OPinActivated = 2130771968;
		public static final int PBAsAddActivity = 2130771969;
		public static final int PBAsAddTo = 2130771970;
		public static final int PBAsCandidateColumnNo = 2130771971;
		public static final int PBAutoInput = 2130771972;
		public static final int PBCursorColor = 2130771973;
		public static final int PBInputBoxLayout = 2130771974;
		public static final int PBKeyboardHeight = 2130771975;
		public static final int PBKeyboardType = 2130771976;
		public static final int PBLabel = 2130771977;
		public static final int PBPinyinFont = 2130771978;
		/**
		 * Highest attribute value, 2130771979, which is also the last element of
		 * Styleable.KeyboardView at index 5.
		 */
		public static final int PBPinyinToMatch = 2130771979;
	}

	/**
	 * Holds a single boolean resource identifier; the long repeated name is used as it stands and
	 * callers refer to it by exactly this spelling.
	 */
	public static final class Bool {
		public static final int COLUMN_BLOCKED_PHRASES_PREDICT_BLOCKED_PHRASES_PREDICT = 2131034112;
	}

	/**
	 * Colour identifiers; the forty values form one unbroken run from BUBBLE_TEXT_COLOR upward,
	 * but the fields are declared in text order of their names, so declaration order and value
	 * order differ for the numbered entries.
	 */
	public static final class Color2 {
		/**
		 * Base of the BUBBLE_BACK run; values follow the numeric suffix, so BUBBLE_BACK_0 + n
		 * equals BUBBLE_BACK_n for n from 0 to 33, for example 2131361798 + 12 = 2131361810, which
		 * is BUBBLE_BACK_12.
		 */
		public static final int BUBBLE_BACK_0 = 2131361798;
		public static final int BUBBLE_BACK_1 = 2131361799;
		/**
		 * Declared right after BUBBLE_BACK_1 because of name sorting, yet its value 2131361808
		 * follows BUBBLE_BACK_9 (2131361807), keeping the suffix-to-value relation of the run
		 * intact.
		 */
		public static final int BUBBLE_BACK_10 = 2131361808;
		public static final int BUBBLE_BACK_11 = 2131361809;
		public static final int BUBBLE_BACK_12 = 2131361810;
		public static final int BUBBLE_BACK_13 = 2131361811;
		public static final int BUBBLE_BACK_14 = 2131361812;
		public static final int BUBBLE_BACK_15 = 2131361813;
		public static final int BUBBLE_BACK_16 = 2131361814;
		public static final int BUBBLE_BACK_17 = 2131361815;
		public static final int BUBBLE_BACK_18 = 2131361816;
		public static final int BUBBLE_BACK_19 = 2131361817;
		public static final int BUBBLE_BACK_2 = 2131361800;
		public static final int BUBBLE_BACK_20 = 2131361818;
		public static final int BUBBLE_BACK_21 = 2131361819;
		public static final int BUBBLE_BACK_22 = 2131361820;
		public static final int BUBBLE_BACK_23 = 2131361821;
		public static final int BUBBLE_BACK_24 = 2131361822;
		public static final int BUBBLE_BACK_25 = 2131361823;
		public static final int BUBBLE_BACK_26 = 2131361824;
		public static final int BUBBLE_BACK_27 = 2131361825;
		public static final int BUBBLE_BACK_28 = 2131361826;
		public static final int BUBBLE_BACK_29 = 2131361827;
		/**
		 * BUBBLE_BACK_3 sits after BUBBLE_BACK_29 in the listing but holds 2131361801, exactly
		 * BUBBLE_BACK_0 + 3, which shows the listing order carries no meaning for lookup.
		 */
		public static final int BUBBLE_BACK_3 = 2131361801;
		public static final int BUBBLE_BACK_30 = 2131361828;
		public static final int BUBBLE_BACK_31 = 2131361829;
		public static final int BUBBLE_BACK_32 = 2131361830;
		public static final int BUBBLE_BACK_33 = 2131361831;
		public static final int BUBBLE_BACK_4 = 2131361802;
		public static final int BUBBLE_BACK_5 = 2131361803;
		public static final int BUBBLE_BACK_6 = 2131361804;
		public static final int BUBBLE_BACK_7 = 2131361805;
		public static final int BUBBLE_BACK_8 = 2131361806;
		public static final int BUBBLE_BACK_9 = 2131361807;
		/**
		 * Base of the five pinyin colours; BUBBLE_PINYIN_COLOR_0 + n equals BUBBLE_PINYIN_COLOR_n
		 * for n from 0 to 4, and BUBBLE_PINYIN_COLOR_4 + 1 = 2131361798 is already BUBBLE_BACK_0,
		 * so arithmetic past index 4 leaves this group.
		 */
		public static final int BUBBLE_PINYIN_COLOR_0 = 2131361793;
		public static final int BUBBLE_PINYIN_COLOR_1 = 2131361794;
		public static final int BUBBLE_PINYIN_COLOR_2 = 2131361795;
		public static final int BUBBLE_PINYIN_COLOR_3 = 2131361796;
		public static final int BUBBLE_PINYIN_COLOR_4 = 2131361797;
		/**
		 * Declared last but holds the lowest colour value, 2131361792, one below
		 * BUBBLE_PINYIN_COLOR_0.
		 */
		public static final int BUBBLE_TEXT_COLOR = 2131361792;
	}

	/**
	 * Dimension identifiers; the 116 fields run upward by one from ACTIVATE_TAP_TIME to
	 * SYMBOL_TO_HAND_WRITING_VERTICAL_MARGIN in the order they are declared, so here declaration
	 * order and value order agree.
	 */
	public static final class Dimen {
		/**
		 * First value of the dimension range, 2131165184; entries named with TIME, LENGTH or RATE
		 * are still dimension identifiers here and are read through this class like the sizes and
		 * margins.
		 */
		public static final int ACTIVATE_TAP_TIME = 2131165184;
		public static final int ADJUST_HOR_MFM_X = 2131165185;
		public static final int ADJUST_HOR_MFM_Y_BOTTOM = 2131165186;
		public static final int ADJUST_HOR_MFM_Y_TOP = 2131165187;
		public static final int ADJUST_HOR_MFM_Y_TOP_EXOP = 2131165188;
		public static final int ADJUST_HOR_STR_X = 2131165189;
		public static final int ADJUST_HOR_STR_Y = 2131165190;
		public static final int ADJUST_MFM_X_LEFT = 2131165191;
		public static final int ADJUST_MFM_X_RIGHT = 2131165192;
		public static final int ADJUST_MFM_Y_EACH = 2131165193;
		public static final int ADJUST_MFM_Y_LEFT = 2131165194;
		public static final int ADJUST_MFM_Y_RIGHT = 2131165195;
		public static final int ADJUST_PANEL_MFM_STR_HEIGHT = 2131165196;
		public static final int ADJUST_PANEL_MFM_STR_Y_MANUAL = 2131165197;
		public static final int ADJUST_SQR_MFM_X = 2131165198;
		public static final int ADJUST_SQR_MFM_Y = 2131165199;
		public static final int ADJUST_SQR_MFM_Y_FIXED = 2131165200;
		public static final int ADJUST_SQR_STR_X = 2131165201;
		public static final int ADJUST_SQR_STR_Y = 2131165202;
		public static final int ALL_DISTANCE = 2131165203;
		public static final int ALL_FLIP_LENGTH = 2131165204;
		public static final int ALL_FLIP_TIME = 2131165205;
		public static final int ALL_FLING_LENGTH = 2131165206;
		public static final int ALL_FLING_TIME = 2131165207;
		public static final int FUNCTION_ENTRANCE_RATE = 2131165208;
		public static final int INPUT_MARGIN_BOTTOM = 2131165209;
		public static final int INPUT_MARGIN_LEFT = 2131165210;
		public static final int INPUT_MARGIN_RIGHT = 2131165211;
		public static final int KEYBOARD_ENTER_LENGTH = 2131165212;
		public static final int KEYBOARD_ENTER_TIME = 2131165213;
		public static final int KEYBOARD_EXIT_LENGTH = 2131165214;
		public static final int KEYBOARD_EXIT_TIME = 2131165215;
		public static final int KEYBOARD_FOOTER_HEIGHT = 2131165216;
		public static final int KEYBOARD_FOOTER_IMAGEVIEW_PADDING_BOTTOM = 2131165217;
		public static final int KEYBOARD_FOOTER_TEXT_SIZE = 2131165218;
		public static final int MF_ARROW_HEIGHT = 2131165219;
		public static final int MF_ARROW_WIDTH = 2131165220;
		public static final int MF_FONT_ADJUST_HOR = 2131165221;
		public static final int MF_FONT_ADJUST_SQR = 2131165222;
		public static final int MF_FONT_SIZE = 2131165223;
		public static final int MF_HEIGHT = 2131165224;
		public static final int MF_MARGIN_BOTTOM = 2131165225;
		public static final int MF_MARGIN_SIDE = 2131165226;
		public static final int MF_MARGIN_TOP = 2131165227;
		public static final int MF_WIDTH_MAX = 2131165228;
		public static final int PINYIN_BAR_PINYIN_PADDING_BOTTOM = 2131165229;
		public static final int PINYIN_BAR_PINYIN_PADDING_SIDE = 2131165230;
		public static final int PINYIN_BAR_WORD_PADDING_SIDE = 2131165231;
		public static final int PINYIN_BAR_WORD_TEXT_SIZE = 2131165232;
		public static final int SKIN_SHADOW_1 = 2131165233;
		public static final int SKIN_SHADOW_2 = 2131165234;
		public static final int SKIN_SHADOW_3 = 2131165235;
		public static final int SKIN_SHADOW_RANGE = 2131165236;
		public static final int SPECIAL_DELETE_ANIM_ALL = 2131165237;
		public static final int SPECIAL_DELETE_ANIM_BATCH = 2131165238;
		public static final int SPECIAL_DELETE_ANIM_RELEASE = 2131165239;
		public static final int STT_ANIM_TRANS_X = 2131165240;
		public static final int STT_BUBBLE_HEIGHT = 2131165241;
		public static final int STT_BUBBLE_WIDTH = 2131165242;
		public static final int STT_BUTTON_HEIGHT = 2131165243;
		public static final int STT_BUTTON_MARGIN_BOTTOM = 2131165244;
		public static final int STT_BUTTON_RING_POSITION_PORT = 2131165245;
		public static final int STT_BUTTON_RING_SIZE = 2131165246;
		public static final int STT_BUTTON_SIZE = 2131165247;
		public static final int STT_BUTTON_START_LENGTH = 2131165248;
		public static final int STT_BUTTON_START_TIME = 2131165249;
		public static final int STT_BUTTON_WIDTH = 2131165250;
		/**
		 * The four STT_INTEGER_TO_STRING_DIVISOR_37 entries take consecutive values 2131165251 to
		 * 2131165254 in suffix order, so DIVISOR_37_1 + k - 1 gives DIVISOR_37_k for k from 1 to
		 * 4; the same holds for the Y_1 to Y_4 entries starting at 2131165258.
		 */
		public static final int STT_INTEGER_TO_STRING_DIVISOR_37_1 = 2131165251;
		public static final int STT_INTEGER_TO_STRING_DIVISOR_37_2 = 2131165252;
		public static final int STT_INTEGER_TO_STRING_DIVISOR_37_3 = 2131165253;
		public static final int STT_INTEGER_TO_STRING_DIVISOR_37_4 = 2131165254;
		public static final int STT_INTEGER_TO_STRING_INIT_37 = 2131165255;
		public static final int STT_INTEGER_TO_STRING_LEFT_37 = 2131165256;
		public static final int STT_INTEGER_TO_STRING_RIGHT_37 = 2131165257;
		public static final int STT_INTEGER_TO_STRING_Y_1 = 2131165258;
		public static final int STT_INTEGER_TO_STRING_Y_2 = 2131165259;
		public static final int STT_INTEGER_TO_STRING_Y_3 = 2131165260;
		public static final int STT_INTEGER_TO_STRING_Y_4 = 2131165261;
		/**
		 * LAND and PORT variants of the same measurement are separate identifiers with
		 * neighbouring values, so a caller must pick the one that matches the current orientation
		 * itself; nothing here selects between them.
		 */
		public static final int STT_JS_BUTTON_HEIGHT_LAND = 2131165262;
		public static final int STT_JS_BUTTON_HEIGHT_PORT = 2131165263;
		public static final int STT_JS_BUTTON_MARGIN_BOTTOM_LAND = 2131165264;
		public static final int STT_JS_BUTTON_MARGIN_BOTTOM_PORT = 2131165265;
		public static final int STT_JS_BUTTON_MARGIN_END_LAND = 2131165266;
		public static final int STT_JS_BUTTON_MARGIN_END_PORT = 2131165267;
		public static final int STT_JS_BUTTON_MARGIN_LEFT_LAND = 2131165268;
		public static final int STT_JS_BUTTON_MARGIN_RIGHT_LAND = 2131165269;
		public static final int STT_JS_BUTTON_MARGIN_START_LAND = 2131165270;
		public static final int STT_JS_BUTTON_MARGIN_START_PORT = 2131165271;
		public static final int STT_JS_BUTTON_SIZE_PORT = 2131165272;
		public static final int STT_JS_BUTTON_WIDTH_LAND = 2131165273;
		public static final int STT_JS_BUTTON_WIDTH_PORT = 2131165274;
		public static final int STT_LOCATION_X_BUBBLE_PORT = 2131165275;
		public static final int STT_LOCATION_Y_BUBBLE_PORT = 2131165276;
		public static final int STT_MULTI_ANIM_TRANS_Y1 = 2131165277;
		public static final int STT_MULTI_ANIM_TRANS_Y2 = 2131165278;
		public static final int STT_MULTI_ANIM_TRANS_Y3 = 2131165279;
		public static final int STT_MULTI_LOCATION_Y_PORT = 2131165280;
		public static final int STT_RETRY_BUBBLE_SPACE_LAND = 2131165281;
		public static final int STT_TEXT_CIRCLE_LEFT = 2131165282;
		public static final int STT_TEXT_CIRCLE_TOP_LAND = 2131165283;
		public static final int STT_TEXT_CIRCLE_TOP_PORT = 2131165284;
		public static final int STT_TEXT_IMAGE_HEIGHT = 2131165285;
		public static final int STT_TEXT_LABEL_TOP_LAND = 2131165286;
		public static final int STT_TEXT_LABEL_TOP_PORT = 2131165287;
		public static final int STT_TEXT_LOCATION_X_LABEL_LAND = 2131165288;
		public static final int STT_TEXT_LOCATION_X_LABEL_PORT = 2131165289;
		public static final int STT_TEXT_LOCATION_X_PROMPT_LAND = 2131165290;
		public static final int STT_TEXT_LOCATION_X_PROMPT_PORT = 2131165291;
		public static final int SYMBOL_HEIGHT = 2131165292;
		public static final int SYMBOL_LAND_MARGIN_LEFT = 2131165293;
		public static final int SYMBOL_LAND_MARGIN_RIGHT = 2131165294;
		public static final int SYMBOL_PORT_MARGIN_LEFT = 2131165295;
		public static final int SYMBOL_PORT_MARGIN_RIGHT = 2131165296;
		public static final int SYMBOL_TEXT_SIZE = 2131165297;
		public static final int SYMBOL_TO_HAND_WRITING_HORIZONAL_MARGIN = 2131165298;
		/**
		 * Highest dimension value, 2131165299, ending the unbroken range that began at
		 * ACTIVATE_TAP_TIME.
		 */
		public static final int SYMBOL_TO_HAND_WRITING_VERTICAL_MARGIN = 2131165299;
	}

	/**
	 * Drawable identifiers; values rise in declaration order overall but leave gaps between blocks
	 * and run out of order once, so a drawable's value cannot be predicted from the one listed
	 * before it.
	 */
	public static final class Drawable2 {
		/**
		 * Start of the first block, 2130837745, which rises by one through cand_word_active at
		 * 2130837762.
		 */
		public static final int app_icon = 2130837745;
		public static final int arrow_down = 2130837746;
		public static final int arrow_left = 2130837747;
		public static final int arrow_right = 2130837748;
		public static final int arrow_up = 2130837749;
		public static final int background_dark = 2130837750;
		public static final int background_light = 2130837751;
		public static final int bubble_background = 2130837752;
		public static final int bubble_pronunciation = 2130837753;
		public static final int bubble_translation = 2130837754;
		public static final int button_cancel = 2130837755;
		public static final int button_confirm = 2130837756;
		public static final int button_default = 2130837757;
		public static final int button_pressed = 2130837758;
		public static final int cand_back = 2130837759;
		public static final int cand_more = 2130837760;
		public static final int cand_more_active = 2130837761;
		public static final int cand_word_active = 2130837762;
		/**
		 * The value jumps here from 2130837762 to 2130837851, starting a second block that rises
		 * by one through key_arrow_active.
		 */
		public static final int cand_word_indicator = 2130837851;
		public static final int cand_word_indicator_clear = 2130837852;
		public static final int cand_word_more = 2130837853;
		public static final int cand_word_normal = 2130837854;
		public static final int cand_word_sep = 2130837855;
		public static final int inputbox_cursor = 2130837856;
		public static final int key_about = 2130837857;
		public static final int key_arrow = 2130837858;
		public static final int key_arrow_active = 2130837859;
		/**
		 * Another jump, from 2130837859 to 2130837918, begins the keyboard_bt block, which rises
		 * by one through keyboard_qwerty_punkey_active at 2130837925.
		 */
		public static final int keyboard_bt_back = 2130837918;
		public static final int keyboard_bt_close = 2130837919;
		public static final int keyboard_bt_done = 2130837920;
		public static final int keyboard_bt_hide = 2130837921;
		public static final int keyboard_bt_next = 2130837922;
		public static final int keyboard_bt_ok = 2130837923;
		public static final int keyboard_qwerty_punctuation_default = 2130837924;
		public static final int keyboard_qwerty_punkey_active = 2130837925;
		/**
		 * The three keyboard_translate_internet entries are listed first but hold 2130837945 to
		 * 2130837947, above the keyboard_translator and keyboard_trb entries declared after them.
		 */
		public static final int keyboard_translate_internet = 2130837945;
		public static final int keyboard_translate_internet_active = 2130837946;
		public static final int keyboard_translate_internet_normal = 2130837947;
		/**
		 * keyboard_translator_active at 2130837941 is the lowest value of the block from
		 * 2130837941 to 2130837949; listing order inside that block differs from value order.
		 */
		public static final int keyboard_translator_active = 2130837941;
		public static final int keyboard_translator_normal = 2130837942;
		public static final int keyboard_trb = 2130837943;
		public static final int keyboard_trb_active = 2130837944;
		public static final int keyboard_voice = 2130837948;
		public static final int keyboard_voice_active = 2130837949;
		/**
		 * From mf_arrow at 2130837950 the values rise by one with no gap or reordering through
		 * window_bg at 2130838080, 131 entries in all.
		 */
		public static final int mf_arrow = 2130837950;
		/**
		 * mf_arrow_0 + n equals mf_arrow_n for n from 0 to 9, for example 2130837951 + 4 =
		 * 2130837955, which is mf_arrow_4.
		 */
		public static final int mf_arrow_0 = 2130837951;
		public static final int mf_arrow_1 = 2130837952;
		public static final int mf_arrow_2 = 2130837953;
		public static final int mf_arrow_3 = 2130837954;
		public static final int mf_arrow_4 = 2130837955;
		public static final int mf_arrow_5 = 2130837956;
		public static final int mf_arrow_6 = 2130837957;
		public static final int mf_arrow_7 = 2130837958;
		public static final int mf_arrow_8 = 2130837959;
		public static final int mf_arrow_9 = 2130837960;
		public static final int mf_arrow_left = 2130837961;
		public static final int mf_arrow_right = 2130837962;
		public static final int mf_key = 2130837963;
		public static final int mf_key_active = 2130837964;
		public static final int signin_bt_apply = 2130837965;
		public static final int signin_bt_done = 2130837966;
		public static final int signin_progress_large = 2130837967;
		public static final int stt_bt_bg = 2130837968;
		public static final int stt_bt_fg = 2130837969;
		public static final int stt_bubble1 = 2130837970;
		public static final int stt_bubble2 = 2130837971;
		public static final int stt_bubble3 = 2130837972;
		public static final int stt_bubble4 = 2130837973;
		public static final int stt_bubble5 = 2130837974;
		public static final int stt_bubble6 = 2130837975;
		public static final int stt_mic = 2130837976;
		public static final int stt_mic_bg_land = 2130837977;
		public static final int stt_mic_bg_port = 2130837978;
		public static final int stt_mic_fg = 2130837979;
		public static final int stt_mic_static_s1 = 2130837980;
		public static final int stt_mic_static_s2 = 2130837981;
		/**
		 * Unlike the colour bubbles, the stt_mic_wave values follow text order of the names, not
		 * the numeric suffix: stt_mic_wave_1 + 1 = 2130837983, which is stt_mic_wave_10, not
		 * stt_mic_wave_2, so wave frames cannot be stepped by adding to this value.
		 */
		public static final int stt_mic_wave_1 = 2130837982;
		public static final int stt_mic_wave_10 = 2130837983;
		public static final int stt_mic_wave_11 = 2130837984;
		public static final int stt_mic_wave_12 = 2130837985;
		/**
		 * stt_mic_wave_2 holds 2130837986, four above stt_mic_wave_1, because _10, _11 and _12 sit
		 * between them in value order.
		 */
		public static final int stt_mic_wave_2 = 2130837986;
		public static final int stt_mic_wave_3 = 2130837987;
		public static final int stt_mic_wave_4 = 2130837988;
		public static final int stt_mic_wave_5 = 2130837989;
		public static final int stt_mic_wave_6 = 2130837990;
		public static final int stt_mic_wave_7 = 2130837991;
		public static final int stt_mic_wave_8 = 2130837992;
		public static final int stt_mic_wave_9 = 2130837993;
		public static final int stt_symbol_bg_land = 2130837994;
		public static final int stt_symbol_bg_port = 2130837995;
		public static final int stt_symbol_button_qwerty_default = 2130837996;
		public static final int stt_symbol_button_qwerty_default_normal = 2130837997;
		public static final int stt_symbol_button_qwerty_hover_normal = 2130837998;
		public static final int stt_symbol_button_qwerty_pressed_normal = 2130837999;
		public static final int stt_symbol_push_to_talk = 2130838000;
		public static final int stt_symbol_push_to_talk_active = 2130838001;
		public static final int stt_symbol_push_to_talk_normal = 2130838002;
		public static final int stt_text_bg = 2130838003;
		public static final int stt_text_circle = 2130838004;
		public static final int stt_text_label = 2130838005;
		public static final int stt_text_prompt = 2130838006;
		public static final int stt_wave_bg = 2130838007;
		public static final int sym_bg = 2130838008;
		public static final int sym_bt_back = 2130838009;
		public static final int sym_bt_back_active = 2130838010;
		public static final int sym_bt_delete = 2130838011;
		public static final int sym_bt_delete_active = 2130838012;
		public static final int sym_bt_enter = 2130838013;
		public static final int sym_bt_enter_active = 2130838014;
		public static final int sym_bt_lock = 2130838015;
		public static final int sym_bt_lock_active = 2130838016;
		public static final int sym_bt_page_down = 2130838017;
		public static final int sym_bt_page_up = 2130838018;
		public static final int sym_bt_shift = 2130838019;
		public static final int sym_bt_shift_active = 2130838020;
		public static final int sym_bt_space = 2130838021;
		public static final int sym_bt_space_active = 2130838022;
		public static final int sym_key = 2130838023;
		public static final int sym_key_active = 2130838024;
		public static final int sym_tab = 2130838025;
		public static final int sym_tab_active = 2130838026;
		public static final int symbol_bg_land = 2130838027;
		public static final int symbol_bg_port = 2130838028;
		public static final int symbol_divider = 2130838029;
		public static final int symbol_indicator = 2130838030;
		public static final int symbol_page_dot = 2130838031;
		public static final int symbol_page_dot_active = 2130838032;
		public static final int tab_bg = 2130838033;
		public static final int tab_bg_active = 2130838034;
		public static final int tab_emoji = 2130838035;
		public static final int tab_emoji_active = 2130838036;
		public static final int tab_history = 2130838037;
		public static final int tab_history_active = 2130838038;
		public static final int tab_number = 2130838039;
		public static final int tab_number_active = 2130838040;
		public static final int tab_symbol = 2130838041;
		public static final int tab_symbol_active = 2130838042;
		public static final int toast_bg = 2130838043;
		public static final int toolbar_bg = 2130838044;
		public static final int toolbar_close = 2130838045;
		public static final int toolbar_close_active = 2130838046;
		public static final int toolbar_handwriting = 2130838047;
		public static final int toolbar_handwriting_active = 2130838048;
		public static final int toolbar_keyboard = 2130838049;
		public static final int toolbar_keyboard_active = 2130838050;
		public static final int toolbar_settings = 2130838051;
		public static final int toolbar_settings_active = 2130838052;
		public static final int toolbar_skin = 2130838053;
		public static final int toolbar_skin_active = 2130838054;
		public static final int toolbar_symbol = 2130838055;
		public static final int toolbar_symbol_active = 2130838056;
		public static final int toolbar_voice = 2130838057;
		public static final int toolbar_voice_active = 2130838058;
		public static final int trb_bg = 2130838059;
		public static final int trb_bt = 2130838060;
		public static final int trb_bt_active = 2130838061;
		public static final int trb_divider = 2130838062;
		public static final int trb_indicator = 2130838063;
		public static final int tutorial_arrow = 2130838064;
		public static final int tutorial_bg = 2130838065;
		public static final int tutorial_finger = 2130838066;
		public static final int tutorial_hand = 2130838067;
		public static final int update_bg = 2130838068;
		public static final int update_bt = 2130838069;
		public static final int update_bt_active = 2130838070;
		public static final int voice_bg = 2130838071;
		public static final int voice_bt = 2130838072;
		public static final int voice_bt_active = 2130838073;
		public static final int voice_mic = 2130838074;
		public static final int voice_mic_active = 2130838075;
		public static final int voice_wave = 2130838076;
		public static final int welcome_bg = 2130838077;
		public static final int welcome_bt = 2130838078;
		public static final int welcome_bt_active = 2130838079;
		/**
		 * Highest drawable value, 2130838080, closing the run that began at mf_arrow.
		 */
		public static final int window_bg = 2130838080;
	}

	/**
	 * Identifiers in this class run upward by one from 2131230720 to 2131230745 in declaration
	 * order; they are read through Id regardless of what their names suggest.
	 */
	public static final class Id {
		public static final int bubble_back_unfold_animation = 2131230720;
		public static final int bubble_back_unfolded_mouth_height = 2131230721;
		public static final int bubble_back_unfolded_mouth_y = 2131230722;
		public static final int bubble_back_unfolded_pinyin_font_size = 2131230723;
		public static final int bubble_back_unfolded_pinyin_height = 2131230724;
		public static final int bubble_back_unfolded_pinyin_y = 2131230725;
		public static final int bubble_fold_animation = 2131230726;
		public static final int bubble_height_folded = 2131230727;
		public static final int bubble_height_unfolded = 2131230728;
		public static final int bubble_icon_pronunciation_height = 2131230729;
		public static final int bubble_icon_pronunciation_x = 2131230730;
		public static final int bubble_icon_translation_height = 2131230731;
		public static final int bubble_icon_translation_left = 2131230732;
		public static final int bubble_pinyin_font_size = 2131230733;
		public static final int bubble_pinyin_height = 2131230734;
		public static final int bubble_unfold_animation = 2131230735;
		public static final int bubble_unfolded_mouth_height = 2131230736;
		public static final int bubble_unfolded_mouth_y = 2131230737;
		public static final int bubble_unfolded_pinyin_font_size = 2131230738;
		public static final int bubble_unfolded_pinyin_height = 2131230739;
		public static final int bubble_unfolded_pinyin_y = 2131230740;
		public static final int candidate_back_height = 2131230741;
		public static final int candidate_back_y = 2131230742;
		public static final int check_out_imagebutton = 2131230743;
		public static final int check_out_scale_animation = 2131230744;
		public static final int keyboard_footer_imagebutton = 2131230745;
	}

	/**
	 * Integer identifiers; the 22 values cover 2131296256 to 2131296277 with none repeated, but
	 * declaration order is by name and differs from value order, so these must be looked up by
	 * field name only. Inside Resources the simple name Integer denotes this class, not
	 * java.lang.Integer.
	 */
	public static final class Integer {
		public static final int ACTIVATE_TAP_PX = 2131296256;
		public static final int ACTIVATE_TAP_PY = 2131296257;
		public static final int ALL_FLIP_ANGLE = 2131296258;
		public static final int ALL_FLIP_DURATION = 2131296259;
		public static final int ALL_FLING_MOVE = 2131296260;
		public static final int ALL_FLING_VELOCITY = 2131296261;
		/**
		 * ALL_INTEGER holds 2131296272, above ALL_PIXEL and ALL_TIME that are declared after it;
		 * the ALL_ entries from ALL_PIXEL to ALL_RECTANGLE fill 2131296266 to 2131296275 in an
		 * order unrelated to the listing.
		 */
		public static final int ALL_INTEGER = 2131296272;
		public static final int ALL_PICTURE = 2131296275;
		public static final int ALL_PIXEL = 2131296266;
		public static final int ALL_POINT = 2131296273;
		public static final int ALL_RECTANGLE = 2131296274;
		public static final int ALL_TIME = 2131296267;
		public static final int ALL_VELOCITY = 2131296268;
		public static final int ALL_VELOCITY_STANDARD = 2131296269;
		public static final int ALL_VELOCITY_STANDARD_MEANINGFUL = 2131296270;
		public static final int ALL_VELOCITY_SWITCH = 2131296271;
		/**
		 * The four KEYBOARD_FLICK values span 2131296262 to 2131296265 with ACTION highest and
		 * MOVE lowest, so their listing order is not their value order.
		 */
		public static final int KEYBOARD_FLICK_ACTION = 2131296265;
		public static final int KEYBOARD_FLICK_MOVE = 2131296262;
		public static final int KEYBOARD_FLICK_TYPING = 2131296264;
		public static final int KEYBOARD_FLICK_VELOCITY = 2131296263;
		/**
		 * The two STT_PROCESSING entries hold the two highest values, 2131296276 and 2131296277.
		 */
		public static final int STT_PROCESSING = 2131296276;
		public static final int STT_PROCESSING_SMOOTHNESS = 2131296277;
	}

	/**
	 * Twelve identifiers rising by one from 2130968598 to 2130968609 in declaration order, fade,
	 * slide, popup and stt entries alike.
	 */
	public static final class Layout {
		public static final int bubble_fade_in = 2130968598;
		public static final int bubble_fade_out = 2130968599;
		public static final int candidate_slide_in = 2130968600;
		public static final int candidate_slide_out = 2130968601;
		public static final int keyboard_fade_in = 2130968602;
		public static final int keyboard_fade_out = 2130968603;
		public static final int keyboard_slide_in = 2130968604;
		public static final int keyboard_slide_out = 2130968605;
		public static final int popup_enter = 2130968606;
		public static final int popup_exit = 2130968607;
		public static final int stt_bubble_rotate = 2130968608;
		public static final int stt_mic_pulse = 2130968609;
	}

	/**
	 * Identifiers here form several separate blocks whose values do not rise with declaration
	 * order across blocks, so position in the listing gives no hint of a value.
	 */
	public static final class Menu {
		public static final int activity_main = 2130903125;
		public static final int activity_settings = 2130903126;
		public static final int bubble = 2130903127;
		/**
		 * The value jumps from 2130903127 to 2130903150, starting a block that rises by one
		 * through emoji_candidate at 2130903155.
		 */
		public static final int candidate_bar = 2130903150;
		public static final int candidate_item = 2130903151;
		public static final int candidate_more = 2130903152;
		public static final int dialog_progress = 2130903153;
		public static final int dialog_prompt = 2130903154;
		public static final int emoji_candidate = 2130903155;
		public static final int handwriting_board = 2130903166;
		public static final int handwriting_candidate = 2130903167;
		/**
		 * The qwerty block holds 2130903191 to 2130903195, and the sym_candidate block declared
		 * after it continues from 2130903196 to 2130903204.
		 */
		public static final int qwerty_food_spacebar_default = 2130903191;
		public static final int qwerty_landscape_spacebar_default = 2130903192;
		public static final int qwerty_overthrown_spacebar_default = 2130903193;
		public static final int qwerty_portrait_spacebar_default = 2130903194;
		public static final int qwerty_punctuation_default = 2130903195;
		public static final int sym_candidate = 2130903196;
		public static final int sym_food_landscape_number_default = 2130903197;
		public static final int sym_food_landscape_number_shift = 2130903198;
		public static final int sym_food_landscape_symbol_default = 2130903199;
		public static final int sym_food_landscape_symbol_shift = 2130903200;
		public static final int sym_landscape_number_default = 2130903201;
		public static final int sym_landscape_number_shift = 2130903202;
		public static final int sym_landscape_symbol_default = 2130903203;
		public static final int sym_landscape_symbol_shift = 2130903204;
		/**
		 * sym_number_shift drops back to 2130903171, below the entries declared just before it;
		 * from here the values rise by one to symbols_special_shift at 2130903190, right below the
		 * qwerty block.
		 */
		public static final int sym_number_shift = 2130903171;
		public static final int sym_phone_default = 2130903172;
		public static final int sym_portrait_number_default = 2130903173;
		public static final int sym_portrait_number_shift = 2130903174;
		public static final int sym_portrait_symbol_default = 2130903175;
		public static final int sym_portrait_symbol_shift = 2130903176;
		public static final int sym_symbol_default = 2130903177;
		public static final int sym_symbol_shift = 2130903178;
		public static final int symbols = 2130903179;
		public static final int symbols_default_normal = 2130903180;
		public static final int symbols_default_weak = 2130903181;
		public static final int symbols_shift_normal = 2130903182;
		public static final int symbols_shift_weak = 2130903183;
		public static final int symbols_special_abc = 2130903184;
		public static final int symbols_special_defalut = 2130903185;
		public static final int symbols_special_delete = 2130903186;
		public static final int symbols_special_emoji = 2130903187;
		public static final int symbols_special_enter = 2130903188;
		public static final int symbols_special_gesture = 2130903189;
		public static final int symbols_special_shift = 2130903190;
	}

	/**
	 * String resource identifiers, not text; each field is an int. Inside Resources the simple
	 * name String denotes this nested class, so any member added to Resources that needs text has
	 * to spell java.lang.String in full.
	 */
	public static final class String {
		/**
		 * The APP_ and COLUMN_ entries hold the lowest values of the class, 2131099648 to
		 * 2131099665, rising by one in the order declared.
		 */
		public static final int APP_MIN_VERSION = 2131099648;
		public static final int APP_NAME = 2131099649;
		public static final int APP_PACKAGE_NAME = 2131099650;
		public static final int APP_VERSION = 2131099651;
		public static final int APP_VERSION_CODE = 2131099652;
		public static final int APP_VERSION_NAME = 2131099653;
		public static final int BACK_TO_SDK = 2131099654;
		public static final int COLUMN_APP_DATABASE_TBPL_APPS_APP = 2131099655;
		public static final int COLUMN_INTERNET_BLOCKED_PHRASES_IN_INTERNET_BLOCKED_PHRASES_IN_ = 2131099656;
		public static final int COLUMN_PHRASE_DATABASE_APP_PHRASE_APP__APP = 2131099657;
		public static final int COLUMN_PHRASE_DATABASE_APP_PHRASE_CAT_PHRASE_CAT__CAT = 2131099658;
		public static final int COLUMN_PHRASE_DATABASE_APP_PHRASE_PHRASE_PHRASE_PHRASE_ = 2131099659;
		public static final int COLUMN_PHRASE_DATABASE_APP_PHRASE_PHRASES_CAT_PHRASES_CAT_CAT__ = 2131099660;
		public static final int COLUMN_PHRASE_DATABASE_APP_PHRASES_CAT_PLURAL_CAT_PLURAL_CAT__ = 2131099661;
		public static final int COLUMN_TAGALOG_DATABASE_APP_TAGALOG_APP_TAGALOG_AP_TAGALOG_A_PTAGALO = 2131099662;
		public static final int COLUMN_TBPL_FICTION_DATABASE_TBPL_FICTIONS_FICTION = 2131099663;
		public static final int COLUMN_TBPL_SYNONYMS_APP_DATABASE_APP_SYNONYMS_APP_APP_APP__APP = 2131099664;
		public static final int COLUMN_WELLSPRINGS_RAIN_ID = 2131099665;
		/**
		 * A separate run starts at 2131100039, well above the COLUMN_ block, and rises by one
		 * through agreement_text.
		 */
		public static final int about = 2131100039;
		public static final int about_summary = 2131100040;
		public static final int about_title = 2131100041;
		public static final int about_version = 2131100042;
		public static final int accept = 2131100043;
		/**
		 * agreement_title holds 2131100044, one below agreement_text, although text order of the
		 * names would put agreement_text first; the values follow the listing here, not the names.
		 */
		public static final int agreement_title = 2131100044;
		public static final int agreement_text = 2131100045;
		/**
		 * edit holds 2131099857, below every value listed around it, while edit_phrase just after
		 * it holds 2131100154.
		 */
		public static final int edit = 2131099857;
		public static final int edit_phrase = 2131100154;
		/**
		 * Another run starts at 2131100183 with input_method_name and rises by one through
		 * key_space at 2131100196.
		 */
		public static final int input_method_name = 2131100183;
		public static final int input_settings = 2131100184;
		public static final int input_settings_summary = 2131100185;
		public static final int keyboard_settings = 2131100186;
		public static final int keyboard_sound = 2131100187;
		public static final int keyboard_sound_summary = 2131100188;
		public static final int keyboard_vibration = 2131100189;
		public static final int keyboard_vibration_summary = 2131100190;
		public static final int key_backspace = 2131100191;
		public static final int key_close = 2131100192;
		public static final int key_comment = 2131100193;
		public static final int key_enter = 2131100194;
		public static final int key_shift = 2131100195;
		public static final int key_space = 2131100196;
		/**
		 * The value steps by two here, from 2131100196 to 2131100198, then rises by one with no
		 * further break through word_count at 2131100328.
		 */
		public static final int language_chinese = 2131100198;
		public static final int language_english = 2131100199;
		public static final int language_settings = 2131100200;
		public static final int language_summary = 2131100201;
		public static final int loading = 2131100202;
		public static final int log_in = 2131100203;
		public static final int log_out = 2131100204;
		public static final int menu_add = 2131100205;
		public static final int menu_cancel = 2131100206;
		public static final int menu_delete = 2131100207;
		public static final int menu_edit = 2131100208;
		public static final int menu_ok = 2131100209;
		public static final int menu_refresh = 2131100210;
		public static final int menu_save = 2131100211;
		public static final int menu_settings = 2131100212;
		public static final int network_error = 2131100213;
		public static final int network_unavailable = 2131100214;
		public static final int no_result = 2131100215;
		public static final int notice_title = 2131100216;
		public static final int ok = 2131100217;
		public static final int opinion_hint = 2131100218;
		public static final int opinion_send = 2131100219;
		public static final int opinion_title = 2131100220;
		public static final int password = 2131100221;
		public static final int password_hint = 2131100222;
		public static final int phrase_add = 2131100223;
		public static final int phrase_category = 2131100224;
		public static final int phrase_delete = 2131100225;
		public static final int phrase_edit = 2131100226;
		public static final int phrase_empty = 2131100227;
		public static final int phrase_title = 2131100228;
		public static final int pinyin_fuzzy = 2131100229;
		public static final int pinyin_fuzzy_summary = 2131100230;
		public static final int pinyin_settings = 2131100231;
		public static final int prediction = 2131100232;
		public static final int prediction_summary = 2131100233;
		public static final int privacy_policy = 2131100234;
		public static final int processing = 2131100235;
		public static final int prompt_delete = 2131100236;
		public static final int prompt_exit = 2131100237;
		public static final int prompt_update = 2131100238;
		public static final int punctuation_auto = 2131100239;
		public static final int punctuation_full_width = 2131100240;
		public static final int punctuation_half_width = 2131100241;
		public static final int qwerty_chinese = 2131100242;
		public static final int qwerty_english = 2131100243;
		public static final int qwerty_number = 2131100244;
		public static final int qwerty_symbol = 2131100245;
		public static final int register = 2131100246;
		public static final int register_hint = 2131100247;
		public static final int retry = 2131100248;
		public static final int save = 2131100249;
		public static final int search = 2131100250;
		public static final int search_hint = 2131100251;
		public static final int select_all = 2131100252;
		public static final int send = 2131100253;
		public static final int settings = 2131100254;
		public static final int settings_advanced = 2131100255;
		public static final int settings_appearance = 2131100256;
		public static final int settings_general = 2131100257;
		public static final int settings_input = 2131100258;
		public static final int settings_sound = 2131100259;
		public static final int share = 2131100260;
		public static final int share_summary = 2131100261;
		public static final int sign_in = 2131100262;
		public static final int sign_in_failed = 2131100263;
		public static final int sign_in_success = 2131100264;
		public static final int sign_out = 2131100265;
		public static final int skin = 2131100266;
		public static final int skin_custom = 2131100267;
		public static final int skin_default = 2131100268;
		public static final int skin_summary = 2131100269;
		public static final int space = 2131100270;
		public static final int stt_error = 2131100271;
		public static final int stt_listening = 2131100272;
		public static final int stt_no_match = 2131100273;
		public static final int stt_processing = 2131100274;
		public static final int stt_prompt = 2131100275;
		public static final int stt_retry = 2131100276;
		public static final int stt_start = 2131100277;
		public static final int stt_stop = 2131100278;
		public static final int stt_timeout = 2131100279;
		public static final int stt_title = 2131100280;
		public static final int submit = 2131100281;
		public static final int symbol_emoji = 2131100282;
		public static final int symbol_math = 2131100283;
		public static final int symbol_number = 2131100284;
		public static final int symbol_punctuation = 2131100285;
		public static final int symbol_special = 2131100286;
		public static final int symbol_title = 2131100287;
		public static final int sync = 2131100288;
		public static final int sync_failed = 2131100289;
		public static final int sync_success = 2131100290;
		public static final int tab_emoji = 2131100291;
		public static final int tab_history = 2131100292;
		public static final int tab_number = 2131100293;
		public static final int tab_symbol = 2131100294;
		public static final int tip_handwriting = 2131100295;
		public static final int tip_keyboard = 2131100296;
		public static final int tip_voice = 2131100297;
		public static final int title_about = 2131100298;
		public static final int title_feedback = 2131100299;
		public static final int title_help = 2131100300;
		public static final int title_settings = 2131100301;
		public static final int translate = 2131100302;
		public static final int translate_failed = 2131100303;
		public static final int translate_source = 2131100304;
		public static final int translate_target = 2131100305;
		public static final int tutorial = 2131100306;
		public static final int tutorial_next = 2131100307;
		public static final int tutorial_skip = 2131100308;
		public static final int tutorial_start = 2131100309;
		public static final int update = 2131100310;
		public static final int update_available = 2131100311;
		public static final int update_check = 2131100312;
		public static final int update_download = 2131100313;
		public static final int update_failed = 2131100314;
		public static final int update_latest = 2131100315;
		public static final int user_agreement = 2131100316;
		public static final int user_center = 2131100317;
		public static final int user_name = 2131100318;
		public static final int user_password = 2131100319;
		public static final int version = 2131100320;
		public static final int version_summary = 2131100321;
		public static final int voice_input = 2131100322;
		public static final int voice_input_summary = 2131100323;
		public static final int voice_language = 2131100324;
		public static final int vibration_strength = 2131100325;
		public static final int warning = 2131100326;
		public static final int welcome = 2131100327;
		public static final int word_count = 2131100328;
	}

	/** Attribute sets of custom views and the index of each attribute within its set. */
	public static final class Styleable {
		/**
		 * Each element equals one Attr constant, listed in ascending order: 2130771974 is
		 * PBInputBoxLayout, 2130771975 PBKeyboardHeight, 2130771976 PBKeyboardType, 2130771977
		 * PBLabel, 2130771978 PBPinyinFont, 2130771979 PBPinyinToMatch. The KeyboardView_
		 * constants below are positions in this array, so inserting or reordering an element
		 * shifts every later index.
		 */
		public static final int[] KeyboardView = { 2130771974, 2130771975, 2130771976,
				2130771977, 2130771978, 2130771979 };
		/**
		 * Index 4 selects 2130771978, the value of Attr.PBPinyinFont; the index constants are
		 * listed out of position order, so their order here says nothing about the array.
		 */
		public static final int KeyboardView_PBPinyinFont = 4;
		/**
		 * Index 0 selects 2130771974, the value of Attr.PBInputBoxLayout, the lowest element of
		 * the array.
		 */
		public static final int KeyboardView_PBInputBoxLayout = 0;
		/**
		 * Index 5 selects the last element, 2130771979, the value of Attr.PBPinyinToMatch; any
		 * index of 6 or more would fall outside this six-element array.
		 */
		public static final int KeyboardView_PBPinyinToMatch = 5;
		/**
		 * Index 1 selects 2130771975, the value of Attr.PBKeyboardHeight.
		 */
		public static final int KeyboardView_PBKeyboardHeight = 1;
		/**
		 * Index 2 selects 2130771976, the value of Attr.PBKeyboardType.
		 */
		public static final int KeyboardView_PBKeyboardType = 2;
		/**
		 * Index 3 selects 2130771977, the value of Attr.PBLabel.
		 */
		public static final int KeyboardView_PBLabel = 3;
		/**
		 * The four elements are the four lowest Attr values in ascending order, 2130771968 to
		 * 2130771971, and the ActivationView_ indices 0 to 3 below match them one to one.
		 */
		public static final int[] ActivationView = { 2130771968, 2130771969, 2130771970,
				2130771971 };
		/**
		 * Index 0 selects 2130771968, the value of Attr.OPinActivated.
		 */
		public static final int ActivationView_OPinActivated = 0;
		/**
		 * Index 1 selects 2130771969, the value of Attr.PBAsAddActivity.
		 */
		public static final int ActivationView_PBAsAddActivity = 1;
		/**
		 * Index 2 selects 2130771970, the value of Attr.PBAsAddTo.
		 */
		public static final int ActivationView_PBAsAddTo = 2;
		/**
		 * Index 3 selects 2130771971, the value of Attr.PBAsCandidateColumnNo, the last element of
		 * the array.
		 */
		public static final int ActivationView_PBAsCandidateColumnNo = 3;
		/**
		 * Two elements, the values of Attr.PBAutoInput (2130771972) and Attr.PBCursorColor
		 * (2130771973) in ascending order; the InputBox_ indices below are listed in the opposite
		 * order.
		 */
		public static final int[] InputBox = { 2130771972, 2130771973 };
		/**
		 * Index 1 selects 2130771973, the value of Attr.PBCursorColor.
		 */
		public static final int InputBox_PBCursorColor = 1;
		/**
		 * Index 0 selects 2130771972, the value of Attr.PBAutoInput.
		 */
		public static final int InputBox_PBAutoInput = 0;
	}
}
