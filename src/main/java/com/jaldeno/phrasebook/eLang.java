/*
 * Lists the known languages. Each has a primary code and a second code called CPen, which is 0x24
 * when only one code is given. fromInt finds a constant by its primary code, and getFont returns a
 * bundled font file name for a few codes. The is* helpers group related codes into families, so
 * isTheSame can treat, for example, the kana and kanji forms as one language.
 */
package com.jaldeno.phrasebook;

import android.os.Build;

public enum eLang {
	/**
	 * The first argument becomes value; a second argument, when present, becomes CPen.
	 */
	LANG_NEUTRAL (0),
	LANG_AFRIKAANS (0x36, 0x1),
	LANG_ALBANIAN (0x1C, 0x2),
	LANG_ARABIC (0x1),
	LANG_ARMENIAN (0x2B),
	LANG_ASSAMESE (0x4D),
	LANG_AZERI (0x2C),
	LANG_BASQUE (0x2D, 0x3),
	LANG_BELARUSIAN (0x23, 0x6),
	LANG_BENGALI (0x45),
	LANG_BULGARIAN (0x02, 0x5),
	LANG_CATALAN (0x03, 0x7),
	LANG_CHINESE (0x04, 0x41),
	LANG_CROATIAN (0x1A, 0xA),
	LANG_CZECH (0x05, 0xB),
	LANG_DANISH (0x06, 0xC),
	LANG_DUTCH (0x13, 0xD),
	LANG_ENGLISH (0x09, 0xF),
	LANG_ESTONIAN (0x25, 0x10),
	LANG_FAEROESE (0x38),
	LANG_FARSI (0x29),
	/**
	 * CPen values need not be unique: 0x10 is used here and for LANG_ESTONIAN, and 0x43 for both
	 * LANG_JAPANESE_KANJI and LANG_JAPANESE_KANA.
	 */
	LANG_FINNISH (0x0B, 0x10),
	LANG_FRENCH (0x0C, 0x13),
	LANG_GEORGIAN (0x37),
	LANG_GERMAN (0x07, 0x14),
	LANG_GREEK (0x08, 0x16),
	LANG_GUJARATI (0x47),
	LANG_HEBREW (0x0D),
	LANG_HINDI (0x39),
	LANG_HUNGARIAN (0x0E, 0x18),
	LANG_ICELANDIC (0x0F, 0x19),
	LANG_INDONESIAN (0x21, 0x1A),
	LANG_ITALIAN (0x10, 0x1C),
	LANG_JAPANESE (0x11),
	LANG_KANNADA (0x4B),
	LANG_KASHMIRI (0x60),
	LANG_KAZAK (0x3F),
	LANG_KONKANI (0x57),
	LANG_KOREAN (0x12, 0x44),
	LANG_LATVIAN (0x26, 0x1F),
	LANG_LITHUANIAN (0x27, 0x20),
	LANG_MACEDONIAN (0x2F, 0x21),
	LANG_MALAY (0x3E, 0x22),
	LANG_MALAYALAM (0x4C),
	LANG_MANIPURI (0x58),
	LANG_MARATHI (0x4E),
	LANG_NEPALI (0x61),
	LANG_NORWEGIAN (0x14, 0x27),
	LANG_ORIYA (0x48),
	LANG_POLISH (0x15, 0x2B),
	LANG_PORTUGUESE (0x16, 0x2C),
	LANG_PUNJABI (0x46),
	LANG_ROMANIAN (0x18, 0x30),
	LANG_RUSSIAN (0x19, 0x31),
	LANG_SANSKRIT (0x4F),
	/**
	 * This shares 0x1A with LANG_CROATIAN, so fromInt never returns this constant.
	 */
	LANG_SERBIAN (0x1A),
	LANG_SINDHI (0x59),
	LANG_SLOVAK (0x1B, 0x34),
	LANG_SLOVENIAN (0x24, 0x35),
	LANG_SPANISH (0x0A, 0x36),
	LANG_SWAHILI (0x41, 0x37),
	LANG_SWEDISH (0x1D, 0x38),
	LANG_TAMIL (0x49),
	LANG_TATAR (0x44, 0x3A),
	LANG_TELUGU (0x4A),
	LANG_THAI (0x1E),
	LANG_TURKISH (0x1F, 0x3B),
	LANG_UKRAINIAN (0x22, 0x3C),
	LANG_URDU (0x20),
	LANG_UZBEK (0x43),
	LANG_VIETNAMESE (0x2A),
	LANG_UNKNOWN (0xFF),
	LANG_PUSHTO (0x17),
	LANG_DARI (0x28),
	LANG_BOSNIAN (0x2E),
	LANG_YIDDISH (0x30, 0x3E),
	LANG_CROATIAN_LATIN (0x31),
	LANG_JAPANESE_KANJI (0x32, 0x43),
	LANG_JAPANESE_KANA (0x33, 0x43),
	LANG_JAPANESE_ROMANJI (0x34),
	LANG_TAGALOG (0x35, 0x39),
	LANG_CREOLE (0x3A),
	LANG_SERBIAN_LATIN (0x42),
	LANG_KYRGYZ (0x40),
	LANG_MONGOLIAN (0x50),
	LANG_GALICIAN (0x56),
	LANG_SYRIAC (0x5A),
	LANG_DIVEHI (0x65),
	LANG_ACHINESE (0x70),
	LANG_AKAN (0x71),
	LANG_ALABAMA (0x72),
	LANG_AYMARA (0x73),
	LANG_BALINESE (0x74),
	LANG_BARI (0x75),
	LANG_BATAK (0x76),
	LANG_BIKOL (0x77),
	LANG_BRETON (0x78, 0x4),
	LANG_BUGINESE (0x79),
	LANG_CEBUANO (0x7A),
	LANG_CHOCTAW (0x7B),
	LANG_CHORTI (0x7C),
	LANG_CHUANG (0x7D),
	LANG_DAKOTA (0x7E),
	LANG_DYERMA (0x7F),
	LANG_EFIK (0x80),
	LANG_ESPERANTO (0x81),
	LANG_EWE (0x82),
	LANG_FANG (0x83),
	LANG_FIJIAN (0x84),
	LANG_FOOCHOW (0x85),
	LANG_FRISIAN (0x86),
	LANG_FULANI (0x87),
	LANG_GAN (0x88),
	LANG_GANDA (0x89),
	LANG_GUARANI (0x8A),
	LANG_HAINANESE (0x8B),
	LANG_HAUSA (0x8C),
	LANG_HILIGAYNON (0x8D),
	LANG_HMONG (0x8E),
	LANG_HUNANESE (0x8F),
	LANG_IGBO (0x90),
	LANG_ILOCANO (0x91),
	LANG_JAVANESE (0x92),
	LANG_KALENJIN (0x93),
	LANG_KAMBA (0x94),
	LANG_KAQCHIKEL (0x95),
	LANG_KAREN (0x96),
	LANG_KIKUYU (0x97),
	LANG_KINYARWANDA (0x98),
	LANG_KISII (0x99),
	LANG_KUSAAL (0x9A),
	LANG_LATIN (0x9B),
	LANG_LINGALA (0x9C),
	LANG_LUO (0x9D),
	LANG_MADURESE (0x9E),
	LANG_MAKASSAR (0x9F),
	LANG_MALTESE (0xA0),
	LANG_MANADO (0xA1),
	LANG_MAORI (0xA2, 0x19),
	LANG_MAPUDUNGUN (0xA3),
	LANG_MAASAI (0xA4),
	LANG_MEDANESE (0xA5),
	LANG_MINANGKABAU (0xA6),
	LANG_NAVAJO (0xA7),
	LANG_NDEBELE (0xA8),
	LANG_NINGLISH (0xA9),
	LANG_NYANJA (0xAA),
	LANG_OJIBWA (0xAB),
	LANG_PANAY (0xAC),
	LANG_PAPIAMENTO (0xAD),
	LANG_PROVENCAL (0xAE),
	LANG_QUECHUA (0xAF),
	LANG_ROMANSH (0xB0),
	LANG_RUNASIMI (0xB1),
	LANG_RUNDI (0xB2),
	LANG_SANGO (0xB3),
	LANG_SARA (0xB4),
	LANG_SCOTS (0xB5),
	LANG_SEPEDI (0xB6),
	LANG_SHONA (0xB7),
	LANG_SICHUANESE (0xB8),
	LANG_SIDAMO (0xB9),
	LANG_SOMALI (0xBA),
	LANG_SOTHO (0xBB),
	LANG_SUNDANESE (0xBC),
	LANG_SWATI (0xBD),
	LANG_TEOCHEW (0xBE),
	LANG_TESO (0xBF),
	LANG_TSONGA (0xC0),
	LANG_TSWANA (0xC1),
	LANG_TUMBUKA (0xC2),
	LANG_TURKMEN (0xC3),
	LANG_VENDA (0xC4),
	LANG_WINNEBAGO (0xC5),
	LANG_WOLOF (0xC6),
	LANG_XHOSA (0xC7),
	LANG_YAO (0xC8),
	LANG_YOLNGU (0xC9),
	LANG_YUCATEC (0xCA),
	LANG_ZULU (0xCB),
	LANG_GAGAUZ (0xCC),
	LANG_KARAKALPAK (0xCD),
	LANG_KASHUBIAN (0xCE),
	LANG_LOMBARD (0xCF),
	LANG_SAMOAN (0xD0, 0x32),
	LANG_SILESIAN (0xD1),
	LANG_CRIMEAN (0xD2),
	LANG_TONGA (0xD3),
	LANG_BASHKIR (0xD4),
	LANG_BURYAT (0xD5),
	LANG_CHECHEN (0xD6, 0x8),
	LANG_CHUKCHI (0xD7),
	LANG_CHUVASH (0xD8),
	LANG_DUNGAN (0xD9),
	LANG_ERZYA (0xDA),
	LANG_EVENKI (0xDB),
	LANG_KHAKHAS (0xDC),
	LANG_KHANTY (0xDD),
	LANG_KORYAK (0xDE),
	LANG_KRYMCHAK (0xDF),
	LANG_KUMYK (0xE0),
	LANG_MANSI (0xE1),
	LANG_MARI (0xE2),
	LANG_MOKSHA (0xE3),
	LANG_NANAI (0xE4),
	LANG_NIVKH (0xE5),
	LANG_TAJIK (0xE6),
	LANG_UIGHUR (0xE7),
	LANG_YAKUT (0xE8),
	LANG_KARAIM (0xE9),
	LANG_KOMI (0xEA),
	LANG_KURDISH (0xEB),
	LANG_ENGLISH_UNI (0xEC),
	LANG_HEBREW_ROMANIZED (0xEE),
	LANG_BENGALI_ROMANIZED (0xEF),
	LANG_CHINESE_MANDARINE_ROMANIZATION (0xF1),
	LANG_CHINESE_MANDARINE_TRADITIONAL (0xF2),
	LANG_CHINESE_MANDARINE_SIMPLIFIED (0xF3),
	LANG_CHINESE_CONTONESE_ROMANIZATION (0xF4),
	LANG_CHINESE_CONTONESE_TRADITIONAL (0xF5),
	LANG_CHINESE_CONTONESE_SIMPLIFIED (0xF6);

	/**
	 * This primary code is what fromInt, getFont and the is* helpers compare against.
	 */
	public final int value;
	/**
	 * The second code; it is 0x24 for every constant built with one argument.
	 */
	public final int CPen;

	private eLang (int value) {
		this.value = value;
		CPen = 0x24;
	}

	private eLang (int value, int secondaryValue) {
		this.value = value;
		this.CPen = secondaryValue;
	}

	/**
	 * Scans in declaration order and returns the first match, so 0x1A gives LANG_CROATIAN and 0
	 * gives LANG_NEUTRAL. A code with no match throws instead of returning null.
	 */
	public static eLang fromInt (int code) throws Throwable {
		for (eLang lang : values ()) {
			if (lang.value == code) {
				return lang;
			}
		}
		throw new Exception ("Unknown language code " + code);
	}

	/**
	 * The long parameter is compared with the int codes by widening. Only the listed languages get
	 * a file name; every other code returns null.
	 */
	public static String getFont (final long lang) {
		String ret = null;
		if (LANG_ARMENIAN.value == lang) {
			ret = "sylfaen.ttf";
		} else if (LANG_HINDI.value == lang) {
			ret = "sanskrit2003.ttf";
		} else if (LANG_VIETNAMESE.value == lang) {
			ret = "arialvie.ttf";
		} else if (LANG_FARSI.value == lang) {
			ret = "arial.ttf";
		} else if (LANG_BENGALI.value == lang) {
			ret = "likhan.ttf";
		} else if (LANG_THAI.value == lang) {
			ret = "ari_thai.ttf";
		} else if (LANG_ARABIC.value == lang && Build.VERSION.SDK_INT <= 7) {
			ret = "arial.ttf";
		} else if (LANG_HEBREW.value == lang && Build.VERSION.SDK_INT <= 7) {
			ret = "arial.ttf";
		}
		return ret;
	}

	/**
	 * Matches the plain code or its romanized form.
	 */
	public static boolean isBengali (int lang) {
		return LANG_BENGALI.value == lang || LANG_BENGALI_ROMANIZED.value == lang;
	}

	/**
	 * Seven codes count as Chinese: the base code plus the six Mandarin and Cantonese variants.
	 */
	public static boolean isChinese (int lang) {
		return LANG_CHINESE.value == lang
			|| LANG_CHINESE_CONTONESE_ROMANIZATION.value == lang
			|| LANG_CHINESE_CONTONESE_SIMPLIFIED.value == lang
			|| LANG_CHINESE_CONTONESE_TRADITIONAL.value == lang
			|| LANG_CHINESE_MANDARINE_ROMANIZATION.value == lang
			|| LANG_CHINESE_MANDARINE_SIMPLIFIED.value == lang
			|| LANG_CHINESE_MANDARINE_TRADITIONAL.value == lang;
	}

	public static boolean isHebrew (int lang) {
		return LANG_HEBREW.value == lang || LANG_HEBREW_ROMANIZED.value == lang;
	}

	/**
	 * Four codes count as Japanese: the plain code and the KANA, KANJI and ROMANJI forms.
	 */
	public static boolean isJapanese (int lang) {
		return LANG_JAPANESE.value == lang
			|| LANG_JAPANESE_KANA.value == lang
			|| LANG_JAPANESE_KANJI.value == lang
			|| LANG_JAPANESE_ROMANJI.value == lang;
	}

	/**
	 * Two codes match when both fall in the same family above or are equal. For example,
	 * isTheSame(0x33, 0x34) is true (kana and romanji), while 0x1A and 0x31 match no family and
	 * differ, so the result is false.
	 */
	public static boolean isTheSame (int a, int b) {
		return 	(isJapanese(a) && isJapanese(b))
			||	(isBengali(a) && isBengali(b))
			||	(isHebrew(a) && isHebrew(b))
			||	(isChinese(a) && isChinese(b))
			||	a == b;
	}
}
