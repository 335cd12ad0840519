/*
 * Starts the game on the LWJGL desktop backend in a 1280x720 window. MainGame receives a FetchURL
 * whose fetchTo passes every URL to Gdx.net.openURI, so links open outside the game.
 */
package ch.ixlavex.heiglab.desktop;

import ch.ixlavex.heiglab.FetchURL;
import ch.ixlavex.heiglab.MainGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Lanceur desktop : ouvre une fenêtre 1280x720 sur le jeu. Les liens s'ouvrent dans le navigateur.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 1280;
		config.height = 720;
		new LwjglApplication(new MainGame(new FetchURL() {
			public void fetchTo(String url) {
				Gdx.net.openURI(url);
			}
		}), config);
	}
}
