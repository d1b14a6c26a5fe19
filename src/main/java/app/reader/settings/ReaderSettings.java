/*
 * Holds the reader's mutable configuration in one object: settings store, style sheet, fonts,
 * languages, layouts, audio, playlist, options, preferences and flags, plus font size and line
 * spacing. initialize creates a fresh instance of nearly every store and sets defaults, and reset
 * simply calls it again. The other accessors assume it has run, since most fields are assigned
 * nowhere else. Colors are resolved per theme through the style sheet, falling back to ColorUtils
 * names. Font styles come from the font repository with the current language's font applied.
 * Subclasses supply the font size bounds and how a style sheet is set.
 */
package app.reader.settings;

import app.core.main.reader.settings.config.AudioDownloadMode;
import app.core.main.reader.settings.config.AudioManager;
import app.core.main.reader.settings.config.AudioSettings;
import app.core.main.reader.settings.config.ButtonSet;
import app.core.main.reader.settings.config.Config;
import app.core.main.reader.settings.config.ContentStore;
import app.core.main.reader.settings.config.DrawerConfig;
import app.core.main.reader.settings.config.FontCatalog;
import app.core.main.reader.settings.config.Illustration;
import app.core.main.reader.settings.config.InputButton;
import app.core.main.reader.settings.config.InputButtons;
import app.core.main.reader.settings.config.LanguageState;
import app.core.main.reader.settings.config.LayoutDirection;
import app.core.main.reader.settings.config.LayoutRegistry;
import app.core.main.reader.settings.config.Languages;
import app.core.main.reader.settings.config.Navigator;
import app.core.main.reader.settings.config.Playlist;
import app.core.main.reader.settings.config.Preferences;
import app.core.main.reader.settings.config.Setting;
import app.core.main.reader.settings.config.SettingsStore;
import app.core.main.reader.settings.config.themes.Theme;
import app.core.main.reader.settings.config.navigation.PageNavigator;
import app.core.main.reader.settings.config.navigation.PendingUpdates;
import app.core.main.reader.settings.config.progress.Progress;
import app.core.main.reader.settings.config.fonts.FontEntry;
import app.core.main.reader.settings.config.fonts.FontRepository;
import app.core.main.reader.settings.config.fonts.FontStyle;
import app.core.main.reader.settings.config.styles.OptionItem;
import app.core.main.reader.settings.config.styles.OptionItems;
import app.core.main.reader.settings.config.styles.StyleEntry;
import app.core.main.reader.settings.config.styles.StyleSheet;
import app.core.main.reader.settings.config.selection.SelectedItems;
import app.core.main.reader.settings.util.ColorUtils;
import app.core.main.reader.settings.util.Platform;
import app.core.main.reader.settings.util.TextUtils;
import app.core.main.reader.settings.language.FontFamily;
import app.core.main.reader.settings.language.FontFamilyType;

public abstract class ReaderSettings {

	/**
	 * Name/value settings read and written by putSetting, hasSetting and the typed getters below.
	 */
	private SettingsStore settings;
	/**
	 * Not assigned by initialize, so the chosen theme survives reset.
	 */
	private String themeName = OptionItem.DEFAULT_THEME;
	private OptionItems optionItems;
	/**
	 * Stepped and clamped between the subclass bounds by the font size methods; initialize sets 17
	 * without clamping.
	 */
	private int fontSize;
	private AudioSettings audioSettings;
	private Playlist playlist;
	private String title;
	private ContentStore content;
	private AudioManager audioManager;
	private StyleSheet styleSheet;
	private SelectedItems selectedItems;
	private LayoutRegistry layoutRegistry;
	private int lineSpacing;
	private InputButtons inputButtons;
	/**
	 * Created lazily by getPreferences and never replaced by initialize, unlike flags, which
	 * initialize recreates and so clears on reset.
	 */
	private Preferences preferences;
	private Theme theme;
	private Progress progress;
	private PendingUpdates pendingUpdates;
	private PageNavigator pageNavigator;
	private ButtonSet buttonSet;
	private Navigator navigator;
	private FontCatalog fontCatalog;
	private FontRepository fontRepository;
	/**
	 * Like appId, keeps its value across reset because initialize does not assign it.
	 */
	private long timestamp = 0;
	private String appId;
	private Languages languages;
	private LanguageState languageState;
	private Preferences flags;
	private Config config;
	private DrawerConfig drawerConfig;

	public ContentStore getContentStore() {
		return this.content;
	}

	/**
	 * Stores the raw text under "input-buttons", then rebuilds inputButtons from it. The regex
	 * splits on the two-character sequence backslash and n, not on a real newline. Each non-blank
	 * line becomes one button whose items are its space-separated words: "a b\nc" with a literal
	 * backslash gives two buttons, [a, b] and [c]. inputButtons must exist, so initialize has to
	 * have run.
	 */
	public void setInputButtons(String value) {
		// Store the raw string as a setting
		getSettings().setValue("input-buttons", value);

		// Parse the value and set our local object
		inputButtons.clear();
		String buttons = value.trim();
		buttons = TextUtils.normalize(buttons);
		String buttonLines[] = buttons.split("\\\\n");
		for (String buttonTriplet : buttonLines) {
			buttonTriplet = buttonTriplet.trim();
			if (buttonTriplet.length() > 0) {
				// Store the input button values in our InputButton class
				InputButton inputButton = inputButtons.addButton();
				// Splitting on a single space means two spaces in a row produce an empty item,
				// which is still added after trimming.
				String buttonItem[] = buttonTriplet.split(" ");
				for(String item : buttonItem) {
					inputButton.addItem(item.trim());
				}
			}
		}
	}

	public SettingsStore getSettings() {
		return this.settings;
	}

	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	public AudioSettings getAudioSettings() {
		return this.audioSettings;
	}

	public void setPreference(String key, boolean value) {
		getPreferences().setBoolean(key, value);
	}

	public int getFontSize() {
		return this.fontSize;
	}

	public SelectedItems getSelectedItems() {
		return this.selectedItems;
	}

	/**
	 * Returns the layout that initialize registers as "illustration"; hasIllustrations also treats
	 * an empty layout as none.
	 */
	public Illustration getIllustrations() {
		return this.layoutRegistry.getLayout("illustration");
	}

	public LayoutRegistry getLayoutRegistry() {
		return this.layoutRegistry;
	}

	public InputButtons getInputButtons() {
		return this.inputButtons;
	}

	public Languages getLanguages() {
		return this.languages;
	}

	public PendingUpdates getPendingUpdates() {
		return this.pendingUpdates;
	}

	public PageNavigator getPageNavigator() {
		return this.pageNavigator;
	}

	public int getLineSpacing() {
		return this.lineSpacing;
	}

	/**
	 * Upper bound that setFontSize clamps to and increaseFontSize stops at.
	 */
	abstract public int getMaxFontSize();

	public int getMaxLineLength() {
		return 250;
	}

	public Progress getProgress() {
		return this.progress;
	}

	/**
	 * Lower bound that setFontSize clamps to and decreaseFontSize stops at.
	 */
	abstract public int getMinFontSize();

	public int getMinLineLength() {
		return 100;
	}

	public Preferences getFlags() {
		return this.flags;
	}

	public AudioManager getAudioManager() {
		return this.audioManager;
	}

	/**
	 * ANDROID reads "splash-screen-duration"; any other platform reads the iOS key. A missing
	 * setting gives 1000.
	 */
	public int getSplashScreenDuration(Platform platform) {
		String key = (platform == Platform.ANDROID) ?
			"splash-screen-duration" :
			"splash-screen-duration-ios";
		Setting duration = getSettings().getSetting(key);
		return (duration != null) ? duration.getIntValue() : 1000;
	}

	/**
	 * Only names present as style sheet entries are resolved, in the current theme. Other names
	 * return defaultValue unchanged, even if they would be valid color names.
	 */
	public String getThemedValue(String name, String defaultValue) {
		return (getStyleSheet().getEntry(name) != null) ? resolveColor(name, getThemeName()) : defaultValue;
	}

	public String getStyleValue(String styleName, String name, String theme) {
		return getFontStyleValue(getFontRepository().getStyle(styleName), name, theme);
	}

	public String getFontStyleValue(FontStyle fontStyle, String name) {
		return getFontStyleValue(fontStyle, name, getThemeName());
	}

	/**
	 * A null style gives the empty string; otherwise the named property is resolved as a color in
	 * the given theme.
	 */
	public String getFontStyleValue(FontStyle fontStyle, String name, String theme) {
		return (fontStyle != null) ? resolveColor(fontStyle.getProperty(name), theme) : "";
	}

	/**
	 * A style missing from the repository gives 0; getStyleString below gives the empty string
	 * instead.
	 */
	public int getStyleInt(String styleName, String name) {
		FontEntry fontEntry = getFontRepository().getStyle(styleName);
		return (fontEntry != null) ? fontEntry.getIntProperty(name) : 0;
	}

	public String getStyleString(String styleName, String name) {
		FontEntry fontEntry = getFontRepository().getStyle(styleName);
		return (fontEntry != null) ? fontEntry.getProperty(name) : "";
	}

	public void addOption(String value) {
		addOptionWithFlag(value, false);
	}

	public FontRepository getFontRepository() {
		return this.fontRepository;
	}

	/**
	 * The flag becomes the item's enabled state, which getEnabledOptions filters on, so items
	 * added through addOption are excluded from it.
	 */
	public void addOptionWithFlag(String value, boolean showInUpperRight) {
		OptionItem optionItem = new OptionItem(value);
		optionItem.setEnabled(showInUpperRight);
		optionItems.add(optionItem);
	}

	public Preferences getPreferences() {
		if (this.preferences == null) {
			this.preferences = new Preferences();
		}

		return this.preferences;
	}

	public abstract void setStyleSheet(StyleSheet styleSheet);

	public LanguageState getLanguageState() {
		return languageState;
	}

	/**
	 * Registers the language as an interface font family and records "Language_" plus its name in
	 * the language state; "en" adds "Language_en".
	 */
	public FontFamily addLanguage(String language) {
		FontFamily fontFamily = new FontFamily(language);
		fontFamily.setType(FontFamilyType.INTERFACE);
		getLanguages().add(fontFamily);
		getLanguageState().add("Language_" + language);
		return fontFamily;
	}

	/**
	 * Does not create the playlist the way getPlaylist does, so it is false both before any
	 * playlist exists and when it is empty.
	 */
	public boolean hasPlaylist() {
		return (playlist != null) && !playlist.isEmpty();
	}

	/**
	 * "input-buttons" is also parsed into inputButtons, so getInputButtons reflects the new value.
	 */
	public Setting putSetting(String name, String value) {
		// Some settings are also stored locally in objects, so we need to update those too.
		if (name.equals("input-buttons")) {
			setInputButtons(value);
		}

		return settings.addSetting(name, value);
	}

	public boolean isExpiryShown() {
		return getFlags().getBoolean("expiry-shown", false);
	}

	public void reset() {
		initialize();
	}

	public boolean hasSetting(String name) {
		return settings.contains(name);
	}

	/**
	 * Steps one at a time and only while above the minimum, so repeated calls stop at the bound.
	 */
	public void decreaseFontSize() {
		if (this.fontSize > getMinFontSize()) {
			this.fontSize--;
		}
	}

	public boolean hasSelectedItems() {
		return !selectedItems.isEmpty();
	}

	public ButtonSet getButtonSet() {
		return this.buttonSet;
	}

	public boolean hasIllustrations() {
		Illustration illustrations = getIllustrations();
		return (illustrations != null) && !illustrations.isEmpty();
	}

	public FontCatalog getFontCatalog() {
		return this.fontCatalog;
	}

	public boolean hasPendingUpdates() {
		return !pendingUpdates.isEmpty();
	}

	/**
	 * Parsed from the "app-layout-direction" setting on every call; nothing is cached.
	 */
	public LayoutDirection getLayoutDirection() {
		return LayoutDirection.parse(getSettings().getValue("app-layout-direction"));
	}

	public boolean isPreferenceSet(String name) {
		return getPreferences().getBoolean(name, false);
	}

	public String getAppId() {
		return appId;
	}

	public void increaseFontSize() {
		if (this.fontSize < getMaxFontSize()) {
			this.fontSize++;
		}
	}

	public Navigator getNavigator() {
		return this.navigator;
	}

	/**
	 * Replaces every store with a new empty one, so references obtained earlier no longer see
	 * later changes. playlist and config return to null and are recreated lazily by their getters.
	 * The eight layouts are registered here so that lookups such as getIllustrations find them.
	 */
	protected void initialize() {
		styleSheet = new StyleSheet("main");
		optionItems = new OptionItems();
		title = "";
		audioManager = new AudioManager();
		theme = new Theme();
		content = new ContentStore();
		selectedItems = new SelectedItems();
		// Font size 17 and line spacing 120; the spacing matches getDefaultLineSpacing.
		fontSize = 17;
		lineSpacing = 120;
		pendingUpdates = new PendingUpdates();
		pageNavigator = new PageNavigator();
		progress = new Progress();
		settings = new SettingsStore();
		audioSettings = new AudioSettings();
		layoutRegistry = new LayoutRegistry();
		layoutRegistry.addLayout("launcher");
		layoutRegistry.addLayout("notification");
		layoutRegistry.addLayout("splash");
		layoutRegistry.addLayout("ios-launcher");
		layoutRegistry.addLayout("ios-splash");
		layoutRegistry.addLayout("illustration");
		layoutRegistry.addLayout("border");
		layoutRegistry.addLayout("drawer");
		playlist = null;
		buttonSet = new ButtonSet();
		inputButtons = new InputButtons();
		fontCatalog = new FontCatalog();
		navigator = new Navigator();
		drawerConfig = new DrawerConfig();
		config = null;
		fontRepository = new FontRepository();
		languages = new Languages();
		languageState = new LanguageState();
		flags = new Preferences();
	}

	public DrawerConfig getDrawerConfig() {
		return this.drawerConfig;
	}

	public boolean isBackgroundAudioPrepared() {
		return getFlags().getBoolean("background-audio-file-prepared", false);
	}

	/**
	 * Builds a new collection on each call, keeping the order in which options were added.
	 */
	public OptionItems getEnabledOptions() {
		OptionItems enabledOptions = new OptionItems();
		for (OptionItem optionItem : optionItems) {
			if (optionItem.isEnabled()) {
				enabledOptions.add(optionItem);
			}
		}

		return enabledOptions;
	}

	/**
	 * Compares case-sensitively with "Dark"; a name that fails the isNotEmpty check counts as not
	 * dark.
	 */
	public boolean isDarkTheme() {
		boolean isDark = false;
		String themeName = getThemeName();

		if (TextUtils.isNotEmpty(themeName)) {
			isDark = themeName.equals("Dark");
		}

		return isDark;
	}

	/**
	 * Lazily created, so after initialize or reset the first call makes a new empty playlist.
	 */
	public Playlist getPlaylist() {
		if (this.playlist == null) {
			this.playlist = new Playlist();
		}

		return this.playlist;
	}

	public boolean isGrandroidLoaded() {
		return getFlags().getBoolean("grandroid-loaded", false);
	}

	public Config getConfig() {
		if (this.config == null) {
			this.config = new Config();
		}

		return this.config;
	}

	/**
	 * True when either slider setting exists or more than one option is enabled; two enabled
	 * options and no sliders gives true.
	 */
	public boolean hasMultipleOptions() {
		OptionItems enabledOptions = getEnabledOptions();
		return hasSetting("text-font-size-slider") ||
			hasSetting("text-line-height-slider") ||
			(enabledOptions.size() > 1);
	}

	public StyleSheet getStyleSheet() {
		return this.styleSheet;
	}

	/**
	 * Example: if entry "primary" gives "accent" in the theme and "accent" gives "#336699",
	 * resolving "primary" recurses once and returns "#336699". An entry whose value equals its own
	 * name stops the recursion, and that name goes on to ColorUtils.lookupColor. Values failing
	 * isNotEmpty are returned unchanged.
	 */
	public String resolveColor(String value, String theme) {
		// Return the value of the color in the given theme.
		// Values starting with # are used as they are; other values are
		// looked up as style entries and then as color names.
		if (TextUtils.isNotEmpty(value)) {
			// If value does not start with # try to resolve it to a style entry
			if (!value.startsWith("#")) {
				final StyleEntry styleEntry = getStyleSheet().getEntry(value);
				if (styleEntry != null) {
					String entryValue = styleEntry.getValue(theme);

					if (!entryValue.startsWith("#") && !entryValue.equals(value)) {
						// Recursive call for style-to-style mapping
						value = resolveColor(entryValue, theme);
					} else {
						value = entryValue;
					}
				}
			}

			// Reached both for values with no style entry and for entry values that did not start
			// with #, so any non-# result is mapped through ColorUtils.
			if (!value.startsWith("#")) {
				value = ColorUtils.lookupColor(value);
			}
		}

		return value;
	}

	public String getTitle() {
		return this.title;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public OptionItems getOptionItems() {
		return this.optionItems;
	}

	public void setBackgroundAudioPrepared(boolean flag) {
		getFlags().setBoolean("background-audio-file-prepared", flag);
	}

	/**
	 * A style absent from the repository yields a new style carrying only that name. In either
	 * case font-family is overwritten with the current language's font name, or "system" when no
	 * family is found.
	 */
	public FontStyle getFontStyle(String styleName) {
		FontStyle fontStyle = getFontRepository().getStyle(styleName);
		if (fontStyle == null) {
			fontStyle = new FontStyle(styleName);
		} else {
			// We don't want changes applied to the style to be retained and available for future
			// references. Use a copy of the style so the calling client can arbitrarily change
			// values.
			fontStyle = new FontStyle(fontStyle);
		}

		FontFamily defaultFont = getDefaultFont();
		fontStyle.setProperty("font-family", (defaultFont != null) ? defaultFont.getFontName() : "system");

		return fontStyle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThemeName() {
		return this.themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Looks up the current language among the families added by addLanguage; getFontStyle handles
	 * a null result by using "system".
	 */
	public FontFamily getDefaultFont() {
		String language = getLanguageState().getCurrentLanguage();
		return getLanguages().find(language);
	}

	public void setAudioDownloadMode(AudioDownloadMode audioDownloadMode) {
		// Stored by name in the settings store; getAudioDownloadMode parses it back on each call.
		getSettings().setValue("audio-download-mode", audioDownloadMode.getName());
	}

	public Theme getTheme() {
		return this.theme;
	}

	public void setExpiryShown(boolean flag) {
		getFlags().setBoolean("expiry-shown", flag);
	}

	public int getDefaultLineSpacing() {
		return 120;
	}

	/**
	 * Clamps into the subclass range: with a minimum of 12 and maximum of 30, 40 becomes 30 and 5
	 * becomes 12.
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;

		if (this.fontSize > getMaxFontSize()) {
			this.fontSize = getMaxFontSize();
		}

		if (this.fontSize < getMinFontSize()) {
			this.fontSize = getMinFontSize();
		}
	}

	public AudioDownloadMode getAudioDownloadMode() {
		return AudioDownloadMode.parse(getSettings().getValue("audio-download-mode"));
	}

	public void setGrandroidLoaded(boolean flag) {
		getFlags().setBoolean("grandroid-loaded", flag);
	}
}
