package eden;

/**
 * Base type for script commands. Each subclass reads its own payload and must advance, pause or
 * restart the sequence.
 */
public abstract class Command {
	// Reads an opcode and creates the matching command, then lets it read its data.
	public static Command readCommand(DataReader input){
		Command state=null;
		// Masking with 0xff makes the byte unsigned, so the markers 254 and 255 can be matched.
		int opcode=input.readByte()&0xff;
		switch(opcode){
		case 1:
			state= new FlagCondition();
			break;
		case 2:
			state= new CompareCondition2();
			break;
		case 3:
			state= new FlagCondition2();
			break;
		case 4:
			state = new PlaySoundAction4();
			break;
		case 5:
			state = new PlaySoundAction();
			break;
		case 6:
			state = new VisibilityAction();
			break;
		case 7:
			state = new MusicNode();
			break;
		case 8:
			state = new FlagCommand();
			break;
		case 9:
			state = new SetVariableAction2();
			break;
		case 10:
			state = new ValueAssignOp();
			break;
		case 11:
			state = new LoopAction();
			break;
		case 12:
			state = new HaltCommand();
			break;
		case 13:
			state = new Exit();
			break;
		case 14:
			state = new SetSwitch();
			break;
		case 15:
			state = new SetFlagAction();
			break;
		case 16:
			state = new ConditionalCheck();
			break;
		case 17:
			state = new ByteCheck();
			break;
		case 18:
			state = new DataCondition();
			break;
		case 19:
			state = new ConditionNode();
			break;
		case 20:
			state = new KeyCondition();
			break;
		case 21:
			state = new ReadPositionAction();
			break;
		case 22:
			state = new MoveToTouchAction();
			break;
		case 23:
			state = new RegionCondition();
			break;
		case 24:
			state = new CollisionQuery();
			break;
		case 25:
			state = new RectTrigger();
			break;
		case 26:
			state = new TargetIndexValue();
			break;
		case 27:
			state = new SetFlag();
			break;
		case 28:
			state = new ToggleAction();
			break;
		case 29:
			state = new ConditionCheck();
			break;
		case 30:
			state = new ConditionalJump();
			break;
		case 31:
			state = new PlaySoundAction2();
			break;
		case 32:
			state = new Opcode32Command();
			break;
		case 33:
			state = new SceneSwitchAction();
			break;
		case 34:
			state = new MusicAction();
			break;
		case 35:
			state = new RebindTriggerAction();
			break;
		case 36:
			state = new SetShortCommand();
			break;
		case 37:
			state = new SetVariableAction();
			break;
		case 38:
			state = new IoAssignOp();
			break;
		case 39:
			state = new SetVariableCommand();
			break;
		case 40:
			state = new VariableSetAction();
			break;
		case 41:
			state = new GameObjectAction();
			break;
		case 42:
			state = new RefreshAction();
			break;
		case 43:
			state = new Opcode43Command();
			break;
		case 44:
			state = new StopAudioCommand();
			break;
		case 45:
			state = new PauseAudioCommand();
			break;
		case 47:
			state = new Opcode47Command();
			break;
		case 48:
			state = new PlayMusicAction();
			break;
		case 49:
			state = new CheckDebug();
			break;
		case 50:
			state = new SetEnabled();
			break;
		case 51:
			state = new PlatformCondition();
			break;
		case 52:
			state = new QuitAction();
			break;
		case 53:
			state = new SetGravityAction();
			break;
		case 54:
			state = new PauseWorldAction();
			break;
		case 55:
			state = new ResumeWorldNode();
			break;
		case 56:
			state = new AngularDamping();
			break;
		case 57:
			state = new AngularVelocityAction();
			break;
		case 58:
			state = new SetBodyType();
			break;
		case 59:
			state = new FixedRotationAction();
			break;
		case 60:
			state = new SetDampingAction();
			break;
		case 61:
			state = new Opcode61Command();
			break;
		case 62:
			state = new SetMassData();
			break;
		case 63:
			state = new ScaleCommand();
			break;
		case 64:
			state = new BodyAwakeAction();
			break;
		case 65:
			state = new SetSleepingAllowed();
			break;
		case 66:
			state = new Opcode66Command();
			break;
		case 67:
			state = new PauseAction2();
			break;
		case 68:
			state = new Nop();
			break;
		case 69:
			state = new PreviousFrameAction();
			break;
		case 70:
			state = new ResumeAction();
			break;
		case 71:
			state = new Opcode71Command();
			break;
		case 72:
			state = new ReadPositionCommand();
			break;
		case 73:
			state = new OffsetAdjust();
			break;
		case 74:
			state = new PositionAction();
			break;
		case 75:
			state = new SetTint();
			break;
		case 76:
			state = new ResetAction2();
			break;
		case 77:
			state = new TargetCondition();
			break;
		case 78:
			state = new SelectEntityNode();
			break;
		case 79:
			state = new SpawnCopier();
			break;
		case 80:
			state = new ActivateAction();
			break;
		case 81:
			state = new ReadValueNode();
			break;
		case 82:
			state = new LoaderTrigger();
			break;
		case 83:
			state = new ProximityCondition();
			break;
		case 84:
			state = new ResetAction();
			break;
		case 85:
			state = new ClearCurrentAction();
			break;
		case 86:
			state = new ForEachAction();
			break;
		case 87:
			state = new SetFrameDelay();
			break;
		case 88:
			state = new RemoveBodiesAction();
			break;
		case 89:// 数组复制
			state = new ArrayCopyAction();
			break;
		case 90:
			state = new PauseAction();
			break;
		case 91:
			state = new ModeAction();
			break;
		case 92:
			state = new ResetGame();
			break;
		case 93:
			state = new NoOpCondition();
			break;
		case 94:
			state = new SetVariable();
			break;
		case 95:
			state = new SetBodyCenter();
			break;
		case 96:
			state = new ApplyForce();
			break;
		case 97:
			state = new Opcode97Command();
			break;
		case 98:
			state = new LinearMoveNode();
			break;
		case 99:
			
			state = new RotatingSprite();
			break;
		case 100:
			state = new TextNode();
			break;
		case 101:
			state = new EqualityCondition();
			break;
		case 102:
			state = new MathOperation();
			break;
		case 103:
			state = new ActionNode();
			break;
		case 104:
			state = new SetPositionAction();
			break;
		case 105:
			state = new SetVelocity();
			break;
		case 106:
			state = new ChildSlotNode();
			break;
		case 107:
	
			state = new BodyStateCommand();
			break;
		case 108:
			state = new ReadInputAction();
			break;
		case 109:
			state = new CompareCondition();
			break;
		case 110:
			state = new FlagCondition3();
			break;
		case 111:
			state = new PathMoveAction();
			break;
		case 112:
			state = new ReadPointer();
			break;
		case 113:
			state = new OrbitMover();
			break;
		case 114:
			state = new SetRandomRegister();
			break;
		// 254 marks an extended opcode held in the next short. An unknown extended code leaves
		// state null and reads no payload.
		case 254:
		opcode=input.readShort();
		switch(opcode){
		case 1001:
			state = new DrawTextCommand();
			break;
		case 1002:
			state = new CheckRef();
			break;
		case 1003:
			state = new CheckNode();
			break;
		case 1004:
			state = new Opcode1004Command();
			break;
		case 1005:
			state = new EffectAction2();
			break;
		case 1011:
			state = new SetIntCommand();
			break;
		case 1012:
			state = new ResetAudio();
			break;
		case 1013:
			state = new ShowDialog();
			break;
		case 1014:
			state = new PlaySoundAction3();
			break;
		case 1021:
			state = new SetPhysicsMaterial();
			break;
		case 1022:
			state = new IndexedAction();
			break;
		case 1023:
			state = new ClearStore();
			break;
		case 1024:
			state = new ClearFlagAction();
			break;
		case 1025:
			state = new SetFlagAction2();
			break;
		case 1031:
			state = new ResetAction3();
			break;
		case 1032:
			state = new SoundPlayAction();
			break;
		case 1033:
			state = new ClearLayer();
			break;
		case 1034:
			state = new EffectAction();
			break;
		case 1035:
			state = new SoundCallAction();
			break;
		case 1036:
			state = new SoundStopAction();
			break;
		case 1037:
			state = new Opcode1037Command();
			break;
		case 1041:
			state = new CloseScreen();
			break;
		case 1042:
			state = new ShowMessageCommand();
			break;
		case 1043:
			state = new FlushAction();
			break;
		case 1044:
			state = new PlayEffect();
			break;
		case 1045:
			state = new PlayMusic();
			break;
		case 1051:
			state = new Opcode1051Command();
			break;
		}
		break;

		// 255 starts a nested ActionSequence, which reads its own commands.
		case 255:
			state = new BlockAction();
			break;
		// An unknown opcode logs an error and returns null without reading any payload.
		default:{
			System.err.println("error");
			
		}
		}
		
		// The payload is read only after the opcode is consumed, so every read() must consume
		// exactly what its writer wrote.
		if(state!=null){
			state.read(input);
		}
		
		return state;
	}
	
	
	
	public abstract void execute(Game game, Trigger target, ActionSequence sequence);

	public abstract void read(DataReader input);
}
