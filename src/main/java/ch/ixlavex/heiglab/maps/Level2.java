/*
 * Lays out the longest room here, 92 by 4, alternating ground and Trappe pieces with chairs,
 * tables, Zombies, Lights and short walls, and ends at a WinElement at x 90. getInstance lazily
 * creates one shared instance. Before calling update, its constructor sets the end illustration,
 * text and win image, two backgrounds and maxTimeLevel. Each loadMap call rebuilds the world,
 * encloses the boundary, places Bob and then adds every element at fixed coordinates, mostly from
 * left to right.
 */
package ch.ixlavex.heiglab.maps;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.elements.Bob;
import ch.ixlavex.heiglab.elements.Chaise;
import ch.ixlavex.heiglab.elements.Ground;
import ch.ixlavex.heiglab.elements.Light;
import ch.ixlavex.heiglab.elements.Table;
import ch.ixlavex.heiglab.elements.Trappe;
import ch.ixlavex.heiglab.elements.Wall;
import ch.ixlavex.heiglab.elements.WinElement;
import ch.ixlavex.heiglab.elements.Zombie;
import ch.ixlavex.heiglab.world.Room;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.World;

public class Level2 extends Levels{
    /**
     * Static instance of this class only, separate from the lev fields in Level0 and Level1.
     */
    protected static Levels lev;
    
    protected Level2() {
        super(GameState.Level.LEVEL3, GameState.Level.LEVEL2);
        
        illuFinNiveau = "illustrations/fin_level02_big.png";
        texteFinNiveau = "Félicitations !\nTu as trouvé un SOM ! Abréviation de System on Module.\n"
                + "C'est comme la base d'un mini ordinateur. Il contient le processeur,\n"
                + "la RAM, une mémoire permanente et différents contacts vers les\n"
                + "périphériques intégrés dans la puce principale.\n\n"
                + "\" Je vais pouvoir l'utiliser comme base de mon bracelet,\n"
                + "  il permettra la connexion vers les autres composants. \"";
        
        winElement = "endlevels/endlevel02.png";
        
        background.add("level2/niveau02a.png");
        background.add("level2/niveau02b.png");
        
        maxTimeLevel = 126.00001f;
        update();
    }
    
    public static Levels getInstance() {
        if(lev == null)
            lev = new Level2();
        
        return lev;
    }

    @Override
    public void loadMap(Room room) {
        cleanWorld(room);
        newWorld(room);
        World world = room.world;
        // The right boundary wall built below ends up at x 92, and the WinElement at x 90 sits
        // just inside it.
        room.boundary = new Rectangle(0, 0, 92.0f, 4.0f);
        
        // The boundaries
        new Wall(world, room.boundary.getX() - 0.1f, room.boundary.getX(), 
                0.1f, room.boundary.getHeight());
        new Ground(world, room.boundary.getX(), room.boundary.getY() - 0.1f, 
                room.boundary.getWidth(), 0.1f);
        new Wall(world, room.boundary.getX(), room.boundary.getHeight() -room.boundary.getY(), 
                room.boundary.getWidth(), 0.1f);
        new Wall(world, room.boundary.getWidth() - room.boundary.getX(),
                room.boundary.getY(), 0.1f, room.boundary.getHeight());
        
        room.bob = new Bob(world, 3.0f, 1.1f);
        room.setCollision();
        
        // Grounds
        new Ground(world, 0, 8.0f, false);
        
        new Chaise(world, 4.0f, 0.525f, true);
        new Zombie(world, 4.5f, 1.0f);
        new Table(world, 6.0f, 0.75f);
        // This Trappe at 8.0 fills the 1-unit gap between the ground from 0 to 8 and the next
        // piece starting at 9. The same pattern repeats at 15, 27, 36, 38, 52, 57, 66.5 and 75.5.
        new Trappe(world, 8.0f);
        // This 0.24 by 0.6 wall, built with y 0, recurs at 11, 23, 37, 49.5, 60 and 74.
        new Wall(world, 11.0f, 0, 0.24f, 0.6f);
        new Ground(world, 9.0f, 6.0f, false);
        new Table(world, 10.5f, 0.75f);
        // Raised to height 1.5, above the table at the same x.
        new Chaise(world, 10.5f, 1.5f, false);
        new Zombie(world, 12.5f, 1.0f);
        new Table(world, 13.5f, 0.75f);
        new Trappe(world, 15.0f);
        new Table(world, 16.0f, 0.75f);
        new Table(world, 17.0f, 0.75f);
        new Table(world, 17.0f, 1.325f);
        new Ground(world, 16.0f, 11.0f, false);
        new Light(world, 18.0f);
        // Six chairs form a small pyramid: three at 0.5, two at 1.0 offset by a quarter unit, and
        // one at 1.5.
        new Chaise(world, 21.0f, 0.5f, true);
        new Chaise(world, 21.5f, 0.5f, false);
        new Chaise(world, 22.0f, 0.5f, false);
        new Chaise(world, 21.25f, 1.0f, true);
        new Chaise(world, 21.75f, 1.0f, false);
        new Chaise(world, 21.5f, 1.5f, true);
        new Light(world, 22.0f);
        
        new Zombie(world, 23.0f, 1.0f);
        new Wall(world, 23.0f, 0, 0.24f, 0.6f);
        new Table(world, 25.0f, 0.75f);
        new Trappe(world, 27.0f);
        new Ground(world, 28.0f, 8.0f, false);
        new Table(world, 29.0f, 0.75f);
        new Table(world, 30.0f, 0.75f);
        new Zombie(world, 30.0f, 1.0f);
        new Chaise(world, 31.5f, 0.5f, true);
        new Zombie(world, 32.5f, 1.0f);
        new Chaise(world, 33.0f, 0.5f, true);
        new Table(world, 34.0f, 0.75f);
        new Table(world, 34.0f, 1.325f);
        new Trappe(world, 36.0f);
        new Wall(world, 37.0f, 0, 0.24f, 0.6f);
        new Chaise(world, 37.0f, 0.5f, false);
        // A 1-unit ground piece from 37 to 38, between the Trappe pieces at 36 and 38, with the
        // wall and chair just above placed on it.
        new Ground(world, 37.0f, 1.0f, false);
        new Trappe(world, 38.0f);
        new Ground(world, 39.0f, 13.0f, false);
        
        new Table(world, 39.5f, 0.75f);
        new Table(world, 39.5f, 1.325f);
        new Light(world, 40.5f);
        new Zombie(world, 42.0f, 1.0f);
        new Zombie(world, 42.5f, 1.0f);
        new Table(world, 43.5f, 0.75f);
        new Table(world, 43.5f, 1.325f);
        new Chaise(world, 45.0f, 0.5f, true);
        new Chaise(world, 46.0f, 0.5f, false);
        new Table(world, 47.0f, 0.75f);
        new Table(world, 47.0f, 1.325f);
        new Light(world, 48.0f);
        new Zombie(world, 48.5f, 1.0f);
        new Zombie(world, 49.0f, 1.0f);
        new Zombie(world, 50.0f, 1.0f);
        new Wall(world, 49.5f, 0, 0.24f, 0.6f);
        new Chaise(world, 51.0f, 0.5f, false);
        new Trappe(world, 52.0f);
        new Ground(world, 53.0f, 4.0f, false);
        
        // Pile of chairs
        new Chaise(world, 54.0f, 0.5f, false);
        // Rows of the pile from the bottom: seven chairs plus a Zombie at 0.5, five chairs at 1.0,
        // three at 1.5, six at 2.0, then single chairs at 2.5, 3.0 and 3.2 at x 55.5, the top one
        // only 0.2 above the one below.
        new Chaise(world, 54.5f, 0.5f, true);
        new Chaise(world, 55.0f, 0.5f, false);
        new Zombie(world, 55.5f, 1.0f);
        new Chaise(world, 56.0f, 0.5f, false);
        new Chaise(world, 56.5f, 0.5f, true);
        new Chaise(world, 57.0f, 0.5f, false);
        new Chaise(world, 57.5f, 0.5f, false);
        
        new Chaise(world, 54.5f, 1.0f, false);
        new Chaise(world, 55.0f, 1.0f, false);
        new Chaise(world, 55.5f, 1.0f, false);
        new Chaise(world, 56.5f, 1.0f, false);
        new Chaise(world, 57.0f, 1.0f, false);
        
        new Chaise(world, 55.0f, 1.5f, false);
        new Chaise(world, 55.5f, 1.5f, false);
        new Chaise(world, 56.0f, 1.5f, false);
        
        new Chaise(world, 54.0f, 2.0f, false);
        new Chaise(world, 54.5f, 2.0f, false);
        new Chaise(world, 55.0f, 2.0f, false);
        new Chaise(world, 55.5f, 2.0f, false);
        new Chaise(world, 56.0f, 2.0f, false);
        new Chaise(world, 56.5f, 2.0f, false);
        
        new Chaise(world, 55.5f, 2.5f, false);
        
        new Chaise(world, 55.5f, 3.0f, false);
        
        new Chaise(world, 55.5f, 3.2f, false);
        
        new Trappe(world, 57.0f);
        new Table( world, 59.0f, 0.75f);
        new Table( world, 59.0f, 1.325f);
        
        new Wall(world, 60.0f, 0, 0.24f, 0.6f);
        new Chaise(world, 60.0f, 0.5f, false);
        // Starts at 58, one unit after the Trappe at 57, and runs to 66.5, where the next Trappe
        // is placed.
        new Ground(world, 58.0f, 8.5f, false);
        
        new Zombie(world, 61.0f, 1.0f);
        new Chaise(world, 61.5f, 0.5f, true); 
        new Zombie(world, 62.0f, 1.0f);
        new Table( world, 63.0f, 0.75f);
        new Table( world, 64.0f, 0.75f);
        new Table( world, 64.0f, 1.325f);
        new Table( world, 65.0f, 0.75f);
        new Trappe(world, 66.5f);
        new Ground(world, 67.5f, 8.0f, false);
        
        new Table( world, 68.0f, 0.75f);
        new Table( world, 69.5f, 0.75f);
        new Table( world, 70.5f, 0.75f);
        // These two Zombies start at height 1.5, above the tables at 69.5 and 70.5.
        new Zombie(world, 69.5f, 1.5f);
        new Zombie(world, 70.0f, 1.5f);
        new Table( world, 72.0f, 0.75f);
        new Table( world, 72.0f, 1.325f);
        new Light(world, 73.0f);
        new Wall(world, 74.0f, 0, 0.24f, 0.6f);
        new Chaise(world, 74.5f, 0.5f, false);
        new Trappe(world, 75.5f);
        // Last ground piece, starting at 76.5 right after the Trappe at 75.5; the final group of
        // Zombies and the WinElement lie over it.
        new Ground(world, 76.5f, 25.5f, false);
        
        new Table( world, 77.0f, 0.75f);
        new Table( world, 77.0f, 1.325f);
        new Zombie(world, 78.5f, 1.0f);
        // From 79.5 to 82, chairs and Zombies alternate every half unit.
        new Chaise(world, 79.5f, 0.5f, true);
        new Zombie(world, 80.0f, 1.0f);
        new Chaise(world, 80.5f, 0.5f, true);
        new Zombie(world, 81.0f, 1.0f);
        new Chaise(world, 81.5f, 0.5f, true);
        new Zombie(world, 82.0f, 1.0f);
        new Table( world, 83.0f, 0.75f);
        new Zombie(world, 84.5f, 1.0f);
        new Chaise(world, 86.0f, 0.5f, true);
      
        // Same 0.8 by 0.7 size as in Level1, but placed at height 3.0 instead of Level1's 2.0.
        new WinElement( world, 90.0f, 3.0f, 0.8f, 0.7f); 
    }
    
}
