/*
 * Loads the game's three looping music tracks and eight one-shot sound effects from Ressource
 * paths when constructed. Screens play them through the public fields. startPause and startGame
 * swap between the game and pause tracks, and dispose frees every clip.
 */
package ch.ixlavex.heiglab;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/* Sound an Music */
public class Musique {
	
	public static enum MusicChoice { PAUSE, GAME };
		
	// Music
	public Music game;	
	public Music pause;	
	
	// Sound
	public Sound saut;
	public Sound win;
	public Sound gameover;
	public Sound trappe;
	public Sound machine;
	public Sound transforme;
	public Sound atteri;
	public Sound decolle;
	public Music volMusique;
	
	public Musique()
	{
		game = Gdx.audio.newMusic(Gdx.files.internal(Ressource.musicGame));
		pause = Gdx.audio.newMusic(Gdx.files.internal(Ressource.musicPause));
		saut = Gdx.audio.newSound(Gdx.files.internal(Ressource.sonSaut));
		win = Gdx.audio.newSound(Gdx.files.internal(Ressource.sonWin));
		gameover = Gdx.audio.newSound(Gdx.files.internal(Ressource.sonGameOver));
		trappe = Gdx.audio.newSound(Gdx.files.internal(Ressource.sonTrappe));
		machine = Gdx.audio.newSound(Gdx.files.internal(Ressource.sonMachine));
		transforme = Gdx.audio.newSound(Gdx.files.internal(Ressource.sonTransforme));
		atteri = Gdx.audio.newSound(Gdx.files.internal(Ressource.droneAtteri));
		decolle = Gdx.audio.newSound(Gdx.files.internal(Ressource.droneDecol));
		volMusique = Gdx.audio.newMusic(Gdx.files.internal(Ressource.droneVol));
		
		game.setLooping(true);
		pause.setLooping(true);
		volMusique.setLooping(true);
		// The drone loop plays at a quarter of full volume.
		volMusique.setVolume(0.25f);
		
	}
	
	// Switch game to pause
	public void startPause()
	{
			// Unlike pause, stop rewinds the track, so each switch restarts the other music from
			// its beginning.
			game.stop();
			pause.play();
	}
	
	// Switch pause to game
	public void startGame()
	{
			pause.stop();
			game.play();
	}
	
	// Frees every clip loaded in the constructor
	public void dispose()
	{
		// Call this only once, after nothing will play again, because a disposed clip cannot be
		// used.
		game.dispose();
		pause.dispose();
		saut.dispose();
		win.dispose();
		gameover.dispose();
		trappe.dispose();
		machine.dispose();
		transforme.dispose();
		atteri.dispose();
		decolle.dispose();
		volMusique.dispose();
	}
	
}
