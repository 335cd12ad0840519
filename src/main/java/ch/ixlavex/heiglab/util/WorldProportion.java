/*
 * Static world measures, public and not final, so any code may change them.
 */
package ch.ixlavex.heiglab.util;

public class WorldProportion {
	public static float HEIGHT = 4f;
	public static float SOL_Y = 0.6f;
	public static float SOL_EP = 0.3f;
}
