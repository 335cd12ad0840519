package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.MainGame;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Ecran amelioré qui ne construit jamais les batchs et autres mais les récupère du game
 * D'autres facilitations à définir ici si necessaire (calcul de concordance etc)
 * Tous nos écrans doivent dériver de lui, même pour un simple Splash screen, ce qui est toujours intéressant.
 */
public abstract class AbstractScreen implements Screen {

	MainGame game;
	SpriteBatch batch;
	ShapeRenderer shapeRender;
	
	
	/**
	 * Batch and shape renderer belong to the game and are shared by every screen, so a screen must
	 * not dispose them.
	 */
	public AbstractScreen(MainGame game) {
		this.game = game;
		batch = this.game.batch;
		shapeRender = this.game.shapeRender;
	}

}
