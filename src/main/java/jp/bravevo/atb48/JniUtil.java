/*
 * Static bridge to a native library. The static initializer loads "native-activity" when the class
 * is first used, and every other member is a native method implemented there. The Java side keeps
 * no state: flags, counters and ID sets live in native code, are read through the get methods and
 * are written through the set methods. The debug menu listeners call the setters as the user edits
 * checkboxes and fields, and the array setters receive a whole int array built from the menu's
 * lists.
 */
package jp.bravevo.atb48;

public class JniUtil {
// Used to load the 'native-activity' library on application startup.
	static {
		// Must run before any native call, because calling a native method whose library is not
		// loaded throws UnsatisfiedLinkError; a static block ensures this happens when the class
		// initializes.
		System.loadLibrary("native-activity");
	}
	
//** DEVELOP ***************************************************************************************
		
	public static native int getIndexToI(int i);
	/**
	 * The fullscreen, notification and notification-sound flags have matching getters, so the Java
	 * UI can show the value native code currently holds.
	 */
	public static native void setSceneID(int sceneID);
	public static native void setUseFullscreen(boolean use);
	public static native void setUseNotification(boolean use);
	public static native void setUseNotificationSound(boolean use);
	public static native boolean useFullscreen();
	public static native boolean useNotification();
	public static native boolean useNotificationSound();
	public static native void addProductIndex(int id);
	public static native void addConsumableProductIndex(int id);
	public static native void appBridgeDialogCallback(int result);
	/**
	 * These take no arguments; ResetClickListener picks one of them from its ResetType, and native
	 * code does the work.
	 */
	public static native void onClickResetScene();
	public static native void onClickResetUserInfo();
	public static native void onClickLoadSaveData();
	public static native void onClickResetSaveData();
	public static native void onClickResetRemovesSaveData();
	public static native void onResumeAction();

	public static native void closeSceneSelectMenu();
	
//** DEVELOP ***************************************************************************************
	

	public static native boolean getInvulnerable();
	/**
	 * Debug toggles in get/set pairs. SwitchClickListener passes each setter the new checkbox
	 * state, and setUseFullscreen is the only one that gets the inverted state.
	 */
	public static native void setInvulnerable(boolean invulnerable);
	public static native boolean getDropAlways();
	public static native void setDropAlways(boolean dropAlways);
	public static native boolean getEnemyDying();
	public static native void setEnemyDying(boolean enemyDying);
	public static native boolean getSkipPurchase();
	public static native void setSkipPurchase(boolean skipPurchase);
	public static native boolean getFps();
	public static native void setFps(boolean fps);

	public static native boolean getForceExchange();
	public static native void setForceExchange(boolean forceExchange);
	/**
	 * NumberTextWatcher sends these integer setters 0 whenever the typed text does not parse, so
	 * an empty field writes 0.
	 */
	public static native int getExchangeTime();
	public static native void setExchangeTime(int exchangeTime);
	public static native boolean getController();
	public static native void setController(boolean controller);
	public static native boolean getEnemyParty();
	public static native void setEnemyParty(boolean enemyParty);
	public static native boolean getSkipSceneSelect();
	public static native void setSkipSceneSelect(boolean simplifyLastDungeon);
	public static native int getFeverTimeDuration();
	public static native void setFeverTimeDuration(int feverTimeDuration);
	public static native int getFeverTimeSpeed();
	public static native void setFeverTimeSpeed(int feverTimeSpeed);
	public static native int getFeverTimeWait();
	public static native void setFeverTimeWait(int feverTimeWait);
	public static native boolean getDisplayParameters();
	public static native void setDisplayParameters(boolean displayParameters);
	public static native boolean getDisplaySoundID();
	public static native void setDisplaySoundID(boolean displaySoundID);

	/**
	 * getLevel has no setter, unlike the values after it, which NumberTextWatcher writes as the
	 * user types.
	 */
	public static native int getLevel();
	public static native int getEXP();
	public static native void setEXP(int EXP);
	public static native int getGil();
	public static native void setGil(int Gil);
	public static native int getDefeatedMonsters();
	public static native void setDefeatedMonsters(int defeatedMonsters);
	public static native int getSNSNumberOfMembers();
	public static native void setSNSNumberOfMembers(int snsNumberOfMembers);
	public static native int getSingleJobBattleRate();
	public static native void setSingleJobBattleRate(int rate);
	public static native int getMaxCounterAttackFluctuation();
	public static native void setMaxCounterAttackFluctuation(int max);

	/**
	 * Written through the TEXT_MAX_VOICE_NUM case of NumberTextWatcher.
	 */
	public static native int getSoundNumberOfChannels();
	public static native void setSoundNumberOfChannels(int soundNumberOfChannels);

	/**
	 * Sets are passed as int arrays, and SwitchTableSaveListener converts the menu's ArrayList
	 * with DebugMenu.toIntArray before each setter. The equipment set holds values from
	 * DebugMenu.equipmentIds, while the other sets hold checkbox indices.
	 */
	public static native int[] getClearedStageIDSet();
	public static native void setClearedStageIDSet(int[] clearedStageIDSet);
	public static native int[] getRegisteredJobSet();
	public static native void setRegisteredJobSet(int[] registeredJobSet);
	public static native int[] getEquipmentSet();
	public static native void setEquipmentSet(int[] equipmentSet);
	public static native int[] getEnemyMultiset();
	public static native void setEnemyMultiset(int[] enemyMultiset);

	/**
	 * Follows the same pattern and is saved through the SWITCHTABLE_PDLC_CHAR and
	 * SWITCHTABLE_PDLC_WORLD cases.
	 */
	public static native int[] getPDLCCharacterSet();
	public static native void setPDLCCharacterSet(int[] pdlcCharacterSet);
	public static native int[] getPDLCWorldSet();
	public static native void setPDLCWorldSet(int[] pdlcWorldSet);

}
