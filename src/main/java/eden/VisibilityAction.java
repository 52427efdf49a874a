/*
 * Command that turns sound (mode 0), music (mode 1) or both (mode 2) on or off through Audio2,
 * using the stored flag.
 */
package eden;

public class VisibilityAction extends Command {
    public byte mode = 0;

    public boolean enabled = false;

    
    @Override
    public void execute(Game game,  Trigger trigger, ActionSequence sequence){
        // Mode 2 sets sound and then music with the same value; unknown modes only advance the
        // sequence.
        switch (this.mode) {
            case 2:
              Audio2.setSoundEnabled(this.enabled);
              Audio2.setMusicEnabled(this.enabled);
              break;
            case 1:
              Audio2.setMusicEnabled(this.enabled);
              break;
            case 0:
              Audio2.setSoundEnabled(this.enabled);
              break;
          } 
        
          sequence.advance();

    }

    @Override
    public void read(DataReader reader){
        // Stream order: the mode byte, then the enabled boolean.
        this.mode = reader.readByte();
        this.enabled = reader.readBoolean();
    }
}
