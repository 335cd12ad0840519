/*
 * Models the player as a dynamic body with fixed rotation, one swappable solid box and a thin
 * sensor. Each pose maps to a row of box and picture sizes. setPosition stores the pose and
 * rebuilds the box through makeFixture, which always replaces currentFixture. update runs each
 * frame and resizes and moves drawArea around the body for the current pose. A request to stand is
 * turned into a crouched stop when the sensor touches a table, ground or trapdoor.
 */
package ch.ixlavex.heiglab.elements;

import ch.ixlavex.heiglab.world.Event;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.LinkedList;

public class Bob extends Personnage {

    public enum Position{ STOP_RIGHT, STOP_LEFT, RIGHT, LEFT, JUMP_RIGHT,
                        JUMP_LEFT, FRONT, FRONT_UP, FRONT_DOWN,
                        DOWN_RIGHT, DOWN_LEFT, DOWN_RIGHT_STOP, DOWN_LEFT_STOP,
                        SUSPEND_RIGHT, SUSPEND_LEFT, SUSPEND_STOP_LEFT, SUSPEND_STOP_RIGHT,
                        PILOTE};
    /**
     * Current pose. update reads it every frame to pick picture sizes; setPosition changes it and
     * rebuilds the collision box.
     */
    public Position position = Position.STOP_RIGHT;

    /**
     * The solid box in use. makeFixture destroys it before creating the next one, so the body
     * keeps one solid fixture beside the sensor.
     */
    public Fixture currentFixture;

    public float widthDown = 1.6f;
    public float heightDown = 0.45f;
    public float decalDown = 0.125f;

    // dim list fixture Bob
    // |w|h|decal x|decal y|w draw area |h draw area|decal x draw area|decal y draw area
    public float[] top =        {0.2f,1.22f,0f,0f,2f,2f,0f,  0.3f};
    public float[] walking =    {0.2f,1.22f,0f,0f,2f,2f,0f,  0.3f};
    public float[] lampe =      {0.2f,1.22f,0f,0f,2f,2f,0f,  0.35f};
    /**
     * Crouch box: 1 wide and 0.3 tall, centered 0.4 below the body center, so it covers -0.55 to
     * -0.25 while the body center stays where the standing pose left it.
     */
    public float[] down =       {1f,0.30f,0,-0.4f,2f,2,0f,   0.4f};
    public float[] jumpRight =  {0.23f,0.91f,0f,0.05f,2f,2f,0f, 0.3f};
    public float[] jumpLeft =   {0.23f,0.91f,0f,0.05f,2f,2f,0f, 0.3f};
    public float[] climb =      {0.3f,1f,0f,0f,2f,2f,0.025f,  0.3f};
    /**
     * The drone pose uses a smaller 0.4 by 0.5 box and draws the picture 0.5 higher.
     */
    public float[] drone =      {0.4f,0.50f,0f,0f,2f,2f,0f,   0.5f};


    // capteur de contact
    FixtureDef sensorDef;
    /**
     * Spans 0.1 to 0.3 below the body center. It lies inside the standing box, but it reaches 0.15
     * above the crouch box, so while crouched it touches whatever is just overhead.
     */
    public Fixture sensor;

    public Bob(World w, float posX, float posY) {
        super(w);

        // rectangle de dessin
        drawArea = new Rectangle(
                posX - (top[4] - top[0]) /2
                ,posY
                ,top[4]
                ,top[5]
        );
        // With a null world only the draw rectangle is set; no body, fixtures or type are created.
        if (w != null){
            BodyDef bodyDef = new BodyDef();

            //Bob fonctionne avec une sequence d'animation
            //de ce fait, seul l'initialisation des poses est à l'echelle
            //voir fichier asset (log->all album)
            //Pour plus d'information sur l'initialisation des fixtures en fonction des mouvements de Bob
            bodyDef.type = BodyDef.BodyType.DynamicBody;
            // With the top row the body center is posX + 0.1 and posY + 0.61. The 2-wide draw
            // rectangle starts at posX - 0.9, so both share the center posX + 0.1.
            bodyDef.position.set(new Vector2(posX + top[0]/2 , posY + top[1]/2));
            body = world.createBody(bodyDef);



            makeFixture(top);


            PolygonShape sensorP = new PolygonShape();
            sensorP.setAsBox(0.01f,0.1f,new Vector2(0,-0.2f),0);

            sensorDef = new FixtureDef();
            sensorDef.shape = sensorP;
            sensorDef.isSensor = true;

            sensor = body.createFixture(sensorDef);
            sensorP.dispose();

            // Fixed rotation keeps the upright boxes and the sensor from tipping over when hit off
            // center.
            body.setFixedRotation(true);

            body.setUserData(this);
            type= EntityType.BOB;
        }
    }

    /**
     * Builds the solid box from a dimension row: half extents dim[0]/2 and dim[1]/2, centered at
     * (dim[2], dim[3]) in body space. Zero friction lets it slide along surfaces, zero restitution
     * gives no bounce, and the sensor is left untouched.
     */
    public void makeFixture(float[] dim){

        if (currentFixture !=null) {
            body.destroyFixture(currentFixture);
        }

        PolygonShape shape = new PolygonShape();
        shape.setAsBox(
                dim[0] /2
                ,dim[1] /2
                ,new Vector2(dim[2],dim[3])
                , 0);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 1;
        fixtureDef.friction = 0;
        fixtureDef.restitution = 0;

        currentFixture = body.createFixture(fixtureDef);

        shape.dispose();
    }

    @Override
    public void update(float delta) {
        // Every pose has a case below, so this default is always replaced by the matching row.
        float dim[] = top;

        switch (this.position) {
            case STOP_RIGHT:
            case STOP_LEFT:
                dim = top;
                break;
            case RIGHT:
            case LEFT:
                dim = walking;
                break;
            case JUMP_RIGHT:
                dim = jumpRight;
                break;
            case JUMP_LEFT:
                dim = jumpLeft;
                break;
            case FRONT:
                dim = climb;
                break;
            case FRONT_UP:
                dim = climb;
                break;
            case FRONT_DOWN:
                dim = climb;
                break;
            case DOWN_RIGHT:
                dim = down;
                break;
            case DOWN_LEFT:
                dim = down;
                break;
            case DOWN_RIGHT_STOP:
                dim = down;
                break;
            case DOWN_LEFT_STOP:
                dim = down;
                break;
            case SUSPEND_RIGHT:
                dim = lampe;
                break;
            case SUSPEND_LEFT:
                dim = lampe;
                break;
            case SUSPEND_STOP_LEFT:
                dim = lampe;
                break;
            case SUSPEND_STOP_RIGHT:
                dim = lampe;
                break;
            case PILOTE:
                dim = drone;
                break;
        }

        drawArea.setHeight(dim[5]);
        drawArea.setWidth(dim[4]);

        // Centers the picture on the body, then shifts it by dim[6] and dim[7]. Standing with the
        // body at (5, 1.61) gives x 4 and y 0.91, with size 2 by 2.
        drawArea.setPosition(body.getPosition().x - dim[4] /2 + dim[6], body.getPosition().y - dim[5] /2 + dim[7]);
    }

    /**
     * Sets the pose and builds the matching collision box. A stop request can turn into the
     * crouched stop of the same side.
     */
    public void setPosition(Position p,LinkedList<Event> eventList){
        // The pose is stored first; the stop case may overwrite it with a crouched stop.
        this.position = p;

        // Mise à jour en fonction de la situation courrante
        switch (p) {
            case STOP_RIGHT:
            case STOP_LEFT:
                // Stays true unless a contact shows something solid over the sensor.
                boolean ok = true;

                for (Contact c : world.getContactList()) {
                    // Matches a touching contact between the sensor and a non-sensor fixture other
                    // than the current box, where either body's user data is exactly a Table,
                    // Ground or Trappe. The check uses class equality, so subclasses do not match.
                    if ((
                         (c.getFixtureA().equals(sensor)
                      && !c.getFixtureB().equals(currentFixture)
                      && !c.getFixtureB().isSensor())
                                    ||
                         (c.getFixtureB().equals(sensor)
                      && !c.getFixtureA().equals(currentFixture)
                      && !c.getFixtureA().isSensor()))
                            &&(c.isTouching())
                            && (c.getFixtureA().getBody().getUserData().getClass().equals(Table.class)
                            || c.getFixtureB().getBody().getUserData().getClass().equals(Table.class)
                            || c.getFixtureA().getBody().getUserData().getClass().equals(Ground.class)
                            || c.getFixtureB().getBody().getUserData().getClass().equals(Ground.class)
                            || c.getFixtureA().getBody().getUserData().getClass().equals(Trappe.class)
                            || c.getFixtureB().getBody().getUserData().getClass().equals(Trappe.class))
                       ) {

                        // Keeps the crouch: the pose becomes the crouched stop of the requested
                        // side, and the current box is kept because makeFixture is skipped.
                        this.position = p == Position.STOP_LEFT ? Position.DOWN_LEFT_STOP : Position.DOWN_RIGHT_STOP;
                        ok = false;
                        break;
                    }

                }
                if (ok)
                    makeFixture(top);

                break;
            // Walking builds the top box here while update draws with the walking row; the two
            // rows hold the same numbers.
            case RIGHT:
            case LEFT:
                makeFixture(top);
                break;
            case JUMP_RIGHT:
                makeFixture(jumpRight);
                break;
            case JUMP_LEFT:
                makeFixture(jumpLeft);
                break;
            case FRONT:
            case FRONT_UP:
            case FRONT_DOWN:
                makeFixture(climb);
                break;
            // DOWN_RIGHT and DOWN_LEFT have no case, so requesting them only changes the pose and
            // keeps the previous box.
            case DOWN_RIGHT_STOP:
            case DOWN_LEFT_STOP:
                makeFixture(down);
                break;
            case SUSPEND_RIGHT:
            case SUSPEND_LEFT:
            case SUSPEND_STOP_LEFT:
            case SUSPEND_STOP_RIGHT:
                makeFixture(lampe);
                break;
            case PILOTE:
                makeFixture(drone);
                break;
        }
    }
}
