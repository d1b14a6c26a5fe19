package app.core.main.reader.settings.config;

public enum AudioDownloadMode {
	ASK, DOWNLOAD, STREAM;

	/**
	 * The value kept in the audio-download-mode setting.
	 */
	public String getName() {
		return name().toLowerCase();
	}

	/**
	 * ASK for null or an unknown name.
	 */
	public static AudioDownloadMode parse(String name) {
		for (AudioDownloadMode audioDownloadMode : values()) {
			if (audioDownloadMode.getName().equals(name)) {
				return audioDownloadMode;
			}
		}

		return ASK;
	}
}
