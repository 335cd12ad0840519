/*
 * Exercises each game feature end to end in the shared window from Jeu. Each test loads a level or
 * resets progress, moves Bob with placer or the faked pointer, and calls room actions such as
 * tapA, tapB, up and down on the render thread. It then checks Bob's position, bodies, screens and
 * recorded sound calls. Sound counts are read before each action and compared afterwards, because
 * the recorders keep every call made since enregistrerSons. RulesTest also imports these helpers.
 */
package ch.ixlavex.heiglab.screen;

import static ch.ixlavex.heiglab.screen.Jeu.*;
import static org.junit.Assert.*;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.GameState.Level;
import ch.ixlavex.heiglab.elements.Bob.Position;
import ch.ixlavex.heiglab.elements.Drone;
import ch.ixlavex.heiglab.elements.Entity;
import ch.ixlavex.heiglab.elements.PC;
import ch.ixlavex.heiglab.elements.Trappe;
import ch.ixlavex.heiglab.elements.Zombie;
import ch.ixlavex.heiglab.maps.Gallery;
import ch.ixlavex.heiglab.maps.Level0;
import ch.ixlavex.heiglab.maps.Level1;
import ch.ixlavex.heiglab.maps.Level2;
import ch.ixlavex.heiglab.maps.Level3;
import ch.ixlavex.heiglab.maps.Level4;
import ch.ixlavex.heiglab.maps.LevelFinal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Arrays;

/**
 * Un test court par fonction du jeu (shared/JOBS.md), à travers le jeu tel qu'il se lance.
 */
public class JobsTest {

	@BeforeClass
	public static void lancer() {
		demarrer();
		enregistrerSons();
	}

	/** L'élément de la classe donnée le plus proche de x. */
	static <T extends Entity> T element(RoomScreen s, Class<T> c, float x) {
		// Runs on the render thread because it walks the Box2D world. It returns null when no
		// body's user data is of class c, and on equal distances it keeps the first body found.
		return sur(() -> {
			Array<Body> corps = new Array<Body>();
			s.room.world.getBodies(corps);
			T trouve = null;
			for (Body b : corps)
				if (c.isInstance(b.getUserData()) && (trouve == null
						|| Math.abs(b.getPosition().x - x) < Math.abs(trouve.getBody().getPosition().x - x)))
					trouve = c.cast(b.getUserData());
			return trouve;
		});
	}

	static Position position(RoomScreen s) {
		return sur(() -> s.room.bob.position);
	}

	static float bobX(RoomScreen s) {
		return sur(() -> s.room.bob.getBody().getPosition().x);
	}

	/** Appuie quelques images sur un point de l'écran, puis lâche. */
	static void toucher(float x, float y) {
		// Held for three frames, then released for two, so the release is processed before the
		// next step.
		appuyer(x, y);
		images(3);
		lacher();
		images(2);
	}

	/** Un tap sur l'écran de pause (GestureDetector), en pixels y vers le haut. */
	static void taper(float x, float y) {
		faire(() -> {
			int yEcran = (int) (Gdx.graphics.getHeight() - y);
			// Sends the events straight to the input processor, bypassing the Input proxy. y
			// becomes screen pixels, so taper(640, 432) touches y 288 in a 720-pixel window.
			Gdx.input.getInputProcessor().touchDown((int) x, yEcran, 0, Input.Buttons.LEFT);
			Gdx.input.getInputProcessor().touchUp((int) x, yEcran, 0, Input.Buttons.LEFT);
		});
	}

	@Test
	public void start() {
		progression(null);
		// Calling create again restarts from a LoadScreen. With empty progress it must open Level0
		// with a plain GameUI.
		faire(() -> game.create());
		assertTrue(sur(() -> game.getScreen()) instanceof LoadScreen);
		attendre(() -> game.getScreen() instanceof RoomScreen);
		RoomScreen s = (RoomScreen) game.getScreen();
		assertSame(Level0.getInstance(), s.room.map);
		assertEquals(GameUI.class, s.ui.getClass());

		progression(Level.FLOOR);
		faire(() -> game.create());
		attendre(() -> game.getScreen() instanceof RoomScreen);
		assertSame(Gallery.getInstance(), ((RoomScreen) game.getScreen()).room.map);
		// Re-installs the recorders on whatever game.musique holds after the two create calls,
		// because later tests read them.
		enregistrerSons();
	}

	@Test
	public void oldGraphicsCard() {
		final GL20 reel = Gdx.gl;
		faire(() -> {
			Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
					(proxy, m, args) -> {
						// Reports 1024 as the largest texture size and forwards every other GL
						// call to the real context. The test expects this to end on the
						// ErrorScreen.
						if (m.getName().equals("glGetIntegerv") && (Integer) args[0] == GL20.GL_MAX_TEXTURE_SIZE) {
							((IntBuffer) args[1]).put(0, 1024);
							return null;
						}
						return m.invoke(reel, args);
					});
			game.create();
		});
		try {
			images(10);
			assertTrue(sur(() -> game.getScreen()) instanceof ErrorScreen);
			assertEquals("Sorry, your graphics card is not recent enough for this game ...",
					sur(() -> ((ErrorScreen) game.getScreen()).message));
		} finally {
			// Restores the real GL on the render thread even when an assertion fails.
			faire(() -> Gdx.gl = reel);
		}
	}

	@Test
	public void loading() {
		long debut = System.currentTimeMillis();
		faire(() -> game.loader.load(Level.LEVEL1, null));
		LoadScreen chargement = sur(() -> (LoadScreen) game.getScreen());
		// Read right after load, before any frame passes, to see which level worldLoad targets.
		assertSame(Level1.getInstance(), chargement.worldLoad.level);
		attendre(() -> game.getScreen() instanceof RoomScreen);
		// Going from the load request to the RoomScreen is expected to take at least one second.
		assertTrue(System.currentTimeMillis() - debut >= 1000);
		assertTrue(chargement.worldLoad.isFinish());
		assertSame(chargement.worldLoad.getRoom(), ((RoomScreen) game.getScreen()).room);

		faire(() -> game.loader.load(Level.STORY, Level1.getInstance()));
		// A STORY load shows a LoadScreen with no worldLoad before the StoryScreen appears.
		assertNull(sur(() -> ((LoadScreen) game.getScreen()).worldLoad));
		attendre(() -> game.getScreen() instanceof StoryScreen);
	}

	@Test
	public void walkJumpCrouchBrake() {
		RoomScreen s = niveau(Level.LEVEL0, null);
		// Kept pressed, this point should walk Bob right at a speed between 1.4 and 1.8.
		appuyer(230, 147);
		images(40);
		assertEquals(Position.RIGHT, position(s));
		float vx = sur(() -> s.room.bob.getBody().getLinearVelocity().x);
		assertTrue("vitesse " + vx, vx > 1.4f && vx < 1.8f);

		// Here the point 147, 224 stops Bob; in climbPipe the same point makes him climb.
		appuyer(147, 224);
		images(30);
		lacher();
		assertEquals(Position.STOP_RIGHT, position(s));
		assertEquals(0, sur(() -> s.room.bob.getBody().getLinearVelocity().x), 0.05f);

		int sauts = appels(game.musique.saut).size();
		faire(s.room::tapA);
		assertEquals(Position.JUMP_RIGHT, position(s));
		assertEquals(sauts + 1, appels(game.musique.saut).size());
		// Waits for the landing before crouching.
		attendre(() -> s.room.bob.position == Position.STOP_RIGHT);

		faire(s.room::down);
		assertEquals(Position.DOWN_RIGHT_STOP, position(s));
		appuyer(230, 147);
		images(10);
		assertEquals(Position.DOWN_RIGHT, position(s));
		// Crouched walking is expected at 0.8, below the standing speed checked above.
		assertEquals(0.8f, sur(() -> s.room.bob.getBody().getLinearVelocity().x), 0.01f);
		lacher();
		images(2);
		faire(s.room::up);

		clavier(s);
	}

	/** Une flèche du clavier tenue garde Bob en marche, même quand une autre touche est lâchée. */
	static void clavier(RoomScreen s) {
		// Fetched once, so every key event goes to the processor that was current at that moment.
		InputProcessor touches = sur(() -> Gdx.input.getInputProcessor());
		faire(() -> touches.keyDown(Input.Keys.RIGHT));
		images(10);
		// SPACE is pressed and released while RIGHT stays down, and Bob must still walk right two
		// frames later.
		faire(() -> {
			touches.keyDown(Input.Keys.SPACE);
			touches.keyUp(Input.Keys.SPACE);
		});
		images(2);
		assertEquals(Position.RIGHT, position(s));
		faire(() -> touches.keyUp(Input.Keys.RIGHT));
		assertEquals(Position.STOP_RIGHT, position(s));
	}

	@Test
	public void climbPipe() {
		RoomScreen s = niveau(Level.LEVEL0, null);
		// Placed by the pipe. Five frames let Bob settle, so the start height is taken at rest.
		placer(s, 12.65f, 1.4f);
		images(5);
		float y = sur(() -> s.room.bob.getBody().getPosition().y);
		appuyer(147, 224);
		images(30);
		assertEquals(Position.FRONT_UP, position(s));
		assertNotNull(sur(() -> s.room.currentJoin));
		// Climbing sets a join and gravity scale 0; jumping off must clear the join and restore
		// scale 1.
		assertEquals(0, sur(() -> s.room.bob.getBody().getGravityScale()), 0);
		assertTrue(sur(() -> s.room.bob.getBody().getPosition().y) > y + 0.2f);
		lacher();
		images(2);
		assertEquals(Position.FRONT, position(s));

		faire(s.room::tapA);
		assertEquals(Position.JUMP_RIGHT, position(s));
		assertNull(sur(() -> s.room.currentJoin));
		assertEquals(1, sur(() -> s.room.bob.getBody().getGravityScale()), 0);
	}

	@Test
	public void hangFromLight() {
		RoomScreen s = niveau(Level.LEVEL0, null);
		faire(() -> {
			// Done in one task so that no frame runs between placing Bob in the air, jumping and
			// grabbing.
			s.room.bob.getBody().setTransform(17f, 3f, 0);
			s.room.bob.getBody().setLinearVelocity(0, 0);
			s.room.tapA();
			s.room.tapB();
		});
		assertEquals(Position.SUSPEND_STOP_RIGHT, position(s));
		images(2);
		assertNotNull(sur(() -> s.room.currentJoin));
		float x = bobX(s);
		// While Bob hangs, this point moves him left; over 20 frames x must drop by more than 0.1.
		appuyer(75, 147);
		images(20);
		assertEquals(Position.SUSPEND_LEFT, position(s));
		assertTrue(bobX(s) < x - 0.1f);
		lacher();

		faire(s.room::tapB);
		assertEquals(Position.JUMP_LEFT, position(s));
		assertNull(sur(() -> s.room.currentJoin));
	}

	@Test
	public void trapdoor() {
		RoomScreen s = niveau(Level.LEVEL0, null);
		Trappe trappe = element(s, Trappe.class, 19.4f);
		// Bob stands on the trapdoor at x 19.4. Opening it must remove every fixture, so he drops
		// below y 1.2 within 20 frames.
		placer(s, 19.4f, 1.35f);
		images(10);
		int sons = appels(game.musique.trappe).size();
		faire(s.room::tapB);
		assertFalse(trappe.fermer);
		assertEquals(0, (int) sur(() -> trappe.getBody().getFixtureList().size));
		assertEquals(sons + 1, appels(game.musique.trappe).size());
		images(20);
		assertTrue(sur(() -> s.room.bob.getBody().getPosition().y) < 1.2f);
	}

	@Test
	public void pcAndTrain() {
		RoomScreen s = niveau(Level.LEVEL3, null);
		PC pc = element(s, PC.class, 13.85f);
		// The PC at 13.85 is expected to start the Train nearest x 15 at velocity 0.5.
		Body train = element(s, ch.ixlavex.heiglab.elements.Train.class, 15f).getBody();
		placer(s, 13.8f, 1.4f);
		images(5);
		faire(s.room::tapB);
		assertTrue(pc.actionner);
		assertEquals(0.5f, sur(() -> train.getLinearVelocity().x), 0);
		assertTrue(appels(game.musique.machine).contains("play"));

		// Les robots du niveau 4, hauts de 0.8, sont dessinés là où leur corps est posé.
		RoomScreen robots = niveau(Level.LEVEL4, null);
		images(2);
		ch.ixlavex.heiglab.elements.Train robot = element(robots, ch.ixlavex.heiglab.elements.Train.class, 19.5f);
		assertEquals(0.35f, sur(() -> robot.drawArea.y), 0.001f);
	}

	@Test
	public void drone() {
		RoomScreen s = niveau(Level.LEVEL4, null);
		Drone drone = element(s, Drone.class, 1.75f);
		// Bob stands beside the drone at 1.75. tapB makes him pilot it and starts its music.
		placer(s, 1.75f, 1.6f);
		images(15);
		faire(s.room::tapB);
		assertEquals(Position.PILOTE, position(s));
		assertFalse(drone.stop);
		assertTrue(appels(game.musique.volMusique).contains("play"));
		float y = sur(() -> drone.getBody().getPosition().y);
		// up is called once per frame for 20 frames and must raise the drone by more than 0.2.
		pendant(20, s.room::up);
		float haut = sur(() -> drone.getBody().getPosition().y);
		assertTrue(haut > y + 0.2f);

		// tapA leaves the drone. It stops, and 40 frames later it must be lower than its peak.
		faire(s.room::tapA);
		assertTrue(drone.stop);
		assertEquals(Position.JUMP_RIGHT, position(s));
		images(40);
		assertTrue(sur(() -> drone.getBody().getPosition().y) < haut);
	}

	@Test
	public void zombies() {
		RoomScreen s = niveau(Level.LEVEL1, null);
		Zombie z = element(s, Zombie.class, 7.3f);
		assertEquals(Zombie.PositionZombie.RIGHT, z.pos);
		// Waiting until the zombie turns LEFT makes Bob's placement happen mid-patrol.
		attendre(() -> z.pos == Zombie.PositionZombie.LEFT);

		float zx = sur(() -> z.getBody().getPosition().x);
		// At 0.7 to the zombie's right it runs at Bob with no game over yet; at 0.2 it reaches
		// him.
		placer(s, zx + 0.7f, 1.4f);
		images(3);
		assertEquals(Zombie.PositionZombie.RUN_RIGHT, z.pos);
		assertFalse(s.room.gameOver);
		placer(s, zx + 0.2f, 1.4f);
		attendre(() -> game.getScreen() instanceof GameOverScreen);
		assertTrue(s.room.gameOver);
	}

	@Test
	public void gameOver() {
		RoomScreen s = niveau(Level.LEVEL2, null);
		Zombie z = element(s, Zombie.class, 4.8f);
		int sons = appels(game.musique.gameover).size();
		placer(s, sur(() -> z.getBody().getPosition().x), 1.4f);
		attendre(() -> game.getScreen() instanceof GameOverScreen);
		assertTrue(appels(game.musique.gameover).size() > sons);
		// Après le fondu, pendant le chargement, X et la flèche ne touchent plus la salle finie.
		attendre(() -> {
			InputProcessor p = Gdx.input.getInputProcessor();
			// Keys are sent only in a frame whose screen is already the LoadScreen. The test still
			// expects to land in the Gallery.
			if (!(game.getScreen() instanceof LoadScreen))
				return false;
			if (p != null)
				for (int touche : new int[] {Input.Keys.X, Input.Keys.LEFT}) {
					p.keyDown(touche);
					p.keyUp(touche);
				}
			return true;
		});
		attendre(() -> game.getScreen() instanceof RoomScreen);
		RoomScreen galerie = (RoomScreen) game.getScreen();
		assertSame(Gallery.getInstance(), galerie.room.map);
		// Bob arrives at door 2 of the Gallery: 1506 * 720 / 1024 is 1058 in int arithmetic, times
		// 4 is 4232, and over 720 that is about 5.878.
		assertEquals(1506 * 720 / 1024 * 4f / 720, bobX(galerie), 0.001f);
	}

	@Test
	public void win() {
		RoomScreen s = niveau(Level.LEVEL1, null);
		int sons = appels(game.musique.win).size();
		images(10);
		// Ten frames first let currentTime count up, then Bob is put where the test expects Level1
		// to end.
		placer(s, 55.4f, 2.3f);
		attendre(() -> game.getScreen() instanceof LoadScreen);
		// Read directly from the test thread once the level has ended. Index 4 of the five sorted
		// times is the largest and must match within 0.5.
		float temps = s.room.currentTime;
		assertEquals(sons + 1, appels(game.musique.win).size());
		float[] scores = sur(() -> game.state.getScore(Level1.getInstance()));
		assertEquals(temps, scores[4], 0.5f);
		attendre(() -> game.getScreen() instanceof StoryScreen);
		assertSame(Level1.getInstance(), ((StoryScreen) game.getScreen()).map);
	}

	/** Attend le texte de fin et appuie sur la flèche de l'écran d'histoire. */
	static void fleche() {
		attendre(() -> game.getScreen() instanceof StoryScreen);
		StoryScreen histoire = (StoryScreen) game.getScreen();
		// The arrow is pressed only after the display and fade times have passed; for Level0,
		// init2 must also be set.
		attendre(() -> histoire.temps_passer > histoire.temps_image + histoire.temps_fade
				&& (histoire.init2 || !(histoire.map instanceof Level0)));
		// Pressed 10 pixels inside the button's corner and held until the screen changes.
		appuyer(histoire.bouton.x + 10, histoire.bouton.y + 10);
		attendre(() -> game.getScreen() != histoire);
		lacher();
	}

	@Test
	public void story() {
		progression(Level.LEVEL1);
		faire(() -> game.loader.load(Level.STORY, Level2.getInstance()));
		fleche();
		attendre(() -> game.getScreen() instanceof RoomScreen);
		// Level2's story saves LEVEL2 and starts that level with Bob at door 2, x about 5.878.
		assertEquals(Level.LEVEL2, game.state.getLevel());
		assertEquals(1506 * 720 / 1024 * 4f / 720, bobX((RoomScreen) game.getScreen()), 0.001f);

		faire(() -> game.loader.load(Level.STORY, Level4.getInstance()));
		fleche();
		attendre(() -> game.getScreen() instanceof StoryScreen);
		assertSame(LevelFinal.getInstance(), ((StoryScreen) game.getScreen()).map);
		// Progress moves only after the LevelFinal arrow, to LEVEL4 with Bob at door 4: 3518 * 720
		// / 1024 is 2473, times 4 over 720 is about 13.739.
		assertEquals(Level.LEVEL2, game.state.getLevel());
		fleche();
		attendre(() -> game.getScreen() instanceof RoomScreen);
		assertEquals(Level.LEVEL4, game.state.getLevel());
		assertEquals(3518 * 720 / 1024 * 4f / 720, bobX((RoomScreen) game.getScreen()), 0.001f);
	}

	@Test
	public void gallery() {
		progression(Level.FLOOR);
		RoomScreen s = niveau(Level.FLOOR, null);
		// GameUIGallery.level is 0 with progress FLOOR and 0.475 with LEVEL2.
		assertEquals(0f, ((GameUIGallery) s.ui).level, 0);
		// With progress FLOOR, up at x 6.3 does nothing. At 2.4, door 1 (351 * 4 / 720 = 1.95,
		// plus 0.45), it loads Level1.
		placer(s, 6.3f, 1f);
		images(5);
		faire(s.room::up);
		images(3);
		assertSame(s, sur(() -> game.getScreen()));

		placer(s, 2.4f, 1f);
		images(5);
		faire(s.room::up);
		assertTrue(sur(() -> game.getScreen()) instanceof LoadScreen);
		attendre(() -> game.getScreen() instanceof RoomScreen);
		assertSame(Level1.getInstance(), ((RoomScreen) game.getScreen()).room.map);

		progression(Level.LEVEL2);
		RoomScreen galerie = niveau(Level.FLOOR, null);
		assertEquals(0.475f, ((GameUIGallery) galerie.ui).level, 0);
		clavier(galerie);
		// Le second doigt pousse la flèche quand le premier est levé.
		doigt = 1;
		try {
			appuyer(230, 147);
			images(10);
			assertEquals(Position.RIGHT, position(galerie));
		} finally {
			// Both are reset so that later tests see a single released pointer.
			lacher();
			doigt = 0;
		}
	}

	@Test
	public void pause() {
		RoomScreen s = niveau(Level.LEVEL1, null);
		// ENTER opens the PauseScreen, and Bob's x must then stay still for 20 frames.
		faire(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.ENTER));
		assertTrue(sur(() -> game.getScreen()) instanceof PauseScreen);
		float x = bobX(s);
		images(20);
		assertEquals(x, bobX(s), 0.0001f);
		assertEquals("pause", last(appels(game.musique.game)));
		assertEquals("play", last(appels(game.musique.pause)));

		// A tap at 640, 432 resumes the same RoomScreen and plays the game music again.
		taper(640, 432);
		assertSame(s, sur(() -> game.getScreen()));
		assertEquals("play", last(appels(game.musique.game)));

		// Holding 1235, 675 reopens the pause; a tap at 640, 324 leaves for the Gallery.
		toucher(1235, 675);
		assertTrue(sur(() -> game.getScreen()) instanceof PauseScreen);
		taper(640, 324);
		attendre(() -> game.getScreen() instanceof RoomScreen);
		assertSame(Gallery.getInstance(), ((RoomScreen) game.getScreen()).room.map);
	}

	static String last(java.util.List<String> l) {
		// Throws on an empty list, so the sound must have been called at least once.
		return l.get(l.size() - 1);
	}

	@Test
	public void scores() {
		progression(Level.FLOOR);
		// A time of 42 for Level2 fills the last of five slots, and the other four stay 0.
		faire(() -> game.state.addScore(Level2.getInstance(), 42f));
		RoomScreen s = niveau(Level.FLOOR, null);
		// 1208, 574 opens the scores, 308, 493 selects Level2, and 1208, 64 returns to the same
		// room.
		toucher(1208, 574);
		ScoreScreen scores = sur(() -> (ScoreScreen) game.getScreen());
		toucher(308, 493);
		assertEquals(Level.LEVEL2, scores.lvlSelect);
		assertArrayEquals(new float[] {0, 0, 0, 0, 42f}, scores.lvl2_result, 0);
		toucher(1208, 64);
		assertSame(s, sur(() -> game.getScreen()));
	}

	@Test
	public void credits() {
		RoomScreen s = niveau(Level.FLOOR, null);
		toucher(1204, 669);
		CreditsScreen credits = sur(() -> (CreditsScreen) game.getScreen());
		float y = sur(() -> credits.camera.position.y);
		images(10);
		assertTrue(sur(() -> credits.camera.position.y) < y);
		toucher(1208, 64);
		assertSame(s, sur(() -> game.getScreen()));

		toucher(1204, 669);
		CreditsScreen fin = sur(() -> (CreditsScreen) game.getScreen());
		// Sets the camera to -934 (720 * 1.3 is 936, minus 2). Within five frames the room must be
		// back.
		faire(() -> fin.camera.position.y = -720 * 1.3f + 2);
		images(5);
		assertSame(s, sur(() -> game.getScreen()));
	}

	/** Un appui de plusieurs images sur un logo ouvre son lien une fois. */
	@Test
	public void webLinks() {
		liens.clear();
		RoomScreen s = niveau(Level.FLOOR, null);
		for (int i = 0; i < 2; i++) {
			// Each press lasts three frames yet must add exactly one link, so two rounds over two
			// logos give four entries in order.
			toucher(1067, 662);
			toucher(867, 662);
		}
		assertEquals(Arrays.asList("http://www.lab.example", "http://www.school.example",
				"http://www.lab.example", "http://www.school.example"), liens);
		liens.clear();
		// A PauseScreen set directly; a tap at 640, 198 must open exactly one link.
		faire(() -> game.setScreen(new PauseScreen(game, s, s.room.map)));
		taper(640, 198);
		assertEquals(Arrays.asList("http://www.lab.example"), liens);
	}

	@Test
	public void progressKept() {
		progression(Level.LEVEL2);
		// The lower level is ignored, and a fresh GameState read from preferences still sees
		// LEVEL2.
		faire(() -> game.state.setLevel(Level.LEVEL1));
		assertEquals(Level.LEVEL2, sur(() -> new GameState().getLevel()));
	}

	@Test
	public void musicAndSounds() {
		niveau(Level.LEVEL1, null);
		assertEquals("play", last(appels(game.musique.game)));
		assertEquals("stop", last(appels(game.musique.pause)));
		RoomScreen galerie = niveau(Level.FLOOR, null);
		assertEquals("stop", last(appels(game.musique.game)));
		assertEquals("play", last(appels(game.musique.pause)));
		faire(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.ENTER));
		taper(640, 432);
		assertSame(galerie, sur(() -> game.getScreen()));
		// After pausing and resuming in the Gallery, the game music must not be played again,
		// while the pause music keeps playing.
		assertNotEquals("play", last(appels(game.musique.game)));
		assertEquals("play", last(appels(game.musique.pause)));
	}

	@Test
	public void timeBar() {
		RoomScreen s = niveau(Level.LEVEL2, null);
		images(30);
		// After 30 frames in LEVEL2, time exceeds 0.2 and the filled bar region is narrower than
		// its texture. In LEVEL0, time stays at 0.
		assertTrue(s.room.currentTime > 0.2f);
		int largeur = sur(() -> s.ui.timerPlein.getTexture().getWidth());
		assertTrue(sur(() -> s.ui.timerPlein.getRegionWidth()) < largeur);

		RoomScreen intro = niveau(Level.LEVEL0, null);
		images(30);
		assertEquals(0f, intro.room.currentTime, 0);
	}
}
