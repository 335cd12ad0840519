/*
 * Base for world objects: holds the draw rectangle, angle, Box2D body, world and kind tag. update
 * and action do nothing unless a subclass overrides them.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public abstract class Entity {

    public Rectangle drawArea;
    public float angle;
    protected Body body;
    public World world;
    public EntityType type;

    public enum EntityType{SOLID, ACTION, ENNEMY, CLIMB, SUSPEND, BOB, INFO,WIN};

    public Entity(World w){
        world = w;
    }

    public Body getBody(){return body;};
    public void update(float delta){};
    public void action(Object o){}
}
