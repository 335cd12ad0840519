/*
 * A transition effect that does nothing: getAlpha returns 0, update and render leave everything
 * untouched, and isFinished always returns false, so it never ends by itself.
 */
package ch.ixlavex.heiglab.screen.transition;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class GetInEffect extends TransitionEffect {

    public GetInEffect(float duration, ShapeRenderer renderer) {
        super(duration, renderer);
    }

    @Override
    public float getAlpha() {
        return 0;
    }

    @Override
    void update(float d) {

    }

    @Override
    void render(Screen current, Screen next, float d) {

    }

    @Override
    boolean isFinished() {
        return false;
    }
}
