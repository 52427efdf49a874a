package eden;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Effects of this platform: save slots kept in the AssetStore "save" (SharedPreferences
 * through PreferencesStorage), slot n under id n. A slot's bytes (ByteWriter, read back with
 * DataReader) are: the save's name (short byte length, UTF-8; the time of saving,
 * "yyyy-MM-dd HH:mm"), then Game.variables (writeFloats), Game.flags (writeBooleans),
 * Game.intLists (writeArray) and Game.boolLists (writeBoolArray). An empty slot has no entry.
 */
public class PreferencesSlots extends Effects {
	private final AssetStore store = AssetStore.open("save");
	private int slot;

	@Override
	public void setSlot(int slotId) {
		slot = slotId;
	}

	@Override
	public void saveState() {
		Game game = Game.getInstance();
		ByteWriter out = new ByteWriter();
		// The name is the local time of saving, to the minute, encoded as UTF-8.
		byte[] name = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())
				.getBytes(StandardCharsets.UTF_8);
		// The prefix is the byte length, not the character count, which matters when the name has
		// multi-byte characters.
		out.writeShort(name.length);
		out.writeBytes(name);
		// The write order must match the read order in restoreSlot exactly.
		out.writeFloats(game.variables);
		out.writeBooleans(game.flags);
		out.writeArray(game.intLists);
		out.writeBoolArray(game.boolLists);
		// Writes to the slot chosen by setSlot. restoreSlot takes its own id instead.
		store.write(slot, out.toBytes());
	}

	/** An empty slot leaves the game as it is. */
	@Override
	public void restoreSlot(int slotId) {
		byte[] data = store.read(slotId);
		if (data == null) return;
		Game game = Game.getInstance();
		DataReader in = new DataReader(data);
		// The name is read only to skip past it.
		in.readString();
		game.variables = in.readFloats();
		game.flags = in.readBooleans();
		// The lists are filled in place, while variables and flags are replaced with new arrays.
		in.readArray(game.intLists, false);
		in.readArray(game.boolLists, true);
	}

	/** Empties every slot (what PreferencesStorage.clear does). */
	@Override
	public void resetState() {
		store.clear();
	}

	/** PreferencesStorage commits each write at once, so nothing is left to sync. */
	@Override
	public void syncState() {
	}

	/** Whether the selected slot holds a save. */
	@Override
	public boolean hasSave() {
		return store.read(slot) != null;
	}

	/** The selected slot's name, empty for an empty slot. */
	@Override
	public String readName() {
		byte[] data = store.read(slot);
		return data == null ? "" : new DataReader(data).readString();
	}
}
