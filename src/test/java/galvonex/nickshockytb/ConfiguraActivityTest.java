package galvonex.nickshockytb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfiguraActivityTest {
	
	private ConfiguraActivity activity;
	
	private ConfiguraActivity start(boolean grantStorage) {
		ConfiguraLauncher.prepareDevice(grantStorage);
		activity = Robolectric.buildActivity(ConfiguraActivity.class).setup().get();
		return activity;
	}
	
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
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
}
