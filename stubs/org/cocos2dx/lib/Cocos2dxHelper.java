// Stand-in for cocos2d-x's helper (the engine is not rebuilt): the writable folder that Cocos2dxActivity keeps.
package org.cocos2dx.lib;

public class Cocos2dxHelper{

	static String sWritablePath;

	public static String getCocos2dxWritablePath(){
		return sWritablePath;
	}
}
