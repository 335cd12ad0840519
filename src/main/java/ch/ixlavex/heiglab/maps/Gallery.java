/*
 * Builds a room made of four gallery images laid side by side, with one Gate in each, leading to
 * LEVEL1, LEVEL2, LEVEL3 and LEVEL4. getInstance lazily creates one shared object with a null
 * level argument. Its constructor registers the four background paths and then calls update. Each
 * loadMap call rebuilds the physics world: it clears and recreates the world, sizes the boundary
 * from an image width derived from the screen height, places Bob, encloses the boundary, lays one
 * ground across it and adds the gates.
 */
package ch.ixlavex.heiglab.maps;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.Musique;
import ch.ixlavex.heiglab.elements.Bob;
import ch.ixlavex.heiglab.elements.Gate;
import ch.ixlavex.heiglab.elements.Ground;
import ch.ixlavex.heiglab.elements.Wall;
import ch.ixlavex.heiglab.world.Room;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.World;

public class Gallery extends Levels{
    /**
     * Shared instance, created on the first getInstance call and returned on every later call.
     */
    private static Gallery gal;
    
    /**
     * Number of gallery images; loadMap multiplies the image width by it to get the boundary
     * width.
     */
    static final float NB_GATE = 4;
    /**
     * The constructor appends these four paths to background in this order.
     */
    public String level1 = "gallery/porte_level1.png";
    public String level2 = "gallery/porte_level2.png";
    public String level3 = "gallery/porte_level3.png";
    public String level4 = "gallery/porte_level4.png";
    
    protected Gallery(GameState.Level next) {
        // The same value goes to both parameters; through getInstance that value is null.
        super(next, next);
        music = Musique.MusicChoice.PAUSE;
        
        background.add(level1);
        background.add(level2);
        background.add(level3);
        background.add(level4);
        
        // Called last, once music and all four backgrounds are set.
        update();
    }
    
    public static Gallery getInstance() {
        if(gal == null)
            gal = new Gallery(null);
        return gal;
    }
    
    @Override
    public void loadMap(Room room) {
        cleanWorld(room);
        newWorld(room);
        // Read only after newWorld, so every body created below goes into the freshly created
        // world.
        World world = room.world;
        // Width of one gallery image (integer division of the screen height on purpose)
        float largeur = Gdx.graphics.getHeight() * 1006 / 1024 * 4.0f / Gdx.graphics.getHeight();
        
        // Worked example: on a 1024-pixel-high screen, largeur is 1006*4/1024 = 3.9296875, so the
        // boundary is 15.71875 wide and 4 high.
        room.boundary = new Rectangle(0, 0, largeur * NB_GATE, 4.0f);
        room.bob = new Bob(world, 3.0f, 1.1f);
        room.setCollision();
        
        // The boundaries
        new Wall(world, room.boundary.getX() - 0.1f, room.boundary.getX(), 
                0.1f, room.boundary.getHeight());
        // Every boundary body here is 0.1 thick and takes its coordinates from room.boundary, so
        // resizing the rectangle moves them too.
        new Ground(world, room.boundary.getX(), room.boundary.getY() - 0.1f, 
                room.boundary.getWidth(), 0.1f);
        new Wall(world, room.boundary.getX(), room.boundary.getHeight() -room.boundary.getY(), 
                room.boundary.getWidth(), 0.1f);
        new Wall(world, room.boundary.getWidth() - room.boundary.getX(),
                room.boundary.getY(), 0.1f, room.boundary.getHeight());

        // Ground
        new Ground(world, 0, room.boundary.getWidth(), true);
        // Gates
        new Gate(world, GameState.Level.LEVEL1, 
                Gdx.graphics.getHeight() * 500 / 1024 * 4.0f / Gdx.graphics.getHeight());
        // Gate offsets step by 1006 out of 1024 (500, 1506, 2512, 3518), the same step as largeur,
        // so each gate sits at the same spot within its own image; on a 1024-high screen they land
        // at 1.953, 5.883, 9.813 and 13.742.
        new Gate(world, GameState.Level.LEVEL2, 
                Gdx.graphics.getHeight() * 1506 / 1024 * 4.0f / Gdx.graphics.getHeight());
        new Gate(world, GameState.Level.LEVEL3, 
                Gdx.graphics.getHeight() * 2512 / 1024 * 4.0f / Gdx.graphics.getHeight());
        new Gate(world, GameState.Level.LEVEL4, 
                Gdx.graphics.getHeight() * 3518 / 1024 * 4.0f / Gdx.graphics.getHeight());
    }
}
