/*
 * Maps seven meter steps, LEVEL_0 through LEVEL_6, to drawable ids, so a caller can pick an image
 * by step. The fields only copy R.drawable values.
 */
package com.jaldeno.phrasebook;

/**
 * Volume meter images in ascending order.
 */
final class VolumeLevel
{
	static final int LEVEL_0 = R.drawable.volume_level0;
	static final int LEVEL_1 = R.drawable.volume_level1;
	static final int LEVEL_2 = R.drawable.volume_level2;
	static final int LEVEL_3 = R.drawable.volume_level3;
	static final int LEVEL_4 = R.drawable.volume_level4;
	static final int LEVEL_5 = R.drawable.volume_level5;
	static final int LEVEL_6 = R.drawable.volume_level6;
}
