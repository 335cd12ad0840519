/*
 * Draws an on-screen control layer (arrow pad, A and B buttons, pause button and a level time bar)
 * and turns touches and arrow keys into calls on the room's Action. The constructor fetches
 * textures from the loader's asset manager and lays out hit rectangles scaled by screen height,
 * and resize recomputes them. Each render advances the room's timer unless the map is Level0,
 * draws the controls, then polls up to two pointers. The inner keyboard processor and render share
 * the occuped flag, so a held arrow key is not released by render.
 */
package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.MainGame;
import ch.ixlavex.heiglab.Ressource;
import ch.ixlavex.heiglab.input.Action;
import ch.ixlavex.heiglab.maps.Level0;
import ch.ixlavex.heiglab.world.Room;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.IntBuffer;

public class GameUI extends AbstractScreen {
	/**
	 * Last polled pointer position in screen pixels, before unprojection.
	 */
	float tapX, tapY;
    Vector2 tap2 = new Vector2();
    Vector3 tap3 = new Vector3();
    /**
     * True when some pointer lies on an arrow rectangle during the current frame.
     */
    boolean touched;
    /**
     * touchA and touchB latch a button press across frames, while pointA and pointB only record
     * whether a pointer is on the button this frame.
     */
    boolean touchB = false, touchA = false, pointA = false, pointB = false;
    /**
     * Set while an arrow key holds a movement: the keyboard processor sets and clears it, and
     * render leaves that movement running.
     */
    boolean occuped = false;
    
	Action action;
	Room room;
	Screen current;
	
	OrthographicCamera camera;
	
	Texture fleche, boutonA, boutonB, pause;
	Rectangle flecheZone, buttA, buttB, flecheHaut, flecheBas, flecheGauche, flecheDroit, pauseB;
	
	Texture timerVide;
    TextureRegion timerPlein;
	
	/**
	 * The room is used as both the Action and the Room, so Room must be assignable to Action; s is
	 * handed to PauseScreen so it can return to that screen.
	 */
	public GameUI(MainGame g, Room act, Screen s) {
		super(g);
		
		action = act;
		room = act;
		current = s;
		
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, width, height);
		
		fleche = game.loader.getManager().get(Ressource.uiFleche);
		boutonA = game.loader.getManager().get(Ressource.uiButtonA);
		boutonB = game.loader.getManager().get(Ressource.uiButtonB);
		pause = game.loader.getManager().get(Ressource.uiPause);

		fleche.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		boutonA.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		boutonB.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		pause.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// Layout scales from a 650-pixel-high reference: at height 650 the ratio is 1 and the pad
		// is a 200x200 square inset 32.5 pixels from the bottom-left corner.
		float flecheRatio = height/650;
		flecheZone = new Rectangle(height*0.05f, height*0.05f, 200*flecheRatio, 200*flecheRatio);
		buttA = new Rectangle(width - height*0.05f - height*0.13f, 0.2f*height, height*0.13f, height*0.13f);
		buttB = new Rectangle(width - 0.2f*height - height*0.13f, height*0.05f, height*0.13f, height*0.13f);
		
		// The four arrow rectangles sit inside the pad square; for example, up spans x 65..135 and
		// y 135..205 of it, in reference pixels.
		flecheHaut = new Rectangle(height*0.05f+65*flecheRatio, height*0.05f+135*flecheRatio, 70*flecheRatio, 70*flecheRatio);
		flecheBas = new Rectangle(height*0.05f+65*flecheRatio, height*0.05f, 70*flecheRatio, 65*flecheRatio);
		flecheGauche = new Rectangle(height*0.05f, height*0.05f+65*flecheRatio, 70*flecheRatio, 70*flecheRatio);
		flecheDroit = new Rectangle(height*0.05f+140*flecheRatio, height*0.05f+65*flecheRatio, 70*flecheRatio, 70*flecheRatio);
		
		// The pause button is a square 50/600 of the height, inset 2% of the height from the
		// top-right corner; at height 600 it is 50 pixels wide at y 538.
		pauseB = new Rectangle(width - 0.02f*height - 50*height/600, height - 0.02f*height - 50*height/600, 50*height/600, 50*height/600);
		
		timerVide = game.loader.getManager().get(Ressource.timeBar);
        // Kept as a TextureRegion so its width can be cropped to the remaining time each frame.
        timerPlein =  new TextureRegion((Texture) game.loader.getManager().get(Ressource.timeBarPlein));

        timerVide.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        timerPlein.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
	}

	@Override
	public void render(float delta) {
		// Level0 has no countdown: its time neither advances nor is drawn.
		if(!room.map.getClass().equals(Level0.class)) {
			room.currentTime += delta;
		}
		
		camera.update();
		IntBuffer buf = BufferUtils.newIntBuffer(16);
    	Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, buf);
    	buf.get();

        // A zero delta skips drawing and all touch handling for the frame.
        if (delta != 0) {
        	batch.setProjectionMatrix(camera.combined);
            batch.begin();
            batch.setColor(1, 1, 1, 1);

            batch.draw(fleche, flecheZone.x, flecheZone.y, flecheZone.width, flecheZone.height);
            batch.draw(boutonA, buttA.x, buttA.y, buttA.width, buttA.height);
            batch.draw(boutonB, buttB.x, buttB.y, buttB.width, buttB.height);
            batch.draw(pause, pauseB.x, pauseB.y, pauseB.width, pauseB.height);
            
            
            if(!room.map.getClass().equals(Level0.class)) {
	            // The region keeps the fraction of time left: with currentTime 30 and maxTimeLevel
	            // 120, 75% of the texture width is shown and the drawn width shrinks by the same
	            // factor.
	            timerPlein.setRegionWidth((int) (timerPlein.getTexture().getWidth() * (1 - (room.currentTime/room.map.maxTimeLevel))));
	            batch.draw(timerPlein, Gdx.graphics.getWidth()*0.01f, Gdx.graphics.getHeight() - Gdx.graphics.getHeight()*0.07f,Gdx.graphics.getHeight()*0.05f*6.81f * (1-(room.currentTime/room.map.maxTimeLevel)), Gdx.graphics.getHeight()*0.05f);
	            // The empty frame is drawn after the fill, so it is layered over it at the same
	            // position.
	            batch.draw(timerVide, Gdx.graphics.getWidth()*0.01f, Gdx.graphics.getHeight() - Gdx.graphics.getHeight()*0.07f, Gdx.graphics.getHeight()*0.05f*6.81f, Gdx.graphics.getHeight()*0.05f);
            }
            
            batch.end();
        	
        	shapeRender.setProjectionMatrix(camera.combined);
        	
        	// Per-frame flags are cleared before polling so a lifted finger stops counting at
        	// once.
        	touched = false;
            pointA = false; pointB = false;
            
        	// Only pointers 0 and 1 are examined, which covers one finger on the pad and one on a
        	// button.
        	for(int i = 0; i < 2; ++i) {
	        	if(Gdx.input.isTouched(i)) {
	        		tapX = Gdx.input.getX(i);
		            tapY = Gdx.input.getY(i);
		            
		            tap3.set(tapX, tapY, 0);
		            
					// Unprojection turns the y-down screen coordinates into the y-up camera space
					// that the rectangles use.
					camera.unproject(tap3);
					
					tap2.set(tap3.x, tap3.y);
					
					// Pause takes priority, and each pointer triggers at most one arrow; the A and
					// B checks below run independently of this chain.
					if(pauseB.contains(tap2)) {
						game.setScreen(new PauseScreen(game, current, room.map));
		            }else if(flecheGauche.contains(tap2)) {
		            	action.left();
		            	touched = true;
		            }else if(flecheHaut.contains(tap2)) {
		            	action.up();
		            	touched = true;
		            }else if(flecheBas.contains(tap2)) {
		            	action.down();
		            	touched = true;
		            }else if(flecheDroit.contains(tap2)) {
		            	action.right();
		            	touched = true;
		            }
		            // tapA fires only on the first frame a pointer enters A; touchA stays set
		            // until no polled pointer is on A.
		            if(buttA.contains(tap2) && !touchA) {
		            	touchA = true;
		            	action.tapA();
		            }
		            if(buttA.contains(tap2)) {
		            	pointA = true;
		            }
		            if(buttB.contains(tap2) && !touchB) {
		            	touchB = true;
		            	action.tapB();
		            }
		            if(buttB.contains(tap2)) {
		            	pointB = true;
		            }
	        	}
        	}
            // Once no pointer rests on a button, its latch is cleared so the next touch fires
            // again.
            if(!pointB && touchB) {
            	touchB = false;
            }
            if(!pointA && touchA) {
            	touchA = false;
            }
            // When no pointer is on an arrow and no arrow key is held, release is called every frame.
            if(!touched && !occuped) {
        		action.release();
        	}
		}
	}

	@Override
	public void resize(int width, int height) {
		// The camera matches the new window size, so unprojected touches map one-to-one onto
		// pixels.
		camera.setToOrtho(false, width, height);
		
		float flecheRatio = height/650f;
		
		flecheZone.set(height*0.05f, height*0.05f, 200*flecheRatio, 200*flecheRatio);
		buttA.set(width - height*0.05f - height*75/600, height*0.2f, height*75/600, height*75/600);
		buttB.set(width - height*0.2f - height*75/600, height*0.05f, height*75/600, height*75/600);
		pauseB.set(width - height*0.02f - height*50/600, height - height*0.02f - height*50/600, height*50/600, height*50/600);
		
		flecheHaut.set(height*0.05f+65*flecheRatio, height*0.05f+135*flecheRatio, 70*flecheRatio, 70*flecheRatio);
		flecheBas.set(height*0.05f+65*flecheRatio, height*0.05f, 70*flecheRatio, 65*flecheRatio);
		flecheGauche.set(height*0.05f, height*0.05f+65*flecheRatio, 70*flecheRatio, 70*flecheRatio);
		flecheDroit.set(height*0.05f+140*flecheRatio, height*0.05f+65*flecheRatio, 70*flecheRatio, 70*flecheRatio);
		
		// A fresh keyboard processor replaces the previous one; its own fields start cleared,
		// while occuped lives on the screen and survives.
		Gdx.input.setInputProcessor(new Clavier());
	}

	@Override
	public void show() {
		// An arrow released while another screen was shown no longer holds anything.
		occuped = false;
		Gdx.input.setInputProcessor(new Clavier());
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
		// Only the four control textures are disposed here.
		fleche.dispose();
		boutonA.dispose();
		boutonB.dispose();
		pause.dispose();
	}
	
	
	/**
	 * Maps the keyboard onto the same Action calls as the touch controls: ENTER pauses, arrows
	 * move, Y acts as A on press and X acts as B on release.
	 */
	class Clavier extends InputAdapter {
		boolean buttonB;
		
		boolean left = false, right = false, up = false, down = false, a = false, b = false;
        
        //Keyboard inputs
        @Override
        public boolean keyDown(int keycode) {
            if(keycode == Input.Keys.ENTER) {
                game.setScreen(new PauseScreen(game, current, room.map));
            }else if( keycode == Input.Keys.LEFT && !occuped) {
            	action.release();
                action.left();
                occuped = true;
            }else if( keycode == Input.Keys.UP && !occuped) {
            	action.release();
                action.up();
                occuped = true;
            }else if( keycode == Input.Keys.DOWN && !occuped) {
            	action.release();
                action.down();
                occuped = true;
            }else if( keycode == Input.Keys.RIGHT && !occuped) {
            	action.release();
                action.right();
                occuped = true;
            }else if( keycode == Input.Keys.Y ) {
                //Interaction
            	action.tapA();
                b = true;
            }
            // Every key event is reported as handled.
            return true;
        }

        //Key release
        @Override
        public boolean keyUp(int keycode) {
            // Releasing any arrow key ends the movement and frees occuped, whichever arrow started
            // it.
            if( keycode == Input.Keys.LEFT ) {
                action.release();
                occuped = false;
            }else if( keycode == Input.Keys.UP ) {
                action.release();
                occuped = false;
            }else if( keycode == Input.Keys.DOWN ) {
                action.release();
                occuped = false;
            }else if( keycode == Input.Keys.RIGHT ) {
                action.release();
                occuped = false;
            }else if( keycode == Input.Keys.X ) {
                //Interaction
            	action.tapB();
            }else if(!occuped) {
            	// Releasing any other key also stops movement, unless an arrow key still holds it.
            	action.release();
            }
            return true;
        }

        @Override
        public boolean keyTyped(char character) {
            // Typed characters are left unhandled.
            return false;
        }
    }
}
