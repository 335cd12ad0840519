/*
 * Entry point of the LibGDX game. It creates the shared drawing tools and checks the GPU's texture
 * size limit. It then either shows an error screen, or builds the save state, asset loader and
 * audio and opens the first screen. Screens reach these objects through the public fields, and
 * render hands each frame to the current screen.
 */
package ch.ixlavex.heiglab;

import ch.ixlavex.heiglab.screen.ErrorScreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.IntBuffer;

public class MainGame extends Game {

	static final int MAX_GRAPHIC_SIZE = 2048;
	
    public SpriteBatch batch;
    public BitmapFont font;
    public GameState.Level lastVisitedLevel = GameState.Level.FLOOR;
    public GameState state;
    public Loader loader;
    public Musique musique;
    
    public ShapeRenderer shapeRender;
    
    public FetchURL url;
    
    public MainGame(FetchURL fet){
    	this.url = fet;
    }

    public void create() {
        batch = new SpriteBatch();
        shapeRender = new ShapeRenderer();
        // Use LibGDX's default font.
        font = new BitmapFont();
        // The back key is caught so that Android's back button reaches the game instead of closing
        // it.
        Gdx.input.setCatchBackKey(true);
   
        // Check if we can load textures of size 2048 or not.
        IntBuffer buf = BufferUtils.newIntBuffer(16);
        Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, buf);
        // buf.get() reads the first value. A card reporting 1024 gets the error screen, and state,
        // loader and musique then stay null.
        if(buf.get() < MAX_GRAPHIC_SIZE){
        	setScreen(new ErrorScreen(this, "Sorry, your graphics card is not recent enough for this game ..."));
        }else{
	        state = new GameState();
	        loader = new Loader(this);
        
        	musique = new Musique();
	        
	        // A save still at LEVEL0 or STORY replays from LEVEL0. Any later save opens on FLOOR.
	        if(state.getLevel() == GameState.Level.LEVEL0 || state.getLevel() == GameState.Level.STORY)
	        	loader.load(GameState.Level.LEVEL0, null);
	        else
	        	loader.load(GameState.Level.FLOOR, null);
        }
    }

    public void render() {
        super.render(); // important!
    }
    
    @Override
    public void dispose() {
        font.dispose();
        batch.dispose();
        shapeRender.dispose();
        // loader and musique stay null behind the error screen.
        if(loader != null){
            loader.getManager().dispose();
            musique.dispose();
        }
    }

}
