/*
 * Lays out a 57-by-4 room of tables and groups of Zombies, split by two Trappe pieces and ending
 * at a small WinElement at x 55. getInstance lazily creates a shared instance. Before calling
 * update, its constructor sets the end illustration and text, two backgrounds and a maxTimeLevel
 * of 84. Each loadMap call rebuilds the world, encloses the boundary, places Bob and then adds
 * every element at fixed coordinates.
 */
package ch.ixlavex.heiglab.maps;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.elements.Bob;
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

public class Level1 extends Levels {

    /**
     * Static instance of this class only, separate from the lev fields declared in Level0 and
     * Level2.
     */
    protected static Levels lev;
    
    protected Level1() {
        // Passes LEVEL2, then this class's own LEVEL1, the same pattern Level2 follows with LEVEL3
        // and LEVEL2.
        super(GameState.Level.LEVEL2, GameState.Level.LEVEL1);
        
        illuFinNiveau = "illustrations/fin_level01_big.png";
        // Newline characters inside the string decide where the end text breaks.
        texteFinNiveau = "Félicitations !\nTu as trouvé le rapport secret au sujet de l'infection !\n"
                + "La documentation des composants est un élément important\n"
                + "dans la vie de l'ingénieur en embarqué.\n"
                + "Elle est vitale à la réalisation et au fonctionnement de\n"
                + "systèmes.\n\n"
                + "\" Intéressant. J'ai ce qu'il me faut pour tenter le tout\n"
                + "pour le tout : il n'y a que ma main qui est infectée, je \n"
                + "devrais pouvoir élaborer un brassard électronique pour\n"
                + "contrer la contamination. J’ai maintenant besoin de \n"
                + "chercher différents éléments. \"";
        
        background.add("level1/niveau01a.png");
        background.add("level1/niveau01b.png");
        
        maxTimeLevel = 84.0f;        
        update();
    }
    
    public static Levels getInstance() {
        if(lev == null)
            lev = new Level1();
        return lev;
    }
    
    @Override
    public void loadMap(Room room) {
        cleanWorld(room);
        newWorld(room);
        World world = room.world;
        // Width 57 is exactly where the last ground piece ends: 43.5 + 13.5.
        room.boundary = new Rectangle(0, 0, 57.0f, 4.0f);
        
        // The boundaries
        new Wall(world, room.boundary.getX() - 0.1f, room.boundary.getX(), 
                0.1f, room.boundary.getHeight());
        new Ground(world, room.boundary.getX(), room.boundary.getY() - 0.1f, 
                room.boundary.getWidth(), 0.1f);
        new Wall(world, room.boundary.getX(), room.boundary.getHeight() -room.boundary.getY(), 
                room.boundary.getWidth(), 0.1f);
        new Wall(world, room.boundary.getWidth() - room.boundary.getX(),
                room.boundary.getY(), 0.1f, room.boundary.getHeight());

        // Player
        room.bob = new Bob(world, 3.0f, 1.1f);
        // Unlike Level0 and Gallery, Bob and setCollision come after the boundary bodies here.
        room.setCollision();
        
        // Grounds
         new Ground(world, 0, 33.5f, false);
         // Grounds run 0–33.5, 34.5–42.5 and 43.5–57; the Trappe pieces added at 33.5 and 42.5
         // cover the two 1-unit gaps.
         new Ground(world, 34.5f, 8.0f, false);
         new Ground(world, 43.5f, 13.5f, false);
        
        // Table
        new Table(world, 6.0f, 0.75f);
        
        // Monsters
        new Zombie(world, 7.0f, 0.525f);
        
        // Obstacles
        new Table(world, 11.0f, 0.75f);
        new Table(world, 12.0f, 0.75f);
        // This Zombie starts at height 1.0 between the tables at 11 and 12; the first Zombie
        // starts lower, at 0.525.
        new Zombie(world, 11.5f, 1.0f);
        
        // Table
        new Table(world, 15.0f, 0.75f);
        
        // Salle de survie
        new Zombie(world, 17.5f, 1.0f);
        
        new Table(world, 19.0f, 0.75f);
        new Table(world, 20.0f, 0.75f);
        // Stacked two high at x 20: 0.75 and 1.325, one 0.575 step apart.
        new Table(world, 20.0f, 1.325f);
        
        // Zombie
        new Zombie(world, 21.0f, 1.0f);
        new Zombie(world, 21.5f, 1.0f);
        // Three Zombies half a unit apart, the same spacing as the later group at 38 to 39.
        new Zombie(world, 22.0f, 1.0f);
        
        new Light(world, 21.0f);
        
        // Obstacle
        new Table(world, 24.0f, 0.75f);
        new Table(world, 25.0f, 0.75f);
        new Table(world, 25.0f, 1.325f);
        new Table(world, 25.0f, 1.9f);
        // Four tables stacked at x 25 (0.75, 1.325, 1.9, 2.475), each 0.575 above the last; the
        // tallest stack in this level.
        new Table(world, 25.0f, 2.475f);
        
        new Table(world, 29.0f, 0.75f);
        
        new Zombie(world, 31.0f, 1.0f);
        
        new Table(world, 32.0f, 0.75f);
        
        // Placed exactly where the first ground piece ends.
        new Trappe(world, 33.5f);
        
        new Table(world, 36.0f, 0.75f);
        
        // Boss
        
        new Zombie(world, 38.0f, 1.0f);
        new Zombie(world, 38.5f, 1.0f);
        new Zombie(world, 39.0f, 1.0f);
        
        new Table(world, 41.0f, 0.75f);      
        
        new Trappe(world, 42.5f);
        
        new Table(world, 44.0f, 0.75f);
     
        new Zombie(world, 46.0f, 1.0f);
        
        // These six tables form steps: one high at 48, two at 49, three at 50.
        new Table(world, 48.0f, 0.75f);
        new Table(world, 49.0f, 0.75f);
        new Table(world, 50.0f, 0.75f);
        new Table(world, 49.0f, 1.325f);
        new Table(world, 50.0f, 1.325f);
        new Table(world, 50.0f, 1.9f);
        
        // Placed at height 2.0 over the last ground piece, two units short of the right wall at
        // 57.
        new WinElement(world, 55.0f, 2.0f, 
                0.8f, 0.7f);
    }
    
}
