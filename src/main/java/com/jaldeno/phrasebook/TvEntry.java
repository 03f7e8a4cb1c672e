package com.jaldeno.phrasebook;

import org.w3c.dom.Node;

public final class TvEntry {
	public FileEntry[] audioFiles;
	public long size = 0;
	public int id;

	/**
	 * Both attributes are ";"-separated lists that must have the same count. Size is the sum
	 * of the sizes, so "a;b" with "10;20" gives 30. A missing audio attribute leaves audioFiles
	 * null and size 0.
	 */
	public TvEntry (Node node) throws Throwable {
		id = Integer.parseInt (AppUtils.getAttribute (node, "id", null));

		String sAudio = AppUtils.getAttribute (node, "audio", "");
		String sSize = AppUtils.getAttribute (node, "asize", "0");

		if (sAudio.length () != 0) {
			// A limit of -1 keeps trailing empty fields, so "a;" counts as two entries and must be
			// matched by two sizes.
			String[] audios = sAudio.split (";", -1);
			String[] sizes = sSize.split (";", -1);

			if (audios.length != sizes.length) {
				throw new Exception ("TV audio files entries mismatch");
			}

			audioFiles = new FileEntry[audios.length];

			for (int i=0; audios.length != i; i++) {
				audioFiles[i] = new FileEntry (audios[i], Long.parseLong (sizes[i]));
			}

			for (FileEntry fe : audioFiles) {
				size += fe.length;
			}
		}
	}
}
