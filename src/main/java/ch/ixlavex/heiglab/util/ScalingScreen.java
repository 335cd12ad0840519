/*
 * Maps screen coordinates into a viewport whose height is fixed at the window height read when
 * this class first loads, with the width stretched to keep the current aspect ratio. Gdx.graphics
 * must already be set up when the class loads.
 */
package ch.ixlavex.heiglab.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class ScalingScreen {

    /*------------ ATTRIBUTES -------------*/
    public static int standardHeight = Gdx.graphics.getHeight();
    public static int standardWidth = Gdx.graphics.getWidth();

    /*------------ METHODS -------------*/
    public static float getViewPortX() {
        // Example: standardHeight 480 and a window of 800x600 give 800 * (480/600) = 640.
        return Gdx.graphics.getWidth() * ( standardHeight / (float) Gdx.graphics.getHeight() );
    }

    public static float getViewPortY() {
        return standardHeight;
    }

    public static Vector2 scalePosition( float x, float y ) {
        return new Vector2( getViewPortX() * x / Gdx.graphics.getWidth() ,
                            getViewPortY() * y / Gdx.graphics.getHeight() );
    }

    public static float factorY( ) {
        return standardHeight / (float) Gdx.graphics.getHeight();
    }
}
