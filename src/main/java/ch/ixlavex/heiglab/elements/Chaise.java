/*
 * Builds a chair as one dynamic body made of two legs, a seat and a back post. The back sits on
 * the right when sens is true and on the left otherwise. update copies the body position and angle
 * into the draw state.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Chaise extends Entity {

    public float height = 0.6F;
    public float width = 0.4F;

    public boolean estGauche;

    public Chaise(World w, float posX, float posY,boolean sens) {
        super(w);

        estGauche = sens;
        drawArea = new Rectangle(posX, posY, width, height);
        this.type = EntityType.ACTION;

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        // The body origin is the center of the requested rectangle, but fixture corners run from 0
        // to width and 0 to height from that origin. After the first update, the draw rectangle
        // starts at the body origin, 0.2 right of and 0.3 above where it began.
        bodyDef.position.set(new Vector2(posX + width /2, posY + height /2));

        this.body = w.createBody(bodyDef);

        // dossier & siege
        addFixture(0f,0f,0.05f,height/2 - 0.05f);
        addFixture(width - 0.05f,0f,0.05f,height/2 - 0.05f);
        addFixture(0f,height/2 - 0.1f,width,0.10f);

        // dossier haut
        if (sens) {
            // The back post is 0.067 wide and 0.3 tall and starts at y 0.275, overlapping the
            // seat, which spans 0.2 to 0.3.
            addFixture(width - width / 6f, height/2 + height / 8f - 0.1f, width / 6f, height/2);
        }else {
            addFixture(0, height/2 + height / 8f - 0.1f, width / 6f, height/2);
        }

        this.body.setUserData(this);
    }

    /**
     * Adds a rectangle with its lower-left corner at (x, y) in body coordinates; the corners are
     * listed counterclockwise.
     */
    private void addFixture(float x, float y, float width,float height){
        Vector2[] vertices = {
                new Vector2(x, y)
                ,new Vector2(x + width,y)
                ,new Vector2(x + width,y + height)
                ,new Vector2(x,y + height)
        };

        PolygonShape shape = new PolygonShape();
        shape.set(vertices);

        FixtureDef def = new FixtureDef();
        def.shape = shape;
        def.density = 3f;
        def.friction = 1.2f;
        this.body.createFixture(def);
        shape.dispose();
    }

    @Override
    public void update(float delta) {
        drawArea.setPosition(body.getPosition().x, body.getPosition().y);
        // Body angle in radians, so the chair is drawn tipped as it falls.
        this.angle = body.getAngle();
    }
}
