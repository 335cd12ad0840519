/*
 * Shows one fixed message on a black screen until the game switches to another screen. Each frame
 * clears the buffer and redraws the message with the game's shared font through the inherited
 * batch.
 */
package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.MainGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Ecran d'erreur : affiche seulement le message donné, avec la police par défaut du jeu.
 */
public class ErrorScreen extends AbstractScreen {

	String message;
	OrthographicCamera camera = new OrthographicCamera();

	public ErrorScreen(MainGame game, String message) {
		super(game);
		this.message = message;
		// Sized to the window at construction so that one camera unit is one screen pixel.
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Drawn 20 pixels from the left edge at half the window height, for example y 360 in a
		// 720-pixel window.
		game.font.draw(batch, message, 20, Gdx.graphics.getHeight() / 2);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
		// Re-fits the camera after the window changes size, so units stay one pixel.
		camera.setToOrtho(false, width, height);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
