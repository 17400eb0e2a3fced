/*
 * An Android activity that hosts a cocos2d-x game and also shows or hides a banner ad, shares a
 * picture and opens a rating link when asked. Callers use the static GG_JAVA_INBOX with a command
 * string. The show, hide and share commands become Message codes 0, 1 and 2, posted to gg_handler,
 * which calls back into the instance saved in gg_app. Both statics are set in onCreate, so those
 * commands need onCreate to have run. The lifecycle callbacks pause, resume and destroy the ad
 * view along with the activity.
 */
package com.torvidex.zvn.zombiedead;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class ZVN_FRESH extends Cocos2dxActivity{

	/**
	 * Starts null and is assigned only in onCreate; the lifecycle methods check for null, but show
	 * and hide do not.
	 */
	private  AdView mAdView  = null;
	/**
	 * Built in onCreate on the UI thread, so view changes requested through GG_JAVA_INBOX run
	 * there whatever thread calls it.
	 */
	private static Handler gg_handler;
	private static ZVN_FRESH gg_app;

	
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		// Saved before the handler exists so its messages can reach this instance.
		gg_app = this;
	    setContentView(R.layout.main);
	    
        mGLSurfaceView = findViewById(R.id.game_gl_surfaceview);
        // ZVN_FRESH should create stencil buffer

        mGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        mGLSurfaceView.setKeepScreenOn(true);
        
          	
	    //GOOGLE ADD
	    
	    mAdView = this.findViewById(R.id.adView);
	    // The ad starts hidden, so the first GG_ShowAdd call passes its visibility check and loads
	    // an ad.
	    mAdView.setVisibility(View.GONE);
	    
	    //GOOOGLE ADD END
	    
		gg_handler = new Handler(){
        	@Override
        	public void handleMessage(Message msg){
        		// Codes match what GG_JAVA_INBOX sends: 0 shows, 1 hides and 2 shares; any other
        		// code is ignored.
        		switch(msg.what){
	        		case 0:
	        			gg_app.GG_ShowAdd();
						break;
					case 1:
						gg_app.GG_HideAdd();
						break;
					case 2:
						gg_app.gg_sharePic();
						break;
				}
        	}
		};
		
	}
	
	/**
	 * Copies the PNG from the cocos2d-x writable path to the public Pictures directory, then
	 * offers it through a share chooser; any exception, such as a null bitmap when the source is
	 * missing, is printed and the share is skipped.
	 */
	public void gg_sharePic(){
		
		 try
         {
			 final String sourcePath= Cocos2dxHelper.getCocos2dxWritablePath()+"/zvn_share.png";
		     Bitmap icon = BitmapFactory.decodeFile(sourcePath);
		     ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		     icon.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		     
		     final String destPath =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator +"zvn_share.png";
		     File f = new File(destPath);
		     // An old copy is deleted so each share writes a fresh file under the same name.
		     if(f.exists())f.delete();
		     f.createNewFile();
		     try(FileOutputStream fo = new FileOutputStream(f)){
		    	 fo.write(bytes.toByteArray());
		     }
			 
			 Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);			 
	         Uri uri = Uri.parse("file://"+destPath);

	         sharingIntent.setType("image/*");
	         sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

	         startActivity(Intent.createChooser(sharingIntent, "Share using"));

          } catch (Exception e)
          {
        	  System.out.println(e.toString());
          }
		
	}
	
	
	/**
	 * A new ad request is loaded on each change from hidden to visible; show calls while already
	 * visible do nothing.
	 */
	public void GG_ShowAdd(){
		if(mAdView.getVisibility() != View.VISIBLE){
			 CCLOG("SHOW AD");
		 
		     mAdView.setVisibility(View.VISIBLE);
		     mAdView.setBackgroundColor(Color.BLACK);
		     mAdView.setBackgroundColor(Color.TRANSPARENT);
		     mAdView.resume();
		     
		     AdRequest adRequest = new AdRequest.Builder().build();
		     mAdView.loadAd(adRequest);
		}
	}
	
	public void GG_HideAdd(){
			
		// Hiding an already gone ad does nothing; otherwise the ad is paused before it is hidden.
		if(mAdView.getVisibility() != View.GONE){
			 CCLOG("HIDE_AD");
			 mAdView.pause();
			 mAdView.setVisibility(View.GONE);
		}
		
	}
	

	
	public static void CCLOG(String item){
		
	}
	
	/**
	 * Unknown item strings are ignored, and inner is read only for RATE. RATE starts its activity
	 * directly on the calling thread rather than through the handler.
	 */
	public static void GG_JAVA_INBOX(String item,String inner){
		
		if(item.equals("SHOW_AD")){
			Message msg1 = new Message();
			msg1.what = 0;
			gg_handler.sendMessage(msg1);
		}
		else if(item.equals("HIDE_AD")){
			Message msg1 = new Message();
			msg1.what = 1;
			gg_handler.sendMessage(msg1);
		}
		else if(item.equals("SHARE_PIC")){
			Message msg1 = new Message();
			msg1.what = 2;
			gg_handler.sendMessage(msg1);
		}
		else if(item.equals("RATE")){
			Intent marketIntent =new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(inner));
        	gg_app.startActivity(marketIntent);
		}
		
	}
	
	
	static{
        // Loads the native game library once, when the class loads, before any instance is
        // created.
        System.loadLibrary("cocos2dcpp");
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView(){
		// Asks for the same EGL setup as onCreate: RGB 5-6-5, no alpha, a 16-bit depth buffer and
		// an 8-bit stencil buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// ZVN_FRESH should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
	
	
	
	@Override
	  public void onResume(){
		super.onResume();
		if(mAdView!=null){
			mAdView.resume();
		}
		
	}
	@Override
	public void onPause(){
		// The ad is paused before the superclass pauses, while onResume resumes it after the
		// superclass.
		if(mAdView!=null){
			mAdView.pause();
		}	
		super.onPause();
		
	}
	@Override
	public void onDestroy(){
	   // Destroy the AdView.
		if (mAdView != null){
	      mAdView.destroy();
	    }
	    super.onDestroy();
	}
	
}
