/*
 * Engine stand-in: a Robolectric shadow of jp.bravevo.atb48.JniUtil, the bridge to the game's native
 * engine, which is not on this machine. Its static initializer loads no library. It keeps the value
 * each setter gives and returns it from the matching getter (getLevel, which nothing sets, gives 1),
 * and records, in order, what is reported to the engine. getIndexToI gives no key.
 */
package host;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.bravevo.atb48.JniUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(JniUtil.class)
public class ShadowJniUtil {
	/** The engine's settings and game data, by name. */
	public static final Map<String, Object> values = Collections.synchronizedMap(new HashMap<String, Object>());
	/** What was reported to the engine, in order, such as "appBridgeDialogCallback(1)". */
	public static final List<String> reported = new CopyOnWriteArrayList<String>();

	@Resetter
	public static void reset() {
		values.clear();
		reported.clear();
	}

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static int getIndexToI(int i) {
		return 0;
	}

	@Implementation
	protected static void setSceneID(int sceneID) {
		reported.add("setSceneID(" + sceneID + ")");
	}

	@Implementation
	protected static void setUseFullscreen(boolean use) {
		values.put("UseFullscreen", use);
	}

	@Implementation
	protected static void setUseNotification(boolean use) {
		values.put("UseNotification", use);
	}

	@Implementation
	protected static void setUseNotificationSound(boolean use) {
		values.put("UseNotificationSound", use);
	}

	@Implementation
	protected static boolean useFullscreen() {
		return (Boolean) values.getOrDefault("UseFullscreen", false);
	}

	@Implementation
	protected static boolean useNotification() {
		return (Boolean) values.getOrDefault("UseNotification", false);
	}

	@Implementation
	protected static boolean useNotificationSound() {
		return (Boolean) values.getOrDefault("UseNotificationSound", false);
	}

	@Implementation
	protected static void addProductIndex(int id) {
		reported.add("addProductIndex(" + id + ")");
	}

	@Implementation
	protected static void addConsumableProductIndex(int id) {
		reported.add("addConsumableProductIndex(" + id + ")");
	}

	@Implementation
	protected static void appBridgeDialogCallback(int result) {
		reported.add("appBridgeDialogCallback(" + result + ")");
	}

	@Implementation
	protected static void onClickResetScene() {
		reported.add("onClickResetScene()");
	}

	@Implementation
	protected static void onClickResetUserInfo() {
		reported.add("onClickResetUserInfo()");
	}

	@Implementation
	protected static void onClickLoadSaveData() {
		reported.add("onClickLoadSaveData()");
	}

	@Implementation
	protected static void onClickResetSaveData() {
		reported.add("onClickResetSaveData()");
	}

	@Implementation
	protected static void onClickResetRemovesSaveData() {
		reported.add("onClickResetRemovesSaveData()");
	}

	@Implementation
	protected static void onResumeAction() {
		reported.add("onResumeAction()");
	}

	@Implementation
	protected static void closeSceneSelectMenu() {
		reported.add("closeSceneSelectMenu()");
	}

	@Implementation
	protected static boolean getInvulnerable() {
		return (Boolean) values.getOrDefault("Invulnerable", false);
	}

	@Implementation
	protected static void setInvulnerable(boolean invulnerable) {
		values.put("Invulnerable", invulnerable);
	}

	@Implementation
	protected static boolean getDropAlways() {
		return (Boolean) values.getOrDefault("DropAlways", false);
	}

	@Implementation
	protected static void setDropAlways(boolean dropAlways) {
		values.put("DropAlways", dropAlways);
	}

	@Implementation
	protected static boolean getEnemyDying() {
		return (Boolean) values.getOrDefault("EnemyDying", false);
	}

	@Implementation
	protected static void setEnemyDying(boolean enemyDying) {
		values.put("EnemyDying", enemyDying);
	}

	@Implementation
	protected static boolean getSkipPurchase() {
		return (Boolean) values.getOrDefault("SkipPurchase", false);
	}

	@Implementation
	protected static void setSkipPurchase(boolean skipPurchase) {
		values.put("SkipPurchase", skipPurchase);
	}

	@Implementation
	protected static boolean getFps() {
		return (Boolean) values.getOrDefault("Fps", false);
	}

	@Implementation
	protected static void setFps(boolean fps) {
		values.put("Fps", fps);
	}

	@Implementation
	protected static boolean getForceExchange() {
		return (Boolean) values.getOrDefault("ForceExchange", false);
	}

	@Implementation
	protected static void setForceExchange(boolean forceExchange) {
		values.put("ForceExchange", forceExchange);
	}

	@Implementation
	protected static int getExchangeTime() {
		return (Integer) values.getOrDefault("ExchangeTime", 0);
	}

	@Implementation
	protected static void setExchangeTime(int exchangeTime) {
		values.put("ExchangeTime", exchangeTime);
	}

	@Implementation
	protected static boolean getController() {
		return (Boolean) values.getOrDefault("Controller", false);
	}

	@Implementation
	protected static void setController(boolean controller) {
		values.put("Controller", controller);
	}

	@Implementation
	protected static boolean getEnemyParty() {
		return (Boolean) values.getOrDefault("EnemyParty", false);
	}

	@Implementation
	protected static void setEnemyParty(boolean enemyParty) {
		values.put("EnemyParty", enemyParty);
	}

	@Implementation
	protected static boolean getSkipSceneSelect() {
		return (Boolean) values.getOrDefault("SkipSceneSelect", false);
	}

	@Implementation
	protected static void setSkipSceneSelect(boolean simplifyLastDungeon) {
		values.put("SkipSceneSelect", simplifyLastDungeon);
	}

	@Implementation
	protected static int getFeverTimeDuration() {
		return (Integer) values.getOrDefault("FeverTimeDuration", 0);
	}

	@Implementation
	protected static void setFeverTimeDuration(int feverTimeDuration) {
		values.put("FeverTimeDuration", feverTimeDuration);
	}

	@Implementation
	protected static int getFeverTimeSpeed() {
		return (Integer) values.getOrDefault("FeverTimeSpeed", 0);
	}

	@Implementation
	protected static void setFeverTimeSpeed(int feverTimeSpeed) {
		values.put("FeverTimeSpeed", feverTimeSpeed);
	}

	@Implementation
	protected static int getFeverTimeWait() {
		return (Integer) values.getOrDefault("FeverTimeWait", 0);
	}

	@Implementation
	protected static void setFeverTimeWait(int feverTimeWait) {
		values.put("FeverTimeWait", feverTimeWait);
	}

	@Implementation
	protected static boolean getDisplayParameters() {
		return (Boolean) values.getOrDefault("DisplayParameters", false);
	}

	@Implementation
	protected static void setDisplayParameters(boolean displayParameters) {
		values.put("DisplayParameters", displayParameters);
	}

	@Implementation
	protected static boolean getDisplaySoundID() {
		return (Boolean) values.getOrDefault("DisplaySoundID", false);
	}

	@Implementation
	protected static void setDisplaySoundID(boolean displaySoundID) {
		values.put("DisplaySoundID", displaySoundID);
	}

	@Implementation
	protected static int getLevel() {
		return 1;
	}

	@Implementation
	protected static int getEXP() {
		return (Integer) values.getOrDefault("EXP", 0);
	}

	@Implementation
	protected static void setEXP(int EXP) {
		values.put("EXP", EXP);
	}

	@Implementation
	protected static int getGil() {
		return (Integer) values.getOrDefault("Gil", 0);
	}

	@Implementation
	protected static void setGil(int Gil) {
		values.put("Gil", Gil);
	}

	@Implementation
	protected static int getDefeatedMonsters() {
		return (Integer) values.getOrDefault("DefeatedMonsters", 0);
	}

	@Implementation
	protected static void setDefeatedMonsters(int defeatedMonsters) {
		values.put("DefeatedMonsters", defeatedMonsters);
	}

	@Implementation
	protected static int getSNSNumberOfMembers() {
		return (Integer) values.getOrDefault("SNSNumberOfMembers", 0);
	}

	@Implementation
	protected static void setSNSNumberOfMembers(int snsNumberOfMembers) {
		values.put("SNSNumberOfMembers", snsNumberOfMembers);
	}

	@Implementation
	protected static int getSingleJobBattleRate() {
		return (Integer) values.getOrDefault("SingleJobBattleRate", 0);
	}

	@Implementation
	protected static void setSingleJobBattleRate(int rate) {
		values.put("SingleJobBattleRate", rate);
	}

	@Implementation
	protected static int getMaxCounterAttackFluctuation() {
		return (Integer) values.getOrDefault("MaxCounterAttackFluctuation", 0);
	}

	@Implementation
	protected static void setMaxCounterAttackFluctuation(int max) {
		values.put("MaxCounterAttackFluctuation", max);
	}

	@Implementation
	protected static int getSoundNumberOfChannels() {
		return (Integer) values.getOrDefault("SoundNumberOfChannels", 0);
	}

	@Implementation
	protected static void setSoundNumberOfChannels(int soundNumberOfChannels) {
		values.put("SoundNumberOfChannels", soundNumberOfChannels);
	}

	@Implementation
	protected static int[] getClearedStageIDSet() {
		return (int[]) values.getOrDefault("ClearedStageIDSet", new int[0]);
	}

	@Implementation
	protected static void setClearedStageIDSet(int[] clearedStageIDSet) {
		values.put("ClearedStageIDSet", clearedStageIDSet);
	}

	@Implementation
	protected static int[] getRegisteredJobSet() {
		return (int[]) values.getOrDefault("RegisteredJobSet", new int[0]);
	}

	@Implementation
	protected static void setRegisteredJobSet(int[] registeredJobSet) {
		values.put("RegisteredJobSet", registeredJobSet);
	}

	@Implementation
	protected static int[] getEquipmentSet() {
		return (int[]) values.getOrDefault("EquipmentSet", new int[0]);
	}

	@Implementation
	protected static void setEquipmentSet(int[] equipmentSet) {
		values.put("EquipmentSet", equipmentSet);
	}

	@Implementation
	protected static int[] getEnemyMultiset() {
		return (int[]) values.getOrDefault("EnemyMultiset", new int[0]);
	}

	@Implementation
	protected static void setEnemyMultiset(int[] enemyMultiset) {
		values.put("EnemyMultiset", enemyMultiset);
	}

	@Implementation
	protected static int[] getPDLCCharacterSet() {
		return (int[]) values.getOrDefault("PDLCCharacterSet", new int[0]);
	}

	@Implementation
	protected static void setPDLCCharacterSet(int[] pdlcCharacterSet) {
		values.put("PDLCCharacterSet", pdlcCharacterSet);
	}

	@Implementation
	protected static int[] getPDLCWorldSet() {
		return (int[]) values.getOrDefault("PDLCWorldSet", new int[0]);
	}

	@Implementation
	protected static void setPDLCWorldSet(int[] pdlcWorldSet) {
		values.put("PDLCWorldSet", pdlcWorldSet);
	}
}
