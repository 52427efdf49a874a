/*
 * Base of the script commands. Each command decodes its own operands and then runs against the
 * Game, its Trigger and its ActionSequence. readCommand reads an unsigned opcode, creates the
 * matching subclass, and has it read the operands that follow the opcode in the stream. Opcode 254
 * reads a short holding an extended code, and 255 yields a BlockAction. Commands shown here steer
 * the sequence by calling advance to go on, pause to wait, or restart.
 */
package eden;

public abstract class Command {
	// Reads an opcode and creates the matching command, then lets it read its data.
	public static Command readCommand(DataReader input){
		// Stays null for any code without a case, and that null is what the method returns.
		Command command=null;
		// Masking turns the signed byte into 0..255, so 254 and 255 can match. Without it, byte
		// 0xFE would read as -2 and reach the default case.
		int opcode=input.readByte()&0xff;
		// Codes 0, 46 and 115 through 253 have no case and fall to default.
		switch(opcode){
		case 1:
			command= new FlagCondition();
			break;
		case 2:
			command= new CompareCondition2();
			break;
		case 3:
			command= new FlagCondition2();
			break;
		case 4:
			command = new PlaySoundAction4();
			break;
		case 5:
			command = new PlaySoundAction();
			break;
		case 6:
			command = new VisibilityAction();
			break;
		case 7:
			command = new MusicNode();
			break;
		case 8:
			command = new FlagCommand();
			break;
		case 9:
			command = new SetVariableAction2();
			break;
		case 10:
			command = new ValueAssignOp();
			break;
		case 11:
			command = new LoopAction();
			break;
		case 12:
			command = new HaltCommand();
			break;
		case 13:
			// Example: opcode 13 creates Exit, whose read consumes nothing, so the next byte is
			// the next opcode.
			command = new Exit();
			break;
		case 14:
			command = new SetSwitch();
			break;
		case 15:
			command = new SetFlagAction();
			break;
		case 16:
			command = new ConditionalCheck();
			break;
		case 17:
			command = new ByteCheck();
			break;
		case 18:
			command = new DataCondition();
			break;
		case 19:
			command = new ConditionNode();
			break;
		case 20:
			command = new KeyCondition();
			break;
		case 21:
			command = new ReadPositionAction();
			break;
		case 22:
			command = new MoveToTouchAction();
			break;
		case 23:
			command = new RegionCondition();
			break;
		case 24:
			command = new CollisionQuery();
			break;
		case 25:
			command = new RectTrigger();
			break;
		case 26:
			command = new TargetIndexValue();
			break;
		case 27:
			command = new SetFlag();
			break;
		case 28:
			command = new ToggleAction();
			break;
		case 29:
			command = new ConditionCheck();
			break;
		case 30:
			// Opcode 30 creates ConditionalJump, whose read consumes a byte and then an int.
			command = new ConditionalJump();
			break;
		case 31:
			command = new PlaySoundAction2();
			break;
		case 32:
			command = new Opcode32Command();
			break;
		case 33:
			command = new SceneSwitchAction();
			break;
		case 34:
			command = new MusicAction();
			break;
		case 35:
			command = new RebindTriggerAction();
			break;
		case 36:
			command = new SetShortCommand();
			break;
		case 37:
			command = new SetVariableAction();
			break;
		case 38:
			command = new IoAssignOp();
			break;
		case 39:
			command = new SetVariableCommand();
			break;
		case 40:
			command = new VariableSetAction();
			break;
		case 41:
			command = new GameObjectAction();
			break;
		case 42:
			command = new RefreshAction();
			break;
		case 43:
			command = new Opcode43Command();
			break;
		case 44:
			command = new StopAudioCommand();
			break;
		case 45:
			command = new PauseAudioCommand();
			break;
		case 47:
			command = new Opcode47Command();
			break;
		case 48:
			command = new PlayMusicAction();
			break;
		case 49:
			command = new CheckDebug();
			break;
		case 50:
			command = new SetEnabled();
			break;
		case 51:
			command = new PlatformCondition();
			break;
		case 52:
			command = new QuitAction();
			break;
		case 53:
			command = new SetGravityAction();
			break;
		case 54:
			command = new PauseWorldAction();
			break;
		case 55:
			command = new ResumeWorldNode();
			break;
		case 56:
			command = new AngularDamping();
			break;
		case 57:
			command = new AngularVelocityAction();
			break;
		case 58:
			// Opcode 58 creates SetBodyType, which reads a single byte operand.
			command = new SetBodyType();
			break;
		case 59:
			command = new FixedRotationAction();
			break;
		case 60:
			command = new SetDampingAction();
			break;
		case 61:
			command = new Opcode61Command();
			break;
		case 62:
			command = new SetMassData();
			break;
		case 63:
			command = new ScaleCommand();
			break;
		case 64:
			command = new BodyAwakeAction();
			break;
		case 65:
			command = new SetSleepingAllowed();
			break;
		case 66:
			command = new Opcode66Command();
			break;
		case 67:
			command = new PauseAction2();
			break;
		case 68:
			command = new Nop();
			break;
		case 69:
			command = new PreviousFrameAction();
			break;
		case 70:
			command = new ResumeAction();
			break;
		case 71:
			command = new Opcode71Command();
			break;
		case 72:
			command = new ReadPositionCommand();
			break;
		case 73:
			command = new OffsetAdjust();
			break;
		case 74:
			command = new PositionAction();
			break;
		case 75:
			command = new SetTint();
			break;
		case 76:
			command = new ResetAction2();
			break;
		case 77:
			command = new TargetCondition();
			break;
		case 78:
			command = new SelectEntityNode();
			break;
		case 79:
			command = new SpawnCopier();
			break;
		case 80:
			command = new ActivateAction();
			break;
		case 81:
			command = new ReadValueNode();
			break;
		case 82:
			command = new LoaderTrigger();
			break;
		case 83:
			command = new ProximityCondition();
			break;
		case 84:
			command = new ResetAction();
			break;
		case 85:
			command = new ClearCurrentAction();
			break;
		case 86:
			command = new ForEachAction();
			break;
		case 87:
			// Opcode 87 creates SetFrameDelay, which reads one short.
			command = new SetFrameDelay();
			break;
		case 88:
			command = new RemoveBodiesAction();
			break;
		case 89:// 数组复制
			command = new ArrayCopyAction();
			break;
		case 90:
			command = new PauseAction();
			break;
		case 91:
			command = new ModeAction();
			break;
		case 92:
			command = new ResetGame();
			break;
		case 93:
			command = new NoOpCondition();
			break;
		case 94:
			// Opcode 94 creates SetVariable. Its operand length depends on its first byte: mode 0
			// adds a short, and any other mode reads nothing more.
			command = new SetVariable();
			break;
		case 95:
			command = new SetBodyCenter();
			break;
		case 96:
			command = new ApplyForce();
			break;
		case 97:
			command = new Opcode97Command();
			break;
		case 98:
			command = new LinearMoveNode();
			break;
		case 99:
			
			command = new RotatingSprite();
			break;
		case 100:
			command = new TextNode();
			break;
		case 101:
			command = new EqualityCondition();
			break;
		case 102:
			command = new MathOperation();
			break;
		case 103:
			command = new ActionNode();
			break;
		case 104:
			command = new SetPositionAction();
			break;
		case 105:
			command = new SetVelocity();
			break;
		case 106:
			command = new ChildSlotNode();
			break;
		case 107:
	
			command = new BodyStateCommand();
			break;
		case 108:
			command = new ReadInputAction();
			break;
		case 109:
			command = new CompareCondition();
			break;
		case 110:
			command = new FlagCondition3();
			break;
		case 111:
			command = new PathMoveAction();
			break;
		case 112:
			command = new ReadPointer();
			break;
		case 113:
			command = new OrbitMover();
			break;
		case 114:
			command = new SetRandomRegister();
			break;
		// 254 marks an extended opcode held in the next short. An unknown extended code leaves
		// command null and reads no payload.
		case 254:
		// The extended code is the short that follows the 254 byte. For example, 1013 creates
		// ShowDialog, which then reads a byte, three strings and a short.
		opcode=input.readShort();
		switch(opcode){
		case 1001:
			command = new DrawTextCommand();
			break;
		case 1002:
			command = new CheckRef();
			break;
		case 1003:
			command = new CheckNode();
			break;
		case 1004:
			command = new Opcode1004Command();
			break;
		case 1005:
			command = new EffectAction2();
			break;
		case 1011:
			command = new SetIntCommand();
			break;
		case 1012:
			command = new ResetAudio();
			break;
		case 1013:
			command = new ShowDialog();
			break;
		case 1014:
			command = new PlaySoundAction3();
			break;
		case 1021:
			command = new SetPhysicsMaterial();
			break;
		case 1022:
			command = new IndexedAction();
			break;
		case 1023:
			command = new ClearStore();
			break;
		case 1024:
			command = new ClearFlagAction();
			break;
		case 1025:
			command = new SetFlagAction2();
			break;
		case 1031:
			command = new ResetAction3();
			break;
		case 1032:
			command = new SoundPlayAction();
			break;
		case 1033:
			command = new ClearLayer();
			break;
		case 1034:
			command = new EffectAction();
			break;
		case 1035:
			command = new SoundCallAction();
			break;
		case 1036:
			command = new SoundStopAction();
			break;
		case 1037:
			command = new Opcode1037Command();
			break;
		case 1041:
			command = new CloseScreen();
			break;
		case 1042:
			command = new ShowMessageCommand();
			break;
		case 1043:
			command = new FlushAction();
			break;
		case 1044:
			command = new PlayEffect();
			break;
		case 1045:
			command = new PlayMusic();
			break;
		case 1051:
			command = new Opcode1051Command();
			break;
		}
		// This ends case 254. The inner switch has no default, so an unknown extended code prints
		// nothing.
		break;

		case 255:
			command = new BlockAction();
			break;
		default:{
			// Only this path prints; command stays null and nothing more is read from the stream.
			System.err.println("error");
			
		}
		}
		
		// read runs only on a created command, which keeps each command's operands right behind
		// its opcode.
		if(command!=null){
			command.read(input);
		}
		
		return command;
	}
	
	
	
	/**
	 * Each implementation decides whether the sequence moves on. The commands shown call
	 * sequence.advance, pause or restart.
	 */
	public abstract void execute(Game game, Trigger trigger, ActionSequence sequence);

	/**
	 * Must consume exactly the operand bytes, in the fixed order in which they follow the opcode.
	 * Reading one byte too many or too few shifts every later opcode. Commands with no operands
	 * leave this empty.
	 */
	public abstract void read(DataReader input);
}
