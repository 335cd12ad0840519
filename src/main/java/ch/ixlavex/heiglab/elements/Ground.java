/*
 * Builds static solid blocks in two ways. One is a floor strip of a given length, at the world's
 * floor height or at a fixed gallery level. The other is a box placed by its lower-left corner and
 * size. Each body keeps its Ground as user data for contact checks.
 */
package ch.ixlavex.heiglab.elements;

import ch.ixlavex.heiglab.util.WorldProportion;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Ground extends Entity {
    /*
    * <pre>
    *     Creation du sol
    * </pre>
    *
    * @param world
    * @param posX position x (m)
    * @param lenght longueur (m)
    * @param gallery est un sol de galerie ? (true -> oui)
    *
    * */
    public Ground(World world, float posX,float lenght, boolean gallery) {
        super(world);

        float ep = WorldProportion.SOL_EP;
        float y = WorldProportion.SOL_Y;
        // Gallery floors ignore WorldProportion and use a 0.1-thick strip centered at y 0.3,
        // covering 0.25 to 0.35.
        if (gallery){
            ep = 0.1f;
            y = 0.3f;
        }

        // rectangle de dessin
        drawArea = new Rectangle(posX,y - ep/2 ,lenght,ep);
        this.type = EntityType.SOLID;

        BodyDef mur = new BodyDef();

        // No body type is set, so the body keeps Box2D's default static type.
        mur.position.set(new Vector2(posX + lenght / 2, y));

        this.body = world.createBody(mur);

        PolygonShape shape = new PolygonShape();
        shape.setAsBox(lenght / 2, ep/2) ;

        // Density 0 with default friction; a static body has no mass either way.
        this.body.createFixture(shape, 0.0f);
        shape.dispose();
        this.body.setUserData(this);
    }


    /**
     * Here posX, posY is the lower-left corner and the body sits at the center, so drawing and
     * collision cover the same rectangle. Friction is 1 here, unlike the floor strip, which uses
     * the default friction.
     */
    public Ground(World w,float posX,float posY,float lenght, float height){
        super(w);

        // rectangle de dessin
        drawArea = new Rectangle(posX,posY,lenght,height);
        this.type = EntityType.SOLID;

        BodyDef mur = new BodyDef();

        mur.position.set(new Vector2(lenght / 2 + posX, height / 2 + posY));

        this.body = w.createBody(mur);

        PolygonShape shape = new PolygonShape();
        shape.setAsBox(lenght / 2, height / 2);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 100;
        fixtureDef.friction = 1f;

        this.body.createFixture(fixtureDef);
        shape.dispose();
        this.body.setUserData(this);
    }

}
