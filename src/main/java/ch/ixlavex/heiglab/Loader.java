/*
 * Owns the AssetManager for the textures every screen needs, and routes each level change through
 * a loading screen.
 */
package ch.ixlavex.heiglab;

import ch.ixlavex.heiglab.screen.LoadScreen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class Loader {
	
	private AssetManager manager = new AssetManager();

	private MainGame game;
	
	public Loader(MainGame game) {
		this.game = game;
		
		// Queued without mipmaps. The finishLoading call below blocks until all five groups are in
		// memory, so any screen can use them at once.
		Ressource.getInstance().loadRessource(Ressource.loadTexture, 
				Texture.class, manager, false);
		Ressource.getInstance().loadRessource(Ressource.gamepadTexture, 
				Texture.class, manager, false);
		Ressource.getInstance().loadRessource(Ressource.errorTexture, 
				Texture.class, manager, false);
		Ressource.getInstance().loadRessource(Ressource.pauseTexture, 
				Texture.class, manager, false);
		Ressource.getInstance().loadRessource(Ressource.aideTexture, 
				Texture.class, manager, false);
		manager.finishLoading();
	}
	
	public AssetManager getManager(){
		return manager;
	}
	
	public void load(GameState.Level l, Object args) {
		// The args value is passed unchanged to LoadScreen, together with the target level.
		game.setScreen(new LoadScreen(game, l, args));
	}
	
}
