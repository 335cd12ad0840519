/*
 * Checks the rules that the game features rely on, using the shared window and the helpers from
 * Jeu and JobsTest. Saved progress only moves forward, each scored level keeps at most five times,
 * and gallery doors open by progress. Bob, zombies, trains, trapdoors and the timer keep fixed
 * limits. Each test resets what it needs with progression or niveau before acting.
 */
package ch.ixlavex.heiglab.screen;

import static ch.ixlavex.heiglab.screen.Jeu.*;
import static ch.ixlavex.heiglab.screen.JobsTest.*;
import static org.junit.Assert.*;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.GameState.Level;
import ch.ixlavex.heiglab.elements.Bob.Position;
import ch.ixlavex.heiglab.elements.Train;
import ch.ixlavex.heiglab.elements.Zombie;
import ch.ixlavex.heiglab.maps.Gallery;
import ch.ixlavex.heiglab.maps.Level0;
import ch.ixlavex.heiglab.maps.Level1;
import ch.ixlavex.heiglab.maps.Level3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Les règles sur lesquelles reposent les fonctions du jeu.
 */
public class RulesTest {

	@BeforeClass
	public static void lancer() {
		demarrer();
		enregistrerSons();
	}

	@Test
	public void gameStateKeepsProgressForwardOnly() {
		progression(Level.LEVEL3);
		faire(() -> game.state.setLevel(Level.LEVEL1));
		assertEquals(Level.LEVEL3, game.state.getLevel());
		// The stored integer must equal the enum ordinal of LEVEL3.
		assertEquals(Level.LEVEL3.ordinal(), (int) sur(() -> Gdx.app.getPreferences("savedData").getInteger("level")));
	}

	@Test
	public void gameStateKeepsFiveLargestTimes() {
		progression(null);
		// Of 30, 10, 60, 20, 50 and 40, the smallest time, 10, is dropped and the rest come back
		// in ascending order.
		faire(() -> {
			for (float t : new float[] {30, 10, 60, 20, 50, 40})
				game.state.addScore(Level3.getInstance(), t);
		});
		assertArrayEquals(new float[] {20, 30, 40, 50, 60}, sur(() -> game.state.getScore(Level3.getInstance())), 0);
	}

	@Test
	public void gameStateIgnoresUnknownLevel() {
		progression(null);
		faire(() -> game.state.addScore(Level0.getInstance(), 12f));
		assertNull(sur(() -> game.state.getScore(Level0.getInstance())));
		assertNull(sur(() -> game.state.getScore(Gallery.getInstance())));
		// After scoring Level0, no preferences key may start with lev.
		assertFalse(sur(() -> Gdx.app.getPreferences("savedData").get().keySet().stream().anyMatch(k -> k.startsWith("lev"))));
	}

	/** Monte à la porte du niveau donné et dit si elle s'ouvre. */
	static boolean porteOuverte(Level progres, int porte) {
		progression(progres);
		RoomScreen s = niveau(Level.FLOOR, null);
		// Door pixels turned into world x the same way as Bob's arrival: door 1 gives 351 * 4 /
		// 720 = 1.95, plus 0.45 is 2.4.
		int[] pixels = {500, 1506, 2512, 3518};
		placer(s, pixels[porte - 1] * 720 / 1024 * 4f / 720 + 0.45f, 1f);
		images(5);
		faire(s.room::up);
		// An opening door switches to a LoadScreen within the same task as up.
		return sur(() -> game.getScreen()) instanceof LoadScreen;
	}

	@Test
	public void gatesLockByProgress() {
		// Progress LEVELn opens door n+1 and keeps door n+2 shut.
		assertTrue(porteOuverte(Level.LEVEL1, 2));
		assertFalse(porteOuverte(Level.LEVEL1, 3));
		assertTrue(porteOuverte(Level.LEVEL2, 3));
		assertFalse(porteOuverte(Level.LEVEL2, 4));
		assertTrue(porteOuverte(Level.LEVEL3, 4));
	}

	@Test
	public void jumpRefusedWhileFalling() {
		RoomScreen s = niveau(Level.LEVEL0, null);
		// Dropped from y 3 and given five frames, Bob is still falling, so tapA must leave him in
		// STOP_RIGHT.
		placer(s, 4f, 3f);
		images(5);
		faire(s.room::tapA);
		assertEquals(Position.STOP_RIGHT, position(s));
		assertTrue(sur(() -> s.room.bob.getBody().getLinearVelocity().y) < -0.05f);
	}

	@Test
	public void bobKeptCrouchedUnderTable() {
		RoomScreen s = niveau(Level.LEVEL0, null);
		faire(s.room::down);
		// Under the table at x 6.5, up keeps Bob crouched; at 4.5 he stands.
		placer(s, 6.5f, 1.3f);
		images(5);
		faire(s.room::up);
		assertEquals(Position.DOWN_RIGHT_STOP, position(s));

		placer(s, 4.5f, 1.3f);
		images(5);
		faire(s.room::up);
		assertEquals(Position.STOP_RIGHT, position(s));
	}

	@Test
	public void zombieRunsTowardBobsSide() {
		RoomScreen s = niveau(Level.LEVEL1, null);
		Zombie z = element(s, Zombie.class, 17.8f);
		float zx = sur(() -> z.getBody().getPosition().x);
		// 0.7 to the right gives RUN_RIGHT, 3 to the left returns to walking RIGHT, and 0.7 to the
		// left gives RUN_LEFT.
		placer(s, zx + 0.7f, 1.4f);
		images(3);
		assertEquals(Zombie.PositionZombie.RUN_RIGHT, z.pos);
		placer(s, zx - 3f, 1.4f);
		images(3);
		assertEquals(Zombie.PositionZombie.RIGHT, z.pos);
		placer(s, zx - 0.7f, 1.4f);
		images(3);
		assertEquals(Zombie.PositionZombie.RUN_LEFT, z.pos);
	}

	@Test
	public void trainTripsAndReturns() {
		RoomScreen s = niveau(Level.LEVEL3, null);
		Body train = element(s, Train.class, 60.5f).getBody();
		placer(s, 58.3f, 1.4f);
		images(5);
		faire(s.room::tapB);
		// The train must stop at 62; a second tapB sends it back at -0.5 to 60.5.
		attendre(() -> train.getLinearVelocity().x == 0);
		assertEquals(62f, sur(() -> train.getPosition().x), 0.05f);
		faire(s.room::tapB);
		assertEquals(-0.5f, sur(() -> train.getLinearVelocity().x), 0);
		attendre(() -> train.getLinearVelocity().x == 0);
		assertEquals(60.5f, sur(() -> train.getPosition().x), 0.05f);
	}

	@Test
	public void trapdoorOpensOnce() {
		RoomScreen s = niveau(Level.LEVEL0, null);
		placer(s, 19.4f, 1.35f);
		images(10);
		int sons = appels(game.musique.trappe).size();
		// Two taps in one task and a third tap five frames later still give a single trappe sound.
		faire(() -> {
			s.room.tapB();
			s.room.tapB();
		});
		images(5);
		faire(s.room::tapB);
		assertEquals(sons + 1, appels(game.musique.trappe).size());
	}

	@Test
	public void introWinTransformsThenScrollsAndSavesFloor() {
		progression(null);
		RoomScreen s = niveau(Level.LEVEL0, null);
		int transforme = appels(game.musique.transforme).size();
		int win = appels(game.musique.win).size();
		// Reaching x 28 in Level0 plays transforme instead of win. The StoryScreen camera must
		// scroll down before the arrow leads to the Gallery with progress FLOOR.
		placer(s, 28f, 2f);
		attendre(() -> game.getScreen() instanceof StoryScreen);
		assertEquals(transforme + 1, appels(game.musique.transforme).size());
		assertEquals(win, appels(game.musique.win).size());
		StoryScreen histoire = (StoryScreen) game.getScreen();
		float y = sur(() -> histoire.camera.position.y);
		images(30);
		assertTrue(sur(() -> histoire.camera.position.y) < y);
		fleche();
		attendre(() -> game.getScreen() instanceof RoomScreen);
		assertEquals(Level.FLOOR, game.state.getLevel());
		assertSame(Gallery.getInstance(), ((RoomScreen) game.getScreen()).room.map);
	}

	@Test
	public void timeLimitEndsInGameOver() {
		RoomScreen s = niveau(Level.LEVEL1, null);
		// One second under maxTimeLevel, the room stays for 10 frames; 0.01 over, a single frame
		// brings the GameOverScreen.
		faire(() -> s.room.currentTime = Level1.getInstance().maxTimeLevel - 1);
		images(10);
		assertSame(s, sur(() -> game.getScreen()));
		faire(() -> s.room.currentTime = Level1.getInstance().maxTimeLevel + 0.01f);
		images(1);
		assertTrue(sur(() -> game.getScreen()) instanceof GameOverScreen);
	}
}
