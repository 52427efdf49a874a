package eden;

/**
 * An optional script a Particle fires at the start or end of its frame window.
 * Record: byte, and if it is 1 a Trigger record.
 */
public class EventHook {
	public Trigger event;

	public void readFields(DataReader in) {
		if (in.readByte() == 1) {
			// The trigger has no owner; any other byte leaves event null.
			this.event = new Trigger(null);
			this.event.load(in);
		}
	}
}
