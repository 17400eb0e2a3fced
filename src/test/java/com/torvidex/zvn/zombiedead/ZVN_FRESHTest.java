/*
 * Drives ZVN_FRESH under Robolectric the way the native game would: each test gets a freshly
 * set-up activity, sends a command through the static GG_JAVA_INBOX, drains the main looper so the
 * posted work runs, then checks banner visibility, started intents or the banner's call log.
 * AdView writes each call as a log line tagged "AdView", so adCalls() turns the call order into
 * one string to compare.
 */
package com.torvidex.zvn.zombiedead;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZVN_FRESHTest{

	/**
	 * setup() runs create, start and resume, so the banner's first "resume" comes from here and
	 * every expected call string begins with it.
	 */
	private final ActivityController<ZVN_FRESH> controller = Robolectric.buildActivity(ZVN_FRESH.class).setup();
	private final ZVN_FRESH activity = controller.get();

	/** Calls as the native game does, then runs what the call posted. */
	private static void inbox(String item, String inner){
		ZVN_FRESH.GG_JAVA_INBOX(item, inner);
		// Without this idle the assertions would see the state from before the command took
		// effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the banner was asked, setup()'s resume first. */
	private static String adCalls(){
		String calls = "";
		// Each message gets a trailing space, so the log "resume" then "loadAd" reads "resume
		// loadAd ".
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) calls += item.msg + " ";
		return calls;
	}

	private int adVisibility(){
		return activity.findViewById(R.id.adView).getVisibility();
	}

	@Test
	public void launchShowsTheGameWithTheBannerHidden(){
		assertEquals(View.GONE, adVisibility());
		assertTrue(activity.findViewById(R.id.game_gl_surfaceview).getKeepScreenOn());
	}

	@Test
	public void onCreateViewGivesAGlSurface(){
		assertNotNull(activity.onCreateView());
	}

	@Test
	public void showAdLoadsOneAd(){
		inbox("SHOW_AD", "");
		assertEquals(View.VISIBLE, adVisibility());
		// The first SHOW_AD added "resume loadAd" after setup's "resume"; this repeat must add
		// nothing.
		inbox("SHOW_AD", "");
		assertEquals("resume resume loadAd ", adCalls());
	}

	@Test
	public void hideAdPausesAndHidesOnce(){
		inbox("SHOW_AD", "");
		inbox("HIDE_AD", "");
		assertEquals(View.GONE, adVisibility());
		// The banner is already hidden, so this repeat must log no second "pause".
		inbox("HIDE_AD", "");
		assertEquals("resume resume loadAd pause ", adCalls());
	}

	@Test
	public void sharePicCopiesThePictureAndOffersIt() throws Exception{
		// No picture exists yet in the writable folder, so SHARE_PIC must start nothing.
		inbox("SHARE_PIC", "");
		assertNull(shadowOf(activity).getNextStartedActivity());

		// One red pixel on a 3 by 2 bitmap, saved as lossless PNG, lets sameAs compare the copy
		// exactly.
		Bitmap picture = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		picture.setPixel(1, 1, Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		Files.write(new File(Cocos2dxHelper.getCocos2dxWritablePath(), "zvn_share.png").toPath(), png.toByteArray());
		inbox("SHARE_PIC", "");

		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zvn_share.png");
		assertTrue(picture.sameAs(BitmapFactory.decodeFile(copy.getPath())));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " image/*", send.getAction() + " " + send.getType());
		assertEquals(Uri.parse("file://" + copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void rateOpensTheUriAndOtherCommandsDoNothing(){
		inbox("OTHER", "market://details?id=x");
		assertNull(shadowOf(activity).getNextStartedActivity());
		inbox("RATE", "market://details?id=x");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("market://details?id=x"), view.getData());
	}

	@Test
	public void lifecyclePausesResumesAndDestroysTheBanner(){
		controller.pause().resume().destroy();
		// Each lifecycle step reaches the banner in order after setup's "resume".
		assertEquals("resume pause resume destroy ", adCalls());
	}
}
