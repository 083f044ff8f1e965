package galvonex.nickshockytb;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: plays the device and the user, runs ConfiguraActivity for
 * about two seconds, draws its window to target/configura.png and prints what the screen shows.
 * The screen is tall enough to show the whole form. It checks nothing; the README's start command
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfiguraLauncher {
	
	/**
	 * Plays the device (battery at 87% and 31.2 °C, the storage permissions when asked to grant
	 * them), then starts the screen.
	 */
	static ActivityController<ConfiguraActivity> startOnDevice(boolean grantStorage) {
		Application app = RuntimeEnvironment.getApplication();
		// Shown as "87%".
		shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 87);
		// The temperature extra is in tenths of a degree, so 312 means 31.2 °C. The broadcast is
		// sticky so that a later registration still receives it.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
		if (grantStorage) {
			// Without this grant the screen asks for the permissions at start.
			shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		// setup takes the screen through create, start, resume and being visible.
		return Robolectric.buildActivity(ConfiguraActivity.class).setup();
	}
	
	/** Lets the app's timers and requests run for about ms milliseconds, running what they post. */
	static void run(long ms) throws InterruptedException {
		// Uses real time because request threads run for real, while posted main-thread work only
		// runs when the looper is idled. Here that happens every 20 ms.
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
	
	@Test
	public void start() throws Exception {
		ConfiguraActivity activity = startOnDevice(true).get();
		run(2000);
		View window = activity.getWindow().getDecorView();
		// The window has its size after setup lays it out, and h1600dp makes it tall enough for
		// the whole form.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// FileOutputStream does not create folders, so target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/configura.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		int[] labels = {R.id.textview56, R.id.textview58, R.id.textview34, R.id.textview53, R.id.textview48, R.id.ram_total, R.id.textview22};
		String[] names = {"Bateria", "Temperatura", "Marca", "Modelo", "Android", "RAM", "Ping"};
		for (int i = 0; i < labels.length; i++) {
			System.out.println(names[i] + ": " + ((TextView) activity.findViewById(labels[i])).getText());
		}
		System.out.println("Tela: target/configura.png");
	}
}
