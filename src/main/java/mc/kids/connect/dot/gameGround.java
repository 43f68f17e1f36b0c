/*
 * Runs one connect-the-dots level at a time on a full-screen custom view with a banner ad laid
 * over it. A tap or drag onto the next dot in order is tested by check, which advances
 * pointSelected, speaks that dot's number or letter and restarts a hint timer. onDraw redraws
 * every frame, drawing the joined segments, a line from the last joined dot to the finger, and the
 * dots with their labels. The corner buttons only change levels.currentlevel and set gameRestart,
 * and the next onDraw calls startGame to load that level. Once every dot is joined, onDraw shows
 * the level's finished picture and calls speakEndSounds once, guarded by playSound.
 */
package mc.kids.connect.dot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Vector;

/**
 * Acts as the TextToSpeech init listener, so onInit is both the engine's callback and the speak
 * call for each joined dot; it also receives banner ad events.
 */
public class gameGround extends Activity implements OnInitListener ,AdListener{
		AdView _ad	;
		drawLevel _panelView;
		Levels levels;
		/**
		 * Per-level dot coordinates taken from levels.dotPosition; each element is read back as an
		 * int[][] of {x, y} pairs.
		 */
		Vector levelarr;  
        TextToSpeech tts;
        MediaPlayer sound;
        int initX,initY,width,height;
        /**
         * {x, y} pairs of the level in play, in the order they must be joined; pointSelected
         * indexes the next one, so pointSelected equal to its length means the level is done.
         */
        int currentDotsPosition[][];
        /**
         * moveX/moveY is the free end of the dragged line and initX/initY its fixed end, the last
         * joined dot. gameRestart set to 1 asks the next onDraw to start the current level;
         * playSound stays 0 until the end-of-level sounds have begun.
         */
        int moveX,moveY,chkResult=0,pointSelected=0,gameRestart=0,playSound=0;
        /**
         * Written by hint timer threads and read by onDraw on the UI thread, hence volatile.
         */
        volatile boolean hintVisible=false;
        /** Counts the hint timers started. Only the latest one may show the hint. */
        volatile int hintTimer=0;
        /**
         * Reused each frame to paint the red hint circle over the next dot.
         */
        Paint hintDraw=new Paint();
        
        
        //--------------------------onCreate methods---------------------------------------------
        @Override
		public void onCreate(Bundle savedInstanceState) {
			 super.onCreate(savedInstanceState);
			 
			 // Window features must be requested before any setContentView call, so the flags come
			 // first.
			 requestWindowFeature(Window.FEATURE_NO_TITLE); 
	            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 //added to remove title bar and status bar.
	            Display display = getWindowManager().getDefaultDisplay();
	            // Screen size in pixels, handed to levels and used to place the top-right and
	            // bottom-right corner buttons.
	            width = display.getWidth();  
	            height = display.getHeight();

	            levels = new Levels();
	            levels.width=width;
	            levels.height=height;
	            // levels gets the screen size before getDotPosition and resizeArray run, and
	            // dotPosition is taken as levelarr only after both.
	            levels.getDotPosition();
	            levels.resizeArray();
	            
	            sound = MediaPlayer.create(gameGround.this,R.raw.win);
	            levelarr=levels.dotPosition;
	            // The first onDraw sees this flag and calls startGame, which fills
	            // currentDotsPosition before onDraw reads it.
	            gameRestart=1;
	          
	            // The engine calls onInit when ready; if no dot is joined by then, nothing is
	            // spoken.
	            tts = new TextToSpeech(this, this);
	            // startPanelWithBanner replaces this with a layout holding a new drawLevel plus the
	            // banner.
	            setContentView(new drawLevel(this));
	            startPanelWithBanner(getIntent().getExtras());
	         
	          
	            
		}
	
        public void startPanelWithBanner(Bundle extras)
 {
         _ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
         AdRequest request = new AdRequest();
         // Asks for test ads instead of live ones.
         request.setTesting(true);
         _ad.setPadding(150, 0, 0, 0);_ad.loadAd(request);             
         _panelView = new drawLevel(this);
         RelativeLayout rl = new RelativeLayout(this);             
         rl.addView(_panelView);
         // Added after the panel, so the RelativeLayout draws the banner on top of the game view,
         // anchored top-left and shifted 150 px by its padding.
         rl.addView(_ad);             
         setContentView(rl);
          }
        //--------------------------end onCreate Methods ----------------------------------------
        
        //--------------------------Check user touch position local methods---------------------
        private boolean check( int tx, int ty) {
	        // Tests a touch only against the next dot in order, never earlier or later ones; a hit
	        // lies within 19 px on each axis (strictly below 10+10). Example: dot at (100, 200)
	        // and touch at (115, 185) give 15 and 15, a hit; a touch at (120, 200) gives 20 on x,
	        // a miss.
	        boolean Result = false;
	        // Once every dot is joined the index would run past the array, so no further hits are
	        // taken.
	        if(pointSelected<currentDotsPosition.length)
	        {
	        int[] check = currentDotsPosition[pointSelected];
	        int deviationX=10,deviationY=10;
	        
	        int chkx = Math.abs(tx - check[0]), chky = Math.abs(ty - check[1]);
	        
	        if (chkx < deviationX+10 && chky < deviationY+10) {
	            // The joined dot becomes the fixed end of the dragged line.
	            initX = check[0];
	            initY = check[1];
	            hintVisible=false;
	            // Every hit restarts a 3 s wait before the hint shows. An older timer no longer
	            // counts.
	            final int timer=++hintTimer;
	            new Thread(){
	              public void run(){
	                      try{Thread.sleep(3000);}catch(Exception e){}
	                      if(timer==hintTimer) hintVisible=true;
	              }
	            }.start();
	            pointSelected++;
	            // Passes the count of joined dots, so joining the first dot speaks 1, or A in abc
	            // mode.
	            onInit(pointSelected);
	            Result = true;
	        }
	        
	        }
	        return Result;
	    }
        //--------------------------end Check user touch position local methods----------------
        
        //--------------------------text to speech-----------------------------------------
        @Override
        public void onInit(int status) {
            // Speaks the number or letter of the dot just joined; nothing while no dot is joined,
            // while sound is OFF, or for any other mode value.
            if(pointSelected>0 && setting.sound.equals("ON"))
            {
            	if(setting.mode.equals("123"))
            	{
            		tts.speak(status+"", TextToSpeech.QUEUE_FLUSH, null);
            	}
            	else if(setting.mode.equals("abc"))
            	{
            		// Shifts the count into uppercase letters: status 1 gives code 65, A; status 3
            		// gives 67, C.
            		char chc[]=Character.toChars(status+64);
            		tts.speak(chc[0]+"", TextToSpeech.QUEUE_FLUSH, null);
            	}
            }
            
        }
        //--------------------------end text to speech-------------------------------------
        
        //-------------------------Speak End Sounds---------------------------------------
        public void speakEndSounds(int currentlevel){
            // onDraw sets playSound to 1 right after calling here, so the sounds start once per
            // finished level; startGame clears it again.
            if(playSound==0)
            {
          
            // The win sound plays on its own thread after a 1 s delay, so that wait does not hold
            // the caller.
            new Thread(){
                public void run(){
                	
                	 try{Thread.sleep(1000);}catch(Exception e){}
                	
                		// Not once the screen is closing: onDestroy releases the player.
                		if(setting.sound.equals("ON") && !isFinishing())
                		{
                			sound.start();
                		}
                }
            }.start();
        	
                             if(setting.sound.equals("ON")) {
                                     // Runs on the caller's thread, the UI thread when called from
                                     // onDraw, holding it 200 ms before levels.articlename for
                                     // this level is spoken.
                                     try{Thread.sleep(200);}catch(Exception e){}
                                     tts.speak(levels.articlename[currentlevel],TextToSpeech.QUEUE_FLUSH, null);              
                             }
                         
            }
        }
        //-------------------------end speak end sounds------------------------------------
        
        //-------------------------Draw on canvas------------------------------------------
        
        class drawLevel extends View {
		/**
		 * Each new panel starts its fade-in at once, including the one built in onCreate before
		 * the banner layout replaces it.
		 */
		public drawLevel(Context context) {
            super(context);   
            fadeIn();
        }
		
		private void fadeIn()
{             
         setVisibility(View.VISIBLE);
         // Fades from transparent to opaque over 40 ms; fillAfter keeps the opaque end state.
         AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
         anim.setDuration(40); 
         anim.setFillAfter(true);
         anim.setInterpolator(new AccelerateInterpolator());             
         startAnimation(anim);
}   
        @Override
        public boolean onTouchEvent(MotionEvent event) {
                final int action = event.getAction();             
                // Each move point is tested, so a drag can pass through later dots one after
                // another.
                if (action == MotionEvent.ACTION_MOVE) {                
                        moveX = (int) event.getX();
                        moveY = (int) event.getY();                     
                        if(check(moveX, moveY)) 
                                chkResult = 1;                
                        else
                                chkResult = 0;                        
                }
                // A plain tap counts only for the first dot; every later dot must be reached by a
                // move event.
                if (action == MotionEvent.ACTION_DOWN && pointSelected==0) {
                        moveX = (int) event.getX();
                        moveY = (int) event.getY();                     
                        if(check(moveX, moveY)) 
                                chkResult = 1;                
                        else
                                chkResult = 0;                        
                }
                
                if (action == MotionEvent.ACTION_UP) {
                	// On lift the free end snaps back to the last joined dot, collapsing the
                	// dragged line.
                	moveX=initX;
                	moveY=initY;
                }
                if (action == MotionEvent.ACTION_DOWN) {  
                	
                        // Top-left 60 px square: previous level, wrapping from the first level to
                        // the last.
                        if(event.getX()<60 && event.getY()<60){                        	                	                	
                        	if(levels.currentlevel>0)
                        	{
                        		levels.currentlevel--;
                        		gameRestart=1;
                        	}else
                        	{                        		
                        		levels.currentlevel=levels.dotPosition.size()-1;
                        		gameRestart=1;
                        	}                        	
                        }
                        
                        // Bottom-right square: back to MainActivity.
                        if(event.getX()>width-60 && event.getY()>height-60){
                        	
                    		startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    		gameGround.this.finish();
                        }
                        // Top-right square: next level, wrapping to the first; ignored while an
                        // earlier restart still waits for onDraw.
                        if(event.getX()>width-60 && event.getY()<60){

                        	if(levels.currentlevel < levels.dotimg.length-1 && gameRestart==0)
                        	{
                        		levels.currentlevel++;
                        		gameRestart=1;
                        	}else if(gameRestart==0){
                        		
                        		levels.currentlevel=0;
                        		gameRestart=1;
                                }                        
                        }
                }
                // Returning true keeps the move and up events of the gesture coming to this view.
                return true;
        } 								

        void startGame(){
        // Loads levels.currentlevel: background picture, dot list, both line ends on the first
        // dot, progress and end-sound flag cleared, then a fresh 3 s hint timer as in check.
        playSound=0;
        setBackgroundResource(levels.dotimg[levels.currentlevel]);
        currentDotsPosition = (int[][]) levelarr.elementAt(levels.currentlevel);
        // Both ends on dot 0 give a zero-length line until the first dot is hit.
        initX=moveX = currentDotsPosition[0][0];
        initY=moveY = currentDotsPosition[0][1];
        chkResult = 0;
        pointSelected=0;
        hintVisible=false;
        final int timer=++hintTimer;
	    new Thread(){
          public void run(){
                  try{Thread.sleep(3000);}catch(Exception e){}
                  if(timer==hintTimer) hintVisible=true;
          }
        }.start();
        }
        
        @Override
        public void onDraw(Canvas canvas) {
                // Level starts run here on the UI thread, so touch handlers only set the flag.
                if(gameRestart==1)
                {
                	gameRestart=0;                	
                	startGame();
                }
                if(pointSelected<currentDotsPosition.length)
                {
                Paint p = new Paint();
                p.setColor(Color.RED);
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                p.setStrokeWidth(10);
                
                //--------------------draw dot line----------------------------------------
                if (pointSelected>= 2) {
                        // Joins consecutive joined dots: with pointSelected 3, j runs 0 and 1,
                        // drawing 0 to 1 and 1 to 2.
                        for (int j = 0; j < pointSelected-1; j++) {
                                int check[] = currentDotsPosition[j];
                                int check1[] = currentDotsPosition[j + 1];
                                canvas.drawLine(check[0], check[1], check1[0],
                                                check1[1], p);
                        }
                }
                
                // no line while the finger is over one of the corner buttons
                if((moveX<60 && moveY<60) || (moveX>width-60 && moveY>height-60) || (moveX>width-60 && moveY<60) )
                {
                	
                }
                else
                	{
                		// Line from the last joined dot to the finger.
                		canvas.drawLine(initX, initY, moveX, moveY, p);
                	}
                //--------------------end draw dot line------------------------------------
                
                //--------------------draw initial dots------------------------------------
                Paint dotCircle=new Paint();
                dotCircle.setColor(Color.YELLOW);
                Paint p1 = new Paint();
                p1.setTextSize(18);
                p1.setStrokeWidth(3);
                p1.setTypeface(Typeface.DEFAULT_BOLD);
                
                for (int i = 0; i < currentDotsPosition.length; i++) {
                        int[] position= currentDotsPosition[i];                          
                        // Every dot gets a yellow circle of radius 16, joined or not.
                        canvas.drawCircle(position[0], position[1], 16, dotCircle);                             
                }
                //--------------------end draw initial dots------------------------------------
                
                hintDraw.setColor(Color.RED);
                if(hintVisible){
                        // pointSelected is below the length inside this branch, so the hint marks
                        // the next dot in red over its yellow circle.
                        int[] cur=currentDotsPosition[pointSelected];
                        canvas.drawCircle(cur[0], cur[1], 16, hintDraw);
                }
                
                // Labels count from 1 in 123 mode or from A (code 65) in abc mode, in dot order;
                // any other mode value leaves the dots unlabelled.
                int t=1,ch=65;
                for (int i = 0; i < currentDotsPosition.length; i++) {
                	 if(setting.mode.equals("123"))
                     {
                          // The -8 and +5 offsets place the 18 px text near the circle centre.
                          canvas.drawText((t)+"", currentDotsPosition[i][0]-8, currentDotsPosition[i][1]+5, p1);
                          t++;
                     }else if(setting.mode.equals("abc"))
                     {
                           char chc[]=Character.toChars(ch);
                           canvas.drawText(chc[0]+"", currentDotsPosition[i][0]-8, currentDotsPosition[i][1]+5, p1);
                           ch++;
                     }
                }
          
                }else{
                	if(playSound==0)
                	{                	
                		// The finished picture replaces the dotted background; playSound keeps
                		// this and the sounds from repeating on later frames.
                		setBackgroundResource(levels.articleimg[levels.currentlevel]);                		
                		speakEndSounds(levels.currentlevel);
                		playSound=1;
                	}
                }
                // Requests another frame at once, so the view redraws continuously; this is how a
                // hint flag set by a timer thread reaches the screen.
                invalidate();
        }
}
      //-------------------------end Draw on canvas------------------------------------

      //--------------------------Back key implementation ------------------------------

		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back returns to MainActivity and finishes this screen; the event still goes on to
			// the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {				
				startActivity(new Intent(getApplicationContext(), MainActivity.class));
				gameGround.this.finish();
				
			}
			return super.onKeyDown(keyCode, event);
		}
	//--------------------------end Back key implementation----------------------------    

        @Override
        protected void onDestroy() {
            // Frees the speech engine and the win-sound player created in onCreate.
            tts.shutdown();
            sound.release();
            super.onDestroy();
        }

        /**
         * Banner events need no handling here.
         */
        @Override
        public void onDismissScreen(Ad arg0) {
          
        }
        @Override
        public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
          
        }
        @Override
        public void onLeaveApplication(Ad arg0) {
          
        }
        @Override
        public void onPresentScreen(Ad arg0) {
          
        }
        @Override
        public void onReceiveAd(Ad arg0) {
          
        }
}
