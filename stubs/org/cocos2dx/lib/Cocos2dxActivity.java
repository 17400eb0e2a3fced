// Stand-in for cocos2d-x's Cocos2dxActivity (the engine is not rebuilt): on create it keeps the
// engine's writable folder (the app's files folder) and asks onCreateView() for the GL surface.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity{

	protected Cocos2dxGLSurfaceView mGLSurfaceView;

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.sWritablePath = getFilesDir().getAbsolutePath();
		mGLSurfaceView = onCreateView();
	}

	public Cocos2dxGLSurfaceView onCreateView(){
		return new Cocos2dxGLSurfaceView(this);
	}
}
