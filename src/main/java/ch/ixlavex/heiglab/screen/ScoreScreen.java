/*
 * Draws the score overlay on top of the previous screen, which is rendered frozen each frame at
 * zero delta and then darkened by a translucent full-screen rectangle. A podium image sits near
 * the top, with four level tabs to its left; touching a tab selects that level, and render shows
 * its five stored times through showResult. The times for all four levels are read from game.state
 * once, when this screen is built. Input is polled inside render rather than through an input
 * processor. Leaving the screen takes a touch held on the exit button for at least two frames,
 * then a release; the screen then hands control back and frees its fonts.
 */
package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.MainGame;
import ch.ixlavex.heiglab.Ressource;
import ch.ixlavex.heiglab.maps.Level1;
import ch.ixlavex.heiglab.maps.Level2;
import ch.ixlavex.heiglab.maps.Level3;
import ch.ixlavex.heiglab.maps.Level4;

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

/**
 * Represent the score screen
 */
public class ScoreScreen extends AbstractScreen {

    /**
     * Screen that was previous
     */
    Screen current;

    /**
     * Camera for Projection
     */
    OrthographicCamera camera;

    /**
     * BitmapFont : Text
     */
    BitmapFont bfont, bfont_orange;

    /**
     * Rectangles represent spaces to display texture and manage user inputs
     */
    Rectangle exit, podium, lvl1R, lvl2R, lvl3R, lvl4R;

    /**
     * All colors used in Shaperenderer
     */
    Color background, button;

    /**
     * All Textures used
     */
    Texture Texit, Tpodium, lvl1, lvl2, lvl3, lvl4, lvl1_on, lvl2_on, lvl3_on, lvl4_on;

    /**
     * Level whose results are displayed
     */
    GameState.Level lvlSelect = GameState.Level.LEVEL1;

    /**
     * Result of each level are stored here
     */
    float[] lvl1_result = game.state.getScore(Level1.getInstance()), lvl2_result = game.state.getScore(Level2.getInstance()), lvl3_result = game.state.getScore(Level3.getInstance()), lvl4_result = game.state.getScore(Level4.getInstance());

    /**
     * Check user inputs for screen return
     */
    float tapX, tapY;
    /**
     * Set once a touch has stayed on the exit button for a second frame; cleared when the return
     * to the previous screen happens.
     */
    boolean pointA;
    /**
     * True from the first frame a touch lands on exit until a frame where nothing touches the
     * screen.
     */
    boolean touchA;
    /**
     * These two vectors are reused on every touched frame, so input handling creates no new
     * objects.
     */
    Vector2 tap2 = new Vector2();
    Vector3 tap3 = new Vector3();

    /**
     * @param game         Our main game modified for this application
     * @param actualScreen Last display
     */
    public ScoreScreen(MainGame game, Screen actualScreen) {
        super(game);

        // Touch inputs initialize
        pointA = false;
        touchA = false;

        current = actualScreen;
        // Display initialization
        camera = new OrthographicCamera();
        float height = Gdx.graphics.getHeight();
        float width = Gdx.graphics.getWidth();

        camera.setToOrtho(false, width, height);

        // Generate Font with FreeType
        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("font/bd.ttf"));
        // The font size is 5% of the screen height, e.g. 0.05 × 720 px gives 36 px.
        bfont = gen.generateFont((int) (Gdx.graphics.getHeight() * 0.05f));
        bfont_orange = gen.generateFont((int) (Gdx.graphics.getHeight() * 0.05f));
        bfont_orange.setColor(new Color(0.965f, 0.435f, 0.04f, 1));
        // The generator is no longer needed once both fonts exist; the fonts themselves are freed
        // in dispose().
        gen.dispose();

        // Rectangle initialization
        exit = new Rectangle(width - 0.05f * height - 0.1f * height, 0.04f * height, 0.1f * height, 0.1f * height);
        // The width is 3.67 × the height, so the image keeps that ratio, and the x value centres
        // it. On a 1280×720 screen: height 86.4, width 317.088, x = 640 − 158.544 = 481.456, y =
        // 576.
        podium = new Rectangle(width / 2 - 0.12f * height * 3.67f / 2, height * .8f, height * 0.12f * 3.67f, height * 0.12f);

        // The tab side is 6% of the screen height, 43.2 px at 720.
        float largeurN = 0.06f * height;
        // Tabs run leftward from the podium's left edge, 1.5 tab widths apart, leaving half a
        // width between them. At 1280×720, tab 1 starts at 481.456 − 259.2 = 222.256, and tab 4
        // starts at 416.656 and ends 21.6 px before the podium. Each tab is 1.18 × 43.2 = 50.976
        // px tall.
        lvl1R = new Rectangle(width / 2 - 0.12f * height * 3.67f / 2 - 6 * largeurN, height * .65f, largeurN, largeurN * 1.18f);
        lvl2R = new Rectangle(width / 2 - 0.12f * height * 3.67f / 2 - 4.5f * largeurN, height * .65f, largeurN, largeurN * 1.18f);
        lvl3R = new Rectangle(width / 2 - 0.12f * height * 3.67f / 2 - 3 * largeurN, height * .65f, largeurN, largeurN * 1.18f);
        lvl4R = new Rectangle(width / 2 - 0.12f * height * 3.67f / 2 - 1.5f * largeurN, height * .65f, largeurN, largeurN * 1.18f);


        // Color initialization
        background = new Color(0, 0, 0, 0.4f);
        button = new Color(171, 171, 171, 1);

        // Assign textures from AssetManager
        Texit = game.loader.getManager().get(Ressource.uiCroix);
        Tpodium = game.loader.getManager().get(Ressource.podium);
        lvl1 = game.loader.getManager().get(Ressource.lvl1);
        lvl1_on = game.loader.getManager().get(Ressource.lvl1_on);
        lvl2 = game.loader.getManager().get(Ressource.lvl2);
        lvl2_on = game.loader.getManager().get(Ressource.lvl2_on);
        lvl3 = game.loader.getManager().get(Ressource.lvl3);
        lvl3_on = game.loader.getManager().get(Ressource.lvl3_on);
        lvl4 = game.loader.getManager().get(Ressource.lvl4);
        lvl4_on = game.loader.getManager().get(Ressource.lvl4_on);

        // Filtering to nicely display
        Texit.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Linear filtering smooths these textures, because they are scaled to sizes derived from
        // the screen height.
        Tpodium.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lvl1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lvl1_on.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lvl2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lvl2_on.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lvl3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lvl3_on.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lvl4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lvl4_on.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    @Override
    public void render(float delta) {
        camera.update();

        // Display previous screen without delta time
        current.render(0);

        // Set up ShapeRenderer with camera for projection
        shapeRender.setProjectionMatrix(camera.combined);

        // Transparency enabled for this screen
        Gdx.gl.glEnable(GL20.GL_BLEND);

        // Start ShapeRenderer to create background
        shapeRender.begin(ShapeRenderer.ShapeType.Filled);
        // The 0.4 alpha only dims the frozen previous frame because blending is enabled just
        // above.
        shapeRender.setColor(background);
        shapeRender.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        shapeRender.end();

        // Disable Transparency for the rest of drawing
        Gdx.gl.glDisable(GL20.GL_BLEND);

        // The camera was set with y pointing up, so the rectangles are in screen pixels with the
        // origin at the bottom-left.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // Display textures
        batch.draw(Tpodium, podium.x, podium.y, podium.width, podium.height);
        // The exit button sits 0.05 × height from the right edge and 0.04 × height from the
        // bottom.
        batch.draw(Texit, exit.x, exit.y, exit.width, exit.height);

        // Display textures
        batch.draw(lvl1, lvl1R.x, lvl1R.y, lvl1R.width, lvl1R.height);
        // All four tabs are drawn in their idle state first; the switch below then draws the
        // selected tab's "_on" texture over it.
        batch.draw(lvl2, lvl2R.x, lvl2R.y, lvl2R.width, lvl2R.height);
        batch.draw(lvl3, lvl3R.x, lvl3R.y, lvl3R.width, lvl3R.height);
        batch.draw(lvl4, lvl4R.x, lvl4R.y, lvl4R.width, lvl4R.height);

        // Display selected level
        switch (lvlSelect) {
            // lvlSelect starts at LEVEL1 and is only ever set to LEVEL1 to LEVEL4 below, so
            // exactly one branch runs each frame.
            case LEVEL1:
                batch.draw(lvl1_on, lvl1R.x, lvl1R.y, lvl1R.width, lvl1R.height);
                // showResult draws text with the batch, so it must run between begin and end.
                showResult(lvl1_result);
                break;
            case LEVEL2:
                batch.draw(lvl2_on, lvl2R.x, lvl2R.y, lvl2R.width, lvl2R.height);
                showResult(lvl2_result);
                break;
            case LEVEL3:
                batch.draw(lvl3_on, lvl3R.x, lvl3R.y, lvl3R.width, lvl3R.height);
                showResult(lvl3_result);
                break;
            case LEVEL4:
                batch.draw(lvl4_on, lvl4R.x, lvl4R.y, lvl4R.width, lvl4R.height);
                showResult(lvl4_result);
                break;
        }
        batch.end();


        // Manage user inputs
        if (Gdx.input.isTouched()) {
            // Touch coordinates have y pointing down; unproject turns them into the camera's y-up
            // space so they can be compared with the rectangles.
            tapX = Gdx.input.getX();
            tapY = Gdx.input.getY();
            tap3.set(tapX, tapY, 0);
            // Unproject user inputs in our camera
            camera.unproject(tap3);
            tap2.set(tap3.x, tap3.y);

            // Trace for the exit button: frame 1 on exit sets touchA; frame 2 sets pointA; the
            // first frame with no touch clears touchA and triggers the return. A single-frame tap
            // only sets touchA, which is then cleared, so nothing happens.
            if (exit.contains(tap2)) {
                if (!touchA) {
                    touchA = true;
                } else if (touchA) {
                    pointA = true;
                }
            }
            // Select level
            if (lvl1R.contains(tap2)) lvlSelect = GameState.Level.LEVEL1;
            // These checks run on every touched frame, so a finger sliding across the tabs keeps
            // changing the selection; the tabs do not overlap, so at most one of them matches.
            if (lvl2R.contains(tap2)) lvlSelect = GameState.Level.LEVEL2;
            if (lvl3R.contains(tap2)) lvlSelect = GameState.Level.LEVEL3;
            if (lvl4R.contains(tap2)) lvlSelect = GameState.Level.LEVEL4;

        } else {
            touchA = false;
        }
        // touchA was cleared earlier in this same frame, so the return happens on the first frame
        // after release.
        if (pointA && !touchA) {
            pointA = false;
            // Return to previous screen
            game.setScreen(current);
            // Only the fonts are freed; this instance is not meant to be shown again.
            dispose();
        }
    }

    /**
     * Display result of the selected level store in getScore
     */
    public void showResult(float[] tab) {
        // The array needs at least five entries. A zero means no time and prints "--- s"; any
        // other value prints as a float, e.g. 12.5 prints "12.5 s". The rows share the podium's
        // left x and step down by 0.1 × height, from y = 540 to y = 252 at 720 px.
        int i;
        i = 0;
        bfont.draw(batch, (tab[i] == 0 ? "---" : tab[i]) + " s", Gdx.graphics.getWidth() / 2 - Gdx.graphics.getHeight() * 0.12f * 3.67f / 2, Gdx.graphics.getHeight() * .75f);
        i++;
        bfont.draw(batch, (tab[i] == 0 ? "---" : tab[i]) + " s", Gdx.graphics.getWidth() / 2 - Gdx.graphics.getHeight() * 0.12f * 3.67f / 2, Gdx.graphics.getHeight() * .65f);
        i++;
        bfont.draw(batch, (tab[i] == 0 ? "---" : tab[i]) + " s", Gdx.graphics.getWidth() / 2 - Gdx.graphics.getHeight() * 0.12f * 3.67f / 2, Gdx.graphics.getHeight() * .55f);
        i++;
        bfont.draw(batch, (tab[i] == 0 ? "---" : tab[i]) + " s", Gdx.graphics.getWidth() / 2 - Gdx.graphics.getHeight() * 0.12f * 3.67f / 2, Gdx.graphics.getHeight() * .45f);
        i++;
        bfont.draw(batch, (tab[i] == 0 ? "---" : tab[i]) + " s", Gdx.graphics.getWidth() / 2 - Gdx.graphics.getHeight() * 0.12f * 3.67f / 2, Gdx.graphics.getHeight() * .35f);

    }

    @Override
    public void resize(int width, int height) {
        // The frame is redrawn at zero delta; the camera and the rectangles keep the sizes
        // computed in the constructor.
        render(0);
    }

    /**
     * No input processor is set here, because render polls touches directly.
     */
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

    /**
     * Called once the exit button has returned to the previous screen: a new ScoreScreen is made
     * for each visit.
     */
    @Override
    public void dispose() {
        // The textures are not disposed here, since they were fetched from the shared loader.
        bfont.dispose();
        bfont_orange.dispose();
    }
}
