/*
 * Places a small static sensor square that marks a hint spot of one of six kinds. It is tagged
 * INFO and stores itself as the body's user data, so contact code can reach the Aide and read
 * typeAide.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Aide extends Entity{

    public enum AideType {GAUCHE, DROITE, HAUT, BAS, A, B};

    public AideType typeAide;

    public Aide(World w, float x, float y,float angle,AideType typeAide){
        super(w);
        this.typeAide = typeAide;

        // rectangle de dessin
        drawArea = new Rectangle(x,y,0.2f,0.2f);
        this.type = EntityType.INFO;
        BodyDef mur = new BodyDef();

        mur.type = BodyDef.BodyType.StaticBody;
        mur.position.set(new Vector2(x,y));

        this.body = w.createBody(mur);


        PolygonShape shape = new PolygonShape();
        // Half extents of 0.1 with the center shifted by (0.1, 0.1) make the box run from the body
        // origin to +0.2 on both axes, the same square as the draw rectangle.
        shape.setAsBox(0.1f, 0.1f, new Vector2(0.1f, 0.1f), 0.0f);

        FixtureDef def = new FixtureDef();
        // As a sensor it reports contacts but does not push other bodies.
        def.isSensor = true;
        def.shape = shape;
        this.body.createFixture(def);
        shape.dispose();
        this.body.setUserData(this);
    }
}
