// Stand-in for cocos2d-x's GL surface (the engine is not rebuilt): a GLSurfaceView that takes the renderer.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView{

	public Cocos2dxGLSurfaceView(Context context){
		super(context);
	}

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public void setCocos2dxRenderer(Cocos2dxRenderer renderer){
		setRenderer(renderer);
	}
}
