/*
 * Reports whether any of three files exists, with their paths built from the app's installed
 * package path. The path fragments are stored as hex-pair strings that decodeHexPairs turns into
 * text at run time. FFATB48Activity.onStart finishes the activity when this returns true.
 */
package com.valvirio;

import android.app.Activity;

import java.io.File;

/*
 * getInstance は用意しない
 */
public class ApkFileChecker {

	/**
	 * 後半の文字を上位、前半の文字を下位の16進桁として1バイトずつ組み立てる
	 */
	private static String decodeHexPairs(String str) {
		// Each output byte uses two input characters, so for example "1234" yields the two bytes
		// 0x31 and 0x42.
		byte[] bin = new byte[str.length() / 2];
		for (int i = 0; i < bin.length; i++) {
			String s = "#" + str.substring(str.length() / 2 + i, i + 1 + str.length() / 2) + str.substring(i, i + 1);
			// With the "#" prefix, Byte.decode reads the digits as hex, and any value above 0x7F
			// throws NumberFormatException.
			bin[i] = Byte.decode(s);
		}
		return new String(bin);
	}

	/* いずれかのファイルがあるかどうかのチェック */
	public static boolean checkForExtraFiles(final Activity activity) {
		boolean isExists = false;
		String replacement = decodeHexPairs("EF45826667");
		String marker = decodeHexPairs("E10B2676");

		String path = activity.getPackageResourcePath();

		// If the marker is absent, lastIndexOf returns -1 and substring throws.
		int endPos = path.lastIndexOf(marker);
		path = path.substring(0, endPos);
		path = path + replacement;

		int folderPos = path.lastIndexOf("/");
		// Only the last path segment is reused under the two other prefixes.
		String fileName = path.substring(folderPos + 1);

		String firstPrefix = decodeHexPairs("F4141F41C69BD31385F2667626667662666662");
		String secondPrefix = decodeHexPairs("F39345DF100F277776626772");
		String[] filePaths = { path, firstPrefix + fileName, secondPrefix + fileName };

		// The loop does not stop early; the result is true if at least one path exists.
		for (int i = 0; i < filePaths.length; i++) {
			if ((new File(filePaths[i])).exists()) {
				isExists = true;
			}
		}

		return isExists;
	}
}
