/*
 * Hosts a camera preview: a SurfaceView is made, handed to Camera1 with auto focus on, and added
 * as the only child of this frame. Callers drive the camera through getCamera1.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.norlanix.brivevex.mbanking2.util.Camera1;

public class GreatMBCameraView extends FrameLayout
{
	Camera1 camera;

	public GreatMBCameraView(Context context)
	{
		super(context);
		setupCamera();
	}

	public GreatMBCameraView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setupCamera();
	}

	public GreatMBCameraView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setupCamera();
	}

	private void setupCamera()
	{
		// Each constructor creates a new surface and Camera1, so one of each exists per view.
		SurfaceView cameraView = new SurfaceView(getContext());
		camera = new Camera1(cameraView);
		camera.setAutoFocus(true);

		addView(cameraView);
	}

	public Camera1 getCamera1()
	{
		return camera;
	}
}
