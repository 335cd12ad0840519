/*
 * Moves a kinematic platform back and forth. It rests at one of two stop states, and action starts
 * it toward the other side at 0.5 units per second. While it moves, update accumulates time, and
 * once maxTime is passed it zeroes the velocity and records which side it stopped on, so each trip
 * covers about 1.5 units. The draw rectangle is realigned on the body centre every update.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Train extends Entity {
	public enum Action{
		LEFT,RIGHT,STOP_LEFT,STOP_RIGHT
	}

	public float width=1f;
	public float height=0.15f;
	public float maxTime = 3f;
	public float timeElapsed = 0f;
	
	Action pos = Action.STOP_LEFT;

	FixtureDef fixtureDef;
	
	public Train(World w, float posX,float posY,float height){
		super(w);
		this.height = height;
		type = EntityType.SOLID;
		drawArea = new Rectangle(posX, posY,width, height);

		BodyDef bodyDef = new BodyDef();
		// A kinematic body moves only by its set velocity and is not pushed back by collisions.
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		bodyDef.position.set(new Vector2(width/2 + posX, height/2 + posY));
		this.body = world.createBody(bodyDef);
		
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(width/2, height/2);
		
		this.fixtureDef = new FixtureDef();
		this.fixtureDef.shape = shape;
		this.fixtureDef.density = 1f;

		this.body.createFixture(fixtureDef);
		shape.dispose();
		this.body.setUserData(this);

	}

	@Override
	public void update(float delta) {
		
		// The timer only advances while moving, so a stopped train keeps timeElapsed at 0.
		if(pos== Action.LEFT||pos == Action.RIGHT){
			timeElapsed += delta;
	
			// Strictly greater: with 1/60 s steps, the stop happens on the first frame past 3 s,
			// and the timer is reset for the next trip.
			if(timeElapsed > maxTime){
				timeElapsed = 0;
				getBody().setLinearVelocity(0,0);
				if(pos  == Action.LEFT){
					pos = Action.STOP_LEFT;
				} else {
					pos = Action.STOP_RIGHT;
				}
			}
		}
		//Mise à jour de la position
		drawArea.setPosition(body.getPosition().x - width/2, body.getPosition().y - height/2);

	}

	@Override
	public void action(Object action) {
        // Quand le train est arrêté et qu'on fait une action, il démarre!
		if(pos == Action.STOP_LEFT){
			pos = Action.RIGHT;
			getBody().setLinearVelocity(0.5f,0);
		}
		// The first branch has already changed pos to RIGHT, so this one cannot also fire in the
		// same call.
		if(pos == Action.STOP_RIGHT){
			pos = Action.LEFT;
			getBody().setLinearVelocity(-0.5f,0);
		}
	}
}
