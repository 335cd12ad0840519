/*
 * Lays out a 30-by-4 room with Aide markers next to tables, a Pipe, a Light and two Trappe pieces,
 * ending at a WinElement. getInstance lazily builds one shared object and passes FLOOR for both
 * constructor arguments. The constructor sets the pause music, the end text, the win image and two
 * backgrounds before calling update. Each loadMap call rebuilds the physics world from scratch:
 * clear, recreate, set the boundary, place Bob, enclose the boundary, then add every element at
 * fixed world coordinates. The three ground pieces and the two Trappe pieces together cover the
 * full 30-unit width.
 */
package ch.ixlavex.heiglab.maps;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.Musique;
import ch.ixlavex.heiglab.elements.Aide;
import ch.ixlavex.heiglab.elements.Bob;
import ch.ixlavex.heiglab.elements.Chaise;
import ch.ixlavex.heiglab.elements.Ground;
import ch.ixlavex.heiglab.elements.Light;
import ch.ixlavex.heiglab.elements.Pipe;
import ch.ixlavex.heiglab.elements.Table;
import ch.ixlavex.heiglab.elements.Trappe;
import ch.ixlavex.heiglab.elements.Wall;
import ch.ixlavex.heiglab.elements.WinElement;
import ch.ixlavex.heiglab.world.Room;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.World;

public class Level0 extends Levels{
    /**
     * Each level class declares its own static lev, so Level0, Level1 and Level2 each keep a
     * separate instance.
     */
    protected static Levels lev;
    
    protected Level0() {
        // FLOOR is passed for both arguments, while Level1 and Level2 pass two different levels.
        super(GameState.Level.FLOOR, GameState.Level.FLOOR);
       music = Musique.MusicChoice.PAUSE;
        
        // Quoted speech split into lines with newline characters; this constructor sets no
        // illuFinNiveau and no maxTimeLevel, unlike Level1.
        texteFinNiveau = "\" On dirait que des pustules nécrosées envahissent ma main...\n"
                + "  Quel est cet étrange mal qui m'infecte ?\n"
                + "  C'est probablement lié à la contamination qui vient d'atteindre\n"
                + "  les salles de la heig-vd... \n"
                + "  Je devrai partir à la recherche d'infos à ce sujet.\"";
        
        winElement = "endlevels/toxiccloud.png";
        
        background.add("level0/niveau00a.png");
        background.add("level0/niveau00b.png");
        
        update();
    }
    
    public static Levels getInstance() {
        if(lev == null)
            lev = new Level0();
        
        return lev;
    }

    @Override
    public void loadMap(Room room) {
        cleanWorld(room);
        newWorld(room);
        World world = room.world;
        room.boundary = new Rectangle(0, 0, 30.0f, 4.0f);
        // Bob starts at x 3, to the right of the three chairs added at x 1.0 to 1.5 at the end of
        // this method.
        room.bob = new Bob(world, 3.0f, 1.1f);
        room.setCollision();  
        
        // The boundaries
        new Wall(world, room.boundary.getX() - 0.1f, room.boundary.getX(), 
                0.1f, room.boundary.getHeight());
        // As in the other maps, these boundary bodies take their coordinates from room.boundary,
        // so resizing the room only needs the rectangle above to change.
        new Ground(world, 
                room.boundary.getX(), room.boundary.getY() - 0.1f, 
                room.boundary.getWidth(), 0.1f);
        new Wall(world, 
                room.boundary.getX(), room.boundary.getHeight() -room.boundary.getY(),
                room.boundary.getWidth(), 0.1f);
        new Wall(world, 
                room.boundary.getWidth() - room.boundary.getX(),
                        room.boundary.getY(), 
                0.1f, room.boundary.getHeight());
        
        // Ground
        new Ground(world, 0, 19.0f, false);
        // Ground pieces run 0–19, 20–22 and 23–30; the Trappe pieces at 19 and 22 cover the 1-unit
        // gaps, so the floor reaches exactly the 30-unit boundary width.
        new Ground(world, 20.0f, 2.0f, false);
        new Ground(world, 23.0f, 7.0f, false);
        
        // Aides
        new Aide(world, 3.5f, 1.0f, 0f, Aide.AideType.DROITE);
        // Each Aide comes just before the element it precedes: A at 5.5 before the table at 6, BAS
        // at 8.5 before the table at 9, and HAUT at 10.2 and 12.55 near the Pipe at 12.5.
        new Aide(world, 5.5f, 1.0f, 0f, Aide.AideType.A);
        
        // Tables
        new Table(world, 6.0f, 0.75f);
        
        new Aide(world, 8.5f, 1.0f, 0f, Aide.AideType.BAS);
        new Table(world, 9.0f, 0.75f);
        new Aide(world, 10.2f, 1.0f, 0f, Aide.AideType.HAUT);
        
        new Aide(world, 12.55f, 1.0f, 0f, Aide.AideType.HAUT);
        new Aide(world, 12.55f, 2.0f, 0f, Aide.AideType.A);
        
        new Pipe(world, 12.5f);
        
        new Table(world, 15.0f, 0.75f);
        new Table(world, 16.0f, 0.75f);
        // 1.325 is 0.75 plus 0.575, the stacking step that Level1 and Level2 also use, so this
        // table is centred on the two tables below it.
        new Table(world, 15.5f, 1.325f);
        
        new Aide(world, 16.0f, 2.0f, 0f, Aide.AideType.A);     
        
        // These two B markers at height 3.2 sit near the top of the 4-unit room, above the table
        // stack and either side of the Light at 15.5.
        new Aide(world, 16.0f, 3.2f, 0f, Aide.AideType.B);
        new Aide(world, 18.0f, 3.2f, 0f, Aide.AideType.B);
        
        new Light(world, 15.5f);
        
        new Aide(world, 19.3f, 1.0f, 0f, Aide.AideType.B);
        new Aide(world, 19.7f, 1.0f, 0f, Aide.AideType.BAS);
        
        new Trappe(world, 19.0f);
        
        // These three markers at height 0.2 sit low over the 2-unit ground piece between the two
        // Trappe pieces.
        new Aide(world, 21.0f, 0.2f, 0f, Aide.AideType.DROITE);
        new Aide(world, 22.3f, 0.2f, 0f, Aide.AideType.B);
        new Aide(world, 22.7f, 0.2f, 0f, Aide.AideType.HAUT);
        
        new Trappe(world, 22.0f);
        
        new Aide(world, 28.0f, 2.0f, 0f, Aide.AideType.A);
        
        // At 2.5 by 2.5 this WinElement is far larger than the 0.8 by 0.7 used in Level1 and
        // Level2; it sits over the last ground piece, 23–30.
        new WinElement(world, 27.0f, 1.5f, 
                2.5f, 2.5f);
        
        // Two chairs at height 0.5 and one at 1.2 above them, all behind Bob's start.
        new Chaise(world, 1.0f, 0.5f, true);
        new Chaise(world, 1.5f, 0.5f, true);
        new Chaise(world, 1.4f, 1.2f, true);
    }
}
