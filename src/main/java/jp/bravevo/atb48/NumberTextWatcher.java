/*
 * Text watcher that sends a numeric field's value to native code on every edit. The TextId given
 * at construction picks which JniUtil setter receives the value, and only onTextChanged does any
 * work.
 */
package jp.bravevo.atb48;

import android.text.Editable;
import android.text.TextWatcher;

class NumberTextWatcher implements TextWatcher {
	
	final DebugMenu menu;
	
	private final TextId kind;
	
	NumberTextWatcher(DebugMenu menu, TextId kind) {
		this.menu = menu;
		this.kind = kind;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text that fails to parse leaves n at 0, whether it is an empty field, a lone "-", "12a"
		// or a number beyond int range.
		int n = 0;
		try {
			n = Integer.parseInt(s.toString());
		} catch (Exception e) {
		}
		// TextId values with no case here fall through to default and are ignored.
		switch (kind) {
		case TEXT_EXCHANGETIME:
			JniUtil.setExchangeTime(n);
			break;
		case TEXT_FEVERTIME_DURATION:
			JniUtil.setFeverTimeDuration(n);
			break;
		case TEXT_FEVERTIME_SPEED:
			JniUtil.setFeverTimeSpeed(n);
			break;
		case TEXT_FEVERTIME_WAIT:
			JniUtil.setFeverTimeWait(n);
			break;
		case TEXT_EXP:
			JniUtil.setEXP(n);
			break;
		case TEXT_GIL:
			JniUtil.setGil(n);
			break;
		case TEXT_MONSTERS:
			JniUtil.setDefeatedMonsters(n);
			break;
		case TEXT_SOCIAL_MEMBER:
			JniUtil.setSNSNumberOfMembers(n);
			break;
		case TEXT_SURPRISE_RATE:
			JniUtil.setSingleJobBattleRate(n);
			break;
		case TEXT_ATTACK_FLUCTUATION:
			JniUtil.setMaxCounterAttackFluctuation(n);
			break;
		case TEXT_MAX_VOICE_NUM:
			JniUtil.setSoundNumberOfChannels(n);
			break;
		default:
			break;
		}
	}
}
