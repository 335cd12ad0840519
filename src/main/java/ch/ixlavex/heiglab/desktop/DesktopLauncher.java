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
		new LwjglApplication(new MainGame(new Navigateur()), config);
	}

	/**
	 * Ouvre un lien une fois par appui : la galerie le redemande à chaque image où le pointeur
	 * reste sur un logo, et ces appels d'images consécutives sont le même appui.
	 */
	public static class Navigateur implements FetchURL {
		long derniereImage = -2;

		public void fetchTo(String url) {
			long image = Gdx.graphics.getFrameId();
			if (image - derniereImage > 1)
				Gdx.net.openURI(url);
			derniereImage = image;
		}
	}
}
