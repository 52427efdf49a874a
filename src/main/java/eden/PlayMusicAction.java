package eden;

/**An action that vibrates for its duration when vibration is enabled*/
public class PlayMusicAction extends Command
{
    public int duration=1000;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		// Without vibration enabled this does nothing but advance.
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
