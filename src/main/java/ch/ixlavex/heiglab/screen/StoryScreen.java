/*
 * Shows a level's end illustration with its text, then waits for a tap on an arrow button to load
 * the next step. The constructor loads the illustration, builds a font scaled to the screen
 * height, places the arrow rectangle and pauses both music tracks. Each render adds the frame
 * delta to temps_passer, which drives a timeline: for Level0 the camera first scrolls down a tall
 * image and then back up, and for other levels the image is fitted to the screen height. After
 * temps_image seconds a black overlay darkens to 40% opacity, and after a further temps_fade
 * seconds the text and arrow appear and touches are tested.
 */
package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.GameState.Level;
import ch.ixlavex.heiglab.MainGame;
import ch.ixlavex.heiglab.Ressource;
import ch.ixlavex.heiglab.maps.Level0;
import ch.ixlavex.heiglab.maps.Level4;
import ch.ixlavex.heiglab.maps.LevelFinal;
import ch.ixlavex.heiglab.maps.Levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * L'ecran d'histoire du jeu
 */
public class StoryScreen extends AbstractScreen {

    Stage stage;
    Skin skin;
    Table container;
    TextButton button;

    /**
     * Timeline in seconds: the image is shown alone for temps_image seconds, then the overlay
     * darkens over temps_fade seconds; temps_passer is the clock, set back to 0 when Level0 enters
     * its rise and its text phase.
     */
    float temps_image = 2f;
    float temps_fade = 0.5f;
    float temps_passer = 0;
    float tapX;
    float tapY;

    /**
     * Level0 phase flags: start places the camera once, descent stays true until the camera
     * reaches a quarter of the screen height, and init and init2 make each clock reset happen only
     * once.
     */
    boolean descent = true;
    boolean text = false;
    boolean start = true;
    boolean init = false;
    boolean init2 = false;

    Vector3 tap3 = new Vector3(); // inutile
    /**
     * Reused on each touch to hold the tap in y-up screen coordinates for the rectangle test.
     */
    Vector2 tap2 = new Vector2();

    Levels map;
    Texture texture;
    /**
     * Only the Level0 path applies this camera to the batch; it is centred on the origin, so that
     * path draws shifted by half the screen width.
     */
    OrthographicCamera camera;
    OrthographicCamera cam2;
    BitmapFont bfont;
    TextureRegion boutonT;
    /**
     * Arrow hit area in y-up screen pixels, also used as the arrow's draw rectangle.
     */
    Rectangle bouton;

    public StoryScreen(MainGame g, Object o) {
        super(g);
        map = (Levels) o;
        // The texture belongs to this screen and is released in dispose.
        texture = new Texture(map.illuFinNiveau);
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        cam2 = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // la police du texte
        float base = Gdx.graphics.getHeight();
        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("font/times.ttf"));
        // Font size is a twentieth of the screen height, e.g. 36 px on a 720 px tall screen; the
        // generator is disposed at once since only the generated font is kept.
        bfont = gen.generateFont((int) base / 20);
        gen.dispose();

        // le bouton
        boutonT = createPause((Texture) game.loader.getManager().get(Ressource.aideFleche), 2, 1);
        // The rectangle sits 0.2 × height from the right edge and 0.1 × height above the bottom,
        // 0.1 × height tall and 1.38 times as wide; on 1280x720 that is x 1136, y 72, size
        // 99.36x72.
        bouton = new Rectangle(Gdx.graphics.getWidth() - (Gdx.graphics.getHeight() * 0.2f), Gdx.graphics.getHeight() * 0.1f, (Gdx.graphics.getHeight() * 0.1f) * 1.38f, Gdx.graphics.getHeight() * 0.1f);

        game.musique.game.pause();
        game.musique.pause.pause();
    }

    private TextureRegion createPause(Texture t, int col, int row) {
        // Splits the sheet into col × row equal cells and keeps the top-left one; the Nearest
        // filter is set on the whole shared texture, not just this region.
        TextureRegion[][] regions = TextureRegion.split(t, t.getWidth() / col, t.getHeight() / row);
        regions[0][0].getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        return regions[0][0];
    }

    @Override
    public void render(float d) {
        // White clear colour, so any area the image leaves uncovered stays white.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        temps_passer += d;

        // hauteurImage is the image height once scaled to the screen width. A 1000x3000 image on
        // an 800 px wide screen gives 2400.
        if (map.getClass().equals(Level0.class)) {
            float hauteurImage = Gdx.graphics.getWidth() * texture.getHeight() / texture.getWidth();
            // commence en bas
            if (start) {
                // First frame: the view's top edge is set level with the image's top edge, since
                // the image is drawn from minus half the screen height.
                camera.position.set(0, hauteurImage - Gdx.graphics.getHeight(), 0);
                start = false;
            }
            // descente
            if (camera.position.y > Gdx.graphics.getHeight() * 1 / 4 && descent) {
                camera.position.set(0, hauteurImage - Gdx.graphics.getHeight() - temps_passer * 0.2f * Gdx.graphics.getHeight(), 0);
            } else {
                descent = false;
                // delai initialisation montée
                if (!init) {
                    // Reset once so the rise is measured from 0, not from the descent's elapsed
                    // time.
                    init = true;
                    temps_passer = 0;
                }
                // montée
                if (camera.position.y < Gdx.graphics.getHeight() / 2 && !descent) {
                    camera.position.set(0, Gdx.graphics.getHeight() * 1 / 4 + temps_passer * 0.2f * Gdx.graphics.getHeight(), 0);
                } else {
                    text = true;
                    // delai initialisation texte
                    if (!init2) {
                        init2 = true;
                        temps_passer = 0;
                    }
                }
            }
            camera.update();
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            // Drawn at full screen width with the lower-left corner at minus half the screen,
            // matching the origin-centred camera.
            batch.draw(texture, -Gdx.graphics.getWidth() / 2, -Gdx.graphics.getHeight() / 2, Gdx.graphics.getWidth(), hauteurImage);
            batch.end();

            // fin
            // fade out
            if (temps_passer > temps_image && init2) {
                Gdx.gl.glEnable(GL20.GL_BLEND);
                shapeRender.begin(ShapeRenderer.ShapeType.Filled);
                // Alpha grows linearly from 0 and is capped at 0.4, e.g. 0.25 s into a 0.5 s fade
                // gives 0.2.
                shapeRender.setColor(0f, 0f, 0f, Math.min(0.4f, (temps_passer - temps_image) / temps_fade * 0.4f));
                shapeRender.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                shapeRender.end();
                Gdx.gl.glDisable(GL20.GL_BLEND);
            }

            // delai texte
            if (temps_passer > temps_image + temps_fade && init2) {
                // texte
                batch.begin();
                // Text begins 0.1 × height in from the left and below the top and wraps at a width
                // equal to the screen height; x is shifted by half the width for the centred
                // camera.
                bfont.drawMultiLine(batch, map.texteFinNiveau, Gdx.graphics.getHeight() * 0.1f - Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() - Gdx.graphics.getHeight() * 0.1f, Gdx.graphics.getHeight(), HAlignment.LEFT);
                batch.draw(boutonT, bouton.x - Gdx.graphics.getWidth() / 2, bouton.y, bouton.width, bouton.height);
                batch.end();
                if (Gdx.input.isTouched()) {
                    tapX = Gdx.input.getX();
                    tapY = Gdx.input.getY();
                    // Touch y is flipped with the screen height so it matches the rectangle's y-up
                    // coordinates.
                    tap2.set(tapX, Gdx.graphics.getHeight() - tapY);
                    System.out.println(tap2);
                    if (bouton.contains(tap2)) {
                        // After Level4 the final level's story screen is loaded; any other level
                        // records currentLevel in the game state and loads the floor for the same
                        // map.
                        if (map.getClass().equals(Level4.class))
                            game.loader.load(GameState.Level.STORY, LevelFinal.getInstance());
                        else {
                            game.state.setLevel(map.currentLevel);
                            game.loader.load(Level.FLOOR, map);
                        }
                        // Nothing after this in render uses the texture or font again during this
                        // frame.
                        dispose();
                    }
                }
            }
        } else {
            // base
            batch.begin();
            // Image fitted to the screen height and centred horizontally: on 1280x720 a 1600x900
            // image is 1280 wide at x 0, and a 900x900 one is 720 wide at x 280.
            float largeurImage = Gdx.graphics.getHeight() * texture.getWidth() / texture.getHeight();
            batch.draw(texture, Gdx.graphics.getWidth() / 2 - largeurImage / 2, 0, largeurImage, Gdx.graphics.getHeight());
            batch.end();

            // fade out
            if (temps_passer > temps_image) {
                Gdx.gl.glEnable(GL20.GL_BLEND);
                shapeRender.begin(ShapeRenderer.ShapeType.Filled);
                shapeRender.setColor(0f, 0f, 0f, Math.min(0.4f, (temps_passer - temps_image) / temps_fade * 0.4f));
                shapeRender.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                shapeRender.end();
                Gdx.gl.glDisable(GL20.GL_BLEND);
            }

            // delai de texte
            if (temps_passer > temps_image + temps_fade) {
                // texte
                batch.begin();
                // Same text and arrow as the Level0 branch, in plain screen coordinates with no
                // half-width shift.
                bfont.drawMultiLine(batch, map.texteFinNiveau, Gdx.graphics.getHeight() * 0.1f, Gdx.graphics.getHeight() - Gdx.graphics.getHeight() * 0.1f, Gdx.graphics.getHeight(), HAlignment.LEFT);
                batch.draw(boutonT, bouton.x, bouton.y, bouton.width, bouton.height);
                batch.end();
                if (Gdx.input.isTouched()) {
                    tapX = Gdx.input.getX();
                    tapY = Gdx.input.getY();
                    tap2.set(tapX, Gdx.graphics.getHeight() - tapY);
                    System.out.println(tap2);
                    if (bouton.contains(tap2)) {
                        if (map.getClass().equals(Level4.class))
                            game.loader.load(GameState.Level.STORY, LevelFinal.getInstance());
                        else {
                            game.state.setLevel(map.currentLevel);
                            game.loader.load(Level.FLOOR, map);
                        }
                        dispose();
                    }
                }
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        // Touches in render are polled directly through Gdx.input rather than through the stage.
        Gdx.input.setInputProcessor(stage);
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

    /**
     * Called once the arrow has handed the game on: this screen is never shown again.
     */
    @Override
    public void dispose() {
        // The arrow's texture comes from the asset manager and is not released here.
        texture.dispose();
        bfont.dispose();
    }
}
