/*
 * Keeps the player's progress and best times in the LibGDX preferences store "savedData", so they
 * survive restarts. The reached level is stored as its enum ordinal and can only move forward.
 * Each of the four level classes has five float slots, under keys such as lev10 to lev14.
 */
package ch.ixlavex.heiglab;

import ch.ixlavex.heiglab.maps.Level1;
import ch.ixlavex.heiglab.maps.Level2;
import ch.ixlavex.heiglab.maps.Level3;
import ch.ixlavex.heiglab.maps.Level4;
import ch.ixlavex.heiglab.maps.Levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GameState {
	
    public static enum Level {LEVEL0, STORY, FLOOR, LEVEL1, LEVEL2, LEVEL3, LEVEL4, FINAL}
    
    private Preferences prefs = Gdx.app.getPreferences("savedData");
	
    private Level level;
    
    public GameState(){
    	
    	// An unsaved game starts at LEVEL0. The stored ordinal indexes Level.values(), so the enum
    	// order has to stay fixed once saves exist.
    	this.level = Level.values()[prefs.getInteger("level", Level.LEVEL0.ordinal())];
    	
    }
    public void setLevel(Level level){
    	// Only a later level is stored, so replaying an earlier one never lowers progress. The
    	// flush call writes the new value to disk at once.
    	if(level.ordinal() > getLevel().ordinal()){
    		this.level = level;
	    	prefs.putInteger("level", this.level.ordinal());
	    	prefs.flush();
    	}
    }    
    public Level getLevel(){
    	return level;
    }
    
    public void addScore(Levels l , float time){
    	List<Float> tab = new LinkedList<Float>();
    	String lev;
    	int i;
    	
    	if(l.getClass().equals(Level1.class))
			lev = "lev1";
		else if(l.getClass().equals(Level2.class))
			lev = "lev2";
		else if(l.getClass().equals(Level3.class))
			lev = "lev3";
		else if(l.getClass().equals(Level4.class))
			lev = "lev4";
		else
			return;
    	
    	for(i = 0; i < 5; i++){
    		tab.add(prefs.getFloat(lev + i, 0));
    	}
    	
    	tab.add(time);
    	
    	// Empty slots read as 0. With stored 9,7,5,0,0 and time 6, the sorted list is 9,7,6,5,0,0,
    	// and only the first five are written back, so the smallest value is dropped.
    	Collections.sort(tab, Collections.reverseOrder());
    	
    	for(i = 0; i < 5; i++){
    		prefs.putFloat(lev + i, tab.get(i));
    	}
    	prefs.flush();
	}
    
    public float[] getScore(Levels l){
    	
    	float tab[] = new float[5];
    	int i;
    	String lev;
    	
    	if(l.getClass().equals(Level1.class))
			lev = "lev1";
		else if(l.getClass().equals(Level2.class))
			lev = "lev2";
		else if(l.getClass().equals(Level3.class))
			lev = "lev3";
		else if(l.getClass().equals(Level4.class))
			lev = "lev4";
		else
			return null;
    	
    	for(i = 0; i < 5; i++){
    		tab[i] = prefs.getFloat(lev + i, 0);
    	}
    	
    	// Returned in ascending order, the reverse of the stored order: 9,7,6,5,0 comes back as
    	// 0,5,6,7,9. A Levels subclass other than the four above gets null.
    	Arrays.sort(tab);
    	
    	return tab;
    	
    }
}
