/*
 * Builds and hands out the graphics for one game scene on the MIDP game API: a four-column strip
 * with animated cells, a 20-by-39 main tile map with a wall map over it, and many small sprites
 * cut from a few shared PNG sheets. Every image, TiledLayer and Sprite is made on the first call
 * to its getter and cached in a field, so later calls return the same object and a sheet is
 * decoded only once per instance after a successful load. appendAll gives each scene layer a fixed
 * pixel position, makes it visible and appends it to a LayerManager, and the order of those
 * appends decides which layer draws in front. The score, game-over, completed and score-title
 * sprites are built only through their own getters and are not added by appendAll.
 */
package game;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Holds only instance state, so each NinjaScene loads its own copies of the sheets and two
 * instances never share Sprite or TiledLayer objects.
 */
public final class NinjaScene {

   /**
    * Cache for loadTopTiles; the three TiledLayers and topSprite all cut their tiles from this one
    * Image, and it stays null until the first of them is requested.
    */
   private Image topTiles;
   /**
    * Public tuning values: each xTimeLimit sits beside xFrames and xFourthFrames arrays, but
    * inside this class only the xFrames arrays are passed to setFrameSequence and only
    * topFrames[0] is read, so the limits and FourthFrames arrays are public for other classes to
    * read or change.
    */
   public int topTimeLimit = 200;
   /**
    * Only element 0 (tile 71) is read, as the starting tile of the animated cell made in
    * getTopLayer; editing this array after getTopLayer has run does not change the layer, because
    * the tile is chosen once when the layer is built.
    */
   public int[] topFrames = {71, 72, 73, 74, 75};


   /**
    * Null until getTopLayer first runs; it then keeps the same TiledLayer for the object's
    * lifetime, since nothing sets it back to null.
    */
   private TiledLayer topLayer;
   /**
    * Holds the negative index from createAnimatedTile, which is -1 because it is the first
    * animated tile of a new layer. Every cell of topLayer set to this value shows whatever tile
    * topLayer.setAnimatedTile(topTileAnimation, n) last chose, so a single call changes all those
    * cells together. It is 0 until getTopLayer runs, and 0 in a cell means empty.
    */
   public int topTileAnimation;
   private TiledLayer mainLayer;
   private TiledLayer wallLayer;
   private Sprite starSprite;
   public int[] starFourthFrames = new int[]{9, 10, 11};
   public int wallTimeLimit = 200;
   public int[] starFrames = new int[]{0, 1, 2};
   private int[] blockFrames = new int[]{0};
   /**
    * Five entries that all name frame 0: nextFrame moves getFrame through 0 to 4 and back while
    * the picture stays the same, so the sequence length only sets how many steps pass before the
    * index wraps; the mermaid, key-piece and score-title tables work the same way.
    */
   private int[] completedFrames = new int[]{0, 0, 0, 0, 0};
   public int[] arrowFourthFrames = new int[]{9, 10, 11};
   public int arrowTimeLimit = 200;
   public int[] arrowFrames = new int[]{0, 1, 2};
   /**
    * Each of frames 0 to 24 appears twice in a row, so if nextFrame is called once per tick each
    * picture stays for two ticks and a full pass takes 50 ticks. The explosion sheet therefore
    * needs at least 25 frames of 15x15 pixels, or setFrameSequence throws
    * ArrayIndexOutOfBoundsException.
    */
   private int[] explosionFrames = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 18, 18, 19, 19, 20, 20, 21, 21, 22, 22, 23, 23, 24, 24};

   public int explosionTimeLimit = 150;
   /**
    * Frames 88 to 91 of the top-tiles sheet, so that sheet needs at least 92 cells of 16x16.
    * Sprite frames count from 0 while TiledLayer tiles count from 1, so Sprite frame 88 is the
    * picture a layer cell calls tile 89.
    */
   public int[] topSpriteFrames = new int[]{88, 89, 90, 91};
   public int[] topSpriteSecondFrames = new int[]{94, 95, 96, 97};
   public int[] topSpriteThirdFrames = new int[]{100, 101, 102, 103};
   /**
    * Five copies of frame 0, like completedFrames, so stepping this sequence never changes the
    * mermaid picture.
    */
   private int[] mermaidIdleFrames = new int[]{0, 0, 0, 0, 0};
   public int flameTimeLimit = 200;
   public int[] flameFrames = new int[]{0, 1, 2};
   public int[] flameFourthFrames = new int[]{9, 10, 11};
   private int[] mermaidGlideFrames = new int[]{0, 0, 0, 0, 0};
   public int[] ghostFourthFrames = new int[]{9, 10, 11};
   public int ghostTimeLimit = 200;
   public int[] ghostFrames = new int[]{0, 1, 2};
   /**
    * Entries 0 to 37 in order, so setFrame(n) shows frame n directly for n from 0 to 37; the score
    * sheet must hold at least 38 frames of 24x24 pixels.
    */
   private int[] scoreFrames = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37};
   /**
    * Single-entry sequences that show frame 2, used here and in leftFrames, upFrames and
    * downFrames; the sheet passed to loadAtarTiles therefore needs at least three 18x22 frames,
    * and nextFrame leaves the picture as it is.
    */
   private int[] rightFrames = new int[]{2};
   private int[] leftFrames = new int[]{2};
   public int ninjaTimeLimit = 200;
   public int[] ninjaFrames = new int[]{0, 1, 2};
   public int[] ninjaFourthFrames = new int[]{9, 10, 11};
   private int[] upFrames = new int[]{2};
   public int[] playerFourthFrames = new int[]{9, 10, 11};
   public int playerTimeLimit = 200;
   public int[] playerFrames = new int[]{0, 1, 2};
   public int guardTimeLimit = 200;
   public int[] guardFrames = new int[]{0, 1, 2};
   public int[] guardFourthFrames = new int[]{9, 10, 11};
   private int[] downFrames = new int[]{2};
   public int batTimeLimit = 200;
   public int[] batFrames = new int[]{0, 1, 2};
   public int[] batFourthFrames = new int[]{9, 10, 11};
   public int[] hookFourthFrames = new int[]{9, 10, 11};
   public int hookTimeLimit = 200;
   public int[] hookFrames = new int[]{0, 1, 2};
   public int[] ropeFourthFrames = new int[]{9, 10, 11};
   public int ropeTimeLimit = 200;
   public int[] ropeFrames = new int[]{0, 1, 2};
   public int shurikenTimeLimit = 200;
   public int[] shurikenFrames = new int[]{0, 1, 2};
   public int[] shurikenFourthFrames = new int[]{9, 10, 11};
   public int keyTimeLimit = 200;
   public int[] keyFrames = new int[]{0, 1, 2};
   public int[] keyFourthFrames = new int[]{9, 10, 11};
   public int doorTimeLimit = 200;
   public int[] doorFrames = new int[]{0, 1, 2};
   public int[] doorFourthFrames = new int[]{9, 10, 11};
   public int[] coinFourthFrames = new int[]{9, 10, 11};
   public int coinTimeLimit = 200;
   public int[] coinFrames = new int[]{0, 1, 2};
   public int boltTimeLimit = 200;
   public int[] boltFrames = new int[]{0, 1, 2};
   public int[] boltFourthFrames = new int[]{9, 10, 11};
   public int[] spikeFourthFrames10 = new int[]{9, 10, 11};
   public int spikeTimeLimit10 = 200;
   public int[] spikeFrames10 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames9 = new int[]{9, 10, 11};
   public int spikeTimeLimit9 = 200;
   public int[] spikeFrames9 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames12 = new int[]{9, 10, 11};
   public int spikeTimeLimit12 = 200;
   public int[] spikeFrames12 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames11 = new int[]{9, 10, 11};
   public int spikeTimeLimit11 = 200;
   public int[] spikeFrames11 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames14 = new int[]{9, 10, 11};
   public int spikeTimeLimit14 = 200;
   public int[] spikeFrames14 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames13 = new int[]{9, 10, 11};
   public int spikeTimeLimit13 = 200;
   public int[] spikeFrames13 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames15 = new int[]{9, 10, 11};
   public int spikeTimeLimit15 = 200;
   public int[] spikeFrames15 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames2 = new int[]{9, 10, 11};
   public int spikeTimeLimit2 = 200;
   public int[] spikeFrames2 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames4 = new int[]{9, 10, 11};
   public int spikeTimeLimit4 = 200;
   public int[] spikeFrames4 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames3 = new int[]{9, 10, 11};
   public int spikeTimeLimit3 = 200;
   public int[] spikeFrames3 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames6 = new int[]{9, 10, 11};
   public int spikeTimeLimit6 = 200;
   public int[] spikeFrames6 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames5 = new int[]{9, 10, 11};
   public int spikeTimeLimit5 = 200;
   public int[] spikeFrames5 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames = new int[]{9, 10, 11};
   public int spikeTimeLimit = 200;
   public int[] spikeFrames = new int[]{0, 1, 2};
   public int[] spikeFourthFrames8 = new int[]{9, 10, 11};
   public int spikeTimeLimit8 = 200;
   public int[] spikeFrames8 = new int[]{0, 1, 2};
   public int[] spikeFourthFrames7 = new int[]{9, 10, 11};
   public int spikeTimeLimit7 = 200;
   public int[] spikeFrames7 = new int[]{0, 1, 2};
   /**
    * A single frame 0, the same as atarFrames and blockFrames, so the hero, atar and block sprites
    * all start out showing the same picture.
    */
   private int[] heroFrames = new int[]{0};

   /**
    * Each key-piece sprite gets its own five-entry table; all entries are frame 0, so the four
    * pieces look the same until a caller changes one sprite's frame sequence.
    */
   private int[] keyPieceFrames4 = new int[]{0, 0, 0, 0, 0};
   private int[] keyPieceFrames3 = new int[]{0, 0, 0, 0, 0};
   private int[] keyPieceFrames2 = new int[]{0, 0, 0, 0, 0};
   private int[] keyPieceFrames1 = new int[]{0, 0, 0, 0, 0};


   private Image mermaidKeyImage;
   private Image gameOverImage;
   private Sprite gameOverSprite;
   private int[] gameOverFrames = new int[]{0};
   private Sprite mermaidSprite;
   private int[] mermaidFrames = new int[]{0, 0, 0, 0, 0};
   private Sprite atarSprite;
   private int[] atarFrames = new int[]{0};
   private Image ninjaImage;
   private Image scoreImage;
   private Sprite scoreSprite;
   private Image scoreTitleImage;
   private Sprite scoreTitleSprite;
   private int[] scoreTitleFrames = new int[]{0, 0, 0, 0, 0};
   private Sprite completedSprite;

   /**
    * Sets up no resources: every image, layer and sprite is made later by its getter, so
    * construction does no I/O and cannot throw IOException, and the first getter or appendAll call
    * bears the loading cost.
    */
   public NinjaScene() {
      // Frame sequences that are built but never used
      int[] starSecondFrames = {3, 4, 5};
      int[] starThirdFrames = {6, 7, 8};
      int[] arrowSecondFrames = {3, 4, 5};
      int[] arrowThirdFrames = {6, 7, 8};
      int[] topSpriteFourthFrames = {100, 101, 102, 103};
      int[] flameThirdFrames = {6, 7, 8};
      int[] flameSecondFrames = {3, 4, 5};
      int[] ghostThirdFrames = {6, 7, 8};
      int[] ghostSecondFrames = {3, 4, 5};
      int[] ninjaThirdFrames = {6, 7, 8};
      int[] ninjaSecondFrames = {3, 4, 5};
      int[] playerSecondFrames = {3, 4, 5};
      int[] playerThirdFrames = {6, 7, 8};
      int[] guardThirdFrames = {6, 7, 8};
      int[] guardSecondFrames = {3, 4, 5};
      int[] batThirdFrames = {6, 7, 8};
      int[] batSecondFrames = {3, 4, 5};
      int[] hookSecondFrames = {3, 4, 5};
      int[] hookThirdFrames = {6, 7, 8};
      int[] ropeSecondFrames = {3, 4, 5};
      int[] ropeThirdFrames = {6, 7, 8};
      int[] shurikenThirdFrames = {6, 7, 8};
      int[] shurikenSecondFrames = {3, 4, 5};
      int[] keySecondFrames = {3, 4, 5};
      int[] keyThirdFrames = {6, 7, 8};
      int[] doorThirdFrames = {6, 7, 8};
      int[] doorSecondFrames = {3, 4, 5};
      int[] coinSecondFrames = {3, 4, 5};
      int[] coinThirdFrames = {6, 7, 8};
      int[] boltSecondFrames = {3, 4, 5};
      int[] boltThirdFrames = {6, 7, 8};
      int[] spikeThirdFrames10 = {6, 7, 8};
      int[] spikeSecondFrames10 = {3, 4, 5};
      int[] spikeThirdFrames9 = {6, 7, 8};
      int[] spikeSecondFrames9 = {3, 4, 5};
      int[] spikeThirdFrames12 = {6, 7, 8};
      int[] spikeSecondFrames12 = {3, 4, 5};
      int[] spikeThirdFrames11 = {6, 7, 8};
      int[] spikeSecondFrames11 = {3, 4, 5};
      int[] spikeSecondFrames14 = {3, 4, 5};
      int[] spikeThirdFrames14 = {6, 7, 8};
      int[] spikeSecondFrames13 = {3, 4, 5};
      int[] spikeThirdFrames13 = {6, 7, 8};
      int[] spikeSecondFrames15 = {3, 4, 5};
      int[] spikeThirdFrames15 = {6, 7, 8};
      int[] spikeSecondFrames2 = {3, 4, 5};
      int[] spikeThirdFrames2 = {6, 7, 8};
      int[] spikeThirdFrames4 = {6, 7, 8};
      int[] spikeSecondFrames4 = {3, 4, 5};
      int[] spikeSecondFrames3 = {3, 4, 5};
      int[] spikeThirdFrames3 = {6, 7, 8};
      int[] spikeThirdFrames6 = {6, 7, 8};
      int[] spikeSecondFrames6 = {3, 4, 5};
      int[] spikeSecondFrames5 = {3, 4, 5};
      int[] spikeThirdFrames5 = {6, 7, 8};
      int[] spikeThirdFrames = {6, 7, 8};
      int[] spikeSecondFrames = {3, 4, 5};
      int[] spikeThirdFrames8 = {6, 7, 8};
      int[] spikeSecondFrames8 = {3, 4, 5};
      int[] spikeSecondFrames7 = {3, 4, 5};
      int[] spikeThirdFrames7 = {6, 7, 8};
   }

   /**
    * LayerManager.append puts each new layer at the highest index, which draws furthest back, so
    * the first appends here (the key pieces and spikes) end up frontmost and mainLayer, appended
    * last, is the backdrop. A layer that is already in the manager is removed before being added
    * again, so a second call reorders the same objects without duplicating them and resets every
    * position set here. If a getter throws IOException partway, the layers appended before it stay
    * in the manager.
    */
   public final void appendAll(LayerManager manager) throws IOException {

      // setPosition places a layer's top-left corner in the manager's pixel space, not its
      // reference pixel; the 6x8 key pieces sit near x 258 to 279, to the right of the strip
      // placed by getTopLayer.
      this.getKeyPieceSprite4().setPosition(258, 475);
      this.getKeyPieceSprite4().setVisible(true);
      manager.append(this.getKeyPieceSprite4());
      this.getKeyPieceSprite3().setPosition(258, 37);
      this.getKeyPieceSprite3().setVisible(true);
      manager.append(this.getKeyPieceSprite3());
      this.getKeyPieceSprite2().setPosition(279, 37);
      this.getKeyPieceSprite2().setVisible(true);
      manager.append(this.getKeyPieceSprite2());
      this.getKeyPieceSprite1().setPosition(279, 309);
      this.getKeyPieceSprite1().setVisible(true);
      manager.append(this.getKeyPieceSprite1());
      // Spikes 15 down to 2 go in pairs that share a y value, one at x 185 or 186 and one near
      // 202, about one 16-pixel frame apart; the unnumbered spike sprite is placed later, at (102,
      // 497).
      this.getSpikeSprite15().setPosition(202, 588);
      this.getSpikeSprite15().setVisible(true);
      manager.append(this.getSpikeSprite15());
      this.getSpikeSprite14().setPosition(185, 588);
      this.getSpikeSprite14().setVisible(true);
      manager.append(this.getSpikeSprite14());
      this.getSpikeSprite13().setPosition(202, 526);
      this.getSpikeSprite13().setVisible(true);
      manager.append(this.getSpikeSprite13());
      this.getSpikeSprite12().setPosition(186, 525);
      this.getSpikeSprite12().setVisible(true);
      manager.append(this.getSpikeSprite12());
      this.getSpikeSprite11().setPosition(202, 449);
      this.getSpikeSprite11().setVisible(true);
      manager.append(this.getSpikeSprite11());
      this.getSpikeSprite10().setPosition(185, 449);
      this.getSpikeSprite10().setVisible(true);
      manager.append(this.getSpikeSprite10());
      this.getSpikeSprite9().setPosition(198, 341);
      this.getSpikeSprite9().setVisible(true);
      manager.append(this.getSpikeSprite9());
      this.getSpikeSprite8().setPosition(185, 341);
      this.getSpikeSprite8().setVisible(true);
      manager.append(this.getSpikeSprite8());
      this.getSpikeSprite7().setPosition(203, 233);
      this.getSpikeSprite7().setVisible(true);
      manager.append(this.getSpikeSprite7());
      this.getSpikeSprite6().setPosition(185, 232);
      this.getSpikeSprite6().setVisible(true);
      manager.append(this.getSpikeSprite6());
      this.getSpikeSprite5().setPosition(201, 122);
      this.getSpikeSprite5().setVisible(true);
      manager.append(this.getSpikeSprite5());
      this.getSpikeSprite4().setPosition(186, 122);
      this.getSpikeSprite4().setVisible(true);
      manager.append(this.getSpikeSprite4());
      this.getSpikeSprite3().setPosition(104, 69);
      this.getSpikeSprite3().setVisible(true);
      manager.append(this.getSpikeSprite3());
      this.getSpikeSprite2().setPosition(88, 69);
      this.getSpikeSprite2().setVisible(true);
      manager.append(this.getSpikeSprite2());
      // The three mermaid sprites use 8x6 frames from their own sheet, so their positions refer to
      // much smaller pictures than the 16x16 sprites around them.
      this.getMermaidIdleSprite().setPosition(266, 593);
      this.getMermaidIdleSprite().setVisible(true);
      manager.append(this.getMermaidIdleSprite());
      this.getMermaidGlideSprite().setPosition(180, 61);
      this.getMermaidGlideSprite().setVisible(true);
      manager.append(this.getMermaidGlideSprite());
      this.getMermaidSprite().setPosition(88, 597);
      this.getMermaidSprite().setVisible(true);
      manager.append(this.getMermaidSprite());
      // Down, up, right and left sprites come from the 18x22 sheet and all show frame 2, placed in
      // two columns at x 251 and x 272.
      this.getDownSprite().setPosition(251, 449);
      this.getDownSprite().setVisible(true);
      manager.append(this.getDownSprite());
      this.getUpSprite().setPosition(251, 9);
      this.getUpSprite().setVisible(true);
      manager.append(this.getUpSprite());
      this.getRightSprite().setPosition(272, 9);
      this.getRightSprite().setVisible(true);
      manager.append(this.getRightSprite());
      this.getLeftSprite().setPosition(272, 282);
      this.getLeftSprite().setVisible(true);
      manager.append(this.getLeftSprite());
      // Block, hero and atar all show frame 0 of the 18x22 sheet, so only their positions tell
      // them apart when the scene is first drawn.
      this.getBlockSprite().setPosition(277, 587);
      this.getBlockSprite().setVisible(true);
      manager.append(this.getBlockSprite());
      this.getHeroSprite().setPosition(192, 54);
      this.getHeroSprite().setVisible(true);
      manager.append(this.getHeroSprite());
      this.getAtarSprite().setPosition(101, 590);
      this.getAtarSprite().setVisible(true);
      manager.append(this.getAtarSprite());
      // From here the 16x16 sprites from the ninja sheet fill two columns near x 87 to 104 and,
      // further on, near x 22 to 40.
      this.getShurikenSprite().setPosition(104, 165);
      this.getShurikenSprite().setVisible(true);
      manager.append(this.getShurikenSprite());
      this.getFlameSprite().setPosition(103, 287);
      this.getFlameSprite().setVisible(true);
      manager.append(this.getFlameSprite());
      this.getGhostSprite().setPosition(89, 165);
      this.getGhostSprite().setVisible(true);
      manager.append(this.getGhostSprite());
      this.getBatSprite().setPosition(104, 390);
      this.getBatSprite().setVisible(true);
      manager.append(this.getBatSprite());
      this.getHookSprite().setPosition(90, 287);
      this.getHookSprite().setVisible(true);
      manager.append(this.getHookSprite());
      this.getRopeSprite().setPosition(87, 390);
      this.getRopeSprite().setVisible(true);
      manager.append(this.getRopeSprite());
      // topSprite is cut from the top-tiles sheet rather than the ninja sheet, so it shows frames
      // 88 to 91 of that sheet.
      this.getTopSprite().setPosition(37, 68);
      this.getTopSprite().setVisible(true);
      manager.append(this.getTopSprite());
      this.getPlayerSprite().setPosition(25, 215);
      this.getPlayerSprite().setVisible(true);
      manager.append(this.getPlayerSprite());
      this.getNinjaSprite().setPosition(40, 215);
      this.getNinjaSprite().setVisible(true);
      manager.append(this.getNinjaSprite());
      this.getGuardSprite().setPosition(23, 322);
      this.getGuardSprite().setVisible(true);
      manager.append(this.getGuardSprite());
      this.getStarSprite().setPosition(40, 322);
      this.getStarSprite().setVisible(true);
      manager.append(this.getStarSprite());
      this.getArrowSprite().setPosition(24, 434);
      this.getArrowSprite().setVisible(true);
      manager.append(this.getArrowSprite());
      this.getBoltSprite().setPosition(40, 434);
      this.getBoltSprite().setVisible(true);
      manager.append(this.getBoltSprite());
      this.getCoinSprite().setPosition(22, 531);
      this.getCoinSprite().setVisible(true);
      manager.append(this.getCoinSprite());
      this.getKeySprite().setPosition(38, 532);
      this.getKeySprite().setVisible(true);
      manager.append(this.getKeySprite());
      this.getDoorSprite().setPosition(85, 497);
      this.getDoorSprite().setVisible(true);
      manager.append(this.getDoorSprite());
      this.getSpikeSprite().setPosition(102, 497);
      this.getSpikeSprite().setVisible(true);
      manager.append(this.getSpikeSprite());
      // The wall map is appended after every sprite and before the other tile maps, so it draws
      // behind all sprites but in front of topLayer, the explosion and mainLayer. Its cells that
      // hold 0 draw nothing, so mainLayer shows through wherever the wall table has 0; both maps
      // sit at the origin, so cell (col, row) of each covers the same 16x16 pixels.
      this.getWallLayer().setPosition(0, 0);
      this.getWallLayer().setVisible(true);
      manager.append(this.getWallLayer());
      // topLayer is 4x16 = 64 pixels wide and 38x16 = 608 tall, so at (122, 10) it spans x 122 to
      // 185 and y 10 to 617, inside the 320x624-pixel area of mainLayer.
      this.getTopLayer().setPosition(122, 10);
      this.getTopLayer().setVisible(true);
      manager.append(this.getTopLayer());
      // Appended after both topLayer and wallLayer, so those two draw over the explosion, while it
      // still draws in front of mainLayer.
      this.getExplosionSprite().setPosition(38, 97);
      this.getExplosionSprite().setVisible(true);
      manager.append(this.getExplosionSprite());
      // Last append, so it has the highest index and draws behind everything; at 16 pixels per
      // cell it covers 320 by 624 pixels from the origin.
      this.getMainLayer().setPosition(0, 0);
      this.getMainLayer().setVisible(true);
      manager.append(this.getMainLayer());
   }

   /**
    * Image.createImage throws IOException if the resource cannot be read; the field then stays
    * null, so the next call tries again. The largest indices used with this sheet are tile 67 in
    * the wall map, tile 71 for the animated cell and Sprite frame 91 in topSpriteFrames, so the
    * sheet needs at least 92 cells of 16x16.
    */
   private Image loadTopTiles() throws IOException {
      if (this.topTiles == null) {
         this.topTiles = Image.createImage("/topview_tiles.png");
      }

      return this.topTiles;
   }

   /**
    * Builds a 4-column, 38-row layer once, with one animated tile index shared by every cell that
    * should animate, and then returns the cached layer on every later call.
    */
   public final TiledLayer getTopLayer() throws IOException {
      if (this.topLayer == null) {
		  topLayer = new TiledLayer(4, 38, this.loadTopTiles(), 16, 16);
          // createAnimatedTile throws IndexOutOfBoundsException if tile 71 is not in the sheet; it
          // must run before the table below, because the table reads topTileAnimation.
          topTileAnimation = topLayer.createAnimatedTile(topFrames[0]);
          // Each inner array is one row of the layer, left to right; values of 1 and up name sheet
          // tiles, 0 leaves a cell empty, and topTileAnimation marks the cells that follow
          // setAnimatedTile.
          int[][] cells = {
                  {44, 31, 31, 32}, {47, topTileAnimation, 59, 48}, {46, 64, 64, 45}, {0, 0, 0, 0}, {0, 0, 0, 0},
                  {44, 31, 31, 32}, {47, 59, 59, 48}, {47, 59, 59, 48}, {47, 59, topTileAnimation, 48}, {47, 59, 59, 48},
                  {47, 59, 59, 48}, {47, 59, 59, 48}, {47, topTileAnimation, 59, 48}, {47, 59, 59, 48}, {47, 59, topTileAnimation, 48},
                  {47, 59, 59, 48}, {47, 59, 59, 48}, {47, 59, 59, 48}, {47, 59, topTileAnimation, 48}, {47, 59, 59, 48},
                  {47, 59, 59, 48}, {47, topTileAnimation, 59, 48}, {47, 59, 59, 48}, {47, 59, 59, 48}, {47, 59, topTileAnimation, 48},
                  {47, 59, 59, 48}, {47, 59, 59, 48}, {47, 59, 59, 48}, {47, 59, 59, 48}, {47, topTileAnimation, 59, 48},
                  {47, 59, 59, 48}, {11, 11, 11, 11}, {11, 11, 11, 11}, {11, 11, 11, 11}, {44, 31, 31, 32},
                  {47, topTileAnimation, topTileAnimation, 48}, {47, topTileAnimation, topTileAnimation, 48}, {46, 64, 64, 45}
          };
          // The bounds repeat the 38 rows and 4 columns given to the constructor; if a table row
          // had fewer than 4 entries this loop would throw ArrayIndexOutOfBoundsException with
          // topLayer already assigned, and later calls would return that half-filled layer because
          // the null check would no longer pass.
          for (int row = 0; row < 38; ++row) {
              for (int col = 0; col < 4; ++col) {
                  // setCell takes the column first and the row second, the reverse of the
                  // cells[row][col] lookup.
                  this.topLayer.setCell(col, row, cells[row][col]);
              }
          }
      }

      return this.topLayer;
   }

   /**
    * Builds the 20x39 background map from the same sheet as topLayer and the wall map, once; it is
    * the layer appendAll puts furthest back.
    */
   public final TiledLayer getMainLayer() throws IOException {
      if (this.mainLayer == null) {
		  // 20 columns by 39 rows of 16x16 tiles gives 320 by 624 pixels, the same size as the
		  // wall map, so the two line up cell for cell at the origin.
		  mainLayer = new TiledLayer(20, 39, this.loadTopTiles(), 16, 16);
        // 39 rows of 20 tile numbers each; a tile number larger than the sheet's tile count makes
        // setCell throw IndexOutOfBoundsException.
        int[][] cells = {{16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 7, 1, 1, 5, 16},
                {16, 25, 28, 16, 16, 22, 4, 4, 4, 4, 4, 4, 4, 21, 16, 7, 1, 3, 33, 38},
                {16, 22, 36, 21, 16, 7, 1, 1, 1, 1, 1, 1, 1, 5, 16, 7, 1, 1, 33, 38},
                {16, 7, 1, 5, 16, 7, 1, 1, 1, 1, 1, 1, 3, 5, 16, 7, 3, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 1, 1, 1, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 3, 5, 16, 7, 1, 1, 1, 1, 1, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 3, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 3, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 3, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 3, 5, 16, 7, 1, 3, 5, 16, 7, 3, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 3, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 3, 1, 5, 16, 7, 3, 1, 5, 16, 7, 1, 3, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 3, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 3, 5, 16, 7, 1, 3, 5, 16, 7, 3, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 3, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 3, 1, 5, 16, 7, 3, 1, 5, 16, 7, 1, 3, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 3, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 3, 5, 16, 7, 1, 3, 5, 16, 7, 3, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 3, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 3, 1, 5, 16, 7, 3, 1, 5, 16, 7, 1, 3, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 3, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 3, 5, 16, 7, 1, 3, 5, 16, 7, 3, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16, 7, 1, 1, 5, 16},
                {16, 7, 3, 1, 1, 1, 3, 1, 5, 16, 7, 1, 3, 1, 1, 1, 1, 3, 5, 16},
                {16, 24, 6, 6, 6, 6, 6, 6, 23, 16, 24, 6, 6, 6, 6, 6, 6, 6, 23, 16}};
          // Same column-then-row fill as getTopLayer, with bounds that must match both the
          // constructor and the table, 39 rows by 20 columns.
          for (int row = 0; row < 39; ++row) {
              for (int col = 0; col < 20; ++col) {
                  this.mainLayer.setCell(col, row, cells[row][col]);
              }
          }
      }

      return this.mainLayer;
   }

   /**
    * Builds the overlay map once; its non-zero cells draw over mainLayer because appendAll appends
    * this layer earlier.
    */
   public final TiledLayer getWallLayer() throws IOException {
      if (this.wallLayer == null) {
	      wallLayer = new TiledLayer(20, 39, this.loadTopTiles(), 16, 16);
          // Mostly 0, so the overlay draws only in the cells that hold a tile; the largest value
          // is 67, which the top-tiles sheet must contain.
          int[][] cells = {
                  {14, 14, 14, 14, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {9, 0, 0, 14, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 0},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 0},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {11, 0, 0, 0, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {11, 0, 0, 0, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {11, 0, 0, 0, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {11, 0, 0, 0, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 16, 16, 11},
                  {10, 0, 0, 0, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {11, 0, 0, 0, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {11, 0, 0, 0, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 16, 16, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {11, 0, 0, 0, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {11, 0, 0, 0, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11},
                  {10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 11}
          };
          // Fills all 780 cells, 39 rows by 20 columns, in the same order as getMainLayer; the 0
          // entries are written too, leaving those cells empty.
          for (int row = 0; row < 39; ++row) {
              for (int col = 0; col < 20; ++col) {
                  this.wallLayer.setCell(col, row, cells[row][col]);
              }
          }
      }

      return this.wallLayer;
   }

   /**
    * The topSprite field is declared further down the class; instance fields start null wherever
    * they are declared, so the null check works on the first call.
    */
   public final Sprite getTopSprite() throws IOException {
      if (this.topSprite == null) {
		  topSprite = new Sprite(this.loadTopTiles(), 16, 16);
		  // setFrameSequence throws ArrayIndexOutOfBoundsException if the sheet holds fewer than
		  // 92 frames, and in that case topSprite stays assigned without this sequence.
		  topSprite.setFrameSequence(topSpriteFrames);
      }

      return this.topSprite;
   }

   /**
    * Shared by every 16x16 sprite below except topSprite; the sprites made from it keep their own
    * position, frame and visibility even though they draw from the same Image.
    */
   private Image loadNinjaTiles() throws IOException {
      if (this.ninjaImage == null) {
		  ninjaImage = Image.createImage("/ninja_tiles.png");
      }

      return this.ninjaImage;
   }

   /**
    * Each getter of this shape makes its Sprite once from the ninja sheet with 16x16 frames and
    * the matching xFrames table (frames 0, 1, 2), then returns the cached sprite; the sheet's
    * width and height must be multiples of 16 or the Sprite constructor throws
    * IllegalArgumentException.
    */
   public final Sprite getNinjaSprite() throws IOException {
	   if(ninjaSprite == null){
		   ninjaSprite = new Sprite(loadNinjaTiles(),16,16);
		   ninjaSprite.setFrameSequence(ninjaFrames);
	   }
      return ninjaSprite;
   }

   public final Sprite getPlayerSprite() throws IOException {
	   if(playerSprite == null){
		   playerSprite = new Sprite(loadNinjaTiles(),16,16);
		   playerSprite.setFrameSequence(playerFrames);
	   }
      return playerSprite;
   }

   public final Sprite getGuardSprite() throws IOException {
	   if(guardSprite == null){
		   guardSprite = new Sprite(loadNinjaTiles(),16,16);
		   guardSprite.setFrameSequence(guardFrames);
	   }
      return guardSprite;
   }

   /**
    * Same pattern as getNinjaSprite with starFrames; appendAll places this sprite at (40, 322).
    */
   public final Sprite getStarSprite() throws IOException {
	   if(starSprite == null  ){
		   starSprite = new Sprite(loadNinjaTiles(),16,16);
		   starSprite.setFrameSequence(starFrames);
	   }
      return starSprite;
   }

   public final Sprite getArrowSprite() throws IOException {
	   if(arrowSprite == null){
		   arrowSprite = new Sprite(loadNinjaTiles(),16,16);
		   arrowSprite.setFrameSequence(arrowFrames);
	   }
	   return arrowSprite;
   }

   public final Sprite getBoltSprite() throws IOException {
	   if(boltSprite == null){
		   boltSprite = new Sprite(loadNinjaTiles(),16,16);
		   boltSprite.setFrameSequence(boltFrames);
	   }
      return boltSprite;
   }

   public final Sprite getCoinSprite() throws IOException {
	   if(coinSprite == null){
		   coinSprite = new Sprite(loadNinjaTiles(),16,16);
		   coinSprite.setFrameSequence(coinFrames);
	   }
	   return coinSprite;
   }

   public final Sprite getKeySprite() throws IOException {
	   if(keySprite == null){
		   keySprite = new Sprite(loadNinjaTiles(),16,16);
		   keySprite.setFrameSequence(keyFrames);
	   }
	   return keySprite;
   }

   public final Sprite getDoorSprite() throws IOException {
	   if(doorSprite == null){
		   doorSprite = new Sprite(loadNinjaTiles(),16,16);
		   doorSprite.setFrameSequence(doorFrames);
	   }
      return doorSprite;
   }

   /**
    * The unnumbered spike uses spikeFrames, while the numbered ones from 2 to 15 each use their
    * own spikeFramesN table.
    */
   public final Sprite getSpikeSprite() throws IOException {
	   if(spikeSprite == null){
		   spikeSprite = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite.setFrameSequence(spikeFrames);
	   }
      return spikeSprite;
   }

   /**
    * Cached separately from the other sheets; only getExplosionSprite loads it, with no helper
    * method of its own.
    */
   private Image explosionImage;

   /**
    * The image check sits inside the sprite check, so once the sprite exists the image field is
    * never looked at again; if loading fails, both fields stay null and the next call retries.
    */
   public final Sprite getExplosionSprite() throws IOException {
      if (this.explosionSprite == null) {
         if (this.explosionImage == null) {
			 explosionImage = Image.createImage("/explosion.png");
         }

		  // 15x15 frames, unlike the 16x16 sheets, so the explosion image's width and height must
		  // be multiples of 15.
		  explosionSprite = new Sprite(this.explosionImage, 15, 15);
		  explosionSprite.setFrameSequence(explosionFrames);
      }

      return this.explosionSprite;
   }

   public final Sprite getRopeSprite() throws IOException {
	   if(ropeSprite == null){
		   ropeSprite = new Sprite(loadNinjaTiles(),16,16);
		   ropeSprite.setFrameSequence(ropeFrames);
	   }
      return ropeSprite;
   }

   public final Sprite getHookSprite() throws IOException {
	   if(hookSprite == null){
		   hookSprite = new Sprite(loadNinjaTiles(),16,16);
		   hookSprite.setFrameSequence(hookFrames);
	   }
      return hookSprite;
   }

   public final Sprite getBatSprite() throws IOException {
	   if(batSprite == null){
		   batSprite = new Sprite(loadNinjaTiles(),16,16);
		   batSprite.setFrameSequence(batFrames);
	   }
      return batSprite;
   }

   public final Sprite getGhostSprite() throws IOException {
	   if(ghostSprite == null){
		   ghostSprite = new Sprite(loadNinjaTiles(),16,16);
		   ghostSprite.setFrameSequence(ghostFrames);
	   }
      return ghostSprite;
   }

   public final Sprite getFlameSprite() throws IOException {
	   if(flameSprite == null){
		   flameSprite = new Sprite(loadNinjaTiles(),16,16);
		   flameSprite.setFrameSequence(flameFrames);
	   }
      return flameSprite;
   }

   public final Sprite getShurikenSprite() throws IOException {
	   if(shurikenSprite == null){
		   shurikenSprite = new Sprite(loadNinjaTiles(),16,16);
		   shurikenSprite.setFrameSequence(shurikenFrames);
	   }
      return shurikenSprite;
   }

   private Image atarImage;

   /**
    * Shared by the atar, hero, block, left, right, up and down sprites, all cut into 18x22 frames.
    */
   private Image loadAtarTiles() throws IOException {
      if (this.atarImage == null) {
		  atarImage = Image.createImage("/topatar.png");
      }

      return this.atarImage;
   }

   /**
    * Shows frame 0, the same picture as getHeroSprite and getBlockSprite, so these sprites differ
    * only by where appendAll places them until a caller changes their frames.
    */
   public final Sprite getAtarSprite() throws IOException {
	   if (atarSprite == null) {
		   atarSprite = new Sprite(this.loadAtarTiles(), 18, 22);
		   atarSprite.setFrameSequence(atarFrames);
	   }

	   return atarSprite;
   }

   public final Sprite getHeroSprite() throws IOException {
	   if(heroSprite == null){
		   heroSprite = new Sprite(loadAtarTiles(),18,22);
		   heroSprite.setFrameSequence(heroFrames);
	   }
      return heroSprite;
   }

   public final Sprite getBlockSprite() throws IOException {
	   if(blockSprite == null){
		   blockSprite = new Sprite(loadAtarTiles(),18,22);
		   blockSprite.setFrameSequence(blockFrames);
	   }
      return blockSprite;
   }

   /**
    * Left, right, up and down follow the same shape, each showing only frame 2 of the 18x22 sheet.
    */
   public final Sprite getLeftSprite() throws IOException {
	   if(leftSprite == null){
		   leftSprite = new Sprite(loadAtarTiles(),18,22);
		   leftSprite.setFrameSequence(leftFrames);
	   }
      return leftSprite;
   }

   public final Sprite getRightSprite() throws IOException {
	   if(rightSprite == null){
		   rightSprite = new Sprite(loadAtarTiles(),18,22);
		   rightSprite.setFrameSequence(rightFrames);
	   }
      return rightSprite;
   }

   public final Sprite getUpSprite() throws IOException {
	   if(upSprite == null){
		   upSprite = new Sprite(loadAtarTiles(),18,22);
		   upSprite.setFrameSequence(upFrames);
	   }
      return upSprite;
   }

   public final Sprite getDownSprite() throws IOException {
	   if(downSprite == null){
		   downSprite = new Sprite(loadAtarTiles(),18,22);
		   downSprite.setFrameSequence(downFrames);
	   }
      return downSprite;
   }

   /**
    * Cache for loadMermaidTiles; the three mermaid sprites share it.
    */
   private Image mermaidImage;

   private Image loadMermaidTiles() throws IOException {
      if (this.mermaidImage == null) {
		  mermaidImage = Image.createImage("/topmermisi.png");
      }

      return this.mermaidImage;
   }

   /**
    * 8x6 frames, so the mermaid sheet's width must be a multiple of 8 and its height a multiple of
    * 6.
    */
   public final Sprite getMermaidSprite() throws IOException {
	   if(mermaidSprite == null){
		   mermaidSprite = new Sprite(loadMermaidTiles(),8,6);
		   mermaidSprite.setFrameSequence(mermaidFrames);
	   }
      return mermaidSprite;
   }

   /**
    * Same pattern with mermaidGlideFrames; appendAll places this sprite at (180, 61).
    */
   public final Sprite getMermaidGlideSprite() throws IOException {
	   if(mermaidGlideSprite == null){
		   mermaidGlideSprite = new Sprite(loadMermaidTiles(),8,6);
		   mermaidGlideSprite.setFrameSequence(mermaidGlideFrames);
	   }
      return mermaidGlideSprite;
   }

   public final Sprite getMermaidIdleSprite() throws IOException {
	   if(mermaidIdleSprite == null){
		   mermaidIdleSprite = new Sprite(loadMermaidTiles(),8,6);
		   mermaidIdleSprite.setFrameSequence(mermaidIdleFrames);
	   }
      return mermaidIdleSprite;
   }

   /**
    * Declared here, after their getters; in Java this order makes no difference, and both fields
    * start null.
    */
   private Sprite topSprite;
   private Sprite explosionSprite;

   /**
    * Numbered spike getters 2 to 15 all follow this shape, each with its own field and
    * spikeFramesN table from the ninja sheet.
    */
   public final Sprite getSpikeSprite2() throws IOException {
	   if(spikeSprite2 == null){
		   spikeSprite2 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite2.setFrameSequence(spikeFrames2);
	   }
      return spikeSprite2;
   }

   public final Sprite getSpikeSprite3() throws IOException {
	   if(spikeSprite3 == null){
		   spikeSprite3 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite3.setFrameSequence(spikeFrames3);
	   }
	   return spikeSprite3;
   }

   public final Sprite getSpikeSprite4() throws IOException {
	   if(spikeSprite4 == null){
		   spikeSprite4 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite4.setFrameSequence(spikeFrames4);
	   }
	   return spikeSprite4;
   }

   public final Sprite getSpikeSprite5() throws IOException {
	   if(spikeSprite5 == null){
		   spikeSprite5 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite5.setFrameSequence(spikeFrames5);
	   }
      return spikeSprite5;
   }

   public final Sprite getSpikeSprite6() throws IOException {
	   if(spikeSprite6 == null){
		   spikeSprite6 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite6.setFrameSequence(spikeFrames6);
	   }
      return spikeSprite6;
   }


   public final Sprite getSpikeSprite7() throws IOException {
	   if(spikeSprite7 == null){
		   spikeSprite7 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite7.setFrameSequence(spikeFrames7);
	   }
      return spikeSprite7;
   }

   public final Sprite getSpikeSprite8() throws IOException {
	   if(spikeSprite8 == null){
		   spikeSprite8 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite8.setFrameSequence(spikeFrames8);
	   }
      return spikeSprite8;
   }

   public final Sprite getSpikeSprite9() throws IOException {
	   if(spikeSprite9 == null){
		   spikeSprite9 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite9.setFrameSequence(spikeFrames9);
	   }
      return spikeSprite9;
   }

   public final Sprite getSpikeSprite10() throws IOException {
	   if(spikeSprite10 == null){
		   spikeSprite10 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite10.setFrameSequence(spikeFrames10);
	   }
      return spikeSprite10;
   }

   public final Sprite getSpikeSprite11() throws IOException {
	   if(spikeSprite11 == null){
		   spikeSprite11 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite11.setFrameSequence(spikeFrames11);
	   }
      return spikeSprite11;
   }

   public final Sprite getSpikeSprite12() throws IOException {
	   if(spikeSprite12 == null){
		   spikeSprite12 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite12.setFrameSequence(spikeFrames12);
	   }
      return spikeSprite12;
   }

   public final Sprite getSpikeSprite13() throws IOException {
	   if(spikeSprite13 == null){
		   spikeSprite13 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite13.setFrameSequence(spikeFrames13);
	   }
      return spikeSprite13;
   }

   public final Sprite getSpikeSprite14() throws IOException {
	   if(spikeSprite14 == null){
		   spikeSprite14 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite14.setFrameSequence(spikeFrames14);
	   }
      return spikeSprite14;
   }

   public final Sprite getSpikeSprite15() throws IOException {
	   if(spikeSprite15 == null){
		   spikeSprite15 = new Sprite(loadNinjaTiles(),16,16);
		   spikeSprite15.setFrameSequence(spikeFrames15);
	   }
      return spikeSprite15;
   }

   /**
    * Sprite caches that stay null until their getter runs; nothing in the class resets them, so
    * each getter hands back one Sprite for the life of this object.
    */
   private Sprite blockSprite;
   private Sprite arrowSprite;
   private Sprite mermaidIdleSprite;
   private Sprite flameSprite;
   private Sprite mermaidGlideSprite;
   private Sprite ghostSprite;
   private Sprite rightSprite;
   private Sprite leftSprite;
   private Sprite ninjaSprite;
   private Sprite upSprite;
   private Sprite playerSprite;
   private Sprite guardSprite;
   private Sprite downSprite;
   private Sprite batSprite;
   private Sprite hookSprite;
   private Sprite ropeSprite;
   private Sprite shurikenSprite;
   private Sprite keySprite;
   private Sprite doorSprite;
   private Sprite coinSprite;
   private Sprite boltSprite;
   private Sprite spikeSprite10;
   private Sprite spikeSprite9;
   private Sprite spikeSprite12;
   private Sprite spikeSprite11;
   private Sprite spikeSprite14;
   private Sprite spikeSprite13;
   private Sprite spikeSprite15;
   private Sprite spikeSprite2;
   private Sprite spikeSprite4;
   private Sprite spikeSprite3;
   private Sprite spikeSprite6;
   private Sprite spikeSprite5;
   private Sprite spikeSprite;
   private Sprite spikeSprite8;
   private Sprite spikeSprite7;
   private Sprite heroSprite;
   private Sprite keyPieceSprite4;
   private Sprite keyPieceSprite3;
   private Sprite keyPieceSprite2;
   private Sprite keyPieceSprite1;

   /**
    * Cache for the key-piece sheet, shared by all four key-piece sprites.
    */
   private Image loadMermaidKeyTiles() throws IOException {
      if (this.mermaidKeyImage == null) {
		  mermaidKeyImage = Image.createImage("/topmermisidikey.png");
      }

      return this.mermaidKeyImage;
   }

   /**
    * 6x8 frames, the mirror of the mermaid sprites' 8x6, so this sheet's width must be a multiple
    * of 6 and its height a multiple of 8.
    */
   public final Sprite getKeyPieceSprite1() throws IOException {
	   if(keyPieceSprite1 == null){
		   keyPieceSprite1 = new Sprite(loadMermaidKeyTiles(),6,8);
		   keyPieceSprite1.setFrameSequence(keyPieceFrames1);
	   }
      return keyPieceSprite1;
   }

   public final Sprite getKeyPieceSprite2() throws IOException {
	   if(keyPieceSprite2 == null){
		   keyPieceSprite2 = new Sprite(loadMermaidKeyTiles(),6,8);
		   keyPieceSprite2.setFrameSequence(keyPieceFrames2);
	   }
      return keyPieceSprite2;
   }

   public final Sprite getKeyPieceSprite3() throws IOException {
	   if(keyPieceSprite3 == null){
		   keyPieceSprite3 = new Sprite(loadMermaidKeyTiles(),6,8);
		   keyPieceSprite3.setFrameSequence(keyPieceFrames3);
	   }
      return keyPieceSprite3;
   }

   /**
    * appendAll adds this sprite first, so it is drawn frontmost.
    */
   public final Sprite getKeyPieceSprite4() throws IOException {
	   if(keyPieceSprite4 == null){
		   keyPieceSprite4 = new Sprite(loadMermaidKeyTiles(),6,8);
		   keyPieceSprite4.setFrameSequence(keyPieceFrames4);
	   }
      return keyPieceSprite4;
   }

   /**
    * Not added by appendAll; the caller must place and append this sprite itself. Its image is
    * loaded only on the first call, and the 24x24 frames go with the 38-entry scoreFrames table.
    */
   public final Sprite getScoreSprite() throws IOException {
      if (this.scoreSprite == null) {
         if (this.scoreImage == null) {
			scoreImage = Image.createImage("/score.png");
         }

		  // If the image size is not a multiple of 24 in both directions this throws
		  // IllegalArgumentException; scoreSprite then stays null, so the next call tries again
		  // with the already loaded image.
		  scoreSprite = new Sprite(this.scoreImage, 24, 24);
		  scoreSprite.setFrameSequence(scoreFrames);
      }

      return this.scoreSprite;
   }

   /**
    * Not added by appendAll; the single 76x100 frame 0 is what this sprite shows.
    */
   public final Sprite getGameOverSprite() throws IOException {
      if (this.gameOverSprite == null) {
         if (this.gameOverImage == null) {
			gameOverImage = Image.createImage("/gameover.png");
         }

		  gameOverSprite = new Sprite(this.gameOverImage, 76, 100);
		  gameOverSprite.setFrameSequence(gameOverFrames);
      }

      return this.gameOverSprite;
   }

   /**
    * Cache used only by getCompletedSprite, loaded inline as the game-over and score images are.
    */
   private Image completedImage;

   /**
    * Same frame size as the game-over sprite, 76x100, but with a five-entry sequence of frame 0,
    * so stepping it changes getFrame while the picture stays the same.
    */
   public final Sprite getCompletedSprite() throws IOException {
      if (this.completedSprite == null) {
         if (this.completedImage == null) {
			completedImage = Image.createImage("/gamecompleted.png");
         }

		  completedSprite = new Sprite(this.completedImage, 76, 100);
		  completedSprite.setFrameSequence(completedFrames);
      }

      return this.completedSprite;
   }

   /**
    * Not added by appendAll; frames are 50x15 and the five-entry table keeps showing frame 0.
    */
   public final Sprite getScoreTitleSprite() throws IOException {
      if (this.scoreTitleSprite == null) {
         if (this.scoreTitleImage == null) {
			scoreTitleImage = Image.createImage("/skor_title.png");
         }

		  scoreTitleSprite = new Sprite(this.scoreTitleImage, 50, 15);
		  scoreTitleSprite.setFrameSequence(scoreTitleFrames);
      }

      return this.scoreTitleSprite;
   }
}
