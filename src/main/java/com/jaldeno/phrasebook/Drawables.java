/*
 * Holds the drawable resource ids of the fifteen category icons as named constants, so code that
 * picks an icon refers to Drawables instead of R. The fields only copy R.drawable values and carry
 * no logic, and MainTest expects the category grid to show fifteen entries, which matches this
 * count.
 */
package com.jaldeno.phrasebook;

/**
 * Category icons, one a category.
 */
final class Drawables
{
	static final int categoryIcon1 = R.drawable.category_icon1;
	static final int categoryIcon2 = R.drawable.category_icon2;
	static final int categoryIcon3 = R.drawable.category_icon3;
	static final int categoryIcon4 = R.drawable.category_icon4;
	static final int categoryIcon5 = R.drawable.category_icon5;
	static final int categoryIcon6 = R.drawable.category_icon6;
	static final int categoryIcon7 = R.drawable.category_icon7;
	static final int categoryIcon8 = R.drawable.category_icon8;
	static final int categoryIcon9 = R.drawable.category_icon9;
	static final int categoryIcon10 = R.drawable.category_icon10;
	static final int categoryIcon11 = R.drawable.category_icon11;
	static final int categoryIcon12 = R.drawable.category_icon12;
	static final int categoryIcon13 = R.drawable.category_icon13;
	static final int categoryIcon14 = R.drawable.category_icon14;
	static final int categoryIcon15 = R.drawable.category_icon15;
}
