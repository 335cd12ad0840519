/*
 * Base for deferred world changes: process applies, destroy undoes.
 */
package ch.ixlavex.heiglab.world;

public abstract class Event {
	public abstract void process();
	public abstract void destroy();
}
