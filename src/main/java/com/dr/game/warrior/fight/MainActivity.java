/*
 * Bridges the Unity game to Android services: ads, billing, analytics, local notifications and a
 * server-synced clock. Unity calls the public internal* methods, and most of them post a message
 * code to MyHandler, which then drives DoodleAds, the Platform handler, the store or
 * UnityPlayer.UnitySendMessage on the handler's thread. The adsFree flag is shared state: it is
 * loaded from SharedPreferences in onCreate, updated by a purchase, and blocks every ad request
 * while true. store, goodsArray and purchaseHelper are set only in onCreate, so billing calls,
 * onResume and onDestroy depend on it having run first.
 */
package com.dr.game.warrior.fight;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.dm.doodlestorelibrary.DoodleStore;
import com.dm.doodlestorelibrary.Goods;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.BannerSize;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passed to DoodleAds.onCreate as both host and listener, so the ad SDK reads its configs from the
 * get*Configs methods below and reports video and interstitial events back here.
 */
public class MainActivity extends UnityPlayerActivityNew implements DoodleAdsListener {

	/**
	 * Private preferences file "adsFree", holding the one boolean that adsFree mirrors.
	 */
	private SharedPreferences prefs;
	private boolean adsFree;
	/**
	 * Local MyHandler codes; billing uses the separate range 100001 and up, so the two ranges
	 * cannot collide.
	 */
	private final int HANDLER_RATING = 0;
	private final int HANDLER_FEATURE_VIEW_SHOW = 1;
	private final int HANDLER_FEATURE_VIEW_HIDE = 2;
	private final int HANDLER_FAKE_LOADING_HIDE = 3;
	private final int HANDLER_MOREGAMES = 4;
	
	private final int HANDLER_FEATURE_VIEW_SHOW_RIGHT = 9;
	private final int HANDLER_FULL_SCREEN_SMALL_SHOW = 5;
	private final int HANDLER_FULL_SCREEN_SMALLEXIT_SHOW = 6;
	private final int HANDLER_FULL_SCREEN_SMALL_HIDE = 7;
	private final int HANDLER_BILLING_CREATE = 8;
	private final int HANDLER_VEDIO_PLAY_OVER = 10;
	private long endLoadingTime;
	/**
	 * Built during construction, so the no-argument Handler binds to the looper of the thread that
	 * creates the activity.
	 */
	private MyHandler myHandler = new MyHandler();

	/**
	 * Starts at 8 and is overwritten with the SDK level read in onCreate.
	 */
	public static int API_LEVEL = 8;
	
	public static boolean ShouldHaveVideo = false;
	
	/**
	 * Set to true by onVideoAdsReady.
	 */
	boolean vedioDownloadOver = false;

	private PurchaseHelper purchaseHelper;
	
	private Goods[] goodsArray;
	private DoodleStore store;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		try {
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		// Falls back to 5 if reading the SDK_INT field through reflection throws.
		int SDK_INT = 5;
		try {
			SDK_INT = Build.VERSION.class.getField("SDK_INT").getInt(
					new Build.VERSION());
		} catch (Exception e) {
			e.printStackTrace();
		}

		API_LEVEL = SDK_INT;

		// Both screen dimensions must be at least 480: on SDK 9 or later, 800x480 counts as a good
		// phone, while 480x320 does not.
		if (SDK_INT >= 9 && width >= 480 && height >= 480) {
			try {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			UnityPlayer.UnitySendMessage("Platform", "SetPhoneGood", "");
		} else {
			UnityPlayer.UnitySendMessage("Platform", "SetPhoneBad", "");
		}

		if (SDK_INT >= 9) {
			try {
				ShouldHaveVideo = true;
			} catch (Exception e) {
				e.printStackTrace();
				ShouldHaveVideo = false;
			}
		} else {
			ShouldHaveVideo = false;
		}

		
		prefs = getSharedPreferences("adsFree", MODE_PRIVATE);
		adsFree = prefs.getBoolean("adsFree", false);
		
		// The instance is not kept; only the act of constructing it matters here.
		new DGlobalPrefences(this);
		Platform.setFull_Admob_ID("YOUR_ADMOB_FULLSCREEN_AD_UNIT_ID");
		Platform.onCreate(this, true, false);
		// serverTime is kept in seconds: the server value plus the zone offset, or else the local
		// clock, so 12,345,678 ms becomes 12,345.
		if(Var.isUsingServerTime){
			Platform.getServerTime();
			Platform.setGetServerTimeListener(new Resources.GetServerTimeListener() {
				
				@Override
				public void onServerTimeRecived(long time) {
					DGlobalPrefences.serverTime = time + DGlobalPrefences.GetTimeZoneOffsetSecond();

				}
			});
		}else{
			DGlobalPrefences.serverTime = System.currentTimeMillis() / 1000;
		}
		

		Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {

			@Override
			public void onFullSCreenClosed() {
			}
		});
		
		DoodleAds.onCreate(this, this);
		
		// One entry per SKU, each given its index i, which is the same index onPurchaseSuccess
		// uses into Var.coinSkus.
		goodsArray=new Goods[Var.coinSkus.length];
		for (int i = 0; i < Var.coinSkus.length; i++) {
			goodsArray[i]=new CustomGoods(Var.coinSkus[i], 0, this, i);
		}
		
		store=new DoodleStore(Var.base64EncodedPublicKey, goodsArray);
		store.onCreate(this);
		purchaseHelper = new PurchaseHelper(this, store);
		AdibAd.init(getApplication());
	}
	
	/**
	 * Linear search by SKU: the first match is bought, and an unknown SKU does nothing.
	 */
	public void CallBilling(String coins) {
		for (int i = 0; i < goodsArray.length; i++) {
			if(goodsArray[i].getSku().equals(coins)) {
				store.buy(goodsArray[i]);
				break;
			}
		}
	}
	
	/**
	 * An ads-free SKU is saved to preferences and the banner is hidden before Unity is told which
	 * SKU succeeded.
	 */
	public void onPurchaseSuccess(int index) {
		String coin = Var.coinSkus[index];
		if (Var.adsFree[index]) {
			setAdsFree(true);
			internalHideFeatureView();
		}
		UnityPlayer.UnitySendMessage("Platform", "OnPurchaseSuccess", coin);
	}
	
	//only debug!!!!
	public void getmem_SELF() {
		ActivityManager mActivityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = mActivityManager
				.getRunningAppProcesses();
		String a = "xxxxxxxxxxxxxxxxxxxxxxxxx" + this.getPackageName();
		System.out.println(a);
		for (RunningAppProcessInfo process : processes) {
			a = process.processName + String.format(",pid = %d", process.pid);
			System.out.println(a);
			// Substring match on the process name, so every process whose name contains it gets
			// its own memory dump.
			if (process.processName.indexOf("freefight") != -1) {
				Debug.MemoryInfo[] memoryInfo = mActivityManager
						.getProcessMemoryInfo(new int[] {
							process.pid
						});

				StringBuffer memoryInfoBuffer = new StringBuffer();

				// Only one pid was queried, so the array holds a single entry.
				Debug.MemoryInfo memoryInfoMine = memoryInfo[0];
				memoryInfoBuffer
						.append(" proccess Name:")
						.append(process.processName)
						.append("\n pid:")
						.append(process.pid)
						.append("\n dalvikPrivateDirty:")
						.append(memoryInfoMine.dalvikPrivateDirty)
						.append("\n dalvikPss:")
						.append(memoryInfoMine.dalvikPss)
						.append("\n dalvikSharedDirty:")
						.append(memoryInfoMine.dalvikSharedDirty)
						.append("\n nativePrivateDirty:")
						.append(memoryInfoMine.nativePrivateDirty)
						.append("\n nativePss:")
						.append(memoryInfoMine.nativePss)
						.append("\n nativeSharedDirty:")
						.append(memoryInfoMine.nativeSharedDirty)
						.append("\n otherPrivateDirty:")
						.append(memoryInfoMine.otherPrivateDirty)
						.append("\n otherPss:")
						.append(memoryInfoMine.otherPss)
						.append("\n otherSharedDirty:")
						.append(memoryInfoMine.otherSharedDirty)
						.append("\n TotalPrivateDirty:")
						.append(memoryInfoMine.getTotalPrivateDirty())
						.append("\n TotalPss:")
						.append(memoryInfoMine.getTotalPss())
						.append("\n TotalSharedDirty:")
						.append(memoryInfoMine.getTotalSharedDirty());

				Log.e("TEST", memoryInfoBuffer.toString());
				System.out.println(memoryInfoBuffer.toString());
			}
		}

	}
	

	@Override
	 protected void onStart() {
		
	        super.onStart();
	        Platform.onStart();
	        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	 	
	}

	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
		DoodleAds.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
		DoodleAds.onResume();
		// store is created in onCreate, which must already have run.
		store.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		Platform.onStop();
		
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		Platform.onDestroy();
		// The null check lets teardown finish even if onCreate stopped before creating the helper.
		if (purchaseHelper != null) {
			purchaseHelper.onDestroy();
		}
		
		DoodleAds.onDestroy();
		
		store.onDestroy();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes a showing small full screen, tells Unity, and consumes the key;
		// otherwise default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (internalIsFullScreenSmallShowing()) {
				internalHideFullScreenSmall();
				UnityPlayer.UnitySendMessage("Platform",
						"HideFullScreenSmallFromAndroid", "");
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	public void internalCreateBilling() {
		
		myHandler.sendEmptyMessage(HANDLER_BILLING_CREATE);
	}
	
	/*
	 * 充值
	 */
	public void internalBilling(int id) {
		Log.e("internalBilling ", "id = "+id);
		// Maps id to a message code: id 0 becomes 100001, which selects Var.coinSkus[0]. Ids
		// outside 0 to 14 match no case and are ignored.
		myHandler.sendEmptyMessage(100001 + id);
	}

	/*
	 * 显示横幅广告
	 */
	public void internalShowFeatureView() {
		Log.i("tag", "internalShowFeatureView adsFree=" + adsFree);
		if (adsFree) {
			return;
		}
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_SHOW);
	}
	
	/**
	 * Logs the same text as internalShowFeatureView, but posts the bottom-right code.
	 */
	public void internalShowFeatureViewRight() {
		Log.i("tag", "internalShowFeatureView adsFree=" + adsFree);
		if (adsFree) {
			return;
		}
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_SHOW_RIGHT);
	}

	/*
	 * 隐藏横幅广告
	 */
	public void internalHideFeatureView() {
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_HIDE);
	}

	/*
	 * 全屏小是否可以播放
	 */
	public boolean internalIsFulScreenSmallReady() {
		Log.i("tag", " adsFree=" + adsFree);
		// An ads-free user always gets false, even when Platform has an ad ready.
		if (adsFree) {
			return false;
		}
		return Platform.isFullScreenSmallIsReady();
	}

	public void internalHideFullScreenSmall() {
		myHandler.sendEmptyMessage(HANDLER_FULL_SCREEN_SMALL_HIDE);
	}

	/*
	 * 全屏小是否显示
	 */
	public boolean internalIsFullScreenSmallShowing() {
		return Platform.isFullScreenSmallShowing();
	}

	/*
	 * 显示全屏小的exit
	 */
	public void internalShowFullScreenExitSmall() {
		Log.i("tag", " adsFree=" + adsFree);
		if (adsFree) {
			return;
		}
		myHandler.sendEmptyMessage(HANDLER_FULL_SCREEN_SMALLEXIT_SHOW);
		
		
	}

	/*
	 * 显示全屏小
	 */
	public void internalShowFullScreenSmall() {
		Log.e("tag", "internalShowFullScreenSmall adsFree=" + adsFree);
		if (adsFree) {
			return;
		}
		// the first request is skipped
		if(++showtimes<2) return;
		DoodleAds.showInterstitial();
	}
	
	int showtimes=0;

	/*
	 * 是否购买了免广告
	 */
	public boolean internalIsAdsFree() {
		return adsFree;
	}

	/*
	 * 获得剩下的加载时间
	 */
	public long internalGetTimeLeft() {
		// In milliseconds; negative once the end time has passed.
		return endLoadingTime - System.currentTimeMillis();
	}

	public void internalHideFakeLoading() {
		Log.i("tag", "internalHideFakeLoading");
		myHandler.sendEmptyMessage(HANDLER_FAKE_LOADING_HIDE);
	}

	/*
	 * 得到服务器时间
	 */
	public long internalGetServerTime() {
		Log.i("tag", " get server time:" + DGlobalPrefences.serverTime);
		return DGlobalPrefences.serverTime;
	}

	/*
	 * 显示moregames
	 */
	public void internalMoreGames() {
		myHandler.sendEmptyMessage(HANDLER_MOREGAMES);
	}

	/**
	 * Ordinary exceptions are only logged, but OutOfMemoryError is rethrown after logging.
	 */
	private void startMoreGamesActivity() {
		Intent intent;
		try {
			intent = new Intent(getActivity(), MoreGamesActivity.class);
			getActivity().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			throw e;
		}
	}

	/*
	 * 点击评价游戏
	 */
	public void internalRating() {
		Log.i("tag", " rating game");
		myHandler.sendEmptyMessage(HANDLER_RATING);
	}

	public void flurryLog(String category, String event) {
		// category is not used; only the event name is logged.
		FlurryAgent.logEvent(event);
	}

	public void flurryLogEventMap(String setting, String event, String msg) {
		// A one-entry map keyed by event, logged under the setting name.
		Map<String, String> flurryParam = new HashMap<String, String>();
		flurryParam.put(event, msg);
		FlurryAgent.logEvent(setting, flurryParam);
	}

	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			try {
				// Codes with no case are dropped, and any exception thrown by a case is printed
				// rather than propagated.
				switch (msg.what) {
				case HANDLER_FAKE_LOADING_HIDE:
					break;
				case HANDLER_RATING:
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Opens the rating page for this package id; if no app handles the intent, a
					// toast is shown instead.
					intent.setData(Uri.parse("myket://comment?id="
							+ getPackageName()));
					try {
						startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(MainActivity.this, "Market Not Work",
								Toast.LENGTH_LONG).show();
					}
					break;
				case HANDLER_FEATURE_VIEW_HIDE:
					

					DoodleAds.showBanner(false);
					break;
				case HANDLER_FEATURE_VIEW_SHOW:
					LogUtils.out("show feature view!");
					DoodleAds.showBanner(true);


					break;
				case HANDLER_FEATURE_VIEW_SHOW_RIGHT:
					// message codes below are those of the Platform handler
					if(Platform.getActivity() != null) {
						// Forwards code 5 with Var.FEATURE_VIEW_RECT_BOTTOM_RIGHT as the message
						// object, and only once Platform has an activity.
						Platform.getHandler(MainActivity.this).sendMessage(Message.obtain(Platform.getHandler(MainActivity.this), 5, Var.FEATURE_VIEW_RECT_BOTTOM_RIGHT));
					} 
					break;
				case HANDLER_FULL_SCREEN_SMALLEXIT_SHOW:
					LogUtils.out("show full screen small exit!");
					if(Platform.getActivity() != null) {
						// Code 17 carries Boolean true as its object.
						Message message = Platform.getHandler(MainActivity.this).obtainMessage(17, true);
						Platform.getHandler(MainActivity.this).sendMessage(message);
					}
					break;
				case HANDLER_FULL_SCREEN_SMALL_SHOW:
					if(Platform.getActivity() != null) {
						Platform.getHandler(MainActivity.this).sendEmptyMessage(9);
						Log.e("scrren_small_show", "HANDLER_FULL_SCREEN_SMALL_SHOW!");
					}					 
					break;
					
				case HANDLER_FULL_SCREEN_SMALL_HIDE:
					LogUtils.out("hide full screen small");
					if(Platform.getActivity() != null) {
						Platform.getHandler(MainActivity.this).sendEmptyMessage(16);
					}
					break;
				case HANDLER_MOREGAMES:
					if(Platform.getActivity() != null) {
						Platform.getHandler(MainActivity.this).sendEmptyMessage(2);
					}
					break;
				case HANDLER_BILLING_CREATE:
					LogUtils.out("handler billing create");
					// Runs on this handler's thread rather than on the caller's.
					purchaseHelper.createBilling();
					break;
				case HANDLER_VEDIO_PLAY_OVER:
					UnityPlayer.UnitySendMessage("Platform", "VedioPlayOver", "");
					break;
				case 100001:
				case 100002:
				case 100003:
				case 100004:
				case 100005:
				case 100006:
				case 100007:
				case 100008:
				case 100009:
				case 100010:
				case 100011:
				case 100012:
				case 100013:
				case 100014:
				case 100015:
					// Subtracting 100001 gives the SKU index, so 100003 buys Var.coinSkus[2]. If
					// the array is shorter than the code needs, the index exception is caught by
					// the outer catch.
					CallBilling(Var.coinSkus[msg.what-100001]);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int internalGetBonusCount() {
		// Both bonus methods use serverTime, so they depend on the clock set in onCreate.
		return DGlobalPrefences.GetBonusDayCount(DGlobalPrefences.serverTime);
	}

	public void internalSetBonusCount() {
		DGlobalPrefences.SetBonusDay(DGlobalPrefences.serverTime);
	}

	/*
	 * 获得当天已经领取了的金币
	 */
	public int sscGetAlready() {
		return DGlobalPrefences.GetBonusAlreadyGet();
	}

	public String getModel() {
		return Build.MODEL;
	}

	public void internalSetNotLoginFor24Hours() {
		GameNotification.setNotificationFor24HoursNoLogin(this);
	}

	public void internalCancelNotLoginFor24Hours() {
		GameNotification.cancelNotificationFor24HoursNoLogin(this);

	}

	public void internalSetNotLoginForTimeLimitSale() {
		GameNotification.setNotificationForTimeLimitSale(this);
	}

	public void internalCancelNotLoginForTimeLimitSale() {
		GameNotification.cancelNotificationForTimeLimitSale(this);
	}

	public boolean checkNetworkState() {
		ConnectivityManager cmgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Null active network info means no connection, so the method returns false.
		if (cmgr.getActiveNetworkInfo() != null)
			return cmgr.getActiveNetworkInfo().isAvailable();
		else
			return false;
	}

	public boolean internalShouldHaveVideo() {
		return ShouldHaveVideo;
	}

	public boolean internalIsVedioReady() {
		LogUtils.out("fbgfbg : " + ShouldHaveVideo + "~~" + DoodleAds.isVideoAdsReady());
		// Both checks must pass: the device check from onCreate and the SDK's own readiness.
		return (ShouldHaveVideo&&DoodleAds.isVideoAdsReady());
	}

	public void internalStartPlayAds() {
		// Readiness is checked on the calling thread and checked again on the UI thread right
		// before showing, because it can change in between.
		if (internalIsVedioReady()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (DoodleAds.isVideoAdsReady()) {
							DoodleAds.showVideoAds();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	@Override
	public int onAdaptiveBannerHeight(int screenWidthDp) {
		return 0;
	}

	@Override
	public void onVideoAdsClosed(AdsType type) {
		// Goes through the handler, so Unity hears VedioPlayOver from the handler's thread.
		myHandler.sendEmptyMessage(HANDLER_VEDIO_PLAY_OVER);
	}

	@Override
	public void onVideoAdShowFailed(AdsType type) {
		
	}

	@Override
	public void onVideoAdsReady(AdsType type) {
		vedioDownloadOver = true;
	
	}
	
	public void setAdsFree(boolean free) {
		// Setting the current value again is a no-op and writes nothing.
		if (adsFree == free) {
			return;
		}
		adsFree = free;
		try {
			// commit writes synchronously; if it throws, the in-memory flag has already changed
			// but the stored value has not.
			prefs.edit().putBoolean("adsFree", free).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onVideoAdLoadError(AdsType type, int errorCode) {
		
	}

	@Override
	public void onVideoShowStart(AdsType type) {
		
	}

	@Override
	public void onVideoAdsSkipped(AdsType type) {
	
	}

	@Override
	public void onInterstitialAdClosed() {
		
	
	}

	@Override
	public void onInterstitialAdLoadError(AdsType type, int errorCode) {
		
	
	}

	@Override
	public void onInterstitialAdLoaded() {
		
	}

	@Override
	public Activity getActivity() {
		// Also used by startMoreGamesActivity as the context that launches the activity.
		return this;
	}

	@Override
	public BannerConfig[] getAdmobBannerConfigs() {
		// A single Admob banner entry, so no other banner source is configured.
		return new BannerConfig[]{
				new BannerConfig(AdsType.Admob, "YOUR_ADMOB_BANNER_AD_UNIT_ID", true, BannerSize.BANNER)
		};
	}

	@Override
	public DAdsConfig[] getInterstitialConfigs() {
		return new DAdsConfig[]{
				new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID")
		};
	}

	@Override
	public DAdsConfig[] getVideoAdsConfigs() {
		// A single Unity Ads entry for the rewarded placement name.
		return new DAdsConfig[]{
				new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_ADS_GAME_ID", "rewardedVideo"),
		};
	}
}
