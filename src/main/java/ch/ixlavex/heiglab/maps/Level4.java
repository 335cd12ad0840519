/*
 * Builds the fourth level in the same way as Level3. The constructor sets the end-of-level text,
 * the image paths, the backgrounds and the time limit, then calls update; it also reassigns the
 * train, pc and pcOk paths. loadMap resets the world, closes a 140 by 4 boundary, places Bob and
 * calls room.setCollision. It then lays out six floor sections separated by five Trappes and adds
 * Drones and Cables alongside the usual tables, chairs, zombies and PCs. Each section's start plus
 * its second Ground argument lands on the next Trappe (0 + 19 = 19, 20 + 11.5 = 31.5, 32.5 + 16.5
 * = 49, 50 + 3 = 53, 54 + 35 = 89), and the last section, 90 + 50 = 140, reaches the right wall.
 */
package ch.ixlavex.heiglab.maps;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.elements.Aide;
import ch.ixlavex.heiglab.elements.Bob;
import ch.ixlavex.heiglab.elements.Cable;
import ch.ixlavex.heiglab.elements.Chaise;
import ch.ixlavex.heiglab.elements.Drone;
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

public class Level4 extends Levels {

    /**
     * Separate from Level3's field of the same name, so each level keeps its own single instance.
     */
    protected static Levels lev;

    /**
     * Not public, so code outside this package and its subclasses obtains the level through
     * getInstance.
     */
    protected Level4(){
        // The second GameState.Level argument here is FINAL, where Level3 passes LEVEL3.
        super(GameState.Level.LEVEL4, GameState.Level.FINAL);
        illuFinNiveau = "illustrations/fin_level04_big.png";

        texteFinNiveau = "Félicitations !\nTu as trouvé des transceivers !\n" +
                "Ce nom générique décrit un système d'entrée-sortie spécifique.\n" +
                "Dans le cas de notre brassard, le transceiver permet de\n" +
                "s'interconnecter avec nos nerfs.\n\n\n" +
                "La réaction nerveuse provoquée devrait pouvoir arrêter l'infection... \n"+
                "Plus qu'à assembler tout cela sous forme de brassard que je\n" +
                "placerai sur mon avant-bras. \"";

        winElement  = "endlevels/endlevel04.png";
        // Level3 leaves these three fields at their inherited values; only this level reassigns
        // them.
        train = "objets/robot.png";
        pc = "objets/controlreptar01.png";
        pcOk = "objets/controlreptar02.png";
        // Two background images here, against three in Level3.
        background.add("level4/niveau04a.png");
        background.add("level4/niveau04b.png");
        maxTimeLevel = 284.40002f;
        // Runs last, so it reads the values assigned above.
        update();
    }

    /**
     * Creates the level on the first call and returns the same object afterwards, so the
     * background additions in the constructor happen once.
     */
    public static Levels getInstance(){
        if (lev==null)
            lev = new Level4();
        return lev;
    }

    @Override
    public void loadMap(Room room) {
        // The world must be cleaned and recreated before room.world is read, since every body
        // below is attached to it.
        cleanWorld(room);
        newWorld(room);
        World world = room.world;

        float marge = 0.1f;
        // 4 units shorter than Level3's 144, so the right wall lands at x = 140.
        room.boundary = new Rectangle(0, 0, 140f, 4f);

        // Left wall from x = -0.1 to 0, 4 high; its second argument boundary.x equals the y origin
        // because both are 0.
        new Wall(world, room.boundary.x - marge, room.boundary.x, marge,
                room.boundary.height);
        // Floor strip from y = -0.1 to 0 along the whole 140 width.
        new Ground(world, room.boundary.x, room.boundary.y - marge,
                room.boundary.width, marge);
        // Ceiling at y = 4 - 0 = 4 across the full width.
        new Wall(world, room.boundary.x, room.boundary.height - room.boundary.y,
                room.boundary.width, marge);
        // Right wall at x = 140 - 0 = 140, the full 4 units high.
        new Wall(world, room.boundary.width - room.boundary.x,
                room.boundary.y, marge, room.boundary.height);

        // Bob starts at (3, 1.1), as in Level3, and is created before setCollision, like the
        // boundary bodies.
        room.bob = new Bob(world, 3f, 1.1f);

        /* Définis les collisions de la map définie auparavant */
        room.setCollision();

        /* Sol phase 1*/
        new Ground(world, 0f, 19f, false);

        /* Aide phase 1*/
        new Aide(world, 1.4f, 1.2f, 0, Aide.AideType.B);

        /* Drône 1*/
        new Drone(world, 1f, 0.75f);

        /* Tables 1*/
        new Table(world, 4f, 0.75f);
        // Stacked tables rise in steps of 0.575: 0.75, 1.325, 1.9.
        new Table(world, 4f, 1.325f);
        new Table(world, 4f, 1.9f);

        /* Zombies*/
        new Zombie(world, 5.5f, 0.525f);
        // These two zombies start at y = 0.525, lower than the y = 1 used by most zombies up to x
        // = 102.
        new Zombie(world, 6f, 0.525f);

        /* Chaise */
        new Chaise(world, 6.5f, 0.5f, true);

        /* Tables 2*/
        new Table(world, 8f, 0.75f);
        new Table(world, 8f, 1.325f);
        new Table(world, 8f, 1.9f);
        new Table(world, 8f, 2.475f);
        // A five-table column whose top is at 0.75 + 4 × 0.575 = 3.05, below the ceiling at 4.
        new Table(world, 8f, 3.05f);

        /* Tuyau 2*/
        new Pipe(world, 10f);
        /* Lumière 2*/
        new Light(world, 10.8f);

        /* Chaise 2*/
        new Chaise(world, 11f, 0.5f, false);

        /* Zombies 2*/
        new Zombie(world, 12f, 1f);
        new Zombie(world, 12.5f, 1f);
        new Zombie(world, 13f, 1f);

        /* Table 3*/
        new Table(world, 14f, 0.75f);

        /* PC 2*/
        new PC(world, 16.7f, 0.75f,
                new Train(world, 19f, 0.35f, 0.8f));

        /*Zombie 3*/
        new Zombie(world, 23f, 1f);

        /*Trappe*/
        new Trappe(world, 19f);

        /*Sol 3*/
        new Ground(world, 20f, 11.5f, false);

        /* Tuyau 3*/
        new Pipe(world, 21f);

        /* Lumière 3*/
        new Light(world, 22f);

        /* Chaise 5*/
        new Chaise(world, 21.5f, 0.5f, false);

        /*Table 4*/
        new Table(world, 25f, 0.75f);
        new Table(world, 25f, 1.325f);

        /*Zombies 4*/
        new Zombie(world, 26f, 1f);
        // Creation order in this method does not follow x: the zombie at 23, created earlier next
        // to the PC, also stands on this section from 20 to 31.5.
        new Chaise(world, 27f, 0.5f, false);
        new Zombie(world, 29f, 1f);
        new Zombie(world, 29.5f, 1f);
        new Zombie(world, 30f, 1f);

        /*Table 5*/
        new Table(world, 30.5f, 0.75f);
        new Table(world, 30.5f, 1.325f);
        new Table(world, 30.5f, 1.9f);
        new Table(world, 30.5f, 2.475f);
        // A second five-high column, just before Trappe 2 at 31.5.
        new Table(world, 30.5f, 3.05f);

        /*Trappe 2*/
        new Trappe(world, 31.5f);

        /*Sol 4*/
        new Ground(world, 32.5f, 16.5f, false);

        /*Mur*/
        new Wall(world, 33f, 0f, 0.24f, 0.6f);

        /*Drône 2*/
        new Drone(world, 33f, 0.75f);

        /*Cable 1*/
        new Cable(world, 34f, 1.5f);

        /*Cable 2*/
        new Cable(world, 38f, 1.5f);

        /*Zombie 5*/
        new Zombie(world, 37.5f, 1f);
        new Zombie(world, 37f, 1f);

        /*Chaise 6*/
        new Chaise(world, 39.5f, 0.5f, false);

        /*Table 7*/
        new Table(world, 40f, 0.75f);
        new Table(world, 40f, 1.325f);
        // Three tables high, topped by the chair at y = 2.5 added next.
        new Table(world, 40f, 1.9f);

        /*Chaise 7*/
        new Chaise(world, 40.2f, 2.5f, false);

        /*Cable 3*/
        new Cable(world, 44f, 1.5f);


        /*PC 4*/
        new PC(world, 42f, 0.75f,
                new Train(world, 44f, 0.35f, 0.8f));

        /*Zombie 6*/
        new Zombie(world, 46f, 1f);
        new Zombie(world, 46.5f, 1f);

        /*Table 9*/
        new Table(world, 48f, 0.75f);

        /*Chaise 8*/
        new Chaise(world, 48.2f, 1f, false);

        /*Trappe 3*/
        new Trappe(world, 49f);

        /*Sol 5*/
        new Ground(world, 50f, 3f, false);

        /*Cable 4*/
        new Cable(world, 51f, 1.5f);

        /*Trappe 4*/
        new Trappe(world, 53f);

        /*Sol 6*/
        new Ground(world, 54f, 35f, false);

        /*Table 10*/
        new Table(world, 55f, 0.75f);

        /*Tuyau 4*/
        new Pipe(world, 56.5f);

        /*Lumiere 4*/
        new Light(world, 57f);

        /*Zombie 7*/
        new Zombie(world, 57.5f, 1f);
        new Zombie(world, 58f, 1f);
        new Zombie(world, 58.5f, 1f);

        /*Tuyau 5*/
        new Pipe(world, 60f);

        /*Chaise 9*/
        new Chaise(world, 61f, 1f, false);

        /*PC 5*/
        new PC(world, 61.5f, 0.75f,
                new Train(world, 51f, 0.35f, 0.8f));

        /*Table 12*/
        new Table(world, 62.5f, 0.75f);

        /*Tables 13 14 15*/
        new Table(world, 64f, 0.75f);
        // The PC created just above at 61.5 receives a Train at x = 51, back on the three-unit
        // section from 50 to 53 that also holds Cable 4.
        new Table(world, 64f, 1.325f);
        new Table(world, 64f, 1.9f);
        new Zombie(world, 65.5f, 1f);
        new Zombie(world, 66f, 1f);
        // The zombies and the chair follow the three-table stack at 64; the block at the same x is
        // added after them.
        new Chaise(world, 66.5f, 1f, true);

        /*Murs*/
        new Wall(world, 64f, 0f, 0.24f, 0.6f);

        new Table(world, 68f, 0.75f);
        new Chaise(world, 70f, 1f, true);
        new Table(world, 71f, 0.75f);
        new Table(world, 71f, 1.325f);
        new Table(world, 71f, 1.9f);
        new Table(world, 71f, 2.475f);
        // A third five-table column, again topping out at 3.05.
        new Table(world, 71f, 3.05f);

        /*Chaise 10*/
        new Chaise(world, 72.5f, 1f, true);
        new Table(world, 73.5f, 0.75f);

        /*Zombie 8*/
        new Zombie(world, 75f, 1f);


        /*Tables 10 11 12*/
        new Table(world, 76f, 0.75f);
        new Table(world, 78f, 0.75f);
        new Table(world, 79f, 0.75f);
        new Table(world, 80f, 0.75f);
        new Table(world, 81f, 0.75f);

        // The second row rests on the floor tables at 79 and 80, and the top table at 79.5 is
        // centred between them, forming a three-level pile.
        new Table(world, 79f, 1.325f);
        new Table(world, 80f, 1.325f);
        new Table(world, 79.5f, 1.9f);

        /*Chaise 11*/
        new Chaise(world, 79.7f, 2.5f, true);

        /*Table 17 18*/
        new Table(world, 83f, 0.75f);
        new Table(world, 83f, 1.325f);

        /*Zombies et chaises 12 13 14 15*/
        new Zombie(world, 84f, 1f);
        // Zombies stand at whole and half units with chairs at y = 2 half a unit to their right,
        // from 84 to 87.5.
        new Chaise(world, 84.5f, 2f, true);
        new Zombie(world, 85f, 1f);
        new Chaise(world, 85.5f, 2f, true);
        new Zombie(world, 86f, 1f);
        new Chaise(world, 86.5f, 2f, true);
        new Zombie(world, 87f, 1f);
        new Chaise(world, 87.5f, 2f, true);

        /*Trappe 5*/
        new Trappe(world, 89f);

        /*Sol 7*/
        new Ground(world, 90f, 50f, false);

        // The last section runs from 90 to the right wall at 140.
        new Table(world, 90.5f, 0.75f);
        new Table(world, 91.5f, 0.75f);
        new Table(world, 91.5f, 1.325f);
        new Chaise(world, 91.7f, 2f, false);

        /*Lumiere 5*/
        new Light(world, 92f);

        /*Zombie 13 14 15*/
        new Zombie(world, 92.5f, 1f);
        new Zombie(world, 93f, 1f);
        new Zombie(world, 94f, 1f);

        /*Table 18 19*/
        new Table(world, 95f, 0.75f);

        /* Tuyau 7*/
        new Pipe(world, 97f);

        new Table(world, 98f, 0.75f);

        /*Murs*/
        new Wall(world, 98.5f, 0f, 0.24f, 0.6f);

        /* Tuyau 8*/
        new Pipe(world, 100f);

        /*Table 20*/
        new Table(world, 100.5f, 0.75f);

        /*Zombie 16*/
        new Zombie(world, 102f, 1f);

        /*Chaise 15 16*/
        new Chaise(world, 105f, 0.5f, false);
        new Chaise(world, 105.5f, 0.5f, true);

        /*Chaise 17 18*/
        new Chaise(world, 106f, 0.5f, false);

        /*Zombie 17*/
        new Zombie(world, 106.5f, 0.5f);

        new Chaise(world, 107f, 0.5f, false);
        new Chaise(world, 107.5f, 0.5f, true);
        new Chaise(world, 108f, 0.5f, false);
        new Chaise(world, 108.5f, 0.5f, false);

        /*Chaise 19 20*/
        new Chaise(world, 105.5f, 1f, false);
        new Chaise(world, 106f, 1f, false);

        /*Chaise 21 22*/
        new Chaise(world, 106.5f, 1f, false);
        new Chaise(world, 107.5f, 1f, false);
        new Chaise(world, 108f, 1f, false);

        /*Chaise 23 24 25*/
        new Chaise(world, 107f, 1.5f, false);
        new Chaise(world, 107.5f, 1.5f, false);
        new Chaise(world, 106f, 1.5f, false);

        // Chairs from x = 104 to 108.5 are placed at heights from 0.5 up to 3.2, forming a heap
        // around the zombie at 106.5, y = 0.5.
        new Chaise(world, 105f, 2f, false);
        new Chaise(world, 105.5f, 2f, false);
        new Chaise(world, 104f, 2f, false);

        new Chaise(world, 106.5f, 2f, false);
        new Chaise(world, 106f, 2f, false);
        new Chaise(world, 107.5f, 2f, false);

        new Chaise(world, 108.5f, 2.5f, false);

        new Chaise(world, 105.5f, 3f, false);
        // The highest chair of the heap, at y = 3.2.
        new Chaise(world, 106.5f, 3.2f, false);

        /*Table 21*/
        new Table(world, 110f, 0.75f);


        /*Pc 4*/
        new PC(world, 112f, 0.75f,
                new Train(world, 113f, 0.35f, 0.8f));

        /*Chaise 26*/
        new Chaise(world, 113.25f, 1f, false);

        /*Tables 22 23 24*/
        new Table(world, 116f, 0.75f);
        // Three-table stack from 0.75 to 1.9.
        new Table(world, 116f, 1.325f);
        new Table(world, 116f, 1.9f);

        /* Zombie 19*/
        new Zombie(world, 117f, 0.525f);

        /*Chaise 27*/
        new Chaise(world, 118f, 0.5f, false);

        /* Tuyau 9*/
        new Pipe(world, 120f);
        /* Lumière 9*/
        new Light(world, 120.5f);

        /* Zombie 20 21 22*/
        new Zombie(world, 121f, 0.525f);
        // From x = 117 on, every zombie starts at y = 0.525.
        new Zombie(world, 121.5f, 0.525f);
        new Zombie(world, 122f, 0.525f);

        /*Table 25*/
        new Table(world, 123f, 0.75f);

        /* Chaise 28*/
        new Chaise(world, 123.2f, 1f, false);

        /* Zombie 23*/
        new Zombie(world, 124.5f, 0.525f);

        /*Table 26*/
        new Table(world, 126f, 0.75f);

        /*Drône 3*/
        new Drone(world, 128f, 0.75f);

        /*Table 27*/
        new Table(world, 130f, 0.75f);

        /* Zombie 24 25 26*/
        new Zombie(world, 132f, 0.525f);
        new Zombie(world, 133.5f, 0.525f);
        new Zombie(world, 134f, 0.525f);

        // These three zombies span 136 to 137, the same x range as the WinElement below.
        new Zombie(world, 136f, 0.525f);
        new Zombie(world, 136.5f, 0.525f);
        new Zombie(world, 137f, 0.525f);

        // The last element added sits 4 units before the right wall at x = 136 and 0.8 below the
        // ceiling at y = 3.2.
        new WinElement(world, 136f, 3.2f, 0.8f, 0.7f);
    }

}
