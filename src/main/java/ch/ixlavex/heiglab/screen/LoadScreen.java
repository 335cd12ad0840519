/*
 * Shows a loading screen while the next stage is prepared, then switches to it. The constructor
 * queues the stage textures on the shared asset manager and starts a LoadThread that builds the
 * Room in the background. STORY instead builds a StoryScreen at once, with no thread. Each render
 * draws the background, the icon and three orbiting dots and advances the asset manager. Once all
 * assets are loaded and the minimum time has passed, it switches to a RoomScreen for the finished
 * room, or to the ready-made screen when no thread was started.
 */
package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.LoadThread;
import ch.ixlavex.heiglab.MainGame;
import ch.ixlavex.heiglab.Ressource;
import ch.ixlavex.heiglab.maps.Gallery;
import ch.ixlavex.heiglab.maps.Level0;
import ch.ixlavex.heiglab.maps.Level1;
import ch.ixlavex.heiglab.maps.Level2;
import ch.ixlavex.heiglab.maps.Level3;
import ch.ixlavex.heiglab.maps.Level4;
import ch.ixlavex.heiglab.world.Room;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Ecran de chargement de map
 */

public class LoadScreen extends AbstractScreen {


    Room room;
    LoadThread worldLoad = null;
    /**
     * Seconds accumulated from render's delta. It drives the dot animation and the minimum display
     * time.
     */
    double timeElapsed = 0f;
    /**
     * The icon is half the screen height and the dots orbit at three quarters of that. For
     * example, a height of 800 gives a 400 px icon and a 300 px orbit radius.
     */
    int iconSize = (int) (Gdx.graphics.getHeight() * 0.5f);
    float radiusLoad = (iconSize * 0.75f);
    /**
     * Minimum seconds on screen before switching, lowered to 0.5 for FLOOR.
     */
    float loadTimeMin = 1f;

    GameState.Level level;
    Object data;

    /**
     * Texture du loading
     */
    Texture img;
    Texture background;
    OrthographicCamera camera;
    Thread thread;
    Screen screen;

    public LoadScreen(MainGame game, GameState.Level level, Object data) {
        super(game);
        this.level = level;
        this.data = data;
        img = game.loader.getManager().get(Ressource.loadIcon);
        img.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear) ;
        background = game.loader.getManager().get(Ressource.loadBack);
        background.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear) ;

        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Level stages queue their own map texture, plus a second texture. LEVEL0, FLOOR and
        // LEVEL1 all take that second texture from Level1.
        switch(level) {
            case LEVEL0:
                Ressource.getInstance().loadRessource(Level0.getInstance().texture,Texture.class,game.loader.getManager(),false);
                Ressource.getInstance().loadRessource(Level1.getInstance().bobTexture,Texture.class,game.loader.getManager(),true);
                worldLoad = new LoadThread(game,Level0.getInstance());
                thread = new Thread(worldLoad);
                thread.start();
                break;
            case STORY:
                // STORY starts no thread, so worldLoad stays null and render switches to this
                // screen once the assets are loaded.
                screen = new StoryScreen(game,data);
                break;
            case FLOOR:
                Ressource.getInstance().loadRessource(Gallery.getInstance().texture,Texture.class,game.loader.getManager(),false);
                Ressource.getInstance().loadRessource(Level1.getInstance().bobTexture,Texture.class,game.loader.getManager(),true);
                worldLoad = new LoadThread(game,Gallery.getInstance());
                thread = new Thread(worldLoad);
                thread.start();
                loadTimeMin = 0.5f;
                break;
            case LEVEL1:
                Ressource.getInstance().loadRessource(Level1.getInstance().texture,Texture.class,game.loader.getManager(),false);
                Ressource.getInstance().loadRessource(Level1.getInstance().bobTexture,Texture.class,game.loader.getManager(),true);
                worldLoad = new LoadThread(game,Level1.getInstance());
                thread = new Thread(worldLoad);
                thread.start();
                break;
            case LEVEL2:
                Ressource.getInstance().loadRessource(Level2.getInstance().texture,Texture.class,game.loader.getManager(),false);
                Ressource.getInstance().loadRessource(Level2.getInstance().bobTexture,Texture.class,game.loader.getManager(),true);
                worldLoad = new LoadThread(game,Level2.getInstance());
                thread = new Thread(worldLoad);
                thread.start();
                break;
            case LEVEL3:

                Ressource.getInstance().loadRessource(Level3.getInstance().texture,Texture.class,game.loader.getManager(),false);
                Ressource.getInstance().loadRessource(Level3.getInstance().bobTexture,Texture.class,game.loader.getManager(),true);
                worldLoad = new LoadThread(game,Level3.getInstance());
                thread = new Thread(worldLoad);
                thread.start();
                break;
            case LEVEL4:
                Ressource.getInstance().loadRessource(Level4.getInstance().texture,Texture.class,game.loader.getManager(),false);
                Ressource.getInstance().loadRessource(Level4.getInstance().bobTexture,Texture.class,game.loader.getManager(),true);
                worldLoad = new LoadThread(game,Level4.getInstance());
                thread = new Thread(worldLoad);
                thread.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void render(float delta) {
        timeElapsed += delta;
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // Scales the background to the full height and keeps its aspect ratio, centred
        // horizontally. For example, 1920×1080 on a 720 px screen gives 1280 px. The product and
        // quotient are in int arithmetic, so the width is truncated.
        float largeurImage = Gdx.graphics.getHeight()*background.getWidth()/background.getHeight();
        batch.draw(background, Gdx.graphics.getWidth()/2 - largeurImage/2, 0, largeurImage, Gdx.graphics.getHeight());
        batch.draw(img, Gdx.graphics.getWidth()/2 - iconSize/2, Gdx.graphics.getHeight()/2 - iconSize/2, iconSize, iconSize);
        batch.end();

        shapeRender.setProjectionMatrix(camera.combined);
        shapeRender.begin(ShapeRenderer.ShapeType.Filled);
        shapeRender.setColor(0.58f, 0, 0.07f, 1);
        // The dots sit at angles of 4·t, 4·t+π/4 and 4·t+π/2 radians. With x from sin and y from
        // cos, they start at the top and move clockwise, making one turn in about 1.57 s.
        shapeRender.circle(Gdx.graphics.getWidth()/2 + (float) Math.sin(timeElapsed*4)*radiusLoad,
            Gdx.graphics.getHeight()/2 + (float) Math.cos(timeElapsed*4)*radiusLoad, 3);
        shapeRender.circle(Gdx.graphics.getWidth()/2 + (float) Math.sin(timeElapsed*4 + Math.PI/2)*radiusLoad,
            Gdx.graphics.getHeight()/2 + (float) Math.cos(timeElapsed*4 + Math.PI/2)*radiusLoad, 3);
        shapeRender.circle(Gdx.graphics.getWidth()/2 + (float) Math.sin(timeElapsed*4 + Math.PI/4)*radiusLoad,
            Gdx.graphics.getHeight()/2 + (float) Math.cos(timeElapsed*4 + Math.PI/4)*radiusLoad, 3);
        shapeRender.end();


        // update() is called first on every frame and advances the loading. Only when it reports
        // all queued assets done, and the minimum time has passed, is a switch considered.
        if (game.loader.getManager().update()  && timeElapsed > loadTimeMin) {
            if(worldLoad != null && worldLoad.isFinish()){
                room = worldLoad.getRoom();
                // The room is taken only after the thread reports it finished. The join then waits
                // for the thread to end before the screen changes.
                screen = new RoomScreen(game, room, data);
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                game.setScreen(screen);
            }
            // sans thread de chargement, l'ecran est deja pret
            else if(worldLoad == null){
                game.setScreen(screen);
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        // Rebuilds the camera on the current window size so the centred layout follows a resize.
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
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
