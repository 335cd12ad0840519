/*
 * Creates a static sensor bar, tagged SUSPEND, 3 long at height 3.5. Its drawn area reaches well
 * below the bar.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Light extends Entity {

    public float height = 0.3f;
    public float lenght = 3f;
    public float posY = 3.5f;

    public Light(World w, float posX) {
        super(w);

        // rectangle de dessin
        drawArea = new Rectangle(posX,posY - 1.2f,lenght,1.8f);
        this.type = EntityType.SUSPEND;

        BodyDef mur = new BodyDef();

        // The bar center is 0.05 above posY, so the 0.3-tall sensor covers y 3.4 to 3.7, inside
        // the drawn area from 2.3 to 4.1.
        mur.position.set(new Vector2(lenght / 2 + posX, posY + height / 2 - 0.1f));

        mur.type = BodyDef.BodyType.StaticBody;

        this.body = w.createBody(mur);

        PolygonShape shape = new PolygonShape();
        shape.setAsBox(lenght / 2, height / 2);

        FixtureDef def = new FixtureDef();
        def.shape = shape;
        def.isSensor = true;
        this.body.createFixture(def);
        shape.dispose();
        this.body.setUserData(this);


    }



}
