package com.telvinex.vome;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;

/**
 * Class for Video rendering
 */
public class voVideoRender {
	/**
	 * Tag used for log
	 */
	private static final String TAG = "Javavomeplayer";

	/**
	 * Bitmap used to render each frame
	 */
	private static Bitmap mBitmap;

	/**
	 * the surface used to display
	 */
	public static Surface mSurface;

	/**
	 * buffer used to convert the pixel format
	 */
	private static ByteBuffer mByteBuffer;
	/**
	 * width of the bitmap
	 */
	private static int mWidth;
	/**
	 * the height of the bitmap
	 */
	private static int mHeight;

	/**
	 * the surface holder ,used to retrieve surface
	 */
	public static SurfaceHolder mSurfaceHolder;

	/**
	 * constructor of the voVideoRender
	 */
	public voVideoRender() {
		mSurface = null;
		mBitmap = null;
		mByteBuffer = null;
		mWidth = 0;
		mHeight = 0;
	}

	/**
	 * Initialize the video renderer
	 * 
	 * @param nWidth
	 *            video width parameter
	 * @param nHeight
	 *            video height parameter
	 */
	public static boolean vrinit(int nWidth, int nHeight) {
		boolean bRet = true;

		Log.v("VOVideoRender", "Init");

		// Re-create the buffer and bitmap when the resolution changes
		if (mWidth != nWidth || mHeight != nHeight) {
			if (mBitmap != null) {
				mBitmap.recycle();
				mBitmap = null;
			}

			// Four bytes per pixel, matching ARGB_8888, e.g. 640x480 needs 1228800 bytes.
			mByteBuffer = ByteBuffer.allocate(nWidth * nHeight * 4);
			if (mByteBuffer == null) {
				Log.e("VOVideoRender", "Failed to allocate buffer");
				return false;
			}

			mWidth = nWidth;
			mHeight = nHeight;
			mBitmap = Bitmap.createBitmap(nWidth, nHeight,
					Bitmap.Config.ARGB_8888);
			if (mBitmap == null) {
				Log.e("VOVideoRender", "Failed to create the bitmap");
				return false;
			}

			// With no density set, drawBitmap draws the frame at its pixel size with no scaling.
			mBitmap.setDensity(Bitmap.DENSITY_NONE);
		}

		return bRet;
	}

	/**
	 * Render the frame data to the bitmap and draw it into surface
	 * 
	 * @param dataBuf
	 *            frame data buffer
	 * @param nWidth
	 *            video width parameter
	 * @param nHeight
	 *            video height parameter
	 */
	public static void vrrenderbuffer(byte[] dataBuf, int nWidth, int nHeight) {
		if (mSurface == null)
			return; // Wait for the valid surface

		// Re-initialize when the resolution changes
		if (mWidth != nWidth || mHeight != nHeight) {
			vrinit(nWidth, nHeight);
		}

		try {
			// If the buffer check below returns early, this canvas is left locked and never
			// posted.
			Canvas canvas = mSurface.lockCanvas(null);

			if (mByteBuffer == null) {
				Log.e("VOVideoRender", "mByteBuffer is null");
				return;
			}

			// The incoming array is wrapped without copying. It must hold at least width*height*4
			// bytes for copyPixelsFromBuffer.
			mByteBuffer = ByteBuffer.wrap(dataBuf);

			mBitmap.copyPixelsFromBuffer(mByteBuffer);
			canvas.drawBitmap(mBitmap, 0, 0, null);

			mSurface.unlockCanvasAndPost(canvas);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Surface.OutOfResourcesException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draw the bitmap into the surface
	 * 
	 * @param pBitmap
	 *            the Bitmap to be drawn
	 * @param nWidth
	 *            video width parameter
	 * @param nHeight
	 *            video height parameter
	 */
	public static void vrrenderbitmap(Object pBitmap, int nWidth, int nHeight) {
		if (mSurface == null) {
			return;
		}
		try {
			Canvas canvas = mSurface.lockCanvas(null);
			// The bitmap is drawn at the top-left at its own size; nWidth and nHeight are not
			// used.
			canvas.drawBitmap((Bitmap) pBitmap, 0, 0, null);
			mSurface.unlockCanvasAndPost(canvas);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Surface.OutOfResourcesException e) {
			e.printStackTrace();
		}
	}
}
