package ch.ixlavex.heiglab.screen.transition;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * L'interface pour les transitions
 */
abstract public class TransitionEffect {

    /**
     * The timer and finish flag are never reset in this class, so an instance serves one
     * transition only.
     */
    protected float timeElapsed = 0;
    /**
     * duree de la transition
     */
    protected float duration;
    /**
     * Set by subclasses once timeElapsed passes duration.
     */
    protected boolean finish = false;

    protected ShapeRenderer renderer;

    public TransitionEffect(float duration, ShapeRenderer renderer) {
        this.duration = duration;
        this.renderer = renderer;
    }

    public abstract float getAlpha();

    /**
     * These methods are package-private, so subclasses must live in this package.
     */
    abstract void update(float d);

    /**
     * Rendu de l'effet a faire a chaque frame
     * Il faut deseiner current, next ou les deux
     *
     * @param current screen actuel
     * @param next    prochain screen
     * @param d       delta time
     */
    abstract void render(Screen current, Screen next, float d);

    abstract boolean isFinished();
}
