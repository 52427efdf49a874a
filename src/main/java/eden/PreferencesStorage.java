/*
 * Stores byte records as Base64 strings in Android shared preferences named by this store's name.
 * It also opens named resources from the app assets, falling back to a local file. Errors are
 * logged and become null or false rather than being thrown.
 */
package eden;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PreferencesStorage extends AssetStore {

	Context context;

	public PreferencesStorage(Context context) {
		this.context = context;
	}

	@Override
	public void write(int id, byte[] bytes) {
		try {
		    if (bytes != null) {
		    	SharedPreferences settings = context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
		    	// Each id maps to its own key, so writing the same id again replaces the earlier
		    	// record.
		    	editor.putString("index" + id, new String(Base64.encode(bytes)));
		    	editor.commit();
		    }
		} catch (Exception e) {
		   Log.v("Error-33", e + "");
		}
	}

	@Override
	public boolean clear() {
		try {
			SharedPreferences settings = context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
			if(settings != null) {
				SharedPreferences.Editor editor = settings.edit();
				editor.clear();
				editor.commit();
			}
			return true;
         } catch (Exception e) {
        	 Log.v("Error-33", e + "");
         }
         return false;
	}

	@Override
	public byte[] read(int id) {
		try {
			SharedPreferences settings = context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
			String encoded = settings.getString("index" + id, "");
			// A missing key yields the empty default, which is reported as null, the same as a
			// failed decode.
			if(!encoded.equals("")) {
				return Base64.decode(encoded);
			}
		} catch(Exception e) {
			Log.v("Error-32", e + "");
		}
		return null;
	}

	@Override
	public InputStream stream(String path) {
		String filepath = path;
		// Paths are given a leading slash; the asset lookup strips it again, while the file
		// fallback appends it to the Game directory.
		if (!path.startsWith("/")) filepath = "/" + path;

		InputStream result = null;
		try {
			result = context.getAssets().open(filepath.substring(1));
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (result == null) {
			try {
				result = new FileInputStream("./Game" + filepath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

}
