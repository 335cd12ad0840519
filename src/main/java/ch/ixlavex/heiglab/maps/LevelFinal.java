/*
 * Final level: current and next are both LEVEL4. It sets its own end illustration, end text and
 * two backgrounds, and loading it only resets the physics world.
 */
package ch.ixlavex.heiglab.maps;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.world.Room;

public class LevelFinal extends Levels {
	protected static Levels lev;
	
	protected LevelFinal() {
		super(GameState.Level.LEVEL4, GameState.Level.LEVEL4);

		illuFinNiveau = "illustrations/fin_levelfinal.png";
		texteFinNiveau = "Apr\u00e8s plusieurs heures de travail miniutieux,\nle brassard est finalement assembl\u00e9...\n\n\" La contamination est stopp\u00e9e !!! G\u00e9nial ! \"\n\nF\u00e9licitations !";

		background.add("level4/niveau04a.png");
		background.add("level4/niveau04b.png");
		// Runs after the assignments above so the new illustration and backgrounds enter the
		// texture list.
		update();
	}
	
	public static Levels getInstance(){
		if (lev == null) {
			lev = new LevelFinal();
		}
		return lev;
	}
	
	@Override
	public void loadMap(Room r) {
		cleanWorld(r);
		newWorld(r);
		
	}
	
}
