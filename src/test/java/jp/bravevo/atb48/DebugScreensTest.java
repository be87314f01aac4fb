/*
 * Drives the game activity's debug screens through Robolectric and checks what they show and write
 * against the engine shadow's stored values and its record of calls. Each test gets a resumed game
 * from Start.open() and tears it down afterwards. Screens are reached by calling the activity's
 * open methods and then taking the most recent dialog. Widgets are found by id or by label and
 * clicked or edited, and the results are read back through JniUtil's getters or
 * ShadowJniUtil.reported.
 */
package jp.bravevo.atb48;

import static com.valvirio.ffatb.BridgeTest.click;
import static com.valvirio.ffatb.BridgeTest.find;
import static com.valvirio.ffatb.BridgeTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvirio.android_googleplay.ffatb.FFATB48;
import com.valvirio.android_googleplay.ffatb.R;

import host.ShadowJniUtil;
import host.Start;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The debug scene select and the debug menu, opened by the engine's calls. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
	private ActivityController<FFATB48> game;
	private FFATB48 activity;

	@Before
	public void open() {
		game = Start.open();
		activity = game.get();
		// Start-up may already have reported calls to the engine; clearing the record here means
		// the exact list comparisons see only calls the test itself causes.
		ShadowJniUtil.reported.clear();
	}

	@After
	public void close() {
		// Runs the rest of the lifecycle after every test, whatever dialogs the test left showing.
		game.pause().stop().destroy();
	}

	private static Dialog latest() {
		return ShadowDialog.getLatestDialog();
	}

	/** The number field that follows its label. */
	private static EditText field(Dialog dialog, String label) {
		// Relies on the layout placing each number field directly after its label in the same
		// parent: a label at index 4 gives the EditText at index 5. Any other order makes the cast
		// throw or return the wrong field.
		TextView view = find(dialog, label);
		ViewGroup column = (ViewGroup) view.getParent();
		return (EditText) column.getChildAt(column.indexOfChild(view) + 1);
	}

	@Test
	public void sceneSelectShowsTheEngineValuesAndRunReportsTheScene() {
		// Only EXP and gil are set; the level of "1" comes from the shadow's getLevel, which
		// always gives 1.
		JniUtil.setEXP(1200);
		JniUtil.setGil(34);
		activity.openSceneSelectMenu();
		idle();
		Dialog selector = latest();
		assertEquals("1", ((TextView) selector.findViewById(R.id.txt_level)).getText().toString());
		assertEquals("1200", ((TextView) selector.findViewById(R.id.txt_exp)).getText().toString());
		assertEquals("34", ((TextView) selector.findViewById(R.id.txt_gil)).getText().toString());
		((RadioButton) selector.findViewById(R.id.rdo_battle)).setChecked(true);
		click(selector.findViewById(R.id.btn_run));
		// Run also closes the selector, which is why it is opened again below.
		assertFalse(selector.isShowing());
		activity.openSceneSelectMenu();
		idle();
		// The test chooses no option in the reopened selector, and its Run reports scene 0.
		click(latest().findViewById(R.id.btn_run));
		// Each Run reports the scene before closeSceneSelectMenu, so the order of the list is part
		// of the check.
		assertEquals(Arrays.asList("setSceneID(7)", "closeSceneSelectMenu()", "setSceneID(0)", "closeSceneSelectMenu()"),
				ShadowJniUtil.reported);
	}

	@Test
	public void sceneSelectSettingOpensTheDebugMenu() {
		activity.openSceneSelectMenu();
		idle();
		Dialog selector = latest();
		click(selector.findViewById(R.id.btn_setting));
		// Setting opens a second dialog titled as the menu instead of replacing the selector.
		assertNotSame(selector, latest());
		assertEquals("メニュー", shadowOf(latest()).getTitle());
		// The selector stays shown underneath the menu.
		assertTrue(selector.isShowing());
	}

	@Test
	public void menuShowsAndWritesSwitchesNumbersAndResets() {
		// Fullscreen is stored as on, yet the 整数倍表示 box shows unchecked, so that box reads the
		// inverse of useFullscreen; checking it then stores false.
		JniUtil.setFps(true);
		JniUtil.setUseFullscreen(true);
		JniUtil.setGil(500);
		activity.openDebugMenu();
		idle();
		Dialog menu = latest();
		CheckBox fps = (CheckBox) find(menu, "fps");
		CheckBox integral = (CheckBox) find(menu, "整数倍表示");
		assertTrue(fps.isChecked());
		assertFalse(integral.isChecked());
		click(fps);
		click(integral);
		// The boxes write through on each click, with no save step: fps went from true to false.
		assertFalse(JniUtil.getFps());
		assertFalse(JniUtil.useFullscreen());
		EditText gil = field(menu, "所持ギル");
		assertEquals("500", gil.getText().toString());
		// Each text change is written to the engine at once; text that is not a number, such as
		// abc, is stored as 0.
		gil.setText("750");
		assertEquals(750, JniUtil.getGil());
		gil.setText("abc");
		assertEquals(0, JniUtil.getGil());
		click(find(menu, "シーンリセット"));
		click(find(menu, "セーブデータ読み込み"));
		// These two buttons only report to the engine, in click order.
		assertEquals(Arrays.asList("onClickResetScene()", "onClickLoadSaveData()"), ShadowJniUtil.reported);
		click(find(menu, "閉じる"));
		assertFalse(menu.isShowing());
	}

	@Test
	public void switchTablesSaveTheCheckedEntriesSelectAllAndCancel() {
		// Stores the table's second equipment id, so the equipment dialog opens with that box
		// ticked.
		JniUtil.setEquipmentSet(new int[] { DebugMenu.equipmentIds[1] });
		activity.openDebugMenu();
		idle();
		Dialog menu = latest();

		click(find(menu, "装備図鑑"));
		Dialog equipment = latest();
		assertTrue(((CheckBox) find(equipment, String.valueOf(DebugMenu.equipmentIds[1]))).isChecked());
		click(find(equipment, String.valueOf(DebugMenu.equipmentIds[2])));
		click(find(equipment, "保存"));
		assertFalse(equipment.isShowing());
		// Saving keeps the earlier id and adds the newly ticked one, in that order, and closes the
		// dialog.
		assertArrayEquals(new int[] { DebugMenu.equipmentIds[1], DebugMenu.equipmentIds[2] }, JniUtil.getEquipmentSet());

		click(find(menu, "キャラクター図鑑"));
		Dialog zukan = latest();
		click(find(zukan, "全選択"));
		// Select all reaches the last box, labelled NUM_ZUKAN - 1, and the saved set has NUM_ZUKAN
		// entries.
		assertTrue(((CheckBox) find(zukan, String.valueOf(DebugMenu.NUM_ZUKAN - 1))).isChecked());
		click(find(zukan, "保存"));
		assertEquals(DebugMenu.NUM_ZUKAN, JniUtil.getRegisteredJobSet().length);

		click(find(menu, "ワールドクリア"));
		Dialog clear = latest();
		click(find(clear, "0"));
		click(find(clear, "キャンセル"));
		assertFalse(clear.isShowing());
		// Cancel closes the dialog without writing, so the box ticked for stage 0 is dropped and
		// the cleared set stays the shadow's empty default.
		assertEquals(0, JniUtil.getClearedStageIDSet().length);
	}
}
