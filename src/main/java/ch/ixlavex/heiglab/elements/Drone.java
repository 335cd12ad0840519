/*
 * Makes a flying platform as a dynamic body under normal gravity with fixed rotation. update keeps
 * the 1.5 by 0.3 picture centered on the body, and action is overridden to do nothing.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Drone extends Entity {
    float width = 1.5f;
    float height = 0.3f;

    public boolean stop = true;

    FixtureDef fixtureDef;

    public Drone(World w, float posX, float posY) {
        super(w);

        this.type = EntityType.ACTION;

        // rectangle de dessin
        drawArea = new Rectangle(posX, posY, width, height);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(new Vector2(posX + width / 2, posY + height / 2));

        body = world.createBody(bodyDef);

        PolygonShape shape = new PolygonShape();
        // The collision box is 1 by 0.2 around the body center, smaller than the picture, so 0.25
        // at each side and 0.05 at top and bottom are drawn without colliding.
        shape.setAsBox( 0.5f, 0.1f);

        fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 1f;
        fixtureDef.friction = 1f;


        body.createFixture(fixtureDef);
        shape.dispose();
        body.setGravityScale(1);
        body.setFixedRotation(true);
        body.setUserData(this);

    }

    @Override
    public void update(float delta) {
        drawArea.setPosition(body.getPosition().x - width/2, body.getPosition().y - height/2);
    }

    @Override
    public void action(Object o){};

}
