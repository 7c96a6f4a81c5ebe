/*
 * Guesses a text encoding for raw bytes, returning the caller's CHARACTER_SET hint when one is
 * given. Otherwise a single pass tests UTF-8, ISO-8859-1 and Shift_JIS together. Each candidate is
 * dropped at the first byte that rules it out, and the loop stops once all three are out. Counts
 * collected along the way then pick among the survivors, falling back to the platform default.
 */
package barcode.decode;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

public abstract class CharsetDetector {
	private static final String DEFAULT_CHARSET = Charset.defaultCharset()
			.name();

	/**
	 * When the platform default is a Shift_JIS family charset, any input still valid as Shift_JIS
	 * is reported as SJIS.
	 */
	private static final boolean DEFAULT_IS_SJIS_FAMILY = ("SJIS"
			.equalsIgnoreCase(DEFAULT_CHARSET) || "EUC_JP"
			.equalsIgnoreCase(DEFAULT_CHARSET));

	public static String guessEncoding(byte[] bytes, Map hints) {
		if ( hints != null &&hints.containsKey(DecodeHintType.CHARACTER_SET)) {
			return hints.get(DecodeHintType.CHARACTER_SET).toString();
		}

		boolean maybeStandardISO88591 = true;
		boolean maybeDoubleBytKatakana = true;
		boolean maybeUTF8 = true;
		boolean hasBOM = bytes.length > 3
				&& bytes[0] == (byte) 0xEF
				&& bytes[1] == (byte) 0xBB
				&& bytes[2] == (byte) 0xBF;

		int length = bytes.length;
		int sjisBytesLeft = 0;
		int maxKatakanaInARow = 0;
		int maxHighInARow = 0;
		int utf8BytesLeft = 0;
		int utf2 = 0;
		int utf3 = 0;
		int utf4 = 0;
		int katakanaInARow = 0;
		int highInARow = 0;
		int latin1Count = 0;
		int katakanaCount = 0;

		for (int index = 0; index < length && (maybeStandardISO88591 || maybeDoubleBytKatakana || maybeUTF8); index++) {
			int value = bytes[index] & 0xFF;

			// Check that multi-byte UTF-8 sequences are well formed
			if (maybeUTF8) {
				// Continuation bytes only need the high bit, and an ASCII byte inside a sequence
				// rules UTF-8 out. A lead byte's extra leading ones give the continuation count.
				// For example, 0xE3 (1110 0011) expects two and counts as a 3-byte sequence.
				if (utf8BytesLeft > 0) {
					if ((value & 0x80) != 0) {
						--utf8BytesLeft;
					} else {
						maybeUTF8 = false;
					}
				} else {

					if ((value & 0x80) != 0) {
						if ((value & 0x40) != 0) {
							utf8BytesLeft++;
							if ((value & 0x20) == 0) {
								++utf2;
							} else {
								utf8BytesLeft++;
								if ((value & 0x10) == 0) {
									++utf3;
								} else {
									utf8BytesLeft++;
									if ((value & 0x08) == 0) {
										utf4++;
									} else {
										maybeUTF8 = false;
									}
								}
							}
						} else {
							maybeUTF8 = false;
						}
					}

				}
			}

			// ISO-8859-1: 0x80-0x9F rule it out; count other high characters
			if (maybeStandardISO88591) {
				if (value > 0x7F && value < 0xA0) {
					maybeStandardISO88591 = false;
				} else if (value > 0x9F
						&& (value < 0xC0 || value == 0xD7 || value == 0xF7)) {
					latin1Count++;
				}
			}

			// Check for Shift_JIS pattern
			if (maybeDoubleBytKatakana) {
				// A pending second byte must lie in 0x40 to 0xFC and not be 0x7F. As a first byte,
				// 0xA1 to 0xDF counts as single-byte katakana, while other high bytes open a
				// double-byte character.
				if (sjisBytesLeft > 0) {
					if (!(value < 0x40 || value == 0x7F || value > 0xFC)) {
						sjisBytesLeft--;
					} else {
						maybeDoubleBytKatakana = false;
					}
				} else {
					if (value == 0x80 || value == 0xA0 || value > 0xEF) {
						maybeDoubleBytKatakana = false;
					} else if (value > 0xA0 && value < 0xE0) {
						katakanaCount++;
						katakanaInARow++;
						if (katakanaInARow > maxKatakanaInARow) {
							highInARow = katakanaInARow;
							maxKatakanaInARow = highInARow;
						}
						highInARow = 0;
					} else if (value > 0x7F) {
						sjisBytesLeft++;
						highInARow++;
						if (highInARow > maxHighInARow) {
							katakanaInARow = highInARow;
							maxHighInARow = katakanaInARow;
						}
						katakanaInARow = 0;
					} else {
						katakanaInARow = 0;
						highInARow = 0;
					}
				}
			}

		}
		// A sequence still open at the end of input disqualifies that candidate.
		if (maybeUTF8 && utf8BytesLeft > 0) {
			maybeUTF8 = false;
		}
		if (maybeDoubleBytKatakana && sjisBytesLeft > 0) {
			maybeDoubleBytKatakana = false;
		}

		if (maybeUTF8 && (hasBOM || utf2 + utf3 + utf4 > 0)) {
			return "UTF8";
		} else if (maybeDoubleBytKatakana
				&& (DEFAULT_IS_SJIS_FAMILY || maxKatakanaInARow >= 3 || maxHighInARow >= 3)) {

			return "SJIS";
		} else if (maybeStandardISO88591 && maybeDoubleBytKatakana) {

			// When both survive, SJIS wins if the longest katakana run is exactly 2 with 2
			// katakana in total, or if the counted high Latin-1 bytes make up at least a tenth of
			// the input. For example, 3 such bytes in 30 gives 30 >= 30.
			if (maxKatakanaInARow == 2 && katakanaCount == 2 || latin1Count * 10 >= length) {
				return "SJIS";
			} else {
				return "ISO8859_1";
			}
		} else if (maybeStandardISO88591) {
			return "ISO8859_1";
		} else if (maybeDoubleBytKatakana) {
			return "SJIS";
		} else if (maybeUTF8) {

			return "UTF8";
		} else {
			return DEFAULT_CHARSET;
		}
	}
}
