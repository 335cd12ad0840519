/*
 * Shows scrolling credits over a darkened, frozen view of the screen it was opened from, then
 * returns to that screen. A moving camera carries the title image, section titles, names and two
 * logos downward past the view. A fixed camera draws the dim overlay and the exit button, and
 * touches are unprojected through it to test the button. The credits close when the scroll passes
 * its end, or when the exit button is held and then released.
 */
package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.MainGame;
import ch.ixlavex.heiglab.Ressource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class CreditsScreen extends AbstractScreen {

	/**
	 * Last touch position in screen pixels, with y counting down from the top.
	 */
	float tapX, tapY;

	String dev = "DEVELOPPEMENT, CONCEPTION";
	String buache = "ALEX MARTIN";
	String illu = "ILLUSTRATION, GRAPHISMES";
	String pauline = "CLAIRE DUBOIS (CDX)";
	String gameConcept = "GAMING CONCEPT";
	String mag = "SOPHIE LAMBERT";
	String compo = "COMPOSITEUR";
	String raff = "LUCA FERRARI";
	String appui = "AVEC L'APPUI DE";

	/**
	 * Reused so that unprojecting a touch allocates nothing per frame.
	 */
	Vector2 tap2 = new Vector2();
	Vector3 tap3 = new Vector3();

	/**
	 * Latch for the exit button: touchA is true while a touch is held, and pointA becomes true
	 * once that touch stays on the button for another frame.
	 */
	boolean touchA = false;
	boolean pointA = false;

	/**
	 * Screen drawn beneath the credits and restored when they close.
	 */
	Screen current;
	OrthographicCamera camera;

	/**
	 * Never moves, so the overlay and exit button stay in place; touches are unprojected through
	 * it.
	 */
	OrthographicCamera cameraFixe;

	BitmapFont bfont;
	BitmapFont bfont_orange;

	/**
	 * Positions are in the scrolling camera's pixels, scaled from screen height; a negative y
	 * places an item below the first view, so it scrolls in later.
	 */
	Rectangle redsB;
	Rectangle heigB;
	Rectangle exit;
	Rectangle credits;
	Rectangle devR;
	Rectangle buacheR;
	Rectangle illuR;
	Rectangle paulineR;
	Rectangle gameConceptR;
	Rectangle magR;
	Rectangle compoR;
	Rectangle raffR;
	Rectangle appuiR;

	Color background;
	Color button;
	
	Texture Texit;
	Texture Tcredits;
	Texture reds;
	Texture heig;

	public CreditsScreen(MainGame game, Screen actualScreen ) {
		super(game);

		current = actualScreen;

		camera = new OrthographicCamera();
		cameraFixe = new OrthographicCamera(); 

		float height = Gdx.graphics.getHeight();
		float width = Gdx.graphics.getWidth();

		camera.setToOrtho(false,width, height);
		cameraFixe.setToOrtho(false, width, height);

		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("font/bd.ttf"));
		// Both fonts are 5% of screen height, e.g. 36 px on a 720 px screen; the second copy is
		// then tinted orange for section titles.
		bfont = gen.generateFont((int) (Gdx.graphics.getHeight() * 0.05f));
		bfont_orange = gen.generateFont((int) (Gdx.graphics.getHeight() * 0.05f));
		bfont_orange.setColor(new Color(0.965f, 0.435f, 0.04f, 1f));
		// The generator is only needed to build the fonts, so it is freed at once.
		gen.dispose();
		
		// Logo boxes are 0.08 height tall, with widths 2.43 and 2.68 times that. They sit on
		// either side of the centre with a 0.1 height gap, at y = -0.65 height.
		redsB = new Rectangle(width/2f - height * 0.08f*2.43f -  height * 0.1f , -height * 0.65f,  height * 0.08f * 2.43f, height * 0.08f);
		heigB = new Rectangle(width/2f + height * 0.1f, -height * 0.65f,  height  * 0.08f * 2.68f, height  *0.08f);
		// Square button 0.1 height wide, 0.05 height from the right edge; with height 720 it is 72
		// px at x = width - 108, y = 28.8.
		exit = new Rectangle(width - height * 0.05f - height * 0.1f, 0.04f * height, height * 0.1f, height * 0.1f);
		// Title centred horizontally, 0.12 height tall and 3.88 times as wide.
		credits = new Rectangle(width/2f - (0.12f * height * 3.88f)/2f, 0.8f* height, 0.12f * height * 3.88f, 0.12f * height);
		
		// Each line is centred by subtracting half its measured width from the middle of the
		// screen.
		devR = new Rectangle(width/2f - (bfont.getBounds(dev).width/2f), 0.7f* height, bfont.getBounds(dev).width, height * 0.05f);
		buacheR = new Rectangle(width/2f - (bfont.getBounds(buache).width/2f), 0.63f* height, bfont.getBounds(buache).width, height * 0.05f);
		illuR = new Rectangle(width/2f - (bfont.getBounds(illu).width/2f), 0.43f* height, bfont.getBounds(illu).width, height * 0.05f);
		paulineR = new Rectangle(width/2f - (bfont.getBounds(pauline).width/2f), 0.36f* height, bfont.getBounds(pauline).width, height * 0.05f);
		gameConceptR = new Rectangle(width/2f - (bfont.getBounds(gameConcept).width/2f), 0.16f* height, bfont.getBounds(gameConcept).width, height * 0.05f);
		magR = new Rectangle(width/2f - (bfont.getBounds(mag).width/2f), 0.09f* height, bfont.getBounds(mag).width, height * 0.05f);
		compoR = new Rectangle(width/2f - (bfont.getBounds(compo).width/2f), -height * 0.11f, bfont.getBounds(compo).width, height * 0.05f);
		raffR = new Rectangle(width/2f - (bfont.getBounds(raff).width/2f), -height * 0.18f, bfont.getBounds(raff).width, height * 0.05f);
		appuiR = new Rectangle(width/2f - (bfont.getBounds(appui).width/2f), -height * 0.38f, bfont.getBounds(appui).width, height * 0.05f);

		
		background = new Color(0f, 0f, 0f,0.4f);
		button =  new Color(246f, 111f, 10f, 1f );
		
		// Fetched from the game's asset manager, so these assets must already be loaded when this
		// screen is built.
		Texit = game.loader.getManager().get(Ressource.uiCroix);
		Tcredits = game.loader.getManager().get(Ressource.credits);
		reds = game.loader.getManager().get(Ressource.uiReds);
		heig = game.loader.getManager().get(Ressource.uiHeig);

	}

	@Override
	public void render(float delta) {
		// Camera slowly going down
		camera.translate(0, -0.001f * Gdx.graphics.getHeight());

		camera.update();
		cameraFixe.update();

		// Switching back to game screen when ending
		if (camera.position.y < - Gdx.graphics.getHeight() * 1.3f) {
			game.setScreen(current);
		}

		// Zero delta keeps the previous screen frozen under the credits.
		current.render(0f);

		// RENDU DE FOND
		shapeRender.setProjectionMatrix(cameraFixe.combined);
		// Blending lets the 40% alpha darken the frame instead of covering it.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shapeRender.begin(ShapeRenderer.ShapeType.Filled);
		shapeRender.setColor(background);
		shapeRender.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		shapeRender.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);

		// RENDU DE BOUTON FIXE
		batch.setProjectionMatrix(cameraFixe.combined);
		batch.begin();
			batch.draw( Texit, exit.x, exit.y, exit.width, exit.height);
		batch.end();
		
		// SPRITES DEFILANTS
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
			// Sprites
			batch.draw(Tcredits, credits.x, credits.y, credits.width, credits.height);
			batch.draw(heig, heigB.x, heigB.y, heigB.width, heigB.height);
			batch.draw(reds, redsB.x, redsB.y, redsB.width, redsB.height);
			
			//Text
			bfont_orange.draw(batch, dev, devR.x, devR.y);
			bfont_orange.draw(batch, illu, illuR.x, illuR.y);
			bfont_orange.draw(batch, gameConcept, gameConceptR.x, gameConceptR.y);
			bfont_orange.draw(batch, compo, compoR.x, compoR.y);
			bfont_orange.draw(batch, appui, appuiR.x, appuiR.y);
			
			bfont.draw(batch, buache, buacheR.x, buacheR.y);
			bfont.draw(batch, pauline, paulineR.x, paulineR.y);
			bfont.draw(batch, mag, magR.x, magR.y);
			bfont.draw(batch, raff, raffR.x, raffR.y);
			
		batch.end();

		if (Gdx.input.isTouched()) {
			tapX = Gdx.input.getX();
			tapY = Gdx.input.getY();
			tap3.set(tapX, tapY, 0);

			// Converts the touch into the fixed camera's coordinates, the same space as the exit
			// rectangle.
			cameraFixe.unproject(tap3);
			tap2.set(tap3.x, tap3.y);

			if (exit.contains(tap2)) {
				// Cycle for two buttons (in this case, for single button) -> input latch
				if (!touchA) {
					touchA = true;
				} else if (touchA) {
					pointA = true;
				}
			}
		} else {
			// Any release, even off the button, clears touchA, which lets the check below fire.
			touchA = false;
		}

		// second phase of two touch buttons
		if (pointA && !touchA) {
			pointA = false;

			game.setScreen(current);

		}
	}


	@Override
	public void resize(int width, int height) {
		// Redraws at once; this also advances the scroll by one step, and the cameras keep the
		// size set in the constructor.
		render(0f);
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
