/*
 * Runs one game window shared by every test class and lets test threads drive it. demarrer starts
 * it once. sur posts a task to the render thread and blocks until it returns, and the other
 * helpers are built on sur to advance frames, poll conditions, load levels, reset progress and
 * move Bob. A proxy around Gdx.input reports the pointer set by appuyer, and enregistrerSons swaps
 * sounds for proxies that log call names for appels to read.
 */
package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.MainGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Une seule fenêtre LWJGL pour tous les tests : le jeu tourne sur son propre thread de rendu, les
 * tests y postent leur travail et le pilotent par ses propres entrées.
 */
public class Jeu {

	public static MainGame game;
	/** Les liens remis au FetchURL du jeu. */
	public static final List<String> liens = new ArrayList<String>();
	/** Position (en pixels écran, y vers le bas) d'un pointeur appuyé, ou null. */
	static volatile float[] pointeur = null;
	/** L'indice du doigt qui appuie : 1 simule un second doigt posé quand le premier est levé. */
	static volatile int doigt = 0;
	/**
	 * Set when a task goes unanswered and never cleared, so every later sur fails at once instead
	 * of waiting another 20 seconds.
	 */
	static boolean mort = false;

	public static synchronized MainGame demarrer() {
		if (game == null) {
			// Deletes the save kept in the test preferences directory, so the first run starts
			// without progress.
			new File(System.getProperty("user.home"), ".prefs-test/savedData").delete();
			LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
			config.width = 1280;
			config.height = 720;
			// With forceExit false the backend does not call System.exit when the window closes,
			// which would end the test JVM.
			config.forceExit = false;
			config.preferencesDirectory = ".prefs-test/";
			game = new MainGame(url -> liens.add(url));
			new LwjglApplication(game, config);
			// The input proxy is installed only after the first RoomScreen appears, and on the
			// render thread that reads Gdx.input.
			attendre(() -> game.getScreen() instanceof RoomScreen);
			sur(() -> {
				final Input reel = Gdx.input;
				Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[] {Input.class},
						(proxy, m, args) -> {
							float[] p = pointeur;
							String nom = m.getName();
							if (p == null || !(nom.equals("isTouched") || nom.equals("getX") || nom.equals("getY")))
								return m.invoke(reel, args);
							// A call without arguments counts as the pressed pointer, and an
							// indexed call matches only doigt. With doigt 1, isTouched(0) is false
							// and isTouched(1) is true, while getX and getY return the same point
							// for any index.
							boolean premier = args == null || (Integer) args[0] == doigt;
							if (nom.equals("isTouched"))
								return premier;
							return (int) (nom.equals("getX") ? p[0] : p[1]);
						});
				return null;
			});
		}
		return game;
	}

	/** Exécute le travail sur le thread de rendu et rend son résultat. */
	public static <T> T sur(Callable<T> travail) {
		// Slot 0 holds the result and slot 1 any Throwable. The Throwable is rethrown on the test
		// thread as an AssertionError, so a failing task fails the test.
		final Object[] resultat = new Object[2];
		final CountDownLatch fini = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				resultat[0] = travail.call();
			} catch (Throwable t) {
				resultat[1] = t;
			}
			fini.countDown();
		});
		try {
			if (mort || !fini.await(20, TimeUnit.SECONDS)) {
				mort = true;
				throw new AssertionError("le thread de rendu ne répond plus");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (resultat[1] != null)
			throw new AssertionError(resultat[1]);
		@SuppressWarnings("unchecked")
		T t = (T) resultat[0];
		return t;
	}

	public static void faire(Runnable travail) {
		sur(() -> {
			travail.run();
			return null;
		});
	}

	/** Répète l'action au début de chaque image, pendant n images. */
	public static void pendant(int n, Runnable action) {
		for (int i = 0; i < n; i++)
			faire(action);
	}

	public static void images(int n) {
		pendant(n, () -> { });
	}

	public static void attendre(Callable<Boolean> condition) {
		long fin = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < fin) {
			// Skipped while Gdx.app is null; otherwise the condition runs on the render thread.
			// The loop polls every 20 ms for at most 20 seconds.
			if (Gdx.app != null && sur(condition))
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("condition jamais remplie");
	}

	/** Charge un niveau par le Loader du jeu et attend son RoomScreen. */
	public static RoomScreen niveau(GameState.Level level, Object data) {
		faire(() -> game.loader.load(level, data));
		attendre(() -> game.getScreen() instanceof RoomScreen);
		return (RoomScreen) game.getScreen();
	}

	/** Efface la sauvegarde, relit l'état et avance la progression jusqu'à level. */
	public static void progression(GameState.Level level) {
		faire(() -> {
			Gdx.app.getPreferences("savedData").clear();
			Gdx.app.getPreferences("savedData").flush();
			game.state = new GameState();
			if (level != null)
				game.state.setLevel(level);
		});
	}

	public static void placer(RoomScreen s, float x, float y) {
		faire(() -> {
			s.room.bob.getBody().setTransform(x, y, 0);
			s.room.bob.getBody().setLinearVelocity(0, 0);
		});
	}

	/** Un pointeur appuyé à (x, y) en pixels, y vers le haut comme les rectangles des écrans. */
	public static void appuyer(float x, float y) {
		// Turns y into screen coordinates: in a 720-pixel window, appuyer(230, 147) stores {230,
		// 573}.
		pointeur = new float[] {x, Gdx.graphics.getHeight() - y};
	}

	public static void lacher() {
		pointeur = null;
	}

	/** Remplace chaque son et musique du jeu par un enregistreur. */
	public static void enregistrerSons() {
		faire(() -> {
			try {
				// Every public field of game.musique gets a proxy of its declared type, and Proxy
				// accepts only interface types.
				for (java.lang.reflect.Field f : game.musique.getClass().getFields())
					f.set(game.musique, Proxy.newProxyInstance(f.getType().getClassLoader(),
							new Class[] {f.getType()}, new Enregistreur()));
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
	}

	/** Les appels reçus par un son ou une musique enregistrés. */
	public static List<String> appels(Object son) {
		// The argument must be a proxy set by enregistrerSons. The list stays live, so callers
		// take its size before an action and compare it afterwards.
		return ((Enregistreur) Proxy.getInvocationHandler(son)).appels;
	}

	static class Enregistreur implements InvocationHandler {
		final List<String> appels = new ArrayList<String>();

		public Object invoke(Object proxy, Method m, Object[] args) {
			appels.add(m.getName());
			Class<?> r = m.getReturnType();
			// long, float and boolean get defaults because null cannot be unboxed to a primitive;
			// every other return type gets null.
			if (r == long.class) return 0L;
			if (r == float.class) return 0f;
			if (r == boolean.class) return false;
			return null;
		}
	}
}
