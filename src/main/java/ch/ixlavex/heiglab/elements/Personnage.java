/*
 * Character base that adds acceleration and velocity vectors, both starting at zero, to Entity.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public abstract class Personnage extends Entity {

    public Vector2 acceleration = new Vector2();
    public Vector2 velocite = new Vector2();

    public Personnage(World w){
        super(w);
    }

}
