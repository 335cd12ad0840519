/*
 * Defines seven callbacks for player input: four directions, taps on A and B, and a release.
 */
package ch.ixlavex.heiglab.input;

public interface Action {
    public void right();
    public void left();
    public void up();
    public void down();
    public void tapA();
    public void tapB();
    public void release();
}
