/*
 * Builds a fixed upright post, tagged SOLID, that stands from posY up to height 4. It is drawn
 * much wider than the thin box it collides with.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Cable extends Entity {
    private float lenght = 0.2f;

    public Cable(World w, float posX, float posY) {
        super(w);

        // rectangle de dessin
        drawArea = new Rectangle(posX - (4f - posY) * 1.57f / 2f, posY, (4f - posY) * 1.57f, (4f - posY));
        this.type = EntityType.SOLID;
        BodyDef mur = new BodyDef();

        mur.position.set(new Vector2(posX + lenght / 2, posY+(4f - posY) / 2));

        this.body = w.createBody(mur);

        PolygonShape shape = new PolygonShape();
        // The 0.2-wide box covers 80% of the span around its middle; for posY 1 it runs from 1.3
        // to 3.7.
        shape.setAsBox(lenght / 2, (4f - posY) / 2 *0.8f );

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 100;
        fixtureDef.friction = 1f;

        this.body.createFixture(fixtureDef);
        shape.dispose();
        this.body.setUserData(this);
    }
}
