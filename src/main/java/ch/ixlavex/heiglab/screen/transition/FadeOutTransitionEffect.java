package ch.ixlavex.heiglab.screen.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Declenchement de la trasnition fade out
 */
public class FadeOutTransitionEffect extends TransitionEffect {
    private float alpha = 1.0f;
    Color color = new Color();

    public FadeOutTransitionEffect(float duration, ShapeRenderer renderer) {
        super(duration, renderer);
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    /**
     * Advances the timer and alpha without drawing; render advances the same timer.
     */
    @Override
    public void update(float d) {
        timeElapsed += d;

        if (timeElapsed > duration) {
            finish = true;
        } else {
            // the alpha variable is the opacity of the black overlay, increasing over time
            alpha = timeElapsed / duration;

        }
    }

    @Override
    public void render(Screen current, Screen next, float delta) {
        timeElapsed += delta;

        if (timeElapsed > duration) {
            finish = true;
        } else {
            // the alpha variable is the opacity of the black overlay, increasing over time
            alpha = timeElapsed / duration;
            // render current screen to start the transition
            current.render(delta);
            // Set color to black, with changing alpha every frame
            color.set(0, 0, 0, getAlpha());
            // render black quad over whole screen
            Gdx.gl.glEnable(GL20.GL_BLEND);
            // No projection is set here, so the renderer's current matrix is used.
            renderer.begin(ShapeRenderer.ShapeType.Filled);
            renderer.setColor(color);
            renderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            renderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }

    @Override
    public boolean isFinished() {
        return finish;
    }
}
