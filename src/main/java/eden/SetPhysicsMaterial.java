package eden;

/**
 * Reads a material type and id. Only the id is used, to loop a sound.
 */
public class SetPhysicsMaterial extends Command
{
	public byte materialType;
	public short materialId;

	@Override
	public void execute(Game game, Trigger target, ActionSequence sequence)
	{
		SoundPlayer2.loop(materialId);
		sequence.advance();
	}

	@Override
	public void read(DataReader input)
	{
		// materialType is read only to keep the stream aligned; execute never uses it.
		this.materialType = input.readByte();
		this.materialId = input.readShort();
	}

}
