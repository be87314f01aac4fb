package jp.bravevo.atb48;

enum SwitchId
{
	SWITCH_INTEGRAL_MULTIPLE,
    SWITCH_FPS,							//fps
    SWITCH_CONTROLLER,					//コントローラ表示
    SWITCH_PARTY,						//パーティ解放
    SWITCH_INVULNERABLE,				//無敵
    SWITCH_SKIP_SCENE_SELECT,			//シーンセレクトのスキップ
    SWITCH_DROP_ALWAYS,					//ドロップ率操作
    SWITCH_DISPLAY_SOUND_ID,			//サウンドID
    SWITCH_DISPLAY_PARAMETERS,          //パラメータ表示
    SWITCH_SKIP_PURCHASE,				//課金スキップ
    SWITCH_ENEMY_DYING,					//敵瀕死優先なし
    SWITCH_FORCE_EXCHANGE,				//自動生け贄

    /**
     * Keep this last, because its ordinal counts the switches, so add new switches above it.
     */
    NUM_SWITCHES
}
