/*
 * Places a static sensor console, 0.7 wide and 1 tall, by its lower-left corner. action forwards
 * its argument to the entity passed at construction, so triggering the PC acts on that entity.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class PC extends Entity{

    float lenght = 0.7f;
    float height = 1f;

    public boolean actionner = false;

    /**
     * The entity that action forwards to; it may be null.
     */
    Entity control;

    public PC(World w, float posX, float posY,Entity control) {
        super(w);

        this.control = control;
        // rectangle de dessin
        drawArea = new Rectangle(posX, posY, lenght, height);
        this.type = EntityType.ACTION;

        BodyDef mur = new BodyDef();

        mur.type = BodyDef.BodyType.StaticBody;
        mur.position.set(new Vector2(lenght / 2 + posX, height / 2 + posY));

        this.body = w.createBody(mur);


        PolygonShape shape = new PolygonShape();
        shape.setAsBox(lenght / 2, height / 2);

        FixtureDef def = new FixtureDef();
        def.isSensor = true;
        def.shape = shape;
        this.body.createFixture(def);
        shape.dispose();
        this.body.setUserData(this);


    }

    @Override
    public void action(Object o) {

        // With no controlled entity, action does nothing.
        if (control != null){
            control.action(o);
        }

    }
}
