/*
 * Runs a settings screen that shows device facts, restores saved option checkboxes from the "data"
 * preferences, measures a repeating network ping, polls total RAM, deletes app cache folders on
 * demand and shows Unity interstitial ads from several toggles. Setup happens in two stages:
 * onCreate binds views and listeners through initialize, and initializeLogic runs either at once
 * or after the storage permission request returns. One Timer carries the RAM poll, the 1 ms ping
 * tick chain and the 500 ms ping restart, and each of these hops back to the UI thread before
 * touching views. onDestroy cancels that Timer. The shared field t holds only the most recently
 * scheduled task.
 */
package galvonex.nickshockytb;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ConfiguraActivity extends AppCompatActivity {
	
	/**
	 * Shared by every scheduled task in this screen and cancelled once in onDestroy; a cancelled
	 * Timer rejects further schedule calls.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout banner;
	private Button button10;
	private Button button12;
	private CheckBox checkbox29;
	private CheckBox checkbox3;
	private CheckBox checkbox30;
	private CheckBox checkbox4;
	private CheckBox checkbox7;
	private ImageView imageview1;
	private ImageView imageview12;
	private ImageView imageview13;
	private ImageView imageview14;
	private ImageView imageview15;
	private ImageView imageview16;
	private ImageView imageview17;
	private ImageView imageview18;
	private ImageView imageview21;
	private ImageView imageview23;
	private ImageView imageview24;
	private ImageView imageview25;
	private ImageView imageview3;
	private ImageView imageview33;
	private ImageView imageview36;
	private ImageView imageview37;
	private ImageView imageview39;
	private ImageView imageview4;
	private ImageView imageview46;
	private ImageView imageview47;
	private ImageView imageview48;
	private ImageView imageview49;
	private ImageView imageview5;
	private ImageView imageview50;
	private ImageView imageview51;
	private ImageView imageview52;
	private ImageView imageview53;
	private ImageView imageview54;
	private ImageView imageview55;
	private ImageView imageview56;
	private ImageView imageview57;
	private ImageView imageview58;
	private ImageView imageview59;
	private ImageView imageview6;
	private ImageView imageview60;
	private ImageView imageview7;
	private ImageView imageview8;
	private LinearLayout linear10;
	private LinearLayout linear100;
	private LinearLayout linear104;
	private LinearLayout linear11;
	private LinearLayout linear112;
	private LinearLayout linear113;
	private LinearLayout linear114;
	private LinearLayout linear115;
	private LinearLayout linear116;
	private LinearLayout linear117;
	private LinearLayout linear118;
	private LinearLayout linear119;
	private LinearLayout linear12;
	private LinearLayout linear120;
	private LinearLayout linear121;
	private LinearLayout linear122;
	private LinearLayout linear123;
	private LinearLayout linear124;
	private LinearLayout linear125;
	private LinearLayout linear128;
	private LinearLayout linear129;
	private LinearLayout linear130;
	private LinearLayout linear131;
	private LinearLayout linear132;
	private LinearLayout linear133;
	private LinearLayout linear134;
	private LinearLayout linear135;
	private LinearLayout linear136;
	private LinearLayout linear14;
	private LinearLayout linear15;
	private LinearLayout linear18;
	private LinearLayout linear39;
	private LinearLayout linear41;
	private LinearLayout linear43;
	private LinearLayout linear45;
	private LinearLayout linear48;
	private LinearLayout linear49;
	private LinearLayout linear5;
	private LinearLayout linear50;
	private LinearLayout linear51;
	private LinearLayout linear53;
	private LinearLayout linear54;
	private LinearLayout linear55;
	private LinearLayout linear59;
	private LinearLayout linear60;
	private LinearLayout linear61;
	private LinearLayout linear62;
	private LinearLayout linear63;
	private LinearLayout linear64;
	private LinearLayout linear68;
	private LinearLayout linear69;
	private LinearLayout linear70;
	private LinearLayout linear71;
	private LinearLayout linear72;
	private LinearLayout linear85;
	private LinearLayout linear86;
	private LinearLayout linear90;
	private LinearLayout linear91;
	private LinearLayout linear92;
	private LinearLayout linear94;
	private ProgressBar progressbar1;
	private ProgressBar progressbar10;
	private ProgressBar progressbar11;
	private ProgressBar progressbar12;
	private ProgressBar progressbar13;
	private ProgressBar progressbar14;
	private ProgressBar progressbar15;
	private ProgressBar progressbar2;
	private ProgressBar progressbar3;
	private ProgressBar progressbar4;
	private ProgressBar progressbar5;
	private ProgressBar progressbar6;
	private ProgressBar progressbar7;
	private ProgressBar progressbar8;
	private ProgressBar progressbar9;
	private TextView ram_total;
	private Switch switch34;
	private Switch switch35;
	private Switch switch36;
	private Switch switch37;
	private Switch switch38;
	private Switch switch42;
	private Switch switch43;
	private Switch switch44;
	private Switch switch45;
	private TextView texts1;
	private TextView texts2;
	private TextView texts3;
	private TextView texts4;
	private TextView texts5;
	private TextView textview131;
	private TextView textview132;
	private TextView textview134;
	private TextView textview136;
	private TextView textview138;
	private TextView textview140;
	private TextView textview142;
	private TextView textview144;
	private TextView textview150;
	private TextView textview151;
	private TextView textview152;
	private TextView textview153;
	private TextView textview154;
	private TextView textview155;
	private TextView textview156;
	private TextView textview157;
	private TextView textview158;
	private TextView textview161;
	private TextView textview162;
	private TextView textview163;
	private TextView textview164;
	private TextView textview165;
	private TextView textview166;
	private TextView textview167;
	private TextView textview168;
	private TextView textview169;
	private TextView textview170;
	private TextView textview22;
	private TextView textview33;
	private TextView textview34;
	private TextView textview39;
	private TextView textview40;
	private TextView textview42;
	private TextView textview44;
	private TextView textview46;
	private TextView textview47;
	private TextView textview48;
	private TextView textview52;
	private TextView textview53;
	private TextView textview54;
	private TextView textview55;
	private TextView textview56;
	private TextView textview57;
	private TextView textview58;
	private TextView textview60;
	private TextView textview61;
	private TextView textview72;
	private TextView textview73;
	private TextView textview77;
	private TextView textview78;
	private TextView textview9;
	private ScrollView vscroll2;
	
	private AlertDialog.Builder d;
	/**
	 * Tick count for the ping in flight. _ping_start increments it, the response listener shows it
	 * in textview22, and PingRestartRunnable zeroes it before the next request.
	 */
	double pingTicks = 0;
	/**
	 * True while a ping request is in flight. It gates the _ping_start tick chain, which ends at
	 * the first tick that finds it false.
	 */
	boolean pingPending = false;
	/**
	 * Scan index into appFolders. It is reset to 0 in initializeLogic and before each scan.
	 */
	private int scanIndex = 0;
	/**
	 * Delete index into cacheFolders. It is reset to 0 in initializeLogic and before each scan.
	 */
	private int deleteIndex = 0;
	/**
	 * Root of the cache scan, built from the external storage directory plus /Android/data when
	 * switch37 is turned on.
	 */
	private String path = "";
	private String s = "";
	private String model = "";
	private String brand = "";
	private String dpi = "";
	private String memory = "";
	private String Ad = "";
	
	/**
	 * Unity Ads settings assigned in initializeLogic; DisplayInterstitialAd reads placementId on
	 * every call.
	 */
	private boolean testMode = false;
	private String unityGameID = "";
	private String placementId = "";
	private String msg = "";
	private String shere = "";
	/**
	 * Total from the first /proc/meminfo line, in the kB unit that file uses; mem_usage is that
	 * total minus the figure on the third line.
	 */
	private double mem_max = 0;
	private double mem_usage = 0;
	/**
	 * Output of the last _execute_shell call, or its error text; _mem_ram reads it straight after
	 * making the call.
	 */
	private String out = "";
	
	/**
	 * Filled by FileUtil.listDir when switch37 is checked; _scan walks it from scanIndex.
	 */
	private ArrayList<String> appFolders = new ArrayList<>();
	/**
	 * Cache subfolders that _scan found to exist and _clean deletes in order by deleteIndex; it is
	 * cleared before each scan.
	 */
	private ArrayList<String> cacheFolders = new ArrayList<>();
	
	private Intent i = new Intent();
	/**
	 * Reassigned by _ping_start, _mem_ram and the ping listener, so it refers only to the latest
	 * task created, not to every running one.
	 */
	private TimerTask t;
	
	/**
	 * Each checked option is stored as the string "true" under the view's name, and its key is
	 * removed when unchecked, so a missing key (read back with an empty default) means unchecked.
	 */
	private SharedPreferences data;
	/**
	 * Client for the repeating GET that measures round-trip ticks; its listener is created at the
	 * end of initialize.
	 */
	RequestNetwork ping;
	RequestNetwork.RequestListener _ping_request_listener;
	private UnityAdsListener adsListener = new UnityAdsListener();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.configura);
		initialize(_savedInstanceState);
		// Both storage permissions must be held. If either is missing, the request is made and
		// initializeLogic waits for onRequestPermissionsResult; otherwise it runs at once.
		// initialize has already run in both cases, so views and listeners exist first.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// initializeLogic runs for request 1000 whatever the grant results are, so the screen
		// finishes setup even when permission is refused.
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Binds every view field by id and creates the dialog builder, the "data" preferences and the
	 * ping client, then attaches listeners. It reads no saved state; that is left to
	 * initializeLogic.
	 */
	private void initialize(Bundle _savedInstanceState) {
		vscroll2 = (ScrollView) findViewById(R.id.vscroll2);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		linear92 = (LinearLayout) findViewById(R.id.linear92);
		textview44 = (TextView) findViewById(R.id.textview44);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		textview42 = (TextView) findViewById(R.id.textview42);
		linear48 = (LinearLayout) findViewById(R.id.linear48);
		textview61 = (TextView) findViewById(R.id.textview61);
		linear100 = (LinearLayout) findViewById(R.id.linear100);
		textview161 = (TextView) findViewById(R.id.textview161);
		linear53 = (LinearLayout) findViewById(R.id.linear53);
		linear60 = (LinearLayout) findViewById(R.id.linear60);
		linear69 = (LinearLayout) findViewById(R.id.linear69);
		linear134 = (LinearLayout) findViewById(R.id.linear134);
		textview170 = (TextView) findViewById(R.id.textview170);
		banner = (LinearLayout) findViewById(R.id.banner);
		linear136 = (LinearLayout) findViewById(R.id.linear136);
		textview169 = (TextView) findViewById(R.id.textview169);
		linear135 = (LinearLayout) findViewById(R.id.linear135);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear45 = (LinearLayout) findViewById(R.id.linear45);
		linear49 = (LinearLayout) findViewById(R.id.linear49);
		linear50 = (LinearLayout) findViewById(R.id.linear50);
		linear85 = (LinearLayout) findViewById(R.id.linear85);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		switch34 = (Switch) findViewById(R.id.switch34);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		switch35 = (Switch) findViewById(R.id.switch35);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		textview39 = (TextView) findViewById(R.id.textview39);
		linear51 = (LinearLayout) findViewById(R.id.linear51);
		checkbox29 = (CheckBox) findViewById(R.id.checkbox29);
		checkbox30 = (CheckBox) findViewById(R.id.checkbox30);
		textview72 = (TextView) findViewById(R.id.textview72);
		linear90 = (LinearLayout) findViewById(R.id.linear90);
		imageview36 = (ImageView) findViewById(R.id.imageview36);
		linear128 = (LinearLayout) findViewById(R.id.linear128);
		linear129 = (LinearLayout) findViewById(R.id.linear129);
		textview77 = (TextView) findViewById(R.id.textview77);
		linear104 = (LinearLayout) findViewById(R.id.linear104);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		linear112 = (LinearLayout) findViewById(R.id.linear112);
		linear119 = (LinearLayout) findViewById(R.id.linear119);
		imageview46 = (ImageView) findViewById(R.id.imageview46);
		textview78 = (TextView) findViewById(R.id.textview78);
		linear64 = (LinearLayout) findViewById(R.id.linear64);
		checkbox3 = (CheckBox) findViewById(R.id.checkbox3);
		checkbox4 = (CheckBox) findViewById(R.id.checkbox4);
		checkbox7 = (CheckBox) findViewById(R.id.checkbox7);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		linear39 = (LinearLayout) findViewById(R.id.linear39);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		linear132 = (LinearLayout) findViewById(R.id.linear132);
		textview131 = (TextView) findViewById(R.id.textview131);
		imageview33 = (ImageView) findViewById(R.id.imageview33);
		progressbar1 = (ProgressBar) findViewById(R.id.progressbar1);
		texts1 = (TextView) findViewById(R.id.texts1);
		imageview48 = (ImageView) findViewById(R.id.imageview48);
		progressbar2 = (ProgressBar) findViewById(R.id.progressbar2);
		texts2 = (TextView) findViewById(R.id.texts2);
		imageview21 = (ImageView) findViewById(R.id.imageview21);
		progressbar3 = (ProgressBar) findViewById(R.id.progressbar3);
		texts3 = (TextView) findViewById(R.id.texts3);
		imageview49 = (ImageView) findViewById(R.id.imageview49);
		progressbar4 = (ProgressBar) findViewById(R.id.progressbar4);
		texts4 = (TextView) findViewById(R.id.texts4);
		imageview47 = (ImageView) findViewById(R.id.imageview47);
		progressbar5 = (ProgressBar) findViewById(R.id.progressbar5);
		texts5 = (TextView) findViewById(R.id.texts5);
		textview166 = (TextView) findViewById(R.id.textview166);
		textview167 = (TextView) findViewById(R.id.textview167);
		linear113 = (LinearLayout) findViewById(R.id.linear113);
		linear114 = (LinearLayout) findViewById(R.id.linear114);
		linear115 = (LinearLayout) findViewById(R.id.linear115);
		linear116 = (LinearLayout) findViewById(R.id.linear116);
		linear117 = (LinearLayout) findViewById(R.id.linear117);
		linear118 = (LinearLayout) findViewById(R.id.linear118);
		linear131 = (LinearLayout) findViewById(R.id.linear131);
		textview132 = (TextView) findViewById(R.id.textview132);
		imageview50 = (ImageView) findViewById(R.id.imageview50);
		progressbar6 = (ProgressBar) findViewById(R.id.progressbar6);
		textview134 = (TextView) findViewById(R.id.textview134);
		imageview51 = (ImageView) findViewById(R.id.imageview51);
		progressbar7 = (ProgressBar) findViewById(R.id.progressbar7);
		textview136 = (TextView) findViewById(R.id.textview136);
		imageview52 = (ImageView) findViewById(R.id.imageview52);
		progressbar8 = (ProgressBar) findViewById(R.id.progressbar8);
		textview138 = (TextView) findViewById(R.id.textview138);
		imageview53 = (ImageView) findViewById(R.id.imageview53);
		progressbar9 = (ProgressBar) findViewById(R.id.progressbar9);
		textview140 = (TextView) findViewById(R.id.textview140);
		imageview54 = (ImageView) findViewById(R.id.imageview54);
		progressbar10 = (ProgressBar) findViewById(R.id.progressbar10);
		textview142 = (TextView) findViewById(R.id.textview142);
		textview150 = (TextView) findViewById(R.id.textview150);
		textview144 = (TextView) findViewById(R.id.textview144);
		textview164 = (TextView) findViewById(R.id.textview164);
		textview165 = (TextView) findViewById(R.id.textview165);
		linear120 = (LinearLayout) findViewById(R.id.linear120);
		linear121 = (LinearLayout) findViewById(R.id.linear121);
		linear122 = (LinearLayout) findViewById(R.id.linear122);
		linear123 = (LinearLayout) findViewById(R.id.linear123);
		linear124 = (LinearLayout) findViewById(R.id.linear124);
		linear125 = (LinearLayout) findViewById(R.id.linear125);
		linear130 = (LinearLayout) findViewById(R.id.linear130);
		textview151 = (TextView) findViewById(R.id.textview151);
		imageview55 = (ImageView) findViewById(R.id.imageview55);
		progressbar11 = (ProgressBar) findViewById(R.id.progressbar11);
		textview152 = (TextView) findViewById(R.id.textview152);
		imageview56 = (ImageView) findViewById(R.id.imageview56);
		progressbar12 = (ProgressBar) findViewById(R.id.progressbar12);
		textview153 = (TextView) findViewById(R.id.textview153);
		imageview57 = (ImageView) findViewById(R.id.imageview57);
		progressbar13 = (ProgressBar) findViewById(R.id.progressbar13);
		textview154 = (TextView) findViewById(R.id.textview154);
		imageview58 = (ImageView) findViewById(R.id.imageview58);
		progressbar14 = (ProgressBar) findViewById(R.id.progressbar14);
		textview155 = (TextView) findViewById(R.id.textview155);
		imageview59 = (ImageView) findViewById(R.id.imageview59);
		progressbar15 = (ProgressBar) findViewById(R.id.progressbar15);
		textview156 = (TextView) findViewById(R.id.textview156);
		textview157 = (TextView) findViewById(R.id.textview157);
		textview158 = (TextView) findViewById(R.id.textview158);
		textview162 = (TextView) findViewById(R.id.textview162);
		textview163 = (TextView) findViewById(R.id.textview163);
		textview40 = (TextView) findViewById(R.id.textview40);
		linear94 = (LinearLayout) findViewById(R.id.linear94);
		linear54 = (LinearLayout) findViewById(R.id.linear54);
		linear55 = (LinearLayout) findViewById(R.id.linear55);
		linear59 = (LinearLayout) findViewById(R.id.linear59);
		linear86 = (LinearLayout) findViewById(R.id.linear86);
		imageview39 = (ImageView) findViewById(R.id.imageview39);
		switch45 = (Switch) findViewById(R.id.switch45);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		switch36 = (Switch) findViewById(R.id.switch36);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		switch37 = (Switch) findViewById(R.id.switch37);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		switch38 = (Switch) findViewById(R.id.switch38);
		textview73 = (TextView) findViewById(R.id.textview73);
		linear91 = (LinearLayout) findViewById(R.id.linear91);
		imageview37 = (ImageView) findViewById(R.id.imageview37);
		textview46 = (TextView) findViewById(R.id.textview46);
		linear43 = (LinearLayout) findViewById(R.id.linear43);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		linear61 = (LinearLayout) findViewById(R.id.linear61);
		linear62 = (LinearLayout) findViewById(R.id.linear62);
		linear63 = (LinearLayout) findViewById(R.id.linear63);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		linear133 = (LinearLayout) findViewById(R.id.linear133);
		imageview13 = (ImageView) findViewById(R.id.imageview13);
		textview33 = (TextView) findViewById(R.id.textview33);
		textview34 = (TextView) findViewById(R.id.textview34);
		imageview14 = (ImageView) findViewById(R.id.imageview14);
		textview52 = (TextView) findViewById(R.id.textview52);
		textview53 = (TextView) findViewById(R.id.textview53);
		imageview15 = (ImageView) findViewById(R.id.imageview15);
		textview47 = (TextView) findViewById(R.id.textview47);
		textview48 = (TextView) findViewById(R.id.textview48);
		imageview16 = (ImageView) findViewById(R.id.imageview16);
		textview54 = (TextView) findViewById(R.id.textview54);
		textview22 = (TextView) findViewById(R.id.textview22);
		imageview17 = (ImageView) findViewById(R.id.imageview17);
		textview55 = (TextView) findViewById(R.id.textview55);
		textview56 = (TextView) findViewById(R.id.textview56);
		imageview18 = (ImageView) findViewById(R.id.imageview18);
		textview57 = (TextView) findViewById(R.id.textview57);
		textview58 = (TextView) findViewById(R.id.textview58);
		linear68 = (LinearLayout) findViewById(R.id.linear68);
		imageview60 = (ImageView) findViewById(R.id.imageview60);
		textview168 = (TextView) findViewById(R.id.textview168);
		ram_total = (TextView) findViewById(R.id.ram_total);
		textview60 = (TextView) findViewById(R.id.textview60);
		linear70 = (LinearLayout) findViewById(R.id.linear70);
		linear71 = (LinearLayout) findViewById(R.id.linear71);
		linear72 = (LinearLayout) findViewById(R.id.linear72);
		imageview23 = (ImageView) findViewById(R.id.imageview23);
		switch42 = (Switch) findViewById(R.id.switch42);
		imageview24 = (ImageView) findViewById(R.id.imageview24);
		switch43 = (Switch) findViewById(R.id.switch43);
		imageview25 = (ImageView) findViewById(R.id.imageview25);
		switch44 = (Switch) findViewById(R.id.switch44);
		button10 = (Button) findViewById(R.id.button10);
		button12 = (Button) findViewById(R.id.button12);
		d = new AlertDialog.Builder(this);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		ping = new RequestNetwork(this);
		
		imageview8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the installed app with this package name. getLaunchIntentForPackage
				// returns null when the app is absent or has no launcher entry, and then nothing
				// happens.
				Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.dts.freefireth");
				if (launchIntent != null) {
					startActivity(launchIntent);
				}
			}
		});
		
		// switch34 only offers an interstitial on click; its check-change listener does nothing.
		switch34.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				DisplayInterstitialAd();
			}
		});
		
		switch34.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				
			}
		});
		
		switch35.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		switch35.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				
			}
		});
		
		checkbox29.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				checkbox29.setEnabled(true);
			}
		});
		
		// checkbox29 and checkbox30 are mutually exclusive: checking one unchecks the other, whose
		// own listener then removes its saved key.
		checkbox29.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				// commit writes synchronously, so the state initializeLogic restores matches the
				// last toggle.
				if (_param2) {
					checkbox30.setChecked(false);
					data.edit().putString("checkbox29", "true").commit();
				}
				else {
					data.edit().remove("checkbox29").commit();
				}
			}
		});
		
		checkbox30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				checkbox30.setEnabled(true);
			}
		});
		
		checkbox30.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					data.edit().putString("checkbox30", "true").commit();
					checkbox29.setChecked(false);
				}
				else {
					data.edit().remove("checkbox30").commit();
				}
			}
		});
		
		// textview72, linear90 and imageview36 all open the system developer options screen
		// through its settings action string.
		textview72.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
			}
		});
		
		linear90.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
			}
		});
		
		imageview36.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
			}
		});
		
		// Clicking checkbox3, checkbox4 or checkbox7 first offers an interstitial; the
		// check-change listener that follows handles the state.
		checkbox3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				DisplayInterstitialAd();
				checkbox3.setEnabled(true);
			}
		});
		
		// checkbox3, checkbox4 and checkbox7 form a group in which checking one unchecks the other
		// two. Each shows its own panel while checked and hides it when unchecked: linear119,
		// linear112 and linear10 respectively.
		checkbox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					checkbox7.setChecked(false);
					checkbox4.setChecked(false);
					linear119.setVisibility(View.VISIBLE);
					data.edit().putString("checkbox3", "true").commit();
				}
				else {
					linear119.setVisibility(View.GONE);
					data.edit().remove("checkbox3").commit();
				}
			}
		});
		
		checkbox4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				DisplayInterstitialAd();
				checkbox4.setEnabled(true);
			}
		});
		
		checkbox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					checkbox7.setChecked(false);
					checkbox3.setChecked(false);
					linear112.setVisibility(View.VISIBLE);
					data.edit().putString("checkbox4", "true").commit();
				}
				else {
					linear112.setVisibility(View.GONE);
					data.edit().remove("checkbox4").commit();
				}
			}
		});
		
		checkbox7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				DisplayInterstitialAd();
				checkbox7.setEnabled(true);
			}
		});
		
		checkbox7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					checkbox4.setChecked(false);
					checkbox3.setChecked(false);
					linear10.setVisibility(View.VISIBLE);
					data.edit().putString("checkbox7", "true").commit();
				}
				else {
					linear10.setVisibility(View.GONE);
					data.edit().remove("checkbox7").commit();
				}
			}
		});
		
		// Fills the five bars with SketchwareUtil.getRandom values, then copies each bar's stored
		// progress into its label, so the labels match what the bar holds after ProgressBar clamps
		// to its range.
		textview131.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				progressbar1.setProgress(SketchwareUtil.getRandom(75, 100));
				progressbar2.setProgress(SketchwareUtil.getRandom(70, 100));
				progressbar3.setProgress(SketchwareUtil.getRandom(70, 100));
				progressbar4.setProgress(SketchwareUtil.getRandom(70, 100));
				progressbar5.setProgress(SketchwareUtil.getRandom(0, 100));
				texts1.setText(String.valueOf(progressbar1.getProgress()));
				texts2.setText(String.valueOf(progressbar2.getProgress()));
				texts3.setText(String.valueOf(progressbar3.getProgress()));
				texts4.setText(String.valueOf(progressbar4.getProgress()));
				texts5.setText(String.valueOf(progressbar5.getProgress()));
				textview167.setText(String.valueOf(SketchwareUtil.getRandom(25, 65)));
			}
		});
		
		texts3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Same pattern as textview131 for bars 6 to 10, plus a random figure in textview144 drawn
		// with the bounds 375 and 600.
		textview132.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				progressbar6.setProgress(SketchwareUtil.getRandom(60, 100));
				progressbar7.setProgress(SketchwareUtil.getRandom(60, 100));
				progressbar8.setProgress(SketchwareUtil.getRandom(60, 100));
				progressbar9.setProgress(SketchwareUtil.getRandom(60, 100));
				progressbar10.setProgress(SketchwareUtil.getRandom(0, 100));
				textview144.setText(String.valueOf(SketchwareUtil.getRandom(375, 600)));
				textview134.setText(String.valueOf(progressbar6.getProgress()));
				textview136.setText(String.valueOf(progressbar7.getProgress()));
				textview138.setText(String.valueOf(progressbar8.getProgress()));
				textview140.setText(String.valueOf(progressbar9.getProgress()));
				textview142.setText(String.valueOf(progressbar10.getProgress()));
				textview165.setText(String.valueOf(SketchwareUtil.getRandom(25, 65)));
			}
		});
		
		// Same pattern for bars 11 to 15, with textview158 drawn with the bounds 601 and 960.
		textview151.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				progressbar11.setProgress(SketchwareUtil.getRandom(60, 100));
				progressbar12.setProgress(SketchwareUtil.getRandom(60, 100));
				progressbar13.setProgress(SketchwareUtil.getRandom(60, 100));
				progressbar14.setProgress(SketchwareUtil.getRandom(60, 100));
				progressbar15.setProgress(SketchwareUtil.getRandom(0, 100));
				textview158.setText(String.valueOf(SketchwareUtil.getRandom(601, 960)));
				textview152.setText(String.valueOf(progressbar11.getProgress()));
				textview153.setText(String.valueOf(progressbar12.getProgress()));
				textview154.setText(String.valueOf(progressbar13.getProgress()));
				textview155.setText(String.valueOf(progressbar14.getProgress()));
				textview156.setText(String.valueOf(progressbar15.getProgress()));
				textview163.setText(String.valueOf(SketchwareUtil.getRandom(25, 65)));
			}
		});
		
		switch45.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				
			}
		});
		
		switch36.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				
			}
		});
		
		switch37.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				DisplayInterstitialAd();
			}
		});
		
		switch37.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					// Collects the apps' folders under Android/data, then _scan and _clean
					// delete each one's cache folder.
					path = FileUtil.getExternalStorageDir().concat("/Android/data");
					FileUtil.listDir(path, appFolders);
					// Reset before _scan so a repeated toggle starts from the first entry instead
					// of resuming past the end of the previous run.
					scanIndex = 0;
					deleteIndex = 0;
					cacheFolders.clear();
					_scan();
					// Written only after scanning and deleting are done, because _scan runs _clean
					// synchronously before returning.
					data.edit().putString("switch37", "true").commit();
				}
				else {
					
					data.edit().remove("switch37").commit();
				}
			}
		});
		
		switch38.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				
			}
		});
		
		textview73.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// textview73, linear91 and imageview37 all open the system location settings
				// screen.
				startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		
		linear91.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		
		imageview37.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		
		imageview13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		switch42.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				
			}
		});
		
		switch43.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		switch43.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				
			}
		});
		
		switch44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				DisplayInterstitialAd();
			}
		});
		
		switch44.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				
			}
		});
		
		// Returning true consumes the long press, so a long press on button10 does not also fire
		// its click listener.
		button10.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		button10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.dts.freefireth");
				if (launchIntent != null) {
					startActivity(launchIntent);
				}
			}
		});
		
		// Same launch-if-installed pattern as button10, for a different package name.
		button12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.dts.freefiremax");
				if (launchIntent != null) {
					startActivity(launchIntent);
				}
			}
		});
		
		_ping_request_listener = new RequestNetwork.RequestListener() {
			// A reply arrived. Clearing pingPending stops the tick counter, so pingTicks now holds
			// the elapsed tick count shown as ms. After a 500 ms pause PingRestartTask resets the
			// counter and sends the next ping.
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				pingPending = false;
				textview22.setText(String.valueOf((long)(pingTicks)).concat(" ms"));
				t = new PingRestartTask(ConfiguraActivity.this);
				_timer.schedule(t, 500);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// On failure the same 500 ms restart is scheduled, so pinging continues after
				// errors, and the label shows a placeholder instead of a tick count.
				pingPending = false;
				t = new PingRestartTask(ConfiguraActivity.this);
				_timer.schedule(t, 500);
				textview22.setText("-- ms");
			}
		};
	}
	
	/**
	 * Reads battery and device facts, starts RAM polling and the ping loop, restores the saved
	 * checkboxes and starts Unity Ads. It runs once per onCreate, after initialize.
	 */
	private void initializeLogic() {
		//BATERIA
		BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE); 
		
		// Battery level as a percentage, read directly from BatteryManager.
		int capacity = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
		textview56.setText(String.valueOf(capacity).concat("%"));
		
		// Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
		// registering anything.
		Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int temp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0); 
		// EXTRA_TEMPERATURE is in tenths of a degree Celsius, so a reading of 312 becomes 31.2 °C.
		float celsius = ((float)(temp)) / 10; 
		
		textview58.setText(String.valueOf(celsius).concat(" °C"));
		
		//MEM_RAM
		_mem_ram();
		
		
		// All three option panels start hidden; restoring checkbox3, checkbox4 or checkbox7 below
		// shows the matching panel again through its listener.
		linear10.setVisibility(View.GONE);
		linear112.setVisibility(View.GONE);
		linear119.setVisibility(View.GONE);
		textview34.setText(android.os.Build.BRAND);
		textview53.setText(android.os.Build.MODEL);
		textview48.setText(android.os.Build.VERSION.RELEASE);
		// Sets pingPending before starting the tick counter. _ping_start does nothing while
		// pingPending is false.
		pingPending = true;
		
		_ping_start();
		
		// First request of the ping loop. PingRestartRunnable sends each later request after a
		// reply or an error.
		ping.startRequestNetwork("GET", "https://www.google.com/", "A", _ping_request_listener);
		scanIndex = 0;
		deleteIndex = 0;
		// setChecked fires the listeners set in initialize. checkbox29 is restored after
		// checkbox30, so if both keys are saved, checkbox29's listener unchecks checkbox30, whose
		// listener removes "checkbox30", and checkbox29 ends up checked alone.
		if (data.getString("checkbox30", "").equals("")) {
			checkbox30.setChecked(false);
		}
		else {
			checkbox30.setChecked(true);
		}
		if (data.getString("checkbox29", "").equals("")) {
			checkbox29.setChecked(false);
		}
		else {
			checkbox29.setChecked(true);
		}
		// The group follows the same last-wins rule. With keys saved for checkbox3 and checkbox7,
		// checkbox3 is set first and checkbox7 last; checkbox7's listener then unchecks checkbox3,
		// which removes "checkbox3" and hides linear119.
		if (data.getString("checkbox3", "").equals("")) {
			checkbox3.setChecked(false);
		}
		else {
			checkbox3.setChecked(true);
		}
		if (data.getString("checkbox4", "").equals("")) {
			checkbox4.setChecked(false);
		}
		else {
			checkbox4.setChecked(true);
		}
		if (data.getString("checkbox7", "").equals("")) {
			checkbox7.setChecked(false);
		}
		else {
			checkbox7.setChecked(true);
		}
		
		
		
		// The listener is added before initialize, so it is in place for any callback that
		// initialization raises.
		testMode = false;
		unityGameID = "YOUR_UNITY_GAME_ID"; 
		placementId = "Teste1"; 
		UnityAds.addListener(adsListener);
		UnityAds.initialize(this, unityGameID, testMode);
		}
	
	/**
	 * Shows the interstitial for placementId only when Unity reports it ready; otherwise the call
	 * does nothing.
	 */
	public void DisplayInterstitialAd() {
		if (UnityAds.isReady(placementId)) {
			UnityAds.show(ConfiguraActivity.this, placementId);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops the RAM poll and any pending ping tick or restart. A tick
		// already queued on the UI thread still stops, because _ping_start checks isDestroyed.
		_timer.cancel();
		UnityAds.removeListener(adsListener);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	/**
	 * Adds one tick and reschedules itself on the UI thread every 1 ms while pingPending is true
	 * and the screen is not destroyed. Each tick is a new TimerTask, and the chain stops once a
	 * response clears pingPending.
	 */
	public void _ping_start() {
			if (pingPending && !isDestroyed()) {
			// counts elapsed milliseconds while a ping request is pending
			pingTicks++;
			t = new TimerTask() {
			@Override
			public void run() {
			runOnUiThread(new Runnable() {
			@Override
			public void run() {
			_ping_start();
			}
			});
			}
			};
			// A new TimerTask is built for each tick, because a TimerTask instance cannot be
			// scheduled more than once.
			_timer.schedule(t, 1);
			}
	}
	
	
	/**
	 * Deletes cacheFolders entries one at a time by recursion, advancing deleteIndex, and stops
	 * after the last entry. It then re-enables switch37 with its label.
	 */
	public void _clean() {
		if (deleteIndex < cacheFolders.size()) {
			FileUtil.deleteFile(cacheFolders.get(deleteIndex));
			deleteIndex++;
			_clean();
		}
		else {
			// Reached when the list is exhausted, including when it was empty from the start; it
			// restores the switch label and enabled state.
			switch37.setText("Limpar Cachê");
			switch37.setEnabled(true);
		}
	}
	
	
	/**
	 * Walks appFolders from scanIndex by recursion. It collects each entry's existing "/cache"
	 * subfolder into cacheFolders, then hands off to _clean.
	 */
	public void _scan() {
		if (scanIndex < appFolders.size()) {
			// Keeps only folders that have a cache subfolder: with appFolders [a, b] where only
			// b/cache exists, cacheFolders becomes [b/cache].
			if (FileUtil.isExistFile(appFolders.get(scanIndex).concat("/cache"))) {
				cacheFolders.add(appFolders.get(scanIndex).concat("/cache"));
			}
			scanIndex++;
			_scan();
		}
		else {
			// The scan ends by starting the delete pass at deleteIndex, which the caller reset to
			// 0.
			_clean();
		}
	}
	
	
	public void _UnityBanner() {
		
	}
	
	
	/**
	 * Runs the command and blocks while reading its stdout line by line until the stream ends,
	 * then stores the lines in out with a newline after each. Runtime.exec splits the string on
	 * whitespace and starts the program directly, so no shell syntax is interpreted. An
	 * IOException leaves "Error occurred" in out.
	 */
	public void _execute_shell(final String _script) {
		final StringBuilder outStringBuilder = new StringBuilder();
		
		try {
			Process sh = Runtime.getRuntime().exec(_script);
			
			BufferedReader s = new BufferedReader(new InputStreamReader(sh.getInputStream()));
			
			String line;
			while ((line = s.readLine()) != null) {
				outStringBuilder.append(line + "\n");
			}
			s.close();
			sh.destroy();
			
			out = outStringBuilder.toString();
			
		} catch (IOException e) {
			out = "Error occurred";
		}
	}
	
	
	public void _mem_ram() {
		t = new TimerTask() {
			@Override
			public void run() {
				// The command, the parse and the label update all run on the UI thread, posted
				// there from the timer thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_execute_shell("cat /proc/meminfo");
						// Splitting on newline matches the newline _execute_shell appends after
						// every output line.
						String[] lines = out.split("\n");
						String[] totalParts = lines[0].split(" ");
						mem_max = Integer.parseInt(totalParts[totalParts.length-2]);
						String[] freeParts = lines[2].split(" ");
						double free = Integer.parseInt(freeParts[freeParts.length-2]);
						mem_usage = mem_max - free;
						ram_total.setText(String.valueOf((long)(mem_max/1024)).concat(" MB"));
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(t, 0, 500);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	/**
	 * Truncates toward zero: 10 dp at density 2.75 gives 27 px, where getDip would give 27.5.
	 */
	private int dptopx(int dp) {
		return (int)(dp *getApplicationContext().getResources().getDisplayMetrics().density);
	}
	
	/**
	 * Only the error callback acts, passing Unity's message to SketchwareUtil.showMessage; the
	 * ready, start and finish events are ignored.
	 */
	private class UnityAdsListener implements IUnityAdsListener {
		@Override
		public void onUnityAdsReady(String zoneId) {
			
		}
		
		@Override
		public void onUnityAdsStart(String zoneId) {
			
		}
		
		@Override
		public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
			
		}
		
		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			SketchwareUtil.showMessage(getApplicationContext(), message);
		}
	}
	
}
