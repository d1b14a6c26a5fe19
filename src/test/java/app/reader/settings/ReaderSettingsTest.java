/*
 * Exercises ReaderSettings through an anonymous subclass that bounds font sizes between 12 and 30
 * and gives setStyleSheet an empty body. The tests cover what reset clears and keeps, input-button
 * parsing, values read from the settings store, font-size clamping, option flags, theme and colour
 * resolution, copied font styles, language fonts, flags kept apart from preferences, and the
 * checks on collections. Each test starts from the state that reset leaves, because JUnit builds a
 * new instance for every test.
 */
package app.reader.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import app.core.main.reader.settings.config.AudioDownloadMode;
import app.core.main.reader.settings.config.LayoutDirection;
import app.core.main.reader.settings.config.fonts.FontStyle;
import app.core.main.reader.settings.config.styles.StyleEntry;
import app.core.main.reader.settings.config.styles.StyleSheet;
import app.core.main.reader.settings.language.FontFamily;
import app.core.main.reader.settings.util.Platform;

public class ReaderSettingsTest {

	/**
	 * A subclass as the app writes one, with font sizes from 12 to 30.
	 */
	private final ReaderSettings settings = new ReaderSettings() {
		{
			// Brings the new object to its default state before any test uses it.
			reset();
		}

		@Override
		public int getMaxFontSize() {
			return 30;
		}

		@Override
		public int getMinFontSize() {
			return 12;
		}

		// Given an empty body; the entry helper still fills the sheet that getStyleSheet returns.
		@Override
		public void setStyleSheet(StyleSheet styleSheet) {
		}
	};

	@Test
	public void resetRebuildsComponentsAndKeepsPreferencesThemeAppIdAndTimestamp() {
		settings.setFontSize(25);
		settings.putSetting("title", "x");
		settings.addOption("a");
		settings.setExpiryShown(true);
		settings.setPreference("night", true);
		settings.setThemeName("Dark");
		settings.setAppId("app");
		settings.setTimestamp(42);

		// reset is expected to drop settings, options and flags and restore font size 17, while
		// preferences, theme name, app id and timestamp survive.
		settings.reset();

		assertEquals(17, settings.getFontSize());
		assertFalse(settings.hasSetting("title"));
		assertTrue(settings.getOptionItems().isEmpty());
		assertFalse(settings.isExpiryShown());
		assertTrue(settings.isPreferenceSet("night"));
		assertEquals("Dark", settings.getThemeName());
		assertEquals("app", settings.getAppId());
		assertEquals(42, settings.getTimestamp());
	}

	@Test
	public void inputButtonsAreStoredRawAndParsedIntoRowsOfItems() {
		// The raw value uses a literal backslash-n to separate rows; the outer spaces are dropped
		// and single spaces split items, giving [[a, b], [c]].
		settings.setInputButtons(" a b\\nc ");
		assertEquals("[[a, b], [c]]", settings.getInputButtons().toString());
		// The setting itself keeps the untouched raw string.
		assertEquals(" a b\\nc ", settings.getSettings().getValue("input-buttons"));

		// putSetting parses too, replaces the earlier rows, keeps the empty item of two spaces
		// and composes to NFC.
		settings.putSetting("input-buttons", "e\u0301  f");
		assertEquals(List.of(List.of("\u00e9", "", "f")), settings.getInputButtons());
		assertEquals("e\u0301  f", settings.getSettings().getValue("input-buttons"));
	}

	@Test
	public void settingsStoreReadsSplashDurationLayoutDirectionAndAudioDownloadMode() {
		// With nothing set, the splash duration is 1000 on either platform.
		assertEquals(1000, settings.getSplashScreenDuration(Platform.ANDROID));
		settings.putSetting("splash-screen-duration", "2500");
		assertTrue(settings.hasSetting("splash-screen-duration"));
		assertEquals(2500, settings.getSplashScreenDuration(Platform.ANDROID));
		// The stored value reaches ANDROID only, so IOS still gets 1000.
		assertEquals(1000, settings.getSplashScreenDuration(Platform.IOS));

		assertEquals(LayoutDirection.LTR, settings.getLayoutDirection());
		// Upper-case RTL still parses, because LayoutDirection.parse ignores case.
		settings.putSetting("app-layout-direction", "RTL");
		assertEquals(LayoutDirection.RTL, settings.getLayoutDirection());

		assertEquals(AudioDownloadMode.ASK, settings.getAudioDownloadMode());
		settings.setAudioDownloadMode(AudioDownloadMode.STREAM);
		assertEquals(AudioDownloadMode.STREAM, settings.getAudioDownloadMode());
		// An unknown name falls back to ASK through AudioDownloadMode.parse.
		settings.putSetting("audio-download-mode", "unknown");
		assertEquals(AudioDownloadMode.ASK, settings.getAudioDownloadMode());
	}

	@Test
	public void fontSizeIsClampedAndStepsInsideTheBounds() {
		assertEquals(17, settings.getFontSize());
		// The default line spacing is 120.
		assertEquals(120, settings.getLineSpacing());
		settings.increaseFontSize();
		assertEquals(18, settings.getFontSize());

		// 35 is clamped to the maximum of 30, and 5 to the minimum of 12; increase and decrease
		// stop at the bounds instead of stepping past them.
		settings.setFontSize(35);
		assertEquals(30, settings.getFontSize());
		settings.increaseFontSize();
		assertEquals(30, settings.getFontSize());

		settings.setFontSize(5);
		assertEquals(12, settings.getFontSize());
		settings.decreaseFontSize();
		assertEquals(12, settings.getFontSize());
	}

	@Test
	public void onlyFlaggedOptionsAreEnabled() {
		// addOption leaves the item disabled, so only b counts as enabled.
		settings.addOption("a");
		settings.addOptionWithFlag("b", true);
		assertEquals(1, settings.getEnabledOptions().size());
		// One enabled option is not enough on its own, but the text-line-height-slider setting set
		// to "true" makes hasMultipleOptions true; two enabled options also do.
		assertFalse(settings.hasMultipleOptions());
		settings.putSetting("text-line-height-slider", "true");
		assertTrue(settings.hasMultipleOptions());

		settings.reset();
		settings.addOptionWithFlag("b", true);
		settings.addOptionWithFlag("c", true);
		assertTrue(settings.hasMultipleOptions());
	}

	@Test
	public void themeNameDecidesDarkTheme() {
		// The default theme is Normal; only the exact name Dark turns on the dark theme, so
		// lower-case dark does not.
		assertEquals("Normal", settings.getThemeName());
		assertFalse(settings.isDarkTheme());
		settings.setThemeName("dark");
		assertFalse(settings.isDarkTheme());
		settings.setThemeName("Dark");
		assertTrue(settings.isDarkTheme());
	}

	@Test
	public void colorsResolveThroughStyleEntriesThenColorNames() {
		// Builds text pointing to ink, ink giving #111111 under Normal and Navy under Dark, and an
		// entry self that names itself.
		entry("text", "Normal", "ink");
		entry("ink", "Normal", "#111111").put("Dark", "Navy");
		entry("self", "Normal", "self");

		// Under Normal, text gives ink and ink gives #111111; under Dark, ink gives Navy, which
		// the colour table turns into #000080.
		assertEquals("#111111", settings.resolveColor("text", "Normal"));
		assertEquals("#000080", settings.resolveColor("text", "Dark"));
		// An entry that points at itself stops at its own name; a name with no entry and not in
		// the colour table comes back unchanged, and null gives null.
		assertEquals("self", settings.resolveColor("self", "Normal"));
		assertEquals("#abc", settings.resolveColor("#abc", "Normal"));
		assertEquals("unknown", settings.resolveColor("unknown", "Normal"));
		assertNull(settings.resolveColor(null, "Normal"));
		settings.setThemeName("Dark");
		// getThemedValue uses the current theme, Dark, and returns the given default for a name
		// with no entry.
		assertEquals("#000080", settings.getThemedValue("text", "#ffffff"));
		assertEquals("#ffffff", settings.getThemedValue("color", "#ffffff"));
	}

	@Test
	public void fontStylesAreCopiedWithTheFontFamilyAndResolved() {
		FontStyle body = new FontStyle("body");
		body.setProperty("color", "red");
		body.setProperty("size", "14");
		settings.getFontRepository().add(body);

		// getFontStyle is expected to return a copy with font-family set to system when no
		// language is current, leaving the stored style without it; an unknown name still yields a
		// style.
		FontStyle copy = settings.getFontStyle("body");
		assertEquals("system", copy.getProperty("font-family"));
		assertNull(body.getProperty("font-family"));
		assertEquals("system", settings.getFontStyle("none").getProperty("font-family"));

		// Colour names in style values go through the colour table, so red becomes #FF0000.
		assertEquals("#FF0000", settings.getFontStyleValue(copy, "color"));
		assertEquals("#FF0000", settings.getStyleValue("body", "color", "Dark"));
		// A missing style gives an empty string or 0, and a missing int property gives 0, as
		// FontEntry.getIntProperty does.
		assertEquals("", settings.getStyleValue("none", "color", "Dark"));
		assertEquals(14, settings.getStyleInt("body", "size"));
		assertEquals(0, settings.getStyleInt("body", "weight"));
		assertEquals(0, settings.getStyleInt("none", "size"));
		assertEquals("14", settings.getStyleString("body", "size"));
		assertEquals("", settings.getStyleString("none", "size"));
	}

	@Test
	public void addedLanguageGivesTheDefaultFont() {
		// addLanguage records Language_xyz in the language state; the default font stays null
		// until xyz becomes the current language.
		FontFamily fontFamily = settings.addLanguage("xyz");
		fontFamily.setFontName("Serif");
		assertTrue(settings.getLanguageState().contains("Language_xyz"));
		assertNull(settings.getDefaultFont());

		settings.getLanguageState().setCurrentLanguage("xyz");
		assertSame(fontFamily, settings.getDefaultFont());
		// Once xyz is current, its font name replaces system in copied styles.
		assertEquals("Serif", settings.getFontStyle("body").getProperty("font-family"));
	}

	@Test
	public void flagsAndPreferencesAreKeptApart() {
		// The expiry flag and the preference with the same name are stored apart, so setting one
		// leaves the other false.
		settings.setExpiryShown(true);
		assertTrue(settings.isExpiryShown());
		assertFalse(settings.isBackgroundAudioPrepared());
		settings.setBackgroundAudioPrepared(true);
		assertTrue(settings.isBackgroundAudioPrepared());
		assertFalse(settings.isGrandroidLoaded());
		settings.setGrandroidLoaded(true);
		assertTrue(settings.isGrandroidLoaded());
		assertFalse(settings.isPreferenceSet("expiry-shown"));
		settings.setPreference("expiry-shown", true);
		assertTrue(settings.isPreferenceSet("expiry-shown"));
	}

	@Test
	public void collectionsReportWhetherTheyHoldItems() {
		assertFalse(settings.hasPlaylist());
		// Fetching the playlist does not count as having one; it must hold an item.
		settings.getPlaylist();
		assertFalse(settings.hasPlaylist());
		settings.getPlaylist().add("track");
		assertTrue(settings.hasPlaylist());
		// getConfig is expected to return the same object on each call.
		assertSame(settings.getConfig(), settings.getConfig());

		assertFalse(settings.hasIllustrations());
		settings.getIllustrations().add("picture");
		assertTrue(settings.hasIllustrations());
		assertFalse(settings.hasSelectedItems());
		settings.getSelectedItems().add("verse");
		assertTrue(settings.hasSelectedItems());
		assertFalse(settings.hasPendingUpdates());
		settings.getPendingUpdates().add("update");
		assertTrue(settings.hasPendingUpdates());
	}

	/**
	 * Puts a one-theme StyleEntry into the sheet under the name and returns it, so a caller can
	 * add a second theme.
	 */
	private StyleEntry entry(String name, String theme, String value) {
		StyleEntry styleEntry = new StyleEntry();
		styleEntry.put(theme, value);
		settings.getStyleSheet().put(name, styleEntry);
		return styleEntry;
	}
}
