/*
 * Renders a preview on a GL surface from one of three sources: a still bitmap, a looping video
 * from a media player, or the camera's live preview. A bitmap takes priority over video, and video
 * over the camera. Each frame draws the source into frameBufferA and runs eight blur passes
 * between the two render targets. It then applies a colour matrix into frameBufferB, optionally
 * reads that image back and saves it as a JPEG, and letterboxes frameBufferB onto the screen.
 * onSurfaceCreated must run before any frame, since it builds the programs, targets, textures and
 * quad buffer that drawing uses.
 */
package photo.music.video.dslrtripple.camera.callerid.CameraIntent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;
import android.view.Surface;

import app.gl.render.FrameCallback;
import app.gl.render.StripMesh;
import app.gl.render.RenderTarget;
import app.gl.render.ConnectErrorDialog;
import app.gl.render.SaveResultRunnable;
import app.gl.render.FrameCallbackHolder;
import app.gl.render.ShaderProgram;

import java.io.File;
import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import photo.music.video.dslrtripple.camera.callerid.R;

public class CameraView extends GLSurfaceView implements GLSurfaceView.Renderer {
	/**
	 * -1 means no camera chosen yet, so startCamera picks the first back-facing one. The field is
	 * static and shared by every instance.
	 */
	public static int cameraId=-1;
	/**
	 * Degrees set by computeDisplayOrientation; onDrawFrame snaps it to 0, 90, 180 or 270.
	 */
	public static int displayOrientation;
	/**
	 * The two targets alternate as source and destination of the blur passes, and B also receives
	 * the colour-adjusted image.
	 */
	public RenderTarget frameBufferA;
	public RenderTarget frameBufferB;
  
	public ShaderProgram convProgram;
	public ShaderProgram blurProgram;
	public ShaderProgram finalProgram;
	public ShaderProgram flipProgram;
	public ShaderProgram copyProgram;
	public static Camera camera;
	public int viewportX;
	public int viewportY;
	public int viewportWidth;
	public int viewportHeight;
	/**
	 * Passed to the blur program as uniforms "y" and "z" on every frame.
	 */
	public float focusPosition;
	public float focusRange;
	public MediaPlayer mediaPlayer;
	public Surface playerSurface;
	public SurfaceTexture surfaceTexture;
	public int cameraTextureId;
	/**
	 * Taken and cleared by onDrawFrame, so each request saves at most one frame.
	 */
	public FrameCallback pendingCapture;
	public Bitmap previewBitmap = null;
	/**
	 * Keeps the unscaled input, while previewBitmap may be a downscaled copy.
	 */
	public Bitmap sourceBitmap = null;
	public boolean textureReady = false;
	public int frameWidth;
	public int frameHeight;

/**
 * Sizes `to` to the current frame and draws the quad through the blur program, sampling `from`
 * offset by (rx, ry). The blur program must already be in use. flushEachPass makes GL finish all
 * earlier work before each pass.
 */
public void renderPass(RenderTarget from, RenderTarget to, float rx, float ry) {
		if (flushEachPass){
			GLES20.glFlush();
			GLES20.glFinish();
		}
		to.setSize(frameWidth, frameHeight);
		blurProgram.bindTexture("s", from.getTextureId(), 0, GLES20.GL_TEXTURE_2D);
		GLES20.glUniform2f(GLES20.glGetUniformLocation (blurProgram.program, "o"), rx, ry);
		vertexBuffer.draw();
	}

	public float blurRadius;
	public float effectStrength;
	public double timeSeconds = (double) System.currentTimeMillis() * 0.001D;

	/**
	 * Runs on the GL thread. The source is chosen in order bitmap, video, camera, and it returns
	 * early with a cleared screen when the camera or its preview size is unavailable.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
        	Bitmap frameBitmap = null;
		timeSeconds = (double) System.currentTimeMillis() * 0.001D;
		// Depth test, culling and blending are switched off because every pass is a plain
		// full-screen quad.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glDisable(GLES20.GL_CULL_FACE);
		GLES20.glDisable(GLES20.GL_BLEND);
		GLES20.glEnableVertexAttribArray(0);
		boolean use_video = false;
		if (previewBitmap != null) {
			frameWidth = previewBitmap.getWidth();
			frameHeight = previewBitmap.getHeight();
			if (bitmapChanged){
				// Cleared before the bitmap is read, so one that setBitmap hands over meanwhile
				// is uploaded on the next frame.
				bitmapChanged = false;
				frameBitmap = previewBitmap;
				// textureReady is set only once onSurfaceCreated has generated bitmapTextureId.
				if (previewBitmap != null && textureReady) {
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTextureId);
					GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
					GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
					GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
					GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
					GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, frameBitmap, 0);
					}
				}
			frameBufferA.setSize(frameWidth, frameHeight);

			GLES20.glUseProgram(flipProgram.program);
			flipProgram.setUniformVec4("m", 0.5D, -0.5D, 0, 0);

			flipProgram.bindTexture("s", bitmapTextureId, 0, GLES20.GL_TEXTURE_2D);

		} else {
			// Shares the view's lock with releaseMediaResources, so the player and its surface are
			// not released while this block uses them.
			synchronized (this) {
				if (mediaPlayer == null){
					use_video = false;
				} else {
					// On the first frame with a player, the surface is attached and playback is
					// started looping. Later frames only pull the newest image.
					if (playerSurface == null) {
						playerSurface = new Surface(surfaceTexture);
						mediaPlayer.setSurface(playerSurface);
						mediaPlayer.setLooping(true);
						mediaPlayer.start();
					}
					surfaceTexture.updateTexImage();
					use_video = true;
					// Video frames are always treated as 640x360, whatever the clip's real size.
					frameWidth = 640;
					frameHeight = 360;
					setRenderMode(RENDERMODE_CONTINUOUSLY);
				}
			}

			if (use_video) {
				frameBufferA.setSize(frameWidth, frameHeight);
				GLES20.glUseProgram(convProgram.program);
			} else {
				if (camera == null) return;
				if (surfaceTexture == null) return;
				Camera.Size previewSize = null;
				try {
					// The preview texture is set again on every frame. Any exception leaves
					// previewSize null, and the frame is then skipped.
					camera.setPreviewTexture(surfaceTexture);
					surfaceTexture.updateTexImage();
					previewSize = camera.getParameters().getPreviewSize();
				} catch (Exception ignored) {
				}
				if (camera == null) return;
				if (previewSize == null) return;
				if (surfaceTexture == null) return;
				// Rounds down to a multiple of 90 and wraps. For example, 100 gives 90 and 450
				// gives (5 % 4) * 90 = 90.
				int orient = ((displayOrientation / 90) % 4) * 90;
				GLES20.glUseProgram(convProgram.program);
				if (orient == 0) {
					frameWidth = previewSize.width;
					frameHeight = previewSize.height;
					convProgram.setUniformVec4("m", 0.5D, -0.5D, 0, 0);

				}
				// At 90 and 270 degrees the sensor's width and height swap, so the frame is
				// portrait-shaped.
				if (orient == 90) {
					frameWidth = previewSize.height;
					frameHeight = previewSize.width;
					convProgram.setUniformVec4("m", 0, 0, -0.5D, -0.5D);
				}
				if (orient == 180) {
					frameWidth = previewSize.width;
					frameHeight = previewSize.height;
					convProgram.setUniformVec4("m", -0.5D, 0.5D, 0, 0);

				}
				if (orient == 270) {
					frameWidth = previewSize.height;
					frameHeight = previewSize.width;
					convProgram.setUniformVec4("m", 0.0D, 0, 0.5D, 0.5D);
				}
				frameBufferA.setSize(frameWidth, frameHeight);
			}

			// A SurfaceTexture image must be sampled from GL_TEXTURE_EXTERNAL_OES. Video and camera
			// share this one texture.
			convProgram.bindTexture("s", cameraTextureId, 0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
		}
		vertexBuffer.draw();
		GLES20.glUseProgram(blurProgram.program);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(blurProgram.program, "y"), focusPosition);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(blurProgram.program, "z"), focusRange);

		// The horizontal offset is scaled by height/width so both axes blur the same number of
		// pixels. For example, blurRadius 8 on a 640x360 frame gives blurStepY = 1 and
		// blurStepX = 0.5625.
		float blurStepX = blurRadius / 8 / frameWidth * frameHeight;
		float blurStepY = blurRadius / 8;

		// Each axis gets a fine pass at one eighth of the step, then a full-step pass. The whole
		// sequence runs twice and ends in frameBufferA.
		renderPass(frameBufferA, frameBufferB, blurStepX / 8, 0);
		renderPass(frameBufferB, frameBufferA, blurStepX / 1, 0);
		renderPass(frameBufferA, frameBufferB, 0, blurStepY / 8);
		renderPass(frameBufferB, frameBufferA, 0, blurStepY / 1);

		renderPass(frameBufferA, frameBufferB, blurStepX / 8, 0);
		renderPass(frameBufferB, frameBufferA, blurStepX / 1, 0);
		renderPass(frameBufferA, frameBufferB, 0, blurStepY / 8);
		renderPass(frameBufferB, frameBufferA, 0, blurStepY / 1);

		// The colour pass below is drawn into frameBufferB at the blurred image's size.
		frameBufferB.setSize(frameBufferA.width, frameBufferA.height);
		GLES20.glUseProgram(finalProgram.program);
		finalProgram.bindTexture("s", frameBufferA.getTextureId(), 0, GLES20.GL_TEXTURE_2D);
		// A saturation matrix. With effectStrength 0 every output channel gets the luminance
		// weights, giving grey. With 0.8, strength is 1, the weights drop to 0 and the matrix is
		// the identity. Above 0.8 colours are pushed past the original.
		float strength = effectStrength * 1.25f;
		float redWeight = 0.3086f * (1 - strength);
		float greenWeight = 0.6094f * (1 - strength);
		float blueWeight = 0.0820f * (1 - strength);
		finalProgram.setUniformVec3("cx", strength + redWeight, redWeight , redWeight);
		finalProgram.setUniformVec3("cy", greenWeight, greenWeight + strength, greenWeight);
		finalProgram.setUniformVec3("cz", blueWeight, blueWeight, blueWeight + strength);
		vertexBuffer.draw();

		FrameCallback capture = pendingCapture;
		pendingCapture = null;
		if (capture != null) {
			// Reads at frame size from whatever framebuffer the colour pass left bound, which is
			// frameBufferB.
			int w = frameWidth;
			int h = frameHeight;
			int[] argbData = new int[w * h];
			int[] swapped = new int[w * h];
			IntBuffer buffer = IntBuffer.wrap(argbData);
			((Buffer) buffer).position(0);
			// GL rows start at the bottom, which is why rows are reversed below.
			GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int pixel = argbData[y * w + x];
					// swap red and blue channels and flip vertically
					swapped[((h - y - 1) * w) + x] = pixel & 0xFF00FF00 | (pixel & 0x000000FF) << 16 | (pixel & 0x00FF0000) >> 16;
				}
			}
			frameBitmap = Bitmap.createBitmap(swapped, w, h, Bitmap.Config.ARGB_8888);
			final FrameCallbackHolder callback = (FrameCallbackHolder) capture;
			// The image goes to the activity's save folder, and only if that fails (short-circuit
			// ||) to the DCIM folder. Both folders are created first.
			File folderDSLRData = new File(callback.target.activity.saveDir + "/DSLR Camera/DSLRCAM");
			File dcimFolder = new File(CameraActivity.dcimDir + "/DSLR Camera/DSLRCAM");
			folderDSLRData.mkdirs();
			dcimFolder.mkdirs();
			// The name gets the current milliseconds, with savedName as a prefix when one is set.
			String fileName = CameraActivity.savedName != null ? CameraActivity.savedName + "-DSLR-" + System.currentTimeMillis() + ".jpg" : "DSLR-" + System.currentTimeMillis() + ".jpg";
			File imageFile = new File(folderDSLRData, fileName);
			boolean saved = callback.target.activity.saveBitmap(imageFile, frameBitmap) || callback.target.activity.saveBitmap(new File(dcimFolder, fileName), frameBitmap);
			// The save result is reported on the UI thread, because this method runs on the GL
			// thread.
			callback.target.activity.runOnUiThread(new SaveResultRunnable(callback, saved));
			frameBitmap.recycle();
			// Asks for another frame so the screen refreshes even in when-dirty mode.
			requestRender();
		}
		// Display
		int surfaceWidth = getWidth();
		int surfaceHeight = getHeight();
		// Switches back to the on-screen framebuffer and clears it fully, so the letterbox bars
		// stay black.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		double videoAspect = (double) frameWidth / (double) frameHeight;
		double surfaceAspect = (double) getWidth() / (double) getHeight();
		// Fits the frame inside the surface. For example, 640x360 on 1080x1920: 1.78 > 0.5625, so
		// viewportHeight = 1080*360/640 = 607 and viewportY = (1920-607)/2 = 656.
		if (videoAspect > surfaceAspect) {
			viewportHeight = getWidth() * frameHeight / frameWidth;
			viewportX = 0;
			viewportY = (getHeight() - viewportHeight) / 2;
			viewportWidth = getWidth();
		} else {
			viewportWidth = getHeight() * frameWidth / frameHeight;
			viewportX = (getWidth() - viewportWidth) / 2;
			viewportY = 0;
			viewportHeight = getHeight();
		}
		GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
		GLES20.glUseProgram(copyProgram.program);
		// Shows frameBufferB, the blurred and colour-adjusted image.
		copyProgram.bindTexture("s", frameBufferB.getTextureId(), 0, GLES20.GL_TEXTURE_2D);
		vertexBuffer.draw();
	}

	public int bitmapTextureId = -1;
	/**
	 * Set by setBitmap and onSurfaceCreated, and cleared once the bitmap has been uploaded to
	 * bitmapTextureId.
	 */
	public boolean bitmapChanged = false;
	/**
	 * When true, setBitmap shrinks bitmaps so their longer side is at most 1280.
	 */
	public boolean scaleLargeBitmaps = true;
	public boolean flushEachPass = false;
	/**
	 * The full-screen quad drawn by every pass. Its GL buffer is filled in onSurfaceCreated.
	 */
	public StripMesh vertexBuffer = new StripMesh();

	/**
	 * Runs whenever a new GL context is created. Every GL object is rebuilt here, because objects
	 * from an earlier context are gone.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		frameBufferA = new RenderTarget();
		frameBufferB = new RenderTarget();

		convProgram = new ShaderProgram(getContext(), R.raw.flip, R.raw.conv);
		blurProgram = new ShaderProgram(getContext(), R.raw.btex, R.raw.blur);
		finalProgram = new ShaderProgram(getContext(), R.raw.quad, R.raw.fina);
		flipProgram = new ShaderProgram(getContext(), R.raw.flip, R.raw.copy);//copy frame
		copyProgram = new ShaderProgram(getContext(), R.raw.quad, R.raw.copy);//copy frame
		new ShaderProgram(getContext(), R.raw.line_vert, R.raw.line_frag);
		new ShaderProgram(getContext(), R.raw.prefilter_vert, R.raw.prefilter_frag);

		int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);
		cameraTextureId = textures[0];
		// The old SurfaceTexture points at a texture from the lost context, so it is released
		// before a new one is made.
		if (surfaceTexture != null) surfaceTexture.release();
		surfaceTexture = new SurfaceTexture(cameraTextureId);
		//display image texture
		int[] bitmapTextures = new int[1];
		GLES20.glGenTextures(1, bitmapTextures, 0);
		bitmapTextureId = bitmapTextures[0];
		textureReady = true;
		// Forces the current bitmap to be uploaded again into the new texture.
		bitmapChanged = true;
		// upload the quad vertices into a static GL buffer
		StripMesh mesh = vertexBuffer;
		GLES20.glGenBuffers(1, mesh.bufferIds, 0);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mesh.bufferIds[0]);
		// The buffer size is capacity * 4 bytes (floats). Attribute 0 takes 2 floats per vertex.
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, mesh.vertices.capacity() * 4, mesh.vertices, GLES20.GL_STATIC_DRAW);
		GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);
	}

	
/**
 * Switches to a still image: video resources are released, and large images are downscaled. For
 * example, 4000x3000 gives maxSide 4000 and a 1280x960 copy. Passing null clears previewBitmap, so
 * frames fall back to video or the camera.
 */
public void setBitmap(Bitmap input) {
		Bitmap processedBitmap = input;
		releaseMediaResources();
		sourceBitmap = input;
		if (processedBitmap != null && scaleLargeBitmaps && (processedBitmap.getWidth() > 1280L || processedBitmap.getHeight() > 1280L)) {
			long maxSide = Math.max(processedBitmap.getWidth(), processedBitmap.getHeight());
			int scaledWidth = (int) (processedBitmap.getWidth() * 1280L / maxSide);
			int scaledHeight = (int) (processedBitmap.getHeight() * 1280L / maxSide);
			Matrix matrix = new Matrix();
			matrix.setScale((float) scaledWidth / processedBitmap.getWidth(), (float) scaledHeight / processedBitmap.getHeight());
			processedBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(processedBitmap);
			Paint paint = new Paint();
			paint.setFilterBitmap(true);
			canvas.drawBitmap(input, matrix, paint);
		}
		previewBitmap = processedBitmap;
		bitmapChanged = true;
		requestRender();
	}

	/**
	 * Asks for an OpenGL ES 2 context and draws only on request until a camera or video switches
	 * to continuous mode.
	 */
	public CameraView(Context context, AttributeSet attr) {
		super(context, attr);
		setEGLContextClientVersion(2);
		setRenderer(this);
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		requestRender();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	/**
	 * A back camera keeps the sensor orientation. A front camera adds the display rotation (0 to 3
	 * quarter turns), then mirrors. For example, sensor 270 at rotation 0 gives 270, then (360 -
	 * 270) % 360 = 90.
	 */
	public void computeDisplayOrientation (){
		int orientation = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);
		orientation = cameraInfo.orientation;
		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			int rotate = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation();
			orientation = (orientation + 90 * rotate) % 360;
			orientation = (360 - orientation) % 360; // compensate the mirror
		} else { // back-facing
			orientation = (orientation + 360) % 360;
		}
		displayOrientation = orientation;
	}
	/**
	 * Does nothing while a video player exists, or when a camera is already open.
	 */
	public void startCamera (){
		if (mediaPlayer != null) return;
		releaseMediaResources();
		requestRender();
		if (camera != null) return;
		if (cameraId < 0) {
			cameraId = 0;
		for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			Camera.getCameraInfo(id, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = id;
				break;
			}
		}
		}
		int cameraCount = Camera.getNumberOfCameras();
		// Wraps the id into range. For example, id 2 with two cameras becomes 0.
		cameraId = cameraCount > 0 ? cameraId % cameraCount : 0;
		computeDisplayOrientation();
		try {
			camera = Camera.open(cameraId);
			Camera.Parameters parameters = camera.getParameters();
			parameters.setRecordingHint(true);
			if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

			parameters.setAutoWhiteBalanceLock(false);
			if (parameters.getSupportedWhiteBalance().contains(Camera.Parameters.WHITE_BALANCE_AUTO))
				parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
			camera.setParameters(parameters);
			camera.startPreview();
			// A live preview needs a new frame continuously instead of on request.
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		}
		 catch (Throwable cameraError) {
			cameraError.printStackTrace();
			stopCamera();
			((Activity) getContext()).runOnUiThread(new ConnectErrorDialog(this, cameraError));
		}
	}

	/**
	 * Safe to call with no camera open. It returns to on-request rendering and draws one more
	 * frame.
	 */
	public void stopCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
		}
		camera = null;
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		requestRender();
	}

	/**
	 * Synchronized with the video block in onDrawFrame. Fields are nulled so the next player gets
	 * a fresh surface.
	 */
	public synchronized void releaseMediaResources() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (playerSurface != null) {
			playerSurface.release();
			playerSurface = null;
		}
	}
}
