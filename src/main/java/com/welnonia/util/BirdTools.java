/*
 * Keeps helper state in static fields set by the constructor: the activity, a clipboard manager
 * and a BirdHandler. The constructor also forces a landscape, full-screen, always-on display and
 * starts WxSdk. Static methods depend on that state, so the constructor must run first or they hit
 * null references. The class also offers blocking and background URL reads, script evaluation on
 * the GL thread, URL encoding, PNG byte conversion, app restarts and a switch to the SDK activity.
 */
package com.welnonia.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.welnonia.activity.SdkActivity;
import com.welnonia.sdk.WxSdk;
import com.util.HttpConnectionUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class BirdTools {
	/**
	 * Last constructed instance; copy and paste go through it to reach its clipboard.
	 */
	private static BirdTools birdTools;
	
	/**
	 * Cached by getDisplayMetrics; the width and height getters fill it once and then reuse it, so
	 * later size changes are seen only after another getDisplayMetrics call.
	 */
	private DisplayMetrics metrics;
	
	public static Activity activity;
	public static BirdHandler handler;
	private  ClipboardManager clipboard;
	public static boolean isPause=false;
	
	//分享数据
	
	public static final String title = Constant.getShareTitle();
	/**
	 * Like title, these are fixed at class load from Constant's game-type choice.
	 */
	public static final String description = Constant.getShareDescription();
    public static final String shareUrl = Constant.getShareUrl();
    

	
	@SuppressLint("NewApi")
	public BirdTools(Activity act) {
        birdTools = this;
		activity = act;
      
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        
        //横屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        
        // Created on the constructor's thread, so posted messages run on that thread's looper.
        handler = new BirdHandler();
        
        
        //标题栏和状态栏
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        //保持屏幕常亮
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
      //隐藏导航栏和状态栏
        View decorView = activity.getWindow().getDecorView();  
        // Without an immersive flag, the system shows these bars again on the next user touch.
        int uiOptions =   View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  
                        | View.SYSTEM_UI_FLAG_FULLSCREEN; 
        decorView.setSystemUiVisibility(uiOptions);    
        
      //初始化微信sdk
      		new WxSdk(activity);
	}
	
	//日志输出
	public static void log(String msg){
		Log.e("Bird",msg);
	}

	
	/**
	 * 在static方法中调用非static对象  设置一层中转
	 */
	
	//复制到剪切板
	public static void copy(String txt){
		// Throws NullPointerException if no BirdTools has been constructed yet.
		birdTools.copyTxt(txt);
	}
	//读取剪切板
	public static String paste(){
		return birdTools.pasteTxt();
	}
	
	
	//数据操作
	//复制文本
	public void copyTxt(String txt){
		// 将文本内容放到系统剪贴板里。
		ClipData clip = ClipData.newPlainText("text", txt);
		clipboard.setPrimaryClip(clip);
	}
	
	//读取剪切板
	@SuppressLint("NewApi")
	public String pasteTxt(){
		String pasteData = "";
		// Only the first clip item is read; an empty clipboard or a non-text item gives an empty
		// string.
		ClipData cd=clipboard.getPrimaryClip();
		if (cd == null) {
			pasteData = "";
		} else {
			// 从剪贴板中获取内容；
			ClipData.Item item=cd.getItemAt(0);
			CharSequence text = item.getText();
			pasteData = text == null ? "" : text.toString();
		}
		return pasteData;
	}
	
	//屏幕宽高
	public DisplayMetrics getDisplayMetrics(){
		metrics =  activity.getResources().getDisplayMetrics();
		return metrics;
	}
	
	/**
	 * Calls getDisplayMetrics only on first use, to fill the cache.
	 */
	public int getScreenWidth(){
		if(metrics == null){
			getDisplayMetrics();
		}
		return metrics.widthPixels;
	}
	
	public int getScreenHeight(){
		if(metrics == null){
			getDisplayMetrics();
		}
		return metrics.heightPixels;
	}
	
	
	//网络请求
	//默认字符类型返回
	public static Object readUrl(String address) throws IOException, JSONException {
		// Any type other than json returns the raw text.
		return readUrl(address, "string");
	}
	//字符流网络请求
	public static Object readUrl(String address,String type) throws IOException, JSONException {
		URL url = new URL(address);
		// Blocks the calling thread until the whole body is read; Android rejects network access
		// on the main thread.
		InputStream is = url.openStream();
		BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
		StringBuilder sb = new StringBuilder();
		int cp;
		try {
			while ((cp = rd.read()) != -1) {
				sb.append((char) cp);
			}
		} finally {
			rd.close();
		}
		String text = sb.toString();
		log("url response: " + text);
		
		Object object;
		switch(type){
		
		case "json":
			// Throws JSONException if the body is not a JSON object; a top-level array such as [1]
			// fails.
			object = new JSONObject(text);
			break;
			
		default:
			object = text;
			break;
		}
	  
		return object;
	}
	
	//多线程
	public static void readUrl(final String url,final String type,final CallBack call){
		
		new Thread() {
			
			@Override
			public void run() {
				// On any failure the callback gets true with the last assigned result: an empty
				// string if the request failed, or the raw text if it fails as json, e.g. a body
				// of [1].
				boolean isError = false;
				Object result = "";
				try {
					result = HttpConnectionUtil.requestMethod("GET", url, null);
					if ("json".equals(type)) {
						result = new JSONObject((String) result);
					}
				} catch (Exception e) {
					isError = true;
				}
				try {
					// The callback runs on this background thread, not the UI or GL thread, and
					// anything it throws is only printed.
					call.call(isError, result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}.start();
	}
	
	//执行js语句
	public static void javaToJs(final String script){
		((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Queued to the GL thread, so javaToJs returns before the script runs.
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}
	
	//utf-8编码
	public static String encode(String text){
		try {
			// Form encoding: spaces become + and non-ASCII characters become UTF-8 percent
			// escapes, e.g. 'a b' gives 'a+b'; on failure the input is returned unchanged.
			text = URLEncoder.encode(text, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return text;
	}
	
	//bitmap转byte
	public static byte[] bmpToByteArray(final Bitmap thumb, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		thumb.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// Recycling comes after compress has already written all the bytes.
			thumb.recycle();
		}
		return output.toByteArray();
	}
	
	// 重启应用
	public static void restart1() {
		Intent intent = activity.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
		// If the launch activity is already in the task, CLEAR_TOP closes the activities above it
		// and brings it to front.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	// 重启应用的第二种方法
	public static void restart2() {
		Intent intent = activity.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
		PendingIntent restartIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0,
				intent, PendingIntent.FLAG_ONE_SHOT);
		AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// Schedules the launch one second ahead; exit then ends the process and the alarm starts
		// the app again.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
		System.exit(0);
	}
	
	
	//跳转到第三方sdk 窗口
	public  static void switchSdkActivity(){
		// Opens SdkActivity over the game; backGame returns from it.
		Intent intent = new Intent(activity, SdkActivity.class);
		activity.startActivity(intent);
	}

	//第三方sdk结束调用
	public static void backGame(){
		SdkActivity.backGame();
	}

	
    
}
