/*
 * Holds the app's single billing state and turns game requests into work posted to the activity's
 * UI thread. connect creates the IabHelper and posts SetupRunnable. queryPrimaryProducts and
 * querySecondaryProducts post QueryProductsRunnable for the 38 non-consumable or the 3 consumable
 * ids, and purchase posts PurchaseRunnable. The tasks these start fill skuDetails and purchases
 * and clear busy when they end. Game item indexes run 0 to 40: 0 to 37 map to itemIdsNonConsumable
 * and 38 to 40 map to itemIdsConsumable.
 */
package com.valvirio.ffatb.billing;

import android.app.Activity;
import android.content.Intent;

import com.valvirio.android_googleplay.ffatb.R;
import com.valvirio.ffatb.billing.util.IabHelper;
import com.valvirio.ffatb.billing.util.Purchase;
import com.valvirio.ffatb.billing.util.SkuDetails;

import java.util.HashMap;
import java.util.Map;

import jp.bravevo.atb48.JniUtil;
import jp.bravevo.crypto.StringCrypto;

public class BillingHelper {

	/**
	 * Product type codes passed to PurchaseRunnable and compared in PurchaseTask and
	 * PurchaseFinishedListener to choose the array and the crediting path.
	 */
	final int			TYPE_NON_CONSUMABLE	= 0;
	final int			TYPE_CONSUMABLE		= 1;

	/**
	 * Created by connect and released and nulled by dispose; handleActivityResult checks it for
	 * null.
	 */
	IabHelper							iabHelper			= null;

	/**
	 * Both maps are keyed by item id and filled by QueryInventoryTask and by purchases. dispose
	 * sets them to null and connect recreates them.
	 */
	Map<String, SkuDetails>			skuDetails			= new HashMap<String, SkuDetails>();
	Map<String, Purchase>	purchases			= new HashMap<String, Purchase>();

	/**
	 * ストアが利用不可能な場合はtrueになります。
	 */
	boolean storeUnavailable	= true;

	/**
	 * 購入フローなどを処理中であることを示すフラグです。
	 */
	boolean busy				= true;

	/**
	 * インベントリの読み込みが必要な場合にtrueになります。
	 */
	boolean inventoryNeedsRefresh			= true;

	/**
	 * 購入情報の復帰処理中であることを示すフラグです。
	 */
	private boolean recovering			= true;

	/**
	 * 課金アイテムのアイテムID
	 * 
	 */
	static final String[] itemIdsNonConsumable = { "atb48_item001", "atb48_item002", "atb48_item003", "atb48_item004", "atb48_item005", //
			"atb48_item006", "atb48_item007", "atb48_item008", "atb48_item009", "atb48_item010", //
			"atb48_item011", "atb48_item012", "atb48_item013", "atb48_item014", "atb48_item015", //
			"atb48_item016", "atb48_item017", "atb48_item018", "atb48_item019", "atb48_item020", //
			"atb48_item021", "atb48_item022", "atb48_item023", "atb48_item024", "atb48_item025", //
			"atb48_item026", "atb48_item027", "atb48_item028", "atb48_item029", "atb48_item030", //
			"atb48_item031", "atb48_item032", "atb48_item033", "atb48_item034", "atb48_item035", //
			"atb48_item036", "atb48_item037", "atb48_item038", };

	static final String[] itemIdsConsumable = { "atb48_item039", "atb48_item040", "atb48_item041" };

	/**
	 * These two counts (38 and 41) split the game's flat item index in getDetails and purchase.
	 */
	private static final int nonConsumableCount = itemIdsNonConsumable.length;

	private static final int totalItemCount = nonConsumableCount + itemIdsConsumable.length;

	/**
	 * Eager singleton created at class load; the private constructor leaves getInstance as the
	 * only way to reach it.
	 */
	private static BillingHelper instance	= new BillingHelper();

	/**
	 * インスタンスを入手します。
	 */
	public static BillingHelper getInstance() {
		return instance;
	}

	private BillingHelper() {}

	/**
	 * 課金アイテム情報を提供します。
	 * 
	 */
	protected SkuDetails getDetails(int itemIndex) {
		SkuDetails details = null;
		// Index 39 is past the 38 non-consumables, so it becomes 1 and reads atb48_item040. Index
		// 41 or higher returns null, and so does an id whose details have not been loaded.
		if (itemIndex < totalItemCount) {
			if (itemIndex < nonConsumableCount) {
				details = skuDetails.get(itemIdsNonConsumable[itemIndex]);
			} else {
				itemIndex -= nonConsumableCount;
				details = skuDetails.get(itemIdsConsumable[itemIndex]);
			}
		}
		return details;
	}

	/**
	 * 課金処理のインスタンスを生成します。<br>
	 * 
	 * @param activity	接続先 Activity
	 */
	public void connect(Activity activity) {
		// Rebuilds the maps that dispose nulls, so connect works again after a dispose.
		if (skuDetails == null) skuDetails = new HashMap<String, SkuDetails>();
		if (purchases == null) purchases = new HashMap<String, Purchase>();
		// Only the first connect after creation or dispose builds a helper; later calls do nothing
		// while one exists.
		if (iabHelper == null) {
			// The package name decides which of two encrypted keys is decrypted and handed to the
			// IabHelper constructor.
			if (activity.getPackageName().startsWith("jp.bravevo")) {
				// 開発
				iabHelper = new IabHelper(activity.getApplicationContext(), StringCrypto
					.decryptString("aG1/Ecu2lD7kFwx77dBUwzGpt+/QR9+5wMDkNTaNUfvT22oS5Rmgbvv08oAr/6tm1ndRnCUJwOHASBOqiPdam5x2pZFWWZIwYWZR+jtAoU0k7IHnUVIGTy1qYud2erFj6MzwXbZdAbv0qQrleXw6NSsswdyasXlz0+sE6msHv98UVTm6J38nndhxHJNr1vttiN4e4Enr8Og8u/u3kpoDpZnF7fDx4GTF3XkEg2lzKpy8Sir0ydAjL4jl9wwuAD2OC4uxHdPC8WS4P5Pp+JhJ4r8kAgG0QhlMqAu4FFwYWxkwOrTMgGABWpyVjl+8Z4jFggofy5PTrEkEiTB95zGfxxri8jsorb0e0TFHMbvf1gOxi4VIKQM3IKYjrkw1hGHMylPqFFgJhyOimOIXVwYvJe2EZiZBGmeHwusEtNRzkjs2DlN5+KB0oYKI4aizDYkU0PGEwajOHK772ce+ogprv0vCjvmz4yxa38U0yzZTAeLrV1II3X3PGB9Msj1x3//aZ/AxzSzIEwXSbDjFtqCrWw=="));
				iabHelper.enableDebugLogging(false);
			} else {
				// 本番
				iabHelper = new IabHelper(activity.getApplicationContext(), StringCrypto
					.decryptString("aG1/Ecu2lD7kFwx77dBUwzGpt+/QR9+5wMDkNTaNUftbPUCECDEPTPTO9dczft6kSf+1HyF9QusAe6SpD8u4hwWG9RwisXoy1mJZv6MunPqkiAl+umg2udUr/1kThvn6uJvYjhdvZTw//dr/fgEQ5CHyJ1iuifF8KpijKyw2l8kROFo6e0Whz98Gt5tKVl6pPlcqo2YaHepB/kREDCBnf1PW6h5O3CAlcnt8BPbglSyJKMANLFHif7ql3fpzcv8SOOVw5g0f6Hf/hmooKWjJieqvOrFdBmE0mdFBdzGsWqG/wAVo+COtobLxFcOTmFs/3Oczk98GZtRHpKtloktuvvvbO4tLgdXcNDPBRlxuKVb2X+YLMpBgeUQ1MeekDnyP0UmYuQHzd07KwdE8waPKh+97C+w0yCChOKVjx/vneuHLsOPACsHU4EkAjNpA3DFKlq6ydj5zvR1hJzVUc20uWee4keGsMPYm5JVSxXJP6vlFTfWMIA0cQjXKtsHyww0FzIUYRReJffXgwxeSgyGnfw=="));
			}
			// busy is true while billing work is in progress. The setup failure paths set it back
			// to false.
			busy = true;
			// Setup continues on the UI thread; SetupRunnable and SetupListener clear busy on
			// failure.
			activity.runOnUiThread(new SetupRunnable(this, activity));
		}
	}

	/**
	 * 購入手続を開始します。
	 * 
	 * @param activity	Activity
	 * @param itemIndex	購入アイテム指定
	 */
	public void purchase(Activity activity, int itemIndex) {
		// Indices of 41 or more are dropped silently and do not raise busy.
		if (itemIndex < totalItemCount) {
			busy = true;
			if (itemIndex < nonConsumableCount) {
				// PurchaseRunnable starts a PurchaseTask on the UI thread, and busy stays true
				// until that task's onPostExecute runs.
				activity.runOnUiThread(new PurchaseRunnable(this, activity, TYPE_NON_CONSUMABLE, itemIndex));
			} else {
				// The type says which array the reduced index refers to, e.g. 40 becomes
				// consumable index 2.
				itemIndex -= nonConsumableCount;
				activity.runOnUiThread(new PurchaseRunnable(this, activity, TYPE_CONSUMABLE, itemIndex));
			}
		}
	}

	/**
	 * ダイアログ表示
	 * 
	 * @param activity		Activity
	 * @param largeMessage	メッセージ
	 * @param smallMessage	サブメッセージ
	 */
	protected void showDialog(final Activity activity, int largeMessage, String smallMessage) {
		// With a null activity no dialog is posted at all.
		if (activity != null) activity.runOnUiThread(new MessageDialog(this, activity, smallMessage, largeMessage));
	}

	/**
	 * 商品情報の問い合わせ
	 */
	protected void queryProductDetails(final Activity activity, String[] idSet) {
		if (storeUnavailable) {
			showMessage(activity, R.string.iab_gp_unconnect_store_please_reboot);
			// Nothing is pending, so busy drops to false at once. The refresh flag stays set so
			// the query can be retried.
			busy = false;
			inventoryNeedsRefresh = true;
		} else {
			// QueryInventoryTask clears busy when it finishes or is cancelled, and clears the
			// refresh flag only on full success.
			busy = true;
			inventoryNeedsRefresh = true;
			activity.runOnUiThread(new QueryProductsRunnable(this, activity, idSet));
		}
	}

	/**
	 * ログ
	 */
	protected void log(String message) {}

	/**
	 * 購入フローの結果を取得します。
	 * 
	 * @param requestCode	リクエストコード
	 * @param resultCode	結果コード
	 * @param data			結果 (データ)
	 * @return	課金処理で結果を扱った場合は true
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		boolean result = false;
		if (iabHelper != null) {
			// True only when the IabHelper recognised the request as its own; other results are
			// left to the caller.
			result = iabHelper.handleActivityResult(requestCode, resultCode, data);
			if (result) log("onActivityResult handling Billing.");
		}
		return result;
	}

	/**
	 * アイテムタイトル
	 * 
	 * @param itemIndex	アイテム指定
	 * @return	アイテム名文字列
	 */
	public String getTitle(int itemIndex) {
		String title = null;
		SkuDetails details = getDetails(itemIndex);
		if (details != null) title = details.getTitle();
		// Falls back to "---" when the index is out of range, the details are not loaded or the
		// title is null.
		if (title == null) title = "---";
		return title;
	}

	/**
	 * 終了します。
	 */
	public void dispose() {
		skuDetails = null;
		purchases = null;
		if (iabHelper != null) iabHelper.dispose();
		iabHelper = null;
		log("Disposing successful.");
	}

	/**
	 * デフォルトな商品情報の問い合わせ。
	 */
	public void queryPrimaryProducts(Activity activity) {
		queryProductDetails(activity, itemIdsNonConsumable);
	}

	/**
	 * ダイアログ表示
	 * 
	 * @param activity	Activity
	 * @param message	メッセージのリソースID
	 */
	protected void showMessage(final Activity activity, int message) {
		showDialog(activity, message, null);
	}

	/**
	 * 商品説明文を取得する
	 * 
	 * @param itemIndex	アイテム指定
	 * @return	商品説明文字列
	 */
	public String getDescription(int itemIndex) {
		String description = null;
		SkuDetails details = getDetails(itemIndex);
		if (details != null) {
			description = details.getDescription();
			// Cuts the text before the last "(" and one more character, the space before it:
			// "Sword (Game)" has "(" at 6 and keeps "Sword". A "(" at position 0, or none, leaves
			// the text whole.
			int index = description.lastIndexOf("(");
			if (index > 0) description = description.substring(0, index - 1);
		}
		// Returns a single space when no details are loaded.
		if (description == null) description = " ";
		return description;
	}

	/**
	 * ２次商品情報の問い合わせ。
	 */
	public void querySecondaryProducts(Activity activity) {
		queryProductDetails(activity, itemIdsConsumable);
	}

	/**
	 * 購入フローなどを処理中か否かを返します。
	 * 
	 * @return	処理中は true、それ以外は false
	 */
	public boolean isBusy() {
		return busy;
	}

	/**
	 * 商品価格を取得します。
	 * 
	 * @param itemIndex	アイテム指定
	 * @return	商品の価格文字列
	 */
	public String getPrice(int itemIndex) {
		String price = null;
		SkuDetails details = getDetails(itemIndex);
		if (details != null) price = details.getPrice();
		if (price == null) price = " ";
		return price;
	}

	/**
	 * 購入情報の復帰処理を行います。
	 */
	public void recoverPurchases(Activity activity) {
		busy = true;
		recovering = true;
		// Only non-consumables are checked; each loaded purchase in state 0 is reported by its
		// 0-based array index through JniUtil.addProductIndex. Both flags are raised and lowered
		// within this one synchronous call.
		for (int index = 0; index < itemIdsNonConsumable.length; index++) {
			Purchase purchase = purchases.get(itemIdsNonConsumable[index]);
			if (purchase != null && purchase.getPurchaseState() == 0) {
				// 購入済として設定
				JniUtil.addProductIndex(index);
				log(itemIdsNonConsumable[index]);
			}
		}
		// 購入情報復帰完了
		busy = false;
		recovering = false;
		// Completion is always shown, even when no purchase was found.
		showMessage(activity, R.string.iab_recovery_complete);
	}

	/**
	 * インベントリの読み出しの有無を返します。
	 * 
	 * @return	インベントリの読み出しが必要は true、不要は false
	 */
	public boolean isInventoryRefreshNeeded() {
		return inventoryNeedsRefresh;
	}

	/**
	 * 購入情報の復帰処理中か否かを返します。<br>
	 * 
	 * @return	処理中は true、非処理中は false
	 */
	public boolean isRecovering() {
		return recovering;
	}

	/**
	 * 処理中フラグとインベントリ読み込みフラグを立てます。<br>
	 */
	public void reset() {
		// Makes isBusy and isInventoryRefreshNeeded both return true; nothing here clears busy, so
		// a following query or purchase has to run and finish to clear it.
		busy = true;
		inventoryNeedsRefresh = true;
	}

}
