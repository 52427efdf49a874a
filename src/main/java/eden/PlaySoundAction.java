package eden;

/**
 * Plays a game sound, with a volume and a loop flag.
 */
public class PlaySoundAction extends Command
{
	public String soundName="";
	public int soundId;
	public boolean loop=false;
	public int volume=100;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		if (Audio2.musicEnabled){
			Updatable updatable = game.getSound(this.soundId);
			// Volume is stored as a percentage; 100 becomes a volume of 1.0.
			updatable.setVolume(volume/100.0f);
			updatable.setLooping(loop);
			updatable.play();
		}
		// The sequence advances even when audio is disabled, so scripts never stall on sound.
		sequence.advance();
	}

	@Override
	public void read(DataReader input)
	{
		// soundName is not in the stream. Only the id, the loop flag and the volume are read, in
		// that order.
		soundId = input.readShort();
		loop = input.readBoolean();
		volume = input.readShort();
	}
}
