/*
 * Wraps PinyinTool's output in LegacyPinyinToken objects through one shared instance.
 */
package com.fenvatro.toyota.utils;

import java.util.ArrayList;

/**
 * 旧系统上的拼音拆分，结果与 PinyinTool 相同
 */
public class LegacyPinyinTool {
	private static final LegacyPinyinTool INSTANCE = new LegacyPinyinTool();

	public static class LegacyPinyinToken extends PinyinTool.PinyinToken {
	}

	public static LegacyPinyinTool getInstance() {
		return INSTANCE;
	}

	public ArrayList<LegacyPinyinToken> tokenize(String text) {
		ArrayList<LegacyPinyinToken> tokens = new ArrayList<LegacyPinyinToken>();
		// Copies type, text and pinyin of each token in order, so the list matches PinyinTool's in
		// length and content.
		for (PinyinTool.PinyinToken token : PinyinTool.getInstance().tokenize(text)) {
			LegacyPinyinToken legacy = new LegacyPinyinToken();
			legacy.type = token.type;
			legacy.text = token.text;
			legacy.pinyin = token.pinyin;
			tokens.add(legacy);
		}
		return tokens;
	}
}
