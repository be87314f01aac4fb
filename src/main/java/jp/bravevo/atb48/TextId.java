package jp.bravevo.atb48;

enum TextId
{
	TEXT_EXCHANGETIME,					//自動生け贄閾値時間
	TEXT_FEVERTIME_DURATION,			//フィーバータイム持続時間
	TEXT_FEVERTIME_SPEED,				//フィーバータイム進行速度
	TEXT_FEVERTIME_WAIT,				//フィーバータイム持ち時間
	TEXT_EXP,							//EXP
	TEXT_GIL,							//所持ギル
	TEXT_MONSTERS,						//就任モンスター名
	TEXT_SOCIAL_MEMBER,					//交友ポイント
	TEXT_SURPRISE_RATE,					//奇襲確率
	TEXT_ATTACK_FLUCTUATION,			//攻撃分散
	TEXT_MAX_VOICE_NUM,					//最大再生ボイス数

	/**
	 * Keep this last, because its ordinal counts the text entries, so add new ones above it.
	 */
	NUM_TEXTS
}
