package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.MainGame;
import ch.ixlavex.heiglab.Musique;
import ch.ixlavex.heiglab.Ressource;
import ch.ixlavex.heiglab.maps.Levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Represent the pause menu
 */
public class PauseScreen extends AbstractScreen {

    /**
     * Rectangles represent spaces to display texture and manage user inputs
     */
    Rectangle exit, resume, inv, out, reds;

    /**
     * Represent the previous screen
     */
    Screen current;

    /**
     * Levels l = previous level
     */
    Levels l;

    /**
     * Camera for Projection
     */
    OrthographicCamera camera;

    /**
     * All colors used in Shaperenderer
     */
    Color background, button;

    /**
     * All Textures used
     */
    Texture Tresume, Tout, Texit, Treds, TinvPlein, TinvVide;

    /**
     * Represent the level for the inventory status
     */
    float level;

    /**
     * Region of the full inventory texture shown for the current level
     */
    TextureRegion objets;

    /**
     * @param game         Our main game modified for this application
     * @param actualScreen Store previous screen
     * @param l            Store previous level
     */
    public PauseScreen(MainGame game, Screen actualScreen, Levels l) {
        super(game);
        current = actualScreen;
        this.l = l;

        // Display initialization
        camera = new OrthographicCamera();
        // The camera spans the screen in pixels, so every rectangle below is in pixel units and
        // scales with the screen height.
        float height = Gdx.graphics.getHeight();
        float width = Gdx.graphics.getWidth();
        camera.setToOrtho(false, width, height);

        // Assign inputs method
        Gdx.input.setInputProcessor(new GestureDetector(new ControlButton()));

        // Rectangle initialization
        inv = new Rectangle(width / 2 - 0.2f * height * 3.79f / 2, height * .75f, height * 0.2f * 3.79f, height * 0.2f);
        // Each width is its height times the texture's aspect ratio, and x subtracts half of it to
        // center the image. On a 1000 px tall screen, resume is 100 px tall, 528 px wide and
        // starts 264 px left of center.
        resume = new Rectangle(width / 2 - 0.1f * height * 5.28f / 2, height * .55f, height * 0.1f * 5.28f, height * 0.1f);

        out = new Rectangle(width / 2 - 0.1f * height * 3.5f / 2, height * .4f, height * 0.1f * 3.5f, height * 0.1f);

        reds = new Rectangle(width / 2 - 0.05f * height * 2.43f / 2, height * .25f, height * 0.05f * 2.43f, height * 0.05f);

        // Color initialization
        background = new Color(0, 0, 0, 0.2f);
        button = new Color(171, 171, 171, 1);

        // Assign textures from AssetManager
        Tresume = game.loader.getManager().get(Ressource.uiReprendre);
        Tout = game.loader.getManager().get(Ressource.uiSortir);
        Texit = game.loader.getManager().get(Ressource.uiQuitter);
        Treds = game.loader.getManager().get(Ressource.uiReds);
        TinvPlein = game.loader.getManager().get(Ressource.inv_plein);
        TinvVide = game.loader.getManager().get(Ressource.inv_vide);

        // Filtering to nicely display
        Tresume.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Tout.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Texit.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Treds.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        TinvPlein.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TinvVide.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Check which level has been played to display good level of inventory status
        switch (game.state.getLevel()) {
            // Default shares the zero case, so any level not listed shows an empty inventory.
            default:
            case LEVEL0:
            case STORY:
            case FLOOR:
                level = 0;
                break;

            case LEVEL1:
                level = 0.25f;
                break;

            case LEVEL2:
                level = 0.475f;
                break;

            case LEVEL3:
                level = 0.75f;
                break;

            case LEVEL4:
                level = 1;
                break;
        }
        // The region keeps only the left part of the full texture. A 400 px wide texture at level
        // 0.25 gives a 100 px region, and level 0 gives an empty one.
        objets = new TextureRegion(TinvPlein, 0,0,(int) (TinvPlein.getWidth() * level), TinvPlein.getHeight());

        // Pause game music and play pause music
        game.musique.game.pause();
        game.musique.pause.play();
    }

    @Override
    public void render(float delta) {
        camera.update();

        // Display previous screen without delta time
        current.render(0);

        // Set up SpriteBatch and ShapeRenderer with camera for projection
        batch.setProjectionMatrix(camera.combined);
        shapeRender.setProjectionMatrix(camera.combined);

        // Transparency enabled for this screen
        Gdx.gl.glEnable(GL20.GL_BLEND);

        // Start ShapeRenderer for background
        shapeRender.begin(ShapeRenderer.ShapeType.Filled);
        // The 0.2 alpha only darkens the previous screen while blending is enabled; without it the
        // rectangle would be opaque black.
        shapeRender.setColor(background);
        shapeRender.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        shapeRender.end();

        // Disable Transparency for the rest of drawing
        Gdx.gl.glDisable(GL20.GL_BLEND);

        // Start SpriteBatch and display wanted textures
        batch.begin();

        // draw inventory status
        batch.draw(TinvVide, inv.x, inv.y, inv.width, inv.height);
        // The full texture is drawn over the empty one at the same fraction of the width, so the
        // region is not stretched and the rest still shows the empty image.
        batch.draw(objets, inv.x, inv.y, inv.width * level, inv.height);

        // Draw rest
        batch.draw(Tresume, resume.x, resume.y, resume.width, resume.height);
        batch.draw(Tout, out.x, out.y, out.width, out.height);
        batch.draw(Treds, reds.x, reds.y, reds.width, reds.height);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Only redraws; the camera and rectangles keep the size computed in the constructor.
        render(0);
    }

    @Override
    public void show() {
        // Input reset
        Gdx.input.setInputProcessor(new GestureDetector(new ControlButton()));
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

    /**
     * Manage user inputs for this Screen
     */
    public class ControlButton extends GestureDetector.GestureAdapter {

        /**
         * Method to assign to our button
         */
        @Override
        public boolean tap(float x, float y, int count, int button) {
            // projection of point into our camera
            Vector3 projection = new Vector3(x, y, 0);
            // Tap coordinates have y pointing down; unprojecting puts them in the camera space
            // used by the rectangles.
            camera.unproject(projection);

            Vector2 point = new Vector2(projection.x, projection.y);
            if (resume.contains(point)) {
                // Play corresponding sounds: the gallery and the intro keep the pause music
                if (l.music == Musique.MusicChoice.GAME) {
                    game.musique.game.play();
                    game.musique.pause.stop();
                }
                // Set Previous screen
                game.setScreen(current);
            } else if (out.contains(point)) {
                // Load main menu
                game.loader.load(GameState.Level.FLOOR, l);
            } else if (reds.contains(point)) {
                // Display the lab website on browser
                game.url.fetchTo("http://www.lab.example");
            }
            // Every tap is consumed, even outside the buttons.
            return true;
        }

    }
}
