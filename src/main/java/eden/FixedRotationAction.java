/*
 * Command that reads one boolean and applies it as the Box2D fixed-rotation flag on the body of
 * the trigger's owner; a missing owner or body is skipped, and the sequence advances in every
 * case.
 */
package eden;

import com.badlogic.gdx.physics.box2d.Body;

public class FixedRotationAction extends Command {
   
    public boolean fixedRotation;

    @Override
    public void execute(Game game,  Trigger trigger, ActionSequence sequence){

        SceneNode node = trigger.getOwner();
        if(node!=null){
            Body body =node.getBody();
            if(body!=null){
                body.setFixedRotation(fixedRotation);
            
            }

        }
      

        sequence.advance();
    }

    @Override
    public void read(DataReader reader){

        this.fixedRotation = reader.readBoolean();
    }
}
