package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Shows the whole scene full screen. Every topTimeLimit ms the loop moves the top layer's animated
 * tile on to the next entry of topFrames, steps every sprite one frame and repaints.
 */
public class NinjaCanvas extends GameCanvas implements Runnable {

   NinjaScene scene = new NinjaScene();
   LayerManager manager = new LayerManager();
   private TiledLayer topLayer;
   private int topFrame;
   private volatile Thread thread;

   public NinjaCanvas() throws IOException {
      super(false);
      this.setFullScreenMode(true);
      this.scene.appendAll(this.manager);
      this.topLayer = this.scene.getTopLayer();
   }

   public void start() {
      this.thread = new Thread(this);
      this.thread.start();
   }

   /**
    * The loop ends after its current step.
    */
   public void stop() {
      this.thread = null;
   }

   public void run() {
      Graphics g = this.getGraphics();
      while (this.thread == Thread.currentThread()) {
         this.topFrame = (this.topFrame + 1) % this.scene.topFrames.length;
         this.topLayer.setAnimatedTile(this.scene.topTileAnimation, this.scene.topFrames[this.topFrame]);
         for (int i = 0; i < this.manager.getSize(); i++) {
            Layer layer = this.manager.getLayerAt(i);
            if (layer instanceof Sprite) {
               ((Sprite) layer).nextFrame();
            }
         }
         this.manager.paint(g, 0, 0);
         this.flushGraphics();
         try {
            Thread.sleep(this.scene.topTimeLimit);
         } catch (InterruptedException e) {
            return;
         }
      }
   }
}
