package com.calbeto.manifest.hls;

/**
 * The M3U8 tags that the parser and the segment writer look for, with their text.
 */
public enum M3U8Tag {
	extinf("#EXTINF"),
	ext_x_discontinuity("#EXT-X-DISCONTINUITY"),
	ext_x_discontinuity_sequence("#EXT-X-DISCONTINUITY-SEQUENCE"),
	ext_x_stream_inf("#EXT-X-STREAM-INF"),
	ext_x_endList("#EXT-X-ENDLIST"),
	ext_x_version("#EXT-X-VERSION"),
	ext_x_targetDuration("#EXT-X-TARGETDURATION"),
	ext_x_key("#EXT-X-KEY"),
	ext_x_media_sequence("#EXT-X-MEDIA-SEQUENCE"),
	ext_x_playlist_type("#EXT-X-PLAYLIST-TYPE"),
	ext_x_program_date_time("#EXT-X-PROGRAM-DATE-TIME"),
	ext_x_cue("#EXT-X-CUE"),
	ext_x_cue_in("#EXT-X-CUE-IN"),
	ext_x_cue_out("#EXT-X-CUE-OUT"),
	ext_x_cue_out_cont("#EXT-X-CUE-OUT-CONT"),
	ext_x_tp_ad_duration("#EXT-X-TP-AD-DURATION"),
	ext_x_tp_slate_duration("#EXT-X-TP-SLATE-DURATION"),
	ext_x_tp_ad_count("#EXT-X-TP-AD-COUNT");

	private final String tagText;

	M3U8Tag(String tagText) {
		this.tagText = tagText;
	}

	public String getTagText() {
		return tagText;
	}

	/**
	 * True when the line is this tag: its text, then a ":" or the end of the line, so that
	 * "#EXT-X-CUE" does not match "#EXT-X-CUE-OUT".
	 */
	public boolean matches(String line) {
		if (line == null) {
			return false;
		}
		String trimmed = line.trim();
		return trimmed.startsWith(tagText)
				&& (trimmed.length() == tagText.length() || trimmed.charAt(tagText.length()) == ':');
	}

	@Override
	public String toString() {
		return tagText;
	}
}
