/*
 * Shows a full-screen menu of three image buttons. Play and Settings each start another activity
 * and then finish this one, so the menu leaves the back stack; Exit only finishes it.
 */
package mc.kids.connect.dot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

/**
 * Main menu: Play opens the game, Settings the settings screen, Exit closes the app.
 */
public class MainActivity extends Activity {

	ImageButton play,setting,exit;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		play=(ImageButton)findViewById(R.id.play);
		setting=(ImageButton)findViewById(R.id.setting);
		exit=(ImageButton)findViewById(R.id.exit);

		play.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), gameGround.class));
				MainActivity.this.finish();
			}
		});

		setting.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A field is also named setting, but a class literal is always read as a type, so
				// this names the settings activity.
				startActivity(new Intent(getApplicationContext(), setting.class));
				MainActivity.this.finish();
			}
		});

		exit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Starts nothing, so no screen replaces the menu as it closes.
				MainActivity.this.finish();
			}
		});
	}
}
