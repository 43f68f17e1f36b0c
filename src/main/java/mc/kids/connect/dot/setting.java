/*
 * Lets the player pick how dots are labelled and whether sound plays, keeping the choice in static
 * fields that gameGround reads directly while drawing and speaking. The screen loads a web panel
 * only when a network is up, highlights the current choices, and returns to MainActivity from its
 * menu button or the back key.
 */
package mc.kids.connect.dot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;

public class setting extends Activity {
	
	/**
	 * Static so the choice outlives this activity and gameGround can read setting.sound and
	 * setting.mode; sound holds ON or OFF, mode 123 or abc.
	 */
	static String sound="ON", mode="123";
	ImageButton btn_mainMenu,btn_123,btn_abc,btn_soundOption;

	@Override      
	public void onCreate(Bundle savedInstanceState) {      
		
		super.onCreate(savedInstanceState);      
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.setting);

		// The web panel loads only when online; any failure finding or loading it is ignored and
		// the rest of the screen still works.
		if(isOnline())
		{
			try{
				WebView webview=(WebView)findViewById(R.id.webview);
				webview.loadUrl("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID");
			}catch(Exception exp)
			{
				
			}
		}

		btn_abc=(ImageButton)findViewById(R.id.btn_abc);
		btn_mainMenu=(ImageButton)findViewById(R.id.btn_mainMenu);
		btn_123=(ImageButton)findViewById(R.id.btn_123);
		btn_soundOption=(ImageButton)findViewById(R.id.btn_soundOption);

		// The buttons open on the stored settings; the sound icon shows the opposite state.
		btn_abc.setBackgroundResource(mode.equals("abc")?R.drawable.imgabc:R.drawable.inactiveabc)	;
		btn_123.setBackgroundResource(mode.equals("123")?R.drawable.img123:R.drawable.inactive123);
		btn_soundOption.setBackgroundResource(sound.equals("ON")?R.drawable.sound_off:R.drawable.sound_on);

		btn_123.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Picking one mode greys out the other, so only one mode icon is highlighted.
				mode="123";
				btn_abc.setBackgroundResource(R.drawable.inactiveabc)	;
				btn_123.setBackgroundResource(R.drawable.img123);
			}
		});

		btn_abc.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				mode="abc";	
				btn_123.setBackgroundResource(R.drawable.inactive123);
				btn_abc.setBackgroundResource(R.drawable.imgabc);
			}
		});

		btn_soundOption.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {	

				// Flips between ON and OFF; the icon keeps showing the opposite of the stored
				// state.
				if(sound.equals("ON")){
					sound="OFF";
					btn_soundOption.setBackgroundResource(R.drawable.sound_on);
				}else{
					sound="ON";
					btn_soundOption.setBackgroundResource(R.drawable.sound_off);
				}
			}
		});

		btn_mainMenu.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				// Returns to MainActivity; the chosen values stay in the static fields.
				startActivity(new Intent(getApplicationContext(), MainActivity.class));
				setting.this.finish();		
			}
		});    
	}      

	public boolean isOnline() {
		ConnectivityManager cm = 
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which counts as offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}  

	//--------------------------Back key implementation-------------------------------------------
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same exit as the menu button; the event still goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {								
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			setting.this.finish();			
		}
		return super.onKeyDown(keyCode, event);
	}
	//--------------------------end Back key implementation-----------------------------------------------------------------

}
