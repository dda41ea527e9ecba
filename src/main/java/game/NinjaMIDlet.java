package game;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The start that the MIDP host calls. It creates the canvas once, shows it and runs its loop while
 * the MIDlet is active.
 */
public class NinjaMIDlet extends MIDlet {

   private NinjaCanvas canvas;

   protected void startApp() throws MIDletStateChangeException {
      if (this.canvas == null) {
         try {
            this.canvas = new NinjaCanvas();
         } catch (IOException e) {
            throw new MIDletStateChangeException(e.getMessage());
         }
      }
      Display.getDisplay(this).setCurrent(this.canvas);
      this.canvas.start();
   }

   protected void pauseApp() {
      this.canvas.stop();
   }

   protected void destroyApp(boolean unconditional) {
      this.canvas.stop();
   }
}
