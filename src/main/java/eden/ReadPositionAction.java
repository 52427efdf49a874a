/*
 * Command that copies a TouchState reading into the game variables at xSlot and ySlot, chosen by
 * mode, and then advances the sequence. Modes 0 to 4 copy the first, start, current, last pressed
 * and last released positions. Modes 7 and 9 copy differences, while modes 6 and 8 write a squared
 * length into xSlot only. Mode 5 maps the first touch through the inverse of the current world's
 * render transform.
 */
package eden;

public class ReadPositionAction extends Command {


    /**
     * Shared scratch point; it is replaced by the result of inverseTransformPoint.
     */
    public static Vector2 tmpPoint = new Vector2();

    public int xSlot;
    public int ySlot;
    public byte mode = 0;


    @Override
    public void execute(Game game,  Trigger trigger, ActionSequence sequence){

        switch (this.mode) {
		      case 2 :
		        game.variables[this.xSlot] = TouchState.getCurrentX();
		        game.variables[this.ySlot] = TouchState.getCurrentY();
		        break;

		      case 1:
		    
		        game.variables[this.xSlot] = TouchState.getStartX();
		        game.variables[this.ySlot] = TouchState.getStartY();
		        break;
		      case   0:
		      
		        game.variables[this.xSlot] = TouchState.getFirstX();
		        game.variables[this.ySlot] = TouchState.getFirstY();
		        break;
		      case 5 :
		        {
		          int touchX = TouchState.getFirstX();
		          int touchY = TouchState.getFirstY(); 
		          GameWorld world = GameWorld.current;
		          // When there is no current world, mode 5 leaves both variables unchanged.
		          if (world != null) {
		            Transform t = world.getRenderState();
		            tmpPoint.set(touchX,  touchY);
		            tmpPoint = Transform.inverseTransformPoint(t, tmpPoint);
		            game.variables[this.xSlot] = (int)tmpPoint.x;
		            game.variables[this.ySlot] = (int)tmpPoint.y;
		          }

		          break;
		        } 
		     
		    case 6 :
          {
                    
          // Squared distance from the start touch to the first touch; first (10, 20) and start (7,
          // 16) give 3*3 + 4*4 = 25.
          int deltaX =  (TouchState.getFirstX() - TouchState.getStartX());
          int deltaY =  (TouchState.getFirstY() - TouchState.getStartY());
        
            game.variables[this.xSlot] = deltaX *deltaX+deltaY*deltaY;
            break;
          }

		      case  7:
		        game.variables[this.xSlot] = (TouchState.getFirstX() - TouchState.getStartX());
		        game.variables[this.ySlot] = (TouchState.getFirstY() - TouchState.getStartY());
		        break;
         
            case 8:
            {
               int dx = TouchState.getTouchDeltaX();
               int dy = TouchState.getTouchDeltaY();
               game.variables[xSlot] = dx * dx + dy * dy;
               break;
           }

            case  3:
              game.variables[this.xSlot] = TouchState.getLastPressedX();
              game.variables[this.ySlot] = TouchState.getLastPressedY();
              break;


            case 4:
              game.variables[this.xSlot] = TouchState.getLastReleasedX();
              game.variables[this.ySlot] = TouchState.getLastReleasedY();
              break;
                    

		    case  9 :
		        game.variables[this.xSlot] = TouchState.getTouchDeltaX();
		        game.variables[this.ySlot] = TouchState.getTouchDeltaY();
		        break;

		    // Unknown modes write nothing, but the sequence still advances.
		    default:
		        break;
		       
		    }

        sequence.advance();

    }


    @Override
    public void read(DataReader reader){
        // Stream order: the mode byte, then xSlot and ySlot as shorts.
        this.mode = reader.readByte();
        this.xSlot = reader.readShort();
        this.ySlot = reader.readShort();
    }
}
