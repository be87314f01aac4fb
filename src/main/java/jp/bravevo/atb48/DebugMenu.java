/*
 * Builds a debug menu in code that reads switches, numbers and ID sets from the native engine
 * through JniUtil and shows them as check boxes, number fields and buttons. show posts the build
 * to the UI thread. createMenuView makes the main view, and openSwitchTable loads one ID set into
 * its list field and opens a second dialog of boxes for it. Every listener receives this menu,
 * which gives it the list fields and checkBoxes.
 */
package jp.bravevo.atb48;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class DebugMenu
{
	/**
	 * How many entries each switch table has and which ids the equipment entries stand for are
	 * game data that the engine holds; these are plain stand-in values for them.
	 */
	static final int	NUM_ZUKAN			= 48;
	static final int	NUM_MONSTERS		= 60;
	static final int	NUM_PDLC_CHARS		= 8;
	static final int	NUM_PDLC_WORLDS		= 4;
	static final int	NUM_WORLD_CLEARS	= 30;
	/**
	 * The equipment table shows these IDs instead of indices, and its box count is this array's
	 * length, so each added ID adds a box.
	 */
	static int[]		equipmentIds		= { 100, 101, 102, 103, 104, 105, 106, 107, 108, 109,
												200, 201, 202, 203, 204, 205, 206, 207, 208, 209 };

	/**
	 * Labels are matched by position: switchLabels[i] names SwitchId.values()[i], and likewise
	 * textLabels with TextId and resetLabels with ResetType. Each array must keep enum order and
	 * hold an entry for every constant before the NUM_ one.
	 */
	private static final String[] switchLabels = { "整数倍表示", "fps", "コントローラ表示", "パーティ解放", "無敵",
		"シーンセレクトのスキップ", "ドロップ率操作", "サウンドID", "パラメータ表示", "課金スキップ", "敵瀕死優先なし", "自動生け贄" };
	private static final String[] textLabels = { "自動生け贄閾値時間", "フィーバータイム持続時間", "フィーバータイム進行速度",
		"フィーバータイム持ち時間", "EXP", "所持ギル", "就任モンスター名", "交友ポイント", "奇襲確率", "攻撃分散", "最大再生ボイス数" };
	private static final String[] resetLabels = { "シーンリセット", "ユーザー情報リセット", "セーブデータ読み込み",
		"セーブデータリセット", "セーブデータ削除" };

	/**
	 * Every view and dialog here uses this activity as its context.
	 */
	Activity			activity;
	/**
	 * Stays null until the menu dialog builder runs on the UI thread.
	 */
	Dialog				dialog = null;
	/**
	 * The boxes of the open switch table, which the select-all box sets.
	 */
	ArrayList<CheckBox>	checkBoxes = new ArrayList<CheckBox>();

	/**
	 * Hold the last loaded contents of each switch table. openSwitchTable replaces the list each
	 * time it opens that table, so a table that was never opened has an empty list.
	 */
	ArrayList<Integer>	registeredJobs = new ArrayList<Integer>();
	ArrayList<Integer>	equipmentSet = new ArrayList<Integer>();
	ArrayList<Integer>	enemyMultiset = new ArrayList<Integer>();
	ArrayList<Integer>	pdlcCharacters = new ArrayList<Integer>();
	ArrayList<Integer>	pdlcWorlds = new ArrayList<Integer>();
	ArrayList<Integer>	clearedStages = new ArrayList<Integer>();

	public DebugMenu( Activity act )
	{
		activity = act;
	}

	/**
	 * Unboxes the values into a new array in the same order; an empty list gives an empty array.
	 */
	static int[] toIntArray( ArrayList<Integer> list )
	{
		int[] array = new int[list.size()];
		for( int i = 0; i < array.length; i++ ) {
			array[i] = list.get(i);
		}
		return array;
	}

	/**
	 * Boxes the engine's values in order so that openSwitchTable can test membership with
	 * contains.
	 */
	private static ArrayList<Integer> toList( int[] array )
	{
		ArrayList<Integer> list = new ArrayList<Integer>();
		for( int value : array ) {
			list.add(value);
		}
		return list;
	}

	/**
	 * Gives each switch box its first state from the engine's current value.
	 */
	private static boolean switchValue( SwitchId kind )
	{
		switch( kind )
		{
		// This box is the inverse of the fullscreen flag: checked means not fullscreen.
		case SWITCH_INTEGRAL_MULTIPLE:	return !JniUtil.useFullscreen();
		case SWITCH_FPS:				return JniUtil.getFps();
		case SWITCH_CONTROLLER:			return JniUtil.getController();
		case SWITCH_PARTY:				return JniUtil.getEnemyParty();
		case SWITCH_INVULNERABLE:		return JniUtil.getInvulnerable();
		case SWITCH_SKIP_SCENE_SELECT:	return JniUtil.getSkipSceneSelect();
		case SWITCH_DROP_ALWAYS:		return JniUtil.getDropAlways();
		case SWITCH_DISPLAY_SOUND_ID:	return JniUtil.getDisplaySoundID();
		case SWITCH_DISPLAY_PARAMETERS:	return JniUtil.getDisplayParameters();
		case SWITCH_SKIP_PURCHASE:		return JniUtil.getSkipPurchase();
		case SWITCH_ENEMY_DYING:		return JniUtil.getEnemyDying();
		case SWITCH_FORCE_EXCHANGE:		return JniUtil.getForceExchange();
		// NUM_SWITCHES and any kind without a case show unchecked.
		default:						return false;
		}
	}

	/**
	 * Gives each number field its first text from the engine's current value.
	 */
	private static int textValue( TextId kind )
	{
		switch( kind )
		{
		case TEXT_EXCHANGETIME:			return JniUtil.getExchangeTime();
		case TEXT_FEVERTIME_DURATION:	return JniUtil.getFeverTimeDuration();
		case TEXT_FEVERTIME_SPEED:		return JniUtil.getFeverTimeSpeed();
		case TEXT_FEVERTIME_WAIT:		return JniUtil.getFeverTimeWait();
		case TEXT_EXP:					return JniUtil.getEXP();
		case TEXT_GIL:					return JniUtil.getGil();
		case TEXT_MONSTERS:				return JniUtil.getDefeatedMonsters();
		case TEXT_SOCIAL_MEMBER:		return JniUtil.getSNSNumberOfMembers();
		case TEXT_SURPRISE_RATE:		return JniUtil.getSingleJobBattleRate();
		case TEXT_ATTACK_FLUCTUATION:	return JniUtil.getMaxCounterAttackFluctuation();
		case TEXT_MAX_VOICE_NUM:		return JniUtil.getSoundNumberOfChannels();
		// Kinds without a case show 0.
		default:						return 0;
		}
	}

	/**
	 * Appends to the end of the column, so buttons appear in the order of the calls.
	 */
	private void addButton( LinearLayout column, String label, View.OnClickListener listener )
	{
		Button button = new Button( activity );
		button.setText( label );
		button.setOnClickListener( listener );
		column.addView( button );
	}

	/** A vertical column inside the given scroll view. */
	private LinearLayout addColumn( ScrollView scroll )
	{
		LinearLayout column = new LinearLayout( activity );
		column.setOrientation( LinearLayout.VERTICAL );
		// A ScrollView takes one direct child, so every row goes into this column instead.
		scroll.addView( column );
		return column;
	}

	/**
	 * Builds the menu in code: a switch box for each SwitchId, a number field for each TextId, a
	 * button for each ResetType and each switch table, and a close button, all in one scrolling
	 * column.
	 */
	final View createMenuView( )
	{
		ScrollView scroll = new ScrollView( activity );
		LinearLayout column = addColumn( scroll );

		// Runs up to the ordinal of NUM_SWITCHES, so every constant before it gets a box and
		// NUM_SWITCHES itself gets none; e.g. at ordinal 12, boxes 0 to 11.
		for( int i = 0; i < SwitchId.NUM_SWITCHES.ordinal(); i++ ) {
			SwitchId kind = SwitchId.values()[i];
			CheckBox box = new CheckBox( activity );
			box.setText( switchLabels[i] );
			box.setChecked( switchValue(kind) );
			// A click listener is not triggered by setChecked, so only taps reach it.
			box.setOnClickListener( new SwitchClickListener(this, kind) );
			column.addView( box );
		}

		for( int i = 0; i < TextId.NUM_TEXTS.ordinal(); i++ ) {
			TextId kind = TextId.values()[i];
			TextView label = new TextView( activity );
			label.setText( textLabels[i] );
			column.addView( label );
			EditText field = new EditText( activity );
			// The signed flag allows a leading minus.
			field.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED );
			// The watcher is added after the engine's value is shown, so opening writes nothing.
			field.setText( String.valueOf( textValue(kind) ) );
			field.addTextChangedListener( new NumberTextWatcher(this, kind) );
			column.addView( field );
		}

		for( int i = 0; i < ResetType.NUM_RESETS.ordinal(); i++ ) {
			// One button for each ResetType before NUM_RESETS, in enum order.
			addButton( column, resetLabels[i], new ResetClickListener(this, ResetType.values()[i]) );
		}

		addButton( column, "キャラクター図鑑", new ZukanClickListener(this) );
		addButton( column, "装備図鑑", new EquipmentTableListener(this) );
		addButton( column, "モンスター図鑑", new MonsterTableListener(this) );
		addButton( column, "PDLCキャラ", new PdlcCharTableListener(this) );
		addButton( column, "PDLCワールド", new PdlcWorldClickListener(this) );
		addButton( column, "ワールドクリア", new WorldClearClickListener(this) );
		addButton( column, "閉じる", new DialogDismissListener(this) );

		return scroll;
	}

	/**
	 * Loads the table's list from the engine and shows a box for each entry. The boxes get their
	 * listeners after their first state is set, so opening a table changes no list.
	 */
	void openSwitchTable( String title, SwitchTable table )
	{
		ArrayList<Integer> list;
		int count;
		switch( table )
		{
		case SWITCHTABLE_ZUKAN:
			// Each case stores the fresh list in its field as well as in list, so the field holds
			// exactly what the boxes show.
			list = registeredJobs = toList( JniUtil.getRegisteredJobSet() );
			count = NUM_ZUKAN;
			break;
		case SWITCHTABLE_EQUIPMENT:
			list = equipmentSet = toList( JniUtil.getEquipmentSet() );
			count = equipmentIds.length;
			break;
		case SWITCHTABLE_MONSTER:
			list = enemyMultiset = toList( JniUtil.getEnemyMultiset() );
			count = NUM_MONSTERS;
			break;
		case SWITCHTABLE_PDLC_CHAR:
			list = pdlcCharacters = toList( JniUtil.getPDLCCharacterSet() );
			count = NUM_PDLC_CHARS;
			break;
		case SWITCHTABLE_PDLC_WORLD:
			list = pdlcWorlds = toList( JniUtil.getPDLCWorldSet() );
			count = NUM_PDLC_WORLDS;
			break;
		case SWITCHTABLE_WORLD_CLEAR:
			list = clearedStages = toList( JniUtil.getClearedStageIDSet() );
			count = NUM_WORLD_CLEARS;
			break;
		default:
			// A table without a case opens nothing and leaves every list unchanged.
			return;
		}

		Dialog tableDialog = new Dialog( activity );
		tableDialog.setTitle( title );
		ScrollView scroll = new ScrollView( activity );
		LinearLayout column = addColumn( scroll );

		CheckBox selectAll = new CheckBox( activity );
		selectAll.setText( "全選択" );
		// The select-all box starts unchecked, whatever the table holds.
		selectAll.setOnCheckedChangeListener( new SelectAllCheckListener(this) );
		column.addView( selectAll );

		// A new list replaces the boxes of the previous table, so select-all reaches only the
		// boxes of this table.
		checkBoxes = new ArrayList<CheckBox>();
		for( int index = 0; index < count; index++ ) {
			// The box shows the entry's ID: for equipment, equipmentIds[index], e.g. index 10
			// gives 200; for other tables, the index itself. The listener receives the index
			// either way.
			int value = SwitchTable.SWITCHTABLE_EQUIPMENT.equals(table) ? equipmentIds[index] : index;
			CheckBox box = new CheckBox( activity );
			box.setText( String.valueOf( value ) );
			// Checked when the engine's list holds the value; a value listed several times still
			// checks one box.
			box.setChecked( list.contains( value ) );
			box.setOnCheckedChangeListener( new SwitchTableCheckListener(this, table, box, index) );
			checkBoxes.add( box );
			column.addView( box );
		}

		// Save and cancel receive this table's dialog, not the main menu dialog.
		addButton( column, "保存", new SwitchTableSaveListener(this, table, tableDialog) );
		addButton( column, "キャンセル", new DialogCancelListener(this, tableDialog) );

		// The dialog is built and shown on the calling thread, so openSwitchTable has to run on
		// the UI thread.
		tableDialog.setContentView( scroll );
		tableDialog.show();
	}

	/**
	 * Returns at once; the menu appears only when the UI thread runs the builder.
	 */
	public void show( )
	{
		// Views may only be built on the UI thread, so show() can be called from any thread.
		activity.runOnUiThread( new MenuDialogBuilder(this) );
	}
}
