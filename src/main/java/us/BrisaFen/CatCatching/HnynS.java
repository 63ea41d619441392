package us.BrisaFen.CatCatching;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The back camera's live picture behind the catch screen. The camera is opened each time the
 * surface is created and released when it goes or when the screen is paused.
 */
public class HnynS extends SurfaceView implements SurfaceHolder.Callback {

	private Camera camera;

	public HnynS(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			// No camera, or no permission for it: the game goes on without the picture.
			Log.w("HnynS", "camera preview failed", e);
			removeCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		removeCamera();
	}

	public void removeCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
