/*
 * Holds a level's shared asset paths and settings, which subclasses override, plus links to the
 * current and next level. A subclass constructor sets its own paths, then calls update() to build
 * the texture and bobTexture lists from them. loadMap(Room) builds the level into a room;
 * LevelFinal does this by calling cleanWorld then newWorld to replace the room's Box2D world.
 */
package ch.ixlavex.heiglab.maps;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.Musique;
import ch.ixlavex.heiglab.world.Room;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public abstract class Levels {

	/**
	 * Filled by update() with the backgrounds first, then the object images and the end
	 * illustration.
	 */
	public Array<String> texture = new Array<String>();
	/**
	 * Images of the player character and the zombies; update() appends to this list without
	 * clearing it first.
	 */
	public Array<String> bobTexture = new Array<String>();
	public Array<String> sound = new Array<String>();
	public Array<String> background = new Array<String>();
	public String chaiseDroite = "objets/chaise_right.png";
	public String chaiseGauche = "objets/chaise_left.png";
	public String ground = "rien";
	public String light = "objets/lampe.png";
	public String pc = "objets/controlcomputer01.png";
	public String pcOk = "objets/controlcomputer02.png";
	public String pipe = "objets/tube.png";
	public String cables = "objets/cables.png";
	public String table = "objets/table_top.png";
	public String tableBas = "objets/table_bottom.png";
	public String train = "objets/train_right.png";
	public String trappeOuvert = "objets/sol_trappe_open.png";
	public String trappeFermer = "objets/sol_trappe_closed.png";
	public String drone = "objets/drone.png";
	public String wall = "objets/sol_separation.png";
	public String winElement = "endlevels/endlevel01.png";
	public String bobMarcheDroite = "bob/walkingbob_right.png";
	public String bobMarcheGauche = "bob/walkingbob_left.png";
	public String bobRampeDroite = "bob/crawlingbob_right.png";
	public String bobRampeGauche = "bob/crawlingbob_left.png";
	public String bobSauteGauche = "bob/jumpingbob_left.png";
	public String bobSauteDroite = "bob/jumpingbob_right.png";
	public String bobClimb = "bob/climbingbob.png";
	public String bobPilote = "bob/sittingbob_right.png";
	public String bobArretGauche = "bob/standingbob_left.png";
	public String bobArretDroite = "bob/standingbob_right.png";
	public String bobHangingGauche = "bob/hangingbob_left.png";
	public String bobHangingDroite = "bob/hangingbob_right.png";
	public String zombieLeft = "zombies/walkingzombie_left.png";
	public String zombieRight = "zombies/walkingzombie_right.png";
	public String illuFinNiveau = "illustrations/fin_level00.png";
	public String texteFinNiveau = "Texte de fin de niveau...";
	public Musique.MusicChoice music = Musique.MusicChoice.GAME;
	public float maxTimeLevel = 600f;
	
	/**
	 * Level that follows this one; it equals currentLevel for the last level, as in LevelFinal.
	 */
	public final GameState.Level nextLevel;
	public final GameState.Level currentLevel;
	
	protected Levels(GameState.Level next, GameState.Level current) {
		nextLevel = next;
		currentLevel = current;
	}
	
	/**
	 * Builds texture from the field values as they are now, so a subclass must set background and
	 * any overridden path before calling it. For example, LevelFinal sets illuFinNiveau first, so
	 * its own illustration is added instead of fin_level00.png.
	 */
	protected void update() {
		// Clearing keeps repeated calls from duplicating entries in texture.
		texture.clear();
		for(String s: background)
			texture.add(s);
		
		bobTexture.add(bobMarcheDroite);
		bobTexture.add(bobMarcheGauche);
		bobTexture.add(bobRampeDroite);
		bobTexture.add(bobRampeGauche);
		bobTexture.add(bobSauteGauche);
		bobTexture.add(bobSauteDroite);
		bobTexture.add(bobClimb);
		bobTexture.add(bobArretGauche);
		bobTexture.add(bobArretDroite);
		bobTexture.add(bobHangingGauche);
		bobTexture.add(bobHangingDroite);
		bobTexture.add(bobPilote);

		texture.add(winElement);
		texture.add(table);
		texture.add(tableBas);
		texture.add(pipe);
		texture.add(trappeOuvert);
		texture.add(trappeFermer);
		texture.add(wall);
		texture.add(light);
		texture.add(chaiseDroite);
		texture.add(chaiseGauche);
		texture.add(pc);
		texture.add(pcOk);
		texture.add(train);
		texture.add(drone);
		texture.add(illuFinNiveau);
		texture.add(cables);
		
		// Zombie
		bobTexture.add(zombieLeft);
	    bobTexture.add(zombieRight);
	}
	
	/**
	 * Disposes the room's Box2D world and its native memory. Call it before newWorld so the old
	 * world is not left allocated.
	 */
	public static void cleanWorld(Room r) {
		if(r.world != null)
			r.world.dispose();
	}
	
	public static void newWorld(Room r) {
		// Gravity points down the y axis at 10 units per second squared; true lets resting bodies
		// sleep, so the engine skips simulating them.
		r.world = new World(new Vector2(0, -10), true);
	}
	
	public abstract void loadMap(Room r);
}
