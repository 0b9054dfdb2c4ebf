/*
 * Runs the game's coin store screen. On create it reads the stored coin balance and reward
 * counters from shared preferences, shows or hides the earn-coins buttons from those counters and
 * from the time since each last reward, and wires every button. Share and download set a pending
 * flag and turn on a once-per-second counter; when the activity resumes, checkShareReward or
 * checkDownloadReward pays 100 coins only if enough seconds passed while the user was away. Pack
 * purchases go through PurchaseHelper: its finish listener credits coins, then queries inventory
 * so the inventory listener can consume the bought item. A rewarded video adds 30 coins, and each
 * reward path except purchases closes the screen 2.5 seconds later.
 */
package com.google.android.gmeso.analyis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import store.app.game.spotthedifferencethree.R;

public class str extends Activity {
	
	private ImageView helpImage,closeImage;
	private Button shareButton,downloadButton,buyFirstPackButton,buySecondPackButton,inviteButton,videoButton;
	SharedPreferences prefs;
	SoundPool soundPool;
	/**
	 * elapsedSeconds grows only while timerCounting is true. coins is the in-memory copy of the
	 * stored balance and is written back through saveInt after every change.
	 */
	int buttonSound,moneySound,elapsedSeconds=0,coins,successSound;
	TextView coinsText,titleText,firstText,secondText;
	PurchaseHelper purchaseHelper;
	Handler handler=new Handler();
	/**
	 * sharePending and downloadPending tell onResume which reward check to run. rewardedAdLoaded
	 * gates the video button and is kept in step with rewardedAd.
	 */
	boolean timerCounting=false,sharePending=false,downloadPending=false,spareFlag=false,rewardEarned=false,rewardedAdLoaded=false;
	Timer timer=new Timer();
	Typeface typeface;
	/**
	 * Set by purchaseFinishedListener and read by inventoryListener to pick which product to
	 * consume. The shown code never clears them.
	 */
	boolean firstPackBought=false,secondPackBought=false;
	String []config;
	String appUrl,downloadUrl,coinsKey,extraConfig,inviteImageUrl,billingKey,videoCont;
	GridView buttonGrid;
	AdManager adManager;
	private RewardedAd rewardedAd;
	LinearLayout buttonSet,mainLayout,ribbonLayout;
	
	/**
	 * Blinks the balance and plays the success sound. Callers also play moneySound, so a reward
	 * plays two sounds.
	 */
	private void animateCoins()
	{
		Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		coinsText.startAnimation(a);
		soundPool.play(successSound, 1, 1, 0, 0, 1);	
	}
	/**
	 * Needs prefs to be set, so onCreate calls it after loading preferences. A stored 1 means
	 * landscape; any other value, including the missing-key default 0, means portrait.
	 */
	private void applyOrientation()
	{
	try
	  {
	  String orientationKey=getString(R.string.checkOrint); 
	  if (prefs.getInt(orientationKey, 0)==1)this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	  else  this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  }
	  catch (Exception e){e.printStackTrace();}
	}
	private void finishDelayed()
	{
		
	   // Posts finish to the main-thread handler 2500 ms later, so the toast and blink are seen
	   // before the screen closes.
	   handler.postDelayed(new Runnable(){
		       @Override
		        public void run() {
		    	   finish();
		       }
		    }, 2500);
	}	 
	public void queryInventory() {purchaseHelper.queryInventory(inventoryListener);}
	/**
	 * Runs from onResume after the download link was opened. For example, returning after 20
	 * seconds passes the 15-second check: the count goes from 1 to 2, the balance gains 100 and
	 * the button is hidden. Returning after 8 seconds pays nothing.
	 */
	private void checkDownloadReward()
	{
		int download_count=prefs.getInt(getString(R.string.down_app), 0);
		if (elapsedSeconds>=15) 
		{ 
			download_count++;
			try{
			saveInt(getString(R.string.down_app), download_count);	
		    coins+=100;
		    saveInt(coinsKey, coins);	
		    SharedPreferences.Editor e=prefs.edit();
    	    // This timestamp is read in onCreate to hide the download button until enough
    	    // milliseconds have passed.
    	    e.putLong("doap",  System.currentTimeMillis());
    	    e.apply();
			coinsText.setText(String.valueOf(coins));
			animateCoins();
			soundPool.play(moneySound, 1, 1, 0, 0, 1);
		    Toast.makeText(getApplicationContext(), getString(R.string.success_share), Toast.LENGTH_SHORT).show();
			if (download_count==2)downloadButton.setVisibility(View.GONE);
			finishDelayed();}catch(Exception e){e.printStackTrace();}
		}	
		// Runs whether or not the reward was paid, so a short visit needs another tap before it
		// can be checked again.
		timerCounting=false;elapsedSeconds=0;downloadPending=false;
	}
	private void sendInvite()
	{
		 try {
             Intent i = new AppInvite
                 .IntentBuilder(getString(R.string.invitation_title))
                 .setMessage(getString(R.string.invitation_message))
                 .setDeepLink(Uri.parse(appUrl))
                 .setCustomImage(Uri.parse(inviteImageUrl))
                 .setCallToActionText(getString(R.string.invitation_cta))
                 .build();
         // Request code 1002 is the one onActivityResult matches to credit invites.
         startActivityForResult(i, 1002);
         } catch (Exception e) {e.printStackTrace();}
	}

    /**
     * A failed result changes nothing. "coins_1000" credits 1000 and "coins_2000" credits 2500;
     * any other product id is ignored.
     */
    PurchaseHelper.PurchaseFinishedListener purchaseFinishedListener = new PurchaseHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result,Purchase purchase) {
            if (result.isFailure()) {return;}
             if (purchase.getSku().equals("coins_1000")) {
            	// The flag set here is what inventoryListener checks before consuming
            	// "coins_1000".
            	queryInventory();firstPackBought=true;
                soundPool.play(moneySound, 1, 1, 0, 0, 1);soundPool.play(successSound, 1, 1, 0, 0, 1);	
                Toast.makeText(getApplicationContext(), getString(R.string.buy1000), Toast.LENGTH_LONG).show();
                coins+=1000;
                coinsText.setText(String.valueOf(coins));
                saveInt(coinsKey,coins); 
                
             }
           else if (purchase.getSku().equals("coins_2000")) {
        	   queryInventory();secondPackBought=true;
               soundPool.play(moneySound, 1, 1, 0, 0, 1);soundPool.play(successSound, 1, 1, 0, 0, 1);	
               Toast.makeText(getApplicationContext(), getString(R.string.buy2500), Toast.LENGTH_LONG).show();
               coins+=2500;
               coinsText.setText(String.valueOf(coins));
               saveInt(coinsKey,coins); 
                }
          }
      };

     public boolean isOnline(Context c){
 		ConnectivityManager con=(ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE); 
 		// Returns false when there is no active network or it is not connected; each online-only
 		// button checks this first.
 		if (con.getActiveNetworkInfo()==null || !con.getActiveNetworkInfo().isConnected())return false;
 		return true;	
 	 }

     PurchaseHelper.ConsumeFinishedListener consumeFinishedListener = new PurchaseHelper.ConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase,BillingResult result) 
        {result.isSuccess(); }};
        
        PurchaseHelper.InventoryListener inventoryListener = new PurchaseHelper.InventoryListener() {
            @Override
            public void onQueryInventoryFinished(BillingResult result,Inventory inventory) 
            {
              // Consumes each pack flagged as bought, looked up by the same product id used at
              // purchase.
              if (!result.isFailure()) 
              {
            	  if (firstPackBought)// first item
            	  {	// consume item
            		  purchaseHelper.consume(inventory.getPurchase("coins_1000"), consumeFinishedListener);	  
            		  
            	   }
            	  if (secondPackBought)// second item
            	  {	  // consume item
            	      purchaseHelper.consume(inventory.getPurchase("coins_2000"), consumeFinishedListener);
            	      
            	  }
              }
            }
         };  
    /**
     * Called once per invitation id, so sending three invites adds 300 coins and raises the count
     * by three. The "invite_f_LR" time hides the invite button on later opens.
     */
    void rewardInvite()
    {
      int invite_count=prefs.getInt(getString(R.string.invite_count), 0);	
	  invite_count++;
      saveInt(getString(R.string.invite_count), invite_count);	
      saveInt("invite_fin",1);
	  SharedPreferences.Editor e=prefs.edit();
	  e.putLong("invite_f_LR",  System.currentTimeMillis());
	  e.apply();
	  coins+=100;
	  saveInt(coinsKey, coins);
	  coinsText.setText(String.valueOf(coins));
	  animateCoins();
      soundPool.play(moneySound, 1, 1, 0, 0, 1);finishDelayed();	
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Purchase results are handed to PurchaseHelper first; the invite check below runs in any
    	// case.
    	super.onActivityResult(requestCode, resultCode, data);if (!purchaseHelper.handleActivityResult(requestCode, resultCode, data)) { super.onActivityResult(requestCode, resultCode, data);	}
        if (requestCode == 1002) 
        {
            if (resultCode == RESULT_OK) 
            {
                String[] ids = AppInvite.getInvitationIds(resultCode, data);
                // Each id stands for one invitation sent, and the id value itself is not used.
                for (String id : ids) {rewardInvite();}
            }
        }
    }
    /**
     * Same flow as checkDownloadReward with a 10-second threshold. A return after 12 seconds adds
     * 100 coins and records "sharebf_LR"; a return after 5 seconds only resets the state.
     */
    private void checkShareReward() 
    {
      int share_count=prefs.getInt(getString(R.string.share_count), 0);	
	  if (elapsedSeconds>=10) 
	  { 
		  share_count++;
		  try{
		  saveInt(getString(R.string.share_count), share_count);	
		  saveInt("sharef_fin",1);
		  SharedPreferences.Editor e=prefs.edit();
		  e.putLong("sharefb_LR",  System.currentTimeMillis());
		  e.apply();
		  coins+=100;
		  saveInt(coinsKey, coins);
		  coinsText.setText(String.valueOf(coins));
		  animateCoins();
		  soundPool.play(moneySound, 1, 1, 0, 0, 1);
		  Toast.makeText(getApplicationContext(), getString(R.string.success_share), Toast.LENGTH_SHORT).show();finishDelayed();	
		  }catch (Exception e){
			 e.printStackTrace(); 
		  }
	  }	
      timerCounting=false;sharePending=false;elapsedSeconds=0;	
     }
   private void shareApp()
   {
	   // A new AdManager is made on each share. The content request is shown only when AdManager
	   // reports it can show that type.
	   adManager = new AdManager(this);
	   if (AdManager.canShow(ContentAdRequest.class))
	   {   ContentAdRequest c = new ContentAdRequest.Builder().setContentUrl(Uri.parse(appUrl)).build();
            adManager.show(c);	   
	   }
   }
    /**
     * apply() writes in the background; a failure here is only logged, and the in-memory value
     * stays as it is.
     */
    private void saveInt(String keys,int val) {
    	try{
    	SharedPreferences.Editor e=prefs.edit();
    	e.putInt(keys, val);
    	e.apply();
    	 }catch(Exception e){ e.printStackTrace();}
    }
    
    void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from R.string.rewd. The callbacks fill or clear rewardedAd together
        // with rewardedAdLoaded, which the video button checks.
        RewardedAd.load(this, getString(R.string.rewd), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdFailedToLoad(AdError loadAdError) {
                       
                        Log.d("inapp_billing", loadAdError.toString());
                        rewardedAd = null;
                        rewardedAdLoaded=false;
                       
                       
                    }

                    @Override
                    public void onRewardedAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        rewardedAdLoaded=true;
                           
                    }
                });
    }
    
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
  	// Order matters: prefs must be loaded before applyOrientation and the later reads, and
  	// setContentView must run before any findViewById.
  	super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
      String file=getString(R.string.file);
      prefs = getApplicationContext().getSharedPreferences(file,MODE_PRIVATE);
      typeface=Typeface.createFromAsset(getAssets(), getString(R.string.fonty));
      applyOrientation();
  	  setContentView(R.layout.strac34234);
  	  loadRewardedAd();
      
  	  buttonGrid=findViewById(R.id.gdbutton);
	   buttonGrid.setVisibility(View.GONE); 
	   mainLayout=findViewById(R.id.mliner);mainLayout.setVisibility(View.VISIBLE);	 
	   mainLayout.setBackgroundResource(R.drawable.store_dlg); 
	   ribbonLayout=findViewById(R.id.ribon);ribbonLayout.setVisibility(View.VISIBLE);	 
	   ribbonLayout.setBackgroundResource(R.drawable.dialog_ribbon); 
	   
	   
	   	buttonSet=findViewById(R.id.buset);
	   	    buttonSet.setVisibility(View.VISIBLE);
	   	
  	  soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
  	  buttonSound = soundPool.load(this, R.raw.button, 1); 
  	  moneySound = soundPool.load(this, R.raw.money, 1);
  	  successSound= soundPool.load(this, R.raw.success, 1);
  	  
  	  shareButton=findViewById(R.id.bu_share);
  	  downloadButton=findViewById(R.id.bu_down);
  	  buyFirstPackButton=findViewById(R.id.bu_buy500);
  	  buySecondPackButton=findViewById(R.id.bu_buy1000);
  	  inviteButton=findViewById(R.id.bu_invte);
  	  videoButton=findViewById(R.id.bu_playvideo);
  	  
  	  shareButton.setBackgroundResource(R.drawable.share_app);
  	  shareButton.setText(getText(R.string.bushar));
  	    
  	  downloadButton.setBackgroundResource(R.drawable.down_app);
  	  downloadButton.setText(getText(R.string.downap));
  	     
      buyFirstPackButton.setBackgroundResource(R.drawable.buy500);
  	  buyFirstPackButton.setText(getText(R.string.bu1000));
  	     
  	  buySecondPackButton.setBackgroundResource(R.drawable.buy1000);
  	  buySecondPackButton.setText(getText(R.string.bu2500));
  	
  	 videoButton.setBackgroundResource(R.drawable.play_video);
  	 videoButton.setText(getText(R.string.buwatchvd));
  	   
  	   
  	 // Share and invite start hidden; the checks below decide which earn buttons stay visible.
  	 shareButton.setVisibility(View.GONE);
  	 inviteButton.setVisibility(View.GONE);
  	    
  	shareButton.setTypeface(typeface);
  	downloadButton.setTypeface(typeface);
  	buyFirstPackButton.setTypeface(typeface);
  	buySecondPackButton.setTypeface(typeface);
  	inviteButton.setTypeface(typeface);
  	videoButton.setTypeface(typeface);
  	
  	coinsText=findViewById(R.id.tv_coins);
  	 coinsText.setTypeface(typeface);
  	 
  	titleText = findViewById(R.id.tv_title);
  	titleText.setTypeface(typeface);
  	 
  	firstText = findViewById(R.id.text1);
  	firstText.setTypeface(typeface);
  	 
  	secondText= findViewById(R.id.text2);
  	secondText.setTypeface(typeface);
  	
  	// The array is read by position: 0 deep link, 1 download URL, 2 extra value, 3 invite image, 4
  	// billing key.
  	config = getResources().getStringArray(R.array.conf);
    appUrl= config[0];
    downloadUrl=config[1];
    extraConfig=config[2];
    inviteImageUrl=config[3];
    billingKey=config[4];
    coinsKey=getString(R.string.coins);
    videoCont=getString(R.string.video_cont);
  	// Create the billing helper with the configured key
     purchaseHelper = new PurchaseHelper(this, billingKey);
      
     // Setup success or failure is only logged. The purchase buttons do not check it.
     purchaseHelper.startSetup(new PurchaseHelper.SetupListener() {
		@Override
		public void onSetupFinished(BillingResult result){
             String inap;
     		if (!result.isSuccess()) 
			{inap=str.this.getString(R.string.inappfail) + result;}
     		else inap=str.this.getString(R.string.inappok);
			Log.d("inapp_billing", inap );
      }});
  
     helpImage=findViewById(R.id.iv_help);
	 closeImage =findViewById(R.id.iv_close);
    	 Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
  	  	 helpImage.startAnimation(a);
  	  
  	    // A stored volume value of 1 releases the sound pool.
  	    if (prefs.getInt(getString(R.string.volume), 0)==1)soundPool.release();
	    int share_count=prefs.getInt(getString(R.string.share_count), 0);
	    int download_count=prefs.getInt(getString(R.string.down_app), 0);
	    int invite_count=prefs.getInt(getString(R.string.invite_count), 0);
	    
	    coins=prefs.getInt(coinsKey, 0);
	    coinsText.setText(String.valueOf(coins));
	    	// Share appears only after more than one download reward and while fewer than four
	    	// shares are recorded.
	    	if (download_count>1 && share_count<4)shareButton.setVisibility(View.VISIBLE);
	    	if (download_count>4 )downloadButton.setVisibility(View.GONE);
	    	if (share_count>4 )shareButton.setVisibility(View.GONE);
	    	if (invite_count==3 )inviteButton.setVisibility(View.GONE);
	    	
	    	long last_invite=prefs.getLong("invite_f_LR", 0);
	     	// Each elapsed-time check is in milliseconds. A missing key reads as 0, so the
	     	// difference is huge and the button stays visible. A stored time 1,000,000 ms ago is
	     	// below 22,800,000, so the button is hidden.
	     	if ((System.currentTimeMillis()- last_invite)< 22800000 )inviteButton.setVisibility(View.GONE);
	     	
	     	long last_share=prefs.getLong("sharefb_LR", 0);
	     	if ((System.currentTimeMillis()- last_share)< 12000000 )shareButton.setVisibility(View.GONE);
	     	
	     	long last_download=prefs.getLong("doap", 0);
	     	if ((System.currentTimeMillis()- last_download)< 15000000 )downloadButton.setVisibility(View.GONE);
	     	
	     	
	     	videoButton.setVisibility(View.VISIBLE);
	    
	    // Counts seconds while the user is away sharing or downloading
	    timer.schedule( new TimerTask(){@Override public void run() {
	    		runOnUiThread(new Runnable() {@Override public void run() {
	    		if (timerCounting)   elapsedSeconds++;
	    	}});}},0,1000);

	    videoButton.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v){  
	    	  if (isOnline(str.this)) {
	       	   // Shows the ad only once a load has finished. Otherwise a loading toast appears;
	       	   // onResume and showRewardedAd start new loads.
	       	   if (rewardedAdLoaded)	
		        {  str.this.showRewardedAd();
		        }	else 
		        Toast.makeText(getApplicationContext(), getString(R.string.rewardloading), Toast.LENGTH_SHORT).show();
		        
	              }else 
	                 Toast.makeText(str.this, getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
		        	   
	    }});
	    
	    
	    shareButton.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v){  
	    	          soundPool.play(buttonSound, 1, 1, 0, 0, 1); 
	    	          // The flags are set before leaving, so seconds count while the user is away
	    	          // and onResume checks the reward on return.
	    	          if (isOnline(str.this)) {sharePending=true;timerCounting=true;str.this.shareApp();}
	    	    	  else Toast.makeText(str.this, getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
	    }});
	    
	    inviteButton.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v)
	    {  soundPool.play(buttonSound, 1, 1, 0, 0, 1);
	       if (isOnline(str.this)) {str.this.sendInvite();}	   	
	       else Toast.makeText(str.this, getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
	    }});
	    
	    
	    downloadButton.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v){  
	    	soundPool.play(buttonSound, 1, 1, 0, 0, 1); 
	    	if (isOnline(str.this)) 
	    	{ downloadPending=true;timerCounting=true;
	        		     // Opens the download URL in an outside app; the time spent there is
	        		     // counted toward the 15-second check.
	        		     Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
	        		     startActivity(browserIntent);
		    	         overridePendingTransition(R.anim.activity_1, R.anim.activity_2);		         
	    	          }
	    
	    	else Toast.makeText(str.this, getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
	     }});
    
	    buyFirstPackButton.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) 
	    {  
	    	soundPool.play(buttonSound, 1, 1, 0, 0, 1); 
  			// Both packs use request code 10001, and results arrive through onActivityResult into
  			// purchaseHelper.
  			purchaseHelper.launchPurchaseFlow(str.this,"coins_1000", 10001, purchaseFinishedListener, "mypurchasetoken");
	     }});
    
	    buySecondPackButton.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) 
	    {  
	    	soundPool.play(buttonSound, 1, 1, 0, 0, 1); purchaseHelper.launchPurchaseFlow(str.this,"coins_2000", 10001, purchaseFinishedListener, "mypurchasetoken");
	     }});
    
	    closeImage.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {  str.this.finish();}});
    
     }
     @Override
     protected void onDestroy() {
 	 	super.onDestroy();
 	 	if (purchaseHelper!=null) try{purchaseHelper.dispose();purchaseHelper = null; }
 	 	catch (IllegalArgumentException e) {e.printStackTrace();}
 	 	 try{timer.cancel();timer.purge( );timer=null;}catch (Exception e){e.printStackTrace();}
 	}

     @Override
     public void onPause() {super.onPause(); }

     @Override
     public void onResume() {super.onResume(); 
    	 if (!rewardedAdLoaded)loadRewardedAd();
     	 if (sharePending)checkShareReward();
     	 if (downloadPending)checkDownloadReward();
    }

     
     @Override
     public boolean onTouchEvent(MotionEvent event){
     // Returning false leaves touches unconsumed by this activity.
     event.getAction();
     return false;
     }

  /**
   * The 30 coins are granted inside the listener, only when the ad reports a reward. The ad object
   * is then dropped and a fresh load begins, since a loaded rewarded ad is shown once.
   */
  void showRewardedAd() {
		 if (rewardedAd != null) 
	     {
	         rewardedAd.show(this, new OnUserEarnedRewardListener() {
	            @Override
	            public void onUserEarnedReward(RewardItem rewardItem) 
	            {     
	            	 coins+=30;
	            	  saveInt(coinsKey,coins);
	            	  rewardEarned=true;
	                
	            	  Toast.makeText(str.this, getString(R.string.rewarded), Toast.LENGTH_SHORT).show();
	            	  coinsText.setText(String.valueOf(coins));
	            	  animateCoins();
	            	  soundPool.play(moneySound, 1, 1, 0, 0, 1);
	            	  finishDelayed();  
	            }
	        });
	         rewardedAd=null;rewardedAdLoaded=false;loadRewardedAd();
	     } 
	     else 
	     {
	        Log.d("inapp_billing", "The rewarded ad wasn't ready yet.");
	        rewardedAdLoaded=false;loadRewardedAd();
	     }
	 }
}
