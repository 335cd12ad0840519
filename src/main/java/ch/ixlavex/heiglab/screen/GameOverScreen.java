package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.MainGame;
import ch.ixlavex.heiglab.maps.Levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class GameOverScreen extends AbstractScreen {

	float elapsed = 0f;
	float timeLimit = 2f;
	float timeLimitView = 0.5f;

	Screen lastRender; // Pour pouvoir effectuer un dernier et légèrement
						// assombrir l'image avant de revenir a l'écran principal

	Levels last; // Pour pouvoir relancer le bon niveau en cas de game over

	public GameOverScreen(MainGame game, Screen lastScreen, Levels level) {
		super(game);

		lastRender = lastScreen;
		last = level;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		elapsed += delta;

		// Delta 0 keeps the last game frame frozen under the fade.
		lastRender.render(0f);

		if (elapsed > timeLimitView) {
			Gdx.gl.glEnable(GL20.GL_BLEND);
			shapeRender.begin(ShapeRenderer.ShapeType.Filled);
				// Alpha climbs from 0 at 0.5 s to 1 at 2 s; at 1.25 s it is 0.75/1.5 = 0.5.
				shapeRender.setColor(0f, 0f, 0f, (elapsed - timeLimitView) / (timeLimit-timeLimitView));
				shapeRender.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			shapeRender.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}

		// Reset du niveau
		if (elapsed > timeLimit) {
			// Once the fade is complete, the previous screen is disposed and the same Levels
			// object is handed to the loader.
			lastRender.dispose();
			game.loader.load(GameState.Level.FLOOR, last);
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Les touches ne pilotent plus la salle finie, qui sera libérée à la fin du fondu
		Gdx.input.setInputProcessor(null);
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
