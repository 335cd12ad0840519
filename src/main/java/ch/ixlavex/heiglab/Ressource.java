/*
 * Central table of asset paths. Static strings name each texture and audio file, and five static
 * Arrays group the texture paths that are loaded together. The groups stay empty until getInstance
 * first builds the singleton, whose constructor fills them, so callers must get the instance
 * before reading a group. loadRessource queues a group on an AssetManager, and disposeRessource
 * unloads it. Loader uses loadRessource for its startup textures.
 */
package ch.ixlavex.heiglab;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.utils.Array;

public class Ressource {

	/**
	 * Created lazily by getInstance and kept for the rest of the program.
	 */
	private static Ressource res = null;

	public static String uiButtonA = "ui/buttonA.png";
	public static String uiButtonB = "ui/buttonB.png";
	public static String uiPause = "ui/pause.png";
	public static String uiFleche = "ui/fleche.png";
	public static String timeBar = "interfaces_boutons/timer_bar.png";
	public static String timeBarPlein = "interfaces_boutons/timer_fullbar.png";

	public static String loadIcon = "logo_heiglab.png";
	public static String loadBack = "loadingscreen_grey.png";
	
	public static String notFound = "notFound.png";
	
	public static String uiQuitter = "interfaces_boutons/bouton_quitter.png";
	public static String uiReprendre = "interfaces_boutons/bouton_reprendre.png";
	public static String uiSortir = "interfaces_boutons/bouton_sortir.png";
	public static String uiReds = "interfaces_boutons/bouton_reds.png";
	public static String uiHeig = "interfaces_boutons/bouton_ixlavex.png";
	public static String uiCroix = "interfaces_boutons/bouton_croix.png";
	public static String uiPodium= "interfaces_boutons/bouton_scores.png";
	public static String uiCredit= "interfaces_boutons/bouton_credits.png";
	public static String uiInv= "interfaces_boutons/couloir_inventaire.png";
	
	public static String inv_plein = "interfaces_boutons/pause_inventaire_plein.png";
	public static String inv_vide = "interfaces_boutons/pause_inventaire_vide.png";
	
	public static String credits = "interfaces_boutons/credits_credits.png";
	
	public static String podium ="interfaces_boutons/scores_niveau.png";
	public static String lvl1 = "interfaces_boutons/scores_lvl1.png";
	public static String lvl1_on = "interfaces_boutons/scores_lvl1_on.png";
	public static String lvl2 = "interfaces_boutons/scores_lvl2.png";
	public static String lvl2_on = "interfaces_boutons/scores_lvl2_on.png";
	public static String lvl3 = "interfaces_boutons/scores_lvl3.png";
	public static String lvl3_on = "interfaces_boutons/scores_lvl3_on.png";
	public static String lvl4 = "interfaces_boutons/scores_lvl4.png";
	public static String lvl4_on = "interfaces_boutons/scores_lvl4_on.png";
	
	public static String aideFleche = "interfaces_boutons/inf_fleche.png";
	public static String aideA= "interfaces_boutons/inf_boutonA.png";
	public static String aideB= "interfaces_boutons/inf_boutonB.png";
	
	public static String musicPause = "musique/oldskool_begin.mp3";
	public static String musicGame = "musique/pompItUp.mp3";
	public static String sonSaut = "musique/saut.mp3";
	public static String sonGameOver= "musique/gameover.mp3";
	public static String sonMachine= "musique/machine.mp3";
	public static String sonTransforme= "musique/transforme.mp3";
	public static String sonTrappe= "musique/trappe.mp3";
	public static String sonWin = "musique/win.mp3";
	public static String droneVol = "musique/vol.mp3";
	public static String droneDecol = "musique/decole.mp3";
	public static String droneAtteri = "musique/atteri.mp3";

	/**
	 * These lists are static, so each constructor call appends to the same lists. getInstance
	 * makes that happen only once.
	 */
	public static Array<String> gamepadTexture = new Array<String>();
	public static Array<String> loadTexture = new Array<String>();
	public static Array<String> errorTexture = new Array<String>();
	public static Array<String> pauseTexture = new Array<String>();
	public static Array<String> aideTexture = new Array<String>();
	
	/**
	 * Fills the groups on its first call. In Loader, getInstance() is evaluated before its
	 * arguments are read, so Ressource.loadTexture is already filled when it is passed in.
	 */
	public static Ressource getInstance() {
		if (res == null)
			res = new Ressource();

		return res;
	}

	protected Ressource() {
		// On-screen gamepad controls and the timer bar.
		gamepadTexture.add(uiButtonA);
		gamepadTexture.add(uiButtonB);
		gamepadTexture.add(uiPause);
		gamepadTexture.add(uiFleche);
		gamepadTexture.add(timeBar);
		gamepadTexture.add(timeBarPlein);

		loadTexture.add(loadIcon);
		loadTexture.add(loadBack);
		
		errorTexture.add(notFound);
		
		// Pause menu, inventory, credits and score screen textures. These include the off and on
		// image for each of the four level tabs.
		pauseTexture.add(uiQuitter);
		pauseTexture.add(uiReprendre);
		pauseTexture.add(uiSortir);
		pauseTexture.add(uiReds);
		pauseTexture.add(uiHeig);
		pauseTexture.add(inv_plein);
		pauseTexture.add(inv_vide);
		pauseTexture.add(credits);
		pauseTexture.add(podium);
		pauseTexture.add(uiCroix);
		pauseTexture.add(uiPodium);
		pauseTexture.add(uiCredit);
		pauseTexture.add(uiInv);
		pauseTexture.add(lvl1);
		pauseTexture.add(lvl1_on);
		pauseTexture.add(lvl2);
		pauseTexture.add(lvl2_on);
		pauseTexture.add(lvl3);
		pauseTexture.add(lvl3_on);
		pauseTexture.add(lvl4);
		pauseTexture.add(lvl4_on);
		
		// Help screen images for the arrow and the A and B buttons.
		aideTexture.add(aideFleche);
		aideTexture.add(aideA);
		aideTexture.add(aideB);
		
	}

	public void loadRessource(Array<String> ressource, Class type,
			AssetManager manager, boolean mipmap) {

		// One parameter object serves every path in the group, so all of them share the same
		// mipmap setting.
		TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
		param.genMipMaps = mipmap;

		// Only queues the files. They are loaded when the manager's update or finishLoading is
		// called, as Loader does right after queuing.
		for (String s : ressource) {

			// The parameter is always a TextureParameter, and Loader passes Texture.class for
			// every group.
			manager.load(s, type, param);
		}

	}

	public static void disposeRessource(Array<String> ressource,
			AssetManager manager) {
		// Unloads every path of the group. Because AssetManager counts references, a file is freed
		// only once its last load has been unloaded.
		for (String s : ressource) {

			manager.unload(s);
		}

	}

}
