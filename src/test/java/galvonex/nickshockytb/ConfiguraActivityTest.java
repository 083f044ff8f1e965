/*
 * Drives ConfiguraActivity under Robolectric on the device that ConfiguraLauncher plays, then
 * checks what its labels, boxes, panels, switches and "data" preferences show after taps, timer
 * runs and listener calls. Each test first calls start; the helpers read views by id and tap a
 * view while returning the activity intent that the tap started.
 */
package galvonex.nickshockytb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfiguraActivityTest {
	
	private ActivityController<ConfiguraActivity> screen;
	private ConfiguraActivity activity;
	
	/**
	 * Each call builds a new activity, so calling it twice in a test acts as a fresh start that
	 * reads back the stored preferences.
	 */
	private void start(boolean grantStorage) {
		screen = ConfiguraLauncher.startOnDevice(grantStorage);
		activity = screen.get();
	}
	
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	private int number(int id) {
		return Integer.parseInt(text(id));
	}
	
	private boolean checked(int id) {
		return ((CheckBox) activity.findViewById(id)).isChecked();
	}
	
	private SharedPreferences data() {
		return activity.getSharedPreferences("data", 0);
	}
	
	/**
	 * Returns null when the click started no activity; getNextStartedActivity also takes the
	 * intent off the queue, so each tap sees only its own.
	 */
	private Intent tap(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}
	
	/**
	 * The 300 ms run lets the screen's timer fill the labels. The launcher's temperature extra of
	 * 312 tenths reads as 31.2 °C, and RAM is the MemTotal kB figure divided by 1024, so 8000000
	 * kB shows 7812 MB.
	 */
	private void assertDeviceValuesShown() throws Exception {
		ConfiguraLauncher.run(300);
		String[] memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0).split("\\s+");
		assertEquals("87%", text(R.id.textview56));
		assertEquals("31.2 °C", text(R.id.textview58));
		assertEquals(Build.BRAND, text(R.id.textview34));
		assertEquals(Build.MODEL, text(R.id.textview53));
		assertEquals(Build.VERSION.RELEASE, text(R.id.textview48));
		assertEquals(Long.parseLong(memTotal[1]) / 1024 + " MB", text(R.id.ram_total));
	}
	
	@Test
	public void startWithStoragePermissionsShowsTheDevice() throws Exception {
		start(true);
		assertDeviceValuesShown();
	}
	
	@Test
	public void startWithoutStoragePermissionsAsksThenShowsTheDeviceAfterADenial() throws Exception {
		start(false);
		assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals("", text(R.id.textview56));
		int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
		activity.onRequestPermissionsResult(1000, shadowOf(activity).getLastRequestedPermission().requestedPermissions, denied);
		assertDeviceValuesShown();
	}
	
	@Test
	public void pingReplyShowsTheTicksAndRestartsTheCounterAndAnErrorShowsDashes() throws Exception {
		start(true);
		// A reply shows the tick count as it stands and restarts the counter, so after 700 ms it
		// is below 1000 again; an error shows dashes, clears pingPending and restarts it too.
		activity.pingTicks = 1000;
		activity._ping_request_listener.onResponse("A", "", new HashMap<>());
		assertEquals("1000 ms", text(R.id.textview22));
		ConfiguraLauncher.run(700);
		assertTrue(activity.pingTicks >= 1 && activity.pingTicks < 1000);
		activity.pingTicks = 1000;
		activity._ping_request_listener.onErrorResponse("A", "refused");
		assertEquals("-- ms", text(R.id.textview22));
		assertFalse(activity.pingPending);
		ConfiguraLauncher.run(700);
		assertTrue(activity.pingTicks < 1000);
	}
	
	@Test
	public void leavingTheScreenStopsItsTimer() throws Exception {
		start(true);
		// After destroy, the emptied RAM label must stay empty through 700 ms, which shows no
		// timer task refills it.
		screen.destroy();
		((TextView) activity.findViewById(R.id.ram_total)).setText("");
		ConfiguraLauncher.run(700);
		assertEquals("", text(R.id.ram_total));
	}
	
	@Test
	public void checkingOneOfThePairUnchecksTheOtherAndANewStartRestoresIt() {
		start(true);
		tap(R.id.checkbox29);
		tap(R.id.checkbox30);
		assertFalse(checked(R.id.checkbox29));
		assertEquals("true", data().getString("checkbox30", ""));
		assertFalse(data().contains("checkbox29"));
		start(true);
		assertTrue(checked(R.id.checkbox30));
		assertFalse(checked(R.id.checkbox29));
	}
	
	@Test
	public void eachPanelBoxShowsOnlyItsPanelAndCheckbox7WinsTheRestore() {
		start(true);
		int[] boxes = {R.id.checkbox3, R.id.checkbox4, R.id.checkbox7};
		int[] panels = {R.id.linear119, R.id.linear112, R.id.linear10};
		for (int box : boxes) {
			tap(box);
			for (int i = 0; i < boxes.length; i++) {
				boolean own = boxes[i] == box;
				assertEquals(own, checked(boxes[i]));
				assertEquals(own ? View.VISIBLE : View.GONE, activity.findViewById(panels[i]).getVisibility());
				assertEquals(own, data().contains(activity.getResources().getResourceEntryName(boxes[i])));
			}
		}
		// With checkbox3 and checkbox7 both stored as true, the restore ends with checkbox7
		// checked and only its panel visible.
		data().edit().putString("checkbox3", "true").commit();
		start(true);
		assertTrue(checked(R.id.checkbox7));
		assertFalse(checked(R.id.checkbox3));
		assertEquals(View.GONE, activity.findViewById(R.id.linear119).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear10).getVisibility());
	}
	
	/**
	 * Taps trigger, then checks each bar's progress against its label: the first four must lie in
	 * firstMin..100, the fifth in 0..100. extra holds triples of label id, lowest and highest
	 * value, so {textview144, 375, 600} demands a number from 375 to 600 inclusive.
	 */
	private void assertOptimized(int trigger, int firstMin, int[] bars, int[] labels, int[] extra) {
		tap(trigger);
		for (int i = 0; i < bars.length; i++) {
			int progress = ((ProgressBar) activity.findViewById(bars[i])).getProgress();
			assertTrue(progress >= (i < 4 ? firstMin : 0) && progress <= 100);
			assertEquals(progress, number(labels[i]));
		}
		for (int i = 0; i < extra.length; i += 3) {
			assertTrue(number(extra[i]) >= extra[i + 1] && number(extra[i]) <= extra[i + 2]);
		}
	}
	
	@Test
	public void optimizeFillsEachGroupsBarsAndLabelsInTheirRanges() {
		start(true);
		assertOptimized(R.id.textview131, 70,
				new int[] {R.id.progressbar1, R.id.progressbar2, R.id.progressbar3, R.id.progressbar4, R.id.progressbar5},
				new int[] {R.id.texts1, R.id.texts2, R.id.texts3, R.id.texts4, R.id.texts5},
				new int[] {R.id.textview167, 25, 65});
		assertTrue(((ProgressBar) activity.findViewById(R.id.progressbar1)).getProgress() >= 75);
		assertOptimized(R.id.textview132, 60,
				new int[] {R.id.progressbar6, R.id.progressbar7, R.id.progressbar8, R.id.progressbar9, R.id.progressbar10},
				new int[] {R.id.textview134, R.id.textview136, R.id.textview138, R.id.textview140, R.id.textview142},
				new int[] {R.id.textview144, 375, 600, R.id.textview165, 25, 65});
		assertOptimized(R.id.textview151, 60,
				new int[] {R.id.progressbar11, R.id.progressbar12, R.id.progressbar13, R.id.progressbar14, R.id.progressbar15},
				new int[] {R.id.textview152, R.id.textview153, R.id.textview154, R.id.textview155, R.id.textview156},
				new int[] {R.id.textview158, 601, 960, R.id.textview163, 25, 65});
	}
	
	/**
	 * Registers a MAIN/LAUNCHER activity named after the package with the shadow package manager,
	 * so the screen can find a way to open that package.
	 */
	private void install(String game) {
		ComponentName main = new ComponentName(game, game + ".Main");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
	}
	
	@Test
	public void gameButtonsLaunchTheInstalledGameAndNothingWhenItIsMissing() {
		start(true);
		// Before either package is present no tap starts anything; afterwards imageview8 and
		// button10 open the first package and button12 the second.
		assertNull(tap(R.id.imageview8));
		assertNull(tap(R.id.button10));
		assertNull(tap(R.id.button12));
		install("com.dts.freefireth");
		install("com.dts.freefiremax");
		assertEquals("com.dts.freefireth", tap(R.id.imageview8).getComponent().getPackageName());
		assertEquals("com.dts.freefireth", tap(R.id.button10).getComponent().getPackageName());
		assertEquals("com.dts.freefiremax", tap(R.id.button12).getComponent().getPackageName());
	}
	
	@Test
	public void shortcutsOpenTheDevelopmentAndLocationSettings() {
		start(true);
		for (int id : new int[] {R.id.textview72, R.id.linear90, R.id.imageview36}) {
			assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", tap(id).getAction());
		}
		for (int id : new int[] {R.id.textview73, R.id.linear91, R.id.imageview37}) {
			assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, tap(id).getAction());
		}
	}
	
	/**
	 * Creates an empty file under external storage at Android/data/<path>, making any missing
	 * folders first, so the cleaner has real folders to find.
	 */
	private File appFile(String path) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + path);
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}
	
	@Test
	public void cleaningDeletesEveryCacheFolderAndKeepsTheRest() throws Exception {
		start(true);
		Switch clean = activity.findViewById(R.id.switch37);
		File onlyCache = appFile("app.one/cache/img/a.tmp");
		clean.performClick();
		// The whole cache folder goes, not just the nested img folder. The switch's state is
		// stored as "true" while it is on, and its key is removed when it is turned off again.
		assertFalse(onlyCache.getParentFile().getParentFile().exists());
		assertEquals("true", data().getString("switch37", ""));
		clean.performClick();
		assertFalse(data().contains("switch37"));
		File kept = appFile("app.one/files/save.dat");
		File other = appFile("app.two/files/x.dat");
		File[] caches = {appFile("app.three/cache/b.tmp"), appFile("app.four/cache/c.tmp")};
		// Each round forces the switch off so the click turns it on and cleans again; every app's
		// cache folder goes while the files folders stay, and the switch ends enabled and labelled
		// Limpar Cachê.
		for (int round = 0; round < 2; round++) {
			clean.setChecked(false);
			clean.performClick();
			for (File cache : caches) {
				assertFalse(cache.getParentFile().exists());
			}
			assertTrue(kept.exists() && other.exists());
			assertTrue(clean.isEnabled());
			assertEquals("Limpar Cachê", clean.getText().toString());
		}
	}
	
	@Test
	public void adTapsShowNothingWhileNoAdIsReadyAndTheAdErrorIsToasted() {
		start(true);
		// initialize reports a failure naming the game id to its listeners, which the screen
		// toasts; since no ad is ever ready, the ad taps start nothing and add no toast.
		assertEquals("No ad service can be reached for game id YOUR_UNITY_GAME_ID", ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		assertNull(tap(R.id.switch34));
		assertNull(tap(R.id.checkbox4));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
}
