/*
 * Checks the layers NinjaScene builds: the order and place appendAll gives them, the cells of the
 * three tiled layers, sprite sizes and frame counts, and that some sprites are built only on
 * request. Each test works on a fresh scene, not the one the running canvas uses.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import org.junit.Before;
import org.junit.Test;

public class NinjaSceneTest {

   private NinjaScene scene;

   @Before
   public void setUp() throws Exception {
      // NinjaScene loads images, which needs the emulated device, so the MIDlet is started first.
      // Later calls reuse the cached canvas.
      NinjaMIDletTest.start();
      this.scene = new NinjaScene();
   }

   private static void assertAt(Layer layer, int x, int y) {
      assertEquals(x, layer.getX());
      assertEquals(y, layer.getY());
   }

   private static void assertSize(Layer layer, int width, int height) {
      assertEquals(width, layer.getWidth());
      assertEquals(height, layer.getHeight());
   }

   @Test
   public void appendAllLaysEveryLayerInOrderAndPlace() throws Exception {
      LayerManager manager = new LayerManager();
      this.scene.appendAll(manager);
      // LayerManager paints index 0 on top, so key piece sprite 4 lies in front and the main
      // layer, at 48, lies behind all others.
      assertEquals(49, manager.getSize());
      assertSame(this.scene.getKeyPieceSprite4(), manager.getLayerAt(0));
      assertSame(this.scene.getWallLayer(), manager.getLayerAt(45));
      assertSame(this.scene.getTopLayer(), manager.getLayerAt(46));
      assertSame(this.scene.getExplosionSprite(), manager.getLayerAt(47));
      assertSame(this.scene.getMainLayer(), manager.getLayerAt(48));
      assertAt(this.scene.getKeyPieceSprite4(), 258, 475);
      assertAt(this.scene.getKeyPieceSprite1(), 279, 309);
      assertAt(this.scene.getSpikeSprite(), 102, 497);
      assertAt(this.scene.getTopLayer(), 122, 10);
      assertAt(this.scene.getExplosionSprite(), 38, 97);
      assertAt(this.scene.getMainLayer(), 0, 0);
   }

   @Test
   public void tiledLayersHoldTheirCells() throws Exception {
      TiledLayer top = this.scene.getTopLayer();
      TiledLayer main = this.scene.getMainLayer();
      TiledLayer wall = this.scene.getWallLayer();
      assertSize(top, 64, 608);
      assertSize(main, 320, 624);
      assertSize(wall, 320, 624);
      // createAnimatedTile numbers animated tiles from -1 downward, so -1 is the first one. 71 is
      // the static tile it shows in a scene the loop has not stepped.
      assertEquals(-1, this.scene.topTileAnimation);
      assertEquals(71, top.getAnimatedTile(-1));
      // A cell of -1 shows the animated tile, so these cells change with each step of the canvas
      // loop.
      assertEquals(-1, top.getCell(1, 1));
      assertEquals(-1, top.getCell(2, 36));
      assertEquals(32, top.getCell(3, 0));
      // A cell of 0 is empty, so rows 3 and 4 are blank in columns 0 to 3.
      for (int col = 0; col < 4; col++) {
         assertEquals(0, top.getCell(col, 3));
         assertEquals(0, top.getCell(col, 4));
      }
      assertEquals(0, wall.getCell(1, 1));
      assertEquals(67, wall.getCell(14, 3));
      // Every cell of the main layer's 20 by 39 grid holds a tile; getCell would throw if the grid
      // were smaller.
      for (int row = 0; row < 39; row++) {
         for (int col = 0; col < 20; col++) {
            assertNotEquals(0, main.getCell(col, row));
         }
      }
   }

   @Test
   public void spritesAreBuiltOnceOnTheirSheets() throws Exception {
      Sprite key = this.scene.getKeySprite();
      // A second call returns the same object, so the getter builds the sprite once and keeps it.
      assertSame(key, this.scene.getKeySprite());
      assertArrayEquals(new int[] {0, 1, 2}, this.scene.keyFrames);
      assertSize(key, 16, 16);
      // The raw frame count is the number of frames cut from the sheet: 12 here, of which
      // keyFrames names 3.
      assertEquals(12, key.getRawFrameCount());
      assertSize(this.scene.getTopSprite(), 16, 16);
      assertEquals(104, this.scene.getTopSprite().getRawFrameCount());
      assertSize(this.scene.getAtarSprite(), 18, 22);
      assertEquals(3, this.scene.getAtarSprite().getRawFrameCount());
      assertSize(this.scene.getMermaidSprite(), 8, 6);
      assertNotSame(this.scene.getMermaidSprite(), this.scene.getMermaidIdleSprite());
      assertSize(this.scene.getKeyPieceSprite1(), 6, 8);
      Sprite explosion = this.scene.getExplosionSprite();
      assertSize(explosion, 15, 15);
      assertEquals(25, explosion.getRawFrameCount());
      // There are 25 sheet frames but 50 sequence steps, so the explosion's sequence must repeat
      // frames.
      assertEquals(50, explosion.getFrameSequenceLength());
   }

   @Test
   public void spritesLeftOutOfAppendAllAreBuiltOnRequest() throws Exception {
      LayerManager manager = new LayerManager();
      this.scene.appendAll(manager);
      Sprite[] extra = {this.scene.getScoreSprite(), this.scene.getGameOverSprite(),
            this.scene.getCompletedSprite(), this.scene.getScoreTitleSprite()};
      assertSize(extra[0], 24, 24);
      assertEquals(38, extra[0].getRawFrameCount());
      assertSize(extra[1], 76, 100);
      assertSize(extra[2], 76, 100);
      assertSize(extra[3], 50, 15);
      // Compares by identity against all 49 layers, proving none of the four extra sprites was
      // appended.
      for (int i = 0; i < manager.getSize(); i++) {
         for (int j = 0; j < extra.length; j++) {
            assertNotSame(extra[j], manager.getLayerAt(i));
         }
      }
   }
}
