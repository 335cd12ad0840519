package ch.ixlavex.heiglab.screen.transition;

import ch.ixlavex.heiglab.util.ScalingScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * declenchement de la transition fade in
 */
public class FadeInTransitionEffect extends TransitionEffect {

    private float alpha = 1.0f;
    Color color = new Color();
    OrthographicCamera camera = new OrthographicCamera();


    public FadeInTransitionEffect(float duration, ShapeRenderer renderer) {
        super(duration, renderer);
        // The overlay is drawn with this camera, sized to the scaling viewport.
        camera.setToOrtho(false, ScalingScreen.getViewPortX(), ScalingScreen.getViewPortY());
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public void update(float d) {
    }

    @Override
    public void render(Screen current, Screen next, float delta) {
        // update does nothing, so time only advances while this effect is rendered.
        timeElapsed += delta;

        // Neither screen is drawn here; the next screen must be drawn underneath by the caller.
        // Past the duration nothing is drawn, and alpha keeps its last value.
        if (timeElapsed > duration) {
            finish = true;
        } else {
            // the alpha variable is the opacity of the black overlay, decreasing over time
            alpha = 1f - timeElapsed / duration;
            // Set color to black, with changing alpha every frame
            color.set(0, 0, 0, getAlpha());
            // render black quad over whole screen
            Gdx.gl.glEnable(GL20.GL_BLEND);
            renderer.setProjectionMatrix(camera.combined);
            renderer.begin(ShapeRenderer.ShapeType.Filled);
            renderer.setColor(color);
            renderer.rect(0, 0, camera.viewportWidth, camera.viewportHeight);
            renderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }

    @Override
    public boolean isFinished() {

        return finish;
    }
}
