/*
 * Splits a string into one token per char, using pinyin4j to look up a Hanyu Pinyin reading for
 * each.
 */
package com.fenvatro.toyota.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;

/**
 * 把中文拆成拼音片段：汉字为类型 2（带拼音），其它字符为类型 1
 */
public class PinyinTool {
	private static final PinyinTool INSTANCE = new PinyinTool();

	public static class PinyinToken {
		public int type;
		public String text;
		public String pinyin;
	}

	public static PinyinTool getInstance() {
		return INSTANCE;
	}

	public ArrayList<PinyinToken> tokenize(String text) {
		ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
		for (int i = 0; i < text.length(); i++) {
			PinyinToken token = new PinyinToken();
			token.text = text.substring(i, i + 1);
			String[] readings = PinyinHelper.toHanyuPinyinStringArray(text.charAt(i));
			if (readings != null) {
				token.type = 2;
				// Only the first reading is kept for a character with several. Removing everything
				// outside a to z drops the tone number, turning zhong1 into ZHONG.
				token.pinyin = readings[0].replaceAll("[^a-z]", "").toUpperCase();
			} else {
				token.type = 1;
			}
			tokens.add(token);
		}
		return tokens;
	}
}
