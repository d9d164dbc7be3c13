/*
 * Builds the game's GL view with an opaque 16-bit colour, 16-bit depth and 8-bit stencil config,
 * and sets up the shared helper state.
 */
package com.quametix.app;

import com.welnonia.util.BirdTools;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity{

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView =  new Cocos2dxGLSurfaceView(this);
		
		//不带透明底
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		// Must run before any static BirdTools call, since it stores the activity those calls use.
		new BirdTools(this);
		
		return glSurfaceView;
	}


}
