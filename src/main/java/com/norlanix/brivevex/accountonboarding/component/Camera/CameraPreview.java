/*
 * Shows a live camera preview on a SurfaceView and turns taps and captures into camera actions.
 * The constructor opens the camera for the chosen facing, applies focus, torch and display
 * orientation, then registers as surface callback so surfaceCreated and surfaceChanged attach and
 * restart the preview; a touch sets a focus area. takePicture sends the JPEG bytes through
 * processCapturedImage, which decodes, rotates by document type, draws into the caller's
 * ImageView, crops for some document types and hands the result to the BitmapCallback. Each
 * intermediate bitmap stays in a field until releaseBitmaps recycles it, and release frees the
 * camera.
 */
package com.norlanix.brivevex.accountonboarding.component.Camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dortaria.greatbase_aob.shutil.SHImageUtil;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraCaptureController.CaptureMode;
import com.norlanix.brivevex.accountonboarding.activity.camera.listener.BitmapCallback;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A basic Camera preview class
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Selects which lens findCameraId looks for: FACING_CAMERA matches front-facing cameras,
	 * BACK_CAMERA back-facing ones.
	 */
	public enum CameraFacing {
		FACING_CAMERA, BACK_CAMERA
	}

	/**
	 * Last ratio computed by computeScale, the larger of the bitmap-to-display width and height
	 * ratios.
	 */
	private double scale;
	private BitmapCallback captureListener;
	private Context context;
	private SurfaceHolder surfaceHolder;
	/**
	 * Stages of the last capture, kept so releaseBitmaps can recycle them; rotatedBitmap is the
	 * same object as sourceBitmap when the rotation is 0.
	 */
	private Bitmap resultBitmap = null;
	private Bitmap rotatedBitmap = null;
	private Bitmap viewBitmap = null;
	private Bitmap sourceBitmap = null;
	private CameraFacing cameraFacing;
	private boolean autoFocusEnabled;
	private boolean flashEnabled;
	private Parameters parameters;
	private Camera camera;
	private CaptureMode documentType;
	/**
	 * Display size in pixels, written by getCaptureRect and read by computeScale.
	 */
	private int viewWidth, viewHeight;

	public CameraPreview(Context context, CaptureMode documentType, CameraFacing cameraFacing,
			boolean autoFocusEnabled, boolean flashEnabled, BitmapCallback captureListener) {
		super(context);
		this.context = context;
		this.documentType = documentType;
		this.cameraFacing = cameraFacing;
		this.autoFocusEnabled = autoFocusEnabled;
		this.flashEnabled = flashEnabled;
		this.captureListener = captureListener;

		// When Camera.open fails the constructor returns early, so no parameters, surface callback
		// or touch focus are set up.
		boolean openCamera = openCamera();
		if (!openCamera) {
			return;
		}
		applyCameraParameters(true, true);

		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);

		setupTouchFocus();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public SurfaceHolder getMHolder() {
		return surfaceHolder;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// If your preview can change or rotate, take care of those events here.
		// Make sure to stop the preview before resizing or reformatting it.

		if (surfaceHolder.getSurface() == null) {
			// preview surface does not exist
			return;
		}

		// stop preview before making changes
		try {
			camera.stopPreview();
		} catch (Exception e) {
			// ignore: tried to stop a non-existent preview
			e.printStackTrace();
		}

		// start preview with new settings
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parameters are read from the camera, edited, and written back once at the end, so nothing
	 * here takes effect before setParameters. Focus and torch are set only when the device lists
	 * the mode; getSupportedFlashModes can return null on devices without flash, hence the null
	 * check. Portrait document types get a 90 degree display rotation, the others 0.
	 */
	private void applyCameraParameters(boolean autoFocusEnabled, boolean flashEnabled) {
		parameters = camera.getParameters();
		List<String> supportedFocusModes = parameters.getSupportedFocusModes();

		if (autoFocusEnabled && supportedFocusModes.contains(Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
		}
		List<String> supportedFlashModes = parameters.getSupportedFlashModes();
		if (flashEnabled && supportedFlashModes != null && supportedFlashModes.contains(Parameters.FLASH_MODE_TORCH)) {
			parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
		}

		switch (cameraFacing) {
			case BACK_CAMERA:
				setBackCamera(parameters);
				break;
			case FACING_CAMERA:
				setFacingCamera(parameters);
				break;

		}

		switch (documentType) {
			case SELFIE:
			case SPT:
			case BANKST:
			case PAYSLIP:
				camera.setDisplayOrientation(90);
				break;
			case NPWP:
			case SIGNNATURE:
			case SUPKTP:
			default:
				camera.setDisplayOrientation(0);
				break;
		}

		camera.setParameters(parameters);
	}

	/**
	 * Empty here, like setFacingCamera; a subclass can override either to change parameters before
	 * applyCameraParameters writes them.
	 */
	public void setBackCamera(Parameters p) {
	}

	public void setFacingCamera(Parameters p) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// Do nothing
	}

	public void release() {
		// Setting camera to null after release makes the touch listener's null check ignore taps
		// made afterwards.
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	public void resumePreview() {
		// Android stops the preview after takePicture, so this restarts it for another shot.
		camera.startPreview();
	}

	public boolean openCamera() {
		boolean result = true;

		try {
			camera = Camera.open(findCameraId(cameraFacing));
		} catch (Exception e) {
			// in case the camera is blocked (already taken by another
			// application)
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * Scans every camera and keeps the last index whose facing matches, so with two back cameras
	 * the higher id wins; with no match it returns -1, which is passed on to Camera.open.
	 */
	private int findCameraId(CameraFacing cameraFacing) {
		int cameraId = -1;
		int numberOfCameras = Camera.getNumberOfCameras();

		for (int i = 0; i < numberOfCameras; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);

			switch (cameraFacing) {
				case FACING_CAMERA:
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						cameraId = i;
					}
					break;
				case BACK_CAMERA:
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
						cameraId = i;
					}
					break;
			}
		}

		return cameraId;
	}

	/**
	 * Returns a rectangle centred on the display that covers 70% of the
	 * display's width and height.
	 *
	 * @return {@link Rect} coordinates of the capture rectangle.
	 */
	public Rect getCaptureRect() {
		Rect scanRect = new Rect();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		viewWidth = display.getWidth();
		viewHeight = display.getHeight();

		// Example on a 1080x1920 display: the 70% sizes truncate to 756 and 1344, offsets are
		// (1080-756)/2=162 and (1920-1344)/2=288, giving Rect(162, 288, 918, 1632). The
		// subtraction and halving are integer math before the value is stored as a double.
		double scanLeft = (viewWidth - (int) (viewWidth * 0.7)) / 2;
		double scanTop = (viewHeight - (int) (viewHeight * 0.7)) / 2;

		scanRect.set((int) scanLeft, (int) scanTop, (int) scanLeft + ((int) (viewWidth * 0.7)),
				(int) scanTop + ((int) (viewHeight * 0.7)));
		return scanRect;
	}

	/**
	 * The shutter and raw callbacks do nothing; only the JPEG callback built in takePicture
	 * produces output.
	 */
	ShutterCallback shutterCallback = new ShutterCallback() {
		@Override
		public void onShutter() {
		}
	};

	PictureCallback pictureCallback = new PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
		}
	};


	/**
	 * Rotation follows the document type: 270 for SELFIE, 90 for SPT, BANKST and PAYSLIP, 0
	 * otherwise. The result reaches captureListener inside the camera callback, and LoadingDialog
	 * is dismissed only after that delivery.
	 */
	public void takePicture(final ImageView view) {
		camera.takePicture(shutterCallback, pictureCallback, new PictureCallback() {

			public void onPictureTaken(byte[] data, Camera camera) {
				switch (documentType) {
					case SELFIE:
						captureListener.onBitmapReceived(processCapturedImage(view, data, 270));
						break;
					case SPT:
					case BANKST:
					case PAYSLIP:
						captureListener.onBitmapReceived(processCapturedImage(view, data, 90));
						break;
					case NPWP:
					case SIGNNATURE:
					case SUPKTP:
					default:
						captureListener.onBitmapReceived(processCapturedImage(view, data, 0));
						break;
				}

				LoadingDialog.dismiss();
			}
		});
	}

	/**
	 * A tap cancels any running focus, switches to auto focus with a 300-unit square around the
	 * touch point when focus areas are supported, and runs autoFocus. When that finishes, the
	 * callback moves to continuous-picture focus and clears the areas so focus no longer stays on
	 * the tapped spot.
	 */
	private void setupTouchFocus() {
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {

				if (camera != null) {

					camera.cancelAutoFocus();
					Rect focusRect = toFocusRect(event.getX(), event.getY());
					Camera.Parameters params = camera.getParameters();

					if (params.getFocusMode() != Parameters.FOCUS_MODE_AUTO) {
						params.setFocusMode(Parameters.FOCUS_MODE_AUTO);
					}
					if (params.getMaxNumFocusAreas() > 0) {
						List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
						// 1000 is the highest weight a Camera.Area accepts; with a single area it
						// simply marks it active.
						focusAreas.add(new Camera.Area(focusRect, 1000));
						params.setFocusAreas(focusAreas);
					}

					try {
						camera.cancelAutoFocus();
						camera.setParameters(params);
						camera.startPreview();
						camera.autoFocus(new AutoFocusCallback() {

							@Override
							public void onAutoFocus(boolean success, Camera camera) {
								if (camera.getParameters().getFocusMode() != Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) {
									Camera.Parameters params = camera.getParameters();
									params.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
									if (params.getMaxNumFocusAreas() > 0) {
										params.setFocusAreas(null);
									}
									camera.setParameters(params);
									camera.startPreview();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Returning true consumes every touch, so no other touch handling on this view
				// runs.
				return true;
			}
		});
	}

	/**
	 * Side of the focus square in camera area units, which span -1000 to 1000 on each axis.
	 */
	private static final int FOCUS_AREA_SIZE = 300;

	/**
	 * Maps view pixels into that range, then clampFocus turns the centre into a left or top edge.
	 * Example on a 1000-pixel-wide view: x=500 gives 0, edge -150, square -150..150; x=1000 gives
	 * 1000, pinned to 700, square 700..1000.
	 */
	private Rect toFocusRect(float x, float y) {

		int left = clampFocus(Float.valueOf((x / this.getWidth()) * 2000 - 1000).intValue(), FOCUS_AREA_SIZE);
		int top = clampFocus(Float.valueOf((y / this.getHeight()) * 2000 - 1000).intValue(), FOCUS_AREA_SIZE);

		return new Rect(left, top, left + FOCUS_AREA_SIZE, top + FOCUS_AREA_SIZE);
	}

	/**
	 * Picks the larger ratio, e.g. a 2160x4000 bitmap against a 1080x1920 display gives max(2.0,
	 * 2.08)=2.08. It divides by the viewWidth and viewHeight last set by getCaptureRect.
	 */
	public double computeScale(int w, int h) {

		double scaleX = (double) w / (double) viewWidth;
		double scaleY = (double) h / (double) viewHeight;
		if (scaleX > scaleY) {
			scale = scaleX;
		} else {
			scale = scaleY;
		}

		return scale;
	}

	/**
	 * Turns a centre coordinate into the square's left or top edge. Inside the range it subtracts
	 * half the size (0 becomes -150). Beyond it, it pins to 1000 - size (here 700) on the
	 * positive side and to -1000 + size/2 (here -850) on the negative side.
	 */
	private int clampFocus(int value, int focusAreaSize) {

		if (Math.abs(value) + focusAreaSize / 2 > 1000) {
			if (value > 0) {
				value = 1000 - focusAreaSize;
			} else {
				value = -1000 + focusAreaSize / 2;
			}
		} else {
			value -= focusAreaSize / 2;
		}

		return value;
	}

	/**
	 * The ImageView's drawing cache, not the decoded photo, is what gets cropped, so the output
	 * size follows the view's rendered size.
	 */
	private Bitmap processCapturedImage(ImageView view, byte[] data, int rotate) {

		sourceBitmap = SHImageUtil.convertByteArrayToBitmap(data);
		rotatedBitmap = rotateBitmap(sourceBitmap, rotate);
		viewBitmap = captureViewBitmap(view, rotatedBitmap);
		resultBitmap = cropBitmap(viewBitmap);

		return resultBitmap;
	}

	public Bitmap captureViewBitmap(ImageView view, Bitmap bitmap) {
		// Setting the bitmap and then enabling the drawing cache returns what the view renders,
		// which depends on its size and scale type.
		view.setImageBitmap(bitmap);
		view.setDrawingCacheEnabled(true);
		return view.getDrawingCache();
	}

	public Bitmap rotateBitmap(Bitmap bitmap, int rotate) {

		Bitmap rotatedBitmap = null;

		// A null input returns null and a rotation of 0 returns the same bitmap instead of a copy;
		// a non-zero angle creates a new filtered bitmap after first requesting a garbage
		// collection.
		if (bitmap != null) {

			if (rotate != 0) {
				Runtime.getRuntime().gc();
				Matrix matrix = new Matrix();
				matrix.postRotate(rotate);
				rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			} else {
				rotatedBitmap = bitmap;
			}
		}

		return rotatedBitmap;
	}

	private Bitmap cropBitmap(Bitmap bitmap) {
		Bitmap cropBitmap;
		// The ratio converts the display-pixel capture rectangle into bitmap pixels: with ratio 2
		// and Rect(162, 288, 918, 1632) the crop starts at (324, 576) and is 1512x2688.
		Double ratio = computeScale(bitmap.getWidth(), bitmap.getHeight());
		Rect viewRect;

		// SELFIE, KTP, SPT, BANKST and PAYSLIP come back uncropped; NPWP, SIGNNATURE, CC, SUPKTP
		// and SUPSIGN are cut to the centred 70% capture rectangle.
		switch (documentType) {
			case SELFIE:
			case KTP:
			case SPT:
			case BANKST:
			case PAYSLIP:
				return bitmap;
			case NPWP:
			case SIGNNATURE:
			case CC:
			case SUPKTP:
			case SUPSIGN:
				viewRect = getCaptureRect();
				break;
			default:
				viewRect = null;
				break;
		}

		cropBitmap = Bitmap.createBitmap(bitmap, (int) (viewRect.left * ratio), (int) (viewRect.top * ratio),
				(int) (viewRect.width() * ratio), (int) (viewRect.height() * ratio));

		return cropBitmap;
	}

	private void recycleBitmap(Bitmap bitmap) {

		// The isRecycled check lets releaseBitmaps pass the same object twice, as when
		// sourceBitmap and rotatedBitmap share one instance.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * resultBitmap is the bitmap handed to captureListener and is recycled here too, so call this
	 * only once it is no longer displayed.
	 */
	public void releaseBitmaps() {

		this.recycleBitmap(resultBitmap);
		this.recycleBitmap(sourceBitmap);
		this.recycleBitmap(rotatedBitmap);
		this.recycleBitmap(viewBitmap);

		Runtime.getRuntime().gc();
	}

}
