/*
 * Starts the real MIDlet in MicroEmulator's headless mode and checks, through the canvas it shows,
 * that the game loop runs. The start helper is shared with the scene tests, so each test JVM
 * launches the emulator at most once.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class NinjaMIDletTest {

   /**
    * This stays null until start finds the shown canvas, and stays null if the canvas never
    * appears.
    */
   private static NinjaCanvas canvas;

   /**
    * Starts the real MIDlet in MicroEmulator once and returns its canvas. Image.createImage needs
    * the device that this start sets up, so every test that loads an image calls this first.
    */
   static synchronized NinjaCanvas start() throws InterruptedException {
      if (canvas == null) {
         Headless.main(new String[] {"--appclassloader", "system", "game.NinjaMIDlet"});
         long end = System.currentTimeMillis() + 60000;
         // The MIDlet comes up on its own thread, so this polls every 10 ms for up to 60 s. If
         // nothing shows in time, start returns null.
         while (canvas == null && System.currentTimeMillis() < end) {
            MIDlet midlet = MIDletBridge.getCurrentMIDlet();
            if (midlet != null) {
               canvas = (NinjaCanvas) Display.getDisplay(midlet).getCurrent();
            }
            Thread.sleep(10);
         }
      }
      return canvas;
   }

   @Test
   public void startShowsTheSceneAndRunsItsLoop() throws Exception {
      NinjaCanvas shown = start();
      NinjaScene scene = shown.scene;
      boolean moved = false;
      long end = System.currentTimeMillis() + 60000;
      while (!moved && System.currentTimeMillis() < end) {
         // The tile change proves the loop moved topFrame on, and the explosion frame proves
         // nextFrame ran on the sprites.
         moved = scene.getTopLayer().getAnimatedTile(scene.topTileAnimation) != scene.topFrames[0]
               && scene.getExplosionSprite().getFrame() != 0;
         Thread.sleep(10);
      }
      assertTrue(moved);
      assertEquals(49, shown.manager.getSize());
   }
}
