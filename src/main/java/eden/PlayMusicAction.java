package eden;

/**An action that passes its duration to the device control when that is enabled*/
public class PlayMusicAction extends Command
{
    public int duration=1000;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		// Without device control enabled this does nothing but advance.
		if (Platform.getInstance().enabled) {
			Platform.getInstance().vibrate(duration);
		}
		sequence.advance();
	}
	
	@Override
	public void read(DataReader stream) {
		duration = stream.readInt();
	}
	
}
