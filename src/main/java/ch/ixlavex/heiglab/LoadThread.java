package ch.ixlavex.heiglab;

import ch.ixlavex.heiglab.maps.Levels;
import ch.ixlavex.heiglab.world.Room;

/**
 * Builds a Room on whatever thread runs it. Poll isFinish() before getRoom(), which is null until
 * then.
 */
public class LoadThread implements Runnable {

	
	public LoadThread(MainGame m, Levels level) {
		this.game = m;
		this.level = level;
	}

	Room room = null;
	// Set by the loading thread after the room and read by the render thread; volatile makes the
	// finished room visible along with it.
	volatile boolean finish = false;
	MainGame game;
	public Levels level;

	public boolean isFinish() {
		return finish;
	}

	public Room getRoom() {
		return room;
	}

	public void run() {
		room = new Room(game, level);
		finish = true;
	}

}
