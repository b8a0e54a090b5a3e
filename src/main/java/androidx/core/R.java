package androidx.core;

public final class R {
	private R() {
	}

	public static final class attr {
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:alpha</code></p>
		 */
		public static final int alpha = 2130968631;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:font</code></p>
		 */
		public static final int font = 2130968850;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:fontProviderAuthority</code></p>
		 */
		public static final int fontProviderAuthority = 2130968852;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:fontProviderCerts</code></p>
		 */
		public static final int fontProviderCerts = 2130968853;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:fontProviderFetchStrategy</code></p>
		 */
		public static final int fontProviderFetchStrategy = 2130968854;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:fontProviderFetchTimeout</code></p>
		 */
		public static final int fontProviderFetchTimeout = 2130968855;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:fontProviderPackage</code></p>
		 */
		public static final int fontProviderPackage = 2130968856;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:fontProviderQuery</code></p>
		 */
		public static final int fontProviderQuery = 2130968857;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:fontStyle</code></p>
		 */
		public static final int fontStyle = 2130968858;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:fontVariationSettings</code></p>
		 */
		public static final int fontVariationSettings = 2130968859;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:fontWeight</code></p>
		 */
		public static final int fontWeight = 2130968860;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:ttcIndex</code></p>
		 */
		public static final int ttcIndex = 2130969516;

		private attr() {
		}
	}

	public static final class color {
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_action_color_filter</code></p>
		 */
		public static final int notification_action_color_filter = 2131099875;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_icon_bg_color</code></p>
		 */
		public static final int notification_icon_bg_color = 2131099876;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:ripple_material_light</code></p>
		 */
		public static final int ripple_material_light = 2131099935;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:secondary_text_default_material_light</code></p>
		 */
		public static final int secondary_text_default_material_light = 2131099937;

		private color() {
		}
	}

	public static final class dimen {
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:compat_button_inset_horizontal_material</code></p>
		 */
		public static final int compat_button_inset_horizontal_material = 2131165265;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:compat_button_inset_vertical_material</code></p>
		 */
		public static final int compat_button_inset_vertical_material = 2131165266;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:compat_button_padding_horizontal_material</code></p>
		 */
		public static final int compat_button_padding_horizontal_material = 2131165267;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:compat_button_padding_vertical_material</code></p>
		 */
		public static final int compat_button_padding_vertical_material = 2131165268;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:compat_control_corner_material</code></p>
		 */
		public static final int compat_control_corner_material = 2131165269;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:compat_notification_large_icon_max_height</code></p>
		 */
		public static final int compat_notification_large_icon_max_height = 2131165270;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:compat_notification_large_icon_max_width</code></p>
		 */
		public static final int compat_notification_large_icon_max_width = 2131165271;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_action_icon_size</code></p>
		 */
		public static final int notification_action_icon_size = 2131165394;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_action_text_size</code></p>
		 */
		public static final int notification_action_text_size = 2131165395;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_big_circle_margin</code></p>
		 */
		public static final int notification_big_circle_margin = 2131165396;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_content_margin_start</code></p>
		 */
		public static final int notification_content_margin_start = 2131165397;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_large_icon_height</code></p>
		 */
		public static final int notification_large_icon_height = 2131165398;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_large_icon_width</code></p>
		 */
		public static final int notification_large_icon_width = 2131165399;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_main_column_padding_top</code></p>
		 */
		public static final int notification_main_column_padding_top = 2131165400;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_media_narrow_margin</code></p>
		 */
		public static final int notification_media_narrow_margin = 2131165401;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_right_icon_size</code></p>
		 */
		public static final int notification_right_icon_size = 2131165402;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_right_side_padding_top</code></p>
		 */
		public static final int notification_right_side_padding_top = 2131165403;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_small_icon_background_padding</code></p>
		 */
		public static final int notification_small_icon_background_padding = 2131165404;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_small_icon_size_as_large</code></p>
		 */
		public static final int notification_small_icon_size_as_large = 2131165405;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_subtext_size</code></p>
		 */
		public static final int notification_subtext_size = 2131165406;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_top_pad</code></p>
		 */
		public static final int notification_top_pad = 2131165407;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_top_pad_large_text</code></p>
		 */
		public static final int notification_top_pad_large_text = 2131165408;

		private dimen() {
		}
	}

	public static final class drawable {
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_action_background</code></p>
		 */
		public static final int notification_action_background = 2131230852;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_bg</code></p>
		 */
		public static final int notification_bg = 2131230853;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_bg_low</code></p>
		 */
		public static final int notification_bg_low = 2131230854;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_bg_low_normal</code></p>
		 */
		public static final int notification_bg_low_normal = 2131230855;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_bg_low_pressed</code></p>
		 */
		public static final int notification_bg_low_pressed = 2131230856;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_bg_normal</code></p>
		 */
		public static final int notification_bg_normal = 2131230857;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_bg_normal_pressed</code></p>
		 */
		public static final int notification_bg_normal_pressed = 2131230858;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_icon_background</code></p>
		 */
		public static final int notification_icon_background = 2131230859;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_template_icon_bg</code></p>
		 */
		public static final int notification_template_icon_bg = 2131230860;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_template_icon_low_bg</code></p>
		 */
		public static final int notification_template_icon_low_bg = 2131230861;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_tile_bg</code></p>
		 */
		public static final int notification_tile_bg = 2131230862;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notify_panel_notification_icon_bg</code></p>
		 */
		public static final int notify_panel_notification_icon_bg = 2131230863;

		private drawable() {
		}
	}

	public static final class id {
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:action_container</code></p>
		 */
		public static final int action_container = 2131296284;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:action_divider</code></p>
		 */
		public static final int action_divider = 2131296286;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:action_image</code></p>
		 */
		public static final int action_image = 2131296287;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:action_text</code></p>
		 */
		public static final int action_text = 2131296293;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:actions</code></p>
		 */
		public static final int actions = 2131296294;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:chronometer</code></p>
		 */
		public static final int chronometer = 2131296359;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:icon</code></p>
		 */
		public static final int icon = 2131296534;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:icon_group</code></p>
		 */
		public static final int icon_group = 2131296536;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:info</code></p>
		 */
		public static final int info = 2131296541;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:line1</code></p>
		 */
		public static final int line1 = 2131296623;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:line3</code></p>
		 */
		public static final int line3 = 2131296624;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_background</code></p>
		 */
		public static final int notification_background = 2131296685;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_main_column</code></p>
		 */
		public static final int notification_main_column = 2131296686;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_main_column_container</code></p>
		 */
		public static final int notification_main_column_container = 2131296687;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:right_icon</code></p>
		 */
		public static final int right_icon = 2131296752;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:right_side</code></p>
		 */
		public static final int right_side = 2131296753;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:tag_transition_group</code></p>
		 */
		public static final int tag_transition_group = 2131296898;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:tag_unhandled_key_event_manager</code></p>
		 */
		public static final int tag_unhandled_key_event_manager = 2131296899;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:tag_unhandled_key_listeners</code></p>
		 */
		public static final int tag_unhandled_key_listeners = 2131296900;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:text</code></p>
		 */
		public static final int text = 2131296901;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:text2</code></p>
		 */
		public static final int text2 = 2131296902;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:time</code></p>
		 */
		public static final int time = 2131296912;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:title</code></p>
		 */
		public static final int title = 2131296913;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:async</code></p>
		 */
		public static final int async = 2131296313;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:blocking</code></p>
		 */
		public static final int blocking = 2131296322;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:forever</code></p>
		 */
		public static final int forever = 2131296472;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:italic</code></p>
		 */
		public static final int italic = 2131296551;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:normal</code></p>
		 */
		public static final int normal = 2131296684;

		private id() {
		}
	}

	public static final class integer {
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:status_bar_notification_info_maxnum</code></p>
		 */
		public static final int status_bar_notification_info_maxnum = 2131361807;

		private integer() {
		}
	}

	public static final class layout {
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_action</code></p>
		 */
		public static final int notification_action = 2131493122;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_action_tombstone</code></p>
		 */
		public static final int notification_action_tombstone = 2131493123;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_template_custom_big</code></p>
		 */
		public static final int notification_template_custom_big = 2131493130;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_template_icon_group</code></p>
		 */
		public static final int notification_template_icon_group = 2131493131;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_template_part_chronometer</code></p>
		 */
		public static final int notification_template_part_chronometer = 2131493135;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:notification_template_part_time</code></p>
		 */
		public static final int notification_template_part_time = 2131493136;

		private layout() {
		}
	}

	public static final class string {
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:status_bar_notification_info_overflow</code></p>
		 */
		public static final int status_bar_notification_info_overflow = 2131624023;

		private string() {
		}
	}

	public static final class style {
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:TextAppearance_Compat_Notification</code></p>
		 */
		public static final int TextAppearance_Compat_Notification = 2131689880;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:TextAppearance_Compat_Notification_Info</code></p>
		 */
		public static final int TextAppearance_Compat_Notification_Info = 2131689881;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:TextAppearance_Compat_Notification_Line2</code></p>
		 */
		public static final int TextAppearance_Compat_Notification_Line2 = 2131689883;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:TextAppearance_Compat_Notification_Time</code></p>
		 */
		public static final int TextAppearance_Compat_Notification_Time = 2131689886;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:TextAppearance_Compat_Notification_Title</code></p>
		 */
		public static final int TextAppearance_Compat_Notification_Title = 2131689888;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:Widget_Compat_NotificationActionContainer</code></p>
		 */
		public static final int Widget_Compat_NotificationActionContainer = 2131690071;
		/**
		 * <p><code class="prettyprint">com.misabex.blindLibrary:Widget_Compat_NotificationActionText</code></p>
		 */
		public static final int Widget_Compat_NotificationActionText = 2131690072;

		private style() {
		}
	}

	public static final class styleable {
		/**
		 * Attributes that ColorStateListItem supports.
		 * Include the following attributes:
		 * 
		 * <p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #ColorStateListItem_alpha com.misabex.blindLibrary:alpha}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ColorStateListItem_android_alpha android:alpha}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ColorStateListItem_android_color android:color}</code></td><td></td></tr>
		 * </table>
		 * 
		 * 
		 * @see #ColorStateListItem_alpha
		 * @see #ColorStateListItem_android_alpha
		 * @see #ColorStateListItem_android_color
		 */
		public static final int[] ColorStateListItem = {
				0x010101a5, 0x0101031f, 0x7f040037
		};
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:alpha</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:alpha
		 */
		public static final int ColorStateListItem_alpha = 2;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">android:alpha</code></p>
		 * 
		 * <p>This symbol is the offset where the {@link android.R.attr#alpha}
		 * attribute's value can be found in the {@link #ColorStateListItem} array.
		 * 
		 * @attr name android:alpha
		 */
		public static final int ColorStateListItem_android_alpha = 1;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">android:color</code></p>
		 * 
		 * <p>This symbol is the offset where the {@link android.R.attr#color}
		 * attribute's value can be found in the {@link #ColorStateListItem} array.
		 * 
		 * @attr name android:color
		 */
		public static final int ColorStateListItem_android_color = 0;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">android:font</code></p>
		 * 
		 * <p>This symbol is the offset where the {@link android.R.attr#font}
		 * attribute's value can be found in the {@link #FontFamilyFont} array.
		 * 
		 * @attr name android:font
		 */
		public static final int FontFamilyFont_android_font = 0;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">android:fontStyle</code></p>
		 * 
		 * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
		 * attribute's value can be found in the {@link #FontFamilyFont} array.
		 * 
		 * @attr name android:fontStyle
		 */
		public static final int FontFamilyFont_android_fontStyle = 2;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">android:fontVariationSettings</code></p>
		 * 
		 * <p>This symbol is the offset where the {@link android.R.attr#fontVariationSettings}
		 * attribute's value can be found in the {@link #FontFamilyFont} array.
		 * 
		 * @attr name android:fontVariationSettings
		 */
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">android:fontWeight</code></p>
		 * 
		 * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
		 * attribute's value can be found in the {@link #FontFamilyFont} array.
		 * 
		 * @attr name android:fontWeight
		 */
		public static final int FontFamilyFont_android_fontWeight = 1;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">android:ttcIndex</code></p>
		 * 
		 * <p>This symbol is the offset where the {@link android.R.attr#ttcIndex}
		 * attribute's value can be found in the {@link #FontFamilyFont} array.
		 * 
		 * @attr name android:ttcIndex
		 */
		public static final int FontFamilyFont_android_ttcIndex = 3;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:font</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:font
		 */
		public static final int FontFamilyFont_font = 5;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:fontStyle</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:fontStyle
		 */
		public static final int FontFamilyFont_fontStyle = 6;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:fontVariationSettings</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:fontVariationSettings
		 */
		public static final int FontFamilyFont_fontVariationSettings = 7;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:fontWeight</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:fontWeight
		 */
		public static final int FontFamilyFont_fontWeight = 8;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:ttcIndex</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:ttcIndex
		 */
		public static final int FontFamilyFont_ttcIndex = 9;
		/**
		 * Attributes that FontFamily supports.
		 * Include the following attributes:
		 * 
		 * <p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #FontFamily_fontProviderAuthority com.misabex.blindLibrary:fontProviderAuthority}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamily_fontProviderCerts com.misabex.blindLibrary:fontProviderCerts}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy com.misabex.blindLibrary:fontProviderFetchStrategy}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout com.misabex.blindLibrary:fontProviderFetchTimeout}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamily_fontProviderPackage com.misabex.blindLibrary:fontProviderPackage}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamily_fontProviderQuery com.misabex.blindLibrary:fontProviderQuery}</code></td><td></td></tr>
		 * </table>
		 * 
		 * 
		 * @see #FontFamily_fontProviderAuthority
		 * @see #FontFamily_fontProviderCerts
		 * @see #FontFamily_fontProviderFetchStrategy
		 * @see #FontFamily_fontProviderFetchTimeout
		 * @see #FontFamily_fontProviderPackage
		 * @see #FontFamily_fontProviderQuery
		 */
		public static final int[] FontFamily = {
				0x7f040114, 0x7f040115, 0x7f040116, 0x7f040117,
				0x7f040118, 0x7f040119
		};
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:fontProviderAuthority</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:fontProviderAuthority
		 */
		public static final int FontFamily_fontProviderAuthority = 0;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:fontProviderCerts</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:fontProviderCerts
		 */
		public static final int FontFamily_fontProviderCerts = 1;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:fontProviderFetchStrategy</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:fontProviderFetchStrategy
		 */
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:fontProviderFetchTimeout</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:fontProviderFetchTimeout
		 */
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:fontProviderPackage</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:fontProviderPackage
		 */
		public static final int FontFamily_fontProviderPackage = 4;
		/**
		 * Value from <code>androidx.core.R.styleable</code><p><code class="prettyprint">com.misabex.blindLibrary:fontProviderQuery</code></p>
		 * 
		 * @attr name com.misabex.blindLibrary:fontProviderQuery
		 */
		public static final int FontFamily_fontProviderQuery = 5;
		/**
		 * Attributes that FontFamilyFont supports.
		 * Include the following attributes:
		 * 
		 * <p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #FontFamilyFont_android_font android:font}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamilyFont_font com.misabex.blindLibrary:font}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamilyFont_fontStyle com.misabex.blindLibrary:fontStyle}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamilyFont_android_fontVariationSettings android:fontVariationSettings}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamilyFont_fontVariationSettings com.misabex.blindLibrary:fontVariationSettings}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamilyFont_fontWeight com.misabex.blindLibrary:fontWeight}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamilyFont_android_ttcIndex android:ttcIndex}</code></td><td></td></tr>
		 * <tr><td><code>{@link #FontFamilyFont_ttcIndex com.misabex.blindLibrary:ttcIndex}</code></td><td></td></tr>
		 * </table>
		 * 
		 * 
		 * @see #FontFamilyFont_android_font
		 * @see #FontFamilyFont_font
		 * @see #FontFamilyFont_android_fontStyle
		 * @see #FontFamilyFont_fontStyle
		 * @see #FontFamilyFont_android_fontVariationSettings
		 * @see #FontFamilyFont_fontVariationSettings
		 * @see #FontFamilyFont_android_fontWeight
		 * @see #FontFamilyFont_fontWeight
		 * @see #FontFamilyFont_android_ttcIndex
		 * @see #FontFamilyFont_ttcIndex
		 */
		public static final int[] FontFamilyFont = {
				0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
				0x01010570, 0x7f040112, 0x7f04011a, 0x7f04011b,
				0x7f04011c, 0x7f0403ac
		};
		/**
		 * Attributes that GradientColor supports.
		 */
		public static final int[] GradientColor = {
				0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
				0x01010510, 0x01010511, 0x01010512, 0x01010513
		};
		/**
		 * @attr name android:centerColor
		 */
		public static final int GradientColor_android_centerColor = 7;
		/**
		 * @attr name android:centerX
		 */
		public static final int GradientColor_android_centerX = 3;
		/**
		 * @attr name android:centerY
		 */
		public static final int GradientColor_android_centerY = 4;
		/**
		 * @attr name android:endColor
		 */
		public static final int GradientColor_android_endColor = 1;
		/**
		 * @attr name android:endX
		 */
		public static final int GradientColor_android_endX = 10;
		/**
		 * @attr name android:endY
		 */
		public static final int GradientColor_android_endY = 11;
		/**
		 * @attr name android:gradientRadius
		 */
		public static final int GradientColor_android_gradientRadius = 5;
		/**
		 * @attr name android:startColor
		 */
		public static final int GradientColor_android_startColor = 0;
		/**
		 * @attr name android:startX
		 */
		public static final int GradientColor_android_startX = 8;
		/**
		 * @attr name android:startY
		 */
		public static final int GradientColor_android_startY = 9;
		/**
		 * @attr name android:tileMode
		 */
		public static final int GradientColor_android_tileMode = 6;
		/**
		 * @attr name android:type
		 */
		public static final int GradientColor_android_type = 2;
		/**
		 * Attributes that GradientColorItem supports.
		 * Include the following attributes:
		 * 
		 * <p>
		 * 
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #GradientColorItem_android_color android:color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #GradientColorItem_android_offset android:offset}</code></td><td></td></tr>
		 * </table>
		 * 
		 * 
		 * @see #GradientColorItem_android_color
		 * @see #GradientColorItem_android_offset
		 */
		public static final int[] GradientColorItem = {
				0x010101a5, 0x01010514
		};
		/**
		 * @attr name android:color
		 */
		public static final int GradientColorItem_android_color = 0;
		/**
		 * @attr name android:offset
		 */
		public static final int GradientColorItem_android_offset = 1;
	}
}
