package eden;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * The Android image behind TextureLoader: a PNG decoded by BitmapFactory, or the pixels of a .pic
 * file.
 */
public class BitmapTexture extends TextureLoader {
	public Bitmap bitmap;

	@Override
	protected void decodePng(InputStream stream) {
		bitmap = BitmapFactory.decodeStream(stream);
	}

	@Override
	public void setPixels(int[] colors, int width, int height) {
		// The colors array is read row by row with a stride of width, so it must hold at least
		// width*height ARGB values.
		bitmap = Bitmap.createBitmap(colors, 0, width, width, height, Bitmap.Config.ARGB_8888);
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}
}
