/*
 * Builds the third level in two steps. The constructor fills the end-of-level text, the image
 * paths, the background list and the time limit inherited from Levels, then calls update. loadMap
 * rebuilds the Room's physics world: it resets the world, closes a 144 by 4 boundary with four
 * bodies, places Bob and calls room.setCollision. It then lays out nine floor sections separated
 * by eight Trappes, fills them with tables, chairs, zombies and PCs, and adds the WinElement last.
 * getInstance creates one instance lazily and keeps it in a static field.
 */
package ch.ixlavex.heiglab.maps;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.elements.Aide;
import ch.ixlavex.heiglab.elements.Bob;
import ch.ixlavex.heiglab.elements.Chaise;
import ch.ixlavex.heiglab.elements.Ground;
import ch.ixlavex.heiglab.elements.Light;
import ch.ixlavex.heiglab.elements.PC;
import ch.ixlavex.heiglab.elements.Pipe;
import ch.ixlavex.heiglab.elements.Table;
import ch.ixlavex.heiglab.elements.Train;
import ch.ixlavex.heiglab.elements.Trappe;
import ch.ixlavex.heiglab.elements.Wall;
import ch.ixlavex.heiglab.elements.WinElement;
import ch.ixlavex.heiglab.elements.Zombie;
import ch.ixlavex.heiglab.world.Room;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.World;

public class Level3 extends Levels {

    /**
     * Holds the single instance handed out by getInstance; this field belongs to Level3 alone, so
     * Level4's field of the same name is separate and the two levels never share an instance.
     */
    protected static Levels lev;

    /**
     * Not public, so code outside this package and its subclasses obtains the level through
     * getInstance.
     */
    protected Level3(){
        super(GameState.Level.LEVEL4, GameState.Level.LEVEL3);
        illuFinNiveau = "illustrations/fin_level03_big.png";
        texteFinNiveau = "Félicitations !\nTu as trouvé la batterie !\n" +
                "Elle est vitale à la plupart des systèmes embarqués car\n" +
                "elle permet d'alimenter les différents composants.\n\n" +
                "\" Enfin, j'y suis presque ! Je n'ai plus qu'à trouver\n"+
                "  quelque chose qui s'apparente à des capteurs. \"";
        winElement  = "endlevels/endlevel03.png";
        // Three background images are appended in order to the inherited list; the constructor
        // runs once per instance, so they are added only once as long as the level is created
        // through getInstance.
        background.add("level3/niveau03a.png");
        background.add("level3/niveau03b.png");
        background.add("level3/niveau03c.png");
        maxTimeLevel = 315.6f;
        // Called after every assignment above, so whatever it reads from these fields already
        // holds this level's values.
        update();
    }

    /**
     * Creates the level on the first call and returns that same object on every later call.
     */
    public static Levels getInstance(){
        if (lev==null)
            lev = new Level3();
        return lev;
    }

    @Override
    public void loadMap(Room room) {
        // cleanWorld then newWorld must run before room.world is read on the next lines, since
        // every element built in this method is attached to that world.
        cleanWorld(room);
        newWorld(room);
        World world = room.world;

        // Thickness of the bodies that close the boundary; each sits just outside the rectangle,
        // so the playable area stays 0 to 144 by 0 to 4.
        float marge = 0.1f;
        room.boundary = new Rectangle(0, 0, 144f, 4f);
        // Left wall from x = 0 - 0.1 = -0.1 to 0, 4 high; its second argument is boundary.x, which
        // equals the y origin here because the rectangle starts at (0, 0).
        new Wall(world, room.boundary.x - marge, room.boundary.x, marge,
                room.boundary.height);
        // Floor strip from y = -0.1 to 0 across the full 144 width, built as a Ground rather than
        // a Wall.
        new Ground(world, room.boundary.x, room.boundary.y - marge,
                room.boundary.width, marge);
        // Ceiling at y = 4 - 0 = 4, spanning the full width just above the top edge.
        new Wall(world, room.boundary.x, room.boundary.height - room.boundary.y,
                room.boundary.width, marge);
        // Right wall at x = 144 - 0 = 144, the full 4 units high.
        new Wall(world, room.boundary.width - room.boundary.x,
                room.boundary.y, marge, room.boundary.height);

        // Bob starts 3 units in from the left wall and is created before setCollision, like the
        // boundary bodies.
        room.bob = new Bob(world, 3f, 1.1f);

        /* Définis les collisions de la map définie auparavant */
        room.setCollision();

        /* Sol de départ */
        new Ground(world, 0f, 8.5f, false);
        // Sections line up end to end: each Ground's start plus its second argument lands on the
        // next Trappe (0 + 8.5 = 8.5 for Trappe 1), and the next Ground begins one unit after that
        // Trappe.
        new Pipe(world, 1f);
        new Light(world, 1.5f);

        /* Aide phase 1 */
        new Aide(world, 1.05f, 1.2f, 0, Aide.AideType.HAUT);

        new Table(world, 4.5f, 0.75f);
        // Stacked tables rise in steps of 0.575; a three-high pile reads 0.75, 1.325, 1.9.
        new Table(world, 4.5f, 1.325f);
        new Zombie(world, 5.5f, 1f);
        new Chaise(world, 6f, 0.5f, false);
        new Table(world, 7f, 0.75f);

        /* Trappe 1 */
        new Trappe(world, 8.5f);
        /* Sol 1 */
        new Ground(world, 9.5f, 5f, false);
        // Sol 1 spans 9.5 + 5 = 14.5, the x of Trappe 2.
        new Table(world, 10f, 0.75f);
        new Pipe(world, 12f);
        new Zombie(world, 12.5f, 1f);
        // A 0.24 wide, 0.6 high block standing on the floor, following the boundary walls'
        // argument order of x, y, width, height.
        new Wall(world, 13f, 0f, 0.24f, 0.6f);

        /* Trappe 2 */
        new Trappe(world, 14.5f);
        /* Sol 2 */
        new Ground(world, 15.5f, 5.5f, false);

        /* Aide phase 2 */
        new Aide(world, 14f, 1.5f, 0, Aide.AideType.B);

        // This PC receives a Train created on the spot at x = 14.5, the same x as Trappe 2; the
        // PCs at 25, 49 and 114.5 receive null instead.
        new PC(world, 13.5f, 0.75f,
                new Train(world, 14.5f, 0.75f, 0.15f));
        // Sol 2 runs from 15.5 for 5.5, reaching Trappe 3 at 21.
        new Table(world, 17f, 0.75f);
        new Chaise(world, 17.5f, 1f, false);
        new Zombie(world, 18.5f, 1f);
        new Zombie(world, 18f, 1f);
        new Zombie(world, 19.5f, 1f);

        /* Trappe 3 */
        new Trappe(world, 21f);
        /* Sol 3 */
        new Ground(world, 22f, 25f, false);
        // Sol 3 spans 22 + 25 = 47, where Trappe 4 sits.
        new Pipe(world, 22.5f);
        new Table(world, 23f, 0.75f);
        new Table(world, 23f, 1.325f);
        new Chaise(world, 24.5f, 1f, true);
        new PC(world, 25f, 0.75f, null);
        new Zombie(world, 26f, 1f);
        new Table(world, 27f, 0.75f);
        new Chaise(world, 27f, 1.325f, true);
        new Light(world, 28f);
        new Zombie(world, 29f, 1f);
        new Zombie(world, 29.5f, 1f);
        new Table(world, 31f, 0.75f);
        new Wall(world, 32.5f, 0f, 0.24f, 0.6f);
        new Chaise(world, 33f, 1f, false);
        new Chaise(world, 33.5f, 1f, true);
        new Zombie(world, 34f, 1f);
        new Table(world, 35f, 0.75f);
        new Table(world, 37f, 0.75f);
        new Table(world, 38f, 0.75f);
        // This zombie starts at y = 1.5 instead of the usual 1, above the table at the same x =
        // 38.
        new Zombie(world, 38f, 1.5f);
        new Chaise(world, 39.5f, 1f, true);
        new Zombie(world, 41f, 1f);
        new Table(world, 42f, 0.75f);
        new Pipe(world, 43.5f);
        new Light(world, 44f);
        new Zombie(world, 44.5f, 1f);
        new Zombie(world, 45f, 1f);
        new Zombie(world, 45.5f, 1f);

        /* Trappe 4 */
        new Trappe(world, 47f);
        /* Sol 4 */
        new Ground(world, 48f, 19f, false);
        // Sol 4 spans 48 + 19 = 67, the x of Trappe 5.
        new PC(world, 49f, 0.75f, null);
        new Table(world, 50f, 0.75f);
        new Chaise(world, 50.2f, 1f, true);
        new Light(world, 50.8f);
        new Pipe(world, 53.8f);
        new Light(world, 54.2f);
        new Zombie(world, 51.5f, 1f);
        new Zombie(world, 52f, 1f);
        new Zombie(world, 52.5f, 1f);
        new Zombie(world, 53.5f, 1f);
        new Zombie(world, 54f, 1f);
        new Zombie(world, 54.5f, 1f);
        // Three chairs form a small pile: two at y = 0.5, and one at 56.25, y = 1, centred between
        // them.
        new Chaise(world, 56f, 0.5f, true);
        new Chaise(world, 56.5f, 0.5f, false);
        new Chaise(world, 56.25f, 1f, true);
        new Wall(world, 57f, 0f, 0.24f, 0.6f);
        // Its Train is placed two units to the right at x = 60, inside the next chair pile from
        // 59.8 to 60.3.
        new PC(world, 58f, 0.75f,
                new Train(world, 60f, 0.75f, 0.15f));
        new Chaise(world, 59.8f, 0.5f, true);
        new Chaise(world, 60.3f, 0.5f, false);
        new Chaise(world, 60f, 1f, true);
        new Light(world, 62f);
        new Zombie(world, 63f, 1f);
        new Zombie(world, 63.5f, 1f);
        new Table(world, 65f, 0.75f);
        new Table(world, 65f, 1.325f);

        /* Trappe 5 */
        new Trappe(world, 67f);
        /* Sol 5 */
        new Ground(world, 68f, 20f, false);
        // Sol 5 spans 68 + 20 = 88, the x of Trappe 6.
        new Table(world, 69f, 0.75f);
        new Chaise(world, 71f, 0.5f, false);
        new Table(world, 72f, 0.75f);
        new Zombie(world, 72.5f, 1f);
        new Chaise(world, 73.5f, 0.5f, false);
        new Table(world, 75f, 0.75f);
        new Table(world, 75f, 1.325f);
        // Third table of the stack: 0.75 + 2 × 0.575 = 1.9.
        new Table(world, 75f, 1.9f);
        new Zombie(world, 76f, 1f);
        new Zombie(world, 76.5f, 1f);
        new Zombie(world, 77f, 1f);
        new Zombie(world, 77.5f, 1f);
        new Zombie(world, 78f, 1f);
        new Pipe(world, 80f);
        new Table(world, 81f, 0.75f);
        // The Train for this PC sits at 90.5, past Trappe 6 at 88 on the next section, not beside
        // the PC.
        new PC(world, 82.5f, 0.75f,
                new Train(world, 90.5f, 0.75f, 0.15f));
        new Chaise(world, 84f, 0.5f, false);
        new Light(world, 84f);
        new Zombie(world, 85f, 1f);
        new Table(world, 86f, 0.75f);
        new Pipe(world, 86.5f);

        /* Trappe 6 */
        new Trappe(world, 88f);
        /* Sol 6 */
        new Ground(world, 89f, 9f, false);
        // Sol 6 is the shortest section: 89 + 9 = 98, where Trappe 7 sits.
        new Zombie(world, 91.5f, 1f);
        new Zombie(world, 92f, 1f);
        new Zombie(world, 92.5f, 1f);
        new Wall(world, 91f, 0f, 0.24f, 0.6f);
        new Pipe(world, 92.5f);
        new Light(world, 93f);
        new Table(world, 96f, 0.75f);

        /* Trappe 7 */
        new Trappe(world, 98f);
        /* Sol 7 */
        new Ground(world, 99f, 32f, false);
        // Sol 7 is the longest section: 99 + 32 = 131, where Trappe 8 sits.
        new Table(world, 99.5f, 0.75f);
        new Table(world, 100.5f, 0.75f);
        new Table(world, 100.5f, 1.325f);
        new Chaise(world, 102f, 0.5f, false);
        new Chaise(world, 102.5f, 0.5f, true);
        new Zombie(world, 103f, 1f);
        new Pipe(world, 104f);
        new Light(world, 104.5f);
        new Pipe(world, 108f);
        new Zombie(world, 109f, 1f);
        new Chaise(world, 110f, 0.5f, false);
        new Chaise(world, 110.5f, 0.5f, true);
        new Chaise(world, 111f, 0.5f, true);
        new Zombie(world, 112f, 1f);
        new Table(world, 113f, 0.75f);
        new PC(world, 114.5f, 0.75f, null);
        new Chaise(world, 115f, 0.5f, false);
        new Table(world, 116f, 0.75f);
        new Table(world, 117f, 0.75f);
        new Table(world, 117f, 1.325f);
        new Table(world, 118f, 0.75f);
        // This chair at y = 1.5 sits above the two-table stack at 117.
        new Chaise(world, 117.2f, 1.5f, false);
        new Chaise(world, 118.2f, 1f, true);
        new Zombie(world, 120f, 1f);
        new Chaise(world, 121f, 1f, true);
        new Pipe(world, 121.5f);
        new Light(world, 122f);
        new Table(world, 122.5f, 0.75f);
        new Zombie(world, 124f, 1f);
        new Chaise(world, 124.5f, 0.5f, true);
        new Chaise(world, 125f, 0.5f, true);
        new Chaise(world, 125.5f, 0.5f, false);
        new Chaise(world, 125.25f, 1f, false);
        // Creation order does not follow x: this block at 125 is added after chairs placed further
        // right.
        new Wall(world, 125f, 0f, 0.24f, 0.6f);
        new Table(world, 126f, 0.75f);
        new Chaise(world, 126.2f, 1f, false);
        new Chaise(world, 127.2f, 1f, true);
        new Zombie(world, 128f, 1f);
        new Table(world, 129f, 0.75f);

        /* Trappe 8 */
        new Trappe(world, 131f);
        /* Sol 8 */
        new Ground(world, 132f, 20f, false);
        // The last section starts at 132, and this PC's Train is placed at 140.
        new PC(world, 133f, 0.75f,
                new Train(world, 140f, 0.75f, 0.15f));
        new Table(world, 134f, 0.75f);
        // Chairs and zombies alternate every half unit from 135.5 to 138.5.
        new Chaise(world, 135.5f, 0.5f, true);
        new Zombie(world, 136f, 1f);
        new Chaise(world, 136.5f, 0.5f, true);
        new Zombie(world, 137f, 1f);
        new Chaise(world, 137.5f, 0.5f, true);
        new Zombie(world, 138f, 1f);
        new Chaise(world, 138.5f, 0.5f, true);

        // The last element added sits 2 units before the right wall at 144 and 1.1 below the
        // ceiling.
        new WinElement(world, 142f, 2.9f, 0.8f, 0.7f);
    }

}
